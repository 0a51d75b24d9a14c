/*
 * Copies a model backup's global ID, comment, name, type, compression and include flags into a new
 * version-2 serializable backup inside one progress-monitor task.
 */
package com.adobe.versioncue.soap.backup.converter;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.backup.IBackup;
import com.adobe.versioncue.soap.backup.leaf.BackupLeafVisitor2;
import com.adobe.versioncue.soap.backup.version2.serialize.SBackup2;

import org.eclipse.core.runtime.IProgressMonitor;

public class SBackup2Converter {

    public SBackup2Converter() {
    }

    public SBackup2 convert(IProgressMonitor aMonitor, IBackup aBackup, BackupLeafVisitor2 aBackupVisitor) {
        // The task gets 1000 units, but none are reported before done() in the finally block ends
        // it, whether the copy succeeds or throws.
        aMonitor.beginTask(null, 1000);
        try {
            SBackup2 result = new SBackup2();
            result.setId (aBackup.getGlobalID());
            result.setComment (aBackup.getComment());
            result.setName (aBackup.getName());
            result.setBackupType (aBackup.getBackupType());
            result.setCompressed (aBackup.getCompressed());
            result.setIncludeContent (aBackup.getIncludeContent());
            result.setIncludeMetadata (aBackup.getIncludeMetadata());
            result.setIncludeRevisions (aBackup.getIncludeRevisions());
            result.setIncludeUser (aBackup.getIncludeUser());
            return result;
        } catch (ModelException me) {
            throw new RuntimeException (me);
        } finally {
            aMonitor.done();
        }
    }
}
