package com.adobe.fdf.exceptions;

/**
 * Thrown when an operation is not allowed because the FDF contains templates.
 */
public class FDFIncompatibleFDFException extends Exception
{
    public FDFIncompatibleFDFException() {
        super();
    }
}
