package com.adobe.fdf.exceptions;

/**
 * Thrown when data cannot be parsed as FDF.
 */
public class FDFBadFDFException extends Exception
{
    public FDFBadFDFException() {
        super();
    }

    public FDFBadFDFException(String message) {
        super(message);
    }
}
