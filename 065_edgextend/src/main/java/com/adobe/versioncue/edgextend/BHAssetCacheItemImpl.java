/*
 * Persistent object for one asset cache record, backed by a native object held in the inherited
 * m_nativeObj and addressed through attribute handles in BHAssetCacheItemMDO. Twelve int
 * attributes are read and written one by one, and the three child attributes are nullable
 * Integers. Each public attribute getter or setter and getState/setState first calls onAccess for
 * cache clearing, then holds a connection from ConnectionFactoryHolder and delegates to an
 * underscore twin. The twin runs verifyInit, rejects a discarded native object and touches the
 * native data. getState and setState move whole-object snapshots through BHAssetCacheItemState,
 * and setState sends every collected change to the native object in one call.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHAssetCacheItemMDO;
import com.melmera.container.internal.NativeAttrNode;
import com.melmera.container.internal.NativePObject;
import com.melmera.ddc.bootstrap.DDCServiceMgr;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOImpl;
import com.melmera.ddc.ra.ConnectionFactoryHolder;
import com.melmera.ddc.state.EntityState;
import com.melmera.ddc.state.StateUtil;

/**
 * Runtime exceptions from the native layer pass through unchanged, and checked ones are wrapped in
 * PDOException. Because toString declares nothing yet calls methods declared to throw
 * PDOException, PDOException must itself be unchecked, so the RuntimeException clauses below
 * rethrow it untouched as well.
 */
public class BHAssetCacheItemImpl extends PDOImpl implements BHAssetCacheItem {

    /**
     * Delegates entirely to the base constructor; nothing here binds a native object, which is one
     * reason every underscore method tests m_nativeObj for null before use.
     */
    public BHAssetCacheItemImpl() {
        super();
    }

    /**
     * Hands the given native object to the base class, which this class then reads from and writes
     * to through m_nativeObj.
     */
    public BHAssetCacheItemImpl(NativePObject pobj) {
        super(pobj);
    }

    // From interface: id attribute
    public int getId() throws PDOException {

        // Declared outside the try so the finally block can reach it; if getConnection throws, it
        // is still null when passed to closeConnection.
        Object conn = null;
        try {
            // Runs before the connection is taken so the home can note this access for cache
            // clearing; onAccess swallows its own exceptions, so it never stops the read.
            this.onAccess();
            // The connection is not used directly; it only brackets the native read so it happens
            // while a connection is held.
            conn = ConnectionFactoryHolder.getConnection();
        
            return this._getId();
        }
        catch (RuntimeException re) {
            // Covers IllegalStateException from verifyInit and PDOException alike, so callers see
            // the original exception rather than a wrapper.
            throw re;
        }
        catch (Exception e) {
            // Only checked exceptions reach here and are wrapped, keeping the method's declared
            // contract to PDOException.
            throw new PDOException(e);
        }
        finally {
            // Releases the connection on return and on every exception path.
            ConnectionFactoryHolder.closeConnection(conn);
        }
        
    }

