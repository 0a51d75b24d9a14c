package com.adobe.fdf.exceptions;

/**
 * Thrown when a field has no flags of the requested kind.
 */
public class FDFNoFlagsException extends Exception
{
    public FDFNoFlagsException() {
        super();
    }
}
