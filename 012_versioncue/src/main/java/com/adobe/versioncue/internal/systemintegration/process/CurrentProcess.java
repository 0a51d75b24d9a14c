/*
 * Eagerly created singleton that reads and changes the working directory of the running process
 * and returns its process ID, each through a native call.
 */
package com.adobe.versioncue.internal.systemintegration.process;

import com.adobe.versioncue.systemintegration.process.ICurrentProcess;

import java.io.File;
import java.io.IOException;

/**
 * Represents the current process.
 */
public final class CurrentProcess implements ICurrentProcess {
    private static final CurrentProcess INSTANCE = new CurrentProcess();

    /**
     * Get an instance of this class.
     *
     * @return Current process.
     */
    public static CurrentProcess getInstance() {
        return INSTANCE;
    }

    private CurrentProcess() {
    }

    /**
     * {@inheritDoc}
     */
    public File getWorkingDirectory() throws IOException {
        String path = getWorkingDirectoryImpl();
        return new File(path);
    }

    /**
     * {@inheritDoc}
     */
    public void setWorkingDirectory(final File cwd) throws IOException {
        assert cwd != null : "cwd != null";

        // Resolves the path to canonical form before native code gets it; this step may itself
        // throw IOException, and with assertions off a null cwd fails here with
        // NullPointerException.
        String path = cwd.getCanonicalPath();
        setWorkingDirectoryImpl(path);
    }

    /**
     * {@inheritDoc}
     */
    public int getPID() {
        return getPIDImpl();
    }

    private native String getWorkingDirectoryImpl() throws IOException;

    private native void setWorkingDirectoryImpl(final String cwd) throws IOException;

    private native int getPIDImpl();
}
