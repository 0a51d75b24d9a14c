package com.adobe.fdf.exceptions;

/**
 * Thrown when a file system or stream error occurs while reading or writing.
 */
public class FDFFileSysErrException extends Exception
{
    public FDFFileSysErrException(String message) {
        super(message);
    }
}
