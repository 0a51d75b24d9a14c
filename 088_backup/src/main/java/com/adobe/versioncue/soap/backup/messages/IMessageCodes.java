/*
 * Localisation keys and numeric error codes for the backup SOAP layer, grouped by backup and
 * project, each group holding a LOC_ID and an ERR_CODE.
 */
package com.adobe.versioncue.soap.backup.messages;

public interface IMessageCodes {
	/**
	 * Each LOC_ID is this prefix followed by its own suffix.
	 */
	public static final String PREFIX = "com.adobe.versioncue.soap.backup.";

	public interface Backup {
		public static interface NotFoundById {
			public static final String LOC_ID = IMessageCodes.PREFIX + "find_backup_by_id_error";

			public static final int ERR_CODE = 600;
		}
	}

	public interface Project {
		public static interface NotFoundById {
			public static final String LOC_ID = IMessageCodes.PREFIX + "find_project_by_id_error";

			public static final int ERR_CODE = 800;
		}
	}
}
