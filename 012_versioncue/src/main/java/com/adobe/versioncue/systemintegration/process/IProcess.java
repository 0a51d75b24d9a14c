package com.adobe.versioncue.systemintegration.process;

/**
 * A process that is running on the local system.
 */
public interface IProcess {
    /**
     * Get the current process ID.
     * @return The PID.
     */
    int getPID();
}
