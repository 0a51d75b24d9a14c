package com.melmera.ddc.bootstrap;

/**
 * Thrown when the configuration file cannot be read, or holds an element or value it may not.
 *
 */
public class ConfigParsingException extends Exception {

    public ConfigParsingException(String message) {
        super(message);
    }
}
