package com.melmera.ddc.bootstrap;

/**
 * Thrown when the service cannot be configured or started.
 *
 */
public class StartupException extends Exception {

    public StartupException(String message) {
        super(message);
    }
}
