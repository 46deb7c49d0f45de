/*
 * Permission name constants: one platform cross-user permission and one app-scoped push message
 * permission.
 */
package com.garrenia.app.phone;

public final class Manifest {
    public static final class permission {
        public static final String INTERACT_ACROSS_USERS_FULL = "android.permission.INTERACT_ACROSS_USERS_FULL";
        public static final String JPUSH_MESSAGE = "com.garrenia.app.phone.permission.JPUSH_MESSAGE";
    }
}
