/*
 * Holds permission names as string constants: the platform flashlight permission and an app-scoped
 * C2D_MESSAGE permission.
 */
package com.valrero.myselfy;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String FLASHLIGHT = "android.permission.FLASHLIGHT";
        public static final java.lang.String C2D_MESSAGE="com.valrero.myselfy.permission.C2D_MESSAGE";
    }
}
