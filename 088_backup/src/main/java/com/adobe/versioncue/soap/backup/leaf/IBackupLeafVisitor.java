/*
 * Visitor contract that adds backup and backup-execution conversion to the asset visitor. Leaves
 * double-dispatch to the method matching their type and get back version 2 SOAP objects.
 */
package com.adobe.versioncue.soap.backup.leaf;

import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.backup.isobject.version2.ISBackup2;
import com.adobe.versioncue.soap.backup.isobject.version2.ISBackupExecution2;

import org.eclipse.core.runtime.IProgressMonitor;

public abstract interface IBackupLeafVisitor extends IAssetLeafVisitor
{
  public abstract ISBackup2 convertBackup(IProgressMonitor paramIProgressMonitor, BackupLeaf paramBackupLeaf);
  
  public abstract ISBackupExecution2 convertBackupExecution(IProgressMonitor paramIProgressMonitor, BackupExecutionLeaf paramBackupExecutionLeaf);
}
