package com.adobe.fdf.filters;

import java.io.IOException;

/**
 * Signals that the data given to a decode filter is not in the filter's format.
 */
public class FilterDataFormatException extends IOException
{
    public FilterDataFormatException(String message) {
        super(message);
    }
}
