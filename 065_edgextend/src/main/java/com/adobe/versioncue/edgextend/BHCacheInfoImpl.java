/*
 * Wraps one persisted cache-information record held by a native object layer, exposing each stored
 * attribute through a typed getter, plus key, snapshot and bulk-update operations. Each public
 * getter runs the same steps: it calls onAccess for cache-clearing bookkeeping, opens a connection
 * through ConnectionFactoryHolder, delegates to an underscore-prefixed twin, and closes the
 * connection in a finally block. The underscore twins do the actual read: they check metadata
 * initialization with verifyInit, reject a null native object, and read the attribute through its
 * descriptor in BHCacheInfoMDO. getState and setState move whole snapshots in and out through
 * BHCacheInfoState, and setState writes every accepted change in a single native call.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHCacheInfoMDO;
import com.melmera.container.internal.NativeAttrNode;
import com.melmera.container.internal.NativePObject;
import com.melmera.ddc.bootstrap.DDCServiceMgr;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOImpl;
import com.melmera.ddc.ra.ConnectionFactoryHolder;
import com.melmera.ddc.state.EntityState;
import com.melmera.ddc.state.StateUtil;

import java.util.ArrayList;

/**
 * Instances of this class represent individual persisted BHCacheInfo objects.
 *
 */
public class BHCacheInfoImpl extends PDOImpl implements BHCacheInfo {

    /**
     * Default constructor.
     * Not for general use.
     */
    public BHCacheInfoImpl() { super(); }


    /**
     * Constructor wrapping a native persistent object.
     * Not for general use.
     */
    public BHCacheInfoImpl(NativePObject pobj) {
        super(pobj);
    }


    //--------------------------------------------------------------------------
    // Attribute getter methods
    //--------------------------------------------------------------------------

    /**
     * Get the primary key attribute objectType from the native object layer.
     *
     * @return the object type for this object
     * @exception PDOException if an unexpected error occurs while accessing
     *                         the object.
     */
    public String getObjectType() throws PDOException
    {
        // conn starts as null so the finally block has a defined value to hand to closeConnection,
        // even when getConnection itself threw before assigning it.
        Object conn = null;
        // onAccess runs before the connection is opened and swallows its own failures, so
        // cache-clearing bookkeeping can never stop the read that follows.
        try {onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            // toString calls these getters without a throws clause, so PDOException is unchecked
            // and passes through the RuntimeException catch unchanged, as does the
            // IllegalStateException from verifyInit. Only checked exceptions, such as ones raised
            // while getting the connection, are wrapped in a new PDOException.
            return _getObjectType();
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception e) { throw new PDOException(e); }
        finally { ConnectionFactoryHolder.closeConnection(conn); }
    }
    /**
     * The underscore twin reads without calling onAccess and without opening a connection of its
     * own. _setState uses it for the primary-key comparison while the connection opened by
     * setState is still held.
     */
    public String _getObjectType() throws PDOException
    {
        // verifyInit runs first, so a metadata class that was never initialized fails with its
        // explanatory IllegalStateException rather than inside the native read.
        verifyInit();
        // Every underscore getter reports a null m_nativeObj as PDOException "Object is no longer
        // valid" instead of letting a NullPointerException escape.
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        try {
            // objectType is the String half of the primary key; getPrimaryKey pairs it with id to
            // build the BHCacheInfoKey.
            return m_nativeObj.getString(BHCacheInfoMDO.m_objectType);
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception e) { throw new PDOException(e); }
    }

    /**
     * id is the integer half of the primary key, returned as a primitive because the attribute is
     * read with getInt and has no null check.
     */
    public int getId() throws PDOException
    {
        Object conn = null;
        try {onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getId();
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception e) { throw new PDOException(e); }
        finally { ConnectionFactoryHolder.closeConnection(conn); }
    }
    public int _getId() throws PDOException
    {
        verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        try {
            // _setState compares this stored value with a snapshot's id, so a snapshot taken from
            // a different record is rejected.
            return m_nativeObj.getInt(BHCacheInfoMDO.m_id);
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception e) { throw new PDOException(e); }
    }

    /**
     * Get the required attribute type from the native object layer.
     *
     * @return the object's type
     * @exception PDOException if an unexpected error occurs while accessing
     *                         the object.
     */
    public int getType() throws PDOException
    {
        // type is a required attribute. setState overwrites it only when the snapshot carries a
        // value and otherwise leaves it unchanged.
        Object conn = null;
        try {onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getType();
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception e) { throw new PDOException(e); }
        finally { ConnectionFactoryHolder.closeConnection(conn); }
    }
    public int _getType() throws PDOException
    {
        verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        try {
            // All the int getters differ only in the BHCacheInfoMDO descriptor passed to getInt.
            // Here it is m_type.
            return m_nativeObj.getInt(BHCacheInfoMDO.m_type);
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception e) { throw new PDOException(e); }
    }

