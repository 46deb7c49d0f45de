/*
 * Writes debug lines under the PING++ tag only while the static DEBUG flag is set; the flag starts
 * off.
 */
package com.pingplusplus.android;

import android.util.Log;

public class PingppLog {
    public static boolean DEBUG = false;

    public static void d(String msg) {
        if (DEBUG) Log.d("PING++", msg);
    }
}
