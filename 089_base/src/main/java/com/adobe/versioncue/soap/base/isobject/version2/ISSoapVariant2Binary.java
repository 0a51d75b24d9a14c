/*
 * Declares a variant that holds binary data. Its wrapper returns null for every version, including
 * 2.0 and 3.0, so it ties no concrete class to any of them.
 */
package com.adobe.versioncue.soap.base.isobject.version2;

import com.adobe.versioncue.soapdime.defaultserializer.Binary;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

/**
 * This type can be used for arbitrary binary data.
 * 
 */
public interface ISSoapVariant2Binary extends ISSoapVariant2 {
	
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

	public abstract Binary getValue();
	public abstract void setValue(Binary value);

}
