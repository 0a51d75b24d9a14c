/*
 * Describes a payload that holds only a uri beside its status. Its wrapper resolves versions 2.0
 * and 3.0 to the matching serializable class and any other version to null.
 */
package com.adobe.versioncue.soap.base.isobject.version2;

import com.adobe.versioncue.soap.base.version2.serialize.SNullPayload2;
import com.adobe.versioncue.soap.base.version3.serialize.SNullPayload3;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISNullPayload2 extends ISSerializableStatus2 {

	IWSDLWrapper WRAPPER = new IWSDLWrapper() {

		public Class wrap(Class inClass, String version) {
			if(version.equals("2.0")) {
				return SNullPayload2.class;
			}
			if(version.equals("3.0")) {
				return SNullPayload3.class;
			}
			return null;
		}

	};
	
	public abstract String getUri();
	public abstract void setUri(String uri);

}
