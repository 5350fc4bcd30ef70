package com.dorririo.rojmel.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static access to the app's settings. init must run first (the Application does it); putValue and
 * clear only stage changes, save writes them.
 */
public class SharedPreferenceUtil {

    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("rojmel", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public static String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public static void putValue(String key, String value) {
        editor.putString(key, value);
    }

    public static void putValue(String key, int value) {
        editor.putInt(key, value);
    }

    public static void clear() {
        editor.clear();
    }

    public static void save() {
        editor.commit();
    }
}