    /**
     * Get the required attribute basicCache from the native object layer.
     *
     * @return the object's basicCache
     * @exception PDOException if an unexpected error occurs while accessing
     *                         the object.
     */
    public int getBasicCache() throws PDOException
    {
        // basicCache is required: the stored int comes back as a primitive, so callers never see
        // null for it.
        Object conn = null;
        try {onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getBasicCache();
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception e) { throw new PDOException(e); }
        finally { ConnectionFactoryHolder.closeConnection(conn); }
    }
    public int _getBasicCache() throws PDOException
    {
        verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        try {
            // The value is written back by _setState through the same m_basicCache descriptor, so
            // a read after setState returns the snapshot's value.
            return m_nativeObj.getInt(BHCacheInfoMDO.m_basicCache);
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception e) { throw new PDOException(e); }
    }

    /**
     * Get the required attribute metadataCache from the native object layer.
     *
     * @return the object's metadataCache
     * @exception PDOException if an unexpected error occurs while accessing
     *                         the object.
     */
    public int getMetadataCache() throws PDOException
    {
        // metadataCache follows the required-attribute rule: no null check, and the native layer
        // decides what an unset value reads as.
        Object conn = null;
        try {onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getMetadataCache();
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception e) { throw new PDOException(e); }
        finally { ConnectionFactoryHolder.closeConnection(conn); }
    }
    public int _getMetadataCache() throws PDOException
    {
        verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        try {
            // The read goes through the m_metadataCache descriptor on the native object held by
            // this wrapper.
            return m_nativeObj.getInt(BHCacheInfoMDO.m_metadataCache);
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception e) { throw new PDOException(e); }
    }

    /**
     * Get the required attribute contentCache from the native object layer.
     *
     * @return the object's contentCache
     * @exception PDOException if an unexpected error occurs while accessing
     *                         the object.
     */
    public int getContentCache() throws PDOException
    {
        // contentCache is required and is returned as a primitive int.
        Object conn = null;
        try {onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getContentCache();
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception e) { throw new PDOException(e); }
        finally { ConnectionFactoryHolder.closeConnection(conn); }
    }
    public int _getContentCache() throws PDOException
    {
        verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        try {
            // If the native read throws a checked exception, it is wrapped in a PDOException.
            // Runtime failures pass through unchanged.
            return m_nativeObj.getInt(BHCacheInfoMDO.m_contentCache);
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception e) { throw new PDOException(e); }
    }

    /**
     * Get the required attribute alternateCache from the native object layer.
     *
     * @return the object's alternateCache
     * @exception PDOException if an unexpected error occurs while accessing
     *                         the object.
     */
    public int getAlternateCache() throws PDOException
    {
        // alternateCache is required. A snapshot holding null for it leaves the stored value as it
        // is.
        Object conn = null;
        try {onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getAlternateCache();
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception e) { throw new PDOException(e); }
        finally { ConnectionFactoryHolder.closeConnection(conn); }
    }
    public int _getAlternateCache() throws PDOException
    {
        verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        try {
            // The read uses the m_alternateCache descriptor.
            return m_nativeObj.getInt(BHCacheInfoMDO.m_alternateCache);
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception e) { throw new PDOException(e); }
    }

    /**
     * Get the required attribute versionsCache from the native object layer.
     *
     * @return the object's versionsCache
     * @exception PDOException if an unexpected error occurs while accessing
     *                         the object.
     */
    public int getVersionsCache() throws PDOException
    {
        // versionsCache is required. The separate versionsCache2 and childVersionsCache attributes
        // have their own getters further down.
        Object conn = null;
        try {onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getVersionsCache();
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception e) { throw new PDOException(e); }
        finally { ConnectionFactoryHolder.closeConnection(conn); }
    }
    public int _getVersionsCache() throws PDOException
    {
        verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        try {
            // The read uses the m_versionsCache descriptor and returns the stored int without
            // conversion.
            return m_nativeObj.getInt(BHCacheInfoMDO.m_versionsCache);
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception e) { throw new PDOException(e); }
    }

    /**
     * Get the required attribute xmpCache from the native object layer.
     *
     * @return the object's xmpCache
     * @exception PDOException if an unexpected error occurs while accessing
     *                         the object.
     */
    public int getXmpCache() throws PDOException
    {
        // xmpCache is required and follows the same onAccess, connect, delegate and close sequence
        // as every public getter.
        Object conn = null;
        try {onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getXmpCache();
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception e) { throw new PDOException(e); }
        finally { ConnectionFactoryHolder.closeConnection(conn); }
    }
    public int _getXmpCache() throws PDOException
    {
        verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        try {
            // The read uses the m_xmpCache descriptor.
            return m_nativeObj.getInt(BHCacheInfoMDO.m_xmpCache);
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception e) { throw new PDOException(e); }
    }

