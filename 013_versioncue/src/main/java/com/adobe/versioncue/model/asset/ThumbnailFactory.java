package com.adobe.versioncue.model.asset;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelPlugin;

public final class ThumbnailFactory
{
	/**
	 * Create a Thumbnail for the given type from the provided data
	 * 
	 * @param type the thumbnail type
	 * @param width the width of the thumbnail
	 * @param height the height of the thumbnail
	 * @param format the image format of the data
	 * @param data the image data
	 * @return the created thumbnail
	 * @throws ModelException if the thumbnail could not be created
	 */
	public static IThumbnail createThumbnail(ThumbnailTypeEnum type, int width, int height, String format, byte[] data)
		throws ModelException
	{
		// Arguments pass through unchanged; checking width, height, format and data is left to the
		// implementation.
		return getInstance().createThumbnail(type, width, height, format, data);
	}
	
	/**
	 * Create a hourglass Thumbnail
	 * 
	 * @return the created thumbnail
	 * @throws ModelException if the thumbnail could not be created
	 */
	public static IThumbnail createHourglassThumbnail()
		throws ModelException
	{
		// Takes no image data; the implementation decides its content.
		return getInstance().createHourglassThumbnail();
	}
	
	/**
	 * The default private constructor disables instantiation of this factory.
	 */
	private ThumbnailFactory()
	{
		return;
	}
	
	private static IFactory getInstance()
	{
		// Resolved on every call from the plugin's factory manager.
		return ModelPlugin.getFactoryManager().getThumbnailFactory();
	}
	
	/**
	 * Describes the contract for the factory implementer
	 * 
	 */
	public static interface IFactory
	{
		public IThumbnail createThumbnail(ThumbnailTypeEnum type, int width, int height, String format, byte[] data)
			throws ModelException;
		
		public IThumbnail createHourglassThumbnail() throws ModelException;
	}
}
