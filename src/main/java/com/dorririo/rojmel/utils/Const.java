package com.dorririo.rojmel.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Patterns;

import com.google.android.material.snackbar.Snackbar;

/**
 * Shared helpers: the snackbar message, the network check and the input checks. init must run
 * before isOnline (the Application does it).
 */
public class Const {

    private static Context context;
    /**
     * The latest snackbar. The snackbar manager holds one that waits for the shown one to leave
     * only weakly, so without this reference a message shown in quick succession can be lost.
     */
    private static Snackbar latest;

    public static void init(Context appContext) {
        context = appContext;
    }

    /**
     * A null message shows as an empty snackbar.
     */
    public static void showSnackBar(Activity activity, String message) {
        latest = Snackbar.make(activity.findViewById(android.R.id.content),
                message == null ? "" : message, Snackbar.LENGTH_LONG);
        latest.show();
    }

    public static boolean isOnline() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Exactly 10 digits.
     */
    public static boolean isValidPhoneNumber(String phone) {
        return phone.matches("[0-9]{10}");
    }

    /**
     * At least 6 characters.
     */
    public static boolean isValidPassword(String password) {
        return password.length() >= 6;
    }

    public static boolean isValidEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * 4 letters, a 0, then 6 letters or digits.
     */
    public static boolean isValidIfsc(String ifsc) {
        return ifsc.matches("^[A-Za-z]{4}0[A-Za-z0-9]{6}$");
    }
}
