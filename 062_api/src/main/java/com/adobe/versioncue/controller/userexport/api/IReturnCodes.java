/*
 * Defines integer return codes for user export file errors, numbered from 1000 upward in steps of
 * five.
 */
package com.adobe.versioncue.controller.userexport.api;

public interface IReturnCodes
{

    public static final int ERROR_IO = 1000;
    public static final int ERROR_FILE_EXIST = 1005;
    public static final int ERROR_DELETE_FILE = 1010;
    public static final int ERROR_FILE_NOT_FOUND = 1015;
    public static final int ERROR_READING_FILE = 1020;
    public static final int ERROR_VERSION_NOT_SUPPORTED = 1025;

}
