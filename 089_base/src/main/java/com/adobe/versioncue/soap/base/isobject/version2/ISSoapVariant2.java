/*
 * Marker contract for primitive value objects that adds no methods to the base object. Its wrapper
 * resolves versions 2.0 and 3.0 to their variant classes and anything else to null.
 */
package com.adobe.versioncue.soap.base.isobject.version2;

import com.adobe.versioncue.soap.base.version2.serialize.SSoapVariant2;
import com.adobe.versioncue.soap.base.version3.serialize.SSoapVariant3;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

/**
 * This is the base class for all primitive types.
 *
 */
public interface ISSoapVariant2 extends ISoapObject2 {
	
	IWSDLWrapper WRAPPER = new IWSDLWrapper() {

		public Class wrap(Class inClass, String version) {
			if(version.equals("2.0")) {
				return SSoapVariant2.class;
			}
			if(version.equals("3.0")) {
				return SSoapVariant3.class;
			}
			return null;
		}

	};

}
