/*
 * Data holder for one backup definition exchanged over SOAP, read and written field by field by
 * SBackup3Serialization, with the status fields inherited from SSerializableStatus3.
 */
package com.adobe.versioncue.soap.backup.version3.serialize;

import com.adobe.versioncue.soap.backup.isobject.version2.ISBackup2;
import com.adobe.versioncue.soap.base.version3.serialize.SSerializableStatus3;

/**
 * Every member is a plain getter or setter, and the setters store values without any check.
 */
public class SBackup3 extends SSerializableStatus3 implements ISBackup2 {
	/**
	 * Primitive fields stay at 0 or false when an element arrives as null, because the
	 * deserializer skips null values instead of calling the setter.
	 */
	private int backupType;

	private String comment;

	private boolean compressed;

	/**
	 * String fields stay null in the same case, and a null is handed to the serializer as it
	 * stands.
	 */
	private String id;

	private boolean includeContent;

	private boolean includeMetadata;

	private boolean includeRevisions;

	private boolean includeUser;

	private String name;

	public int getBackupType() {
		return backupType;
	}

	public String getComment() {
		return comment;
	}

	public boolean getCompressed() {
		return compressed;
	}

	public String getId() {
		return id;
	}

	public boolean getIncludeContent() {
		return includeContent;
	}

	public boolean getIncludeMetadata() {
		return includeMetadata;
	}

	public boolean getIncludeRevisions() {
		return includeRevisions;
	}

	public boolean getIncludeUser() {
		return includeUser;
	}

	public String getName() {
		return name;
	}

	public void setBackupType(final int newBackupType) {
		backupType = newBackupType;
	}

	public void setComment(final String newComment) {
		comment = newComment;
	}

	public void setCompressed(final boolean newCompressed) {
		compressed = newCompressed;
	}

	public void setId(final String newId) {
		id = newId;
	}

	public void setIncludeContent(final boolean newIncludeContent) {
		includeContent = newIncludeContent;
	}

	public void setIncludeMetadata(final boolean newIncludeMetadata) {
		includeMetadata = newIncludeMetadata;
	}

	public void setIncludeRevisions(final boolean newIncludeRevisions) {
		includeRevisions = newIncludeRevisions;
	}

	public void setIncludeUser(final boolean newIncludeUser) {
		includeUser = newIncludeUser;
	}

	public void setName(final String newName) {
		name = newName;
	}
}
