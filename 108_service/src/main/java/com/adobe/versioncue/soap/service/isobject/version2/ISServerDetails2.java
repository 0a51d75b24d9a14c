/*
 * Declares the getter and setter contract of the version-2 server-details SOAP object, plus a
 * wrapper that picks its concrete class for a requested protocol version.
 */
package com.adobe.versioncue.soap.service.isobject.version2;

import com.adobe.versioncue.soap.base.isobject.version2.ISoapObject2;
import com.adobe.versioncue.soap.service.version2.serialize.SServerDetails2;
import com.adobe.versioncue.soap.service.version3.serialize.SServerDetails3;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISServerDetails2 extends ISoapObject2 {
	
	public IWSDLWrapper WRAPPER = new IWSDLWrapper() {
		// Maps target version "2.0" to SServerDetails2 and "3.0" to SServerDetails3, and any other
		// version to null; the class argument c is not used, and targetVersion must be non-null.
		public Class wrap(Class c, String targetVersion) {
			if (targetVersion.equals("2.0"))
				return SServerDetails2.class;			
			if (targetVersion.equals("3.0"))
				return SServerDetails3.class;
			
			return null;			
		}
	};

	public String getServerversion(); 
	public void setServerversion( String serverversion);
	
	public String getServername();
	public void setServername( String servername);
	
	public String[] getServerips(); 
	public void setServerips( String[] serverips);
	
	// Server GlobalID
	public String getServerid();
	public void setServerid( String serverid);
	
	public String getBuildversion();
	public void setBuildversion( String buildversion);

}
