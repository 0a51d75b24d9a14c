/*
 * Declares a variant whose value of unknown type is kept as a String. Its wrapper returns null for
 * every version string, tying no class to 2.0 or 3.0.
 */
package com.adobe.versioncue.soap.base.isobject.version2;

import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

/**
 * This is the interface for a UnknownType object
 * 
 */
public interface ISSoapVariant2Unknown extends ISSoapVariant2 {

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

	public abstract String getValue();
	
	public abstract void setValue(String value);

}
