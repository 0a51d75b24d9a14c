package com.adobe.versioncue.serialization;

import java.io.IOException;

/**
 * The stream does not hold what the serialization format expects, or a value cannot be written
 * in it.
 */
public class SerializationException extends IOException {

    private static final long serialVersionUID = 1L;

    public SerializationException( String message ) {
        super(message);
    }
}
