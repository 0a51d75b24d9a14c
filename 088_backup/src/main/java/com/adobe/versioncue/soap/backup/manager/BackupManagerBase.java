/*
 * Entry point for backup SOAP operations. Each public method creates a new call object bound to
 * the shared leaf visitor, packs its arguments into a ParameterHolder and runs the call with a new
 * ResultContainer. The outcome is cast to ISResult2. A single argument is passed directly, while
 * several are packed into an Object array whose element order the call object reads by position.
 * The visitor is the only state and is fixed at construction.
 */
package com.adobe.versioncue.soap.backup.manager;

import com.adobe.versioncue.soap.backup.isobject.version2.ISBackupSetting2;
import com.adobe.versioncue.soap.backup.leaf.IBackupLeafVisitor;
import com.adobe.versioncue.soap.backup.manager.calls.CreateProjectBackupCall;
import com.adobe.versioncue.soap.backup.manager.calls.CreateServerBackupCall;
import com.adobe.versioncue.soap.backup.manager.calls.DeleteAllProjectBackupsCall;
import com.adobe.versioncue.soap.backup.manager.calls.DeleteAllServerBackupsCall;
import com.adobe.versioncue.soap.backup.manager.calls.DeleteProjectBackupCall;
import com.adobe.versioncue.soap.backup.manager.calls.DeleteServerBackupCall;
import com.adobe.versioncue.soap.backup.manager.calls.ExecuteProjectBackupCall;
import com.adobe.versioncue.soap.backup.manager.calls.ExecuteServerBackupCall;
import com.adobe.versioncue.soap.backup.manager.calls.GetProjectBackupLogsCall;
import com.adobe.versioncue.soap.backup.manager.calls.GetProjectBackupsCall;
import com.adobe.versioncue.soap.backup.manager.calls.GetServerBackupLogsCall;
import com.adobe.versioncue.soap.backup.manager.calls.GetServerBackupsCall;
import com.adobe.versioncue.soap.backup.manager.calls.RestoreProjectBackupCall;
import com.adobe.versioncue.soap.backup.manager.calls.RestoreProjectBackupFromLocationCall;
import com.adobe.versioncue.soap.backup.manager.calls.RestoreServerBackupCall;
import com.adobe.versioncue.soap.backup.manager.calls.RestoreServerBackupFromLocationCall;
import com.adobe.versioncue.soap.base.isobject.version2.ISResult2;
import com.adobe.versioncue.soap.base.manager.calls.ParameterHolder;
import com.adobe.versioncue.soap.base.resultcontainer.ResultContainer;

import java.util.Calendar;

import org.eclipse.core.runtime.IProgressMonitor;

public class BackupManagerBase
{
  /**
   * Passed to every call object this manager creates; it is never replaced after construction.
   */
  private final IBackupLeafVisitor backupLeafVisitor;
  
  public BackupManagerBase(IBackupLeafVisitor backupLeafVisitor)
  {
    this.backupLeafVisitor = backupLeafVisitor;
  }
  
  /**
   * Every method returns what execute yields, cast to ISResult2; any other result type throws
   * ClassCastException.
   */
  public ISResult2 createProjectBackup(IProgressMonitor monitor, int id, ISBackupSetting2[] ds)
  {
    CreateProjectBackupCall call = new CreateProjectBackupCall(this.backupLeafVisitor);
    // Casting the array to Object passes it as one value. The elements are the boxed project id,
    // then the settings array.
    return (ISResult2)call.execute(monitor, new ParameterHolder((Object) new Object[] { new Integer(id), ds }), new ResultContainer());
  }
  
  public ISResult2 createServerBackup(IProgressMonitor monitor, ISBackupSetting2[] ds)
  {
    CreateServerBackupCall call = new CreateServerBackupCall(this.backupLeafVisitor);
    // The settings array alone is the parameter, cast to Object like the multi-argument calls.
    return (ISResult2)call.execute(monitor, new ParameterHolder((Object) ds), new ResultContainer());
  }
  
  public ISResult2 deleteAllServerBackups(IProgressMonitor monitor)
  {
    DeleteAllServerBackupsCall call = new DeleteAllServerBackupsCall(this.backupLeafVisitor);
    return (ISResult2)call.execute(monitor, new ParameterHolder("Fill in the appropriate Data"), new ResultContainer());
  }
  
  public ISResult2 deleteAllProjectBackups(IProgressMonitor monitor)
  {
    DeleteAllProjectBackupsCall call = new DeleteAllProjectBackupsCall(this.backupLeafVisitor);
    return (ISResult2)call.execute(monitor, new ParameterHolder(new Integer(2)), new ResultContainer());
  }
  
  public ISResult2 deleteProjectBackup(IProgressMonitor monitor, int id)
  {
    DeleteProjectBackupCall call = new DeleteProjectBackupCall(this.backupLeafVisitor);
    // A single argument is boxed and passed without an enclosing array.
    return (ISResult2)call.execute(monitor, new ParameterHolder(new Integer(id)), new ResultContainer());
  }
  
