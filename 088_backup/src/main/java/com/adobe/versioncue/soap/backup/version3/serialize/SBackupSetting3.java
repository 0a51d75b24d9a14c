/*
 * Key and value pair for one backup setting, carried together with the inherited status fields.
 */
package com.adobe.versioncue.soap.backup.version3.serialize;

import com.adobe.versioncue.soap.backup.isobject.version2.ISBackupSetting2;
import com.adobe.versioncue.soap.base.version3.serialize.SSerializableStatus3;

public class SBackupSetting3 extends SSerializableStatus3 implements ISBackupSetting2 {
	private String key;

	/**
	 * Typed as Object, so any kind of value can be held; nothing ties its type to the key.
	 */
	private Object value;

	public String getKey() {
		return key;
	}

	public Object getValue() {
		return value;
	}

	public void setKey(final String newKey) {
		key = newKey;
	}

	public void setValue(final Object newValue) {
		value = newValue;
	}
}
