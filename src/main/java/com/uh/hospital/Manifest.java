/*
 * Declares the app's custom push-receive permission name as a string constant.
 */
package com.uh.hospital;

public final class Manifest {
    public static final class permission {
        public static final String MIPUSH_RECEIVE="com.uh.hospital.permission.MIPUSH_RECEIVE";
    }
}
