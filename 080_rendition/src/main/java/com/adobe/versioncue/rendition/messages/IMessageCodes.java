/*
 * Message identifiers for the rendition plug-in, each pairing a localization key built from PREFIX
 * with a return code.
 */
package com.adobe.versioncue.rendition.messages;

import com.adobe.versioncue.rendition.IReturnCodes;

/**
 * Message codes of the rendition plugin.
 * 
 *
 */
public interface IMessageCodes {

    public static final String PREFIX = "com.adobe.versioncue.controller.review."; //$NON-NLS-1$

    
    public interface NoProcessorFound
    {
        public static final String LOC_ID = PREFIX + "no_processor_found";
    	/**
    	 * Equals 1800, shared with IReturnCodes.
    	 */
    	public static final int ERR_CODE = IReturnCodes.ERROR_NO_RENDITION_PROCESSOR_FOUND;
    }
		

}
