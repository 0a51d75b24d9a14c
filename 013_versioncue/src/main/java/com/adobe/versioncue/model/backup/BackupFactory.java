/*
 * Static facade for defining, saving, finding and running backups, and for starting a server
 * restore. Each method hands its arguments to the IFactory from ModelPlugin's factory manager,
 * fetched on every call. The meaning of the int type codes and of the settings map therefore comes
 * entirely from that implementation.
 */
package com.adobe.versioncue.model.backup;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelPlugin;

import java.util.Map;

public final class BackupFactory {

    private BackupFactory() {
    }

    /**
     * settings is a raw Map passed through unchecked; its keys and values are interpreted by the
     * implementation.
     */
    public static IBackup createBackup(int type, Map settings) throws ModelException {
        return getInstance().createBackup(type, settings);
    }

    public static IBackup createDirectBackup(int type, Map settings) throws ModelException {
        return getInstance().createDirectBackup(type, settings);
    }

    public static IBackup saveBackup(IBackup backup, Map settings) throws ModelException {
        return getInstance().saveBackup(backup, settings);
    }

    /**
     * The public name differs from the interface method it calls, findByBackupType; the same
     * mismatch exists between findBackupByName and findByBackupName.
     */
    public static IBackup[] findBackupByType(int type, int userId) throws ModelException {
        return getInstance().findByBackupType(type, userId);
    }

    public static IBackup findBackupByName(String backupName, int userId) throws ModelException {
        return getInstance().findByBackupName(backupName, userId);
    }

    public static IBackup findById(int backupId) throws ModelException {
        return getInstance().findById(backupId);
    }

    public static IBackupExecution[] findBackupExecutionByBackup(int backupId) throws ModelException {
        return getInstance().findBackupExecutionByBackup(backupId);
    }

    /**
     * Returns nothing, so a failure is reported to the caller through the thrown ModelException.
     */
    public static void executeServerBackup(int backupId, String absolutePath) throws ModelException {
        getInstance().executeServerBackup(backupId, absolutePath);
    }

    /**
     * Takes no arguments, so which backup is restored is decided by the implementation.
     */
    public static void executeServerRestore() throws ModelException {
        getInstance().executeServerRestore();
    }

    private static IFactory getInstance() {
        return ModelPlugin.getFactoryManager().getBackupFactory();
    }

    public static interface IFactory {
        public IBackup createBackup(int type, Map settings) throws ModelException;

        public IBackup createDirectBackup(int type, Map settings) throws ModelException;

        public IBackup saveBackup(IBackup backup, Map settings) throws ModelException;

        public IBackup[] findByBackupType(int type, int userId) throws ModelException;

        public IBackupExecution[] findBackupExecutionByBackup(int backupId) throws ModelException;

        public IBackup findByBackupName(String backupName, int userId) throws ModelException;

        public IBackup findById(int backupId) throws ModelException;

        public void executeServerBackup(int backupId, String absolutePath) throws ModelException;

        public void executeServerRestore() throws ModelException;
    }
}
