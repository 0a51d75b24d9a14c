package com.adobe.fdf.exceptions;

/**
 * Thrown when a field has no value.
 */
public class FDFNoValueException extends Exception
{
    public FDFNoValueException() {
        super();
    }

    public FDFNoValueException(String message) {
        super(message);
    }
}
