/*
 * Wraps a native persistent object that holds one lock record, and exposes its attributes, its two
 * related objects and a bulk state transfer through typed getters and setters. Each public
 * accessor first reports the access for cache clearing. It then holds a connection from
 * ConnectionFactoryHolder for the length of the call and delegates to an underscore-prefixed twin,
 * which does the actual read or write on the inherited m_nativeObj. The twins first run
 * verifyInit, which fails with IllegalStateException until the BHLockMDO metadata is initialized,
 * and they refuse to work once m_nativeObj is null. Lifecycle callbacks go to the HookManager
 * singleton, and cache-clearing registration goes through the BHLockHomeImpl behind BHLockHome.
 * setState applies a BHLockState snapshot in one native call, after checking its primary key and
 * generation against the current values.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHLockMDO;
import com.adobe.versioncue.edgextend.internal.PDOConverter;
import com.melmera.container.internal.NativeAttrNode;
import com.melmera.container.internal.NativePObject;
import com.melmera.ddc.bootstrap.DDCServiceMgr;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOImpl;
import com.melmera.ddc.ra.ConnectionFactoryHolder;
import com.melmera.ddc.state.EntityState;
import com.melmera.ddc.state.StateUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

/**
 * The class declares no fields of its own, so no attribute value is cached here; every read and
 * write goes straight to the native object.
 */
public class BHLockImpl extends PDOImpl implements BHLock
{
/**
 * Forwards the creation callback to the shared HookManager with this object; the other callbacks
 * do the same and pass the commit type ctype through unchanged where they receive one.
 */
public void onCreate()
  {
      HookManager.getInstance().onCreate(this);
  }
/**
 * onDelete and onPreCommit declare throws Exception, so a hook failure there propagates to whoever
 * invoked the callback; onCreate, onPostCommit and onRollback declare no checked exceptions.
 */
public void onDelete() throws Exception
  {
      HookManager.getInstance().onDelete(this);
  }
public void onPreCommit(int ctype) throws Exception
  {
      HookManager.getInstance().onPreCommit(this,ctype);
  }
public void onPostCommit(int ctype)
  {
      HookManager.getInstance().onPostCommit(this,ctype);
  }
public void onRollback(int ctype)
  {
      HookManager.getInstance().onRollback(this,ctype);
  }

  /**
   * Delegates entirely to PDOImpl; the underscore accessors below throw "Object is no longer
   * valid" whenever m_nativeObj is null.
   */
  public  BHLockImpl()
  {
      super();
  }

  /**
   * Hands the given native object to PDOImpl; all accessors here read and write through the
   * inherited m_nativeObj.
   */
  public BHLockImpl(NativePObject nativeObj)
  {
      super(nativeObj);
  }

  /**
   * Shows the pattern that every public attribute, relation and state accessor in this class
   * repeats: report the access, hold a connection for the call, delegate to the underscore twin,
   * and close the connection in finally.
   */
  public int getId() throws PDOException
  {
      java.lang.Object conn = null;
      
      try
      {
          // Runs before the connection is taken; onAccess swallows its own exceptions, so it
          // cannot stop the call.
          onAccess();
          // The connection is not passed to _getId; it is only held while the delegated call runs.
          // If getConnection throws, conn stays null and the finally block passes null to
          // closeConnection.
          conn = ConnectionFactoryHolder.getConnection();
          return _getId();
      }
      catch (RuntimeException re)
      {
          // PDOException must be unchecked, because toString calls these getters without declaring
          // it; so PDOException, and the IllegalStateException from verifyInit, leave through this
          // branch unchanged.
          throw re;
      }
      catch (Exception e)
      {
          // Only checked exceptions reach this branch, and each is wrapped once in a PDOException.
          throw new PDOException(e);
      }
      finally
      {
          // Runs on every exit path, including the rethrows above, so the connection is released
          // even when the read fails.
          ConnectionFactoryHolder.closeConnection(conn);
      }
  }

  /**
   * Does the read without an access report or connection handling; methods that have already done
   * those steps, such as _setState, call this twin directly.
   */
  public int _getId() throws PDOException
  {
      // Fails with IllegalStateException before any native access while the metadata is not
      // initialized.
      verifyInit();

      // The check comes after verifyInit, so a metadata error takes precedence over an invalid
      // object.
      if (m_nativeObj == null)
      {
          throw new PDOException("Object is no longer valid");
      }

      try
      {
          // Read as a primitive with no getNull check, unlike the nullable attributes further
          // down.
          return m_nativeObj.getInt(BHLockMDO.m_id);
      }
      catch (RuntimeException re)
      {
          throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      }
  }

  /**
   * Same public wrapper pattern as getId; the result may be null.
   */
  public Integer getAssetId() throws PDOException
  {
      java.lang.Object conn = null;
      
      try
      {
          onAccess();
          conn = ConnectionFactoryHolder.getConnection();
          return _getAssetId();
      }
      catch (RuntimeException re)
      {
          throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      }
      finally
      {
          ConnectionFactoryHolder.closeConnection(conn);
      }
  }

