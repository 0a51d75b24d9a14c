package com.adobe.versioncue.serialization;

/**
 * Thrown by {@link IParameter#validate()} for a parameter whose fields do not fit together.
 */
public class IllegalParameterException extends SerializationException {

    private static final long serialVersionUID = 1L;

    public IllegalParameterException( String message ) {
        super(message);
    }
}
