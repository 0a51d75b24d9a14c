/*
 * Wraps a model backup and its status as a SOAP leaf. accept hands the leaf to the visitor's
 * convertBackup, which reads the backup and status back through the getters.
 */
package com.adobe.versioncue.soap.backup.leaf;

import com.adobe.versioncue.model.backup.IBackup;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;
import com.adobe.versioncue.soap.base.visitor.ISoapVisitor;

import org.eclipse.core.runtime.IProgressMonitor;

public class BackupLeaf
  implements ISoapLeaf
{
  private final IBackup backup;
  private final SoapStatus soapStatus;
  
  public BackupLeaf(IBackup backup, SoapStatus status)
  {
    this.backup = backup;
    this.soapStatus = status;
  }
  
  public SoapStatus getStatus()
  {
    return this.soapStatus;
  }
  
  public Object accept(IProgressMonitor monitor, ISoapVisitor visitor)
  {
    // Only visitors implementing IBackupLeafVisitor work here; any other visitor fails the cast
    // with ClassCastException.
    return ((IBackupLeafVisitor)visitor).convertBackup(monitor, this);
  }
  
  public IBackup getBackup()
  {
    return this.backup;
  }
}
