package com.adobe.fdf.filters;

/**
 * Signals that data given to the Flate decoder is not valid zlib/deflate data.
 */
public class FlateFilterException extends FilterDataFormatException
{
    public FlateFilterException(String message) {
        super(message);
    }
}
