package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDO;

/**
 * Receives the life cycle events of the persistent objects. The entity implementations
 * hand every event on to the instance that {@link HookManager} holds.
 */
public interface IHookManager
{
  /**
   * Called after the object has been created.
   */
  void onCreate(PDO pdo);

  /**
   * Called before the object is deleted. An exception keeps it from being deleted.
   */
  void onDelete(PDO pdo) throws Exception;

  /**
   * Called before the transaction the object is changed in is committed. An exception keeps the
   * transaction from being committed.
   */
  void onPreCommit(PDO pdo, int changeType) throws Exception;

  /**
   * Called after the transaction the object is changed in has been committed.
   */
  void onPostCommit(PDO pdo, int changeType);

  /**
   * Called after the transaction the object is changed in has been rolled back.
   */
  void onRollback(PDO pdo, int changeType);
}
