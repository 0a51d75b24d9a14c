/*
 * SOAP-facing group contract with id and name accessors, plus a WSDL wrapper that maps the
 * interface to its serializable class by WSDL version.
 */
package com.adobe.versioncue.soap.user.isobject.version2;

import com.adobe.versioncue.soap.base.isobject.version2.ISSerializableStatus2;
import com.adobe.versioncue.soap.user.version3.serialize.SGroup3;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISGroup2 extends ISSerializableStatus2
{
	public IWSDLWrapper WRAPPER = new IWSDLWrapper()
	{
		public Class wrap(Class iObject, String wsdlVersion)
		{
			String version = wsdlVersion;
			// Only "3.0" maps to SGroup3; any other version yields null, and a null wsdlVersion
			// throws NullPointerException.
			if (version.equals("3.0"))
				return SGroup3.class;
			else
				return null;
		}
	};
	public String getName();
	public void setName(String name);
	public String getId();
	public void setId(String id);
	
}
