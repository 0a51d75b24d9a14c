package com.adobe.fdf.exceptions;

/**
 * Thrown when a field cannot be inserted into the FDF.
 */
public class FDFCantInsertFieldException extends Exception
{
    public FDFCantInsertFieldException(String message) {
        super(message);
    }
}
