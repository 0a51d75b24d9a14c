/*
 * Parses MIME type strings into a type and a subtype and compares them, with "*" as a wildcard.
 * Instances come only from valueOf, which keeps one weakly held instance per input string in a
 * static map shared across threads and locked on itself.
 */
package com.adobe.versioncue.model.asset;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public final class MimeType {

	
	private static final String WILDCARD = "*";

	public static final String TYPE_APPLICATION = "application";
	public static final String TYPE_AUDIO = "audio";
	public static final String TYPE_IMAGE = "image";
	public static final String TYPE_TEXT = "text";
	public static final String TYPE_VIDEO = "video";
	
	// Interned instances, weakly held so unused types can be collected
	private static Map<String, Reference<MimeType>> mimeTypeMap = new HashMap<String, Reference<MimeType>>();


	public static MimeType valueOf(String mimetype)
	{
		// Null is treated as application/octet-stream.
		if ( mimetype == null )
			return valueOf("application/octet-stream");

		MimeType mimeType = null; 
		synchronized( mimeTypeMap )
		{
			Reference<MimeType> mime = mimeTypeMap.get(mimetype);
			if( mime != null )
			{
				mimeType = mime.get();
			}
			// Also taken when the cached instance was garbage collected; a fresh instance then
			// replaces the map entry.
			if( mimeType == null )
			{
				mimeType = new MimeType(mimetype);
				mimeTypeMap.put(mimetype, new WeakReference<MimeType>(mimeType));
			}
		}
		return mimeType;
	}



	private final String type;
	
	private final String subType;

	private MimeType( String mimeType )
	{
		// Splits at the first slash, so "a/b/c" gives type "a" and subtype "b/c"; input with no
		// slash becomes application/octet-stream but is cached under its own string, so compare
		// instances with equals.
		int endType = mimeType.indexOf('/');
		if ( endType == -1 )
		{
			type = TYPE_APPLICATION;
			subType = "octet-stream";
		}
		else
		{
			type = mimeType.substring(0, endType);
			subType = mimeType.substring(endType + 1);
		}
	}

	public String getSubType()
	{
		return subType;
	}

	public String getType()
	{
		return type;
	}

	public boolean isApplication()
	{
		return type.equals(TYPE_APPLICATION);
	}

	public boolean isAudio()
	{
		return type.equals(TYPE_AUDIO);
	}

	public boolean isImage()
	{
		return type.equals(TYPE_IMAGE);
	}

	public boolean isText()
	{
		return type.equals(TYPE_TEXT);
	}

	public boolean isVideo()
	{
		return type.equals(TYPE_VIDEO);
	}

	public boolean matches(MimeType mType) 
	{
		if (equals(mType)) return true;
		
		if (subType.equals(WILDCARD) || mType.subType.equals(WILDCARD)) return type.equals(mType.type);
		if (type.equals(WILDCARD) || mType.type.equals(WILDCARD)) return subType.equals(mType.subType);
		
		return false;		
	}

	@Override
	public String toString()
	{
		final StringBuffer buffer = new StringBuffer();
		buffer.append(type).append('/').append(subType);
		return buffer.toString();
	}

	@Override
	public boolean equals(Object obj)
	{
		if ( this == obj )
			return true;
		if ( !(obj instanceof MimeType) )
			return false;
		return type.equals(((MimeType)obj).type) && subType.equals(((MimeType)obj).subType);
	}

	@Override
	public int hashCode()
	{
		// Java masks int shift counts to five bits, so >>> 32 shifts by zero and this XORs both
		// hashes, which stays consistent with equals.
		return (type.hashCode() ^ (subType.hashCode() >>> 32));
	}
}
