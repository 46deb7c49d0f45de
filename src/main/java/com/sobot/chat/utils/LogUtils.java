/*
 * Thin wrappers that always log, at info or warning level, under the sobot_log tag; there is no
 * debug switch.
 */
package com.sobot.chat.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "sobot_log";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void w(String msg, Throwable tr) {
        Log.w(TAG, msg, tr);
    }
}
