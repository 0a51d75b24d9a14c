/*
 * Builds a version-2 serializable backup execution by copying the global ID, asset and container
 * counts, size in bytes, file name and start and end dates from a model execution, inside one
 * progress-monitor task.
 */
package com.adobe.versioncue.soap.backup.converter;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.backup.IBackupExecution;
import com.adobe.versioncue.soap.backup.leaf.BackupLeafVisitor2;
import com.adobe.versioncue.soap.backup.version2.serialize.SBackupExecution2;

import org.eclipse.core.runtime.IProgressMonitor;

public class SBackupExecution2Converter {

    public SBackupExecution2Converter() {
    }

    public SBackupExecution2 convert(IProgressMonitor aMonitor, IBackupExecution aBackupExecution, BackupLeafVisitor2 aBackupExecutionVisitor) {
        // done() in the finally block closes this task on both the normal and the failure path.
        aMonitor.beginTask(null, 1000);
        try {
            SBackupExecution2 result = new SBackupExecution2();
            result.setId (aBackupExecution.getGlobalID());
            result.setAssetsInBackup (aBackupExecution.getAssetsInBackup());
            result.setContainerInBackup (aBackupExecution.getContainerInBackup());
            result.setBackupSizeInBytes (aBackupExecution.getBackupSizeInBytes());
            result.setBackupFileName (aBackupExecution.getBackupFileName());
            result.setStartDate (aBackupExecution.getStartDate());
            result.setEndDate (aBackupExecution.getEndDate());
            return result;
        } catch (ModelException me) {
            throw new RuntimeException (me);
        } finally {
            aMonitor.done();
        }
    }
}
