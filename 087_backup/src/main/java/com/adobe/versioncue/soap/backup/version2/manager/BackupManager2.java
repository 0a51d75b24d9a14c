/*
 * Exposes backup operations for the version-2 interface: creating, running, listing, reading logs
 * for, restoring and deleting project and server backups. Every public method builds a new
 * BackupManagerBase wired to a new BackupLeafVisitor2, forwards its arguments unchanged, and casts
 * the returned result to SResult2. No state is kept between calls, so the methods need no
 * particular call order and each request gets its own visitor.
 */
package com.adobe.versioncue.soap.backup.version2.manager;

import com.adobe.versioncue.soap.backup.leaf.BackupLeafVisitor2;
import com.adobe.versioncue.soap.backup.manager.BackupManagerBase;
import com.adobe.versioncue.soap.backup.version2.serialize.SBackupSetting2;
import com.adobe.versioncue.soap.base.manager.AbstractSoapManager;
import com.adobe.versioncue.soap.base.version2.serialize.SResult2;

import java.util.Calendar;

import org.eclipse.core.runtime.IProgressMonitor;

public final class BackupManager2 extends AbstractSoapManager {

    /**
     * Creates a new visitor and base manager on each call. The version-2 visitor is the only
     * version-specific piece handed down, and the SResult2 casts in the callers rely on the base
     * manager producing version-2 results with it.
     */
    protected BackupManagerBase getBaseManager() {
        BackupLeafVisitor2 visitor = new BackupLeafVisitor2();
        BackupManagerBase manager = new BackupManagerBase(visitor);
        return manager;
    }

    public SResult2 createProjectBackup(IProgressMonitor aMonitor, int aID, SBackupSetting2[] aSetting) {
        BackupManagerBase baseManager = getBaseManager();
        // The assert runs only when assertions are enabled. getBaseManager here always returns a
        // new object, so it does not fire.
        assert baseManager != null: "baseManager != null";
        // The cast throws ClassCastException if the base manager returns anything other than an
        // SResult2. The settings array is passed through as given, whether null, empty or full.
        return (SResult2) baseManager.createProjectBackup(aMonitor, aID, aSetting);
    }

    public SResult2 createServerBackup(IProgressMonitor aMonitor, SBackupSetting2[] aSetting) {
        BackupManagerBase baseManager = getBaseManager();
        assert baseManager != null: "baseManager != null";
        return (SResult2) baseManager.createServerBackup(aMonitor, aSetting);
    }

    public SResult2 deleteAllServerBackups(IProgressMonitor aMonitor) {
        BackupManagerBase baseManager = getBaseManager();
        assert baseManager != null: "baseManager != null";
        return (SResult2) baseManager.deleteAllServerBackups(aMonitor);
    }

    /**
     * The settings arrive here as a single string rather than the array that createProjectBackup
     * takes. The string is forwarded without any parsing.
     */
    public SResult2 executeProjectBackup(IProgressMonitor aMonitor, int aID, String aSetting) {
        BackupManagerBase baseManager = getBaseManager();
        assert baseManager != null: "baseManager != null";
        return (SResult2) baseManager.executeProjectBackup(aMonitor, aID, aSetting);
    }

    public SResult2 executeServerBackup(IProgressMonitor aMonitor, int aID, String aSetting) {
        BackupManagerBase baseManager = getBaseManager();
        assert baseManager != null: "baseManager != null";
        return (SResult2) baseManager.executeServerBackup(aMonitor, aID, aSetting);
    }

    public SResult2 getProjectBackupLogs(IProgressMonitor aMonitor, int aID, Calendar aTime) {
        BackupManagerBase baseManager = getBaseManager();
        assert baseManager != null: "baseManager != null";
        return (SResult2) baseManager.getProjectBackupLogs(aMonitor, aID, aTime);
    }

