/*
 * Builds a version 3 SOAP record of one backup run from a model backup execution. It copies the
 * id, asset and container counts, size in bytes, file name, and start and end dates.
 */
package com.adobe.versioncue.soap.backup.converter;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.backup.IBackupExecution;
import com.adobe.versioncue.soap.backup.leaf.BackupLeafVisitor3;
import com.adobe.versioncue.soap.backup.version3.serialize.SBackupExecution3;

import org.eclipse.core.runtime.IProgressMonitor;

public class SBackupExecution3Converter {
    public SBackupExecution3 convert(IProgressMonitor monitor, IBackupExecution execution, BackupLeafVisitor3 visitor) {
        // Starting the task here pairs with monitor.done() in the finally block, so the monitor is
        // closed even when a getter fails.
        monitor.beginTask(null, 1000);
        try {
            SBackupExecution3 sexec = new SBackupExecution3();
            sexec.setId(execution.getGlobalID());
            sexec.setAssetsInBackup(execution.getAssetsInBackup());
            sexec.setContainerInBackup(execution.getContainerInBackup());
            sexec.setBackupSizeInBytes(execution.getBackupSizeInBytes());
            sexec.setBackupFileName(execution.getBackupFileName());
            sexec.setStartDate(execution.getStartDate());
            sexec.setEndDate(execution.getEndDate());
            return sexec;
        } catch (ModelException ex) {
            // A ModelException from any getter is rethrown unchecked with the original as its
            // cause; no partial record is returned.
            throw new RuntimeException(ex);
        } finally {
            monitor.done();
        }
    }
}
