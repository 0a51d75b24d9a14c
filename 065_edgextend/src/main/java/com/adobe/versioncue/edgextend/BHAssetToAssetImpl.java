package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHAssetToAssetMDO;
import com.adobe.versioncue.edgextend.internal.PDOConverter;
import com.melmera.container.internal.NativePObject;
import com.melmera.ddc.bootstrap.DDCServiceMgr;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOImpl;
import com.melmera.ddc.ra.ConnectionFactoryHolder;
import com.melmera.ddc.state.EntityState;
import com.melmera.ddc.state.StateUtil;

import java.util.ArrayList;

/**
 * Implementation class for BHAssetToAsset objects.
 */
public class BHAssetToAssetImpl extends PDOImpl implements BHAssetToAsset
{
	/**
	 * Invoke event hook
	 */
	public void onCreate()
	{
		// Every hook delegates to the HookManager singleton. Delete and pre-commit hooks may
		// throw, and their failure reaches the caller; the create, post-commit and rollback hooks
		// cannot throw checked exceptions.
		HookManager.getInstance().onCreate(this);
	}

	/**
	 * Invoke event hook
	 */
	public void onDelete() throws Exception
	{
		HookManager.getInstance().onDelete(this);
	}

	/**
	 * Invoke event hook
	 */
	public void onPreCommit(int changeType) throws Exception
	{
		HookManager.getInstance().onPreCommit(this, changeType);
	}

	/**
	 * Invoke event hook
	 */
	public void onPostCommit(int changeType)
	{
		HookManager.getInstance().onPostCommit(this, changeType);
	}

	/**
	 * Invoke event hook
	 */
	public void onRollback(int changeType)
	{
		HookManager.getInstance().onRollback(this, changeType);
	}

	/**
	 * Default constructor
	 */
	public BHAssetToAssetImpl() {
	}

	/**
	 * Constructor for use by Home and (package) Impl classes
	 */
	public BHAssetToAssetImpl(NativePObject pobj) {	super(pobj); }

	/**
	 * Returns the value of the collectionId attribute.
	 */
	public int getCollectionId() throws PDOException
	{
		// Public accessors run onAccess first, then hold a connection only around the matching
		// underscore call and release it in finally, even on failure. PDOException is unchecked
		// (toString uses these getters without declaring it), so it passes the RuntimeException
		// catch unchanged; only checked exceptions get wrapped.
		Object _conn = null;
		try
		{
			onAccess();
			_conn = ConnectionFactoryHolder.getConnection();
			return _getCollectionId();
		}
		catch (RuntimeException re) { throw re; }
		catch (Exception e) { throw new PDOException(e); }
		finally { ConnectionFactoryHolder.closeConnection(_conn); }
	}

	/**
	 * Returns the value of the collectionId attribute.
	 * NOTE: This method requires a connection.
	 */
	public int _getCollectionId() throws PDOException
	{
		// Underscore variants assume the caller already holds a connection. verifyInit throws
		// IllegalStateException when metadata is not initialized, and a null native object means
		// the entity is no longer valid.
		verifyInit();
		if (m_nativeObj == null)
			throw new PDOException("Object is no longer valid");

		try { return (int) m_nativeObj.getInt(BHAssetToAssetMDO.m_collectionId); }
		catch (RuntimeException re) { throw re; }
		catch (Exception e) { throw new PDOException(e); }
	}

	/**
	 * Returns the value of the collectionItemId attribute.
	 */
	public int getCollectionItemId() throws PDOException
	{
		Object _conn = null;
		try
		{
			onAccess();
			_conn = ConnectionFactoryHolder.getConnection();
			return _getCollectionItemId();
		}
		catch (RuntimeException re) { throw re; }
		catch (Exception e) { throw new PDOException(e); }
		finally { ConnectionFactoryHolder.closeConnection(_conn); }
	}

