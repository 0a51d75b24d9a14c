/*
 * Wraps one stored record of server-wide settings and reads or writes each attribute through
 * m_nativeObj, using the attribute handles in BHServerGlobalsMDO. Each public accessor follows the
 * same sequence: onAccess notifies the home object for cache clearing, a connection is taken from
 * ConnectionFactoryHolder, the matching underscore method does the work, and the connection is
 * released in finally. The underscore methods check that metadata is initialized and that the
 * native object still exists before touching it. Lifecycle callbacks go to the HookManager
 * singleton. Whole-object snapshots (BHServerGlobalsState) can be produced, or applied only after
 * the primary key and generation are checked.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHServerGlobalsMDO;
import com.melmera.container.internal.NativeAttrNode;
import com.melmera.container.internal.NativePObject;
import com.melmera.ddc.bootstrap.DDCServiceMgr;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOImpl;
import com.melmera.ddc.ra.ConnectionFactoryHolder;
import com.melmera.ddc.state.EntityState;
import com.melmera.ddc.state.StateUtil;

import java.util.ArrayList;
import java.util.Date;

/**
 * Implementation of BHServerGlobals interface for use by DataXtend.
 */
public class BHServerGlobalsImpl extends PDOImpl implements BHServerGlobals {

  /**
   * The creation callback does no work of its own: it hands this object to the HookManager
   * singleton, so any behaviour on creation lives in the hook and can read or change this object's
   * attributes there.
   */
  public void onCreate() {
      HookManager.getInstance().onCreate(this);
  }
  
  /**
   * Declared to throw Exception, so anything the hook's delete handler throws reaches the caller
   * as it was thrown, with no PDOException wrapping like the attribute accessors apply.
   */
  public void onDelete() throws Exception {
      HookManager.getInstance().onDelete(this);
  }
  
  /**
   * The change type is passed to the hook as received, with no check or translation; as with
   * onDelete, any exception the hook raises leaves this callback unchanged.
   */
  public void onPreCommit(int changeType) throws Exception {
      HookManager.getInstance().onPreCommit(this, changeType);
  }
  
  /**
   * This signature declares no checked exceptions, so the hook's post-commit handler can only end
   * this call early with an unchecked exception.
   */
  public void onPostCommit(int changeType) {
      HookManager.getInstance().onPostCommit(this, changeType);
  }
  
  /**
   * Forwarded the same way as onPostCommit: the change type is passed on unchanged and no checked
   * exception can leave this method.
   */
  public void onRollback(int changeType) {
      HookManager.getInstance().onRollback(this, changeType);
  }
      
    /**
     * Constructor that creates a new (not yet persisted) object. 
     */
     public BHServerGlobalsImpl() {
     }

    /**
     * Constructor that wraps an existing object retrieved from the database. 
     */
    public BHServerGlobalsImpl(NativePObject pobj) {
        // The retrieved native object is handed to PDOImpl. Every accessor below reads and writes
        // through m_nativeObj and refuses to run when it is null.
        super(pobj);
    }

