/*
 * Turns backup and backup-execution leaves into version-2 serializable objects. Each conversion
 * hands field copying to a fresh converter with the caller's monitor. If the leaf carries a
 * SoapStatus, that status then accepts this same visitor, and the ISStatus2 it returns is attached
 * to the result.
 */
package com.adobe.versioncue.soap.backup.leaf;

import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.backup.IBackup;
import com.adobe.versioncue.model.backup.IBackupExecution;
import com.adobe.versioncue.soap.asset.leaf.AssetLeafVisitor2;
import com.adobe.versioncue.soap.backup.converter.SBackup2Converter;
import com.adobe.versioncue.soap.backup.converter.SBackupExecution2Converter;
import com.adobe.versioncue.soap.backup.isobject.version2.ISBackup2;
import com.adobe.versioncue.soap.backup.isobject.version2.ISBackupExecution2;
import com.adobe.versioncue.soap.backup.version2.serialize.SBackup2;
import com.adobe.versioncue.soap.backup.version2.serialize.SBackupExecution2;
import com.adobe.versioncue.soap.base.isobject.version2.ISStatus2;
import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;

import org.eclipse.core.runtime.IProgressMonitor;

public class BackupLeafVisitor2 extends AssetLeafVisitor2 implements IBackupLeafVisitor {
    
    public BackupLeafVisitor2() {
    }
  
    public ISBackup2 convertBackup(IProgressMonitor aMonitor, BackupLeaf aBackupLeaf) {
        IBackup backup = aBackupLeaf.getBackup();
        SBackup2Converter converter = new SBackup2Converter();
        
        // Exceptions from the converter propagate unchanged, and a ModelException arrives already
        // wrapped in a RuntimeException.
        SBackup2 result = converter.convert(aMonitor, backup, this);
        SoapStatus status = aBackupLeaf.getStatus();
        // A leaf without a status yields a result whose status is left unset.
        if (status != null) {
            // The status is converted with a null monitor, so its work is not reported to
            // aMonitor, which the converter has already closed with done().
            ISStatus2 statusResult = (ISStatus2)status.accept(ProgressMonitorFactory.getNullProgressMonitor(), this);
            result.setStatus(statusResult);
        }
        return result;
    }
    
    public ISBackupExecution2 convertBackupExecution(IProgressMonitor aMonitor, BackupExecutionLeaf aBackupExecutionLeaf) {
        IBackupExecution backupExecution = aBackupExecutionLeaf.getExecution();
        SBackupExecution2Converter converter = new SBackupExecution2Converter();
        
        SBackupExecution2 result = converter.convert(aMonitor, backupExecution, this);
        SoapStatus status = aBackupExecutionLeaf.getStatus();
        if (status != null) {
            // The same status handling as convertBackup applies here. The cast to ISStatus2 relies
            // on this visitor returning a version-2 status object.
            ISStatus2 statusResult = (ISStatus2)status.accept(ProgressMonitorFactory.getNullProgressMonitor(), this);
            result.setStatus(statusResult);
        }
        return result;
    }
}
