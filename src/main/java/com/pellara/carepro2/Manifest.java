/*
 * Holds two custom permission name strings, each prefixed with the app's package, for code to
 * reference.
 */
package com.pellara.carepro2;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.pellara.carepro2.permission.JPUSH_MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.pellara.carepro2.permission.MIPUSH_RECEIVE";
    }
}
