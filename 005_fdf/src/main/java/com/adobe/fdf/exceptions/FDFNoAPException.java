package com.adobe.fdf.exceptions;

/**
 * Thrown when a field has no appearance for the requested face.
 */
public class FDFNoAPException extends Exception
{
    public FDFNoAPException() {
        super();
    }
}
