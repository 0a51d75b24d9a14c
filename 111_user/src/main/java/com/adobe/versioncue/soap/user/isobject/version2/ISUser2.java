/*
 * Declares the accessors of a serializable user bean with status. Its WSDL wrapper maps "2.0" to
 * SUser2, "3.0" to SUser3, and any other version string to null.
 */
package com.adobe.versioncue.soap.user.isobject.version2;

import com.adobe.versioncue.soap.base.isobject.version2.ISSerializableStatus2;
import com.adobe.versioncue.soap.user.version2.serialize.SUser2;
import com.adobe.versioncue.soap.user.version3.serialize.SUser3;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

import java.util.Date;

public interface ISUser2 extends ISSerializableStatus2 {
    public static final IWSDLWrapper WRAPPER = new IWSDLWrapper() {
		public Class wrap(Class cl, String version) {
			if(version.equals("2.0")) {
				return SUser2.class;
			} else if (version.equals("3.0")) {
				return SUser3.class;
			}// if
			return null;
		}
	};
	
	/**
	 * Fields in an interface are implicitly static and final, so this is a shared constant even
	 * without those modifiers.
	 */
	public String FILTER_MIN_USER = "minuser";
	
	public String getPhone();
	public void setPhone(String phone);
	
	/**
	 * Neither converter in this code calls setPassword, so converted beans get their password only
	 * from elsewhere.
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
