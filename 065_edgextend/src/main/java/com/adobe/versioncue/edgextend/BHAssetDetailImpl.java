/*
 * Exposes one persisted record, keyed by an object type and an id, as typed getters plus
 * whole-record state transfer, backed by the native object the base class holds in m_nativeObj.
 * Each public getter follows the same path: onAccess notifies the home singleton for cache
 * clearing, a connection is taken from ConnectionFactoryHolder and released in finally, and the
 * underscored twin does the read after verifyInit and a null check of m_nativeObj. Nullable
 * columns are tested with getNull before the typed read, so absent values come back as null
 * wrappers. getState and setState move all fields at once through BHAssetDetailState, and setState
 * builds paired lists of attribute nodes and null flags for a single native write.
 */
package com.adobe.versioncue.edgextend;

import com.melmera.container.internal.NativeAttrNode;

import java.util.ArrayList;

/**
 * Implements BHAssetDetail over the base-class persistence object. All field access goes through
 * m_nativeObj, with the attribute handles kept in BHAssetDetailMDO choosing which native column
 * each method touches.
 */
public class BHAssetDetailImpl
extends com.melmera.ddc.pdo.PDOImpl
implements com.adobe.versioncue.edgextend.BHAssetDetail
{
    /**
     * Creates an instance without passing a native object in. The getters depend on m_nativeObj
     * being set, and throw PDOException with "Object is no longer valid" while it is null.
     */
    public BHAssetDetailImpl()
    {
    }

    /**
     * Wraps an existing native object by handing it to the base class. The readers and _setState
     * below then work on it through m_nativeObj.
     */
    public BHAssetDetailImpl(com.melmera.container.internal.NativePObject pobj)
    {
        super(pobj);
    }

    /**
     * Public read of the object type, one half of the primary key. The access hook runs before a
     * connection is taken, so cache bookkeeping happens even when getConnection fails, and the
     * connection is closed in finally on success and on failure alike.
     */
    public java.lang.String getObjectType()
    throws         com.melmera.ddc.pdo.PDOException
    {
        // Starts as null so the finally block still has a value to pass when getConnection throws
        // before the assignment; closeConnection then receives null.
        Object conn = null;
        try
        {
            onAccess();
            conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
            // The connection is not passed on; the underscored reader works only on m_nativeObj
            // while the connection is held open around it.
            return _getObjectType();
        }
        catch(RuntimeException re)
        {
            // Unchecked exceptions, including any thrown by verifyInit, pass through unchanged
            // rather than being wrapped by the catch below.
            throw re;
        }
        catch(Exception e)
        {
            // Any checked exception from the read is wrapped, so callers only have to handle
            // PDOException.
            throw new com.melmera.ddc.pdo.PDOException(e);
        }
        finally
        {
            // Runs on every exit path, including both rethrow branches above, so a connection is
            // never left open by this getter.
            com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Unguarded reader with no access hook and no connection handling; _setState calls it to
     * compare an incoming key. Unlike the nullable fields, the string is read without a getNull
     * test.
     */
    public java.lang.String _getObjectType()
    throws         com.melmera.ddc.pdo.PDOException
    {
        // Fails fast with IllegalStateException when the attribute metadata was never initialized,
        // before m_nativeObj or any attribute handle is used.
        verifyInit();
        // A null native object means this instance has nothing to read from; without this check
        // the next line would throw NullPointerException instead of a PDOException with a clear
        // message.
        if(m_nativeObj == null)
            throw new com.melmera.ddc.pdo.PDOException("Object is no longer valid");
        try
        {
            // The attribute handle from BHAssetDetailMDO selects which native column is read; the
            // same pattern holds for every reader below.
            return m_nativeObj.getString(com.adobe.versioncue.edgextend.internal.BHAssetDetailMDO.m_objectType);
        }
        catch(RuntimeException re)
        {
            throw re;
        }
        catch(Exception e)
        {
            throw new com.melmera.ddc.pdo.PDOException(e);
        }
    }

    /**
     * Public read of the id, the second key part, with the same hook, connection and exception
     * wrapping sequence as getObjectType.
     */
    public java.lang.String getId()
    throws         com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
            return _getId();
        }
        catch(RuntimeException re)
        {
            throw re;
        }
        catch(Exception e)
        {
            throw new com.melmera.ddc.pdo.PDOException(e);
        }
        finally
        {
            com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Reads the id directly with no getNull test, like _getObjectType. _setState uses it to reject
     * a state whose id differs from the stored one.
     */
    public java.lang.String _getId()
    throws         com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        if(m_nativeObj == null)
            throw new com.melmera.ddc.pdo.PDOException("Object is no longer valid");
        try
        {
            return m_nativeObj.getString(com.adobe.versioncue.edgextend.internal.BHAssetDetailMDO.m_id);
        }
        catch(RuntimeException re)
        {
            throw re;
        }
        catch(Exception e)
        {
            throw new com.melmera.ddc.pdo.PDOException(e);
        }
    }

    /**
     * Public read of assetId as an Integer wrapper, so a null column reaches the caller as null.
     */
    public java.lang.Integer getAssetId()
    throws         com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
            return _getAssetId();
        }
        catch(RuntimeException re)
        {
            throw re;
        }
        catch(Exception e)
        {
            throw new com.melmera.ddc.pdo.PDOException(e);
        }
        finally
        {
            com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Nullable integer reader; the same structure is repeated for headVersion, headID,
     * headOwnerId, assetGeneration and parentId.
     */
    public java.lang.Integer _getAssetId()
    throws         com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        if(m_nativeObj == null)
            throw new com.melmera.ddc.pdo.PDOException("Object is no longer valid");
        try
        {
            // getNull is tested first because getInt yields a primitive int, which cannot carry
            // null; this test is what lets the method return null for an empty column.
            if(m_nativeObj.getNull(com.adobe.versioncue.edgextend.internal.BHAssetDetailMDO.m_assetId))
                return null;
            else
                return new Integer(m_nativeObj.getInt(com.adobe.versioncue.edgextend.internal.BHAssetDetailMDO.m_assetId));
        }
        catch(RuntimeException re)
        {
            throw re;
        }
        catch(Exception e)
        {
            throw new com.melmera.ddc.pdo.PDOException(e);
        }
    }

    /**
     * Public read of the check-in comment, which may be null.
     */
    public java.lang.String getCheckinComment()
    throws         com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
            return _getCheckinComment();
        }
        catch(RuntimeException re)
        {
            throw re;
        }
        catch(Exception e)
        {
            throw new com.melmera.ddc.pdo.PDOException(e);
        }
        finally
        {
            com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    public java.lang.String _getCheckinComment()
    throws         com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        if(m_nativeObj == null)
            throw new com.melmera.ddc.pdo.PDOException("Object is no longer valid");
        try
        {
            // Null is checked explicitly even though the result is a String, so an empty column
            // maps to Java null without relying on what getString would return for it.
            if(m_nativeObj.getNull(com.adobe.versioncue.edgextend.internal.BHAssetDetailMDO.m_checkinComment))
                return null;
            else
                return m_nativeObj.getString(com.adobe.versioncue.edgextend.internal.BHAssetDetailMDO.m_checkinComment);
        }
        catch(RuntimeException re)
        {
            throw re;
        }
        catch(Exception e)
        {
            throw new com.melmera.ddc.pdo.PDOException(e);
        }
    }

    /**
     * Public read of the content size as a BigDecimal, which may be null.
     */
    public java.math.BigDecimal getContentSize()
    throws         com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
            return _getContentSize();
        }
        catch(RuntimeException re)
        {
            throw re;
        }
        catch(Exception e)
        {
            throw new com.melmera.ddc.pdo.PDOException(e);
        }
        finally
        {
            com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    public java.math.BigDecimal _getContentSize()
    throws         com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        if(m_nativeObj == null)
            throw new com.melmera.ddc.pdo.PDOException("Object is no longer valid");
        try
        {
            // A null column returns null before getDecimal is called; otherwise the decimal value
            // is returned as the native object supplies it.
            if(m_nativeObj.getNull(com.adobe.versioncue.edgextend.internal.BHAssetDetailMDO.m_contentSize))
                return null;
            else
                return m_nativeObj.getDecimal(com.adobe.versioncue.edgextend.internal.BHAssetDetailMDO.m_contentSize);
        }
        catch(RuntimeException re)
        {
            throw re;
        }
        catch(Exception e)
        {
            throw new com.melmera.ddc.pdo.PDOException(e);
        }
    }

    /**
     * Public read of headVersion as an Integer wrapper, nullable.
     */
    public java.lang.Integer getHeadVersion()
    throws         com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
            return _getHeadVersion();
        }
        catch(RuntimeException re)
        {
            throw re;
        }
        catch(Exception e)
        {
            throw new com.melmera.ddc.pdo.PDOException(e);
        }
        finally
        {
            com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    public java.lang.Integer _getHeadVersion()
    throws         com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        if(m_nativeObj == null)
            throw new com.melmera.ddc.pdo.PDOException("Object is no longer valid");
        try
        {
            // Same null-first pattern as assetId: getNull decides between returning null and
            // boxing the primitive from getInt.
            if(m_nativeObj.getNull(com.adobe.versioncue.edgextend.internal.BHAssetDetailMDO.m_headVersion))
                return null;
            else
                return new Integer(m_nativeObj.getInt(com.adobe.versioncue.edgextend.internal.BHAssetDetailMDO.m_headVersion));
        }
        catch(RuntimeException re)
        {
            throw re;
        }
        catch(Exception e)
        {
            throw new com.melmera.ddc.pdo.PDOException(e);
        }
    }

    /**
     * Public read of headID as an Integer wrapper, nullable.
     */
    public java.lang.Integer getHeadID()
    throws         com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
            return _getHeadID();
        }
        catch(RuntimeException re)
        {
            throw re;
        }
        catch(Exception e)
        {
            throw new com.melmera.ddc.pdo.PDOException(e);
        }
        finally
        {
            com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    public java.lang.Integer _getHeadID()
    throws         com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        if(m_nativeObj == null)
            throw new com.melmera.ddc.pdo.PDOException("Object is no longer valid");
        try
        {
            // Boxes getInt only when the column is not null; a null column yields null rather than
            // a number.
            if(m_nativeObj.getNull(com.adobe.versioncue.edgextend.internal.BHAssetDetailMDO.m_headID))
                return null;
            else
                return new Integer(m_nativeObj.getInt(com.adobe.versioncue.edgextend.internal.BHAssetDetailMDO.m_headID));
        }
        catch(RuntimeException re)
        {
            throw re;
        }
        catch(Exception e)
        {
            throw new com.melmera.ddc.pdo.PDOException(e);
        }
    }

    /**
     * Public read of the head modification date, nullable.
     */
    public java.util.Date getHeadModificationDate()
    throws         com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
            return _getHeadModificationDate();
        }
        catch(RuntimeException re)
        {
            throw re;
        }
        catch(Exception e)
        {
            throw new com.melmera.ddc.pdo.PDOException(e);
        }
        finally
        {
            com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    public java.util.Date _getHeadModificationDate()
    throws         com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        if(m_nativeObj == null)
            throw new com.melmera.ddc.pdo.PDOException("Object is no longer valid");
        try
        {
            // getTime supplies the java.util.Date; an empty column returns null before it is
            // called.
            if(m_nativeObj.getNull(com.adobe.versioncue.edgextend.internal.BHAssetDetailMDO.m_headModificationDate))
                return null;
            else
                return m_nativeObj.getTime(com.adobe.versioncue.edgextend.internal.BHAssetDetailMDO.m_headModificationDate);
        }
        catch(RuntimeException re)
        {
            throw re;
        }
        catch(Exception e)
        {
            throw new com.melmera.ddc.pdo.PDOException(e);
        }
    }

    /**
     * Public read of the head creation date, nullable, handled exactly like the modification date.
     */
    public java.util.Date getHeadCreationDate()
    throws         com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
            return _getHeadCreationDate();
        }
        catch(RuntimeException re)
        {
            throw re;
        }
        catch(Exception e)
        {
            throw new com.melmera.ddc.pdo.PDOException(e);
        }
        finally
        {
            com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    public java.util.Date _getHeadCreationDate()
    throws         com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        if(m_nativeObj == null)
            throw new com.melmera.ddc.pdo.PDOException("Object is no longer valid");
        try
        {
            // Null-first check, then getTime for the date value.
            if(m_nativeObj.getNull(com.adobe.versioncue.edgextend.internal.BHAssetDetailMDO.m_headCreationDate))
                return null;
            else
                return m_nativeObj.getTime(com.adobe.versioncue.edgextend.internal.BHAssetDetailMDO.m_headCreationDate);
        }
        catch(RuntimeException re)
        {
            throw re;
        }
        catch(Exception e)
        {
            throw new com.melmera.ddc.pdo.PDOException(e);
        }
    }

    /**
     * Public read of headOwnerId as an Integer wrapper, nullable.
     */
    public java.lang.Integer getHeadOwnerId()
    throws         com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
            return _getHeadOwnerId();
        }
        catch(RuntimeException re)
        {
            throw re;
        }
        catch(Exception e)
        {
            throw new com.melmera.ddc.pdo.PDOException(e);
        }
        finally
        {
            com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    public java.lang.Integer _getHeadOwnerId()
    throws         com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        if(m_nativeObj == null)
            throw new com.melmera.ddc.pdo.PDOException("Object is no longer valid");
        try
        {
            // Same null-first integer pattern as the other wrapper-typed ids.
            if(m_nativeObj.getNull(com.adobe.versioncue.edgextend.internal.BHAssetDetailMDO.m_headOwnerId))
                return null;
            else
                return new Integer(m_nativeObj.getInt(com.adobe.versioncue.edgextend.internal.BHAssetDetailMDO.m_headOwnerId));
        }
        catch(RuntimeException re)
        {
            throw re;
        }
        catch(Exception e)
        {
            throw new com.melmera.ddc.pdo.PDOException(e);
        }
    }

    /**
     * Public read of isDeleted as a primitive short, so unlike the wrapper-typed getters it cannot
     * report null to its caller.
     */
    public short getIsDeleted()
    throws         com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
            return _getIsDeleted();
        }
        catch(RuntimeException re)
        {
            throw re;
        }
        catch(Exception e)
        {
            throw new com.melmera.ddc.pdo.PDOException(e);
        }
        finally
        {
            com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    public short _getIsDeleted()
    throws         com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        if(m_nativeObj == null)
            throw new com.melmera.ddc.pdo.PDOException("Object is no longer valid");
        try
        {
            // No getNull test here: the primitive return type has no null, so the raw getShort
            // value is returned as is.
            return m_nativeObj.getShort(com.adobe.versioncue.edgextend.internal.BHAssetDetailMDO.m_isDeleted);
        }
        catch(RuntimeException re)
        {
            throw re;
        }
        catch(Exception e)
        {
            throw new com.melmera.ddc.pdo.PDOException(e);
        }
    }

    /**
     * Public read of the MIME type string, nullable.
     */
    public java.lang.String getMimetype()
    throws         com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
            return _getMimetype();
        }
        catch(RuntimeException re)
        {
            throw re;
        }
        catch(Exception e)
        {
            throw new com.melmera.ddc.pdo.PDOException(e);
        }
        finally
        {
            com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    public java.lang.String _getMimetype()
    throws         com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        if(m_nativeObj == null)
            throw new com.melmera.ddc.pdo.PDOException("Object is no longer valid");
        try
        {
            // An empty column returns null before getString is called.
            if(m_nativeObj.getNull(com.adobe.versioncue.edgextend.internal.BHAssetDetailMDO.m_mimetype))
                return null;
            else
                return m_nativeObj.getString(com.adobe.versioncue.edgextend.internal.BHAssetDetailMDO.m_mimetype);
        }
        catch(RuntimeException re)
        {
            throw re;
        }
        catch(Exception e)
        {
            throw new com.melmera.ddc.pdo.PDOException(e);
        }
    }

    /**
     * Public read of assetGeneration as an Integer wrapper, nullable.
     */
    public java.lang.Integer getAssetGeneration()
    throws         com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
            return _getAssetGeneration();
        }
        catch(RuntimeException re)
        {
            throw re;
        }
        catch(Exception e)
        {
            throw new com.melmera.ddc.pdo.PDOException(e);
        }
        finally
        {
            com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    public java.lang.Integer _getAssetGeneration()
    throws         com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        if(m_nativeObj == null)
            throw new com.melmera.ddc.pdo.PDOException("Object is no longer valid");
        try
        {
            // Boxes the int only when getNull reports a value is present.
            if(m_nativeObj.getNull(com.adobe.versioncue.edgextend.internal.BHAssetDetailMDO.m_assetGeneration))
                return null;
            else
                return new Integer(m_nativeObj.getInt(com.adobe.versioncue.edgextend.internal.BHAssetDetailMDO.m_assetGeneration));
        }
        catch(RuntimeException re)
        {
            throw re;
        }
        catch(Exception e)
        {
            throw new com.melmera.ddc.pdo.PDOException(e);
        }
    }

    /**
     * Public read of isHeadRevision, returned as a String.
     */
    public java.lang.String getIsHeadRevision()
    throws         com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
            return _getIsHeadRevision();
        }
        catch(RuntimeException re)
        {
            throw re;
        }
        catch(Exception e)
        {
            throw new com.melmera.ddc.pdo.PDOException(e);
        }
        finally
        {
            com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    public java.lang.String _getIsHeadRevision()
    throws         com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        if(m_nativeObj == null)
            throw new com.melmera.ddc.pdo.PDOException("Object is no longer valid");
        try
        {
            // Read without a getNull test, like the key fields; _setState likewise writes this
            // field only when the state supplies a non-null value.
            return m_nativeObj.getString(com.adobe.versioncue.edgextend.internal.BHAssetDetailMDO.m_isHeadRevision);
        }
        catch(RuntimeException re)
        {
            throw re;
        }
        catch(Exception e)
        {
            throw new com.melmera.ddc.pdo.PDOException(e);
        }
    }

    /**
     * Public read of parentId as an Integer wrapper, nullable.
     */
    public java.lang.Integer getParentId()
    throws         com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
            return _getParentId();
        }
        catch(RuntimeException re)
        {
            throw re;
        }
        catch(Exception e)
        {
            throw new com.melmera.ddc.pdo.PDOException(e);
        }
        finally
        {
            com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    public java.lang.Integer _getParentId()
    throws         com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        if(m_nativeObj == null)
            throw new com.melmera.ddc.pdo.PDOException("Object is no longer valid");
        try
        {
            // Null-first integer pattern, so a missing parent comes back as null.
            if(m_nativeObj.getNull(com.adobe.versioncue.edgextend.internal.BHAssetDetailMDO.m_parentId))
                return null;
            else
                return new Integer(m_nativeObj.getInt(com.adobe.versioncue.edgextend.internal.BHAssetDetailMDO.m_parentId));
        }
        catch(RuntimeException re)
        {
            throw re;
        }
        catch(Exception e)
        {
            throw new com.melmera.ddc.pdo.PDOException(e);
        }
    }

    /**
     * Public read of the info text, nullable.
     */
    public java.lang.String getInfoText()
    throws         com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
            return _getInfoText();
        }
        catch(RuntimeException re)
        {
            throw re;
        }
        catch(Exception e)
        {
            throw new com.melmera.ddc.pdo.PDOException(e);
        }
        finally
        {
            com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    public java.lang.String _getInfoText()
    throws         com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        if(m_nativeObj == null)
            throw new com.melmera.ddc.pdo.PDOException("Object is no longer valid");
        try
        {
            // An empty column returns null before getString is called.
            if(m_nativeObj.getNull(com.adobe.versioncue.edgextend.internal.BHAssetDetailMDO.m_infoText))
                return null;
            else
                return m_nativeObj.getString(com.adobe.versioncue.edgextend.internal.BHAssetDetailMDO.m_infoText);
        }
        catch(RuntimeException re)
        {
            throw re;
        }
        catch(Exception e)
        {
            throw new com.melmera.ddc.pdo.PDOException(e);
        }
    }

    /**
     * Public read of shared as a Short wrapper, nullable, in contrast to the primitive short
     * returned for isDeleted.
     */
    public java.lang.Short getShared()
    throws         com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
            return _getShared();
        }
        catch(RuntimeException re)
        {
            throw re;
        }
        catch(Exception e)
        {
            throw new com.melmera.ddc.pdo.PDOException(e);
        }
        finally
        {
            com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    public java.lang.Short _getShared()
    throws         com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        if(m_nativeObj == null)
            throw new com.melmera.ddc.pdo.PDOException("Object is no longer valid");
        try
        {
            // getNull decides between null and boxing the primitive from getShort.
            if(m_nativeObj.getNull(com.adobe.versioncue.edgextend.internal.BHAssetDetailMDO.m_shared))
                return null;
            else
                return new Short(m_nativeObj.getShort(com.adobe.versioncue.edgextend.internal.BHAssetDetailMDO.m_shared));
        }
        catch(RuntimeException re)
        {
            throw re;
        }
        catch(Exception e)
        {
            throw new com.melmera.ddc.pdo.PDOException(e);
        }
    }

    /**
     * Adds this instance to the home singleton's cache-clearing set. The cast requires
     * BHAssetDetailHome.getInstance to return a BHAssetDetailHomeImpl; any other type throws
     * ClassCastException here.
     */
    protected void register()
    {
        ((com.adobe.versioncue.edgextend.BHAssetDetailHomeImpl)com.adobe.versioncue.edgextend.BHAssetDetailHome.getInstance()).registerForCacheClearing(this);
    }

    /**
     * Removes this instance from the home singleton's cache-clearing set, with the same cast
     * requirement as register.
     */
    protected void unregister()
    {
        ((com.adobe.versioncue.edgextend.BHAssetDetailHomeImpl)com.adobe.versioncue.edgextend.BHAssetDetailHome.getInstance()).unregisterForCacheClearing(this);
    }

    /**
     * Access hook called at the start of every public getter and of getState and setState, before
     * a connection is taken.
     */
    protected void onAccess()
    {
        // Everything inside the try, including the cast and the m_nativeObj lookup, may fail
        // without effect: the empty catch means the access hook can never stop a read or write.
        try
        {
            com.adobe.versioncue.edgextend.BHAssetDetailHomeImpl homeImpl = (com.adobe.versioncue.edgextend.BHAssetDetailHomeImpl)BHAssetDetailHome.getInstance();
            // Equivalent to on-access handling enabled and clearing policy not 2. For example,
            // enabled with policy 1 calls the hook, while disabled, or enabled with policy 2,
            // skips it.
            if(!(!homeImpl.getOnAccessEnabled() || m_nativeObj.getClearingPolicy() == 2))
                homeImpl.onAccessForCacheClearing(this);
        }
        catch(Exception ex)
        {
        }
        return;
    }

    /**
     * Builds a new key from the two public key getters, so each part triggers its own access hook
     * and connection cycle; verifyInit first makes an uninitialized metadata state fail before
     * either read.
     */
    public Object getPrimaryKey()
    throws         com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        return new com.adobe.versioncue.edgextend.BHAssetDetailKey(getObjectType(), getId());
    }

    /**
     * Public snapshot of the fields, wrapped in the usual hook and connection handling; stateFlag
     * is validated by _getState.
     */
    public com.melmera.ddc.state.EntityState getState(int stateFlag)
    throws         com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
            return _getState(stateFlag);
        }
        catch(RuntimeException re)
        {
            throw re;
        }
        catch(Exception e)
        {
            throw new com.melmera.ddc.pdo.PDOException(e);
        }
        finally
        {
            com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Builds the snapshot without hook or connection handling; the state object is given this
     * instance and the flag unchanged.
     */
    public com.melmera.ddc.state.EntityState _getState(int stateFlag)
    throws         com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        // Only flags 0 and 1 are accepted; 2 or -1, for example, throw PDOException before any
        // state object is built.
        if(stateFlag < 0 || stateFlag > 1)
            throw new com.melmera.ddc.pdo.PDOException("Invalid state stateFlag");
        else
            return new com.adobe.versioncue.edgextend.BHAssetDetailState(this, stateFlag);
    }

    /**
     * Writes a whole state back into the native object under the usual hook and connection
     * handling; validation and the write happen in _setState.
     */
    public void setState(com.melmera.ddc.state.EntityState state)
    throws         com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
            _setState(state);
        }
        catch(RuntimeException re)
        {
            throw re;
        }
        catch(Exception e)
        {
            throw new com.melmera.ddc.pdo.PDOException(e);
        }
        finally
        {
            com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Checks the state type and key, then turns each non-key field into an attribute node and
     * issues one native setState call.
     */
    public void _setState(com.melmera.ddc.state.EntityState state)
    throws         com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        // Any other EntityState type, and a null state, fails instanceof and is rejected before
        // the cast below could throw ClassCastException.
        if(!(state instanceof com.adobe.versioncue.edgextend.BHAssetDetailState))
            throw new com.melmera.ddc.pdo.PDOException("State object mismatch");
        try
        {
            com.adobe.versioncue.edgextend.BHAssetDetailState st = (com.adobe.versioncue.edgextend.BHAssetDetailState)state;
            // Key fields cannot be changed through setState: a null key part in the state is not
            // checked, while a non-null one must equal the stored value, else the write is refused
            // before any node is built.
            if(st.getObjectType() != null && !st.getObjectType().equals(_getObjectType()))
                throw new com.melmera.ddc.pdo.PDOException("Primary Key attribute mismatch");
            // Same rule for the id: a state carrying a different id is refused with the same
            // message as a type mismatch.
            if(st.getId() != null && !st.getId().equals(_getId()))
                throw new com.melmera.ddc.pdo.PDOException("Primary Key attribute mismatch");
            // The two lists are built in step: each node add is paired with one flag add, so flag
            // i tells whether node i is a null. Only assetId set to 5 with ignoreNulls true gives
            // one node and one FALSE; with ignoreNulls false it gives 13 entries, one FALSE then
            // 12 TRUE.
            java.util.ArrayList nodeArray = new ArrayList();
            java.util.ArrayList nullArray = new ArrayList();
            int useDefault = 0;
            boolean isNull = false;
            // A present value is written with FALSE; an absent one is either left out of the write
            // when ignoreNulls is set, or sent as a null entry.
            if(st.getAssetId() != null)
            {
                nodeArray.add(new NativeAttrNode(com.adobe.versioncue.edgextend.internal.BHAssetDetailMDO.m_assetId, st.getAssetId().intValue()));
                nullArray.add(com.melmera.ddc.state.StateUtil.FALSE);
            } else
            if(!st.getIgnoreNulls())
            {
                // 0 is only a placeholder value; the TRUE flag at the same index is what marks the
                // attribute as null.
                nodeArray.add(new NativeAttrNode(com.adobe.versioncue.edgextend.internal.BHAssetDetailMDO.m_assetId, 0));
                nullArray.add(com.melmera.ddc.state.StateUtil.TRUE);
            }
            if(st.getCheckinComment() != null)
            {
                nodeArray.add(new NativeAttrNode(com.adobe.versioncue.edgextend.internal.BHAssetDetailMDO.m_checkinComment, st.getCheckinComment()));
                nullArray.add(com.melmera.ddc.state.StateUtil.FALSE);
            } else
            if(!st.getIgnoreNulls())
            {
                // The same 0 placeholder is used for string, decimal and date fields; the TRUE
                // flag carries the meaning, not the value.
                nodeArray.add(new NativeAttrNode(com.adobe.versioncue.edgextend.internal.BHAssetDetailMDO.m_checkinComment, 0));
                nullArray.add(com.melmera.ddc.state.StateUtil.TRUE);
            }
            if(st.getContentSize() != null)
            {
                nodeArray.add(new NativeAttrNode(com.adobe.versioncue.edgextend.internal.BHAssetDetailMDO.m_contentSize, st.getContentSize()));
                nullArray.add(com.melmera.ddc.state.StateUtil.FALSE);
            } else
            if(!st.getIgnoreNulls())
            {
                nodeArray.add(new NativeAttrNode(com.adobe.versioncue.edgextend.internal.BHAssetDetailMDO.m_contentSize, 0));
                nullArray.add(com.melmera.ddc.state.StateUtil.TRUE);
            }
            if(st.getHeadVersion() != null)
            {
                nodeArray.add(new NativeAttrNode(com.adobe.versioncue.edgextend.internal.BHAssetDetailMDO.m_headVersion, st.getHeadVersion().intValue()));
                nullArray.add(com.melmera.ddc.state.StateUtil.FALSE);
            } else
            if(!st.getIgnoreNulls())
            {
                nodeArray.add(new NativeAttrNode(com.adobe.versioncue.edgextend.internal.BHAssetDetailMDO.m_headVersion, 0));
                nullArray.add(com.melmera.ddc.state.StateUtil.TRUE);
            }
            if(st.getHeadID() != null)
            {
                nodeArray.add(new NativeAttrNode(com.adobe.versioncue.edgextend.internal.BHAssetDetailMDO.m_headID, st.getHeadID().intValue()));
                nullArray.add(com.melmera.ddc.state.StateUtil.FALSE);
            } else
            if(!st.getIgnoreNulls())
            {
                nodeArray.add(new NativeAttrNode(com.adobe.versioncue.edgextend.internal.BHAssetDetailMDO.m_headID, 0));
                nullArray.add(com.melmera.ddc.state.StateUtil.TRUE);
            }
            if(st.getHeadModificationDate() != null)
            {
                nodeArray.add(new NativeAttrNode(com.adobe.versioncue.edgextend.internal.BHAssetDetailMDO.m_headModificationDate, st.getHeadModificationDate()));
                nullArray.add(com.melmera.ddc.state.StateUtil.FALSE);
            } else
            if(!st.getIgnoreNulls())
            {
                nodeArray.add(new NativeAttrNode(com.adobe.versioncue.edgextend.internal.BHAssetDetailMDO.m_headModificationDate, 0));
                nullArray.add(com.melmera.ddc.state.StateUtil.TRUE);
            }
            if(st.getHeadCreationDate() != null)
            {
                nodeArray.add(new NativeAttrNode(com.adobe.versioncue.edgextend.internal.BHAssetDetailMDO.m_headCreationDate, st.getHeadCreationDate()));
                nullArray.add(com.melmera.ddc.state.StateUtil.FALSE);
            } else
            if(!st.getIgnoreNulls())
            {
                nodeArray.add(new NativeAttrNode(com.adobe.versioncue.edgextend.internal.BHAssetDetailMDO.m_headCreationDate, 0));
                nullArray.add(com.melmera.ddc.state.StateUtil.TRUE);
            }
            if(st.getHeadOwnerId() != null)
            {
                nodeArray.add(new NativeAttrNode(com.adobe.versioncue.edgextend.internal.BHAssetDetailMDO.m_headOwnerId, st.getHeadOwnerId().intValue()));
                nullArray.add(com.melmera.ddc.state.StateUtil.FALSE);
            } else
            if(!st.getIgnoreNulls())
            {
                nodeArray.add(new NativeAttrNode(com.adobe.versioncue.edgextend.internal.BHAssetDetailMDO.m_headOwnerId, 0));
                nullArray.add(com.melmera.ddc.state.StateUtil.TRUE);
            }
            // isDeleted has no null branch: when the state gives null, nothing is added for it,
            // even when ignoreNulls is false.
            if(st.getIsDeleted() != null)
            {
                nodeArray.add(new NativeAttrNode(com.adobe.versioncue.edgextend.internal.BHAssetDetailMDO.m_isDeleted, st.getIsDeleted().shortValue()));
                nullArray.add(com.melmera.ddc.state.StateUtil.FALSE);
            }
            if(st.getMimetype() != null)
            {
                nodeArray.add(new NativeAttrNode(com.adobe.versioncue.edgextend.internal.BHAssetDetailMDO.m_mimetype, st.getMimetype()));
                nullArray.add(com.melmera.ddc.state.StateUtil.FALSE);
            } else
            if(!st.getIgnoreNulls())
            {
                nodeArray.add(new NativeAttrNode(com.adobe.versioncue.edgextend.internal.BHAssetDetailMDO.m_mimetype, 0));
                nullArray.add(com.melmera.ddc.state.StateUtil.TRUE);
            }
            if(st.getAssetGeneration() != null)
            {
                nodeArray.add(new NativeAttrNode(com.adobe.versioncue.edgextend.internal.BHAssetDetailMDO.m_assetGeneration, st.getAssetGeneration().intValue()));
                nullArray.add(com.melmera.ddc.state.StateUtil.FALSE);
            } else
            if(!st.getIgnoreNulls())
            {
                nodeArray.add(new NativeAttrNode(com.adobe.versioncue.edgextend.internal.BHAssetDetailMDO.m_assetGeneration, 0));
                nullArray.add(com.melmera.ddc.state.StateUtil.TRUE);
            }
            // isHeadRevision likewise has no null branch, so a null in the state never writes a
            // null for it.
            if(st.getIsHeadRevision() != null)
            {
                nodeArray.add(new NativeAttrNode(com.adobe.versioncue.edgextend.internal.BHAssetDetailMDO.m_isHeadRevision, st.getIsHeadRevision()));
                nullArray.add(com.melmera.ddc.state.StateUtil.FALSE);
            }
            if(st.getParentId() != null)
            {
                nodeArray.add(new NativeAttrNode(com.adobe.versioncue.edgextend.internal.BHAssetDetailMDO.m_parentId, st.getParentId().intValue()));
                nullArray.add(com.melmera.ddc.state.StateUtil.FALSE);
            } else
            if(!st.getIgnoreNulls())
            {
                nodeArray.add(new NativeAttrNode(com.adobe.versioncue.edgextend.internal.BHAssetDetailMDO.m_parentId, 0));
                nullArray.add(com.melmera.ddc.state.StateUtil.TRUE);
            }
            if(st.getInfoText() != null)
            {
                nodeArray.add(new NativeAttrNode(com.adobe.versioncue.edgextend.internal.BHAssetDetailMDO.m_infoText, st.getInfoText()));
                nullArray.add(com.melmera.ddc.state.StateUtil.FALSE);
            } else
            if(!st.getIgnoreNulls())
            {
                nodeArray.add(new NativeAttrNode(com.adobe.versioncue.edgextend.internal.BHAssetDetailMDO.m_infoText, 0));
                nullArray.add(com.melmera.ddc.state.StateUtil.TRUE);
            }
            if(st.getShared() != null)
            {
                nodeArray.add(new NativeAttrNode(com.adobe.versioncue.edgextend.internal.BHAssetDetailMDO.m_shared, st.getShared().shortValue()));
                nullArray.add(com.melmera.ddc.state.StateUtil.FALSE);
            } else
            if(!st.getIgnoreNulls())
            {
                nodeArray.add(new NativeAttrNode(com.adobe.versioncue.edgextend.internal.BHAssetDetailMDO.m_shared, 0));
                nullArray.add(com.melmera.ddc.state.StateUtil.TRUE);
            }
            // One call applies all collected nodes; both lists are converted to arrays in the same
            // order, keeping each node paired with its flag. When every field is absent and
            // ignoreNulls is set, both arrays are empty.
            m_nativeObj.setState(com.melmera.ddc.state.StateUtil.toNativeAttrNodeArray(nodeArray), com.melmera.ddc.state.StateUtil.toBooleanArray(nullArray));
        }
        catch(RuntimeException re)
        {
            throw re;
        }
        catch(Exception e)
        {
            throw new com.melmera.ddc.pdo.PDOException(e);
        }
    }

    /**
     * Concatenates every field through the public getters, so each of the 17 reads runs the access
     * hook and its own connection cycle, and any exception from them propagates out of toString.
     * Output begins like "BHAssetDetail: <objectType=...> <id=...>", and null wrappers print as
     * "null".
     */
    public String toString()
    {
        StringBuffer sbuff = new StringBuffer("BHAssetDetail:");
        sbuff.append(" <objectType=").append(getObjectType()).append(">");
        sbuff.append(" <id=").append(getId()).append(">");
        sbuff.append(" <assetId=").append(getAssetId()).append(">");
        sbuff.append(" <checkinComment=").append(getCheckinComment()).append(">");
        sbuff.append(" <contentSize=").append(getContentSize()).append(">");
        sbuff.append(" <headVersion=").append(getHeadVersion()).append(">");
        sbuff.append(" <headID=").append(getHeadID()).append(">");
        sbuff.append(" <headModificationDate=").append(getHeadModificationDate()).append(">");
        sbuff.append(" <headCreationDate=").append(getHeadCreationDate()).append(">");
        sbuff.append(" <headOwnerId=").append(getHeadOwnerId()).append(">");
        // getIsDeleted returns a primitive short, so this entry always prints a number, never
        // "null".
        sbuff.append(" <isDeleted=").append(getIsDeleted()).append(">");
        sbuff.append(" <mimetype=").append(getMimetype()).append(">");
        sbuff.append(" <assetGeneration=").append(getAssetGeneration()).append(">");
        sbuff.append(" <isHeadRevision=").append(getIsHeadRevision()).append(">");
        sbuff.append(" <parentId=").append(getParentId()).append(">");
        sbuff.append(" <infoText=").append(getInfoText()).append(">");
        sbuff.append(" <shared=").append(getShared()).append(">");
        return sbuff.toString();
    }

    /**
     * Guards each reader against use before the attribute metadata is initialized; it checks only
     * the static flag, so once that is set the guard costs one field read.
     */
    private void verifyInit()
    throws      IllegalStateException
    {
        if(!com.adobe.versioncue.edgextend.internal.BHAssetDetailMDO.m_initialized)
            try
            {
                // Only reached when the flag is unset; the service manager state is consulted
                // purely to choose the error message.
                com.melmera.ddc.bootstrap.DDCServiceMgr ddcServiceMgr = com.melmera.ddc.bootstrap.DDCServiceMgr.getInstance();
                // State 1 with the flag still unset yields the class-loader message; any other
                // state, or no manager at all, yields the not-initialized message.
                if(ddcServiceMgr != null && ddcServiceMgr.getState() == 1)
                    throw new IllegalStateException("DataXtend unable to access initialized metadata: check class loader configuration");
                else
                    throw new IllegalStateException("DataXtend has not been initialized or initialization has failed");
            }
            catch(IllegalStateException ise)
            {
                // Rethrown as is, because IllegalStateException is also an Exception and the
                // generic catch below would otherwise replace the message just chosen.
                throw ise;
            }
            catch(Exception e)
            {
                // Only failures while querying the service manager reach here; their message is
                // appended to a generic one, and the result is still an IllegalStateException.
                throw new IllegalStateException("DataXtend unable to determine initialization state: " + e.getMessage());
            }
    }
}