  /**
   * Nullable integer attribute, returned boxed so that a stored null can reach the caller.
   */
  public Integer _getAssetId() throws PDOException
  {
      verifyInit();

      if (m_nativeObj == null)
      {
          throw new PDOException("Object is no longer valid");
      }

      try
      {
          // getInt returns a primitive int, which cannot carry null, so the null flag is read
          // first and mapped to a Java null.
          if (m_nativeObj.getNull(BHLockMDO.m_assetId))
          {
          	return null;
          }
          // Boxes the stored int; this class has no setter for assetId, and _setState does not
          // copy it.
          return new Integer(m_nativeObj.getInt(BHLockMDO.m_assetId));
      }
      catch (RuntimeException re)
      {
          throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      }
  }

  /**
   * Public wrapper for _getAssetUrl; a stored null comes back as null.
   */
  public String getAssetUrl() throws PDOException
  {
      java.lang.Object conn = null;
      
      try
      {
          onAccess();
          conn = ConnectionFactoryHolder.getConnection();
          return _getAssetUrl();
      }
      catch (RuntimeException re)
      {
          throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      }
      finally
      {
          ConnectionFactoryHolder.closeConnection(conn);
      }
  }

  /**
   * Nullable string attribute; the null flag is tested before getString.
   */
  public String _getAssetUrl() throws PDOException
  {
      verifyInit();

      if (m_nativeObj == null)
      {
          throw new PDOException("Object is no longer valid");
      }

      try
      {
          if (m_nativeObj.getNull(BHLockMDO.m_assetUrl))
          {
          	return null;
          }
          return m_nativeObj.getString(BHLockMDO.m_assetUrl);
      }
      catch (RuntimeException re)
      {
          throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      }
  }

  /**
   * Public wrapper for _setAssetUrl; null is accepted and stored as a null value.
   */
  public void setAssetUrl(String resultAssetUrl) throws PDOException
  {
      java.lang.Object conn = null;
      
      try
      {
          onAccess();
          conn = ConnectionFactoryHolder.getConnection();
          _setAssetUrl(resultAssetUrl);
      }
      catch (RuntimeException re)
      {
          throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      }
      finally
      {
          ConnectionFactoryHolder.closeConnection(conn);
      }
  }

  /**
   * Writes the asset URL, or a null value when given null.
   */
  public void _setAssetUrl(String resultAssetUrl) throws PDOException
  {
      verifyInit();

      if (m_nativeObj == null)
      {
          throw new PDOException("Object is no longer valid");
      }

      try
      {
          // A null argument clears the attribute through setNull and returns early, so setString
          // only ever receives a non-null string.
          if (resultAssetUrl == null)
          {
          	m_nativeObj.setNull(BHLockMDO.m_assetUrl);
          	return;
          }
          m_nativeObj.setString(BHLockMDO.m_assetUrl, resultAssetUrl);
      }
      catch (RuntimeException re)
      {
          throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      }
  }

  /**
   * Public wrapper for _getOwnerId.
   */
  public int getOwnerId() throws PDOException
  {
      java.lang.Object conn = null;
      
      try
      {
          onAccess();
          conn = ConnectionFactoryHolder.getConnection();
          return _getOwnerId();
      }
      catch (RuntimeException re)
      {
          throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      }
      finally
      {
          ConnectionFactoryHolder.closeConnection(conn);
      }
  }

  /**
   * Read-only here: the class has no setter for ownerId, and _setState does not copy it.
   */
  public int _getOwnerId() throws PDOException
  {
      verifyInit();

      if (m_nativeObj == null)
      {
          throw new PDOException("Object is no longer valid");
      }

      try
      {
          // Primitive read with no null test, like id and depth.
          return m_nativeObj.getInt(BHLockMDO.m_ownerId);
      }
      catch (RuntimeException re)
      {
          throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      }
  }

  /**
   * Public wrapper for _getDepth.
   */
  public int getDepth() throws PDOException
  {
      java.lang.Object conn = null;
      
      try
      {
          onAccess();
          conn = ConnectionFactoryHolder.getConnection();
          return _getDepth();
      }
      catch (RuntimeException re)
      {
          throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      }
      finally
      {
          ConnectionFactoryHolder.closeConnection(conn);
      }
  }

  /**
   * Primitive read of depth with no null test.
   */
  public int _getDepth() throws PDOException
  {
      verifyInit();

      if (m_nativeObj == null)
      {
          throw new PDOException("Object is no longer valid");
      }

      try
      {
          return m_nativeObj.getInt(BHLockMDO.m_depth);
      }
      catch (RuntimeException re)
      {
          throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      }
  }

  /**
   * Takes a primitive int, so this setter cannot store a null depth.
   */
  public void setDepth(int resultDepth) throws PDOException
  {
      java.lang.Object conn = null;
      
      try
      {
          onAccess();
          conn = ConnectionFactoryHolder.getConnection();
          _setDepth(resultDepth);
      }
      catch (RuntimeException re)
      {
          throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      }
      finally
      {
          ConnectionFactoryHolder.closeConnection(conn);
      }
  }

  /**
   * Plain primitive write; no range check is made here.
   */
  public void _setDepth(int resultDepth) throws PDOException
  {
      verifyInit();

      if (m_nativeObj == null)
      {
          throw new PDOException("Object is no longer valid");
      }

      try
      {
          m_nativeObj.setInt(BHLockMDO.m_depth, resultDepth);
      }
      catch (RuntimeException re)
      {
          throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      }
  }