    /**
     * Get the required attribute thumbnailCache from the native object layer.
     *
     * @return the object's thumbnailCache
     * @exception PDOException if an unexpected error occurs while accessing
     *                         the object.
     */
    public int getThumbnailCache() throws PDOException
    {
        // thumbnailCache is required and is returned as a primitive int.
        Object conn = null;
        try {onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getThumbnailCache();
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception e) { throw new PDOException(e); }
        finally { ConnectionFactoryHolder.closeConnection(conn); }
    }
    public int _getThumbnailCache() throws PDOException
    {
        verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        try {
            // The read uses the m_thumbnailCache descriptor.
            return m_nativeObj.getInt(BHCacheInfoMDO.m_thumbnailCache);
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception e) { throw new PDOException(e); }
    }

    /**
     * Get the required attribute versionMetadataCache from the native object layer.
     *
     * @return the object's versionMetadataCache
     * @exception PDOException if an unexpected error occurs while accessing
     *                         the object.
     */
    public int getVersionMetadataCache() throws PDOException
    {
        // versionMetadataCache is required. It is the last of the required cache attributes before
        // name in the order _setState and toString use.
        Object conn = null;
        try {onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getVersionMetadataCache();
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception e) { throw new PDOException(e); }
        finally { ConnectionFactoryHolder.closeConnection(conn); }
    }
    public int _getVersionMetadataCache() throws PDOException
    {
        verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        try {
            // The read uses the m_versionMetadataCache descriptor.
            return m_nativeObj.getInt(BHCacheInfoMDO.m_versionMetadataCache);
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception e) { throw new PDOException(e); }
    }

    /**
     * Get the required attribute name from the native object layer.
     *
     * @return the object's name
     * @exception PDOException if an unexpected error occurs while accessing
     *                         the object.
     */
    public String getName() throws PDOException
    {
        // name is one of three String attributes, alongside objectType and isHeadRevision, all
        // read with getString.
        Object conn = null;
        try {onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getName();
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception e) { throw new PDOException(e); }
        finally { ConnectionFactoryHolder.closeConnection(conn); }
    }
    public String _getName() throws PDOException
    {
        verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        try {
            // There is no getNull check here. Whatever getString yields is returned directly, and
            // _setState copies a non-null snapshot name back as a String node.
            return m_nativeObj.getString(BHCacheInfoMDO.m_name);
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception e) { throw new PDOException(e); }
    }

    /**
     * assetId is a required int. _setState writes it back through intValue, like the other
     * Integer-valued snapshot fields.
     */
    public int getAssetId() throws PDOException
    {
        Object conn = null;
        try {onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getAssetId();
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception e) { throw new PDOException(e); }
        finally { ConnectionFactoryHolder.closeConnection(conn); }
    }
    public int _getAssetId() throws PDOException
    {
        verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        try {
            // The read uses the m_assetId descriptor.
            return m_nativeObj.getInt(BHCacheInfoMDO.m_assetId);
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception e) { throw new PDOException(e); }
    }

    /**
     * Get the optional attribute projectId from the native object layer.
     * Optional attributes return null if no value is stored.
     *
     * @return the object's projectId
     * @exception PDOException if an unexpected error occurs while accessing
     *                         the object.
     */
    public Integer getProjectId() throws PDOException
    {
        // projectId is the first of six optional attributes: projectId, flags, headVersion,
        // childBasicCache, childPropertiesCache and childVersionsCache. Each returns Integer and
        // can yield null.
        Object conn = null;
        try {onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getProjectId();
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception e) { throw new PDOException(e); }
        finally { ConnectionFactoryHolder.closeConnection(conn); }
    }
    /**
     * The underscore twin adds a null test before the int read, which is the only difference from
     * the required getters.
     */
    public Integer _getProjectId() throws PDOException
    {
        verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        try {
            // getNull is checked first because a primitive getInt cannot express an absent value.
            // For example, a record with no project stored returns null here, while one storing 12
            // returns Integer 12.
            if (m_nativeObj.getNull(BHCacheInfoMDO.m_projectId))
                return null;
            // Boxing happens only on the non-null path, so null and a stored 0 stay
            // distinguishable to callers.
            return new Integer (m_nativeObj.getInt(BHCacheInfoMDO.m_projectId));
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception e) { throw new PDOException(e); }
    }

    /**
     * flags is optional. Only _setState can clear it, by writing it as null when the snapshot does
     * not ignore nulls.
     */
    public Integer getFlags() throws PDOException
    {
        Object conn = null;
        try {onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getFlags();
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception e) { throw new PDOException(e); }
        finally { ConnectionFactoryHolder.closeConnection(conn); }
    }
    public Integer _getFlags() throws PDOException
    {
        verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        try {
            // The same getNull test as projectId, against the m_flags descriptor.
            if (m_nativeObj.getNull(BHCacheInfoMDO.m_flags))
                return null;
            return new Integer (m_nativeObj.getInt(BHCacheInfoMDO.m_flags));
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception e) { throw new PDOException(e); }
    }