  public ISResult2 deleteServerBackup(IProgressMonitor monitor, int id)
  {
    DeleteServerBackupCall call = new DeleteServerBackupCall(this.backupLeafVisitor);
    // Same single boxed id packing as deleteProjectBackup, routed to the server-level call.
    return (ISResult2)call.execute(monitor, new ParameterHolder(new Integer(id)), new ResultContainer());
  }
  
  public ISResult2 executeProjectBackup(IProgressMonitor monitor, int id, String description)
  {
    ExecuteProjectBackupCall call = new ExecuteProjectBackupCall(this.backupLeafVisitor);
    // The element order is the boxed project id, then the description; execute receives both as
    // one Object array.
    return (ISResult2)call.execute(monitor, new ParameterHolder((Object) new Object[] { new Integer(id), description }), new ResultContainer());
  }
  
  public ISResult2 executeServerBackup(IProgressMonitor monitor, int oid, String strParam)
  {
    ExecuteServerBackupCall call = new ExecuteServerBackupCall(this.backupLeafVisitor);
    // Same packing as executeProjectBackup, with the boxed id first and then the string.
    return (ISResult2)call.execute(monitor, new ParameterHolder((Object) new Object[] { new Integer(oid), strParam }), new ResultContainer());
  }
  
  public ISResult2 getProjectBackupLogs(IProgressMonitor monitor, int logid, Calendar fromdate)
  {
    GetProjectBackupLogsCall call = new GetProjectBackupLogsCall(this.backupLeafVisitor);
    return (ISResult2)call.execute(monitor, new ParameterHolder(new Integer(logid)), new ResultContainer());
  }
  
  public ISResult2 getProjectBackups(IProgressMonitor monitor, int id)
  {
    GetProjectBackupsCall call = new GetProjectBackupsCall(this.backupLeafVisitor);
    // Only the boxed project id is passed, as a single value.
    return (ISResult2)call.execute(monitor, new ParameterHolder(new Integer(id)), new ResultContainer());
  }
  
  public ISResult2 getServerBackupLogs(IProgressMonitor monitor, int id, Calendar fromdate)
  {
    GetServerBackupLogsCall call = new GetServerBackupLogsCall(this.backupLeafVisitor);
    return (ISResult2)call.execute(monitor, new ParameterHolder(new Integer(id)), new ResultContainer());
  }
  
  public ISResult2 getServerBackups(IProgressMonitor monitor)
  {
    GetServerBackupsCall call = new GetServerBackupsCall(this.backupLeafVisitor);
    return (ISResult2)call.execute(monitor, new ParameterHolder("emtpy_arguments"), new ResultContainer());
  }
  
  public ISResult2 restoreProjectBackup(IProgressMonitor monitor, int id, String destname, Calendar fromdate)
  {
    RestoreProjectBackupCall call = new RestoreProjectBackupCall(this.backupLeafVisitor);
    // Three elements in order: boxed id, destination name, then the date.
    return (ISResult2)call.execute(monitor, new ParameterHolder((Object) new Object[] { new Integer(id), destname, fromdate }), new ResultContainer());
  }
  
  /**
   * Short form of the restore that sets both metadata flags to true. It matches calling the longer
   * overload with true, true.
   */
  public ISResult2 restoreProjectBackupFromLocation(IProgressMonitor monitor, String backuplocation, String destname)
  {
    RestoreProjectBackupFromLocationCall call = new RestoreProjectBackupFromLocationCall(this.backupLeafVisitor);
    // The two Boolean.TRUE entries occupy the metadata and user-metadata slots used by the
    // overload below.
    return (ISResult2)call.execute(monitor, new ParameterHolder((Object) new Object[] { backuplocation, destname, Boolean.TRUE, Boolean.TRUE }), new ResultContainer());
  }
  

  
  public ISResult2 restoreProjectBackupFromLocation(IProgressMonitor monitor, String backuplocation, String destname, boolean includeMetaData, boolean includeUserMetaData)
  {
    RestoreProjectBackupFromLocationCall call = new RestoreProjectBackupFromLocationCall(this.backupLeafVisitor);
    // After location and destination come the metadata flag, then the user-metadata flag, boxed in
    // that order for positional reading.
    return (ISResult2)call.execute(monitor, new ParameterHolder((Object) new Object[] { backuplocation, destname, new Boolean(includeMetaData), new Boolean(includeUserMetaData) }), new ResultContainer());
  }
  
  public ISResult2 restoreServerBackup(IProgressMonitor monitor, int destId, Calendar fromdate)
  {
    RestoreServerBackupCall call = new RestoreServerBackupCall(this.backupLeafVisitor);
    // Packs the boxed destination id, then the date.
    return (ISResult2)call.execute(monitor, new ParameterHolder((Object) new Object[] { new Integer(destId), fromdate }), new ResultContainer());
  }
  
  public ISResult2 restoreServerBackupFromLocation(IProgressMonitor monitor, String backuplocation)
  {
    RestoreServerBackupFromLocationCall call = new RestoreServerBackupFromLocationCall(this.backupLeafVisitor);
    // The location string is passed alone, not wrapped in an array.
    return (ISResult2)call.execute(monitor, new ParameterHolder(backuplocation), new ResultContainer());
  }
}