  /**
   * Public wrapper for _getScope.
   */
  public int getScope() throws PDOException
  {
      java.lang.Object conn = null;
      
      try
      {
          onAccess();
          conn = ConnectionFactoryHolder.getConnection();
          return _getScope();
      }
      catch (RuntimeException re)
      {
          throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      }
      finally
      {
          ConnectionFactoryHolder.closeConnection(conn);
      }
  }

  /**
   * Primitive read of scope with no null test.
   */
  public int _getScope() throws PDOException
  {
      verifyInit();

      if (m_nativeObj == null)
      {
          throw new PDOException("Object is no longer valid");
      }

      try
      {
          return m_nativeObj.getInt(BHLockMDO.m_scope);
      }
      catch (RuntimeException re)
      {
          throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      }
  }

  /**
   * Takes a primitive int, so this setter cannot store a null scope.
   */
  public void setScope(int resultScope) throws PDOException
  {
      java.lang.Object conn = null;
      
      try
      {
          onAccess();
          conn = ConnectionFactoryHolder.getConnection();
          _setScope(resultScope);
      }
      catch (RuntimeException re)
      {
          throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      }
      finally
      {
          ConnectionFactoryHolder.closeConnection(conn);
      }
  }

  /**
   * Plain primitive write; no range check is made here.
   */
  public void _setScope(int resultScope) throws PDOException
  {
      verifyInit();

      if (m_nativeObj == null)
      {
          throw new PDOException("Object is no longer valid");
      }

      try
      {
          m_nativeObj.setInt(BHLockMDO.m_scope, resultScope);
      }
      catch (RuntimeException re)
      {
          throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      }
  }

  /**
   * Public wrapper for _getTimeout.
   */
  public BigDecimal getTimeout() throws PDOException
  {
      java.lang.Object conn = null;
      
      try
      {
          onAccess();
          conn = ConnectionFactoryHolder.getConnection();
          return _getTimeout();
      }
      catch (RuntimeException re)
      {
          throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      }
      finally
      {
          ConnectionFactoryHolder.closeConnection(conn);
      }
  }

  /**
   * Returns getDecimal's result directly, without a getNull check.
   */
  public BigDecimal _getTimeout() throws PDOException
  {
      verifyInit();

      if (m_nativeObj == null)
      {
          throw new PDOException("Object is no longer valid");
      }

      try
      {
          return m_nativeObj.getDecimal(BHLockMDO.m_timeout);
      }
      catch (RuntimeException re)
      {
          throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      }
  }

  /**
   * Public wrapper for _setTimeout; a null argument is rejected, not stored.
   */
  public void setTimeout(BigDecimal resultTimeout) throws PDOException
  {
      java.lang.Object conn = null;
      
      try
      {
          onAccess();
          conn = ConnectionFactoryHolder.getConnection();
          _setTimeout(resultTimeout);
      }
      catch (RuntimeException re)
      {
          throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      }
      finally
      {
          ConnectionFactoryHolder.closeConnection(conn);
      }
  }

  /**
   * Writes the decimal timeout after refusing null.
   */
  public void _setTimeout(BigDecimal resultTimeout) throws PDOException
  {
      verifyInit();

      if (m_nativeObj == null)
      {
          throw new PDOException("Object is no longer valid");
      }

      try
      {
          // timeout is the only attribute whose setter rejects null instead of storing a null
          // value. The PDOException is unchecked, so it leaves unwrapped through the
          // RuntimeException branch below.
          if (resultTimeout == null)
          {
          	throw new PDOException("Null attribute parameter.");
          }
          m_nativeObj.setDecimal(BHLockMDO.m_timeout, resultTimeout);
      }
      catch (RuntimeException re)
      {
          throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      }
  }

  /**
   * Public wrapper for _getTimeoutAbs; the result may be null.
   */
  public Date getTimeoutAbs() throws PDOException
  {
      java.lang.Object conn = null;
      
      try
      {
          onAccess();
          conn = ConnectionFactoryHolder.getConnection();
          return _getTimeoutAbs();
      }
      catch (RuntimeException re)
      {
          throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      }
      finally
      {
          ConnectionFactoryHolder.closeConnection(conn);
      }
  }

  /**
   * Nullable date attribute read through getTime.
   */
  public Date _getTimeoutAbs() throws PDOException
  {
      verifyInit();

      if (m_nativeObj == null)
      {
          throw new PDOException("Object is no longer valid");
      }

      try
      {
          // A stored null is returned as null before getTime is called.
          if (m_nativeObj.getNull(BHLockMDO.m_timeoutAbs))
          {
          	return null;
          }
          return m_nativeObj.getTime(BHLockMDO.m_timeoutAbs);
      }
      catch (RuntimeException re)
      {
          throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      }
  }

  /**
   * Public wrapper for _setTimeoutAbs; null clears the value.
   */
  public void setTimeoutAbs(Date resultTimeoutAbs) throws PDOException
  {
      java.lang.Object conn = null;
      
      try
      {
          onAccess();
          conn = ConnectionFactoryHolder.getConnection();
          _setTimeoutAbs(resultTimeoutAbs);
      }
      catch (RuntimeException re)
      {
          throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      }
      finally
      {
          ConnectionFactoryHolder.closeConnection(conn);
      }
  }

