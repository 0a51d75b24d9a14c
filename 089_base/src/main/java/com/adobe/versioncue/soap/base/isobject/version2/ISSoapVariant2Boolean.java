/*
 * Declares a variant that holds a primitive boolean value. Its wrapper returns null for every
 * version string, so no concrete class is tied to 2.0 or 3.0.
 */
package com.adobe.versioncue.soap.base.isobject.version2;

import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

/**
 * This is the interface for a Boolean object
 * 
 */
public interface ISSoapVariant2Boolean extends ISSoapVariant2 {

	IWSDLWrapper WRAPPER = new IWSDLWrapper() {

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
	
	public abstract boolean getValue();
	
	public abstract void setValue(boolean value);
	
}
