/*
 * Checked exception declared by every ICollectionController operation, carrying an IStatus that is
 * handed straight to VersionCueException.
 */
package com.adobe.versioncue.controller.collection.api;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.VersionCueException;

/**
 * Basic exception for CollectionController calls.
 * 
 */
public class CollectionException extends VersionCueException {
	private static final long serialVersionUID = -3320715962825437746L;

	public CollectionException(IStatus status) {	
		super(status);
	}

}
