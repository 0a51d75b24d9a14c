/*
 * Produces a full server backup by running mysqldump in tab mode into a freshly emptied directory,
 * and hands restore to ServerBackupRestorerMySQL. The backup directory given to mysqldump is
 * expressed relative to the tool's execution base directory. The process exit code is checked, and
 * interruption or I/O failures become ModelExceptions carrying localized messages.
 */
package com.adobe.versioncue.internal.persistence.backup;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.internal.persistence.databases.mysql.DatabaseConfiguration;
import com.adobe.versioncue.internal.persistence.databases.mysql.process.IMySQLProcess;
import com.adobe.versioncue.internal.persistence.databases.mysql.process.MySQLDump;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.persistence.PersistenceComponent;
import com.adobe.versioncue.persistence.messages.IMessageCodes;
import com.adobe.versioncue.utils.FileUtils;

import java.io.File;
import java.io.IOException;

/**
 * 
 * 
 * @ingroup persistence
 * @ingroup internal
 * 
 * This implementation implements the backup functions for MySQL.
 * 
 */

public class BackupFactoryMySql extends BackupFactoryBase {

    /**
     * @throws ModelException 
     * @see com.adobe.versioncue.internal.persistence.backup.BackupFactoryBase#executeServerBackup(int, java.lang.String)
     */
    public void executeServerBackup(
        final int id,
        final String directoryPath
    ) throws ModelException {
        final File pathToBackupLocation = new File(directoryPath);
        // Earlier contents at directoryPath are removed first, so each backup starts from an empty
        // directory and no stale table files mix with the new dump.
        FileUtils.delete(pathToBackupLocation);
        pathToBackupLocation.mkdirs();
        // The context is read before the try so both handlers can localize their messages with its
        // locale.
        final Context context = Context.currentContext();
        try {
            final DatabaseConfiguration dbConfig = new DatabaseConfiguration();
            final IMySQLProcess mysqldump = new MySQLDump(dbConfig);
            // The cast ties this code to MySQLDump, whose execution base directory is the
            // reference point for the relative backup path.
            final File mysqldumpBasePath = new File(((MySQLDump) mysqldump).getExecutionBaseDirectory());
            // Both paths are converted to '/' form so Path can compare them on any platform; only
            // the base is forced to folder form.
            final Path mysqldumpBasePathRFC = Path.newInstance(mysqldumpBasePath.getAbsolutePath().replace(
                File.separatorChar, '/'), false, false).forcePathToFolder();
            final Path backupRFC = Path.newInstance(pathToBackupLocation.getAbsolutePath().replace(
                File.separatorChar, '/'), false, false);
            // -T receives this relative form, so the dump lands in pathToBackupLocation when
            // resolved from mysqldump's base directory.
            final Path relativePath = mysqldumpBasePathRFC.calculateRelativePath(backupRFC);
            // "-T" (tab mode) must be joined to its directory with no space. It writes one table
            // definition file and one data file per table into that directory.
            // One consistent read instead of LOCK TABLES: the server (MariaDB here) makes a table
            // lock wait for the transaction of the backup call itself, which waits for the dump.
            final String args[] = new String[] { "--single-transaction", "-T" + relativePath, dbConfig.getActiveDatabaseName() };
            mysqldump.execute(args);
            // The exit code is the only success signal. Any nonzero value, for example 2, is
            // placed into the localized mysqldump_result message and raised with the
            // MysqlDumpResult code.
            final int result = mysqldump.waitForNonBlocking();
            if (result != 0) {
                final String resultCodeMessage = PersistenceComponent.getInstance().getLocMessage(context.getLocale(),
                    "com.adobe.versioncue.persistence.mysqldump_result", new Object[] { new Integer(result) });
                final Status status = new Status("com.adobe.versioncue.persistence", IStatus.ERROR, IMessageCodes.MysqlDumpResult.CODE, resultCodeMessage);
                throw new ModelException(status);
            }
        } catch (InterruptedException exception) {
            // Interruption while waiting for the process and I/O errors from running it map to the
            // same system_error status, with the original exception kept as cause.
            final String systemErrorMessage = PersistenceComponent.getInstance().getLocMessage(context.getLocale(),
                "com.adobe.versioncue.persistence.system_error");
            final Status status = new Status("com.adobe.versioncue.persistence", IStatus.ERROR, IMessageCodes.SystemError.CODE, systemErrorMessage, exception);
            throw new ModelException(status);
        } catch (IOException exception) {
            final String systemErrorMessage = PersistenceComponent.getInstance().getLocMessage(context.getLocale(),
                "com.adobe.versioncue.persistence.system_error");
            final Status status = new Status("com.adobe.versioncue.persistence", IStatus.ERROR, IMessageCodes.SystemError.CODE, systemErrorMessage, exception);
            throw new ModelException(status);
        }
    }

    /**
     * @see com.adobe.versioncue.internal.persistence.backup.BackupFactoryBase#executeServerRestore()
     */
    public void executeServerRestore() {
        // All restore work happens in ServerBackupRestorerMySQL; this method adds no checks or
        // error mapping of its own.
        new ServerBackupRestorerMySQL().restoreBackup();
    }

}