    /**
     * isDeleted is the only attribute read as a short.
     */
    public short getIsDeleted() throws PDOException
    {
        Object conn = null;
        try {onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getIsDeleted();
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception e) { throw new PDOException(e); }
        finally { ConnectionFactoryHolder.closeConnection(conn); }
    }
    public short _getIsDeleted() throws PDOException
    {
        verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        try {
            // getShort on m_isDeleted. _setState writes the value back through shortValue, so the
            // stored type stays short in both directions.
            return m_nativeObj.getShort(BHCacheInfoMDO.m_isDeleted);
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception e) { throw new PDOException(e); }
    }

    /**
     * isHeadRevision is stored and returned as a String, not as a boolean or number.
     */
    public String getIsHeadRevision() throws PDOException
    {
        Object conn = null;
        try {onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getIsHeadRevision();
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception e) { throw new PDOException(e); }
        finally { ConnectionFactoryHolder.closeConnection(conn); }
    }
    public String _getIsHeadRevision() throws PDOException
    {
        verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        try {
            // The read uses the m_isHeadRevision descriptor.
            return m_nativeObj.getString(BHCacheInfoMDO.m_isHeadRevision);
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception e) { throw new PDOException(e); }
    }

    /**
     * headVersion is optional and returns null when nothing is stored.
     */
    public Integer getHeadVersion() throws PDOException
    {
        Object conn = null;
        try {onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getHeadVersion();
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception e) { throw new PDOException(e); }
        finally { ConnectionFactoryHolder.closeConnection(conn); }
    }
    public Integer _getHeadVersion() throws PDOException
    {
        verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        try {
            // The null test uses the same m_headVersion descriptor that the following getInt
            // reads.
            if (m_nativeObj.getNull(BHCacheInfoMDO.m_headVersion))
                return null;
            return new Integer (m_nativeObj.getInt(BHCacheInfoMDO.m_headVersion));
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception e) { throw new PDOException(e); }
    }

    /**
     * basicCache2 is required, unlike the child cache attributes that follow the three "2"
     * attributes.
     */
    public int getBasicCache2() throws PDOException
    {
        Object conn = null;
        try {onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getBasicCache2();
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception e) { throw new PDOException(e); }
        finally { ConnectionFactoryHolder.closeConnection(conn); }
    }
    public int _getBasicCache2() throws PDOException
    {
        verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        try {
            // The read uses the m_basicCache2 descriptor.
            return m_nativeObj.getInt(BHCacheInfoMDO.m_basicCache2);
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception e) { throw new PDOException(e); }
    }

    /**
     * propertiesCache2 is required and returned as a primitive.
     */
    public int getPropertiesCache2() throws PDOException
    {
        Object conn = null;
        try {onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getPropertiesCache2();
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception e) { throw new PDOException(e); }
        finally { ConnectionFactoryHolder.closeConnection(conn); }
    }
    public int _getPropertiesCache2() throws PDOException
    {
        verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        try {
            // The read uses the m_propertiesCache2 descriptor.
            return m_nativeObj.getInt(BHCacheInfoMDO.m_propertiesCache2);
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception e) { throw new PDOException(e); }
    }

    /**
     * versionsCache2 is required. It is the last required attribute in the order used by _setState
     * and toString.
     */
    public int getVersionsCache2() throws PDOException
    {
        Object conn = null;
        try {onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getVersionsCache2();
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception e) { throw new PDOException(e); }
        finally { ConnectionFactoryHolder.closeConnection(conn); }
    }
    public int _getVersionsCache2() throws PDOException
    {
        verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        try {
            // The read uses the m_versionsCache2 descriptor.
            return m_nativeObj.getInt(BHCacheInfoMDO.m_versionsCache2);
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception e) { throw new PDOException(e); }
    }

    /**
     * childBasicCache is optional and returns Integer, so callers must handle null.
     */
    public Integer getChildBasicCache() throws PDOException
    {
        Object conn = null;
        try {onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getChildBasicCache();
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception e) { throw new PDOException(e); }
        finally { ConnectionFactoryHolder.closeConnection(conn); }
    }
    public Integer _getChildBasicCache() throws PDOException
    {
        verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        try {
            // null is returned when the native layer marks m_childBasicCache as null. Otherwise
            // the stored int is boxed.
            if (m_nativeObj.getNull(BHCacheInfoMDO.m_childBasicCache))
                return null;
            return new Integer (m_nativeObj.getInt(BHCacheInfoMDO.m_childBasicCache));
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception e) { throw new PDOException(e); }
    }

