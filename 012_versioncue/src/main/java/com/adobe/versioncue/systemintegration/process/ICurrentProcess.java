package com.adobe.versioncue.systemintegration.process;

import java.io.File;
import java.io.IOException;

/**
 * The current process.
 */
public interface ICurrentProcess extends com.adobe.versioncue.systemintegration.process.IProcess {
    /**
     * Get the current working directory of the current process.
     * @return Current working directory.
     * @throws java.io.IOException An error has occurred.
     */
    File getWorkingDirectory() throws IOException;

    /**
     * Set the current working directory.
     * @param cwd New working directory.
     * @throws java.io.IOException An error has occurred.
     */
    void setWorkingDirectory(final File cwd) throws IOException;
}
