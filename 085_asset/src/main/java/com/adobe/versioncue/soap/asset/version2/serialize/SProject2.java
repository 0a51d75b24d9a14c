/*
 * Project variant of SAsset2 that adds a shared flag, an info text and a default site id as bean
 * properties, plus a one-element filter constant; SProject2Serialization writes and reads these
 * fields.
 */
package com.adobe.versioncue.soap.asset.version2.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISProject2;

public class SProject2 extends SAsset2 implements ISProject2 {

	private boolean shared;
	private String infotext;
	private String defaultsiteid;

	public boolean getShared() {
		return shared;
	}

	public void setShared(boolean newShared) {
		this.shared = newShared;
	}

	public String getInfotext() {
		return infotext;
	}

	public void setInfotext(String newInfotext) {
		this.infotext = newInfotext;
	}

	public String getDefaultsiteid() {
		return defaultsiteid;
	}

	public void setDefaultsiteid(String newDefaultsiteid) {
		this.defaultsiteid = newDefaultsiteid;
	}


	public static final String BASIC_FILTER[] = {
	  "basic"
	};
}
