/*
 * Writes debug and info messages to the Android log under one fixed tag.
 */
package com.myandroid.utils;

import android.util.Log;

public class Logcat {
    private static final String TAG = "FitfunSDK";

    public static void showDebug(String msg) {
        Log.d(TAG, msg);
    }

    public static void showInfo(String msg) {
        Log.i(TAG, msg);
    }
}
