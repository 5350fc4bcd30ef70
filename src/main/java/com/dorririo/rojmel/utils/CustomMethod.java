package com.dorririo.rojmel.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class CustomMethod {

    /**
     * Hides the soft keyboard from the focused view, if there is one.
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The same check as Const.isValidPhoneNumber.
     */
    public static boolean isValidPhoneNumber(String phone) {
        return Const.isValidPhoneNumber(phone);
    }
}
