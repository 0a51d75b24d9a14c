/*
 * Marks modifiable collections and supplies a wrapper that maps version "2.0" to
 * SModifiableCollection2, "3.0" to SModifiableCollection3 and any other version to null, ignoring
 * the passed class.
 */
package com.adobe.versioncue.soap.collection.isobject.version2;

import com.adobe.versioncue.soap.collection.version2.serialize.SModifiableCollection2;
import com.adobe.versioncue.soap.collection.version3.serialize.SModifiableCollection3;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

/**
 * The ISModifiableCollection2 interface. 
 */
public interface ISModifiableCollection2 extends ISCollection2
{
	IWSDLWrapper WRAPPER = new IWSDLWrapper() {
		public Class wrap(Class clazz, String version) {
			if (version.equals("2.0"))
				return SModifiableCollection2.class;
			if (version.equals("3.0"))
				return SModifiableCollection3.class;
			return null;
		}
	};
}