    /**
     * Does the read with no onAccess hook and no connection of its own; _setState and getId both
     * rely on this, _setState to compare primary keys inside a call that already holds a
     * connection.
     */
    public int _getId() throws PDOException {

        // Must come first: without initialized metadata the attribute handle used below would not
        // be usable, and verifyInit fails fast with an IllegalStateException instead.
        this.verifyInit();
        // A null native object means this instance no longer represents stored data; the exception
        // is thrown outside the try, so it reaches the caller as-is.
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");

        try {
            // Reads the int stored under the id handle; the id has no public setter here and is
            // only checked, never written, by _setState.
            return m_nativeObj.getInt(BHAssetCacheItemMDO.m_id);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        
    }
    
    // From interface: basicCache attribute
    public int getBasicCache() throws PDOException {

        Object conn = null;
        try {
            this.onAccess();
            conn = ConnectionFactoryHolder.getConnection();
        
            return this._getBasicCache();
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
     * Unbracketed read of basicCache; reports a discarded native object with the same message as
     * every other attribute.
     */
    public int _getBasicCache() throws PDOException {

        this.verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");

        try {
            return m_nativeObj.getInt(BHAssetCacheItemMDO.m_basicCache);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        
    }
    
    /**
     * Setter bracket: the access hook runs before the write, and the connection stays open only
     * for the duration of _setBasicCache.
     */
    public void setBasicCache(int resultBasicCache) throws PDOException {

        Object conn = null;
        try {
            this.onAccess();
            conn = ConnectionFactoryHolder.getConnection();
        
        
            this._setBasicCache(resultBasicCache);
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
     * Writes any int as given; no range or sign check is made here, so, for example, -1 is stored
     * exactly like 42.
     */
    public void _setBasicCache(int resultBasicCache) throws PDOException {

        this.verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");

        try {
            // Stored under the basicCache handle, so a later _getBasicCache on the same native
            // object reads through the same handle.
            m_nativeObj.setInt(BHAssetCacheItemMDO.m_basicCache, resultBasicCache);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        
     }
    
    // From interface: metadataCache attribute
    public int getMetadataCache() throws PDOException {

        Object conn = null;
        try {
            this.onAccess();
            conn = ConnectionFactoryHolder.getConnection();
        
            return this._getMetadataCache();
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
     * Unbracketed twin; callers that already hold a connection can use it without opening a second
     * one.
     */
    public int _getMetadataCache() throws PDOException {

        this.verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");

        try {
            return m_nativeObj.getInt(BHAssetCacheItemMDO.m_metadataCache);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        
    }
    
    /**
     * Bracketed write of metadataCache; failures in the write surface as PDOException or the
     * original runtime exception.
     */
    public void setMetadataCache(int resultMetadataCache) throws PDOException {

        Object conn = null;
        try {
            this.onAccess();
            conn = ConnectionFactoryHolder.getConnection();
        
        
            this._setMetadataCache(resultMetadataCache);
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
     * No validation of the value; the native object receives it unchanged.
     */
    public void _setMetadataCache(int resultMetadataCache) throws PDOException {

        this.verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");

        try {
            m_nativeObj.setInt(BHAssetCacheItemMDO.m_metadataCache, resultMetadataCache);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        
     }
    
    // From interface: contentCache attribute
    public int getContentCache() throws PDOException {

        Object conn = null;
        try {
            this.onAccess();
            conn = ConnectionFactoryHolder.getConnection();
        
            return this._getContentCache();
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
     * Direct native read of contentCache after the initialization and validity checks.
     */
    public int _getContentCache() throws PDOException {

        this.verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");

        try {
            return m_nativeObj.getInt(BHAssetCacheItemMDO.m_contentCache);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        
    }
    
    /**
     * Bracketed write of contentCache.
     */
    public void setContentCache(int resultContentCache) throws PDOException {

        Object conn = null;
        try {
            this.onAccess();
            conn = ConnectionFactoryHolder.getConnection();
        
        
            this._setContentCache(resultContentCache);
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
     * Direct native write of contentCache; passes through verifyInit first, so an uninitialized
     * metadata state throws before anything is written.
     */
    public void _setContentCache(int resultContentCache) throws PDOException {

        this.verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");

        try {
            m_nativeObj.setInt(BHAssetCacheItemMDO.m_contentCache, resultContentCache);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        
     }
    
    // From interface: alternateCache attribute
    public int getAlternateCache() throws PDOException {

        Object conn = null;
        try {
            this.onAccess();
            conn = ConnectionFactoryHolder.getConnection();
        
            return this._getAlternateCache();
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
     * Direct native read of alternateCache.
     */
    public int _getAlternateCache() throws PDOException {

        this.verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");

        try {
            return m_nativeObj.getInt(BHAssetCacheItemMDO.m_alternateCache);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        
    }
    
    /**
     * Bracketed write of alternateCache.
     */
    public void setAlternateCache(int resultAlternateCache) throws PDOException {

        Object conn = null;
        try {
            this.onAccess();
            conn = ConnectionFactoryHolder.getConnection();
        
        
            this._setAlternateCache(resultAlternateCache);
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
     * Direct native write of alternateCache with no check of the value.
     */
    public void _setAlternateCache(int resultAlternateCache) throws PDOException {

        this.verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");

        try {
            m_nativeObj.setInt(BHAssetCacheItemMDO.m_alternateCache, resultAlternateCache);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        
     }
    
    // From interface: versionsCache attribute
    public int getVersionsCache() throws PDOException {

        Object conn = null;
        try {
            this.onAccess();
            conn = ConnectionFactoryHolder.getConnection();
        
            return this._getVersionsCache();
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
     * Direct native read of versionsCache.
     */
    public int _getVersionsCache() throws PDOException {

        this.verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");

        try {
            return m_nativeObj.getInt(BHAssetCacheItemMDO.m_versionsCache);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        
    }
    
    /**
     * Bracketed write of versionsCache.
     */
    public void setVersionsCache(int resultVersionsCache) throws PDOException {

        Object conn = null;
        try {
            this.onAccess();
            conn = ConnectionFactoryHolder.getConnection();
        
        
            this._setVersionsCache(resultVersionsCache);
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
     * Direct native write of versionsCache.
     */
    public void _setVersionsCache(int resultVersionsCache) throws PDOException {

        this.verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");

        try {
            m_nativeObj.setInt(BHAssetCacheItemMDO.m_versionsCache, resultVersionsCache);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        
     }
    
    // From interface: flags attribute
    public int getFlags() throws PDOException {

        Object conn = null;
        try {
            this.onAccess();
            conn = ConnectionFactoryHolder.getConnection();
        
            return this._getFlags();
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
     * Direct native read of flags.
     */
    public int _getFlags() throws PDOException {

        this.verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");

        try {
            return m_nativeObj.getInt(BHAssetCacheItemMDO.m_flags);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        
    }
    
    /**
     * Bracketed write of flags; the whole int is replaced, so a caller changing one bit must read,
     * modify and write it back.
     */
    public void setFlags(int resultFlags) throws PDOException {

        Object conn = null;
        try {
            this.onAccess();
            conn = ConnectionFactoryHolder.getConnection();
        
        
            this._setFlags(resultFlags);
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
     * Direct native write of flags.
     */
    public void _setFlags(int resultFlags) throws PDOException {

        this.verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");

        try {
            m_nativeObj.setInt(BHAssetCacheItemMDO.m_flags, resultFlags);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        
     }
    
    // From interface: basicCache2 attribute
    public int getBasicCache2() throws PDOException {

        Object conn = null;
        try {
            this.onAccess();
            conn = ConnectionFactoryHolder.getConnection();
        
            return this._getBasicCache2();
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
     * Direct native read of basicCache2.
     */
    public int _getBasicCache2() throws PDOException {

        this.verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");

        try {
            return m_nativeObj.getInt(BHAssetCacheItemMDO.m_basicCache2);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        
    }
    
    /**
     * Bracketed write of basicCache2.
     */
    public void setBasicCache2(int resultBasicCache2) throws PDOException {

        Object conn = null;
        try {
            this.onAccess();
            conn = ConnectionFactoryHolder.getConnection();
        
        
            this._setBasicCache2(resultBasicCache2);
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
     * Direct native write of basicCache2.
     */
    public void _setBasicCache2(int resultBasicCache2) throws PDOException {

        this.verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");

        try {
            m_nativeObj.setInt(BHAssetCacheItemMDO.m_basicCache2, resultBasicCache2);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        
     }
    
    // From interface: propertiesCache2 attribute
    public int getPropertiesCache2() throws PDOException {

        Object conn = null;
        try {
            this.onAccess();
            conn = ConnectionFactoryHolder.getConnection();
        
            return this._getPropertiesCache2();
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
     * Direct native read of propertiesCache2.
     */
    public int _getPropertiesCache2() throws PDOException {

        this.verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");

        try {
            return m_nativeObj.getInt(BHAssetCacheItemMDO.m_propertiesCache2);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        
    }
    
    /**
     * Bracketed write of propertiesCache2.
     */
    public void setPropertiesCache2(int resultPropertiesCache2) throws PDOException {

        Object conn = null;
        try {
            this.onAccess();
            conn = ConnectionFactoryHolder.getConnection();
        
        
            this._setPropertiesCache2(resultPropertiesCache2);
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
     * Direct native write of propertiesCache2.
     */
    public void _setPropertiesCache2(int resultPropertiesCache2) throws PDOException {

        this.verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");

        try {
            m_nativeObj.setInt(BHAssetCacheItemMDO.m_propertiesCache2, resultPropertiesCache2);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        
     }
    
    // From interface: versionsCache2 attribute
    public int getVersionsCache2() throws PDOException {

        Object conn = null;
        try {
            this.onAccess();
            conn = ConnectionFactoryHolder.getConnection();
        
            return this._getVersionsCache2();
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
     * Direct native read of versionsCache2.
     */
    public int _getVersionsCache2() throws PDOException {

        this.verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");

        try {
            return m_nativeObj.getInt(BHAssetCacheItemMDO.m_versionsCache2);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        
    }
    
    /**
     * Bracketed write of versionsCache2.
     */
    public void setVersionsCache2(int resultVersionsCache2) throws PDOException {

        Object conn = null;
        try {
            this.onAccess();
            conn = ConnectionFactoryHolder.getConnection();
        
        
            this._setVersionsCache2(resultVersionsCache2);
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
     * Direct native write of versionsCache2.
     */
    public void _setVersionsCache2(int resultVersionsCache2) throws PDOException {

        this.verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");

        try {
            m_nativeObj.setInt(BHAssetCacheItemMDO.m_versionsCache2, resultVersionsCache2);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        
     }
    
    // From interface: childBasicCache attribute
    public Integer getChildBasicCache() throws PDOException {

        Object conn = null;
        try {
            this.onAccess();
            conn = ConnectionFactoryHolder.getConnection();
        
            return this._getChildBasicCache();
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
     * Unbracketed nullable read; the native null flag decides between Java null and a boxed value.
     */
    public Integer _getChildBasicCache() throws PDOException {

        this.verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");

        try {
            // The null flag is checked before getInt, so a cleared slot comes back as null rather
            // than as whatever int the slot holds.
            if (m_nativeObj.getNull(BHAssetCacheItemMDO.m_childBasicCache))
                return null;
            else
                return new Integer(m_nativeObj.getInt(BHAssetCacheItemMDO.m_childBasicCache));
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        
    }
    
    /**
     * Bracketed write that accepts null, which clears the attribute instead of storing a number.
     */
    public void setChildBasicCache(Integer resultChildBasicCache) throws PDOException {

        Object conn = null;
        try {
            this.onAccess();
            conn = ConnectionFactoryHolder.getConnection();
        
        
            this._setChildBasicCache(resultChildBasicCache);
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
     * Maps Java null onto the native null flag and any other value onto a plain int write.
     */
    public void _setChildBasicCache(Integer resultChildBasicCache) throws PDOException {

        this.verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");

        try {
            // Testing for null first also avoids the NullPointerException that auto-unboxing a
            // null Integer in the setInt branch would raise.
            if (resultChildBasicCache == null)
                m_nativeObj.setNull(BHAssetCacheItemMDO.m_childBasicCache);
            else
                m_nativeObj.setInt(BHAssetCacheItemMDO.m_childBasicCache, resultChildBasicCache);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        
     }
    
    // From interface: childPropertiesCache attribute
    public Integer getChildPropertiesCache() throws PDOException {

        Object conn = null;
        try {
            this.onAccess();
            conn = ConnectionFactoryHolder.getConnection();
        
            return this._getChildPropertiesCache();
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
     * Returns null when the native null flag is set and a boxed int otherwise.
     */
    public Integer _getChildPropertiesCache() throws PDOException {

        this.verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");

        try {
            if (m_nativeObj.getNull(BHAssetCacheItemMDO.m_childPropertiesCache))
                return null;
            else
                return new Integer(m_nativeObj.getInt(BHAssetCacheItemMDO.m_childPropertiesCache));
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        
    }
    
    /**
     * Bracketed nullable write; passing null clears the attribute.
     */
    public void setChildPropertiesCache(Integer resultChildPropertiesCache) throws PDOException {

        Object conn = null;
        try {
            this.onAccess();
            conn = ConnectionFactoryHolder.getConnection();
        
        
            this._setChildPropertiesCache(resultChildPropertiesCache);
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
     * Null becomes setNull; any other value is unboxed and written with setInt.
     */
    public void _setChildPropertiesCache(Integer resultChildPropertiesCache) throws PDOException {

        this.verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");

        try {
            if (resultChildPropertiesCache == null)
                m_nativeObj.setNull(BHAssetCacheItemMDO.m_childPropertiesCache);
            else
                m_nativeObj.setInt(BHAssetCacheItemMDO.m_childPropertiesCache, resultChildPropertiesCache);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        
     }
    
    // From interface: childVersionsCache attribute
    public Integer getChildVersionsCache() throws PDOException {

        Object conn = null;
        try {
            this.onAccess();
            conn = ConnectionFactoryHolder.getConnection();
        
            return this._getChildVersionsCache();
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
     * Null flag first, then the int; for example, a slot holding 7 with no null flag returns
     * Integer 7.
     */
    public Integer _getChildVersionsCache() throws PDOException {

        this.verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");

        try {
            if (m_nativeObj.getNull(BHAssetCacheItemMDO.m_childVersionsCache))
                return null;
            else
                return new Integer(m_nativeObj.getInt(BHAssetCacheItemMDO.m_childVersionsCache));
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        
    }
    
    /**
     * Bracketed nullable write of childVersionsCache.
     */
    public void setChildVersionsCache(Integer resultChildVersionsCache) throws PDOException {

        Object conn = null;
        try {
            this.onAccess();
            conn = ConnectionFactoryHolder.getConnection();
        
        
            this._setChildVersionsCache(resultChildVersionsCache);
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
     * Same null-or-int split as the other child attributes.
     */
    public void _setChildVersionsCache(Integer resultChildVersionsCache) throws PDOException {

        this.verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");

        try {
            if (resultChildVersionsCache == null)
                m_nativeObj.setNull(BHAssetCacheItemMDO.m_childVersionsCache);
            else
                m_nativeObj.setInt(BHAssetCacheItemMDO.m_childVersionsCache, resultChildVersionsCache);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        
     }
    
    //---- caching methods ----
    
    protected void register() {
        // The cast needs the home singleton to be a BHAssetCacheItemHomeImpl; any other
        // implementation would fail here with ClassCastException.
        BHAssetCacheItemHomeImpl homeImpl =
            (BHAssetCacheItemHomeImpl)BHAssetCacheItemHome.getInstance();
        // Adds this object to the home's cache-clearing bookkeeping; unregister is its
        // counterpart.
        homeImpl.registerForCacheClearing(this);
    }
    
    protected void unregister() {
        // Same cast as register, used to remove this object from cache clearing.
        BHAssetCacheItemHomeImpl homeImpl =
            (BHAssetCacheItemHomeImpl)BHAssetCacheItemHome.getInstance();
        homeImpl.unregisterForCacheClearing(this);
    }
    
    /**
     * Notifies the home of each access so it can manage cache clearing; called at the start of
     * every bracketed attribute method and of getState and setState.
     */
    protected void onAccess() {
        try {
            BHAssetCacheItemHomeImpl homeImpl =
                (BHAssetCacheItemHomeImpl)BHAssetCacheItemHome.getInstance();
            // Skips notification when the home has access tracking off or when the native object's
            // clearing policy equals 2; the && stops before touching m_nativeObj when tracking is
            // off.
            if (homeImpl.getOnAccessEnabled() &&
                (m_nativeObj.getClearingPolicy() != 2)) {
                // Only reached when both conditions hold; the home receives this object itself.
                homeImpl.onAccessForCacheClearing(this);
            }
        }
        catch (Exception ignored) {}
    }
    
    /**
     * Builds a fresh key from getId on every call; through getId this also runs onAccess and a
     * connection bracket, and verifyInit runs once here and again inside _getId.
     */
    public Object getPrimaryKey() throws PDOException {
        this.verifyInit();
        return new BHAssetCacheItemKey(getId());
    }
    /**
     * Bracketed snapshot read: onAccess, hold a connection, then build the state object.
     */
    public EntityState getState(int stateFlag) throws PDOException {
        
        Object conn = null;
        try {
            this.onAccess();
            conn = ConnectionFactoryHolder.getConnection();
        
            return this._getState(stateFlag);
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
     * Accepts only stateFlag 0 or 1; any other value, such as 2 or -1, is rejected before any
     * state is built.
     */
    public EntityState _getState(int stateFlag) throws PDOException {
        this.verifyInit();
        if ((stateFlag < 0) || (stateFlag > 1))
            throw new PDOException("Invalid state stateFlag");
            
        // The state is built from this object and the flag, so it reflects this instance's
        // attributes.
        return new BHAssetCacheItemState(this, stateFlag);
    }

    /**
     * Bracketed bulk write of a state snapshot through _setState.
     */
    public void setState(EntityState state) throws PDOException {

        Object conn = null;
        try {
            this.onAccess();
            conn = ConnectionFactoryHolder.getConnection();

            this._setState(state);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Applies a snapshot in one native call; only values present in the state are sent, with nulls
     * in the child attributes handled by the ignoreNulls setting.
     */
    public void _setState(EntityState state) throws PDOException {

        this.verifyInit();
        // Rejects null and state objects of other entity types before any cast.
        if (!(state instanceof BHAssetCacheItemState))
            throw new PDOException("State object mismatch");
            
        try {
            BHAssetCacheItemState st = (BHAssetCacheItemState)state;
            // The key check runs only when the state carries an id; a state whose id is null can
            // be applied to any instance, while, for example, id 7 against an object whose id is 5
            // throws.
            if ((st.getId() != null) &&
                (st.getId().intValue() != this._getId()))
                throw new PDOException("Primary Key attribute mismatch");
            // nodeArray and nullArray are parallel: entry i of nullArray says whether node i
            // clears its attribute (TRUE) or writes its value (FALSE), so each add must be matched
            // by exactly one add to the other list.
            java.util.ArrayList nodeArray = new java.util.ArrayList(); 
            java.util.ArrayList nullArray = new java.util.ArrayList(); 
            int useDefault = 0;
            boolean isNull = false;
                    
            // For the plain int attributes, a null in the state means "leave unchanged", whatever
            // ignoreNulls says; there is no way to clear these attributes through a state.
            if (st.getBasicCache() != null) {
                nodeArray.add(new NativeAttrNode(BHAssetCacheItemMDO.m_basicCache, st.getBasicCache().intValue()));
                nullArray.add(StateUtil.FALSE);
            }
            
            if (st.getMetadataCache() != null) {
                nodeArray.add(new NativeAttrNode(BHAssetCacheItemMDO.m_metadataCache, st.getMetadataCache().intValue()));
                nullArray.add(StateUtil.FALSE);
            }
            
            if (st.getContentCache() != null) {
                nodeArray.add(new NativeAttrNode(BHAssetCacheItemMDO.m_contentCache, st.getContentCache().intValue()));
                nullArray.add(StateUtil.FALSE);
            }
            
            if (st.getAlternateCache() != null) {
                nodeArray.add(new NativeAttrNode(BHAssetCacheItemMDO.m_alternateCache, st.getAlternateCache().intValue()));
                nullArray.add(StateUtil.FALSE);
            }
            
            if (st.getVersionsCache() != null) {
                nodeArray.add(new NativeAttrNode(BHAssetCacheItemMDO.m_versionsCache, st.getVersionsCache().intValue()));
                nullArray.add(StateUtil.FALSE);
            }
            
            if (st.getFlags() != null) {
                nodeArray.add(new NativeAttrNode(BHAssetCacheItemMDO.m_flags, st.getFlags().intValue()));
                nullArray.add(StateUtil.FALSE);
            }
            
            if (st.getBasicCache2() != null) {
                nodeArray.add(new NativeAttrNode(BHAssetCacheItemMDO.m_basicCache2, st.getBasicCache2().intValue()));
                nullArray.add(StateUtil.FALSE);
            }
            
            if (st.getPropertiesCache2() != null) {
                nodeArray.add(new NativeAttrNode(BHAssetCacheItemMDO.m_propertiesCache2, st.getPropertiesCache2().intValue()));
                nullArray.add(StateUtil.FALSE);
            }
            
            if (st.getVersionsCache2() != null) {
                nodeArray.add(new NativeAttrNode(BHAssetCacheItemMDO.m_versionsCache2, st.getVersionsCache2().intValue()));
                nullArray.add(StateUtil.FALSE);
            }
            
            // Nullable attributes have three cases: a value is written; null with ignoreNulls
            // false clears the attribute; null with ignoreNulls true leaves it untouched.
            if (st.getChildBasicCache() != null) {
                nodeArray.add(new NativeAttrNode(BHAssetCacheItemMDO.m_childBasicCache, st.getChildBasicCache().intValue()));
                nullArray.add(StateUtil.FALSE);
            }
            else if (!st.getIgnoreNulls()) {
                // The 0 is only a placeholder for the node; the TRUE entry added alongside marks
                // the attribute to be set to null, not to zero.
                nodeArray.add(new NativeAttrNode(BHAssetCacheItemMDO.m_childBasicCache, 0));
                nullArray.add(StateUtil.TRUE);
            }
            
            // Same three-way handling for childPropertiesCache.
            if (st.getChildPropertiesCache() != null) {
                nodeArray.add(new NativeAttrNode(BHAssetCacheItemMDO.m_childPropertiesCache, st.getChildPropertiesCache().intValue()));
                nullArray.add(StateUtil.FALSE);
            }
            else if (!st.getIgnoreNulls()) {
                // Placeholder 0 with a TRUE null marker, as for childBasicCache.
                nodeArray.add(new NativeAttrNode(BHAssetCacheItemMDO.m_childPropertiesCache, 0));
                nullArray.add(StateUtil.TRUE);
            }
            
            // Same three-way handling for childVersionsCache.
            if (st.getChildVersionsCache() != null) {
                nodeArray.add(new NativeAttrNode(BHAssetCacheItemMDO.m_childVersionsCache, st.getChildVersionsCache().intValue()));
                nullArray.add(StateUtil.FALSE);
            }
            else if (!st.getIgnoreNulls()) {
                // Placeholder 0 with a TRUE null marker.
                nodeArray.add(new NativeAttrNode(BHAssetCacheItemMDO.m_childVersionsCache, 0));
                nullArray.add(StateUtil.TRUE);
            }
            
            // Both lists are converted to arrays of equal length and passed together, so every
            // collected change reaches the native object in this single call; with ignoreNulls set
            // and an empty state, both arrays are empty.
            m_nativeObj.setState(StateUtil.toNativeAttrNodeArray(nodeArray), 
                                     StateUtil.toBooleanArray(nullArray));
        }
        catch (RuntimeException re) {
            // Includes the key-mismatch PDOException raised inside the try, which passes through
            // unwrapped.
            throw re;
        }
        catch (Exception e) {
            // Checked failures from the state getters or the native call are wrapped here.
            throw new PDOException(e);
        }
    }


    /**
     * Uses the public getters, so each of the 13 fields runs onAccess and takes and releases its
     * own connection; any read failure escapes toString as an unchecked PDOException.
     */
    public String toString() {
        StringBuffer sbuff = new StringBuffer("BHAssetCacheItem:");
        
        // Output has the form "BHAssetCacheItem: <id=5> <basicCache=0> ...", and the fields appear
        // in the order listed here.
        sbuff.append(" <id=").append(this.getId()).append(">");
        sbuff.append(" <basicCache=").append(getBasicCache()).append(">");
        sbuff.append(" <metadataCache=").append(getMetadataCache()).append(">");
        sbuff.append(" <contentCache=").append(getContentCache()).append(">");
        sbuff.append(" <alternateCache=").append(getAlternateCache()).append(">");
        sbuff.append(" <versionsCache=").append(getVersionsCache()).append(">");
        sbuff.append(" <flags=").append(getFlags()).append(">");
        sbuff.append(" <basicCache2=").append(getBasicCache2()).append(">");
        sbuff.append(" <propertiesCache2=").append(getPropertiesCache2()).append(">");
        sbuff.append(" <versionsCache2=").append(getVersionsCache2()).append(">");
        // A null child attribute is appended as the text "null" by StringBuffer.append(Object).
        sbuff.append(" <childBasicCache=").append(getChildBasicCache()).append(">");
        sbuff.append(" <childPropertiesCache=").append(getChildPropertiesCache()).append(">");
        sbuff.append(" <childVersionsCache=").append(getChildVersionsCache()).append(">");

        return sbuff.toString();
    }
    
    /**
     * Does nothing once the metadata class reports itself initialized; otherwise it always throws
     * an IllegalStateException, choosing the message from the service manager's state.
     */
    private void verifyInit() throws IllegalStateException {
        if (!BHAssetCacheItemMDO.m_initialized) {
            try {
                DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
                // A manager in state 1 selects the class-loader message; a missing manager or any
                // other state selects the not-initialized message.
                if ((ddcServiceMgr != null) &&
                    (ddcServiceMgr.getState() == 1))
                    throw new IllegalStateException("DataXtend unable to access initialized metadata: check class loader configuration");
                else
                    throw new IllegalStateException("DataXtend has not been initialized or initialization has failed");
            }
            catch (IllegalStateException ise) {
                // Rethrown so the specific messages chosen above are not replaced by the generic
                // one below.
                throw ise;
            }
            catch (Exception e) {
                // Reached only if getInstance or getState itself fails; that cause's message is
                // appended.
                throw new IllegalStateException("DataXtend unable to determine initialization state: " + e.getMessage());
            }
        }
    }  
  
}
