package com.adobe.versioncue.rendition;

/**
 * Provides the possible return and error codes for the rendition plugin.
 * 
 */
public interface IReturnCodes {
    
    /**
     * IMessageCodes pairs 1800 with its localized message id.
     */
    int ERROR_NO_RENDITION_PROCESSOR_FOUND = 1800;
    int ERROR_UNSUPPORTED_RECIPE = 1804;    
    int ERROR_GENERATE_RENDITION = 1805;        
    
 
}