  /**
   * Writes the date, or a null value when given null.
   */
  public void _setTimeoutAbs(Date resultTimeoutAbs) throws PDOException
  {
      verifyInit();

      if (m_nativeObj == null)
      {
          throw new PDOException("Object is no longer valid");
      }

      try
      {
          // Null maps to setNull and an early return, so setTime only receives a non-null Date.
          if (resultTimeoutAbs == null)
          {
          	m_nativeObj.setNull(BHLockMDO.m_timeoutAbs);
          	return;
          }
          m_nativeObj.setTime(BHLockMDO.m_timeoutAbs, resultTimeoutAbs);
      }
      catch (RuntimeException re)
      {
          throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      }
  }

  /**
   * Public wrapper for _getIdentification; the result may be null.
   */
  public String getIdentification() throws PDOException
  {
      java.lang.Object conn = null;
      
      try
      {
          onAccess();
          conn = ConnectionFactoryHolder.getConnection();
          return _getIdentification();
      }
      catch (RuntimeException re)
      {
          throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      }
      finally
      {
          ConnectionFactoryHolder.closeConnection(conn);
      }
  }

  /**
   * Nullable string read, with the same getNull-first order as assetUrl.
   */
  public String _getIdentification() throws PDOException
  {
      verifyInit();

      if (m_nativeObj == null)
      {
          throw new PDOException("Object is no longer valid");
      }

      try
      {
          if (m_nativeObj.getNull(BHLockMDO.m_identification))
          {
          	return null;
          }
          return m_nativeObj.getString(BHLockMDO.m_identification);
      }
      catch (RuntimeException re)
      {
          throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      }
  }

  /**
   * Public wrapper for _setIdentification; null clears the value.
   */
  public void setIdentification(String resultIdentification) throws PDOException
  {
      java.lang.Object conn = null;
      
      try
      {
          onAccess();
          conn = ConnectionFactoryHolder.getConnection();
          _setIdentification(resultIdentification);
      }
      catch (RuntimeException re)
      {
          throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      }
      finally
      {
          ConnectionFactoryHolder.closeConnection(conn);
      }
  }

  /**
   * Null maps to setNull; any other string is stored as given.
   */
  public void _setIdentification(String resultIdentification) throws PDOException
  {
      verifyInit();

      if (m_nativeObj == null)
      {
          throw new PDOException("Object is no longer valid");
      }

      try
      {
          if (resultIdentification == null)
          {
          	m_nativeObj.setNull(BHLockMDO.m_identification);
          	return;
          }
          m_nativeObj.setString(BHLockMDO.m_identification, resultIdentification);
      }
      catch (RuntimeException re)
      {
          throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      }
  }

  /**
   * Public wrapper for _getOwnerComment; the result may be null.
   */
  public String getOwnerComment() throws PDOException
  {
      java.lang.Object conn = null;
      
      try
      {
          onAccess();
          conn = ConnectionFactoryHolder.getConnection();
          return _getOwnerComment();
      }
      catch (RuntimeException re)
      {
          throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      }
      finally
      {
          ConnectionFactoryHolder.closeConnection(conn);
      }
  }

  /**
   * Nullable string read, with the same getNull-first order as assetUrl.
   */
  public String _getOwnerComment() throws PDOException
  {
      verifyInit();

      if (m_nativeObj == null)
      {
          throw new PDOException("Object is no longer valid");
      }

      try
      {
          if (m_nativeObj.getNull(BHLockMDO.m_ownerComment))
          {
          	return null;
          }
          return m_nativeObj.getString(BHLockMDO.m_ownerComment);
      }
      catch (RuntimeException re)
      {
          throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      }
  }

  /**
   * Public wrapper for _setOwnerComment; null clears the value.
   */
  public void setOwnerComment(String resultOwnerComment) throws PDOException
  {
      java.lang.Object conn = null;
      
      try
      {
          onAccess();
          conn = ConnectionFactoryHolder.getConnection();
          _setOwnerComment(resultOwnerComment);
      }
      catch (RuntimeException re)
      {
          throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      }
      finally
      {
          ConnectionFactoryHolder.closeConnection(conn);
      }
  }

  /**
   * Null maps to setNull; any other string is stored as given.
   */
  public void _setOwnerComment(String resultOwnerComment) throws PDOException
  {
      verifyInit();

      if (m_nativeObj == null)
      {
          throw new PDOException("Object is no longer valid");
      }

      try
      {
          if (resultOwnerComment == null)
          {
          	m_nativeObj.setNull(BHLockMDO.m_ownerComment);
          	return;
          }
          m_nativeObj.setString(BHLockMDO.m_ownerComment, resultOwnerComment);
      }
      catch (RuntimeException re)
      {
          throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      }
  }

  /**
   * Public wrapper for _getAssetURLHash; the result may be null.
   */
  public String getAssetURLHash() throws PDOException
  {
      java.lang.Object conn = null;
      
      try
      {
          onAccess();
          conn = ConnectionFactoryHolder.getConnection();
          return _getAssetURLHash();
      }
      catch (RuntimeException re)
      {
          throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      }
      finally
      {
          ConnectionFactoryHolder.closeConnection(conn);
      }
  }

  /**
   * Nullable string read; no hash is computed here, the stored string is returned as is.
   */
  public String _getAssetURLHash() throws PDOException
  {
      verifyInit();

      if (m_nativeObj == null)
      {
          throw new PDOException("Object is no longer valid");
      }

      try
      {
          if (m_nativeObj.getNull(BHLockMDO.m_assetURLHash))
          {
          	return null;
          }
          return m_nativeObj.getString(BHLockMDO.m_assetURLHash);
      }
      catch (RuntimeException re)
      {
          throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      }
  }

