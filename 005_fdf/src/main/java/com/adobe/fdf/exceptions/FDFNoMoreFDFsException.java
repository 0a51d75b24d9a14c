package com.adobe.fdf.exceptions;

/**
 * Thrown when there is no embedded FDF at the requested index.
 */
public class FDFNoMoreFDFsException extends Exception
{
    public FDFNoMoreFDFsException(String message) {
        super(message);
    }
}
