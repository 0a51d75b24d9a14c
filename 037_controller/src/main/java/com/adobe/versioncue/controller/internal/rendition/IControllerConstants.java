package com.adobe.versioncue.controller.internal.rendition;

/**
 * Constants for functions used for function rights.
 * 
 *
 */
public interface IControllerConstants
{
	/** Function name for CreateRenditionCall */
	public static final String FN_CREATE_RENDITION = "renditionCreate";
}
