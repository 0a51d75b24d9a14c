/*
 * Copies the fields of a model backup into a new version 3 SOAP backup object. A checked model
 * exception becomes an unchecked one, and the progress monitor is closed on every path.
 */
package com.adobe.versioncue.soap.backup.converter;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.backup.IBackup;
import com.adobe.versioncue.soap.backup.leaf.BackupLeafVisitor3;
import com.adobe.versioncue.soap.backup.version3.serialize.SBackup3;

import org.eclipse.core.runtime.IProgressMonitor;

public class SBackup3Converter {
    public SBackup3 convert(IProgressMonitor monitor, IBackup backup, BackupLeafVisitor3 visitor) {
        // The task started here is paired with monitor.done() in the finally block, so the monitor
        // ends whether the copy succeeds or a getter throws.
        monitor.beginTask(null, 1000);
        try {
            SBackup3 sbackup = new SBackup3();
            sbackup.setId(backup.getGlobalID());
            sbackup.setComment(backup.getComment());
            sbackup.setName(backup.getName());
            sbackup.setBackupType(backup.getBackupType());
            sbackup.setCompressed(backup.getCompressed());
            sbackup.setIncludeContent(backup.getIncludeContent());
            sbackup.setIncludeMetadata(backup.getIncludeMetadata());
            sbackup.setIncludeRevisions(backup.getIncludeRevisions());
            sbackup.setIncludeUser(backup.getIncludeUser());
            return sbackup;
        } catch (ModelException ex) {
            // A ModelException from any getter aborts the conversion. The caller gets a
            // RuntimeException with the original as its cause, never a partly filled object.
            throw new RuntimeException(ex);
        } finally {
            monitor.done();
        }
    }
}
