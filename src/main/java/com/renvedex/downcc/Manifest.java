/*
 * Holds the app's custom push-message permission name as a string constant.
 */
package com.renvedex.downcc;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.renvedex.downcc.permission.JPUSH_MESSAGE";
    }
}
