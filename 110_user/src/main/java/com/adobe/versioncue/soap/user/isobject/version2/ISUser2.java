/*
 * SOAP-facing user contract with bean-style accessors for the user fields. It also holds a WSDL
 * wrapper that resolves the serializable class by version, and a filter name constant.
 */
package com.adobe.versioncue.soap.user.isobject.version2;

import com.adobe.versioncue.soap.base.isobject.version2.ISSerializableStatus2;
import com.adobe.versioncue.soap.user.version3.serialize.SUser3;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

import java.util.Date;

public interface ISUser2 extends ISSerializableStatus2
{
	public IWSDLWrapper WRAPPER = new IWSDLWrapper()
	{
		public Class wrap(Class iObject, String wsdlVersion)
		{
			String version = wsdlVersion;
			// Only "3.0" resolves, to SUser3; any other version gives null, and a null version
			// throws NullPointerException.
			if (version.equals("3.0"))
				return SUser3.class;
			else
				return null;
		}
	};
	public String FILTER_MIN_USER = "minuser";
	public String getPhone();
	public void setPhone(String phone);
	/**
	 * SUser3Converter never sets the password, so converted users keep whatever the implementation
	 * holds by default.
	 */
	public String getPassword();
	public void setPassword(String password);
	public String getName();
	public void setName(String name);
	public boolean getIsEnabled();
	public void setIsEnabled(boolean isEnabled);
	public String getInfo();
	public void setInfo(String info);
	public String getId();
	public void setId(String id);
	public Date getExpirationDate();
	public void setExpirationDate(Date expirationDate);
	public String getEmail();
	public void setEmail(String email);
	public String getDisplayname();
	public void setDisplayname(String displayname);

}
