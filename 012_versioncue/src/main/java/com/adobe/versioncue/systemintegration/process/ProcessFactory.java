package com.adobe.versioncue.systemintegration.process;

import com.adobe.versioncue.internal.systemintegration.process.CurrentProcess;

/**
 * Factory class to generate instances of processes.
 */
public final class ProcessFactory {
    /**
     * Static methods only, so no instances are made.
     */
    private ProcessFactory() {
    }

    /**
     * Get a handle to the current process.
     *
     * @return Handle.
     */
    public static ICurrentProcess getCurrentProcess() {
        // Every call returns the same object.
        return CurrentProcess.getInstance();
    }

    /**
     * Create a builder for launching sub-processes.
     * @param command Command to run in this sub-process.
     * @return ProcessBuilder
     */
    public static IProcessBuilder createProcessBuilder(final String command) {
        // A new builder on every call. A null command throws IllegalArgumentException.
        return new com.adobe.versioncue.internal.systemintegration.process.ProcessBuilder(command);
    }
}
