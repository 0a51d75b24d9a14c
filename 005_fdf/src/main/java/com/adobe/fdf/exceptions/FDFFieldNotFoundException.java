package com.adobe.fdf.exceptions;

/**
 * Thrown when a field cannot be found in the FDF.
 */
public class FDFFieldNotFoundException extends Exception
{
    public FDFFieldNotFoundException(String message) {
        super(message);
    }
}