    /**
     * childPropertiesCache is optional.
     */
    public Integer getChildPropertiesCache() throws PDOException
    {
        Object conn = null;
        try {onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getChildPropertiesCache();
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception e) { throw new PDOException(e); }
        finally { ConnectionFactoryHolder.closeConnection(conn); }
    }
    public Integer _getChildPropertiesCache() throws PDOException
    {
        verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        try {
            // The same getNull-then-getInt sequence against m_childPropertiesCache.
            if (m_nativeObj.getNull(BHCacheInfoMDO.m_childPropertiesCache))
                return null;
            return new Integer (m_nativeObj.getInt(BHCacheInfoMDO.m_childPropertiesCache));
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception e) { throw new PDOException(e); }
    }

    /**
     * childVersionsCache is optional and is the last attribute handled by _setState and toString.
     */
    public Integer getChildVersionsCache() throws PDOException
    {
        Object conn = null;
        try {onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getChildVersionsCache();
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception e) { throw new PDOException(e); }
        finally { ConnectionFactoryHolder.closeConnection(conn); }
    }
    public Integer _getChildVersionsCache() throws PDOException
    {
        verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        try {
            if (m_nativeObj.getNull(BHCacheInfoMDO.m_childVersionsCache))
                return null;
            // The stored value is boxed only after getNull reports a value present.
            return new Integer (m_nativeObj.getInt(BHCacheInfoMDO.m_childVersionsCache));
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception e) { throw new PDOException(e); }
    }


    //--------------------------------------------------------------------------
    // Non-public framework methods
    //--------------------------------------------------------------------------

    /**
     * Registers this object instance for cache clearing notification.
     */
    protected void register()
    {
       // The home singleton is cast to BHCacheInfoHomeImpl because the registration method lives
       // there. A home of any other class raises ClassCastException, which register does not
       // catch.
       BHCacheInfoHome home = BHCacheInfoHome.getInstance();
       ((BHCacheInfoHomeImpl)home).registerForCacheClearing(this);
    }


    /**
     * Unregisters this object instance for cache clearing notification.
     */
    protected void unregister()
    {
       // Passes this same instance to the home's unregistration method, reversing register.
       BHCacheInfoHome home = BHCacheInfoHome.getInstance();
       ((BHCacheInfoHomeImpl)home).unregisterForCacheClearing(this);
    }

    /**
     * Called when an object property is accessed.  This can be used to provide
     * an entry point for cache clearing.
     */
    @Override
    protected void onAccess() {
        // The whole body sits inside a catch-all, so no failure here can abort the calling getter.
        // That includes a ClassCastException from the home lookup and a NullPointerException when
        // m_nativeObj is null; the getter's own null check then reports the invalid object.
        try {
            BHCacheInfoHomeImpl homeImpl = (BHCacheInfoHomeImpl)
                                            BHCacheInfoHome.getInstance();
            // Cache-clearing notification is skipped entirely while the home has it switched off.
            if (homeImpl.getOnAccessEnabled()) {
                // Objects whose native clearing policy is 2 are never reported. Any other policy
                // value passes this object to the home.
                if (m_nativeObj.getClearingPolicy() != 2) {
                    homeImpl.onAccessForCacheClearing(this);
                }
            }
        } catch (Exception ex){}
    }

    //--------------------------------------------------------------------------
    // Public methods
    //--------------------------------------------------------------------------

    /**
     * Get the BHCacheInfo object's key.
     *
     * @return the object's primary key
     * @exception PDOException if a problem occurs in accessing the
     *                         underlying object or if the object is no
     *                         longer valid.
     */
    public Object getPrimaryKey() throws PDOException
    {
        // verifyInit is called directly because the key is built from the public getters. Each of
        // those triggers onAccess and opens and closes its own connection, so one key costs two
        // separate connections.
        verifyInit();
        // The key holds copies of the two primary-key values read at this moment, objectType first
        // and id second.
        return new BHCacheInfoKey(getObjectType(), getId());
    }

    //--------------------------------------------------------------------------
    // State methods
    //--------------------------------------------------------------------------

    /**
     * Get a state (snapshot) handle for the BHCacheInfo.
     *
     * @param stateFlag an integer representing the State type to return;
     *                  must be 0 or 1.
     * @return an {@link BHCacheInfoState} object
     * @exception PDOException if a problem occurs in accessing the object
     *                         or if the object is no longer valid.
     */
    public EntityState getState(int stateFlag) throws PDOException
    {
        // The snapshot is created inside the connection window opened here.
        Object conn = null;
        try {onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getState(stateFlag);
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception e) { throw new PDOException(e); }
        finally { ConnectionFactoryHolder.closeConnection(conn); }
    }
    public EntityState _getState(int stateFlag) throws PDOException
    {
        // Unlike the attribute reads, _getState does not test m_nativeObj itself. It hands this
        // wrapper to the BHCacheInfoState constructor.
        verifyInit();
        // Only flags 0 and 1 pass. For example, getState(2) or getState(-1) throws PDOException
        // "Invalid state stateFlag" before any state object is built.
        if (stateFlag < 0 ||
                stateFlag > 1)
            throw new PDOException("Invalid state stateFlag");

        return new BHCacheInfoState(this, stateFlag);
    }

