/*
 * Persistent wrapper for one asset-version entity: every attribute and relationship is read from
 * or written to a native object held in m_nativeObj, using field handles from BHAssetVersionMDO.
 * Each public accessor follows the same path: it reports the access for cache clearing, opens a
 * connection through ConnectionFactoryHolder, delegates to an underscore-prefixed twin, and closes
 * the connection in a finally block. The underscore twins do the real work; each first checks that
 * the metadata is initialized and that the native object is still present. Bulk updates arrive as
 * a BHAssetVersionState through setState, which checks the key and generation before writing all
 * attributes at once. Lifecycle callbacks are forwarded to HookManager.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHAssetVersionMDO;
import com.adobe.versioncue.edgextend.internal.PDOConverter;
import com.melmera.container.internal.NativeAttrNode;
import com.melmera.container.internal.NativeEnumeration;
import com.melmera.container.internal.NativePObject;
import com.melmera.ddc.bootstrap.DDCServiceMgr;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOImpl;
import com.melmera.ddc.ra.ConnectionFactoryHolder;
import com.melmera.ddc.state.EntityState;
import com.melmera.ddc.state.StateUtil;
import com.melmera.util.ByteArrayUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

/**
 * Entity implementation behind BHAssetVersion; the state it reads and writes lives in the
 * inherited m_nativeObj, not in fields of its own.
 */
public class BHAssetVersionImpl extends PDOImpl implements BHAssetVersion {
    /**
     * Constructs a new instance of BHAssetVersionImpl.
     */
    public BHAssetVersionImpl () {
        // Leaves setup of m_nativeObj to the superclass; every underscore accessor below refuses
        // to run while that reference is null.
        super();
    }

    /**
     * Constructs a new instance of BHAssetVersionImpl with an existing native entity object.
     * @param nativeObj the native entity object to use
     */
    public BHAssetVersionImpl(NativePObject nativeObj) {
        // Wraps an existing native entity, so each getter reads directly from it and each setter
        // writes directly into it.
        super(nativeObj);    
    }

    /**
     * get Id attribute of BHAssetVersion.  
     * @return int.
     */
    public int getId() throws PDOException {
        // Shared wrapper pattern: conn starts null so the finally block can always pass it to
        // closeConnection, even when getConnection itself throws.
        Object conn = null;
        try {
            // Access is reported before the connection is opened, so cache-clearing bookkeeping
            // happens even when the connection later fails; onAccess never throws because it
            // swallows its own exceptions.
            onAccess();
            // The connection is only held open for the duration of the delegated call; its value
            // is never used here, only released in the finally block.
            conn = ConnectionFactoryHolder.getConnection();
            return _getId();
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            // Runs on success and on every exception path, so each public accessor releases the
            // connection it took.
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    /**
     * _get Id attribute of BHAssetVersion.  
     * @return int.
     */
    public int _getId() throws PDOException {
        // Runs before the validity check, so an uninitialized metadata class reports
        // IllegalStateException even when m_nativeObj is also null.
        verifyInit();
        // A null native object means this wrapper has lost its backing entity; every underscore
        // accessor applies the same check and message.
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");    
        }
        try {      
            // The id is primitive, so it is read without a getNull check; getPrimaryKey builds its
            // key from this value.
            return m_nativeObj.getInt(BHAssetVersionMDO.m_id);
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }
    
    
  /**
   * get AssetId attribute of BHAssetVersion.  
   * @return Integer.
   */
    public Integer getAssetId() throws PDOException {
        // Same connection and exception wrapper as getId, returning the boxed form because this
        // column may be null.
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getAssetId();
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }    

  /**
   * _get AssetId attribute of BHAssetVersion.  
   * @return Integer.
   */
    public Integer _getAssetId() throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");    
        }
        try {      
            // Testing getNull first lets a stored null reach the caller as Java null; without it
            // getInt would have to produce some number for a missing value.
            if (m_nativeObj.getNull(BHAssetVersionMDO.m_assetId)) {
                return null;
            }
            // Boxes the stored int, for example 42 becomes Integer 42; this class has no setter
            // for assetId.
            return new Integer(m_nativeObj.getInt(BHAssetVersionMDO.m_assetId));
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }    

  
  /**
   * get Version attribute of BHAssetVersion.  
   * @return int.
   */
    public int getVersion() throws PDOException {
        // Wrapper around _getVersion with the usual access report, connection and exception
        // handling.
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getVersion();
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

   /**
    * _get Version attribute of BHAssetVersion.  
    * @return int.
    */
    public int _getVersion() throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");    
        }
        try {      
            // Version is a primitive column read without a null check, unlike the boxed
            // attributes.
            return m_nativeObj.getInt(BHAssetVersionMDO.m_version);
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }

    /**
     * Sets the Version attribute of BHAssetVersion.
     * @param version - the value to set.
     */      
    public void setVersion(int resultVersion) throws PDOException {
        // Public setter: reports access and holds a connection while _setVersion writes the value.
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setVersion(resultVersion);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * _set Version attribute of BHAssetVersion.  
     * @param version - int.
     */  
    public void _setVersion(int resultVersion) throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");    
        }
        try {      
            // A primitive int cannot be null, so there is no setNull branch; the value is always
            // written with setInt.
            m_nativeObj.setInt(BHAssetVersionMDO.m_version, resultVersion);
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }

  
  /**
   * get PhysicalLoc attribute of BHAssetVersion.  
   * @return String.
   */
    public String getPhysicalLoc() throws PDOException {
        // Wrapper that returns _getPhysicalLoc under a held connection.
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getPhysicalLoc();
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }    

  /**
   * _get PhysicalLoc attribute of BHAssetVersion.  
   * @return String.
   */
    public String _getPhysicalLoc() throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");    
        }
        try {      
            // A stored null is returned as Java null rather than passed to getString.
            if (m_nativeObj.getNull(BHAssetVersionMDO.m_physicalLoc)) {
                return null;
            }
            return m_nativeObj.getString(BHAssetVersionMDO.m_physicalLoc);
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }    

    
   /**
    * Sets the PhysicalLoc attribute of BHAssetVersion.
    * @param physicalLoc - the value to set.
    */      
    public void setPhysicalLoc(String resultPhysicalLoc) throws PDOException {
        // Public setter for the location string; null is accepted and clears the column.
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setPhysicalLoc(resultPhysicalLoc);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
   /**
    * _set PhysicalLoc attribute of BHAssetVersion.  
    * @param physicalLoc - String.
    */  
    public void _setPhysicalLoc(String resultPhysicalLoc) throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");    
        }
        try {      
            // Null input is mapped to setNull, so clearing the location is done by passing null
            // rather than an empty string.
            if (resultPhysicalLoc == null) {
                m_nativeObj.setNull(BHAssetVersionMDO.m_physicalLoc);
            } else {
                m_nativeObj.setString(BHAssetVersionMDO.m_physicalLoc, resultPhysicalLoc);
            }
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }

  
  /**
   * get CreationDate attribute of BHAssetVersion.  
   * @return Date.
   */
    public Date getCreationDate() throws PDOException {
        // Wrapper returning the creation date under a held connection.
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getCreationDate();
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }    

