package com.adobe.versioncue.internal.persistence.databases.mysql.process;

import java.io.IOException;

/**
 * A MySQL program run as a child process.
 */
public interface IMySQLProcess {

    /**
     * Starts the program with the given arguments.
     */
    void execute(String[] arguments) throws IOException;

    /**
     * Waits for the process to end and returns the exit status.
     */
    int waitFor() throws InterruptedException;

    /**
     * Waits for the process to end and returns the exit status, consuming its output meanwhile.
     */
    int waitForNonBlocking() throws InterruptedException;

    /**
     * Kills the process.
     */
    void destroy();

    /**
     * Returns the directory the process is started in.
     */
    String getExecutionBaseDirectory();
}