	/**
	 * Returns the value of the collectionItemId attribute.
	 * NOTE: This method requires a connection.
	 */
	public int _getCollectionItemId() throws PDOException
	{
		verifyInit();
		if (m_nativeObj == null)
			throw new PDOException("Object is no longer valid");

		try { return (int) m_nativeObj.getInt(BHAssetToAssetMDO.m_collectionItemId); }
		catch (RuntimeException re) { throw re; }
		catch (Exception e) { throw new PDOException(e); }
	}

	/**
	 * Returns the value of the collection relationship.
	 */
	public BHAsset getCollection() throws PDOException
	{
		Object _conn = null;
		try
		{
			onAccess();
			_conn = ConnectionFactoryHolder.getConnection();
			return _getCollection();
		}
		catch (RuntimeException re) { throw re; }
		catch (Exception e) { throw new PDOException(e); }
		finally { ConnectionFactoryHolder.closeConnection(_conn); }
	}

	/**
	 * Returns the value of the collection relationship.
	 * NOTE: This method requires a connection.
	 */
	public BHAsset _getCollection() throws PDOException
	{
		verifyInit();
		if (m_nativeObj == null)
			throw new PDOException("Object is no longer valid");

		try
		{
			// The related native object is turned into its wrapper by PDOConverter and cast to
			// BHAsset.
			NativePObject pobj = m_nativeObj.getRelatedInstance(BHAssetToAssetMDO.m_collection);
			return (BHAsset)PDOConverter.getInstance().convertToPDO(pobj);
		}
		catch (RuntimeException re) { throw re; }
		catch (Exception e) { throw new PDOException(e); }
	}



	/**
	 * Returns the value of the collectionItem relationship.
	 */
	public BHAsset getCollectionItem() throws PDOException
	{
		Object _conn = null;
		try
		{
			onAccess();
			_conn = ConnectionFactoryHolder.getConnection();
			return _getCollectionItem();
		}
		catch (RuntimeException re) { throw re; }
		catch (Exception e) { throw new PDOException(e); }
		finally { ConnectionFactoryHolder.closeConnection(_conn); }
	}

	/**
	 * Returns the value of the collectionItem relationship.
	 * NOTE: This method requires a connection.
	 */
	public BHAsset _getCollectionItem() throws PDOException
	{
		verifyInit();
		if (m_nativeObj == null)
			throw new PDOException("Object is no longer valid");

		try
		{
			NativePObject pobj = m_nativeObj.getRelatedInstance(BHAssetToAssetMDO.m_collectionItem);
			return (BHAsset)PDOConverter.getInstance().convertToPDO(pobj);
		}
		catch (RuntimeException re) { throw re; }
		catch (Exception e) { throw new PDOException(e); }
	}

	/**
	 * The cast requires the home singleton to be a BHAssetToAssetHomeImpl, otherwise
	 * ClassCastException.
	 */
	protected void register() {
		((BHAssetToAssetHomeImpl)BHAssetToAssetHome.getInstance()).registerForCacheClearing(this);
	}

	protected void unregister() {
		((BHAssetToAssetHomeImpl)BHAssetToAssetHome.getInstance()).unregisterForCacheClearing(this);
	}

	/**
	 * Every exception is swallowed, including a null native object, so cache-clearing tracking can
	 * never make an accessor fail. It runs before the connection is opened.
	 */
	protected void onAccess() {
		try {
			BHAssetToAssetHomeImpl homeImpl = ((BHAssetToAssetHomeImpl)BHAssetToAssetHome.getInstance());
			if (homeImpl.getOnAccessEnabled()) {
				// clearing policy 2 means the object is not tracked for cache clearing
				if (m_nativeObj.getClearingPolicy() != 2)
				{
					homeImpl.onAccessForCacheClearing(this);
				}
			}
		} catch (Exception ex) {}

	}

	/**
	 * Returns the primary key object.
	 */
	public Object getPrimaryKey() throws PDOException
	{
		// Each id is read through a public getter, so building the key opens and closes two
		// separate connections.
		verifyInit();
		return new BHAssetToAssetKey(getCollectionId(), getCollectionItemId());
	}

