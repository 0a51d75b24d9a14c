package com.adobe.versioncue.soap.base.isobject.version2;

import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

import java.util.Date;

/**
 * This is the interface for a Date object
 * <p>
 * value is a java.util.Date.
 * </p>
 * 
 */
public interface ISSoapVariant2Date extends ISSoapVariant2 {

	IWSDLWrapper WRAPPER = new IWSDLWrapper() {

		// No version maps to a class here: "2.0", "3.0" and any other string all yield null.
		public Class wrap(Class inClass, String version) {
			if(version.equals("2.0")) {
				return null;
			}
			if(version.equals("3.0")) {
				return null;
			}
			return null;
		}

	};

	public abstract Date getValue();
	public abstract void setValue(Date value);

}