    /** 
     * Get "id" attribute.
     * Pass through method, calls <code>_getId</code> within its own connection context.
     */
    public int getId() throws PDOException {
        // Declared outside the try so the finally block can reach it; if getConnection throws,
        // conn is still null and that null is what closeConnection receives.
        Object conn = null;
        try {
           // Runs before the connection is taken. onAccess catches any Exception it meets, so a
           // cache-clearing problem never stops the read.
           onAccess();
           // The connection is not passed to _getId; the method keeps it only so the read runs
           // while a connection is held, and so finally can give it back.
           conn = ConnectionFactoryHolder.getConnection();
           return _getId();
        }
        catch (RuntimeException re) {
           throw re;
        }
        catch (Exception e) {
           // Only checked exceptions get here; wrapping them gives callers a single exception type
           // to handle for every attribute access.
           throw new PDOException(e);
        }
        finally {
           // Runs on a normal return as well as on any exception, so each call of the accessor
           // ends with exactly one closeConnection.
           ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /** 
     * Get "id" attribute.
     */
    public int _getId() throws PDOException {
        // Fails with IllegalStateException when metadata is not initialized. The underscore
        // methods are public and can be called without onAccess or a connection, so they do their
        // own checks rather than relying on the wrapper.
        verifyInit();
        // A null native object means there is nothing left to read or write. This check sits
        // before the try block, and since PDOException is unchecked it would pass the catch
        // clauses unwrapped anyway.
        if (m_nativeObj == null) {
           throw new PDOException("Object is no longer valid");
        }
        try {
           // The id is read as a primitive with no getNull test, unlike the nullable attributes;
           // getPrimaryKey and the key check in _setState both depend on it.
           return m_nativeObj.getInt(BHServerGlobalsMDO.m_id);
        }
        catch (RuntimeException re) {
           throw re;
        }
        catch (Exception e) {
           throw new PDOException(e);
        }
    }
    /** 
     * Get "name" attribute.
     * Pass through method, calls <code>_getName</code> within its own connection context.
     */
    public String getName() throws PDOException {
        Object conn = null;
        try {
           // Same sequence as getId: the onAccess notice, then the connection, then the underscore
           // read, then release in finally.
           onAccess();
           conn = ConnectionFactoryHolder.getConnection();
           return _getName();
        }
        catch (RuntimeException re) {
           throw re;
        }
        catch (Exception e) {
           throw new PDOException(e);
        }
        finally {
           ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /** 
     * Get "name" attribute.
     */
    public String _getName() throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
           throw new PDOException("Object is no longer valid");
        }
        try {
           // Like id, name is read with no getNull test first, which matches its setter refusing
           // null.
           return m_nativeObj.getString(BHServerGlobalsMDO.m_name);
        }
        catch (RuntimeException re) {
           throw re;
        }
        catch (Exception e) {
           throw new PDOException(e);
        }
    }
    /** 
     * Set "name" attribute.
     * Pass through method, calls <code>_setName</code> within its own connection context.
     */
    public void setName(String resultName) throws PDOException {
        Object conn = null;
        try {
           onAccess();
           conn = ConnectionFactoryHolder.getConnection();
           // The setter follows the same connection sequence as the getters; only the final step
           // writes instead of reads.
           _setName(resultName);
        }
        catch (RuntimeException re) {
           throw re;
        }
        catch (Exception e) {
           throw new PDOException(e);
        }
        finally {
           ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /** 
     * Set "name" attribute.
     */
    public void _setName(String resultName) throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
           throw new PDOException("Object is no longer valid");
        }
        try {
           
             // Name is mandatory: null is refused before any write, so the stored value stays as
             // it was. The PDOException is unchecked, so it leaves through the RuntimeException
             // clause below without being wrapped again.
             if (resultName == null) throw new PDOException("Null attribute parameter.");
            
           m_nativeObj.setString(BHServerGlobalsMDO.m_name, resultName);
        }
        catch (RuntimeException re) {
           throw re;
        }
        catch (Exception e) {
           throw new PDOException(e);
        }
    }
    /** 
     * Get "logLevel" attribute.
     * Pass through method, calls <code>_getLogLevel</code> within its own connection context.
     */
    public Integer getLogLevel() throws PDOException {
        Object conn = null;
        try {
           onAccess();
           conn = ConnectionFactoryHolder.getConnection();
           return _getLogLevel();
        }
        catch (RuntimeException re) {
           throw re;
        }
        catch (Exception e) {
           throw new PDOException(e);
        }
        finally {
           ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /** 
     * Get "logLevel" attribute.
     */
    public Integer _getLogLevel() throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
           throw new PDOException("Object is no longer valid");
        }
        try {
           // getNull is asked first because getInt returns a plain int and cannot report a missing
           // value. A stored 3 comes back as Integer 3, and a NULL column comes back as null
           // rather than 0.
           if (m_nativeObj.getNull(BHServerGlobalsMDO.m_logLevel)) return null;
           else return new Integer(m_nativeObj.getInt(BHServerGlobalsMDO.m_logLevel));
        }
        catch (RuntimeException re) {
           throw re;
        }
        catch (Exception e) {
           throw new PDOException(e);
        }
    }
    /** 
     * Set "logLevel" attribute.
     * Pass through method, calls <code>_setLogLevel</code> within its own connection context.
     */
    public void setLogLevel(Integer resultLogLevel) throws PDOException {
        Object conn = null;
        try {
           onAccess();
           conn = ConnectionFactoryHolder.getConnection();
           _setLogLevel(resultLogLevel);
        }
        catch (RuntimeException re) {
           throw re;
        }
        catch (Exception e) {
           throw new PDOException(e);
        }
        finally {
           ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /** 
     * Set "logLevel" attribute.
     */
    public void _setLogLevel(Integer resultLogLevel) throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
           throw new PDOException("Object is no longer valid");
        }
        try {
           // A null argument clears the column through setNull instead of storing 0, so
           // setLogLevel(null) followed by getLogLevel() returns null.
           if (resultLogLevel == null) {
             m_nativeObj.setNull(BHServerGlobalsMDO.m_logLevel);
             
           } else {
             // The boxed value is unboxed before writing; any int is accepted, as no range check
             // is made on the level.
             m_nativeObj.setInt(BHServerGlobalsMDO.m_logLevel,(((Integer)resultLogLevel).intValue()));
           }
        }
        catch (RuntimeException re) {
           throw re;
        }
        catch (Exception e) {
           throw new PDOException(e);
        }
    }
    /** 
     * Get "logSize" attribute.
     * Pass through method, calls <code>_getLogSize</code> within its own connection context.
     */
    public String getLogSize() throws PDOException {
        Object conn = null;
        try {
           onAccess();
           conn = ConnectionFactoryHolder.getConnection();
           return _getLogSize();
        }
        catch (RuntimeException re) {
           throw re;
        }
        catch (Exception e) {
           throw new PDOException(e);
        }
        finally {
           ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /** 
     * Get "logSize" attribute.
     */
    public String _getLogSize() throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
           throw new PDOException("Object is no longer valid");
        }
        try {
           // String attributes also test getNull first, so a NULL column is reported as Java null
           // whatever getString would give for it.
           if (m_nativeObj.getNull(BHServerGlobalsMDO.m_logSize)) return null;
           else return m_nativeObj.getString(BHServerGlobalsMDO.m_logSize);
        }
        catch (RuntimeException re) {
           throw re;
        }
        catch (Exception e) {
           throw new PDOException(e);
        }
    }
    /** 
     * Set "logSize" attribute.
     * Pass through method, calls <code>_setLogSize</code> within its own connection context.
     */
    public void setLogSize(String resultLogSize) throws PDOException {
        Object conn = null;
        try {
           onAccess();
           conn = ConnectionFactoryHolder.getConnection();
           _setLogSize(resultLogSize);
        }
        catch (RuntimeException re) {
           throw re;
        }
        catch (Exception e) {
           throw new PDOException(e);
        }
        finally {
           ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /** 
     * Set "logSize" attribute.
     */
    public void _setLogSize(String resultLogSize) throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
           throw new PDOException("Object is no longer valid");
        }
        try {
           // Null goes to setNull rather than being passed to setString, so the column's null
           // state and its value are set through separate calls.
           if (resultLogSize == null) {
             m_nativeObj.setNull(BHServerGlobalsMDO.m_logSize);
             
           } else {
             m_nativeObj.setString(BHServerGlobalsMDO.m_logSize,resultLogSize);
           }
        }
        catch (RuntimeException re) {
           throw re;
        }
        catch (Exception e) {
           throw new PDOException(e);
        }
    }
    /** 
     * Get "httpProxy" attribute.
     * Pass through method, calls <code>_getHttpProxy</code> within its own connection context.
     */
    public String getHttpProxy() throws PDOException {
        Object conn = null;
        try {
           onAccess();
           conn = ConnectionFactoryHolder.getConnection();
           return _getHttpProxy();
        }
        catch (RuntimeException re) {
           throw re;
        }
        catch (Exception e) {
           throw new PDOException(e);
        }
        finally {
           ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /** 
     * Get "httpProxy" attribute.
     */
    public String _getHttpProxy() throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
           throw new PDOException("Object is no longer valid");
        }
        try {
           // The proxy host is kept as free text and read on its own; nothing here checks its form
           // or ties it to httpProxyPort.
           if (m_nativeObj.getNull(BHServerGlobalsMDO.m_httpProxy)) return null;
           else return m_nativeObj.getString(BHServerGlobalsMDO.m_httpProxy);
        }
        catch (RuntimeException re) {
           throw re;
        }
        catch (Exception e) {
           throw new PDOException(e);
        }
    }
    /** 
     * Set "httpProxy" attribute.
     * Pass through method, calls <code>_setHttpProxy</code> within its own connection context.
     */
    public void setHttpProxy(String resultHttpProxy) throws PDOException {
        Object conn = null;
        try {
           onAccess();
           conn = ConnectionFactoryHolder.getConnection();
           _setHttpProxy(resultHttpProxy);
        }
        catch (RuntimeException re) {
           throw re;
        }
        catch (Exception e) {
           throw new PDOException(e);
        }
        finally {
           ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /** 
     * Set "httpProxy" attribute.
     */
    public void _setHttpProxy(String resultHttpProxy) throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
           throw new PDOException("Object is no longer valid");
        }
        try {
           if (resultHttpProxy == null) {
             m_nativeObj.setNull(BHServerGlobalsMDO.m_httpProxy);
             
           } else {
             m_nativeObj.setString(BHServerGlobalsMDO.m_httpProxy,resultHttpProxy);
           }
        }
        catch (RuntimeException re) {
           throw re;
        }
        catch (Exception e) {
           throw new PDOException(e);
        }
    }
    /** 
     * Get "httpProxyPort" attribute.
     * Pass through method, calls <code>_getHttpProxyPort</code> within its own connection context.
     */
    public Integer getHttpProxyPort() throws PDOException {
        Object conn = null;
        try {
           onAccess();
           conn = ConnectionFactoryHolder.getConnection();
           return _getHttpProxyPort();
        }
        catch (RuntimeException re) {
           throw re;
        }
        catch (Exception e) {
           throw new PDOException(e);
        }
        finally {
           ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /** 
     * Get "httpProxyPort" attribute.
     */
    public Integer _getHttpProxyPort() throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
           throw new PDOException("Object is no longer valid");
        }
        try {
           // The port has its own nullable int column. A host with a NULL port reads back as null
           // here, and no default port is put in its place.
           if (m_nativeObj.getNull(BHServerGlobalsMDO.m_httpProxyPort)) return null;
           else return new Integer(m_nativeObj.getInt(BHServerGlobalsMDO.m_httpProxyPort));
        }
        catch (RuntimeException re) {
           throw re;
        }
        catch (Exception e) {
           throw new PDOException(e);
        }
    }
    /** 
     * Set "httpProxyPort" attribute.
     * Pass through method, calls <code>_setHttpProxyPort</code> within its own connection context.
     */
    public void setHttpProxyPort(Integer resultHttpProxyPort) throws PDOException {
        Object conn = null;
        try {
           onAccess();
           conn = ConnectionFactoryHolder.getConnection();
           _setHttpProxyPort(resultHttpProxyPort);
        }
        catch (RuntimeException re) {
           throw re;
        }
        catch (Exception e) {
           throw new PDOException(e);
        }
        finally {
           ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /** 
     * Set "httpProxyPort" attribute.
     */
    public void _setHttpProxyPort(Integer resultHttpProxyPort) throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
           throw new PDOException("Object is no longer valid");
        }
        try {
           if (resultHttpProxyPort == null) {
             m_nativeObj.setNull(BHServerGlobalsMDO.m_httpProxyPort);
             
           } else {
             // Any int is written as given; nothing here limits it to a port range.
             m_nativeObj.setInt(BHServerGlobalsMDO.m_httpProxyPort,(((Integer)resultHttpProxyPort).intValue()));
           }
        }
        catch (RuntimeException re) {
           throw re;
        }
        catch (Exception e) {
           throw new PDOException(e);
        }
    }
    /** 
     * Get "ftpProxy" attribute.
     * Pass through method, calls <code>_getFtpProxy</code> within its own connection context.
     */
    public String getFtpProxy() throws PDOException {
        Object conn = null;
        try {
           onAccess();
           conn = ConnectionFactoryHolder.getConnection();
           return _getFtpProxy();
        }
        catch (RuntimeException re) {
           throw re;
        }
        catch (Exception e) {
           throw new PDOException(e);
        }
        finally {
           ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /** 
     * Get "ftpProxy" attribute.
     */
    public String _getFtpProxy() throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
           throw new PDOException("Object is no longer valid");
        }
        try {
           // Reads its own column in the same way as _getHttpProxy; the HTTP and FTP proxy
           // settings share no storage.
           if (m_nativeObj.getNull(BHServerGlobalsMDO.m_ftpProxy)) return null;
           else return m_nativeObj.getString(BHServerGlobalsMDO.m_ftpProxy);
        }
        catch (RuntimeException re) {
           throw re;
        }
        catch (Exception e) {
           throw new PDOException(e);
        }
    }
    /** 
     * Set "ftpProxy" attribute.
     * Pass through method, calls <code>_setFtpProxy</code> within its own connection context.
     */
    public void setFtpProxy(String resultFtpProxy) throws PDOException {
        Object conn = null;
        try {
           onAccess();
           conn = ConnectionFactoryHolder.getConnection();
           _setFtpProxy(resultFtpProxy);
        }
        catch (RuntimeException re) {
           throw re;
        }
        catch (Exception e) {
           throw new PDOException(e);
        }
        finally {
           ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /** 
     * Set "ftpProxy" attribute.
     */
    public void _setFtpProxy(String resultFtpProxy) throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
           throw new PDOException("Object is no longer valid");
        }
        try {
           if (resultFtpProxy == null) {
             m_nativeObj.setNull(BHServerGlobalsMDO.m_ftpProxy);
             
           } else {
             m_nativeObj.setString(BHServerGlobalsMDO.m_ftpProxy,resultFtpProxy);
           }
        }
        catch (RuntimeException re) {
           throw re;
        }
        catch (Exception e) {
           throw new PDOException(e);
        }
    }
    /** 
     * Get "ftpProxyPort" attribute.
     * Pass through method, calls <code>_getFtpProxyPort</code> within its own connection context.
     */
    public Integer getFtpProxyPort() throws PDOException {
        Object conn = null;
        try {
           onAccess();
           conn = ConnectionFactoryHolder.getConnection();
           return _getFtpProxyPort();
        }
        catch (RuntimeException re) {
           throw re;
        }
        catch (Exception e) {
           throw new PDOException(e);
        }
        finally {
           ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /** 
     * Get "ftpProxyPort" attribute.
     */
    public Integer _getFtpProxyPort() throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
           throw new PDOException("Object is no longer valid");
        }
        try {
           if (m_nativeObj.getNull(BHServerGlobalsMDO.m_ftpProxyPort)) return null;
           else return new Integer(m_nativeObj.getInt(BHServerGlobalsMDO.m_ftpProxyPort));
        }
        catch (RuntimeException re) {
           throw re;
        }
        catch (Exception e) {
           throw new PDOException(e);
        }
    }
    /** 
     * Set "ftpProxyPort" attribute.
     * Pass through method, calls <code>_setFtpProxyPort</code> within its own connection context.
     */
    public void setFtpProxyPort(Integer resultFtpProxyPort) throws PDOException {
        Object conn = null;
        try {
           onAccess();
           conn = ConnectionFactoryHolder.getConnection();
           _setFtpProxyPort(resultFtpProxyPort);
        }
        catch (RuntimeException re) {
           throw re;
        }
        catch (Exception e) {
           throw new PDOException(e);
        }
        finally {
           ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /** 
     * Set "ftpProxyPort" attribute.
     */
    public void _setFtpProxyPort(Integer resultFtpProxyPort) throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
           throw new PDOException("Object is no longer valid");
        }
        try {
           if (resultFtpProxyPort == null) {
             m_nativeObj.setNull(BHServerGlobalsMDO.m_ftpProxyPort);
             
           } else {
             // The FTP port follows the HTTP port's rules: null clears the column, and any other
             // value is unboxed and written as a plain int.
             m_nativeObj.setInt(BHServerGlobalsMDO.m_ftpProxyPort,(((Integer)resultFtpProxyPort).intValue()));
           }
        }
        catch (RuntimeException re) {
           throw re;
        }
        catch (Exception e) {
           throw new PDOException(e);
        }
    }
    /** 
     * Get "version" attribute.
     * Pass through method, calls <code>_getVersion</code> within its own connection context.
     */
    public String getVersion() throws PDOException {
        Object conn = null;
        try {
           onAccess();
           conn = ConnectionFactoryHolder.getConnection();
           return _getVersion();
        }
        catch (RuntimeException re) {
           throw re;
        }
        catch (Exception e) {
           throw new PDOException(e);
        }
        finally {
           ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /** 
     * Get "version" attribute.
     */
    public String _getVersion() throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
           throw new PDOException("Object is no longer valid");
        }
        try {
           // Version is nullable, unlike name and uuid, so an unset version reads back as null
           // instead of failing.
           if (m_nativeObj.getNull(BHServerGlobalsMDO.m_version)) return null;
           else return m_nativeObj.getString(BHServerGlobalsMDO.m_version);
        }
        catch (RuntimeException re) {
           throw re;
        }
        catch (Exception e) {
           throw new PDOException(e);
        }
    }
    /** 
     * Set "version" attribute.
     * Pass through method, calls <code>_setVersion</code> within its own connection context.
     */
    public void setVersion(String resultVersion) throws PDOException {
        Object conn = null;
        try {
           onAccess();
           conn = ConnectionFactoryHolder.getConnection();
           _setVersion(resultVersion);
        }
        catch (RuntimeException re) {
           throw re;
        }
        catch (Exception e) {
           throw new PDOException(e);
        }
        finally {
           ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /** 
     * Set "version" attribute.
     */
    public void _setVersion(String resultVersion) throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
           throw new PDOException("Object is no longer valid");
        }
        try {
           if (resultVersion == null) {
             m_nativeObj.setNull(BHServerGlobalsMDO.m_version);
             
           } else {
             m_nativeObj.setString(BHServerGlobalsMDO.m_version,resultVersion);
           }
        }
        catch (RuntimeException re) {
           throw re;
        }
        catch (Exception e) {
           throw new PDOException(e);
        }
    }
    /** 
     * Get "uuid" attribute.
     * Pass through method, calls <code>_getUuid</code> within its own connection context.
     */
    public String getUuid() throws PDOException {
        Object conn = null;
        try {
           onAccess();
           conn = ConnectionFactoryHolder.getConnection();
           return _getUuid();
        }
        catch (RuntimeException re) {
           throw re;
        }
        catch (Exception e) {
           throw new PDOException(e);
        }
        finally {
           ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /** 
     * Get "uuid" attribute.
     */
    public String _getUuid() throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
           throw new PDOException("Object is no longer valid");
        }
        try {
           // Read with no getNull test, like id and name; the setter below refuses null.
           return m_nativeObj.getString(BHServerGlobalsMDO.m_uuid);
        }
        catch (RuntimeException re) {
           throw re;
        }
        catch (Exception e) {
           throw new PDOException(e);
        }
    }
    /** 
     * Set "uuid" attribute.
     * Pass through method, calls <code>_setUuid</code> within its own connection context.
     */
    public void setUuid(String resultUuid) throws PDOException {
        Object conn = null;
        try {
           onAccess();
           conn = ConnectionFactoryHolder.getConnection();
           _setUuid(resultUuid);
        }
        catch (RuntimeException re) {
           throw re;
        }
        catch (Exception e) {
           throw new PDOException(e);
        }
        finally {
           ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /** 
     * Set "uuid" attribute.
     */
    public void _setUuid(String resultUuid) throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
           throw new PDOException("Object is no longer valid");
        }
        try {
           
             // Same mandatory rule as name: null is refused before any write. In _setState, a null
             // uuid in a snapshot is skipped rather than refused.
             if (resultUuid == null) throw new PDOException("Null attribute parameter.");
            
           m_nativeObj.setString(BHServerGlobalsMDO.m_uuid, resultUuid);
        }
        catch (RuntimeException re) {
           throw re;
        }
        catch (Exception e) {
           throw new PDOException(e);
        }
    }
    /** 
     * Get "groupSize" attribute.
     * Pass through method, calls <code>_getGroupSize</code> within its own connection context.
     */
    public String getGroupSize() throws PDOException {
        Object conn = null;
        try {
           onAccess();
           conn = ConnectionFactoryHolder.getConnection();
           return _getGroupSize();
        }
        catch (RuntimeException re) {
           throw re;
        }
        catch (Exception e) {
           throw new PDOException(e);
        }
        finally {
           ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /** 
     * Get "groupSize" attribute.
     */
    public String _getGroupSize() throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
           throw new PDOException("Object is no longer valid");
        }
        try {
           // The group size is stored and returned as text; no numeric parsing or checking happens
           // on either side.
           if (m_nativeObj.getNull(BHServerGlobalsMDO.m_groupSize)) return null;
           else return m_nativeObj.getString(BHServerGlobalsMDO.m_groupSize);
        }
        catch (RuntimeException re) {
           throw re;
        }
        catch (Exception e) {
           throw new PDOException(e);
        }
    }
    /** 
     * Set "groupSize" attribute.
     * Pass through method, calls <code>_setGroupSize</code> within its own connection context.
     */
    public void setGroupSize(String resultGroupSize) throws PDOException {
        Object conn = null;
        try {
           onAccess();
           conn = ConnectionFactoryHolder.getConnection();
           _setGroupSize(resultGroupSize);
        }
        catch (RuntimeException re) {
           throw re;
        }
        catch (Exception e) {
           throw new PDOException(e);
        }
        finally {
           ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /** 
     * Set "groupSize" attribute.
     */
    public void _setGroupSize(String resultGroupSize) throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
           throw new PDOException("Object is no longer valid");
        }
        try {
           if (resultGroupSize == null) {
             m_nativeObj.setNull(BHServerGlobalsMDO.m_groupSize);
             
           } else {
             m_nativeObj.setString(BHServerGlobalsMDO.m_groupSize,resultGroupSize);
           }
        }
        catch (RuntimeException re) {
           throw re;
        }
        catch (Exception e) {
           throw new PDOException(e);
        }
    }
    /** 
     * Get "shareProjects" attribute.
     * Pass through method, calls <code>_getShareProjects</code> within its own connection context.
     */
    public Short getShareProjects() throws PDOException {
        Object conn = null;
        try {
           onAccess();
           conn = ConnectionFactoryHolder.getConnection();
           return _getShareProjects();
        }
        catch (RuntimeException re) {
           throw re;
        }
        catch (Exception e) {
           throw new PDOException(e);
        }
        finally {
           ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /** 
     * Get "shareProjects" attribute.
     */
    public Short _getShareProjects() throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
           throw new PDOException("Object is no longer valid");
        }
        try {
           // The short value is boxed only when the column is not NULL. For example, a stored 1
           // reads back as Short 1, and an unset column reads back as null.
           if (m_nativeObj.getNull(BHServerGlobalsMDO.m_shareProjects)) return null;
           else return new Short(m_nativeObj.getShort(BHServerGlobalsMDO.m_shareProjects));
        }
        catch (RuntimeException re) {
           throw re;
        }
        catch (Exception e) {
           throw new PDOException(e);
        }
    }
    /** 
     * Set "shareProjects" attribute.
     * Pass through method, calls <code>_setShareProjects</code> within its own connection context.
     */
    public void setShareProjects(Short resultShareProjects) throws PDOException {
        Object conn = null;
        try {
           onAccess();
           conn = ConnectionFactoryHolder.getConnection();
           _setShareProjects(resultShareProjects);
        }
        catch (RuntimeException re) {
           throw re;
        }
        catch (Exception e) {
           throw new PDOException(e);
        }
        finally {
           ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /** 
     * Set "shareProjects" attribute.
     */
    public void _setShareProjects(Short resultShareProjects) throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
           throw new PDOException("Object is no longer valid");
        }
        try {
           if (resultShareProjects == null) {
             m_nativeObj.setNull(BHServerGlobalsMDO.m_shareProjects);
             
           } else {
             // The parameter is a Short, so callers can only pass values from -32768 to 32767 and
             // no narrowing happens at this write.
             m_nativeObj.setShort(BHServerGlobalsMDO.m_shareProjects,(((Short)resultShareProjects).shortValue()));
           }
        }
        catch (RuntimeException re) {
           throw re;
        }
        catch (Exception e) {
           throw new PDOException(e);
        }
    }
    /** 
     * Get "optimize" attribute.
     * Pass through method, calls <code>_getOptimize</code> within its own connection context.
     */
    public String getOptimize() throws PDOException {
        Object conn = null;
        try {
           onAccess();
           conn = ConnectionFactoryHolder.getConnection();
           return _getOptimize();
        }
        catch (RuntimeException re) {
           throw re;
        }
        catch (Exception e) {
           throw new PDOException(e);
        }
        finally {
           ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /** 
     * Get "optimize" attribute.
     */
    public String _getOptimize() throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
           throw new PDOException("Object is no longer valid");
        }
        try {
           // Nullable text like logSize: NULL reads back as null, and any other stored string is
           // returned as it is.
           if (m_nativeObj.getNull(BHServerGlobalsMDO.m_optimize)) return null;
           else return m_nativeObj.getString(BHServerGlobalsMDO.m_optimize);
        }
        catch (RuntimeException re) {
           throw re;
        }
        catch (Exception e) {
           throw new PDOException(e);
        }
    }
    /** 
     * Set "optimize" attribute.
     * Pass through method, calls <code>_setOptimize</code> within its own connection context.
     */
    public void setOptimize(String resultOptimize) throws PDOException {
        Object conn = null;
        try {
           onAccess();
           conn = ConnectionFactoryHolder.getConnection();
           _setOptimize(resultOptimize);
        }
        catch (RuntimeException re) {
           throw re;
        }
        catch (Exception e) {
           throw new PDOException(e);
        }
        finally {
           ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /** 
     * Set "optimize" attribute.
     */
    public void _setOptimize(String resultOptimize) throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
           throw new PDOException("Object is no longer valid");
        }
        try {
           if (resultOptimize == null) {
             m_nativeObj.setNull(BHServerGlobalsMDO.m_optimize);
             
           } else {
             m_nativeObj.setString(BHServerGlobalsMDO.m_optimize,resultOptimize);
           }
        }
        catch (RuntimeException re) {
           throw re;
        }
        catch (Exception e) {
           throw new PDOException(e);
        }
    }
    /** 
     * Get "compressLogs" attribute.
     * Pass through method, calls <code>_getCompressLogs</code> within its own connection context.
     */
    public Short getCompressLogs() throws PDOException {
        Object conn = null;
        try {
           onAccess();
           conn = ConnectionFactoryHolder.getConnection();
           return _getCompressLogs();
        }
        catch (RuntimeException re) {
           throw re;
        }
        catch (Exception e) {
           throw new PDOException(e);
        }
        finally {
           ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /** 
     * Get "compressLogs" attribute.
     */
    public Short _getCompressLogs() throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
           throw new PDOException("Object is no longer valid");
        }
        try {
           // Same boxed-short handling as shareProjects, with null standing for an unset column.
           if (m_nativeObj.getNull(BHServerGlobalsMDO.m_compressLogs)) return null;
           else return new Short(m_nativeObj.getShort(BHServerGlobalsMDO.m_compressLogs));
        }
        catch (RuntimeException re) {
           throw re;
        }
        catch (Exception e) {
           throw new PDOException(e);
        }
    }
    /** 
     * Set "compressLogs" attribute.
     * Pass through method, calls <code>_setCompressLogs</code> within its own connection context.
     */
    public void setCompressLogs(Short resultCompressLogs) throws PDOException {
        Object conn = null;
        try {
           onAccess();
           conn = ConnectionFactoryHolder.getConnection();
           _setCompressLogs(resultCompressLogs);
        }
        catch (RuntimeException re) {
           throw re;
        }
        catch (Exception e) {
           throw new PDOException(e);
        }
        finally {
           ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /** 
     * Set "compressLogs" attribute.
     */
    public void _setCompressLogs(Short resultCompressLogs) throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
           throw new PDOException("Object is no longer valid");
        }
        try {
           if (resultCompressLogs == null) {
             m_nativeObj.setNull(BHServerGlobalsMDO.m_compressLogs);
             
           } else {
             m_nativeObj.setShort(BHServerGlobalsMDO.m_compressLogs,(((Short)resultCompressLogs).shortValue()));
           }
        }
        catch (RuntimeException re) {
           throw re;
        }
        catch (Exception e) {
           throw new PDOException(e);
        }
    }
    /** 
     * Get "showChangePwPopup" attribute.
     * Pass through method, calls <code>_getShowChangePwPopup</code> within its own connection context.
     */
    public short getShowChangePwPopup() throws PDOException {
        Object conn = null;
        try {
           onAccess();
           conn = ConnectionFactoryHolder.getConnection();
           return _getShowChangePwPopup();
        }
        catch (RuntimeException re) {
           throw re;
        }
        catch (Exception e) {
           throw new PDOException(e);
        }
        finally {
           ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /** 
     * Get "showChangePwPopup" attribute.
     */
    public short _getShowChangePwPopup() throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
           throw new PDOException("Object is no longer valid");
        }
        try {
           // A primitive short with no getNull test, so this getter cannot report an unset value;
           // its setter likewise has no way to clear the column.
           return m_nativeObj.getShort(BHServerGlobalsMDO.m_showChangePwPopup);
        }
        catch (RuntimeException re) {
           throw re;
        }
        catch (Exception e) {
           throw new PDOException(e);
        }
    }
    /** 
     * Set "showChangePwPopup" attribute.
     * Pass through method, calls <code>_setShowChangePwPopup</code> within its own connection context.
     */
    public void setShowChangePwPopup(short resultShowChangePwPopup) throws PDOException {
        Object conn = null;
        try {
           onAccess();
           conn = ConnectionFactoryHolder.getConnection();
           _setShowChangePwPopup(resultShowChangePwPopup);
        }
        catch (RuntimeException re) {
           throw re;
        }
        catch (Exception e) {
           throw new PDOException(e);
        }
        finally {
           ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /** 
     * Set "showChangePwPopup" attribute.
     */
    public void _setShowChangePwPopup(short resultShowChangePwPopup) throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
           throw new PDOException("Object is no longer valid");
        }
        try {
           // The value is written as given; there is no null branch because the parameter is a
           // primitive.
           m_nativeObj.setShort(BHServerGlobalsMDO.m_showChangePwPopup, resultShowChangePwPopup);
        }
        catch (RuntimeException re) {
           throw re;
        }
        catch (Exception e) {
           throw new PDOException(e);
        }
    }
    /** 
     * Get "modificationDate" attribute.
     * Pass through method, calls <code>_getModificationDate</code> within its own connection context.
     */
    public Date getModificationDate() throws PDOException {
        Object conn = null;
        try {
           onAccess();
           conn = ConnectionFactoryHolder.getConnection();
           return _getModificationDate();
        }
        catch (RuntimeException re) {
           throw re;
        }
        catch (Exception e) {
           throw new PDOException(e);
        }
        finally {
           ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /** 
     * Get "modificationDate" attribute.
     */
    public Date _getModificationDate() throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
           throw new PDOException("Object is no longer valid");
        }
        try {
           // getTime returns a Date only for a non-NULL column; an unset modification date reads
           // back as null.
           if (m_nativeObj.getNull(BHServerGlobalsMDO.m_modificationDate)) return null;
           else return m_nativeObj.getTime(BHServerGlobalsMDO.m_modificationDate);
        }
        catch (RuntimeException re) {
           throw re;
        }
        catch (Exception e) {
           throw new PDOException(e);
        }
    }
    /** 
     * Set "modificationDate" attribute.
     * Pass through method, calls <code>_setModificationDate</code> within its own connection context.
     */
    public void setModificationDate(Date resultModificationDate) throws PDOException {
        Object conn = null;
        try {
           onAccess();
           conn = ConnectionFactoryHolder.getConnection();
           _setModificationDate(resultModificationDate);
        }
        catch (RuntimeException re) {
           throw re;
        }
        catch (Exception e) {
           throw new PDOException(e);
        }
        finally {
           ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /** 
     * Set "modificationDate" attribute.
     */
    public void _setModificationDate(Date resultModificationDate) throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
           throw new PDOException("Object is no longer valid");
        }
        try {
           if (resultModificationDate == null) {
             m_nativeObj.setNull(BHServerGlobalsMDO.m_modificationDate);
             
           } else {
             // The Date is passed straight to setTime, and null takes the setNull branch instead.
             m_nativeObj.setTime(BHServerGlobalsMDO.m_modificationDate,resultModificationDate);
           }
        }
        catch (RuntimeException re) {
           throw re;
        }
        catch (Exception e) {
           throw new PDOException(e);
        }
    }
    /** 
     * Get "authorizedAccessOnly" attribute.
     * Pass through method, calls <code>_getAuthorizedAccessOnly</code> within its own connection context.
     */
    public short getAuthorizedAccessOnly() throws PDOException {
        Object conn = null;
        try {
           onAccess();
           conn = ConnectionFactoryHolder.getConnection();
           return _getAuthorizedAccessOnly();
        }
        catch (RuntimeException re) {
           throw re;
        }
        catch (Exception e) {
           throw new PDOException(e);
        }
        finally {
           ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /** 
     * Get "authorizedAccessOnly" attribute.
     */
    public short _getAuthorizedAccessOnly() throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
           throw new PDOException("Object is no longer valid");
        }
        try {
           // A primitive short like showChangePwPopup: it is read with no getNull test and cannot
           // be reported as unset.
           return m_nativeObj.getShort(BHServerGlobalsMDO.m_authorizedAccessOnly);
        }
        catch (RuntimeException re) {
           throw re;
        }
        catch (Exception e) {
           throw new PDOException(e);
        }
    }
    /** 
     * Set "authorizedAccessOnly" attribute.
     * Pass through method, calls <code>_setAuthorizedAccessOnly</code> within its own connection context.
     */
    public void setAuthorizedAccessOnly(short resultAuthorizedAccessOnly) throws PDOException {
        Object conn = null;
        try {
           onAccess();
           conn = ConnectionFactoryHolder.getConnection();
           _setAuthorizedAccessOnly(resultAuthorizedAccessOnly);
        }
        catch (RuntimeException re) {
           throw re;
        }
        catch (Exception e) {
           throw new PDOException(e);
        }
        finally {
           ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /** 
     * Set "authorizedAccessOnly" attribute.
     */
    public void _setAuthorizedAccessOnly(short resultAuthorizedAccessOnly) throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
           throw new PDOException("Object is no longer valid");
        }
        try {
           m_nativeObj.setShort(BHServerGlobalsMDO.m_authorizedAccessOnly, resultAuthorizedAccessOnly);
        }
        catch (RuntimeException re) {
           throw re;
        }
        catch (Exception e) {
           throw new PDOException(e);
        }
    }
    /** 
     * Get "generation" attribute.
     * Pass through method, calls <code>_getGeneration</code> within its own connection context.
     */
    public int getGeneration() throws PDOException {
        Object conn = null;
        try {
           onAccess();
           conn = ConnectionFactoryHolder.getConnection();
           return _getGeneration();
        }
        catch (RuntimeException re) {
           throw re;
        }
        catch (Exception e) {
           throw new PDOException(e);
        }
        finally {
           ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /** 
     * Get "generation" attribute.
     */
    public int _getGeneration() throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
           throw new PDOException("Object is no longer valid");
        }
        try {
           // Generation has a getter but no setter in this class; _setState compares a snapshot's
           // generation against this value before applying anything.
           return m_nativeObj.getInt(BHServerGlobalsMDO.m_generation);
        }
        catch (RuntimeException re) {
           throw re;
        }
        catch (Exception e) {
           throw new PDOException(e);
        }
    }
    
/**
 * Adds this object to the home's cache-clearing registration. The home singleton is cast to
 * BHServerGlobalsHomeImpl, so a different home implementation would raise ClassCastException here.
 */
protected void register() {
    ((BHServerGlobalsHomeImpl) BHServerGlobalsHome.getInstance()).registerForCacheClearing(this);
}

/**
 * Reverses register through the same home instance and the same cast.
 */
protected void unregister() {
    ((BHServerGlobalsHomeImpl) BHServerGlobalsHome.getInstance()).unregisterForCacheClearing(this);
}

/**
 * Called first by every public accessor and by getState and setState, before any connection is
 * taken.
 */
protected void onAccess() {
  try {
    BHServerGlobalsHomeImpl home = (BHServerGlobalsHomeImpl) BHServerGlobalsHome.getInstance();
    // Two conditions must both hold: the home's on-access switch is on, and this object's clearing
    // policy is not 2. If m_nativeObj is null, the policy call throws NullPointerException, and
    // the catch below absorbs it.
    if (home.getOnAccessEnabled() && m_nativeObj.getClearingPolicy() != 2) {
      home.onAccessForCacheClearing(this);
    }
  }
  catch (Exception ex) {
    // Any Exception is dropped, including a failed cast or a missing native object, so this
    // bookkeeping step can never make an attribute access fail.
    ;  // silently ignore any exception
  }
}

/**
 * Get the Primary Key.
 */
public Object getPrimaryKey() throws PDOException {
    // Checked before getId so that uninitialized metadata fails here with IllegalStateException
    // before any connection is taken.
    verifyInit();
       
    // Built with the public getId, so it triggers onAccess and takes and releases its own
    // connection; the key holds only the id.
    return new BHServerGlobalsKey(getId());
       
}

    /**
     * Get State stateFlag of this object.
     */
    public EntityState getState(int stateFlag) throws PDOException {
        Object conn = null;
        try {
           // Same wrapper sequence as the attribute accessors, so taking a snapshot counts as an
           // access for cache clearing.
           onAccess();
           conn = ConnectionFactoryHolder.getConnection();
           return _getState(stateFlag);
        }
        catch (RuntimeException re) {
           throw re;
        }
        catch (Exception e) {
           throw new PDOException(e);
        }
        finally {
           ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Get State stateFlag of this object.
     */
    public EntityState _getState(int stateFlag) throws PDOException {
        verifyInit();
        // Only flags 0 and 1 are accepted; for example 2 or -1 raise "Invalid state stateFlag".
        // Unlike the attribute reads, this method does not check m_nativeObj before building the
        // snapshot.
        if ((stateFlag < 0) || (stateFlag > 1)) {
           throw new PDOException("Invalid state stateFlag");
        }
        // The snapshot receives this object and the flag; how the flag shapes its contents is
        // decided by BHServerGlobalsState.
        return new BHServerGlobalsState(this, stateFlag);
    }
    /**
     * Set this objects state,
     * i.e. update this object from a state snapshot.
     */
    public void setState(EntityState state) throws PDOException {
        Object conn = null;
        try {
           onAccess();
           conn = ConnectionFactoryHolder.getConnection();
           _setState(state);
        }
        catch (RuntimeException re) {
           throw re;
        }
        catch (Exception e) {
           throw new PDOException(e);
        }
        finally {
           ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Set this objects state.
     * i.e. update this object from a state snapshot.
     */
    public void _setState(EntityState state) throws PDOException {
        verifyInit();
        // instanceof is false for null, so a null snapshot is refused here too, before the cast
        // below could be reached.
        if (! (state instanceof BHServerGlobalsState)) {
           throw new PDOException("State object mismatch");
        }
        try {
           // The id and generation checks that follow call the underscore getters. This avoids a
           // nested connection and a second onAccess while setState already holds one.
           BHServerGlobalsState st = (BHServerGlobalsState) state;
           // primary key attribute(s) must match
           if ( ((Integer) st.getId()) != null && ((Integer) st.getId()).intValue() != _getId() ) {
              // A snapshot whose id is null skips the key check. Otherwise, for example, a
              // snapshot with id 7 applied to the object with id 5 is refused before anything is
              // written.
              throw new PDOException("Primary Key attribute mismatch");
           };
           // optimistic control attribute(s) must match
           if (((Integer) st.getGeneration()) != null && ((Integer) st.getGeneration()).intValue() != _getGeneration()) {
              // The generation check works the same way: a snapshot at generation 4 applied after
              // the object reached generation 5 is refused, and a null generation in the snapshot
              // skips the check.
              throw new PDOException("Optimistic control attribute mismatch");
           }
           // array of attributes and array of corresponding null flags
           ArrayList nodeArray = new ArrayList();
           // The two lists are parallel: entry i of nullArray says whether node i stands for a
           // null. Each branch below adds to both lists so their indexes stay aligned.
           ArrayList nullArray = new ArrayList();
           // current attribute native value, or default if null            
           int useDefault = 0;
           // null flag (state snapshot attribute is null)
           boolean isNull = false;
           // Name, uuid, showChangePwPopup and authorizedAccessOnly get a node only when the
           // snapshot holds a value. A null for any of them leaves the stored value as it is,
           // whatever getIgnoreNulls says.
           if  (((String) st.getName()) != null) {
              nodeArray.add( new NativeAttrNode(BHServerGlobalsMDO.m_name, (String) st.getName()));
              nullArray.add(StateUtil.FALSE);
              
           }
           // Each nullable attribute has three outcomes. A value gives a node flagged FALSE. A
           // null with ignoreNulls false gives a placeholder node flagged TRUE, which clears the
           // column. A null with ignoreNulls true gives no node, so the current value is kept.
           if  (((Integer) st.getLogLevel()) != null) {
              nodeArray.add( new NativeAttrNode(BHServerGlobalsMDO.m_logLevel, ((Integer) st.getLogLevel()).intValue()));
              nullArray.add(StateUtil.FALSE);
              
           } else if ( ! st.getIgnoreNulls()) {
              // For example, a snapshot with a null logLevel and ignoreNulls false adds the node
              // (m_logLevel, 0) flagged TRUE; the 0 comes from useDefault and is only a
              // placeholder.
              nodeArray.add( new NativeAttrNode(BHServerGlobalsMDO.m_logLevel, useDefault));
              nullArray.add(StateUtil.TRUE);
              
           }
           if  (((String) st.getLogSize()) != null) {
              nodeArray.add( new NativeAttrNode(BHServerGlobalsMDO.m_logSize, (String) st.getLogSize()));
              nullArray.add(StateUtil.FALSE);
              
           } else if ( ! st.getIgnoreNulls()) {
              // The placeholder is the int 0 even for this string attribute; it is the TRUE flag,
              // not the value, that marks the column as null.
              nodeArray.add( new NativeAttrNode(BHServerGlobalsMDO.m_logSize, useDefault));
              nullArray.add(StateUtil.TRUE);
              
           }
           if  (((String) st.getHttpProxy()) != null) {
              nodeArray.add( new NativeAttrNode(BHServerGlobalsMDO.m_httpProxy, (String) st.getHttpProxy()));
              nullArray.add(StateUtil.FALSE);
              
           } else if ( ! st.getIgnoreNulls()) {
              nodeArray.add( new NativeAttrNode(BHServerGlobalsMDO.m_httpProxy, useDefault));
              nullArray.add(StateUtil.TRUE);
              
           }
           if  (((Integer) st.getHttpProxyPort()) != null) {
              nodeArray.add( new NativeAttrNode(BHServerGlobalsMDO.m_httpProxyPort, ((Integer) st.getHttpProxyPort()).intValue()));
              nullArray.add(StateUtil.FALSE);
              
           } else if ( ! st.getIgnoreNulls()) {
              nodeArray.add( new NativeAttrNode(BHServerGlobalsMDO.m_httpProxyPort, useDefault));
              nullArray.add(StateUtil.TRUE);
              
           }
           if  (((String) st.getFtpProxy()) != null) {
              nodeArray.add( new NativeAttrNode(BHServerGlobalsMDO.m_ftpProxy, (String) st.getFtpProxy()));
              nullArray.add(StateUtil.FALSE);
              
           } else if ( ! st.getIgnoreNulls()) {
              nodeArray.add( new NativeAttrNode(BHServerGlobalsMDO.m_ftpProxy, useDefault));
              nullArray.add(StateUtil.TRUE);
              
           }
           if  (((Integer) st.getFtpProxyPort()) != null) {
              nodeArray.add( new NativeAttrNode(BHServerGlobalsMDO.m_ftpProxyPort, ((Integer) st.getFtpProxyPort()).intValue()));
              nullArray.add(StateUtil.FALSE);
              
           } else if ( ! st.getIgnoreNulls()) {
              nodeArray.add( new NativeAttrNode(BHServerGlobalsMDO.m_ftpProxyPort, useDefault));
              nullArray.add(StateUtil.TRUE);
              
           }
           if  (((String) st.getVersion()) != null) {
              nodeArray.add( new NativeAttrNode(BHServerGlobalsMDO.m_version, (String) st.getVersion()));
              nullArray.add(StateUtil.FALSE);
              
           } else if ( ! st.getIgnoreNulls()) {
              nodeArray.add( new NativeAttrNode(BHServerGlobalsMDO.m_version, useDefault));
              nullArray.add(StateUtil.TRUE);
              
           }
           if  (((String) st.getUuid()) != null) {
              nodeArray.add( new NativeAttrNode(BHServerGlobalsMDO.m_uuid, (String) st.getUuid()));
              nullArray.add(StateUtil.FALSE);
              
           }
           if  (((String) st.getGroupSize()) != null) {
              nodeArray.add( new NativeAttrNode(BHServerGlobalsMDO.m_groupSize, (String) st.getGroupSize()));
              nullArray.add(StateUtil.FALSE);
              
           } else if ( ! st.getIgnoreNulls()) {
              nodeArray.add( new NativeAttrNode(BHServerGlobalsMDO.m_groupSize, useDefault));
              nullArray.add(StateUtil.TRUE);
              
           }
           if  (((Short) st.getShareProjects()) != null) {
              // The snapshot's Short is unboxed so the node carries a primitive short, matching
              // how _setShareProjects writes the column.
              nodeArray.add( new NativeAttrNode(BHServerGlobalsMDO.m_shareProjects, ((Short) st.getShareProjects()).shortValue()));
              nullArray.add(StateUtil.FALSE);
              
           } else if ( ! st.getIgnoreNulls()) {
              nodeArray.add( new NativeAttrNode(BHServerGlobalsMDO.m_shareProjects, useDefault));
              nullArray.add(StateUtil.TRUE);
              
           }
           if  (((String) st.getOptimize()) != null) {
              nodeArray.add( new NativeAttrNode(BHServerGlobalsMDO.m_optimize, (String) st.getOptimize()));
              nullArray.add(StateUtil.FALSE);
              
           } else if ( ! st.getIgnoreNulls()) {
              nodeArray.add( new NativeAttrNode(BHServerGlobalsMDO.m_optimize, useDefault));
              nullArray.add(StateUtil.TRUE);
              
           }
           if  (((Short) st.getCompressLogs()) != null) {
              nodeArray.add( new NativeAttrNode(BHServerGlobalsMDO.m_compressLogs, ((Short) st.getCompressLogs()).shortValue()));
              nullArray.add(StateUtil.FALSE);
              
           } else if ( ! st.getIgnoreNulls()) {
              nodeArray.add( new NativeAttrNode(BHServerGlobalsMDO.m_compressLogs, useDefault));
              nullArray.add(StateUtil.TRUE);
              
           }
           if  (((Short) st.getShowChangePwPopup()) != null) {
              // The snapshot returns this attribute as an object, so it can be null there even
              // though this class exposes it only as a primitive short.
              nodeArray.add( new NativeAttrNode(BHServerGlobalsMDO.m_showChangePwPopup, ((Short) st.getShowChangePwPopup()).shortValue()));
              nullArray.add(StateUtil.FALSE);
              
           }
           if  (((Date) st.getModificationDate()) != null) {
              // The Date is placed in the node as it is; a null date follows the nullable
              // three-way rule, like the other optional attributes.
              nodeArray.add( new NativeAttrNode(BHServerGlobalsMDO.m_modificationDate, (Date) st.getModificationDate()));
              nullArray.add(StateUtil.FALSE);
              
           } else if ( ! st.getIgnoreNulls()) {
              nodeArray.add( new NativeAttrNode(BHServerGlobalsMDO.m_modificationDate, useDefault));
              nullArray.add(StateUtil.TRUE);
              
           }
           if  (((Short) st.getAuthorizedAccessOnly()) != null) {
              nodeArray.add( new NativeAttrNode(BHServerGlobalsMDO.m_authorizedAccessOnly, ((Short) st.getAuthorizedAccessOnly()).shortValue()));
              nullArray.add(StateUtil.FALSE);
              
           }
           // Both lists are turned into arrays and applied in one setState call. Id and generation
           // never get a node, so they are not written here. All values present gives 16 nodes,
           // all null with ignoreNulls false gives 12 nodes all flagged TRUE, and all null with
           // ignoreNulls true gives empty arrays.
           m_nativeObj.setState(StateUtil.toNativeAttrNodeArray(nodeArray), StateUtil.toBooleanArray(nullArray));
        }
        catch (RuntimeException re) {
           throw re;
        }
        catch (Exception e) {
           throw new PDOException(e);
        }
    }
    
    /**
     * Custom toString method
     */
    public String toString() {
        // Every getter used here is the public one, so building the string runs 18 connection
        // open-and-close cycles and 18 onAccess calls. An exception from any getter, such as an
        // invalidated object, leaves toString.
        StringBuffer sbuff = new StringBuffer("BHServerGlobals:");
        sbuff.append(" <id=").append(getId()).append(">");
        sbuff.append(" <name=").append(getName()).append(">");
        // A null attribute is added through append(Object) as the text null, so an unset level
        // prints as " <logLevel=null>".
        sbuff.append(" <logLevel=").append(getLogLevel()).append(">");
        sbuff.append(" <logSize=").append(getLogSize()).append(">");
        sbuff.append(" <httpProxy=").append(getHttpProxy()).append(">");
        sbuff.append(" <httpProxyPort=").append(getHttpProxyPort()).append(">");
        sbuff.append(" <ftpProxy=").append(getFtpProxy()).append(">");
        sbuff.append(" <ftpProxyPort=").append(getFtpProxyPort()).append(">");
        sbuff.append(" <version=").append(getVersion()).append(">");
        sbuff.append(" <uuid=").append(getUuid()).append(">");
        sbuff.append(" <groupSize=").append(getGroupSize()).append(">");
        sbuff.append(" <shareProjects=").append(getShareProjects()).append(">");
        sbuff.append(" <optimize=").append(getOptimize()).append(">");
        sbuff.append(" <compressLogs=").append(getCompressLogs()).append(">");
        // This primitive short is appended as a number, so it always shows a value, even when the
        // column would be NULL.
        sbuff.append(" <showChangePwPopup=").append(getShowChangePwPopup()).append(">");
        sbuff.append(" <modificationDate=").append(getModificationDate()).append(">");
        sbuff.append(" <authorizedAccessOnly=").append(getAuthorizedAccessOnly()).append(">");
        sbuff.append(" <generation=").append(getGeneration()).append(">");
        // The result has the form BHServerGlobals: <id=...> <name=...> and so on, with the 18
        // attributes in the order of the calls above.
        return sbuff.toString();
    }

    /**
     * Verify DataXtend initialization.
     * Call to ensure proper initialization state.
     */
    private void verifyInit() throws IllegalStateException {
        // The initialization flag is read on every call; when it is already true the method
        // returns without doing anything else.
        if (! BHServerGlobalsMDO.m_initialized) {
           try {
              DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
              // When a service manager is present and reports state 1, the message points to class
              // loader configuration. A null manager or any other state gives the "not initialized
              // or failed" message.
              if (ddcServiceMgr != null && ddcServiceMgr.getState() == 1) {
                 throw new IllegalStateException("DataXtend unable to access initialized metadata: check class loader configuration");
              }
              else {
                 throw new IllegalStateException("DataXtend has not been initialized or initialization has failed");
              }
           }
           catch (IllegalStateException ise) {
              // Rethrown so that the two specific messages above are not replaced by the generic
              // message in the next clause.
              throw ise;
           }
           catch (Exception e) {
              // Any other failure, for example getInstance itself throwing, becomes an
              // IllegalStateException that carries that exception's message.
              throw new IllegalStateException("DataXtend unable to determine initialization state: " + e.getMessage());
           }
        }
    }
}
