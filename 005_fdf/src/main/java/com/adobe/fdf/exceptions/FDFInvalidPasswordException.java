package com.adobe.fdf.exceptions;

/**
 * Thrown when an embedded FDF cannot be decrypted with the given password.
 */
public class FDFInvalidPasswordException extends Exception
{
    public FDFInvalidPasswordException() {
        super();
    }

    public FDFInvalidPasswordException(String message) {
        super(message);
    }
}
