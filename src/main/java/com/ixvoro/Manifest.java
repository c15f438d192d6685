/*
 * Declares the custom permission name string C2D_MESSAGE.
 */
package com.ixvoro;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.ixvoro.permission.C2D_MESSAGE";
    }
}
