package com.adobe.versioncue.internal.systemintegration;

import com.adobe.versioncue.systemintegration.ISystemInformation;

/**
 * System information for this computer.
 */
public final class SystemInformation extends AbstractLibraryLoader implements ISystemInformation {
    /**
     * Created once, when the class initialises; every caller gets this same object.
     */
    private static final SystemInformation INSTANCE = new SystemInformation();

    /**
     * Get an instance of this class.
     *
     * @return Singleton instance of this class.
     */
    public static SystemInformation getInstance() {
        return INSTANCE;
    }

    private SystemInformation() {
    }

    /**
     * {@inheritDoc}
     */
    public native String getComputerName();

    /**
     * Not part of ISystemInformation, so callers must use this concrete class.
     */
    public native String getNullDevice();
}
