/*
 * Stores an int in the private sobot_config preferences. apply updates memory at once and writes
 * to disk in the background.
 */
package com.sobot.chat.utils;

import android.content.Context;

public class SharedPreferencesUtil {
    private static final String CONFIG = "sobot_config";

    public static void saveIntData(Context context, String key, int value) {
        context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
