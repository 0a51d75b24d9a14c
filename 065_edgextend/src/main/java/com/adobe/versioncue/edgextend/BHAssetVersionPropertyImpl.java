/*
 * Wraps one native persistent object as an asset-version property entity, adding a sticky flag and
 * a related asset version to the attributes of the model-object property base class. Each public
 * accessor follows the same pattern: onAccess notifies the home object for cache clearing, a
 * connection is taken from ConnectionFactoryHolder, the underscore twin does the work, and the
 * connection is closed in finally. Runtime exceptions pass through unchanged, while checked ones
 * are wrapped in PDOException. The underscore methods first call verifyInit and then require a
 * non-null m_nativeObj. getState and setState copy the whole attribute set to and from a
 * BHAssetVersionPropertyState snapshot.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHAssetVersionPropertyMDO;
import com.adobe.versioncue.edgextend.internal.PDOConverter;
import com.melmera.container.internal.NativeAttrNode;
import com.melmera.container.internal.NativePObject;
import com.melmera.ddc.bootstrap.DDCServiceMgr;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.ra.ConnectionFactoryHolder;
import com.melmera.ddc.state.EntityState;
import com.melmera.ddc.state.StateUtil;

import java.util.ArrayList;

public class BHAssetVersionPropertyImpl extends BHModelObjectPropertyImpl implements BHAssetVersionProperty
{

    public BHAssetVersionPropertyImpl()
    {
        super();
    }

    public BHAssetVersionPropertyImpl(NativePObject pobj)
    {
        super(pobj);
    }


    /**
     * The connection is never passed to _getIsSticky; it is only held open while the read runs and
     * is released in finally, even when the read throws.
     */
    public short getIsSticky() throws PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getIsSticky();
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
     * No getNull test is made here, unlike in _getAssetVersionId, so the attribute always comes
     * back as a primitive short.
     */
    public short _getIsSticky() throws PDOException
    {
        verifyInit();
        if (m_nativeObj == null)
        {
            throw new PDOException("Object is no longer valid");
        }
        try
        {
            return m_nativeObj.getShort(BHAssetVersionPropertyMDO.m_isSticky);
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
     * Uses the same wrapper pattern as getIsSticky: notify, open a connection, delegate, and close
     * the connection in finally.
     */
    public void setIsSticky(short resultIsSticky) throws PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setIsSticky(resultIsSticky);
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
     * Writes straight to the native object with no cache notification or connection handling, so
     * callers that are not already inside a wrapper should use setIsSticky.
     */
    public void _setIsSticky(short resultIsSticky) throws PDOException
    {
        verifyInit();
        if (m_nativeObj == null)
        {
            throw new PDOException("Object is no longer valid");
        }
        try
        {
            m_nativeObj.setShort(BHAssetVersionPropertyMDO.m_isSticky, 
                resultIsSticky);
            return;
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

    public Integer getAssetVersionId() throws PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getAssetVersionId();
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
     * The getNull test keeps a stored null apart from zero: a null column returns null, and a
     * stored 7 is boxed as Integer 7.
     */
    public Integer _getAssetVersionId() throws PDOException
    {
        verifyInit();
        if (m_nativeObj == null)
        {
            throw new PDOException("Object is no longer valid");
        }
        try
        {
            if (m_nativeObj.getNull(BHAssetVersionPropertyMDO.m_assetVersionId))
            {
                return null;
            }
            return new Integer(m_nativeObj.getInt(BHAssetVersionPropertyMDO.m_assetVersionId));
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

    public BHAssetVersion getAssetVersion() throws PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getAssetVersion();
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
     * The related native object is turned into its PDO by the PDOConverter singleton. The cast
     * assumes the converter yields a BHAssetVersion, and a ClassCastException passes through
     * unwrapped as a runtime exception.
     */
    public BHAssetVersion _getAssetVersion() throws PDOException
    {
        verifyInit();
        if (m_nativeObj == null)
        {
            throw new PDOException("Object is no longer valid");
        }
        try
        {
			NativePObject pobj = m_nativeObj.getRelatedInstance(BHAssetVersionPropertyMDO.m_assetVersion);
			return (BHAssetVersion)PDOConverter.getInstance().convertToPDO(pobj);            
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

    public void setAssetVersion(BHAssetVersion pdo) throws PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setAssetVersion(pdo);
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
     * A null pdo clears the relation by passing a null native object. A non-null pdo must be a
     * BHAssetVersionImpl, or the cast fails with an unwrapped ClassCastException.
     */
    public void _setAssetVersion(BHAssetVersion pdo) throws PDOException
    {
        verifyInit();
        if (m_nativeObj == null)
        {
            throw new PDOException("Object is no longer valid");
        }
        try
        {
            NativePObject pobj = null;
			if(pdo != null) pobj = ((BHAssetVersionImpl)pdo).getPObject();
            m_nativeObj.setRelatedInstance(BHAssetVersionPropertyMDO.m_assetVersion, pobj);             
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
     * Adds this entity to the home's cache-clearing set, and unregister removes it. Both reach the
     * home through the BHAssetVersionPropertyHome singleton cast to its implementation.
     */
    protected void register()
    {
        BHAssetVersionPropertyHomeImpl homeImpl = (BHAssetVersionPropertyHomeImpl) BHAssetVersionPropertyHome.getInstance();
        homeImpl.registerForCacheClearing(this);
    }

    protected void unregister()
    {
        BHAssetVersionPropertyHomeImpl homeImpl = (BHAssetVersionPropertyHomeImpl) BHAssetVersionPropertyHome.getInstance();
        homeImpl.unregisterForCacheClearing(this);
    }

    /**
     * Notification is skipped when the home has on-access handling turned off or when the native
     * clearing policy is 2. Every exception is swallowed, so a failed notification never blocks
     * the access itself. With a null m_nativeObj the resulting exception is also swallowed, and
     * the underscore method then reports that the object is no longer valid.
     */
    protected void onAccess()
    {
        try
        {
            BHAssetVersionPropertyHomeImpl homeImpl = (BHAssetVersionPropertyHomeImpl) BHAssetVersionPropertyHome.getInstance();
            if (homeImpl.getOnAccessEnabled())
            {
                if (m_nativeObj.getClearingPolicy() != 2)
                {
                    homeImpl.onAccessForCacheClearing(this);
                }
            }
        }
        catch (Exception ex)
        {
        }
    }

    /**
     * Builds the key from getId without onAccess or opening a connection; verifyInit still guards
     * against uninitialized metadata.
     */
    public Object getPrimaryKey() throws PDOException
    {
        verifyInit();
        return new BHAssetVersionPropertyKey(getId());
    }

    public EntityState getState(int stateFlag) throws PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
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

    /**
     * Only flags 0 and 1 are accepted; for example, flag 2 raises PDOException. Flag 1 also makes
     * the snapshot read the string and binary values, as the state constructor shows.
     */
    public EntityState _getState(int stateFlag) throws PDOException
    {
        verifyInit();
        if ((stateFlag < 0) || (stateFlag > 1))
        {
            throw new PDOException("Invalid state stateFlag");
        }
        return new BHAssetVersionPropertyState(this, stateFlag);
    }

    public void setState(EntityState state) throws PDOException
    {
        Object conn = null;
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
     * Pushes a snapshot back into the native object. Fixed-width attributes go in one batched
     * native call, and the string and binary values follow through their own setters.
     */
    public void _setState(EntityState state) throws PDOException
    {
        verifyInit();
        if (!(state instanceof BHAssetVersionPropertyState))
        {
            throw new PDOException("State object mismatch");
        }
        try
        {
            BHAssetVersionPropertyState st = (BHAssetVersionPropertyState) state;
            // The identity and optimistic checks apply only when the snapshot carries those
            // values. For example, a snapshot with generation 3 applied to an entity at generation
            // 4 fails here before anything is written.
            if ((st.getId() != null) && 
                (st.getId().intValue() != _getId()))
            {
                throw new PDOException("Primary Key attribute mismatch");
            }
            if ((st.getGeneration() != null) && 
                (st.getGeneration().intValue() != _getGeneration()))
            {
                throw new PDOException("Optimistic control attribute mismatch");
            }
            // nodeArray and nullArray are parallel lists: entry i of nullArray marks whether node
            // i means a null value, so every add to one list must be paired with an add to the
            // other.
            ArrayList nodeArray = new ArrayList();
            ArrayList nullArray = new ArrayList();
            int useDefault = 0;
            boolean isNull = false;
            // Category and name are written only when present; a null in the snapshot leaves them
            // unchanged whatever ignoreNulls says.
            if (st.getCategory() != null)
            {
                nodeArray.add(new NativeAttrNode(
                    BHAssetVersionPropertyMDO.m_category,
                    st.getCategory().intValue()));
                nullArray.add(StateUtil.FALSE);
            }
            if (st.getName() != null)
            {
                nodeArray.add(new NativeAttrNode(
                    BHAssetVersionPropertyMDO.m_name,
                    st.getName()));
                nullArray.add(StateUtil.FALSE);
            }
            if (st.getType() != null)
            {
                nodeArray.add(new NativeAttrNode(
                    BHAssetVersionPropertyMDO.m_type,
                    st.getType().intValue()));
                nullArray.add(StateUtil.FALSE);
            }
            else if (!st.getIgnoreNulls())
            {
                // When the value is absent and ignoreNulls is false, a placeholder 0 is sent with
                // a TRUE marker, so the attribute is set to null rather than to 0. The same scheme
                // repeats for the attributes below.
                nodeArray.add(new NativeAttrNode(
                    BHAssetVersionPropertyMDO.m_type,
                    0));
                nullArray.add(StateUtil.TRUE);
            }
            if (st.getIntValue() != null)
            {
                nodeArray.add(new NativeAttrNode(
                    BHAssetVersionPropertyMDO.m_intValue,
                    st.getIntValue().intValue()));
                nullArray.add(StateUtil.FALSE);
            }
            else if (!st.getIgnoreNulls())
            {
                nodeArray.add(new NativeAttrNode(
                    BHAssetVersionPropertyMDO.m_intValue,
                    0));
                nullArray.add(StateUtil.TRUE);
            }
            if (st.getSmallStringValue() != null)
            {
                nodeArray.add(new NativeAttrNode(
                    BHAssetVersionPropertyMDO.m_smallStringValue,
                    st.getSmallStringValue()));
                nullArray.add(StateUtil.FALSE);
            }
            else if (!st.getIgnoreNulls())
            {
                nodeArray.add(new NativeAttrNode(
                    BHAssetVersionPropertyMDO.m_smallStringValue,
                    0));
                nullArray.add(StateUtil.TRUE);
            }
            if (st.getMd5sum() != null)
            {
                nodeArray.add(new NativeAttrNode(
                    BHAssetVersionPropertyMDO.m_md5sum,
                    st.getMd5sum()));
                nullArray.add(StateUtil.FALSE);
            }
            else if (!st.getIgnoreNulls())
            {
                nodeArray.add(new NativeAttrNode(
                    BHAssetVersionPropertyMDO.m_md5sum,
                    0));
                nullArray.add(StateUtil.TRUE);
            }
            if (st.getDateValue() != null)
            {
                nodeArray.add(new NativeAttrNode(
                    BHAssetVersionPropertyMDO.m_dateValue,
                    st.getDateValue()));
                nullArray.add(StateUtil.FALSE);
            }
            else if (!st.getIgnoreNulls())
            {
                nodeArray.add(new NativeAttrNode(
                    BHAssetVersionPropertyMDO.m_dateValue,
                    0));
                nullArray.add(StateUtil.TRUE);
            }
            if (st.getBooleanValue() != null)
            {
                nodeArray.add(new NativeAttrNode(
                    BHAssetVersionPropertyMDO.m_booleanValue, 
                    st.getBooleanValue().shortValue()));
                nullArray.add(StateUtil.FALSE);
            }
            else if (!st.getIgnoreNulls())
            {
                nodeArray.add(new NativeAttrNode(
                    BHAssetVersionPropertyMDO.m_booleanValue,
                    0));
                nullArray.add(StateUtil.TRUE);
            }
            if (st.getFloatValue() != null)
            {
                nodeArray.add(new NativeAttrNode(
                    BHAssetVersionPropertyMDO.m_floatValue,
                    st.getFloatValue().floatValue()));
                nullArray.add(StateUtil.FALSE);
            }
            else if (!st.getIgnoreNulls())
            {
                nodeArray.add(new NativeAttrNode(
                    BHAssetVersionPropertyMDO.m_floatValue,
                    0));
                nullArray.add(StateUtil.TRUE);
            }
            // The sticky flag has no null branch, so a null snapshot value leaves it unchanged
            // even when ignoreNulls is false.
            if (st.getIsSticky() != null)
            {
                nodeArray.add(new NativeAttrNode(
                    BHAssetVersionPropertyMDO.m_isSticky, 
                    st.getIsSticky().shortValue()));
                nullArray.add(StateUtil.FALSE);
            }
            // The batched nodes are handed over before the string and binary setters run, so if
            // one of those setters throws, the batch has already reached the native object.
            m_nativeObj.setState(StateUtil.toNativeAttrNodeArray(nodeArray),
                StateUtil.toBooleanArray(nullArray));
            // String and binary values follow the same null rules as the batch, but go through
            // _setStringValue and _setBinValue instead of attribute nodes.
            if (st.getStringValue() != null)
            {
                _setStringValue(st.getStringValue());
            }
            else if (!st.getIgnoreNulls())
            {
                _setStringValue(null);
            }
            if (st.getBinValue() != null)
            {
                _setBinValue(st.getBinValue());
            }
            else if (!st.getIgnoreNulls())
            {
                _setBinValue(null);
            }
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
     * Uses the public getters, so building the text triggers onAccess and opens and closes a
     * connection for each attribute read.
     */
    public String toString()
    {
        StringBuffer sbuff = new StringBuffer("BHAssetVersionProperty:");
        sbuff.append(" <isSticky=").append(getIsSticky()).append(">");
        sbuff.append(" <assetVersionId=").append(getAssetVersionId()).append(">");
        sbuff.append(" extends ").append(super.toString());
        return sbuff.toString();
    }

    /**
     * Returns at once once the metadata is initialized; otherwise it always throws
     * IllegalStateException. The message depends on the service manager: state 1 means the manager
     * is running but this class cannot see the metadata, and any other state or a missing manager
     * means initialization did not happen.
     */
    private void verifyInit() throws IllegalStateException
    {
        if (BHAssetVersionPropertyMDO.m_initialized) return;
        try
        {
            DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
            if ((ddcServiceMgr != null) && 
                (ddcServiceMgr.getState() == 1))
            {
                throw new IllegalStateException(
                    "DataXtend unable to access initialized metadata: " + 
                        "check class loader configuration");
            }
            else
            {
                throw new IllegalStateException(
                    "DataXtend has not been initialized or initialization has failed");
            }
        }
        catch (IllegalStateException ise)
        {
            // The exception is rethrown here so that the generic catch below does not wrap it a
            // second time with a different message.
            throw ise;
        }
        catch (Exception e)
        {
            throw new IllegalStateException(
                "DataXtend unable to determine initialization state: " + e.getMessage());
        }
    }

	/**
	 * Each lifecycle callback delegates unchanged to the base class.
	 */
	public void onCreate()
	{
		super.onCreate();
	}
	public void onDelete() throws Exception
	{
		super.onDelete();
	}
	public void onPreCommit(int flag) throws Exception
	{
		super.onPreCommit(flag);
	}
	public void onPostCommit(int flag)
	{
		super.onPostCommit(flag);
	}
	public void onRollback(int flag)
	{
		super.onRollback(flag);
	}
}
