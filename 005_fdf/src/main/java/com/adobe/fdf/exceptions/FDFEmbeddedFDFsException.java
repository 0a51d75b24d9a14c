package com.adobe.fdf.exceptions;

/**
 * Thrown when an operation is not allowed because the FDF contains embedded FDFs.
 */
public class FDFEmbeddedFDFsException extends Exception
{
    public FDFEmbeddedFDFsException() {
        super();
    }
}
