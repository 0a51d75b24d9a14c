/*
 * The two thumbnail kinds, SMALL and PREVIEW, that ThumbnailFactory and ThumbnailAdapter use.
 */
package com.adobe.versioncue.model.asset;

public enum ThumbnailTypeEnum
{

	SMALL,
	PREVIEW;
	
}
