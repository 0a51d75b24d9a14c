package com.adobe.versioncue.internal.systemintegration;

/**
 * Base class of the classes whose methods are implemented in the native system integration
 * library: the library is loaded once, when the first of them is initialized.
 */
public abstract class AbstractLibraryLoader {
    /**
     * Name of the native library, as System.loadLibrary maps it to a file name (e.g.
     * libSystemIntegration.so).
     */
    public static final String LIBRARY_NAME = "SystemIntegration";

    static {
        System.loadLibrary(LIBRARY_NAME);
    }
}
