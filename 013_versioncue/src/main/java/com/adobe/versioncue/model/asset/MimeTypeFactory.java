package com.adobe.versioncue.model.asset;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelPlugin;

/**
 * Provides operations to access particular {@link MimeType} objects.
 * 
 */
public final class MimeTypeFactory
{
	/**
	 * Returns an {@link MimeType} instance that has the specified name.
	 * 
	 * @param name the query of the {@link MimeType} object to retrieve
	 * @return the {@link MimeType} object of the specified name
	 * @throws ModelException if the specified query cannot be found
	 * 	as a {@link MimeType} object
	 *  
	 */
	public static MimeType findByName(String name) throws ModelException
	{
		return getInstance().findByName(name);
	}

	/**
	 * Returns an {@link MimeType} instance that has the specified file name extension.
	 * 
	 * @param extension the extension query of the {@link MimeType} object to retrieve
	 * @return the {@link MimeType} object of the specified name
	 * @throws ModelException if the specified query cannot be found
	 * 	as a {@link MimeType} object
	 *  
	 */
	public static MimeType findByExtension(String extension) throws ModelException
	{
		return getInstance().findByExtension(extension);
	}
	
	/**
	 * Returns an {@link MimeType} instance for the given file name. Falls back to
	 * "application/unknown" if the name has no extension or the extension is not known.
	 * 
	 * @param filename the filename whose extension is used to look up the {@link MimeType}
	 * @return the {@link MimeType} object of the specified name
	 * @throws ModelException if the specified query cannot be found
	 * 	as a {@link MimeType} object
	 *  
	 */
	public static MimeType findByFilename(String filename) throws ModelException
	{
		MimeType resultFileType;
		// The last dot decides: "archive.tar.gz" looks up "gz", and "report." looks up an empty
		// extension. filename must not be null.
		int dotPosition = filename.lastIndexOf('.');
		if (dotPosition != -1) {
			String extension = filename.substring(dotPosition + 1);
			resultFileType = getInstance().findByExtension(extension);
			// A null result counts as an unknown extension and falls back to the same lookup as a
			// name without a dot.
			if(resultFileType == null)
			{
				resultFileType = getInstance().findByName("application/unknown");
			}
		} else {
			resultFileType = getInstance().findByName("application/unknown");
		}
		return resultFileType;
	}
	
	/**
	 * The default private constructor disables instantiation of this factory.
	 */
	private MimeTypeFactory()
	{
		return;
	}
	
	/**
	 * Returns the in-process implementation of this factory
	 * @return the in-process implementation of this factory
	 */
	private static final IFactory getInstance()
	{
		// Resolved on every call from the plugin's factory manager, never cached.
		return ModelPlugin.getFactoryManager().getMimeTypeFactory();
	}
	
	/**
	 * Describes the contract for the factory implementor.
	 * 
	 */
	public static interface IFactory
	{
		public MimeType findByName(String name) throws ModelException;

		/**
		 * findByFilename treats a null return as an unknown extension.
		 */
		public MimeType findByExtension(String extension) throws ModelException;
		
	}
}
