package com.adobe.fdf.util;

/**
 * Thrown when the cross-reference table of a PDF file, or the "startxref"
 * pointer to it, cannot be read.
 */
public class BadXRefTableException extends Exception
{
    public BadXRefTableException() {
        super("bad cross-reference table");
    }
}