  /**
   * Public wrapper for _setAssetURLHash; null clears the value.
   */
  public void setAssetURLHash(String resultAssetURLHash) throws PDOException
  {
      java.lang.Object conn = null;
      
      try
      {
          onAccess();
          conn = ConnectionFactoryHolder.getConnection();
          _setAssetURLHash(resultAssetURLHash);
      }
      catch (RuntimeException re)
      {
          throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      }
      finally
      {
          ConnectionFactoryHolder.closeConnection(conn);
      }
  }

  /**
   * Stores the given string unchanged; it is not derived from assetUrl in this class.
   */
  public void _setAssetURLHash(String resultAssetURLHash) throws PDOException
  {
      verifyInit();

      if (m_nativeObj == null)
      {
          throw new PDOException("Object is no longer valid");
      }

      try
      {
          if (resultAssetURLHash == null)
          {
          	m_nativeObj.setNull(BHLockMDO.m_assetURLHash);
          	return;
          }
          m_nativeObj.setString(BHLockMDO.m_assetURLHash, resultAssetURLHash);
      }
      catch (RuntimeException re)
      {
          throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      }
  }

  /**
   * Public wrapper for _getMd5sum; the result may be null.
   */
  public String getMd5sum() throws PDOException
  {
      java.lang.Object conn = null;
      
      try
      {
          onAccess();
          conn = ConnectionFactoryHolder.getConnection();
          return _getMd5sum();
      }
      catch (RuntimeException re)
      {
          throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      }
      finally
      {
          ConnectionFactoryHolder.closeConnection(conn);
      }
  }

  /**
   * Nullable string read; the stored value is returned without any checksum work here.
   */
  public String _getMd5sum() throws PDOException
  {
      verifyInit();

      if (m_nativeObj == null)
      {
          throw new PDOException("Object is no longer valid");
      }

      try
      {
          if (m_nativeObj.getNull(BHLockMDO.m_md5sum))
          {
          	return null;
          }
          return m_nativeObj.getString(BHLockMDO.m_md5sum);
      }
      catch (RuntimeException re)
      {
          throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      }
  }

  /**
   * Public wrapper for _setMd5sum; null clears the value.
   */
  public void setMd5sum(String resultMd5sum) throws PDOException
  {
      java.lang.Object conn = null;
      
      try
      {
          onAccess();
          conn = ConnectionFactoryHolder.getConnection();
          _setMd5sum(resultMd5sum);
      }
      catch (RuntimeException re)
      {
          throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      }
      finally
      {
          ConnectionFactoryHolder.closeConnection(conn);
      }
  }

  /**
   * Stores the given string unchanged, or a null value for null.
   */
  public void _setMd5sum(String resultMd5sum) throws PDOException
  {
      verifyInit();

      if (m_nativeObj == null)
      {
          throw new PDOException("Object is no longer valid");
      }

      try
      {
          if (resultMd5sum == null)
          {
          	m_nativeObj.setNull(BHLockMDO.m_md5sum);
          	return;
          }
          m_nativeObj.setString(BHLockMDO.m_md5sum, resultMd5sum);
      }
      catch (RuntimeException re)
      {
          throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      }
  }

  /**
   * Public wrapper for _getGeneration.
   */
  public int getGeneration() throws PDOException
  {
      java.lang.Object conn = null;
      
      try
      {
          onAccess();
          conn = ConnectionFactoryHolder.getConnection();
          return _getGeneration();
      }
      catch (RuntimeException re)
      {
          throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      }
      finally
      {
          ConnectionFactoryHolder.closeConnection(conn);
      }
  }

  /**
   * No setter exists here; _setState only compares generation with the incoming state and never
   * writes it.
   */
  public int _getGeneration() throws PDOException
  {
      verifyInit();

      if (m_nativeObj == null)
      {
          throw new PDOException("Object is no longer valid");
      }

      try
      {
          return m_nativeObj.getInt(BHLockMDO.m_generation);
      }
      catch (RuntimeException re)
      {
          throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      }
  }

  /**
   * Public wrapper for _getAsset.
   */
  public BHAsset getAsset() throws PDOException
  {
      java.lang.Object conn = null;

      try
      {
          onAccess();
          conn = ConnectionFactoryHolder.getConnection();
          return _getAsset();
      }
      catch (RuntimeException re)
      {
          throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      }
      finally
      {
          ConnectionFactoryHolder.closeConnection(conn);
      }
  }

  /**
   * Resolves the asset relation to a wrapper object.
   */
  public BHAsset _getAsset() throws PDOException
  {
      verifyInit();

      if (m_nativeObj == null)
      {
          throw new PDOException("Object is no longer valid");
      }

      try
      {
          // Fetches the related native object for the asset relation from m_nativeObj.
          NativePObject nPObj = m_nativeObj.getRelatedInstance(BHLockMDO.m_asset);
          // PDOConverter wraps the native object. If the converter returns another type, the cast
          // throws ClassCastException, which passes through unwrapped.
          return (BHAsset) PDOConverter.getInstance().convertToPDO(nPObj);
      }
      catch (RuntimeException re)
      {
          throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      }
  }