    /**
     * Initialize the BHCacheInfo's state to the specified state
     * (snapshot) from another BHCacheInfo.  Attributes that are null
     * in the passed in state are left unchanged, except that optional
     * attributes are set to null when the state does not ignore nulls.
     *
     * @param state an {@link EntityState} object to retrieve
     *              data from in order to update self.
     * @exception PDOException if a problem occurs in accessing the object
     *                         or if the object is no longer valid.
     */
    public void setState(EntityState state) throws PDOException
    {
        // The whole update, including the key checks, runs inside one connection opened here.
        Object conn = null;
        try {onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setState(state);
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception e) { throw new PDOException(e); }
        finally { ConnectionFactoryHolder.closeConnection(conn); }
    }
    /**
     * Checks happen in a fixed order: initialization, then snapshot type, then primary key. The
     * native object is written only after all of them pass.
     */
    public void _setState(EntityState state) throws PDOException
    {
        verifyInit();
        // Only a BHCacheInfoState is accepted. Any other EntityState, and also null because
        // instanceof is false for null, gets "State object mismatch".
        if (state instanceof BHCacheInfoState == false)
            throw new PDOException("State object mismatch");
        try {
            BHCacheInfoState st = (BHCacheInfoState)state;

            // If any PK attributes set which are actually different, throw
            if(st.getObjectType() != null &&
               st.getObjectType().equals(_getObjectType()) == false)
               throw new PDOException("Primary Key attribute mismatch");
            // A null id in the snapshot skips this check, while a non-null one must equal the
            // stored id; for example, snapshot id 7 against stored id 8 throws. Key attributes are
            // only compared and never queued, so setState cannot change the key.
            if(st.getId() != null &&
               st.getId().intValue() != _getId())
               throw new PDOException("Primary Key attribute mismatch");

            // nodeArray and nullArray are parallel lists. Every add to one is paired with an add
            // to the other, so entry i of the null list says whether node i carries a value
            // (FALSE) or marks a null (TRUE). Any new attribute block must keep that pairing.
            ArrayList nodeArray = new ArrayList();
            ArrayList nullArray = new ArrayList();
            // useDefault is the int given to a node when an optional attribute is being cleared.
            // The TRUE flag paired with that node is what marks the attribute null.
            int useDefault = 0;
            boolean isNull = false;

            // Required attributes follow one rule: a non-null snapshot value is queued with FALSE,
            // while a null one is skipped and the stored value stays as it is.
            if(st.getType() != null)
            {
                nodeArray.add(new NativeAttrNode(BHCacheInfoMDO.m_type,
                    st.getType().intValue()));
                nullArray.add(StateUtil.FALSE);
            }

            if(st.getBasicCache() != null)
            {
                nodeArray.add(new NativeAttrNode(BHCacheInfoMDO.m_basicCache,
                    st.getBasicCache().intValue()));
                nullArray.add(StateUtil.FALSE);
            }

            if(st.getMetadataCache() != null)
            {
                nodeArray.add(new NativeAttrNode(BHCacheInfoMDO.m_metadataCache,
                    st.getMetadataCache().intValue()));
                nullArray.add(StateUtil.FALSE);
            }

            if(st.getContentCache() != null)
            {
                nodeArray.add(new NativeAttrNode(BHCacheInfoMDO.m_contentCache,
                    st.getContentCache().intValue()));
                nullArray.add(StateUtil.FALSE);
            }

            if(st.getAlternateCache() != null)
            {
                nodeArray.add(new NativeAttrNode(BHCacheInfoMDO.m_alternateCache,
                    st.getAlternateCache().intValue()));
                nullArray.add(StateUtil.FALSE);
            }

            if(st.getVersionsCache() != null)
            {
                nodeArray.add(new NativeAttrNode(BHCacheInfoMDO.m_versionsCache,
                    st.getVersionsCache().intValue()));
                nullArray.add(StateUtil.FALSE);
            }

            if(st.getXmpCache() != null)
            {
                nodeArray.add(new NativeAttrNode(BHCacheInfoMDO.m_xmpCache,
                    st.getXmpCache().intValue()));
                nullArray.add(StateUtil.FALSE);
            }

            if(st.getThumbnailCache() != null)
            {
                nodeArray.add(new NativeAttrNode(BHCacheInfoMDO.m_thumbnailCache,
                    st.getThumbnailCache().intValue()));
                nullArray.add(StateUtil.FALSE);
            }

            if(st.getVersionMetadataCache() != null)
            {
                nodeArray.add(new NativeAttrNode(BHCacheInfoMDO.m_versionMetadataCache,
                    st.getVersionMetadataCache().intValue()));
                nullArray.add(StateUtil.FALSE);
            }

            // name is queued as a String node directly, without an intValue conversion.
            if(st.getName() != null)
            {
                nodeArray.add(new NativeAttrNode(BHCacheInfoMDO.m_name,
                    st.getName()));
                nullArray.add(StateUtil.FALSE);
            }

            if(st.getAssetId() != null)
            {
                nodeArray.add(new NativeAttrNode(BHCacheInfoMDO.m_assetId,
                    st.getAssetId().intValue()));
                nullArray.add(StateUtil.FALSE);
            }

            // Optional attributes add an else branch: a null snapshot value is queued with
            // useDefault and TRUE when ignoreNulls is false, and skipped when it is true. For
            // example, if only type is 3 and everything else is null, ignoreNulls false queues
            // seven nodes (type, then the six optional ones flagged TRUE); ignoreNulls true queues
            // only type.
            if(st.getProjectId() != null)
            {
                nodeArray.add(new NativeAttrNode(BHCacheInfoMDO.m_projectId,
                    st.getProjectId().intValue()));
                nullArray.add(StateUtil.FALSE);
            }
            else
            {
                // getIgnoreNulls is consulted separately in each of the six optional branches.
                if(st.getIgnoreNulls() == false)
                {
                    nodeArray.add(new NativeAttrNode(BHCacheInfoMDO.m_projectId,
                        useDefault));
                    nullArray.add(StateUtil.TRUE);
                }
            }

            if(st.getFlags() != null)
            {
                nodeArray.add(new NativeAttrNode(BHCacheInfoMDO.m_flags,
                    st.getFlags().intValue()));
                nullArray.add(StateUtil.FALSE);
            }
            else
            {
                if(st.getIgnoreNulls() == false)
                {
                    nodeArray.add(new NativeAttrNode(BHCacheInfoMDO.m_flags,
                        useDefault));
                    nullArray.add(StateUtil.TRUE);
                }
            }

            // shortValue keeps the node's value a short, matching getShort in _getIsDeleted.
            if(st.getIsDeleted() != null)
            {
                nodeArray.add(new NativeAttrNode(BHCacheInfoMDO.m_isDeleted,
                    st.getIsDeleted().shortValue()));
                nullArray.add(StateUtil.FALSE);
            }

            // isHeadRevision is copied as a String, like name.
            if(st.getIsHeadRevision() != null)
            {
                nodeArray.add(new NativeAttrNode(BHCacheInfoMDO.m_isHeadRevision,
                    st.getIsHeadRevision()));
                nullArray.add(StateUtil.FALSE);
            }

            if(st.getHeadVersion() != null)
            {
                nodeArray.add(new NativeAttrNode(BHCacheInfoMDO.m_headVersion,
                    st.getHeadVersion().intValue()));
                nullArray.add(StateUtil.FALSE);
            }
            else
            {
                if(st.getIgnoreNulls() == false)
                {
                    nodeArray.add(new NativeAttrNode(BHCacheInfoMDO.m_headVersion,
                        useDefault));
                    nullArray.add(StateUtil.TRUE);
                }
            }

            // The three "2" cache attributes are required, so a null in the snapshot never clears
            // them.
            if(st.getBasicCache2() != null)
            {
                nodeArray.add(new NativeAttrNode(BHCacheInfoMDO.m_basicCache2,
                    st.getBasicCache2().intValue()));
                nullArray.add(StateUtil.FALSE);
            }

            if(st.getPropertiesCache2() != null)
            {
                nodeArray.add(new NativeAttrNode(BHCacheInfoMDO.m_propertiesCache2,
                    st.getPropertiesCache2().intValue()));
                nullArray.add(StateUtil.FALSE);
            }

            if(st.getVersionsCache2() != null)
            {
                nodeArray.add(new NativeAttrNode(BHCacheInfoMDO.m_versionsCache2,
                    st.getVersionsCache2().intValue()));
                nullArray.add(StateUtil.FALSE);
            }

            // The three child cache attributes are optional and can be cleared when the snapshot
            // does not ignore nulls.
            if(st.getChildBasicCache() != null)
            {
                nodeArray.add(new NativeAttrNode(BHCacheInfoMDO.m_childBasicCache,
                    st.getChildBasicCache().intValue()));
                nullArray.add(StateUtil.FALSE);
            }
            else
            {
                if(st.getIgnoreNulls() == false)
                {
                    nodeArray.add(new NativeAttrNode(BHCacheInfoMDO.m_childBasicCache,
                        useDefault));
                    nullArray.add(StateUtil.TRUE);
                }
            }

            if(st.getChildPropertiesCache() != null)
            {
                nodeArray.add(new NativeAttrNode(BHCacheInfoMDO.m_childPropertiesCache,
                    st.getChildPropertiesCache().intValue()));
                nullArray.add(StateUtil.FALSE);
            }
            else
            {
                if(st.getIgnoreNulls() == false)
                {
                    nodeArray.add(new NativeAttrNode(BHCacheInfoMDO.m_childPropertiesCache,
                        useDefault));
                    nullArray.add(StateUtil.TRUE);
                }
            }

            if(st.getChildVersionsCache() != null)
            {
                nodeArray.add(new NativeAttrNode(BHCacheInfoMDO.m_childVersionsCache,
                    st.getChildVersionsCache().intValue()));
                nullArray.add(StateUtil.FALSE);
            }
            else
            {
                if(st.getIgnoreNulls() == false)
                {
                    nodeArray.add(new NativeAttrNode(BHCacheInfoMDO.m_childVersionsCache,
                        useDefault));
                    nullArray.add(StateUtil.TRUE);
                }
            }

            // All accepted changes reach the native object in a single setState call, after every
            // check has passed, so a mismatch exception leaves the record unchanged. Both lists
            // are converted in the order they were filled, which keeps values and null flags
            // aligned.
            m_nativeObj.setState(StateUtil.toNativeAttrNodeArray(nodeArray),
                StateUtil.toBooleanArray(nullArray));
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception e) { throw new PDOException(e); }
    }

