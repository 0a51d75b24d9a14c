package com.adobe.fdf.exceptions;

/**
 * Thrown when a PDF file cannot be read or is malformed.
 */
public class FDFBadPDFException extends Exception
{
    public FDFBadPDFException() {
        super();
    }

    public FDFBadPDFException(String message) {
        super(message);
    }
}
