package com.adobe.fdf.exceptions;

/**
 * Thrown when the FDF carries no append saves (Differences) data.
 */
public class FDFNoAppendSavesException extends Exception
{
    public FDFNoAppendSavesException() {
        super();
    }
}
