/*
 * Maps MIME type names and file extensions to model MimeType values. findByName parses with
 * javax.activation and keeps only the base type. findByExtension looks up a MimetypesFileTypeMap
 * that the constructor builds once and every later call shares.
 */
package com.adobe.versioncue.internal.persistence.asset;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.MimeType;
import com.adobe.versioncue.model.asset.MimeTypeFactory;

import javax.activation.MimeTypeParseException;
import javax.activation.MimetypesFileTypeMap;

/**
 * MimeTypeFactoryImpl.java
 */
public class MimeTypeFactoryImpl implements MimeTypeFactory.IFactory
{
	private MimetypesFileTypeMap fileTypeMap;

	public MimeTypeFactoryImpl()
	{
		super();
		fileTypeMap = new MimetypesFileTypeMap();
	}

	public MimeType findByName(String name) throws ModelException
	{
		try
		{
			javax.activation.MimeType mType = new javax.activation.MimeType(name);
			// Parameters are dropped, so "text/html; charset=UTF-8" yields "text/html".
			MimeType retValue = MimeType.valueOf(mType.getBaseType());
			return retValue;
		}
		catch (MimeTypeParseException ex)
		{
			Status status = new Status("com.adobe.versioncue.persistence",
									   IStatus.ERROR,
									   -1,
									   "Failed to lookup mimetype.",
									   ex);
			throw new ModelException(status);
		}

	}

	public MimeType findByExtension(String extension) throws ModelException
	{
		// The map works on file names, so a dummy name built from the extension is looked up.
		String mimetype = fileTypeMap.getContentType("test." + extension);
		// An unknown extension comes back as the default "application/octet-stream", which
		// triggers a retry in lower case, e.g. "JPG" is tried again as "jpg".
		if (mimetype == null || mimetype.equals("application/octet-stream")) {
			mimetype = fileTypeMap.getContentType("test." + extension.toLowerCase());
		}
		MimeType retValue = MimeType.valueOf(mimetype);
		return retValue;
	}

} // MimeTypeFactoryImpl
