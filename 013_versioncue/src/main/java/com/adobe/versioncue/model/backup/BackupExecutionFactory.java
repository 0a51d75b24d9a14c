/*
 * Static facade for creating backup execution records and finding them by id or by example. Every
 * call goes to the IFactory that ModelPlugin's factory manager returns at call time.
 */
package com.adobe.versioncue.model.backup;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelPlugin;
import com.adobe.versioncue.model.accesscontrol.IUser;

public final class BackupExecutionFactory {

	private BackupExecutionFactory() {
	}

	public static IBackupExecution create(IUser owner, IBackupLog backupLog) throws ModelException {
		return getInstance().create(owner, backupLog);
	}

	public static IBackupExecution findById(Integer id) throws ModelException {
		return getInstance().findById(id);
	}

	/**
	 * The passed execution serves as a query template; how its fields are matched is decided by
	 * the implementation.
	 */
	public static IBackupExecution findByExample(IBackupExecution backup) throws ModelException {
		return getInstance().findByExample(backup);
	}

	private static IFactory getInstance() {
		return ModelPlugin.getFactoryManager().getBackupExecutionFactory();
	}

	public static interface IFactory {
		public IBackupExecution create(IUser owner, IBackupLog backupLog) throws ModelException;

		public IBackupExecution findById(Integer id) throws ModelException;

		public IBackupExecution findByExample(IBackupExecution backup) throws ModelException;
	}
}
