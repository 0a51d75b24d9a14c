package com.adobe.versioncue.model.backup;

import com.adobe.versioncue.model.processing.IProcessLog;

/**
 * The log of a backup run.
 */
public interface IBackupLog extends IProcessLog
{
}
