package com.melmera.container.internal;

/**
 * Underlying native utility library wrapper.
 *
 */
public interface NativeLibrary {

    /**
     * Version suffix of the native shared libraries.
     */
    public final static String k_version = "v9_13";

    /**
     * Name of the JNI layer shared library (.DLL/.so) containing native
     * implemenation of container and related classes.
     */
    public final static String k_fileNameStem = "ps-jni-vc-v9_13";

    /**
     * Name of the PSBase shared library (.DLL/.so).
     */
    public final static String k_fileName2Stem = "ps-util-vc-v9_13";
}
