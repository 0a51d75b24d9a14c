/*
 * Defines a job result that carries an id and an arbitrary result object, with a wrapper that
 * picks the serializable class for protocol version 2.0 or 3.0.
 */
package com.adobe.versioncue.soap.base.isobject.version2;

import com.adobe.versioncue.soap.base.version2.serialize.SJob2;
import com.adobe.versioncue.soap.base.version3.serialize.SJob3;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISJob2 extends ISSerializableStatus2 {
	
	IWSDLWrapper WRAPPER = new IWSDLWrapper() {

		public Class wrap(Class inClass, String version) {
			if(version.equals("2.0")) {
				return SJob2.class;
			}
			if(version.equals("3.0")) {
				return SJob3.class;
			}
			// Any other version yields null.
			return null;
		}

	};

	public Object getResult();
	
	public void setResult(Object result);
	
	public int getId();
	
	public void setId(int id);
}
