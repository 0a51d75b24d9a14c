/*
 * Defines the version 2 SOAP view of a link: a type code, a modification date, source and
 * destination assets, relative and broken flags, and a string id, each with a getter and a setter.
 * The WRAPPER constant maps output version "3.0" to SLink3 and returns null for every other
 * version.
 */
package com.adobe.versioncue.soap.linkmgnt.isobject.version2;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.base.isobject.version2.ISSerializableStatus2;
import com.adobe.versioncue.soap.linkmgnt.version3.serialize.SLink3;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

import java.util.Date;

/**
 *ISLink version2 interface
 */
public interface ISLink2 extends ISSerializableStatus2 {
	public static final IWSDLWrapper WRAPPER = new IWSDLWrapper() {
		public Class wrap(Class javaClass, String ouputVersion) {
            // Calls equals on the version argument, so a null version throws NullPointerException;
            // javaClass is not used.
            if (ouputVersion.equals("3.0"))
            	return SLink3.class;
			return null; 
		}
	};

	public int getType();

	public void setType(int type);

	public Date getModdate();

	public void setModdate(Date moddate);

	public ISAsset2 getLnksrc();

	public void setLnksrc(ISAsset2 lnksrc);

	public ISAsset2 getLnkdest();

	public void setLnkdest(ISAsset2 lnkdest);

	public boolean getIsrel();

	public void setIsrel(boolean isrel);

	public boolean getIsbroken();

	public void setIsbroken(boolean isbroken);

	public String getId();

	public void setId(String id);
}
