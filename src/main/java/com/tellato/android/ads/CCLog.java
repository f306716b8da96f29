package com.tellato.android.ads;

import android.util.Log;

public class CCLog {

    private static final String TAG = "AdsWrapper";

    public static void i(String message) {
        // Info messages print only while LOGGING is VERBOSE; warnings and errors below always print.
        if (AdsWrapper.LOGGING == AdsWrapper.VERBOSE) {
            Log.i(TAG, message);
        }
    }

    public static void w(String message) {
        Log.w(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void e(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
