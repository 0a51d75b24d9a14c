package com.adobe.versioncue.model.backup;

import com.adobe.versioncue.model.internal.processing.ProcessLog;
import com.melmera.ddc.pdo.PDO;

/**
 * Logfile associated with a backup execution. Derived from {@link ProcessLog}.
 */
public class BackupLog extends ProcessLog implements IBackupLog
{
    public BackupLog(PDO pdo)
    {
        super(pdo);
    }
}
