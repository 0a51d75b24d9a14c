/*
 * Holds the message ids, the error code and the progress key used by the rendition controller;
 * each id except CONVERT_MSG is built from PREFIX.
 */
package com.adobe.versioncue.controller.rendition.messages;

/**
 * Error messages.
 * 
 *
 */
public interface IMessageCodes
{
    /** Prefix for error messages */
    public static final String PREFIX = "com.adobe.versioncue.controller.review.";

	interface ErrorCreate
	{
		public static final String LOC_ID = IMessageCodes.PREFIX + "controller.rendition.error";
		public static final int CODE = 2200;
	}
	
	interface LocFunctionName
	{
		public static final String CREATE = IMessageCodes.PREFIX + "controller.rendition.createRendition";
	}
	
	interface Progress
	{
		public static final String CREATE_RENDITION = IMessageCodes.PREFIX + "progress_create_rendition";
	}
	
	 /**
	  * Written out in full rather than built from PREFIX; it equals PREFIX followed by
	  * controller.rendition.convert.
	  */
	 public static final String CONVERT_MSG = "com.adobe.versioncue.controller.review.controller.rendition.convert";
	  
}
