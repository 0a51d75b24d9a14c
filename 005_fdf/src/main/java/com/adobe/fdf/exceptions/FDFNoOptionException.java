package com.adobe.fdf.exceptions;

/**
 * Thrown when a field has no option at the requested index.
 */
public class FDFNoOptionException extends Exception
{
    public FDFNoOptionException() {
        super();
    }
}