    public SResult2 getProjectBackups(IProgressMonitor aMonitor, int aID) {
        BackupManagerBase baseManager = getBaseManager();
        assert baseManager != null: "baseManager != null";
        return (SResult2) baseManager.getProjectBackups(aMonitor, aID);
    }

    public SResult2 getServerBackupLogs(IProgressMonitor aMonitor, int aID, Calendar aTime) {
        BackupManagerBase baseManager = getBaseManager();
        assert baseManager != null: "baseManager != null";
        return (SResult2) baseManager.getServerBackupLogs(aMonitor, aID, aTime);
    }

    public SResult2 getServerBackups(IProgressMonitor aMonitor) {
        BackupManagerBase baseManager = getBaseManager();
        assert baseManager != null: "baseManager != null";
        return (SResult2) baseManager.getServerBackups(aMonitor);
    }

    /**
     * The parameter is spelled java.util.Calendar, but it is the same type as the imported
     * Calendar used elsewhere.
     */
    public SResult2 restoreProjectBackup(IProgressMonitor aMonitor, int aID, String aInfo, java.util.Calendar aCal) {
        BackupManagerBase baseManager = getBaseManager();
        assert baseManager != null: "baseManager != null";
        return (SResult2) baseManager.restoreProjectBackup(aMonitor, aID, aInfo, aCal);
    }

    /**
     * This overload forwards its two booleans straight to the matching base-manager overload and
     * fills in no defaults itself.
     */
    public SResult2 restoreProjectBackupFromLocation(IProgressMonitor aMonitor, String aInfo1, String aInfo2, boolean aVal1, boolean aVal2) {
        BackupManagerBase baseManager = getBaseManager();
        assert baseManager != null: "baseManager != null";
        return (SResult2) baseManager.restoreProjectBackupFromLocation(aMonitor, aInfo1, aInfo2, aVal1, aVal2);
    }

    /**
     * The three-argument form leaves any handling of the omitted flags to the base manager's
     * matching overload.
     */
    public SResult2 restoreProjectBackupFromLocation(IProgressMonitor aMonitor, String aInfo1, String aInfo2) {
        BackupManagerBase baseManager = getBaseManager();
        assert baseManager != null: "baseManager != null";
        return (SResult2) baseManager.restoreProjectBackupFromLocation(aMonitor, aInfo1, aInfo2);
    }
      public SResult2 restoreServerBackup(IProgressMonitor aMonitor, int aID, Calendar aTime) {
          BackupManagerBase baseManager = getBaseManager();
          assert baseManager != null: "baseManager != null";
          return (SResult2) baseManager.restoreServerBackup(aMonitor, aID, aTime);
      }

    /**
     * The URI string is forwarded as is and is not checked or parsed here.
     */
    public SResult2 restoreServerBackupFromLocation(IProgressMonitor aMonitor, String aUri) {
        BackupManagerBase baseManager = getBaseManager();
        assert baseManager != null: "baseManager != null";
        return (SResult2) baseManager.restoreServerBackupFromLocation(aMonitor, aUri);
    }

      public SResult2 deleteServerBackup(IProgressMonitor aMonitor, int aID) {
          BackupManagerBase baseManager = getBaseManager();
          assert baseManager != null: "baseManager != null";
          return (SResult2) baseManager.deleteServerBackup(aMonitor, aID);
      }

      public SResult2 deleteProjectBackup(IProgressMonitor aMonitor, int aID) {
          BackupManagerBase baseManager = getBaseManager();
          assert baseManager != null: "baseManager != null";
          return (SResult2) baseManager.deleteProjectBackup(aMonitor, aID);
      }

      /**
       * Like deleteAllServerBackups, this takes only a monitor, so the base manager alone decides
       * which backups are removed.
       */
      public SResult2 deleteAllProjectBackups(IProgressMonitor aMonitor) {
          BackupManagerBase baseManager = getBaseManager();
          assert baseManager != null: "baseManager != null";
          return (SResult2) baseManager.deleteAllProjectBackups(aMonitor);
      }

}
