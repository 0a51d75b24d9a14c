/*
 * Creates and finds backup execution records. create unwraps the owner and the backup log into
 * their persistence objects through WrapManager. It then links them to a new execution record,
 * stamps the start time and returns the wrapped model. The finders look a record up by its primary
 * key, turning a missing record into null.
 */
package com.adobe.versioncue.internal.persistence.backup;

import com.adobe.versioncue.edgextend.BHAbstractProcessLog;
import com.adobe.versioncue.edgextend.BHBackupExecution;
import com.adobe.versioncue.edgextend.BHBackupExecutionHome;
import com.adobe.versioncue.edgextend.BHBackupExecutionKey;
import com.adobe.versioncue.edgextend.BHUser;
import com.adobe.versioncue.internal.persistence.SequenceManager;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.backup.BackupExecutionFactory;
import com.adobe.versioncue.model.backup.IBackupExecution;
import com.adobe.versioncue.model.backup.IBackupLog;
import com.adobe.versioncue.model.internal.ConversionManager;
import com.adobe.versioncue.model.internal.WrapManager;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOObjectNotFoundException;

import java.math.BigDecimal;
import java.util.Date;

public class BackupExecutionFactoryImpl implements BackupExecutionFactory.IFactory
{
  /**
   * The new record gets a fresh id from SequenceManager and fixed initial values: -1, false as a
   * short, empty strings, two zeros and a zero BigDecimal. Only owner is asserted; backuplog is
   * passed to unwrapObject without a check.
   */
  public IBackupExecution create(IUser owner, IBackupLog backuplog) throws ModelException
  {
    assert owner != null : "owner != null";
    try
    {
      BHUser ownerPdo = (BHUser) WrapManager.getInstance().unwrapObject(owner);
      BHAbstractProcessLog backupLogPdo = (BHAbstractProcessLog) WrapManager.getInstance()
        .unwrapObject(backuplog);
      // create backup execution PDO
      final BHBackupExecution pdo = BHBackupExecutionHome.getInstance().create(
        SequenceManager.getInstance().createBackupExecutionId(),
        -1,
        ConversionManager.getInstance().booleanValueToShortValue(false),
        "",
        0,
        0,
        "",
        new BigDecimal(0));
      pdo.setOwner(ownerPdo);
      pdo.setProcessLog(backupLogPdo);
      // The start date is the system clock at the moment of this call, set after both links.
      pdo.setStartDate(new Date(System.currentTimeMillis()));
      return (IBackupExecution) WrapManager.getInstance().wrapObject(pdo);
    }
    catch (final PDOException exc)
    {
      throw ModelException.wrap(exc);
    }
  }

  /**
   * Matches on the example's id alone; every other field of the example is ignored, and a missing
   * record yields null through findById.
   */
  public IBackupExecution findByExample(IBackupExecution backupExecution) throws ModelException
  {
    return findById(backupExecution.getId());
  }

  /**
   * A PDOObjectNotFoundException for the key is turned into a null result, while any other
   * persistence failure is rethrown as ModelException.
   */
  public IBackupExecution findById(Integer id) throws ModelException
  {
    assert id != null : "id != null";

    try
    {
      final BHBackupExecutionKey key = new BHBackupExecutionKey(id);
      final BHBackupExecution pdo = BHBackupExecutionHome.getInstance().findByPrimaryKey(key);
      return (IBackupExecution) WrapManager.getInstance().wrapObject(pdo);
    }
    catch (final PDOObjectNotFoundException exc)
    {
      return null;
    }
    catch (final PDOException exc)
    {
      throw ModelException.wrap(exc);
    }
  }
}
