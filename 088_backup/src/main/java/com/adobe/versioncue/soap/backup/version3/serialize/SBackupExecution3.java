/*
 * Data holder for the record of one backup run: its id, file name, size, counts, and start and end
 * dates. SBackupExecution3Serialization writes and reads these fields over SOAP on top of the
 * inherited status fields.
 */
package com.adobe.versioncue.soap.backup.version3.serialize;

import com.adobe.versioncue.soap.backup.isobject.version2.ISBackupExecution2;
import com.adobe.versioncue.soap.base.version3.serialize.SSerializableStatus3;

import java.util.Date;

public class SBackupExecution3 extends SSerializableStatus3 implements ISBackupExecution2 {
	/**
	 * Counts and size are longs. They stay 0 when the matching element is null, since the
	 * deserializer only calls setters for non-null values.
	 */
	private long assetsInBackup;

	private String backupFileName;

	private long backupSizeInBytes;

	private long containerInBackup;

	/**
	 * Dates are stored by reference as passed, so later changes to the caller's Date object show
	 * through here.
	 */
	private Date endDate;

	private String id;

	private Date startDate;

	public long getAssetsInBackup() {
		return assetsInBackup;
	}

	public String getBackupFileName() {
		return backupFileName;
	}

	public long getBackupSizeInBytes() {
		return backupSizeInBytes;
	}

	public long getContainerInBackup() {
		return containerInBackup;
	}

	public Date getEndDate() {
		return endDate;
	}

	public String getId() {
		return id;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setAssetsInBackup(final long newAssetsInBackup) {
		assetsInBackup = newAssetsInBackup;
	}

	public void setBackupFileName(final String newBackupFileName) {
		backupFileName = newBackupFileName;
	}

	public void setBackupSizeInBytes(final long newBackupSizeInBytes) {
		backupSizeInBytes = newBackupSizeInBytes;
	}

	public void setContainerInBackup(final long newContainerInBackup) {
		containerInBackup = newContainerInBackup;
	}

	public void setEndDate(final Date newEndDate) {
		endDate = newEndDate;
	}

	public void setId(final String newId) {
		id = newId;
	}

	public void setStartDate(final Date newStartDate) {
		startDate = newStartDate;
	}
}
