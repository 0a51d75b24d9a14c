package com.melmera.container.internal;

/**
 * Implementation of PObject process-related functionality.
 *
 */
public class NativeProcess
    implements NativeLibrary
{
/**
 * Spawn a native process.
 * @return 0 if process created, -1 otherwise
 */
    public native int exec(String cmdline);

/**
 * Initialize logging and statics within Process package.
 */
    public static native void initializeNative();

// Load the shared library
    static {
        try {
            // The util library is loaded before the JNI layer, and native initialization runs only
            // after both are loaded.
            System.loadLibrary (k_fileName2Stem);
            System.loadLibrary (k_fileNameStem);
            NativeProcess.initializeNative();
        }
        catch (Throwable e) {
            // A failure is only printed. The class still loads, and its native methods then fail
            // when called.
            e.printStackTrace();
            System.out.println(e.getMessage());
            System.out.println("NativeProcess static init failed!");
        }
    }
}
