package com.adobe.versioncue.utils.uuid;

import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;

public class IllegalUUIDFormatException extends VersionCueException
{
	public IllegalUUIDFormatException(String message)
	{
		super( new Status ( "com.adobe.versioncue.utils", 4, 0, message ) );
	}
    
}
