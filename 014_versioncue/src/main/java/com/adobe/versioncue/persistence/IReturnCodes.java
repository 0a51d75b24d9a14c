package com.adobe.versioncue.persistence;

/**
 * Holds shared constants. Classes that implement this interface can use them unqualified.
 */
public interface IReturnCodes {
	/* offset value for database result codes */
    public final static int ERROR_DUMP_RESULT    = 2210;
}
