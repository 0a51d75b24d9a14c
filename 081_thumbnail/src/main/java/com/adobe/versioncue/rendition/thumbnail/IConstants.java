package com.adobe.versioncue.rendition.thumbnail;

/**
 * Defines the <code>IConstants</code> interface.
 */
public interface IConstants
{

	/** ID of the thumbnail rendition processor. */
	public static final String PROCESSOR_ID = "com.adobe.versioncue.thumbnailgenerator"; //$NON-NLS-1$

	/**  The interface defines constants that define
	 * keys in processor parameters.
	*/
	public interface IProcessorParameterKey
	{

		/** File extension of original file content passed to thumbnail generator. */
		public static final String FILE_EXTENSION = "image.fileExtension"; //$NON-NLS-1$

		/** Size of thumbnail in pixels (assuming square dimensions) */
		public static final String SIZE = "image.size"; //$NON-NLS-1$

		/** Width (in pixels) of generated thumbnail. */
		public static final String WIDTH = "image.width"; //$NON-NLS-1$

		/** Height (in pixels) of generated thumbnail. */
		public static final String HEIGHT = "image.height"; //$NON-NLS-1$

		/** Format string of generated thumbnail. */
		public static final String FORMAT = "image.format"; //$NON-NLS-1$

		/** MIME type of generated thumbnail. */
		public static final String MIME_TYPE = "thumbnail.type"; //$NON-NLS-1$
	}

	
	
}
