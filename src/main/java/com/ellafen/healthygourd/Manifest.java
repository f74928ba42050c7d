/*
 * Holds permission name strings as constants in the nested permission class, so other code can
 * refer to each permission through a field instead of repeating its text.
 */
package com.ellafen.healthygourd;

public final class Manifest {
    public static final class permission {
        static public final String ACCESS_NETWORK_STATE = "android.permission.ACCESS_NETWORK_STATE";
        static public final String C2D_MESSAGE = "com.ellafen.healthygourd.permission.C2D_MESSAGE";
        static public final String JPUSH_MESSAGE = "com.ellafen.healthygourd.permission.JPUSH_MESSAGE";
        static public final String MESSAGE = "com.ellafen.healthygourd.push.permission.MESSAGE";
        static public final String MIPUSH_RECEIVE = "com.ellafen.healthygourd.permission.MIPUSH_RECEIVE";
    }
}
