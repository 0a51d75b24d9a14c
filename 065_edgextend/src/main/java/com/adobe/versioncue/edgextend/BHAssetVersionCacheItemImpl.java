/*
 * Wraps one persistent record held in a native object and exposes its five integer attributes: id,
 * thumbnailCache, xmpCache, metadataCache and flags. Each public accessor follows the same path.
 * It reports the access to the home's cache-clearing bookkeeping, takes a connection from
 * ConnectionFactoryHolder, delegates to the matching underscore method, and releases the
 * connection in a finally block. The underscore methods only check that metadata is initialized
 * and that the native object is present, then read or write one attribute by its metadata handle.
 * Snapshots leave through BHAssetVersionCacheItemState and come back through _setState as one
 * batch of attribute nodes, with id serving as the read-only primary key.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHAssetVersionCacheItemMDO;
import com.melmera.container.internal.NativeAttrNode;
import com.melmera.container.internal.NativePObject;
import com.melmera.ddc.bootstrap.DDCServiceMgr;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOImpl;
import com.melmera.ddc.ra.ConnectionFactoryHolder;
import com.melmera.ddc.state.EntityState;
import com.melmera.ddc.state.StateUtil;

import java.util.ArrayList;

public class BHAssetVersionCacheItemImpl
    extends PDOImpl
    implements BHAssetVersionCacheItem
{
    //////////////////////////////////////////////////////////////////////////
    // Constructors
    //////////////////////////////////////////////////////////////////////////

    public BHAssetVersionCacheItemImpl()
    {
    }

    /**
     * Binds this wrapper to an existing native object, which every attribute accessor reads and
     * writes; the accessors throw PDOException while that object is null.
     */
    public BHAssetVersionCacheItemImpl(NativePObject pobj)
    {
        super(pobj);
    }

    //////////////////////////////////////////////////////////////////////////
    // Generated Methods for attribute id
    //////////////////////////////////////////////////////////////////////////

    public int getId()
        throws PDOException
    {
        // conn starts as null so the finally block can hand it to closeConnection even when
        // onAccess or getConnection fails before it is assigned.
        Object conn = null;
        try
        {
            // The access is recorded before the connection is taken. onAccess swallows its own
            // errors, so it cannot stop the read from running.
            onAccess();
            // The connection is held only around the read and released in the finally block; the
            // handle itself is never passed to _getId.
            conn = ConnectionFactoryHolder.getConnection();

            return _getId();
        }
        catch (RuntimeException re)
        {
            // Runtime exceptions pass through unchanged instead of being wrapped a second time.
            // PDOException counts as one, since getStateCollection throws it without a throws
            // clause.
            throw re;
        }
        catch (Exception e)
        {
            // Checked failures from the connection layer reach callers wrapped in PDOException.
            throw new PDOException(e);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }

    }

    /**
     * Reads the id with no access tracking and no connection of its own; the state constructor,
     * _setState and _getState's callers rely on this to avoid nested tracking.
     */
    public int _getId()
        throws PDOException
    {
        // Throws IllegalStateException before the native object is touched if the attribute
        // metadata has not been initialized.
        verifyInit();
        // A null native object means the wrapper no longer refers to a live record, so the read is
        // refused with PDOException.
        if (m_nativeObj == null)
        {
            throw new PDOException("Object is no longer valid");
        }
        try
        {
            // The attribute is addressed by the handle held in the metadata class, not by a name
            // string.
            int attrVal = m_nativeObj.getInt(BHAssetVersionCacheItemMDO.m_id);

            return attrVal;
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

    //////////////////////////////////////////////////////////////////////////
    // Generated Methods for attribute thumbnailCache
    //////////////////////////////////////////////////////////////////////////

    public int getThumbnailCache()
        throws PDOException
    {
        Object conn = null;
        try
        {
            // Same sequence as getId: record the access, hold a connection around the read, wrap
            // checked exceptions, and always release the connection.
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();

            return _getThumbnailCache();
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
     * Same guards as _getId: metadata must be initialized and the native object present.
     */
    public int _getThumbnailCache()
        throws PDOException
    {
        verifyInit();
        if (m_nativeObj == null)
        {
            throw new PDOException("Object is no longer valid");
        }
        try
        {
            int attrVal = m_nativeObj.getInt(BHAssetVersionCacheItemMDO.m_thumbnailCache);

            return attrVal;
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

    public void setThumbnailCache(int resultThumbnailCache)
        throws PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            // The value goes to the native object as given; nothing here checks its range, so
            // negatives and zero are stored like any other int.
            _setThumbnailCache(resultThumbnailCache);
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
     * Writes with no access tracking and no connection of its own, mirroring _getThumbnailCache.
     */
    public void _setThumbnailCache(int resultThumbnailCache)
        throws PDOException
    {
        verifyInit();
        if (m_nativeObj == null)
                {
            throw new PDOException("Object is no longer valid");
        }
        try
        {
            // Uses the same metadata handle that _getThumbnailCache reads.
            m_nativeObj.setInt(BHAssetVersionCacheItemMDO.m_thumbnailCache, resultThumbnailCache);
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

    //////////////////////////////////////////////////////////////////////////
    // Generated Methods for attribute xmpCache
    //////////////////////////////////////////////////////////////////////////

    public int getXmpCache()
        throws PDOException
    {
        Object conn = null;
        try
        {
            // Same wrapper sequence as the other getters, applied to xmpCache.
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();

            return _getXmpCache();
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

    public int _getXmpCache()
        throws PDOException
    {
        verifyInit();
        if (m_nativeObj == null)
        {
            throw new PDOException("Object is no longer valid");
        }
        try
        {
            int attrVal = m_nativeObj.getInt(BHAssetVersionCacheItemMDO.m_xmpCache);

            return attrVal;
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

    public void setXmpCache(int resultXmpCache)
        throws PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            // The write runs while the connection taken just above is held.
            _setXmpCache(resultXmpCache);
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

    public void _setXmpCache(int resultXmpCache)
        throws PDOException
    {
        verifyInit();
        if (m_nativeObj == null)
                {
            throw new PDOException("Object is no longer valid");
        }
        try
        {
            m_nativeObj.setInt(BHAssetVersionCacheItemMDO.m_xmpCache, resultXmpCache);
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

    //////////////////////////////////////////////////////////////////////////
    // Generated Methods for attribute metadataCache
    //////////////////////////////////////////////////////////////////////////

    public int getMetadataCache()
        throws PDOException
    {
        Object conn = null;
        try
        {
            // Same wrapper sequence as the other getters, applied to metadataCache.
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();

            return _getMetadataCache();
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

    public int _getMetadataCache()
        throws PDOException
    {
        verifyInit();
        if (m_nativeObj == null)
        {
            throw new PDOException("Object is no longer valid");
        }
        try
        {
            int attrVal = m_nativeObj.getInt(BHAssetVersionCacheItemMDO.m_metadataCache);

            return attrVal;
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

    public void setMetadataCache(int resultMetadataCache)
        throws PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            // The write runs while the connection taken just above is held.
            _setMetadataCache(resultMetadataCache);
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

    public void _setMetadataCache(int resultMetadataCache)
        throws PDOException
    {
        verifyInit();
        if (m_nativeObj == null)
                {
            throw new PDOException("Object is no longer valid");
        }
        try
        {
            m_nativeObj.setInt(BHAssetVersionCacheItemMDO.m_metadataCache, resultMetadataCache);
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

    //////////////////////////////////////////////////////////////////////////
    // Generated Methods for attribute flags
    //////////////////////////////////////////////////////////////////////////

    public int getFlags()
        throws PDOException
    {
        Object conn = null;
        try
        {
            // Same wrapper sequence as the other getters, applied to flags.
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();

            return _getFlags();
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

    public int _getFlags()
        throws PDOException
    {
        verifyInit();
        if (m_nativeObj == null)
        {
            throw new PDOException("Object is no longer valid");
        }
        try
        {
            // flags is read as one plain int; no individual bits are interpreted in this class.
            int attrVal = m_nativeObj.getInt(BHAssetVersionCacheItemMDO.m_flags);

            return attrVal;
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

    public void setFlags(int resultFlags)
        throws PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setFlags(resultFlags);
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

    public void _setFlags(int resultFlags)
        throws PDOException
    {
        verifyInit();
        if (m_nativeObj == null)
                {
            throw new PDOException("Object is no longer valid");
        }
        try
        {
            // The whole int replaces the stored flags value; no bits are merged with the previous
            // value.
            m_nativeObj.setInt(BHAssetVersionCacheItemMDO.m_flags, resultFlags);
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

    //////////////////////////////////////////////////////////////////////////
    // Implicit Lifecycle Control Methods
    //////////////////////////////////////////////////////////////////////////

    /////////////////////////////////////////////////////////
    // Register this object for cache clearing.
    /////////////////////////////////////////////////////////
    protected void register()
    {
        ((BHAssetVersionCacheItemHomeImpl) BHAssetVersionCacheItemHome.getInstance()).registerForCacheClearing(this);
    }

    /////////////////////////////////////////////////////////
    // Unregister this object from cache clearing.
    /////////////////////////////////////////////////////////
    protected void unregister()
    {
        ((BHAssetVersionCacheItemHomeImpl) BHAssetVersionCacheItemHome.getInstance()).unregisterForCacheClearing(this);
    }

    /////////////////////////////////////////////////////////
    // Notify the implicit cache controls that access has
    // occurred on this object.
    /////////////////////////////////////////////////////////
    protected void onAccess()
    {
        try
        {
            // The home singleton is cast to its implementation class because the tracking methods
            // are called on that class. A failed cast ends up in the catch below like any other
            // error.
            BHAssetVersionCacheItemHomeImpl homeImpl = (BHAssetVersionCacheItemHomeImpl) BHAssetVersionCacheItemHome.getInstance();
            // Tracking runs only while the home has it switched on and the native object's
            // clearing policy is not 2. Under any other policy, every access is reported.
            if (homeImpl.getOnAccessEnabled() && m_nativeObj.getClearingPolicy() != 2)
            {
                // Any exception from this bookkeeping is caught and dropped, so it never prevents
                // the attribute access that triggered it.
                homeImpl.onAccessForCacheClearing(this);
            }
        }
        catch (Exception ex)
        {
            // Encountered an error in the onAccess method, but not handling it here
        }

    }


    //////////////////////////////////////////////////////////////////////////
    // Miscelaneous Methods
    //////////////////////////////////////////////////////////////////////////

    /**
     * Obtain the primary key of the object.
     *
     * @return the primary key of the object.
     * @throws PDOException if there is any problem
     */
    public Object getPrimaryKey()
        throws PDOException
    {
        // verifyInit fails fast. getId then goes through the full public path, so building a key
        // counts as an access and takes a connection.
        verifyInit();
        return new BHAssetVersionCacheItemKey(getId());
    }

    /**
     * Obtain a copy of the entity's state.
     *
     * @param stateFlag flag indicating the initialization level of the state
     *        object.  Valid values are from StateFlags
     * @return a copy of the entity's state with attributes initialized per stateFlag.
     * @throws PDOException if there is any problem
     */
    public EntityState getState(int stateFlag)
        throws PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();

            // All five attribute reads done by the state constructor happen while this single
            // connection is held.
            return _getState(stateFlag);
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

    public EntityState _getState(int stateFlag)
        throws PDOException
    {
        verifyInit();
        // Only flags 0 and 1 are accepted; 2 or -1 throws before any attribute is read. The state
        // constructor copies every attribute whichever of the two is given.
        if ((stateFlag < 0) || (stateFlag > 1))
        {
            throw new PDOException("Invalid state stateFlag");
        }
        return new BHAssetVersionCacheItemState(this, stateFlag);
    }

    /**
     * Set the entity's state.  Only non-null values from the state objects
     * provide attribute values.
     *
     * @param state object from which attribute values are obtained
     * @throws PDOException if there is any problem
     */
    public void setState(EntityState state)
        throws PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();

            // The whole batch update runs under one connection.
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

    public void _setState(EntityState state)
        throws PDOException
    {
        verifyInit();
        // Any other EntityState implementation is rejected, and so is null, since instanceof is
        // false for null.
        if (!(state instanceof BHAssetVersionCacheItemState))
        {
            throw new PDOException("State object mismatch");
        }
        try
        {
            BHAssetVersionCacheItemState st = (BHAssetVersionCacheItemState) state;
            // The id in the state is only checked, never written. A state carrying id 7 applied to
            // the entity with id 5 throws, while a state with a null id skips the check.
            if ((st.getId() != null) &&
                (st.getId().intValue() != _getId()))
                {
                throw new PDOException("Primary Key attribute mismatch");
            }

            // The two lists grow in lockstep, one node and one FALSE null marker per supplied
            // attribute, so index i of each list refers to the same attribute.
            ArrayList nodeArray = new ArrayList();
            ArrayList nullArray = new ArrayList();
            int useDefault = 0;
            boolean isNull = false;

            // id: Primary Key
            if (st.getThumbnailCache() != null)
            {
                // A non-null Integer becomes a node holding its int value. A null attribute adds
                // nothing to either list and is not passed to the native object.
                nodeArray.add(new NativeAttrNode(BHAssetVersionCacheItemMDO.m_thumbnailCache, st.getThumbnailCache().intValue()));
                nullArray.add(StateUtil.FALSE);
            }
            if (st.getXmpCache() != null)
            {
                nodeArray.add(new NativeAttrNode(BHAssetVersionCacheItemMDO.m_xmpCache, st.getXmpCache().intValue()));
                nullArray.add(StateUtil.FALSE);
            }
            if (st.getMetadataCache() != null)
            {
                nodeArray.add(new NativeAttrNode(BHAssetVersionCacheItemMDO.m_metadataCache, st.getMetadataCache().intValue()));
                nullArray.add(StateUtil.FALSE);
            }
            if (st.getFlags() != null)
            {
                nodeArray.add(new NativeAttrNode(BHAssetVersionCacheItemMDO.m_flags, st.getFlags().intValue()));
                nullArray.add(StateUtil.FALSE);
            }
            // All collected attributes go to the native object in one call. For a state whose four
            // non-key attributes are all null, both arrays are empty.
            m_nativeObj.setState(
                    StateUtil.toNativeAttrNodeArray(nodeArray),
                    StateUtil.toBooleanArray(nullArray));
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

    public String toString()
    {
        // Each value is fetched through a public getter. Printing the object therefore records
        // five accesses and takes and releases five connections, and any PDOException escapes from
        // toString.
        StringBuffer sbuff = new StringBuffer("BHAssetVersionCacheItem:");
        sbuff.append(" <id=").append(getId()).append(">");
        sbuff.append(" <thumbnailCache=").append(getThumbnailCache()).append(">");
        sbuff.append(" <xmpCache=").append(getXmpCache()).append(">");
        sbuff.append(" <metadataCache=").append(getMetadataCache()).append(">");
        sbuff.append(" <flags=").append(getFlags()).append(">");
        return sbuff.toString();
    }

    private void verifyInit() throws IllegalStateException
    {
        // m_initialized is read through the metadata class name, so this single flag governs every
        // instance.
        if (BHAssetVersionCacheItemMDO.m_initialized == false)
        {
            // diagnostics
            try
            {
                DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
                // The service manager is consulted only to choose the message. When it exists and
                // reports state 1, the class-loader message is used; a null manager or any other
                // state gives the not-initialized message.
                if ((ddcServiceMgr != null) && (ddcServiceMgr.getState() == 1))
                {
                    throw new IllegalStateException("DataXtend unable to access initialized metadata: check class loader configuration");
                }
                else {
                    throw new IllegalStateException("DataXtend has not been initialized or initialization has failed");
                }
            }
            catch(IllegalStateException ise)
            {
                // Rethrown as is so the two specific messages above are not replaced by the
                // generic one below.
                throw ise;
            }
            catch(Exception e)
            {
                // Any other failure while asking the service manager still ends in
                // IllegalStateException, carrying that failure's message.
                throw new IllegalStateException("DataXtend unable to determine initialization state: " + e.getMessage());
            }
        }
    }
}