	/**
	 * Returns an EntityState object containing the
	 * current values from this entity.
	 */
	public EntityState getState(int stateFlag) throws PDOException
	{
		Object _conn = null;
		try
		{
			onAccess();
			_conn = ConnectionFactoryHolder.getConnection();
			return _getState(stateFlag);
		}
		catch (RuntimeException re) { throw re; }
		catch (Exception e) { throw new PDOException(e); }
		finally { ConnectionFactoryHolder.closeConnection(_conn); }
	}

	/**
	 * Returns an EntityState object containing the
	 * current values from this entity.
	 * NOTE: This method requires a connection.
	 */
	public EntityState _getState(int stateFlag) throws PDOException
	{
		verifyInit();
		// Only flags 0 and 1 are accepted; anything else throws before a state is built.
		if (!((stateFlag >= 0) && (stateFlag <= 1)))
			throw new PDOException("Invalid state stateFlag");

		return new BHAssetToAssetState(this, stateFlag);
	}


	/**
	 * Sets the state of this entity using an EntityState object.
	 */
	public void setState(EntityState state) throws PDOException
	{
		Object _conn = null;
		try
		{
			onAccess();
			_conn = ConnectionFactoryHolder.getConnection();
			_setState(state);
		}
		catch (RuntimeException re) { throw re; }
		catch (Exception e) { throw new PDOException(e); }
		finally { ConnectionFactoryHolder.closeConnection(_conn); }
	}

	/**
	 * Sets the state of this entity using an EntityState object.
	 * NOTE: This method requires a connection.
	 */
	public void _setState(EntityState state) throws PDOException
	{
		verifyInit();
		// A null state also fails this check and gets the mismatch error.
		if (!(state instanceof BHAssetToAssetState))
			throw new PDOException("State object mismatch");

		try
		{
			BHAssetToAssetState st = (BHAssetToAssetState)state;
			// Null key fields in the state are skipped; a non-null one must equal this entity's
			// id. For example, collectionId 7 applied to an entity with 5 throws, so setState can
			// never change the primary key.
			if ((st.getCollectionId() != null) && (st.getCollectionId().intValue() != _getCollectionId()))
				throw new PDOException("Primary Key attribute mismatch");
			if ((st.getCollectionItemId() != null) && (st.getCollectionItemId().intValue() != _getCollectionItemId()))
				throw new PDOException("Primary Key attribute mismatch");
			ArrayList nodeArray = new ArrayList();
			ArrayList nullArray = new ArrayList();
			int useDefault = 0;
			boolean isNull = false;
			m_nativeObj.setState(StateUtil.toNativeAttrNodeArray(nodeArray),
				StateUtil.toBooleanArray(nullArray));
		}
		catch (RuntimeException re) { throw re; }
		catch (Exception e) { throw new PDOException(e); }
	}

    public String toString()
    {
        // Uses the public getters, so toString opens connections and throws on an uninitialized or
        // invalidated entity.
        StringBuffer sbuff = new StringBuffer("BHAssetToAsset:");
		sbuff.append(" <collectionId=").append(getCollectionId()).append(">");
		sbuff.append(" <collectionItemId=").append(getCollectionItemId()).append(">");
        return sbuff.toString();
    }

    private void verifyInit() throws IllegalStateException{
        // When metadata is not initialized this always throws. The message separates a manager
        // that reports successful initialization, where the metadata is not visible to this class
        // loader, from one that never initialized.
        if (!BHAssetToAssetMDO.m_initialized) {
            try {
                DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
                // state 1: the service manager reports a successful initialization
                if (ddcServiceMgr != null && ddcServiceMgr.getState() == 1) {
                    throw new IllegalStateException("DataXtend unable to access initialized metadata: check class loader configuration");
                }
				else {
					throw new IllegalStateException("DataXtend has not been initialized or initialization has failed");
                }
            }
			catch (IllegalStateException ise) {
				// Rethrown so the specific message is not replaced by the generic one below.
				throw ise;
			}
            catch (Exception e) {
                throw new IllegalStateException("DataXtend unable to determine initialization state: " + e.getMessage());
            }
        }
    }
}
