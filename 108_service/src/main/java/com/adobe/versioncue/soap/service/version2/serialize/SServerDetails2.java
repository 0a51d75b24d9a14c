/*
 * Plain version-2 transfer object for server details, filled by SServerDetails2Converter or by the
 * deserializer's targets and written field by field by SServerDetails2Serializer.
 */
package com.adobe.versioncue.soap.service.version2.serialize;

import com.adobe.versioncue.soap.base.version2.serialize.SoapObject2;
import com.adobe.versioncue.soap.service.isobject.version2.ISServerDetails2;

public class SServerDetails2 extends SoapObject2 implements ISServerDetails2 {
	/**
	 * Each field stays null until its setter runs; the deserializer never calls a setter with
	 * null.
	 */
	private String serverversion;
	private String servername;
	private String[] serverips;
	private String serverid;
	private String buildversion;

	public String getServerversion(){return this.serverversion;}
	public void setServerversion( String serverversion){this.serverversion = serverversion;}
	
	public String getServername(){return this.servername;}
	public void setServername( String servername){this.servername = servername;}
	
	/**
	 * The array reference is stored and returned as given, so the caller and this object share the
	 * same array.
	 */
	public String[] getServerips(){return this.serverips;}
	public void setServerips( String[] serverips){this.serverips = serverips;}
	
	// Server GlobalID
	public String getServerid(){return this.serverid;}
	public void setServerid( String serverid){this.serverid = serverid;}
	
	public String getBuildversion(){return this.buildversion;}
	public void setBuildversion( String buildversion){this.buildversion = buildversion;}

}
