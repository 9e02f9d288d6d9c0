/*
 * Loads two native libraries on class init and exposes two native calls.
 */
package com.obveria.imfit;

public class ZipUtil {
    static {
        System.loadLibrary("hello");
        System.loadLibrary("Compress");
    }
    public static native String hello();
    public static native int Compress();

}