  /**
   * Public wrapper for _setAsset; null clears the relation.
   */
  public void setAsset(BHAsset value) throws PDOException
  {
      java.lang.Object conn = null;

      try
	  {
		  onAccess();
		  conn = ConnectionFactoryHolder.getConnection();
		  _setAsset(value);
	  }
	  catch (RuntimeException re)
	  {
		  throw re;
	  }
	  catch (Exception e)
	  {
		  throw new PDOException(e);
	  }
	  finally
	  {
		  ConnectionFactoryHolder.closeConnection(conn);
	  }
  }

  /**
   * Points the asset relation at the native object behind the given wrapper.
   */
  public void _setAsset(BHAsset value) throws PDOException
  {
      verifyInit();

	  if (m_nativeObj == null)
	  {
		  throw new PDOException("Object is no longer valid");
	  }

	  try
	  {
		  // Stays null when value is null, so setRelatedInstance receives null and the relation is
		  // cleared.
		  NativePObject nPObj = null;
		  if (value != null)
		  {
			  // A non-null value must be a BHAssetImpl, or the cast throws ClassCastException;
			  // only its native object is stored.
			  nPObj = ((BHAssetImpl)value).getPObject();
		  }
		  // Stores the relation on the native side only; this class keeps no reference to the
		  // wrapper.
		  m_nativeObj.setRelatedInstance(BHLockMDO.m_asset, nPObj);
	  }
	  catch (RuntimeException re)
	  {
		  throw re;
	  }
	  catch (Exception e)
	  {
		  throw new PDOException(e);
	  }
  }

  /**
   * Public wrapper for _getOwner.
   */
  public BHUser getOwner() throws PDOException
  {
      java.lang.Object conn = null;

      try
      {
          onAccess();
          conn = ConnectionFactoryHolder.getConnection();
          return _getOwner();
      }
      catch (RuntimeException re)
      {
          throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      }
      finally
      {
          ConnectionFactoryHolder.closeConnection(conn);
      }
  }

  /**
   * Resolves the owner relation to a wrapper object, in the same way as _getAsset.
   */
  public BHUser _getOwner() throws PDOException
  {
      verifyInit();

      if (m_nativeObj == null)
      {
          throw new PDOException("Object is no longer valid");
      }

      try
      {
          NativePObject nPObj = m_nativeObj.getRelatedInstance(BHLockMDO.m_owner);
          // The cast to BHUser throws ClassCastException if the converter returns another type.
          return (BHUser) PDOConverter.getInstance().convertToPDO(nPObj);
      }
      catch (RuntimeException re)
      {
          throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      }
  }

  /**
   * Public wrapper for _setOwner; null clears the relation.
   */
  public void setOwner(BHUser value) throws PDOException
  {
      java.lang.Object conn = null;

      try
	  {
		  onAccess();
		  conn = ConnectionFactoryHolder.getConnection();
		  _setOwner(value);
	  }
	  catch (RuntimeException re)
	  {
		  throw re;
	  }
	  catch (Exception e)
	  {
		  throw new PDOException(e);
	  }
	  finally
	  {
		  ConnectionFactoryHolder.closeConnection(conn);
	  }
  }

  /**
   * Points the owner relation at the native object behind the given wrapper.
   */
  public void _setOwner(BHUser value) throws PDOException
  {
      verifyInit();

	  if (m_nativeObj == null)
	  {
		  throw new PDOException("Object is no longer valid");
	  }

	  try
	  {
		  NativePObject nPObj = null;
		  if (value != null)
		  {
			  // A non-null value must be a BHUserImpl, or the cast throws ClassCastException.
			  nPObj = ((BHUserImpl)value).getPObject();
		  }
		  // Passing null here clears the owner relation.
		  m_nativeObj.setRelatedInstance(BHLockMDO.m_owner, nPObj);
	  }
	  catch (RuntimeException re)
	  {
		  throw re;
	  }
	  catch (Exception e)
	  {
		  throw new PDOException(e);
	  }
  }

  /**
   * Adds this object to the home's cache-clearing set; the cast assumes BHLockHome.getInstance
   * returns a BHLockHomeImpl.
   */
  protected void register() 
  {
     ((BHLockHomeImpl)BHLockHome.getInstance()).registerForCacheClearing(this);
  }
  
  /**
   * Removes this object from the home's cache-clearing set, through the same cast as register.
   */
  protected void unregister() 
  {
     ((BHLockHomeImpl)BHLockHome.getInstance()).unregisterForCacheClearing(this);
  }

  @Override
  protected void onAccess()
 {
     try
     {
         //Report this access to the home for cache clearing,
         //unless the object's clearing policy is 2.
         BHLockHomeImpl home = (BHLockHomeImpl) BHLockHome.getInstance();
         // Short-circuit: getClearingPolicy is only consulted when the home has on-access
         // reporting enabled. A null m_nativeObj throws NullPointerException there, which the
         // catch swallows, so the calling accessor goes on to fail at its own null check.
         if (  home.getOnAccessEnabled()
               &&
               m_nativeObj.getClearingPolicy() != 2
            )
         {
            home.onAccessForCacheClearing(this);
         }
     }
     catch (Exception e)
     {
         //Failures here are ignored.
     }        
 }

  /**
   * @return an instance of <code>BHLockKey</code>
   * @throws PDOException
   */
  public Object getPrimaryKey()
      throws PDOException
  {
      // Runs before getId so that uninitialized metadata fails before any access report or
      // connection is taken.
      verifyInit();
      // getId is the public one, so building the key reports an access and takes and closes a
      // connection. For id 42 the key wraps 42.
      return new BHLockKey(getId());
  }