    //--------------------------------------------------------------------------
    // toString() method
    //--------------------------------------------------------------------------

    /**
     * Dump the BHCacheInfo state as a String.
     */
    @Override
    public String toString()
    {
        // Each value comes from a public getter, so dumping one object runs onAccess and opens and
        // closes a connection 24 times. A PDOException, for example from a null native object,
        // propagates out of toString.
        StringBuffer sbuff = new StringBuffer();
        sbuff.append("BHCacheInfo:");
        // Attributes appear in the same order used by _setState: key attributes first, then
        // required and optional attributes as declared.
        sbuff.append(" <objectType=").append(getObjectType()).append(">");
        sbuff.append(" <id=").append(getId()).append(">");
        sbuff.append(" <type=").append(getType()).append(">");
        sbuff.append(" <basicCache=").append(getBasicCache()).append(">");
        sbuff.append(" <metadataCache=").append(getMetadataCache()).append(">");
        sbuff.append(" <contentCache=").append(getContentCache()).append(">");
        sbuff.append(" <alternateCache=").append(getAlternateCache()).append(">");
        sbuff.append(" <versionsCache=").append(getVersionsCache()).append(">");
        sbuff.append(" <xmpCache=").append(getXmpCache()).append(">");
        sbuff.append(" <thumbnailCache=").append(getThumbnailCache()).append(">");
        sbuff.append(" <versionMetadataCache=").append(getVersionMetadataCache()).append(">");
        sbuff.append(" <name=").append(getName()).append(">");
        sbuff.append(" <assetId=").append(getAssetId()).append(">");
        // An optional attribute with nothing stored prints as " <projectId=null>", because
        // StringBuffer.append(Object) writes "null" for a null reference.
        sbuff.append(" <projectId=").append(getProjectId()).append(">");
        sbuff.append(" <flags=").append(getFlags()).append(">");
        sbuff.append(" <isDeleted=").append(getIsDeleted()).append(">");
        sbuff.append(" <isHeadRevision=").append(getIsHeadRevision()).append(">");
        sbuff.append(" <headVersion=").append(getHeadVersion()).append(">");
        sbuff.append(" <basicCache2=").append(getBasicCache2()).append(">");
        sbuff.append(" <propertiesCache2=").append(getPropertiesCache2()).append(">");
        sbuff.append(" <versionsCache2=").append(getVersionsCache2()).append(">");
        sbuff.append(" <childBasicCache=").append(getChildBasicCache()).append(">");
        sbuff.append(" <childPropertiesCache=").append(getChildPropertiesCache()).append(">");
        sbuff.append(" <childVersionsCache=").append(getChildVersionsCache()).append(">");
        // The result is a single line: the "BHCacheInfo:" prefix followed by one " <attr=value>"
        // group per attribute.
        return sbuff.toString();
    }


