/*
 * A plain bean holding the four add-request values: path, MIME type, lock token and binary
 * content. It sits on top of SoapObject2, and the SAddReqParams2Serialization classes read these
 * fields through the getters when writing and fill them through the setters when reading.
 */
package com.adobe.versioncue.soap.asset.version2.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAddReqParams2;
import com.adobe.versioncue.soap.base.version2.serialize.SoapObject2;
import com.adobe.versioncue.soapdime.defaultserializer.Binary;

public class SAddReqParams2 extends SoapObject2 implements ISAddReqParams2 {

	private String path;
	public String getPath() {
		return this.path;
	}
	public void setPath(String newPath) {
		this.path = newPath;
	}	
	
	private String mimetype;
	public String getMimetype() {
		return this.mimetype;
	}
	public void setMimetype(String newMimetype) {
		this.mimetype = newMimetype;
	}	
	
	private String locktoken;
	public String getLocktoken() {
		return this.locktoken;
	}
	public void setLocktoken(String newLocktoken) {
		this.locktoken = newLocktoken;
	}	
	
	/**
	 * Content is the only non-string value, so the serializer writes it with serializeObject
	 * instead of serializeString.
	 */
	private Binary content;
	public Binary getContent() {
		return this.content;
	}
	public void setContent(Binary newContent) {
		this.content = newContent;
	}	
	
}
