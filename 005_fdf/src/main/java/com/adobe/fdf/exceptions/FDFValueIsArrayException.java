package com.adobe.fdf.exceptions;

/**
 * Thrown when a field value is an array where a single value was asked for.
 */
public class FDFValueIsArrayException extends Exception
{
    public FDFValueIsArrayException(String message) {
        super(message);
    }
}
