/*
 * Copies a localized entity's id and localized string into a serialized localized object, either a
 * new SLocalizedObject3 or one the caller supplies.
 */
package com.adobe.versioncue.soap.base.converter;

import com.adobe.versioncue.controller.core.ILocalizedEntity;
import com.adobe.versioncue.soap.base.isobject.version3.ISLocalizedObject3;
import com.adobe.versioncue.soap.base.version3.serialize.SLocalizedObject3;

import org.eclipse.core.runtime.IProgressMonitor;

public class SLocalizedObject3Converter {

	public ISLocalizedObject3 convert(IProgressMonitor monitor, ILocalizedEntity localizedObject) {
		return convert(monitor, localizedObject, new SLocalizedObject3());
	}

	/**
	 * Filling a supplied object lets callers pass a subtype; the monitor is closed in finally even
	 * if a getter throws.
	 */
	public ISLocalizedObject3 convert(IProgressMonitor monitor,  ILocalizedEntity localizedObject, ISLocalizedObject3 sObject) {
			try {
				monitor.beginTask(null, 1000);
				sObject.setKey(localizedObject.getId());
				sObject.setDisplayvalue(localizedObject.getLocalizedString());
				return sObject;
			}
			finally {
				monitor.done();
			}
		}
}