  /**
   * _get CreationDate attribute of BHAssetVersion.  
   * @return Date.
   */
    public Date _getCreationDate() throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");    
        }
        try {      
            // Null check first, so a missing creation date comes back as null.
            if (m_nativeObj.getNull(BHAssetVersionMDO.m_creationDate)) {
                return null;
            }
            // getTime hands back the stored timestamp as a java.util.Date.
            return m_nativeObj.getTime(BHAssetVersionMDO.m_creationDate);
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }    

    
   /**
    * Sets the CreationDate attribute of BHAssetVersion.
    * @param creationDate - the value to set.
    */      
    public void setCreationDate(Date resultCreationDate) throws PDOException {
        // Public setter for the creation date; null clears it.
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setCreationDate(resultCreationDate);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
   /**
    * _set CreationDate attribute of BHAssetVersion.  
    * @param creationDate - Date.
    */  
    public void _setCreationDate(Date resultCreationDate) throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");    
        }
        try {      
            // Null input is stored as a database null; any Date is written with setTime.
            if (resultCreationDate == null) {
                m_nativeObj.setNull(BHAssetVersionMDO.m_creationDate);
            } else {
                m_nativeObj.setTime(BHAssetVersionMDO.m_creationDate, resultCreationDate);
            }
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }

  
  /**
   * get ModificationDate attribute of BHAssetVersion.  
   * @return Date.
   */
    public Date getModificationDate() throws PDOException {
        // Wrapper returning the modification date under a held connection.
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getModificationDate();
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }    

  /**
   * _get ModificationDate attribute of BHAssetVersion.  
   * @return Date.
   */
    public Date _getModificationDate() throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");    
        }
        try {      
            // Same null-then-getTime sequence as the creation date.
            if (m_nativeObj.getNull(BHAssetVersionMDO.m_modificationDate)) {
                return null;
            }
            return m_nativeObj.getTime(BHAssetVersionMDO.m_modificationDate);
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }    

    
   /**
    * Sets the ModificationDate attribute of BHAssetVersion.
    * @param modificationDate - the value to set.
    */      
    public void setModificationDate(Date resultModificationDate) throws PDOException {
        // Public setter for the modification date; null clears it.
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setModificationDate(resultModificationDate);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
   /**
    * _set ModificationDate attribute of BHAssetVersion.  
    * @param modificationDate - Date.
    */  
    public void _setModificationDate(Date resultModificationDate) throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");    
        }
        try {      
            // Null input becomes setNull; otherwise setTime stores the Date.
            if (resultModificationDate == null) {
                m_nativeObj.setNull(BHAssetVersionMDO.m_modificationDate);
            } else {
                m_nativeObj.setTime(BHAssetVersionMDO.m_modificationDate, resultModificationDate);
            }
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }

  
  /**
   * get Deleted attribute of BHAssetVersion.  
   * @return short.
   */
    public short getDeleted() throws PDOException {
        // Wrapper returning the deleted flag as a short.
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getDeleted();
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

   /**
    * _get Deleted attribute of BHAssetVersion.  
    * @return short.
    */
    public short _getDeleted() throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");    
        }
        try {      
            // Short column read without a null check; _setState only writes it when the state
            // holds a non-null value.
            return m_nativeObj.getShort(BHAssetVersionMDO.m_deleted);
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }

    /**
     * Sets the Deleted attribute of BHAssetVersion.
     * @param deleted - the value to set.
     */      
    public void setDeleted(short resultDeleted) throws PDOException {
        // Public setter for the deleted flag.
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setDeleted(resultDeleted);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * _set Deleted attribute of BHAssetVersion.  
     * @param deleted - short.
     */  
    public void _setDeleted(short resultDeleted) throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");    
        }
        try {      
            // Primitive short, so the value is always written and never nulled here.
            m_nativeObj.setShort(BHAssetVersionMDO.m_deleted, resultDeleted);
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }

  
  /**
   * get ChangelistId attribute of BHAssetVersion.  
   * @return Integer.
   */
    public Integer getChangelistId() throws PDOException {
        // Wrapper returning the changelist id, which may be null.
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getChangelistId();
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }    

  /**
   * _get ChangelistId attribute of BHAssetVersion.  
   * @return Integer.
   */
    public Integer _getChangelistId() throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");    
        }
        try {      
            // Null check first so a missing changelist id is returned as null; this class offers
            // no setter for the id column itself.
            if (m_nativeObj.getNull(BHAssetVersionMDO.m_changelistId)) {
                return null;
            }
            // Boxes the stored int into an Integer.
            return new Integer(m_nativeObj.getInt(BHAssetVersionMDO.m_changelistId));
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }    

  
  /**
   * get ContentSize attribute of BHAssetVersion.  
   * @return BigDecimal.
   */
    public BigDecimal getContentSize() throws PDOException {
        // Wrapper returning the content size as a BigDecimal.
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getContentSize();
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }    

  /**
   * _get ContentSize attribute of BHAssetVersion.  
   * @return BigDecimal.
   */
    public BigDecimal _getContentSize() throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");    
        }
        try {      
            // A stored null comes back as null; otherwise getDecimal returns the exact decimal
            // value.
            if (m_nativeObj.getNull(BHAssetVersionMDO.m_contentSize)) {
                return null;
            }
            return m_nativeObj.getDecimal(BHAssetVersionMDO.m_contentSize);
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }    

    
   /**
    * Sets the ContentSize attribute of BHAssetVersion.
    * @param contentSize - the value to set.
    */      
    public void setContentSize(BigDecimal resultContentSize) throws PDOException {
        // Public setter for the content size; null clears it.
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setContentSize(resultContentSize);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
   /**
    * _set ContentSize attribute of BHAssetVersion.  
    * @param contentSize - BigDecimal.
    */  
    public void _setContentSize(BigDecimal resultContentSize) throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");    
        }
        try {      
            // Null maps to setNull, and any BigDecimal such as 1048576 is written unchanged with
            // setDecimal.
            if (resultContentSize == null) {
                m_nativeObj.setNull(BHAssetVersionMDO.m_contentSize);
            } else {
                m_nativeObj.setDecimal(BHAssetVersionMDO.m_contentSize, resultContentSize);
            }
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }

  
  /**
   * get Mimetype attribute of BHAssetVersion.  
   * @return String.
   */
    public String getMimetype() throws PDOException {
        // Wrapper returning the mimetype string.
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getMimetype();
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }    

  /**
   * _get Mimetype attribute of BHAssetVersion.  
   * @return String.
   */
    public String _getMimetype() throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");    
        }
        try {      
            // Returns null for a stored null instead of calling getString.
            if (m_nativeObj.getNull(BHAssetVersionMDO.m_mimetype)) {
                return null;
            }
            return m_nativeObj.getString(BHAssetVersionMDO.m_mimetype);
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }    

    
   /**
    * Sets the Mimetype attribute of BHAssetVersion.
    * @param mimetype - the value to set.
    */      
    public void setMimetype(String resultMimetype) throws PDOException {
        // Public setter for the mimetype; null clears it.
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setMimetype(resultMimetype);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
   /**
    * _set Mimetype attribute of BHAssetVersion.  
    * @param mimetype - String.
    */  
    public void _setMimetype(String resultMimetype) throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");    
        }
        try {      
            // Null input clears the column; any other string is stored as given.
            if (resultMimetype == null) {
                m_nativeObj.setNull(BHAssetVersionMDO.m_mimetype);
            } else {
                m_nativeObj.setString(BHAssetVersionMDO.m_mimetype, resultMimetype);
            }
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }

  
  /**
   * get Pending attribute of BHAssetVersion.  
   * @return short.
   */
    public short getPending() throws PDOException {
        // Wrapper returning the pending flag as a short.
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getPending();
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

   /**
    * _get Pending attribute of BHAssetVersion.  
    * @return short.
    */
    public short _getPending() throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");    
        }
        try {      
            // Primitive short read directly, without a null check.
            return m_nativeObj.getShort(BHAssetVersionMDO.m_pending);
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }

    /**
     * Sets the Pending attribute of BHAssetVersion.
     * @param pending - the value to set.
     */      
    public void setPending(short resultPending) throws PDOException {
        // Public setter for the pending flag.
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setPending(resultPending);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * _set Pending attribute of BHAssetVersion.  
     * @param pending - short.
     */  
    public void _setPending(short resultPending) throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");    
        }
        try {      
            // Always written with setShort; a short cannot be null.
            m_nativeObj.setShort(BHAssetVersionMDO.m_pending, resultPending);
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }

  
  /**
   * get Generation attribute of BHAssetVersion.  
   * @return int.
   */
    public int getGeneration() throws PDOException {
        // Wrapper returning the generation counter.
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getGeneration();
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

   /**
    * _get Generation attribute of BHAssetVersion.  
    * @return int.
    */
    public int _getGeneration() throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");    
        }
        try {      
            // Read without a null check; this class has no setter for generation, and _setState
            // compares against this value to reject stale state.
            return m_nativeObj.getInt(BHAssetVersionMDO.m_generation);
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }

  
  /**
   * get Reclaimable attribute of BHAssetVersion.  
   * @return short.
   */
    public short getReclaimable() throws PDOException {
        // Wrapper returning the reclaimable flag.
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getReclaimable();
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

   /**
    * _get Reclaimable attribute of BHAssetVersion.  
    * @return short.
    */
    public short _getReclaimable() throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");    
        }
        try {      
            // Short column read directly.
            return m_nativeObj.getShort(BHAssetVersionMDO.m_reclaimable);
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }

    /**
     * Sets the Reclaimable attribute of BHAssetVersion.
     * @param reclaimable - the value to set.
     */      
    public void setReclaimable(short resultReclaimable) throws PDOException {
        // Public setter for the reclaimable flag.
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setReclaimable(resultReclaimable);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * _set Reclaimable attribute of BHAssetVersion.  
     * @param reclaimable - short.
     */  
    public void _setReclaimable(short resultReclaimable) throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");    
        }
        try {      
            // Always written; _setState writes this column only when its state carries a non-null
            // value.
            m_nativeObj.setShort(BHAssetVersionMDO.m_reclaimable, resultReclaimable);
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }

  
  /**
   * get XmpMetadataId attribute of BHAssetVersion.  
   * @return Integer.
   */
    public Integer getXmpMetadataId() throws PDOException {
        // Wrapper returning the XMP metadata id, which may be null.
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getXmpMetadataId();
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }    

  /**
   * _get XmpMetadataId attribute of BHAssetVersion.  
   * @return Integer.
   */
    public Integer _getXmpMetadataId() throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");    
        }
        try {      
            // Null check first, so a missing id is returned as null; this class writes the
            // relation only through setXmpMetadata.
            if (m_nativeObj.getNull(BHAssetVersionMDO.m_xmpMetadataId)) {
                return null;
            }
            return new Integer(m_nativeObj.getInt(BHAssetVersionMDO.m_xmpMetadataId));
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }    

  
  /**
   * get ReadOnly attribute of BHAssetVersion.  
   * @return short.
   */
    public short getReadOnly() throws PDOException {
        // Wrapper returning the read-only flag.
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getReadOnly();
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

   /**
    * _get ReadOnly attribute of BHAssetVersion.  
    * @return short.
    */
    public short _getReadOnly() throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");    
        }
        try {      
            // Short column read without a null check.
            return m_nativeObj.getShort(BHAssetVersionMDO.m_readOnly);
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }

    /**
     * Sets the ReadOnly attribute of BHAssetVersion.
     * @param readOnly - the value to set.
     */      
    public void setReadOnly(short resultReadOnly) throws PDOException {
        // Public setter for the read-only flag.
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setReadOnly(resultReadOnly);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * _set ReadOnly attribute of BHAssetVersion.  
     * @param readOnly - short.
     */  
    public void _setReadOnly(short resultReadOnly) throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");    
        }
        try {      
            // Always written with setShort, since a short cannot be null.
            m_nativeObj.setShort(BHAssetVersionMDO.m_readOnly, resultReadOnly);
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }

  
  /**
   * get ContentChecksum attribute of BHAssetVersion.  
   * @return byte[].
   */
    public byte[] getContentChecksum() throws PDOException {
        // Wrapper returning the content checksum bytes; toString renders them as hex.
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getContentChecksum();
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }    

  /**
   * _get ContentChecksum attribute of BHAssetVersion.  
   * @return byte[].
   */
    public byte[] _getContentChecksum() throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");    
        }
        try {      
            // A stored null is returned as null before getBinary is called.
            if (m_nativeObj.getNull(BHAssetVersionMDO.m_contentChecksum)) {
                return null;
            }
            // Binary column read with getBinary, whereas block checksums use the blob accessors.
            return m_nativeObj.getBinary(BHAssetVersionMDO.m_contentChecksum);
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }    

    
   /**
    * Sets the ContentChecksum attribute of BHAssetVersion.
    * @param contentChecksum - the value to set.
    */      
    public void setContentChecksum(byte[] resultContentChecksum) throws PDOException {
        // Public setter for the content checksum; null clears it.
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setContentChecksum(resultContentChecksum);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
   /**
    * _set ContentChecksum attribute of BHAssetVersion.  
    * @param contentChecksum - byte[].
    */  
    public void _setContentChecksum(byte[] resultContentChecksum) throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");    
        }
        try {      
            // Null maps to setNull; any array, including an empty one, goes to setBinary.
            if (resultContentChecksum == null) {
                m_nativeObj.setNull(BHAssetVersionMDO.m_contentChecksum);
            } else {
                m_nativeObj.setBinary(BHAssetVersionMDO.m_contentChecksum, resultContentChecksum);
            }
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }

  
  /**
   * get BlockChecksums attribute of BHAssetVersion.  
   * @return byte[].
   */
    public byte[] getBlockChecksums() throws PDOException {
        // Wrapper returning the block checksum bytes.
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getBlockChecksums();
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }    

  /**
   * _get BlockChecksums attribute of BHAssetVersion.  
   * @return byte[].
   */
    public byte[] _getBlockChecksums() throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");    
        }
        try {      
            // Null check first; otherwise the value is read through getBlob, the large-object
            // path.
            if (m_nativeObj.getNull(BHAssetVersionMDO.m_blockChecksums)) {
                return null;
            }
            return m_nativeObj.getBlob(BHAssetVersionMDO.m_blockChecksums);
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }    

    
   /**
    * Sets the BlockChecksums attribute of BHAssetVersion.
    * @param blockChecksums - the value to set.
    */      
    public void setBlockChecksums(byte[] resultBlockChecksums) throws PDOException {
        // Public setter for block checksums; null clears them.
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setBlockChecksums(resultBlockChecksums);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
   /**
    * _set BlockChecksums attribute of BHAssetVersion.  
    * @param blockChecksums - byte[].
    */  
    public void _setBlockChecksums(byte[] resultBlockChecksums) throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");    
        }
        try {      
            // Null clears the blob; a non-null array is written through setBlob. _setState calls
            // this method separately after its bulk write.
            if (resultBlockChecksums == null) {
                m_nativeObj.setNull(BHAssetVersionMDO.m_blockChecksums);
            } else {
                m_nativeObj.setBlob(BHAssetVersionMDO.m_blockChecksums, resultBlockChecksums);
            }
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }

  
  /**
   * get BlockSize attribute of BHAssetVersion.  
   * @return Integer.
   */
    public Integer getBlockSize() throws PDOException {
        // Wrapper returning the block size, which may be null.
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getBlockSize();
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }    

  /**
   * _get BlockSize attribute of BHAssetVersion.  
   * @return Integer.
   */
    public Integer _getBlockSize() throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");    
        }
        try {      
            // Returns null for a stored null, otherwise boxes the int.
            if (m_nativeObj.getNull(BHAssetVersionMDO.m_blockSize)) {
                return null;
            }
            return new Integer(m_nativeObj.getInt(BHAssetVersionMDO.m_blockSize));
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }    

    
   /**
    * Sets the BlockSize attribute of BHAssetVersion.
    * @param blockSize - the value to set.
    */      
    public void setBlockSize(Integer resultBlockSize) throws PDOException {
        // Public setter taking a boxed Integer so that null can clear the column.
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setBlockSize(resultBlockSize);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
   /**
    * _set BlockSize attribute of BHAssetVersion.  
    * @param blockSize - Integer.
    */  
    public void _setBlockSize(Integer resultBlockSize) throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");    
        }
        try {      
            // Null is checked first because the Integer is auto-unboxed for setInt; for example
            // 4096 is written as int 4096.
            if (resultBlockSize == null) {
                m_nativeObj.setNull(BHAssetVersionMDO.m_blockSize);
            } else {
                m_nativeObj.setInt(BHAssetVersionMDO.m_blockSize, resultBlockSize);
            }
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }

  
  /**
   * get HeadRevisionAsset attribute of BHAssetVersion.  
   * @return BHAsset
   */
    public BHAsset getHeadRevisionAsset() throws PDOException {
        // Wrapper returning the related head-revision asset.
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getHeadRevisionAsset();
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
     }
    
  
  /**
   * _get HeadRevisionAsset attribute of BHAssetVersion.  
   * @return BHAsset
   */
    public BHAsset _getHeadRevisionAsset() throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");    
        }
        try {      
            // Fetches the native object on the other end of the relation, then PDOConverter turns
            // it into the matching entity wrapper, which is cast to BHAsset.
            NativePObject pobj = m_nativeObj.getRelatedInstance(BHAssetVersionMDO.m_headRevisionAsset);
            return (BHAsset) PDOConverter.getInstance().convertToPDO(pobj);
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }

    
   /**
    * Sets the HeadRevisionAsset attribute of BHAssetVersion.
    * @param headRevisionAsset - the value to set.
    */        
    public void setHeadRevisionAsset(BHAsset pdo) throws PDOException {
        // Public setter for the head-revision relation; null is passed on to the underscore
        // method.
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setHeadRevisionAsset(pdo);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
   /**
    * _set HeadRevisionAsset attribute of BHAssetVersion.  
    * @param headRevisionAsset - BHAsset
    */  
    public void _setHeadRevisionAsset(BHAsset pdo) throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");    
        }
        try {
            // pobj stays null for a null argument, so setRelatedInstance receives null in that
            // case.
            NativePObject pobj = null;
            if (pdo != null) {
                // The argument must be a BHAssetImpl; any other implementation of BHAsset fails
                // the cast with a ClassCastException, which passes through unwrapped.
                pobj = ((BHAssetImpl) pdo).getPObject();
            }
            m_nativeObj.setRelatedInstance(BHAssetVersionMDO.m_headRevisionAsset, pobj);
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }
    
    
  
  /**
   * get Asset attribute of BHAssetVersion.  
   * @return BHAsset
   */
    public BHAsset getAsset() throws PDOException {
        // Wrapper returning the related asset.
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getAsset();
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
     }
    
  
  /**
   * _get Asset attribute of BHAssetVersion.  
   * @return BHAsset
   */
    public BHAsset _getAsset() throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");    
        }
        try {      
            // Same lookup-and-convert path as the head-revision relation, using the asset handle.
            NativePObject pobj = m_nativeObj.getRelatedInstance(BHAssetVersionMDO.m_asset);
            return (BHAsset) PDOConverter.getInstance().convertToPDO(pobj);
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }

    
   /**
    * Sets the Asset attribute of BHAssetVersion.
    * @param asset - the value to set.
    */        
    public void setAsset(BHAsset pdo) throws PDOException {
        // Public setter for the asset relation.
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setAsset(pdo);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
   /**
    * _set Asset attribute of BHAssetVersion.  
    * @param asset - BHAsset
    */  
    public void _setAsset(BHAsset pdo) throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");    
        }
        try {
            NativePObject pobj = null;
            if (pdo != null) {
                // Casts to BHAssetImpl to reach the native object; a null argument leaves pobj
                // null.
                pobj = ((BHAssetImpl) pdo).getPObject();
            }
            m_nativeObj.setRelatedInstance(BHAssetVersionMDO.m_asset, pobj);
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }
    
    
  
  /**
   * get Changelist attribute of BHAssetVersion.  
   * @return BHChangelist
   */
    public BHChangelist getChangelist() throws PDOException {
        // Wrapper returning the related changelist.
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getChangelist();
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
     }
    
  
  /**
   * _get Changelist attribute of BHAssetVersion.  
   * @return BHChangelist
   */
    public BHChangelist _getChangelist() throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");    
        }
        try {      
            // Reads the related native object and converts it into a BHChangelist wrapper.
            NativePObject pobj = m_nativeObj.getRelatedInstance(BHAssetVersionMDO.m_changelist);
            return (BHChangelist) PDOConverter.getInstance().convertToPDO(pobj);
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }

    
   /**
    * Sets the Changelist attribute of BHAssetVersion.
    * @param changelist - the value to set.
    */        
    public void setChangelist(BHChangelist pdo) throws PDOException {
        // Public setter for the changelist relation.
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setChangelist(pdo);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
   /**
    * _set Changelist attribute of BHAssetVersion.  
    * @param changelist - BHChangelist
    */  
    public void _setChangelist(BHChangelist pdo) throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");    
        }
        try {
            NativePObject pobj = null;
            if (pdo != null) {
                // Requires a BHChangelistImpl; null skips the cast and passes null on.
                pobj = ((BHChangelistImpl) pdo).getPObject();
            }
            m_nativeObj.setRelatedInstance(BHAssetVersionMDO.m_changelist, pobj);
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }
    
    
  
  /**
   * get XmpMetadata attribute of BHAssetVersion.  
   * @return BHXMPMetadata
   */
    public BHXMPMetadata getXmpMetadata() throws PDOException {
        // Wrapper returning the related XMP metadata entity.
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getXmpMetadata();
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
     }
    
  
  /**
   * _get XmpMetadata attribute of BHAssetVersion.  
   * @return BHXMPMetadata
   */
    public BHXMPMetadata _getXmpMetadata() throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");    
        }
        try {      
            // Converts the related native object into a BHXMPMetadata wrapper.
            NativePObject pobj = m_nativeObj.getRelatedInstance(BHAssetVersionMDO.m_xmpMetadata);
            return (BHXMPMetadata) PDOConverter.getInstance().convertToPDO(pobj);
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }

    
   /**
    * Sets the XmpMetadata attribute of BHAssetVersion.
    * @param xmpMetadata - the value to set.
    */        
    public void setXmpMetadata(BHXMPMetadata pdo) throws PDOException {
        // Public setter for the XMP metadata relation.
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setXmpMetadata(pdo);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
   /**
    * _set XmpMetadata attribute of BHAssetVersion.  
    * @param xmpMetadata - BHXMPMetadata
    */  
    public void _setXmpMetadata(BHXMPMetadata pdo) throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");    
        }
        try {
            NativePObject pobj = null;
            if (pdo != null) {
                // Requires a BHXMPMetadataImpl; null is forwarded as a null native object.
                pobj = ((BHXMPMetadataImpl) pdo).getPObject();
            }
            m_nativeObj.setRelatedInstance(BHAssetVersionMDO.m_xmpMetadata, pobj);
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }
    
    
  
  /**
   * get VersionProperties relationship attribute of BHAssetVersion.  
   * @return Collection(BHAssetVersionProperty)
   */
    public Collection getVersionProperties() throws PDOException {
        // Wrapper returning the version properties as a collection.
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getVersionProperties();
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
     }
    
  
  /**
   * _get VersionProperties relationship attribute of BHAssetVersion.  
   * @return Collection(BHAssetVersionProperty)
   */
    public Collection _getVersionProperties() throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");    
        }
        try {      
            // getRelatedCollection yields a native enumeration, and PDOConverter builds a
            // collection of wrappers from it.
            NativeEnumeration psEnum = m_nativeObj.getRelatedCollection(BHAssetVersionMDO.m_versionProperties);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }

    
   /**
    * Sets the VersionProperties relationship attribute of BHAssetVersion.
    * @param versionProperties - Collection(BHAssetVersionProperty).
    */        
    public void setVersionProperties(Collection relCltn) throws PDOException {
        // Public setter for the whole version-property collection.
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setVersionProperties(relCltn);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
   /**
    * _set VersionProperties relationship attribute of BHAssetVersion.
    * @param versionProperties - Collection(BHAssetVersionProperty).
    */  
    public void _setVersionProperties(Collection relCltn) throws PDOException {
        verifyInit();
        // A null collection is rejected before the validity check, so a null argument reports this
        // message even for an invalid object.
        if (relCltn == null) {
            throw new PDOException("Null Collection parameter");    
        }
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");    
        }
        try {
            // The whole collection is converted into native objects and passed in one call, unlike
            // addTo and removeFrom, which handle a single instance.
            NativePObject[] pobjs = PDOConverter.getInstance().convertToPObjectArray(relCltn);
            m_nativeObj.setRelatedCollection(BHAssetVersionMDO.m_versionProperties, pobjs);
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }

    
   /**
    * add an instance of BHAssetVersionProperty to the VersionProperties relationship attribute of BHAssetVersion.
    * @param versionProperties - the instance to add.
    */        
    public void addToVersionProperties(BHAssetVersionProperty pdo) throws PDOException {
        // Public wrapper that adds one version property.
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _addToVersionProperties(pdo);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
   /**
    * add an instance of BHAssetVersionProperty to the VersionProperties relationship attribute of BHAssetVersion.
    * @param versionProperties - the instance to add.
    */  
    public void _addToVersionProperties(BHAssetVersionProperty pdo) throws PDOException {
        verifyInit();
        // Null is rejected up front because the cast below needs a real instance.
        if (pdo == null) {
            throw new PDOException("Null pdo parameter");    
        }
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");    
        }
        try {
            // The property must be a BHAssetVersionPropertyImpl so its native object can be
            // extracted and added to the relation.
            NativePObject pobj = ((BHAssetVersionPropertyImpl) pdo).getPObject();
            m_nativeObj.addRelatedInstance(BHAssetVersionMDO.m_versionProperties, pobj);
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }

    
   /**
    * remove an instance of BHAssetVersionProperty from the VersionProperties relationship attribute of BHAssetVersion.
    * @param versionProperties - the instance to remove.
    */        
    public void removeFromVersionProperties(BHAssetVersionProperty pdo) throws PDOException {
        // Public wrapper that removes one version property.
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _removeFromVersionProperties(pdo);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
   /**
    * remove an instance of BHAssetVersionProperty from the VersionProperties relationship attribute of BHAssetVersion.
    * @param versionProperties - the instance to remove.
    */  
    public void _removeFromVersionProperties(BHAssetVersionProperty pdo) throws PDOException {
        verifyInit();
        // Null is rejected before the validity check, as in the add path.
        if (pdo == null) {
            throw new PDOException("Null pdo parameter");    
        }
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");    
        }
        try {
            // Extracts the native object and asks the native entity to drop it from the relation.
            NativePObject pobj = ((BHAssetVersionPropertyImpl) pdo).getPObject();
            m_nativeObj.removeRelatedInstance(BHAssetVersionMDO.m_versionProperties, pobj);
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }
    
  
  /**
   * get LabelToVersions relationship attribute of BHAssetVersion.  
   * @return Collection(BHAssetVersion)
   */
    public Collection getLabelToVersions() throws PDOException {
        // Wrapper returning the label-to-version collection; this class offers no setter or
        // add/remove for it.
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getLabelToVersions();
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
     }
    
  
  /**
   * _get LabelToVersions relationship attribute of BHAssetVersion.  
   * @return Collection(BHAssetVersion)
   */
    public Collection _getLabelToVersions() throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");    
        }
        try {      
            // Read-only relation: converts the native enumeration into a collection of wrappers.
            NativeEnumeration psEnum = m_nativeObj.getRelatedCollection(BHAssetVersionMDO.m_labelToVersions);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }
    
  
  /**
   * get PublishStateItems relationship attribute of BHAssetVersion.  
   * @return Collection(BHPublishStateItem)
   */
    public Collection getPublishStateItems() throws PDOException {
        // Wrapper returning the publish-state items.
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getPublishStateItems();
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
     }
    
  
  /**
   * _get PublishStateItems relationship attribute of BHAssetVersion.  
   * @return Collection(BHPublishStateItem)
   */
    public Collection _getPublishStateItems() throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");    
        }
        try {      
            // Converts the related native enumeration into wrapper objects.
            NativeEnumeration psEnum = m_nativeObj.getRelatedCollection(BHAssetVersionMDO.m_publishStateItems);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }

    
   /**
    * Sets the PublishStateItems relationship attribute of BHAssetVersion.
    * @param publishStateItems - Collection(BHPublishStateItem).
    */        
    public void setPublishStateItems(Collection relCltn) throws PDOException {
        // Public setter for the whole publish-state collection.
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setPublishStateItems(relCltn);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
   /**
    * _set PublishStateItems relationship attribute of BHAssetVersion.
    * @param publishStateItems - Collection(BHPublishStateItem).
    */  
    public void _setPublishStateItems(Collection relCltn) throws PDOException {
        verifyInit();
        // Null collections are refused; an empty collection is allowed and is converted to an
        // array.
        if (relCltn == null) {
            throw new PDOException("Null Collection parameter");    
        }
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");    
        }
        try {
            // Converts every wrapper in the collection to its native object before the single
            // setRelatedCollection call.
            NativePObject[] pobjs = PDOConverter.getInstance().convertToPObjectArray(relCltn);
            m_nativeObj.setRelatedCollection(BHAssetVersionMDO.m_publishStateItems, pobjs);
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }

    
   /**
    * add an instance of BHPublishStateItem to the PublishStateItems relationship attribute of BHAssetVersion.
    * @param publishStateItems - the instance to add.
    */        
    public void addToPublishStateItems(BHPublishStateItem pdo) throws PDOException {
        // Public wrapper that adds one publish-state item.
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _addToPublishStateItems(pdo);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
   /**
    * add an instance of BHPublishStateItem to the PublishStateItems relationship attribute of BHAssetVersion.
    * @param publishStateItems - the instance to add.
    */  
    public void _addToPublishStateItems(BHPublishStateItem pdo) throws PDOException {
        verifyInit();
        // A null item is refused before any cast.
        if (pdo == null) {
            throw new PDOException("Null pdo parameter");    
        }
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");    
        }
        try {
            // The item must be a BHPublishStateItemImpl to give up its native object.
            NativePObject pobj = ((BHPublishStateItemImpl) pdo).getPObject();
            m_nativeObj.addRelatedInstance(BHAssetVersionMDO.m_publishStateItems, pobj);
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }

    
   /**
    * remove an instance of BHPublishStateItem from the PublishStateItems relationship attribute of BHAssetVersion.
    * @param publishStateItems - the instance to remove.
    */        
    public void removeFromPublishStateItems(BHPublishStateItem pdo) throws PDOException {
        // Public wrapper that removes one publish-state item.
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _removeFromPublishStateItems(pdo);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
   /**
    * remove an instance of BHPublishStateItem from the PublishStateItems relationship attribute of BHAssetVersion.
    * @param publishStateItems - the instance to remove.
    */  
    public void _removeFromPublishStateItems(BHPublishStateItem pdo) throws PDOException {
        verifyInit();
        if (pdo == null) {
            throw new PDOException("Null pdo parameter");    
        }
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");    
        }
        try {
            // Removes the item's native object from the relation.
            NativePObject pobj = ((BHPublishStateItemImpl) pdo).getPObject();
            m_nativeObj.removeRelatedInstance(BHAssetVersionMDO.m_publishStateItems, pobj);
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }
    
  
  /**
   * get ReviewsForMe relationship attribute of BHAssetVersion.  
   * @return Collection(BHReview)
   */
    public Collection getReviewsForMe() throws PDOException {
        // Wrapper returning reviews held under the reviews-for-me handle.
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getReviewsForMe();
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
     }
    
  
  /**
   * _get ReviewsForMe relationship attribute of BHAssetVersion.  
   * @return Collection(BHReview)
   */
    public Collection _getReviewsForMe() throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");    
        }
        try {      
            // Converts the native enumeration for this relation into wrapper objects.
            NativeEnumeration psEnum = m_nativeObj.getRelatedCollection(BHAssetVersionMDO.m_reviewsForMe);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }

    
   /**
    * Sets the ReviewsForMe relationship attribute of BHAssetVersion.
    * @param reviewsForMe - Collection(BHReview).
    */        
    public void setReviewsForMe(Collection relCltn) throws PDOException {
        // Public setter for the reviews-for-me collection.
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setReviewsForMe(relCltn);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
   /**
    * _set ReviewsForMe relationship attribute of BHAssetVersion.
    * @param reviewsForMe - Collection(BHReview).
    */  
    public void _setReviewsForMe(Collection relCltn) throws PDOException {
        verifyInit();
        // Null collections are refused before the validity check.
        if (relCltn == null) {
            throw new PDOException("Null Collection parameter");    
        }
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");    
        }
        try {
            // Converts the whole collection and passes it in one call.
            NativePObject[] pobjs = PDOConverter.getInstance().convertToPObjectArray(relCltn);
            m_nativeObj.setRelatedCollection(BHAssetVersionMDO.m_reviewsForMe, pobjs);
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }

    
   /**
    * add an instance of BHReview to the ReviewsForMe relationship attribute of BHAssetVersion.
    * @param reviewsForMe - the instance to add.
    */        
    public void addToReviewsForMe(BHReview pdo) throws PDOException {
        // Public wrapper that adds one review to this relation.
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _addToReviewsForMe(pdo);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
   /**
    * add an instance of BHReview to the ReviewsForMe relationship attribute of BHAssetVersion.
    * @param reviewsForMe - the instance to add.
    */  
    public void _addToReviewsForMe(BHReview pdo) throws PDOException {
        verifyInit();
        if (pdo == null) {
            throw new PDOException("Null pdo parameter");    
        }
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");    
        }
        try {
            // The review must be a BHReviewImpl; its native object is added under the
            // reviews-for-me handle.
            NativePObject pobj = ((BHReviewImpl) pdo).getPObject();
            m_nativeObj.addRelatedInstance(BHAssetVersionMDO.m_reviewsForMe, pobj);
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }

    
   /**
    * remove an instance of BHReview from the ReviewsForMe relationship attribute of BHAssetVersion.
    * @param reviewsForMe - the instance to remove.
    */        
    public void removeFromReviewsForMe(BHReview pdo) throws PDOException {
        // Public wrapper that removes one review from this relation.
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _removeFromReviewsForMe(pdo);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
   /**
    * remove an instance of BHReview from the ReviewsForMe relationship attribute of BHAssetVersion.
    * @param reviewsForMe - the instance to remove.
    */  
    public void _removeFromReviewsForMe(BHReview pdo) throws PDOException {
        verifyInit();
        if (pdo == null) {
            throw new PDOException("Null pdo parameter");    
        }
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");    
        }
        try {
            // Uses the same cast as the add path, with removeRelatedInstance.
            NativePObject pobj = ((BHReviewImpl) pdo).getPObject();
            m_nativeObj.removeRelatedInstance(BHAssetVersionMDO.m_reviewsForMe, pobj);
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }
    
  
  /**
   * get ReviewsWithMe relationship attribute of BHAssetVersion.  
   * @return Collection(BHReview)
   */
    public Collection getReviewsWithMe() throws PDOException {
        // Wrapper returning reviews held under the reviews-with-me handle, a relation kept apart
        // from reviews-for-me though both hold BHReview objects.
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getReviewsWithMe();
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
     }
    
  
  /**
   * _get ReviewsWithMe relationship attribute of BHAssetVersion.  
   * @return Collection(BHReview)
   */
    public Collection _getReviewsWithMe() throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");    
        }
        try {      
            // Reads the reviews-with-me relation and converts it to wrappers.
            NativeEnumeration psEnum = m_nativeObj.getRelatedCollection(BHAssetVersionMDO.m_reviewsWithMe);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }

    
   /**
    * Sets the ReviewsWithMe relationship attribute of BHAssetVersion.
    * @param reviewsWithMe - Collection(BHReview).
    */        
    public void setReviewsWithMe(Collection relCltn) throws PDOException {
        // Public setter for the reviews-with-me collection.
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setReviewsWithMe(relCltn);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
   /**
    * _set ReviewsWithMe relationship attribute of BHAssetVersion.
    * @param reviewsWithMe - Collection(BHReview).
    */  
    public void _setReviewsWithMe(Collection relCltn) throws PDOException {
        verifyInit();
        if (relCltn == null) {
            throw new PDOException("Null Collection parameter");    
        }
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");    
        }
        try {
            // Converts the whole collection to native objects for the reviews-with-me handle.
            NativePObject[] pobjs = PDOConverter.getInstance().convertToPObjectArray(relCltn);
            m_nativeObj.setRelatedCollection(BHAssetVersionMDO.m_reviewsWithMe, pobjs);
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }

    
   /**
    * add an instance of BHReview to the ReviewsWithMe relationship attribute of BHAssetVersion.
    * @param reviewsWithMe - the instance to add.
    */        
    public void addToReviewsWithMe(BHReview pdo) throws PDOException {
        // Public wrapper that adds one review to the reviews-with-me relation.
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _addToReviewsWithMe(pdo);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
   /**
    * add an instance of BHReview to the ReviewsWithMe relationship attribute of BHAssetVersion.
    * @param reviewsWithMe - the instance to add.
    */  
    public void _addToReviewsWithMe(BHReview pdo) throws PDOException {
        verifyInit();
        if (pdo == null) {
            throw new PDOException("Null pdo parameter");    
        }
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");    
        }
        try {
            // Same cast as reviews-for-me, but the instance lands under the reviews-with-me
            // handle.
            NativePObject pobj = ((BHReviewImpl) pdo).getPObject();
            m_nativeObj.addRelatedInstance(BHAssetVersionMDO.m_reviewsWithMe, pobj);
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }

    
   /**
    * remove an instance of BHReview from the ReviewsWithMe relationship attribute of BHAssetVersion.
    * @param reviewsWithMe - the instance to remove.
    */        
    public void removeFromReviewsWithMe(BHReview pdo) throws PDOException {
        // Public wrapper that removes one review from the reviews-with-me relation.
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _removeFromReviewsWithMe(pdo);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
   /**
    * remove an instance of BHReview from the ReviewsWithMe relationship attribute of BHAssetVersion.
    * @param reviewsWithMe - the instance to remove.
    */  
    public void _removeFromReviewsWithMe(BHReview pdo) throws PDOException {
        verifyInit();
        if (pdo == null) {
            throw new PDOException("Null pdo parameter");    
        }
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");    
        }
        try {
            // Removes the review's native object from the reviews-with-me relation only.
            NativePObject pobj = ((BHReviewImpl) pdo).getPObject();
            m_nativeObj.removeRelatedInstance(BHAssetVersionMDO.m_reviewsWithMe, pobj);
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }
    
  
  /**
   * get Thumbnails relationship attribute of BHAssetVersion.  
   * @return Collection(BHThumbnail)
   */
    public Collection getThumbnails() throws PDOException {
        // Wrapper returning the thumbnails collection.
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getThumbnails();
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
     }
    
  
  /**
   * _get Thumbnails relationship attribute of BHAssetVersion.  
   * @return Collection(BHThumbnail)
   */
    public Collection _getThumbnails() throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");    
        }
        try {      
            // Converts the thumbnail enumeration into wrapper objects.
            NativeEnumeration psEnum = m_nativeObj.getRelatedCollection(BHAssetVersionMDO.m_thumbnails);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }

    
   /**
    * Sets the Thumbnails relationship attribute of BHAssetVersion.
    * @param thumbnails - Collection(BHThumbnail).
    */        
    public void setThumbnails(Collection relCltn) throws PDOException {
        // Public setter for the whole thumbnails collection.
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setThumbnails(relCltn);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
   /**
    * _set Thumbnails relationship attribute of BHAssetVersion.
    * @param thumbnails - Collection(BHThumbnail).
    */  
    public void _setThumbnails(Collection relCltn) throws PDOException {
        verifyInit();
        if (relCltn == null) {
            throw new PDOException("Null Collection parameter");    
        }
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");    
        }
        try {
            // Converts all thumbnails to native objects in one pass before setting the relation.
            NativePObject[] pobjs = PDOConverter.getInstance().convertToPObjectArray(relCltn);
            m_nativeObj.setRelatedCollection(BHAssetVersionMDO.m_thumbnails, pobjs);
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }

    
   /**
    * add an instance of BHThumbnail to the Thumbnails relationship attribute of BHAssetVersion.
    * @param thumbnails - the instance to add.
    */        
    public void addToThumbnails(BHThumbnail pdo) throws PDOException {
        // Public wrapper that adds one thumbnail.
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _addToThumbnails(pdo);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
   /**
    * add an instance of BHThumbnail to the Thumbnails relationship attribute of BHAssetVersion.
    * @param thumbnails - the instance to add.
    */  
    public void _addToThumbnails(BHThumbnail pdo) throws PDOException {
        verifyInit();
        if (pdo == null) {
            throw new PDOException("Null pdo parameter");    
        }
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");    
        }
        try {
            // The thumbnail must be a BHThumbnailImpl so its native object can be added.
            NativePObject pobj = ((BHThumbnailImpl) pdo).getPObject();
            m_nativeObj.addRelatedInstance(BHAssetVersionMDO.m_thumbnails, pobj);
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }

    
   /**
    * remove an instance of BHThumbnail from the Thumbnails relationship attribute of BHAssetVersion.
    * @param thumbnails - the instance to remove.
    */        
    public void removeFromThumbnails(BHThumbnail pdo) throws PDOException {
        // Public wrapper that removes one thumbnail.
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _removeFromThumbnails(pdo);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
   /**
    * remove an instance of BHThumbnail from the Thumbnails relationship attribute of BHAssetVersion.
    * @param thumbnails - the instance to remove.
    */  
    public void _removeFromThumbnails(BHThumbnail pdo) throws PDOException {
        verifyInit();
        if (pdo == null) {
            throw new PDOException("Null pdo parameter");    
        }
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");    
        }
        try {
            // Removes the thumbnail's native object from the relation.
            NativePObject pobj = ((BHThumbnailImpl) pdo).getPObject();
            m_nativeObj.removeRelatedInstance(BHAssetVersionMDO.m_thumbnails, pobj);
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }

    /**
     * Registers this instance with the home singleton for cache clearing; the home is cast to
     * BHAssetVersionHomeImpl to reach the registration method.
     */
    protected void register() {
        ((BHAssetVersionHomeImpl) BHAssetVersionHome.getInstance())
            .registerForCacheClearing(this);
    }
             
    /**
     * Reverses register by removing this instance from the home's cache-clearing list.
     */
    protected void unregister() {
        ((BHAssetVersionHomeImpl) BHAssetVersionHome.getInstance())
            .unregisterForCacheClearing(this);
    }
    
    /**
     * Called at the start of every public accessor to report an access to the home for cache
     * clearing.
     */
    @Override
    protected void onAccess() {
        // Every exception is caught, including a NullPointerException if m_nativeObj is null, so a
        // failure in access tracking never stops the accessor that called it.
        try {
            BHAssetVersionHomeImpl homeImpl = (BHAssetVersionHomeImpl) BHAssetVersionHome.getInstance();
            // Reports the access only when the home has access tracking enabled and the native
            // object's clearing policy is anything other than 2.
            if (homeImpl.getOnAccessEnabled() && m_nativeObj.getClearingPolicy() != 2) {
                homeImpl.onAccessForCacheClearing(this);
            }
        } catch (Exception ex) {
            // access tracking failures are ignored
        }
    }
    
    /**
     * Forwards the create callback to the HookManager singleton.
     */
    public void onCreate() {
        HookManager.getInstance().onCreate(this);    
    }
    
    /**
     * Forwards the delete callback; any exception from a hook propagates to the caller.
     */
    public void onDelete() throws Exception {
        HookManager.getInstance().onDelete(this);    
    }

    /**
     * Forwards the pre-commit callback with its change type; exceptions from hooks propagate.
     */
    public void onPreCommit(int changeType) throws Exception {
        HookManager.getInstance().onPreCommit(this, changeType);
    }

    /**
     * Forwards the post-commit callback with its change type.
     */
    public void onPostCommit(int changeType) {
        HookManager.getInstance().onPostCommit(this, changeType);
    }

    /**
     * Forwards the rollback callback with its change type.
     */
    public void onRollback(int changeType) {
        HookManager.getInstance().onRollback(this, changeType);
    }
    
    public Object getPrimaryKey() throws PDOException {
        // The metadata check comes first; the public getId then reports the access and takes a
        // connection of its own.
        verifyInit();
        // Wraps the int id in a new BHAssetVersionKey, for example id 17 gives a key for 17.
        return (new BHAssetVersionKey (getId()));
    }
    
    /**
     * Wrapper that builds a state snapshot under a held connection.
     */
    public EntityState getState(int stateFlag) throws PDOException {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getState(stateFlag);
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    
    public EntityState _getState(int stateFlag) throws PDOException {
        verifyInit();
        // Only flags 0 and 1 are accepted; a flag of 2 or -1 throws a PDOException.
        if (stateFlag < 0 || stateFlag > 1) {
            throw new PDOException ("Invalid state stateFlag");    
        }
        // Returns a new BHAssetVersionState built from this entity and the flag.
        return new BHAssetVersionState (this, stateFlag);
    }
    
    /**
     * Public wrapper that applies a BHAssetVersionState under a held connection.
     */
    public void setState(EntityState state) throws PDOException {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setState(state);
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
        
    /**
     * Applies a state object in one bulk write after two guards; the raw ArrayList use below is
     * why unchecked warnings are suppressed.
     */
    @SuppressWarnings("unchecked")
    public void _setState(EntityState state) throws PDOException {
        verifyInit();
        // A null state also fails instanceof, so null is reported as a state object mismatch.
        if (!(state instanceof BHAssetVersionState)) {
            throw new PDOException("State object mismatch");    
        }
        try {
            BHAssetVersionState st = (BHAssetVersionState) state;    
            // A non-null id in the state must match the stored id; a state with id 8 applied to
            // entity 9 is rejected. The underscore getter is used because a connection is already
            // held.
            if (st.getId() != null && st.getId().intValue() != _getId()) {
                throw new PDOException ("Primary Key attribute mismatch");    
            }
            // Optimistic check: if the state carries generation 4 but the stored generation is 5,
            // the write is refused as stale. A null generation skips the check.
            if (st.getGeneration() != null && st.getGeneration().intValue() != _getGeneration()) {
                throw new PDOException ("Optimistic control attribute mismatch");    
            }
            // nodeArray and nullArray are parallel lists: entry i of nullArray says whether node i
            // stands for a null, so every add below pushes to both.
            ArrayList nodeArray = new ArrayList();
            ArrayList nullArray = new ArrayList();
            int useDefault = 0;
            boolean isNull = false;
            // Version is a non-nullable primitive column, so it is written only when present and
            // never nulled; the same holds for deleted, pending, reclaimable and readOnly.
            if (st.getVersion() != null) {
                nodeArray.add(new NativeAttrNode(BHAssetVersionMDO.m_version, st.getVersion().intValue()));
                nullArray.add(StateUtil.FALSE);
            }
            // Nullable attribute: a value is written as is, while a null is written as a 0
            // placeholder node flagged TRUE only when the state does not ignore nulls.
            if (st.getPhysicalLoc() != null) {
                nodeArray.add(new NativeAttrNode(BHAssetVersionMDO.m_physicalLoc, st.getPhysicalLoc()));
                nullArray.add(StateUtil.FALSE);
            } else if (! st.getIgnoreNulls()) {
                nodeArray.add(new NativeAttrNode(BHAssetVersionMDO.m_physicalLoc, 0));
                nullArray.add(StateUtil.TRUE);
            }
            // Same three-way choice for the creation date: write the value, clear it, or leave it
            // alone.
            if (st.getCreationDate() != null) {
                nodeArray.add(new NativeAttrNode(BHAssetVersionMDO.m_creationDate, st.getCreationDate()));
                nullArray.add(StateUtil.FALSE);
            } else if (! st.getIgnoreNulls()) {
                nodeArray.add(new NativeAttrNode(BHAssetVersionMDO.m_creationDate, 0));
                nullArray.add(StateUtil.TRUE);
            }
            // Same three-way choice for the modification date.
            if (st.getModificationDate() != null) {
                nodeArray.add(new NativeAttrNode(BHAssetVersionMDO.m_modificationDate, st.getModificationDate()));
                nullArray.add(StateUtil.FALSE);
            } else if (! st.getIgnoreNulls()) {
                nodeArray.add(new NativeAttrNode(BHAssetVersionMDO.m_modificationDate, 0));
                nullArray.add(StateUtil.TRUE);
            }
            // Deleted is only written when present, with no clearing branch.
            if (st.getDeleted() != null) {
                nodeArray.add(new NativeAttrNode(BHAssetVersionMDO.m_deleted, st.getDeleted().shortValue()));
                nullArray.add(StateUtil.FALSE);
            }
            // Content size follows the nullable pattern with a 0 placeholder for a clear.
            if (st.getContentSize() != null) {
                nodeArray.add(new NativeAttrNode(BHAssetVersionMDO.m_contentSize, st.getContentSize()));
                nullArray.add(StateUtil.FALSE);
            } else if (! st.getIgnoreNulls()) {
                nodeArray.add(new NativeAttrNode(BHAssetVersionMDO.m_contentSize, 0));
                nullArray.add(StateUtil.TRUE);
            }
            // Mimetype follows the nullable pattern.
            if (st.getMimetype() != null) {
                nodeArray.add(new NativeAttrNode(BHAssetVersionMDO.m_mimetype, st.getMimetype()));
                nullArray.add(StateUtil.FALSE);
            } else if (! st.getIgnoreNulls()) {
                nodeArray.add(new NativeAttrNode(BHAssetVersionMDO.m_mimetype, 0));
                nullArray.add(StateUtil.TRUE);
            }
            // Pending is only written when present.
            if (st.getPending() != null) {
                nodeArray.add(new NativeAttrNode(BHAssetVersionMDO.m_pending, st.getPending().shortValue()));
                nullArray.add(StateUtil.FALSE);
            }
            // Reclaimable is only written when present.
            if (st.getReclaimable() != null) {
                nodeArray.add(new NativeAttrNode(BHAssetVersionMDO.m_reclaimable, st.getReclaimable().shortValue()));
                nullArray.add(StateUtil.FALSE);
            }
            // Read-only is only written when present.
            if (st.getReadOnly() != null) {
                nodeArray.add(new NativeAttrNode(BHAssetVersionMDO.m_readOnly, st.getReadOnly().shortValue()));
                nullArray.add(StateUtil.FALSE);
            }
            // Content checksum follows the nullable pattern.
            if (st.getContentChecksum() != null) {
                nodeArray.add(new NativeAttrNode(BHAssetVersionMDO.m_contentChecksum, st.getContentChecksum()));
                nullArray.add(StateUtil.FALSE);
            } else if (! st.getIgnoreNulls()) {
                nodeArray.add(new NativeAttrNode(BHAssetVersionMDO.m_contentChecksum, 0));
                nullArray.add(StateUtil.TRUE);
            }
            // Block size follows the nullable pattern. Example: version 3 with every nullable
            // field null and ignoreNulls false yields 8 nodes, one value plus seven null
            // placeholders; with ignoreNulls true it yields just 1 node.
            if (st.getBlockSize() != null) {
                nodeArray.add(new NativeAttrNode(BHAssetVersionMDO.m_blockSize, st.getBlockSize().intValue()));
                nullArray.add(StateUtil.FALSE);
            } else if (! st.getIgnoreNulls()) {
                nodeArray.add(new NativeAttrNode(BHAssetVersionMDO.m_blockSize, 0));
                nullArray.add(StateUtil.TRUE);
            }
            // Converts both lists to arrays and writes all collected attributes to the native
            // object in a single setState call.
            m_nativeObj.setState(StateUtil.toNativeAttrNodeArray(nodeArray), StateUtil.toBooleanArray(nullArray));
            // Block checksums go through the blob setter after the bulk write, so if this step
            // fails the attributes written above are already in place.
            if (st.getBlockChecksums() != null) {
                _setBlockChecksums(st.getBlockChecksums());
            } else if (! st.getIgnoreNulls()) {
                _setBlockChecksums(null);
            }
        } catch (RuntimeException re) {
            throw re;    
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }

    /**
     * Builds a one-line description from the scalar attributes; relations and block checksums are
     * left out.
     */
    @Override
    public String toString() {
        // Each value below comes from a public getter, so each one reports an access and opens its
        // own connection; the output reads like "BHAssetVersion: <id=5> <assetId=null> ...".
        StringBuffer sbuff = new StringBuffer("BHAssetVersion:");        
        sbuff.append(" <id=").append(getId()).append(">");
        sbuff.append(" <assetId=").append(getAssetId()).append(">");
        sbuff.append(" <version=").append(getVersion()).append(">");
        sbuff.append(" <physicalLoc=").append(getPhysicalLoc()).append(">");
        sbuff.append(" <creationDate=").append(getCreationDate()).append(">");
        sbuff.append(" <modificationDate=").append(getModificationDate()).append(">");
        sbuff.append(" <deleted=").append(getDeleted()).append(">");
        sbuff.append(" <changelistId=").append(getChangelistId()).append(">");
        sbuff.append(" <contentSize=").append(getContentSize()).append(">");
        sbuff.append(" <mimetype=").append(getMimetype()).append(">");
        sbuff.append(" <pending=").append(getPending()).append(">");
        sbuff.append(" <generation=").append(getGeneration()).append(">");
        sbuff.append(" <reclaimable=").append(getReclaimable()).append(">");
        sbuff.append(" <xmpMetadataId=").append(getXmpMetadataId()).append(">");
        sbuff.append(" <readOnly=").append(getReadOnly()).append(">");
        // The checksum bytes are rendered with ByteArrayUtil.toHexString rather than the array's
        // default string form.
        sbuff.append(" <contentChecksum=").append(ByteArrayUtil.toHexString(getContentChecksum())).append(">");
        sbuff.append(" <blockSize=").append(getBlockSize()).append(">");
        return sbuff.toString();
    }
    
    /**
     * Guard called first by every underscore accessor: it throws IllegalStateException while
     * BHAssetVersionMDO is not yet initialized, and does nothing once it is.
     */
    private void verifyInit() throws IllegalStateException {
        if (!BHAssetVersionMDO.m_initialized) {
            try {
	            // The service manager is consulted only to choose the error message; each branch
	            // inside this try ends in an exception.
	            DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
	            // State 1 gives the message about class loader configuration; any other state, or
	            // a null manager, gives the message about missing or failed initialization.
	            if (ddcServiceMgr != null && ddcServiceMgr.getState() == 1) {
                    throw new IllegalStateException("DataXtend unable to access initialized metadata: check class loader configuration");    
                } else {
                    throw new IllegalStateException("DataXtend has not been initialized or initialization has failed");
                }
            } catch (IllegalStateException ise) {
                throw ise;    
            } catch (Exception e) {
                // Any other failure while checking the state, for example from getInstance, is
                // turned into an IllegalStateException that carries the original message.
                throw new IllegalStateException("DataXtend unable to determine initialization state: " + e.getMessage());
            }
        }
    }
        
}
