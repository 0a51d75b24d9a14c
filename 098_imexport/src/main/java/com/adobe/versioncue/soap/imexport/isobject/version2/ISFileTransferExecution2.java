/*
 * Version-2 SOAP contract for a file transfer execution: a SOAP ID on top of a serializable
 * status.
 */
package com.adobe.versioncue.soap.imexport.isobject.version2;

import com.adobe.versioncue.soap.base.isobject.version2.ISSerializableStatus2;
import com.adobe.versioncue.soap.imexport.version3.serialize.SFileTransferExecution3;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISFileTransferExecution2 extends ISSerializableStatus2 {

	public static final IWSDLWrapper WRAPPER = new IWSDLWrapper() {
		public Class wrap(final Class source, final String targetVersion) {
			Class result = null;
			// Only target version "3.0" maps to the version-3 class; any other version yields
			// null.
			if (targetVersion.equals("3.0")) {
				result = SFileTransferExecution3.class;
			}
			return result;
		}
	};

	String getSoapId();

	void setSoapId(String s);

}
