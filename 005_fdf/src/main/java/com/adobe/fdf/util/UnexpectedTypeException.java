package com.adobe.fdf.util;

/**
 * Thrown when an FDF object is asked for a value of a type it does not hold,
 * e.g. the dictionary value of an integer.
 */
public class UnexpectedTypeException extends Exception
{
    public UnexpectedTypeException() {
        super();
    }
}
