/*
 * Reports a string rejected as a UUID by wrapping the message in an error Status with code 0.
 */
package com.adobe.versioncue.utils.uuid;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;

public class IllegalUUIDFormatException extends VersionCueException
{
	public IllegalUUIDFormatException(String message)
	{
		super( new Status ( "com.adobe.versioncue.utils", IStatus.ERROR, 0, message ) );
	}
    
}
