/*
 * Declares the name and id accessors of a serializable group bean. It also declares a WSDL wrapper
 * that maps a protocol version string to its bean class.
 */
package com.adobe.versioncue.soap.user.isobject.version2;

import com.adobe.versioncue.soap.base.isobject.version2.ISSerializableStatus2;
import com.adobe.versioncue.soap.user.version2.serialize.SGroup2;
import com.adobe.versioncue.soap.user.version3.serialize.SGroup3;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISGroup2 extends ISSerializableStatus2 {
	
	public static final IWSDLWrapper WRAPPER = new IWSDLWrapper() {
		public Class wrap(Class cl, String version) {
			// Exact string match: "2.0" gives SGroup2, "3.0" gives SGroup3, anything else falls
			// through to null, and a null version throws NullPointerException here.
			if(version.equals("2.0")) {
				return SGroup2.class;
			} else if (version.equals("3.0")) {
				return SGroup3.class;
			}// if
			return null;
		}
	};

	public String getName();
	public void setName(String name);
	
	public String getId();
	public void setId(String id);
}
