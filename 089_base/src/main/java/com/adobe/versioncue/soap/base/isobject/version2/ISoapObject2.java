/*
 * Exposes a shared IWSDLWrapper constant that picks the soap object class for a requested API
 * version, ignoring the target class passed in.
 */
package com.adobe.versioncue.soap.base.isobject.version2;

import com.adobe.versioncue.soap.base.version2.serialize.SoapObject2;
import com.adobe.versioncue.soap.base.version3.serialize.SoapObject3;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISoapObject2 {

	/**
	 * Wrapper mapping the webservice API version ("2.0" or "3.0") to its soap object class.
	 */
	final static IWSDLWrapper WRAPPER = new IWSDLWrapper() {
		/**
		 * {@inheritDoc}
		 */
		public Class wrap(Class targetClass, String targetVersion ) {
			if (targetVersion.equals("2.0")) {
				return SoapObject2.class;
			} 
			else if (targetVersion.equals("3.0")) {
				return SoapObject3.class;
			}
			// Any other version string yields null, and a null version throws a
			// NullPointerException at the first equals call.
			return null;
		}
	};

}
