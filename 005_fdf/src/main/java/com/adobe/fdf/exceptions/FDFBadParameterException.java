package com.adobe.fdf.exceptions;

/**
 * Thrown when a parameter passed to the toolkit is invalid.
 */
public class FDFBadParameterException extends Exception
{
    public FDFBadParameterException(String message) {
        super(message);
    }
}
