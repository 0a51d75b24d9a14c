package com.adobe.versioncue.rendition.thumbnail;

import com.adobe.versioncue.core.VCPlugin;

/**
 * The Class RenditionThumbnailPlugIn.
 */
public class RenditionThumbnailPlugIn extends VCPlugin
{
	
	/** The ID. */
	public static final String ID = "com.adobe.versioncue.rendition.thumbnail";
}
