/*
 * Adds a local path string to the add-request bean, which its serializer writes after the
 * inherited fields.
 */
package com.adobe.versioncue.soap.asset.version2.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAddReqParamsLocal2;

public class SAddReqParams2Local extends SAddReqParams2 implements ISAddReqParamsLocal2 {

	private String localpath;
	public String getLocalpath() {
		return this.localpath;
	}
	public void setLocalpath(String newLocalpath) {
		this.localpath = newLocalpath;
	}	
	
}
