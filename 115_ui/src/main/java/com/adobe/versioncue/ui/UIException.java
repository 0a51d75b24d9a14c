/*
 * Exception for UI failures, built either from a ready IStatus or from a message and cause.
 */
package com.adobe.versioncue.ui;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;

public class UIException extends VersionCueException {
	public UIException(IStatus status)
	{
		super(status);
	}
	
	/**
	 * The status carries UIPlugin.ID and code 0.
	 */
	public UIException(String message, Throwable throwable) 
	{
		// severity 4: error
		super(new Status(UIPlugin.ID, IStatus.ERROR, 0, message, throwable));		
	}	
}