  /**
   * Public wrapper for _getState; mode is checked inside the twin.
   */
  public com.melmera.ddc.state.EntityState getState(int mode)
      throws PDOException
  {
      java.lang.Object conn = null;

      try
      {
          onAccess();
          conn = ConnectionFactoryHolder.getConnection();
          return _getState(mode);
      }
      catch (RuntimeException re)
      {
          throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      }
      finally
      {
          ConnectionFactoryHolder.closeConnection(conn);
      }
  }

  public com.melmera.ddc.state.EntityState _getState(int mode)
      throws PDOException
  {
    verifyInit();
    // Only modes 0 and 1 are accepted; for example, mode 2 or -1 throws "Invalid state stateFlag".
    if (mode < 0 || mode > 1)
    {
      throw new PDOException("Invalid state stateFlag");
    }
    // Builds the snapshot from this object and the mode; how each mode differs is decided by
    // BHLockState.
    return new BHLockState(this, mode);
  }

  /**
   * Public wrapper for _setState; the whole state is applied within one held connection.
   */
  public void setState(EntityState state)
      throws PDOException
  {
      java.lang.Object conn = null;

      try
      {
          onAccess();
          conn = ConnectionFactoryHolder.getConnection();
          _setState(state);
      }
      catch (RuntimeException re)
      {
          throw re;
      }
      catch (Exception e)
      {
          throw new PDOException(e);
      }
      finally
      {
          ConnectionFactoryHolder.closeConnection(conn);
      }
  }

  /**
   * Copies the values of a BHLockState into the native object in one setState call, after checking
   * identity and generation.
   */
  public void _setState(EntityState state)
      throws PDOException
  {
    verifyInit();
    // Rejects null and any other EntityState type before casting; instanceof is false for null.
    if (!(state instanceof BHLockState))
    {
      throw new PDOException("State object mismatch");
    }
    
    try
    {
        BHLockState st = (BHLockState) state;
        // A null id in the state skips the check. For example, a state with id 7 applied to the
        // object with id 9 throws "Primary Key attribute mismatch".
        if (st.getId() != null && st.getId().intValue() != _getId())
        {
          throw new PDOException("Primary Key attribute mismatch");
        }
    
        // Optimistic check: a state generation of 3 against a current generation of 4 throws. A
        // null generation skips the check, and generation itself is never written.
        if (st.getGeneration() != null && st.getGeneration().intValue() != _getGeneration())
        {
          throw new PDOException("Optimistic control attribute mismatch");
        }

        // Parallel lists: the flag at each index of nullArray says whether the node at the same
        // index sets a null, so both lists must grow together.
        ArrayList nodeArray = new ArrayList();
        ArrayList nullArray = new ArrayList();
    	int useDefault = 0;
	boolean isNull = false;
	 // Nullable attribute: a value is written with flag FALSE. A null is written as a placeholder
	 // 0 with flag TRUE, unless the state ignores nulls, in which case the attribute is left as it
	 // is.
	 if (st.getAssetUrl() != null)
        {
	    nodeArray.add(new NativeAttrNode(BHLockMDO.m_assetUrl ,st.getAssetUrl()));
	    nullArray.add(StateUtil.FALSE);
	}
        else if (!st.getIgnoreNulls())
        {
            // Example: with ignoreNulls false and only assetUrl set, the nodes are assetUrl plus
            // null entries for timeoutAbs, identification, ownerComment, assetURLHash and md5sum,
            // six in total. With ignoreNulls true there is one node.
            nodeArray.add(new NativeAttrNode(BHLockMDO.m_assetUrl, 0));
            nullArray.add(StateUtil.TRUE);
        }

        // depth, scope and timeout have no null branch, so a null in the state leaves them
        // unchanged whatever ignoreNulls says.
        if (st.getDepth() != null)
        {
	    nodeArray.add(new NativeAttrNode(BHLockMDO.m_depth ,st.getDepth().intValue()));
	    nullArray.add(StateUtil.FALSE);
	}
        if (st.getScope() != null)
        {
	    nodeArray.add(new NativeAttrNode(BHLockMDO.m_scope ,st.getScope().intValue()));
	    nullArray.add(StateUtil.FALSE);
	}
        // timeout is a non-nullable attribute, so it follows the same skip-on-null rule as depth
        // and scope and never gets a TRUE flag.
        if (st.getTimeout() != null)
        {
	    nodeArray.add(new NativeAttrNode(BHLockMDO.m_timeout ,st.getTimeout()));
	    nullArray.add(StateUtil.FALSE);
	}
        // timeoutAbs is nullable, so it takes the null branch below like the string attributes.
        if (st.getTimeoutAbs() != null)
        {
	    nodeArray.add(new NativeAttrNode(BHLockMDO.m_timeoutAbs ,st.getTimeoutAbs()));
	    nullArray.add(StateUtil.FALSE);
	}
        else if (!st.getIgnoreNulls())
        {
            nodeArray.add(new NativeAttrNode(BHLockMDO.m_timeoutAbs, 0));
            nullArray.add(StateUtil.TRUE);
        }

        // identification is nullable and gets a placeholder with flag TRUE when the state holds
        // null and nulls are not ignored.
        if (st.getIdentification() != null)
        {
	    nodeArray.add(new NativeAttrNode(BHLockMDO.m_identification ,st.getIdentification()));
	    nullArray.add(StateUtil.FALSE);
	}
        else if (!st.getIgnoreNulls())
        {
            nodeArray.add(new NativeAttrNode(BHLockMDO.m_identification, 0));
            nullArray.add(StateUtil.TRUE);
        }

        // ownerComment follows the same nullable rule as identification.
        if (st.getOwnerComment() != null)
        {
	    nodeArray.add(new NativeAttrNode(BHLockMDO.m_ownerComment ,st.getOwnerComment()));
	    nullArray.add(StateUtil.FALSE);
	}
        else if (!st.getIgnoreNulls())
        {
            nodeArray.add(new NativeAttrNode(BHLockMDO.m_ownerComment, 0));
            nullArray.add(StateUtil.TRUE);
        }

        // assetURLHash follows the same nullable rule as identification.
        if (st.getAssetURLHash() != null)
        {
	    nodeArray.add(new NativeAttrNode(BHLockMDO.m_assetURLHash ,st.getAssetURLHash()));
	    nullArray.add(StateUtil.FALSE);
	}
        else if (!st.getIgnoreNulls())
        {
            nodeArray.add(new NativeAttrNode(BHLockMDO.m_assetURLHash, 0));
            nullArray.add(StateUtil.TRUE);
        }

        // md5sum follows the same nullable rule as identification.
        if (st.getMd5sum() != null)
        {
	    nodeArray.add(new NativeAttrNode(BHLockMDO.m_md5sum ,st.getMd5sum()));
	    nullArray.add(StateUtil.FALSE);
	}
        else if (!st.getIgnoreNulls())
        {
            nodeArray.add(new NativeAttrNode(BHLockMDO.m_md5sum, 0));
            nullArray.add(StateUtil.TRUE);
        }

        // id, assetId, ownerId, generation and both relations are not in the lists, so setState
        // leaves them untouched. When every field is null and nulls are ignored, both arrays are
        // empty.
        m_nativeObj.setState(StateUtil.toNativeAttrNodeArray(nodeArray), StateUtil.toBooleanArray(nullArray));
    }
    catch (RuntimeException re)
    {
        throw re;
    }
    catch (Exception e)
    {
        throw new PDOException(e);
    }
}

