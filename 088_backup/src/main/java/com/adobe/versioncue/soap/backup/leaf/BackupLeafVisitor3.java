/*
 * Version 3 visitor that turns backup and backup-execution leaves into serializable SOAP objects,
 * extending AssetLeafVisitor3. Each method converts the model object with a new converter, using
 * the caller's monitor. It then attaches the leaf's status, converted by visiting it with this
 * same visitor.
 */
package com.adobe.versioncue.soap.backup.leaf;

import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.backup.IBackup;
import com.adobe.versioncue.model.backup.IBackupExecution;
import com.adobe.versioncue.soap.asset.leaf.AssetLeafVisitor3;
import com.adobe.versioncue.soap.backup.converter.SBackup3Converter;
import com.adobe.versioncue.soap.backup.converter.SBackupExecution3Converter;
import com.adobe.versioncue.soap.backup.isobject.version2.ISBackup2;
import com.adobe.versioncue.soap.backup.isobject.version2.ISBackupExecution2;
import com.adobe.versioncue.soap.backup.version3.serialize.SBackup3;
import com.adobe.versioncue.soap.backup.version3.serialize.SBackupExecution3;
import com.adobe.versioncue.soap.base.isobject.version2.ISStatus2;
import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 *
 * processes ISoapLeaf elements that are Version 3 SOAP call specific.
 */
public class BackupLeafVisitor3 extends AssetLeafVisitor3 implements IBackupLeafVisitor {
    public ISBackup2 convertBackup(IProgressMonitor monitor, BackupLeaf leaf) {
        IBackup backup = leaf.getBackup();
        // The converter may throw a RuntimeException wrapping a ModelException, which propagates
        // out of this method.
        SBackup3 isbackup = new SBackup3Converter().convert(monitor, backup, this);
        SoapStatus status = leaf.getStatus();
        // A null status leaves the result's status unset. Otherwise the status is visited with a
        // null progress monitor, so its conversion reports no progress, and the result is cast to
        // ISStatus2.
        if (status != null) {
            isbackup.setStatus((ISStatus2) status.accept(ProgressMonitorFactory.getNullProgressMonitor(), this));
        }
        return isbackup;
    }

    public ISBackupExecution2 convertBackupExecution(IProgressMonitor monitor, BackupExecutionLeaf leaf) {
        IBackupExecution execution = leaf.getExecution();
        SBackupExecution3 isexec = new SBackupExecution3Converter().convert(monitor, execution, this);
        SoapStatus status = leaf.getStatus();
        // Same status handling as convertBackup.
        if (status != null) {
            isexec.setStatus((ISStatus2) status.accept(ProgressMonitorFactory.getNullProgressMonitor(), this));
        }
        return isexec;
    }
}
