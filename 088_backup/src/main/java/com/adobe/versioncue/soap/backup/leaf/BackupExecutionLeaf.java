/*
 * Holds a backup execution and its status so a SOAP visitor can turn it into a version 2 execution
 * object. accept double-dispatches to the visitor's convertBackupExecution, which reads both
 * values back through the getters.
 */
package com.adobe.versioncue.soap.backup.leaf;

import com.adobe.versioncue.model.backup.IBackupExecution;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;
import com.adobe.versioncue.soap.base.visitor.ISoapVisitor;

import org.eclipse.core.runtime.IProgressMonitor;

public class BackupExecutionLeaf
  implements ISoapLeaf {
    private final IBackupExecution execution;
    private final SoapStatus soapStatus;

    public BackupExecutionLeaf(IBackupExecution execution, SoapStatus status)
    {
      this.execution = execution;
      this.soapStatus = status;
    }

    public SoapStatus getStatus() {
      return this.soapStatus;
    }

    public Object accept(IProgressMonitor monitor, ISoapVisitor visitor) {
      // The visitor is cast to IBackupLeafVisitor, so passing any other ISoapVisitor throws
      // ClassCastException.
      return ((IBackupLeafVisitor)visitor).convertBackupExecution(monitor, this);
    }

    public IBackupExecution getExecution() {
      return this.execution;
    }
}
