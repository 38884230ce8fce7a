/*
 * Loads the JniRsa native library when the class is first used and exposes its native string
 * getter.
 */
package com.evnelia.mm.utils;

public class NdkJniUtils {

    static {
        System.loadLibrary("JniRsa");
    }

    public native String getStringFromNative();
}
