/*
 * Base contract for objects that carry a status alongside their payload. Its wrapper returns the
 * version 2.0 or 3.0 serializable class, and null for any other version.
 */
package com.adobe.versioncue.soap.base.isobject.version2;

import com.adobe.versioncue.soap.base.version2.serialize.SSerializableStatus2;
import com.adobe.versioncue.soap.base.version3.serialize.SSerializableStatus3;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISSerializableStatus2 extends ISoapObject2 {

	IWSDLWrapper WRAPPER = new IWSDLWrapper() {

		public Class wrap(Class inClass, String version) {
			if(version.equals("2.0")) {
				return SSerializableStatus2.class;
			}
			if(version.equals("3.0")) {
				return SSerializableStatus3.class;
			}
			return null;
		}

	};

	public abstract ISStatus2 getStatus();
	public abstract void setStatus(ISStatus2 status);

}