  /**Lists the class name and every attribute of this object in the form &ltattrib_name=value&gt*/
  @Override
  public String toString()
  {
    // Each getter below is a public one, so building the text makes thirteen access reports and
    // thirteen connection open-and-close cycles.
    StringBuffer sbuff = new StringBuffer("BHLock:");
    // String concatenation turns a null value into the text "null", giving for example "
    // <assetId=null>"; a failing getter makes toString throw the unchecked PDOException.
    sbuff.append(" <" + "id" + "=").append(getId() + ">");
    sbuff.append(" <" + "assetId" + "=").append(getAssetId() + ">");
    sbuff.append(" <" + "assetUrl" + "=").append(getAssetUrl() + ">");
    sbuff.append(" <" + "ownerId" + "=").append(getOwnerId() + ">");
    sbuff.append(" <" + "depth" + "=").append(getDepth() + ">");
    sbuff.append(" <" + "scope" + "=").append(getScope() + ">");
    sbuff.append(" <" + "timeout" + "=").append(getTimeout() + ">");
    sbuff.append(" <" + "timeoutAbs" + "=").append(getTimeoutAbs() + ">");
    sbuff.append(" <" + "identification" + "=").append(getIdentification() + ">");
    sbuff.append(" <" + "ownerComment" + "=").append(getOwnerComment() + ">");
    sbuff.append(" <" + "assetURLHash" + "=").append(getAssetURLHash() + ">");
    sbuff.append(" <" + "md5sum" + "=").append(getMd5sum() + ">");
    sbuff.append(" <" + "generation" + "=").append(getGeneration() + ">");
    // Example result start: "BHLock: <id=5> <assetId=null> <assetUrl=null>", followed by the other
    // ten attributes in the same form.
    return sbuff.toString();
  }

  /**
   * Guards every underscore accessor: it returns quietly once BHLockMDO reports initialized
   * metadata, and otherwise always throws IllegalStateException.
   */
  private void verifyInit() throws IllegalStateException
  {
    // When initialized, nothing else runs, so the check costs one static field read per access.
    if (!BHLockMDO.m_initialized)
    {
      try
      {
        DDCServiceMgr sm = DDCServiceMgr.getInstance();
        // Chooses the message: when the service manager exists and reports state 1, it names the
        // class loader configuration; a null manager or any other state gives the not-initialized
        // message.
        if ((sm != null) &&
          (sm.getState() == 1))
        {
          throw new IllegalStateException("DataXtend unable to access initialized metadata: check class loader configuration");
        }
        else
        {
          throw new IllegalStateException("DataXtend has not been initialized or initialization has failed");
        }
      }
      catch (IllegalStateException ise)
      {
        // Rethrows the deliberate exceptions above so the general catch below does not rewrap
        // them.
        throw ise;
      }
      catch (Exception e)
      {
        // Any other failure, for example from DDCServiceMgr.getInstance or getState, becomes an
        // IllegalStateException with its message appended.
        throw new IllegalStateException("DataXtend unable to determine initialization state: " + e.getMessage());
      }
    }
  }

}
