package com.adobe.versioncue.systemintegration.process;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Create and run sub-processes.
 */
public interface IProcessBuilder {
    /**
     * @return the current environment for this new process.
     */
    Map<String, String> getEnvironment();

    /**
     * @return the command that will be run in the new process.
     */
    List<String> getCommand();

    /**
     * @param command a single command (no params) for the new process.
     */
    void setCommand(final String command);


    /**
     * @param args command and params for the new process.
     */
    void setCommand(final String[] args);


    /**
     * @return the working directory this process.
     */
    File getWorkingDirectory();


    /**
     * @param cwd the working directory for this new process.
     */
    void setWorkingDirectory(final File cwd);


    /**
     * Spawn the new process.
     *
     * @return the prepared process object.
     */
    com.adobe.versioncue.systemintegration.process.IChildProcess launch();
}
