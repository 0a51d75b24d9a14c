package com.adobe.versioncue.controller.metadata.api;

/**
 * proprietary return codes of the metadata controller
 */
public interface IReturnCodes
{
    /**
     * Clients tell these errors apart by number, so keep each value distinct.
     */
    static final int ERROR_PACKET_ENCODING_NOT_SUPPORTED = 1902; 
    static final int ERROR_UPDATE_MAIN_PACKET = 1903; 
    static final int ERROR_BAD_PACKET = 1904; 
    static final int ERROR_FILE_NOT_FOUND = 1905; 
}