    //--------------------------------------------------------------------------
    // Private utility methods
    //--------------------------------------------------------------------------

    private void verifyInit() throws IllegalStateException
    {
        // m_initialized is read through the class, so it is a static flag and the check is the
        // same for every instance. When it is true the method returns without doing anything else.
        if (BHCacheInfoMDO.m_initialized == false)
        {
            try
            {
                // The service manager's state picks the message: state 1 gives the class-loader
                // message, while a null manager or any other state gives the not-initialized
                // message.
                DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
                if (ddcServiceMgr != null && ddcServiceMgr.getState() == 1)
                    throw new IllegalStateException("DataXtend unable to " +
                        "access initialized metadata: check class loader " +
                        "configuration");
                else
                    throw new IllegalStateException("DataXtend has not been " +
                        "initialized or initialization has failed");
            }
            catch (IllegalStateException ise)
            {
                // Rethrowing here keeps the two messages above from being rewrapped by the generic
                // catch below.
                throw ise;
            }
            catch (Exception e)
            {
                // Any other failure while querying the service manager, from getInstance or
                // getState, becomes an IllegalStateException carrying that exception's message.
                // Being unchecked, it passes through the RuntimeException catches of every caller
                // unchanged.
                throw new IllegalStateException("DataXtend unable to determine" +
                    " initialization state: " + e.getMessage());
            }
        }
    }

}
