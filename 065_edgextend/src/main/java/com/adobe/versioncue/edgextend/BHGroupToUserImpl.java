/*
 * Represents one persisted link between a group and a user, backed by a native persistent object
 * whose fields and relationships are read through the metadata in BHGroupToUserMDO. Each public
 * accessor follows the same path: it reports the access for cache clearing, holds a connection
 * from ConnectionFactoryHolder for the duration of the read, and delegates to an underscore
 * variant. The underscore variant checks that metadata is initialized and that the native object
 * is still present before reading. Lifecycle callbacks are forwarded unchanged to the HookManager
 * singleton. BHGroupToUserKey and BHGroupToUserState are built from the two id values read here.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHGroupToUserMDO;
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
 * 
 * @see BHGroupToUser
 */
public class BHGroupToUserImpl extends PDOImpl implements BHGroupToUser
{
	/**
	 * Each lifecycle callback passes this object, plus the change type where there is one, to the
	 * HookManager singleton.
	 */
	public void onCreate()
	{
		HookManager.getInstance().onCreate(this);
	}

	public void onDelete() throws Exception
	{
		HookManager.getInstance().onDelete(this);
	}

	public void onPreCommit(int changeType) throws Exception
	{
		HookManager.getInstance().onPreCommit(this, changeType);
	}

	public void onPostCommit(int changeType)
	{
		HookManager.getInstance().onPostCommit(this, changeType);

	}

	public void onRollback(int changeType)
	{
		HookManager.getInstance().onRollback(this, changeType);
	}

	// constructors
	public BHGroupToUserImpl()
	{
	}

	public BHGroupToUserImpl(NativePObject pobj)
	{
		super(pobj);
	}

	/**
	 * If getConnection throws, conn is still null when it reaches closeConnection in the finally
	 * block. Runtime exceptions pass through unchanged, and checked ones are wrapped in
	 * PDOException.
	 */
	public int getGroupId() throws PDOException
	{
		Object conn = null;
		try
		{
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			return _getGroupId();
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
	 * Reads without opening a connection, so the caller must already hold one. _setState and the
	 * BHGroupToUserState constructor call this variant directly, so no nested connection is
	 * opened.
	 */
	public int _getGroupId() throws PDOException
	{
		verifyInit();
		// A null native object means this wrapper no longer refers to stored data, so every read
		// is rejected.
		if (m_nativeObj == null)
		{
			throw new PDOException("Object is no longer valid");
		}
		try
		{
			return m_nativeObj.getInt(BHGroupToUserMDO.m_groupId);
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
	 * Same connection and exception handling as getGroupId, but it returns the user id.
	 */
	public int getUserId() throws PDOException
	{
		Object conn = null;
		try
		{
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			return _getUserId();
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

	public int _getUserId() throws PDOException
	{
		verifyInit();
		if (m_nativeObj == null)
		{
			throw new PDOException("Object is no longer valid");
		}
		try
		{
			return m_nativeObj.getInt(BHGroupToUserMDO.m_userId);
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
	 * Same connection and exception handling as getGroupId, but it follows the group relationship.
	 */
	public BHGroup getGroup() throws PDOException
	{
		Object conn = null;
		try
		{
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			return _getGroup();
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

	public BHGroup _getGroup() throws PDOException
	{
		verifyInit();
		if (m_nativeObj == null)
		{
			throw new PDOException("Object is no longer valid");
		}
		try
		{
			// Follows the group relationship on the native object, then has PDOConverter wrap the
			// native result in its PDO type before the cast.
			NativePObject pobj = m_nativeObj
					.getRelatedInstance(BHGroupToUserMDO.m_group);
			return (BHGroup) PDOConverter.getInstance().convertToPDO(pobj);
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
	 * Same path as getGroup, but it follows the user relationship.
	 */
	public BHUser getUser() throws PDOException
	{
		Object conn = null;
		try
		{
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			return _getUser();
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

	public BHUser _getUser() throws PDOException
	{
		verifyInit();
		if (m_nativeObj == null)
		{
			throw new PDOException("Object is no longer valid");
		}
		try
		{
			NativePObject pobj = m_nativeObj
					.getRelatedInstance(BHGroupToUserMDO.m_user);
			return (BHUser) PDOConverter.getInstance().convertToPDO(pobj);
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
	 * Hook that indicates that the object should be registered for cache
	 * clearing.
	 */
	protected void register()
	{
		((BHGroupToUserHomeImpl) BHGroupToUserHome.getInstance())
				.registerForCacheClearing(this);
	}

	/**
	 * Hook that indicates that the object should be unregistered for cache
	 * clearing.
	 */
	protected void unregister()
	{
		((BHGroupToUserHomeImpl) BHGroupToUserHome.getInstance())
				.unregisterForCacheClearing(this);
	}

	/**
	 * Hook that indicates that this object is still being accessed.
	 */
	protected void onAccess()
	{
		// Any exception, including a failing home lookup, is swallowed, so cache bookkeeping never
		// stops an accessor from running. The home is notified only when on-access tracking is
		// enabled and the clearing policy is not 2.
		try
		{
			BHGroupToUserHomeImpl homeImpl = (BHGroupToUserHomeImpl) BHGroupToUserHome
					.getInstance();
			if (homeImpl.getOnAccessEnabled()
					&& m_nativeObj.getClearingPolicy() != 2)
			{
				homeImpl.onAccessForCacheClearing(this);
			}
		}
		catch (Exception ex)
		{
		}
	}

	/**
	 * Gets a key that can be used as a primary key object.
	 */
	public Object getPrimaryKey() throws PDOException
	{
		verifyInit();
		// The key is built through the public getters, so each id read triggers onAccess and opens
		// and closes its own connection.
		return new BHGroupToUserKey(getGroupId(), getUserId());
	}

	/**
	 * Returns a BHGroupToUserState object that contains information from this
	 * object.
	 * 
	 * @return BHGroupToUserState object that represents the state of this
	 *         object.
	 */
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

	public EntityState _getState(int stateFlag) throws PDOException
	{
		verifyInit();
		// Only flags 0 and 1 are accepted. The state object copies both ids through the underscore
		// getters.
		if ((stateFlag < 0)
				|| (stateFlag > 1))
		{
			throw new PDOException("Invalid state stateFlag");
		}
		return new BHGroupToUserState(this, stateFlag);
	}

	/**
	 * Sets the state for this object using the values that are contained in an
	 * BHGroupToUserState object.
	 * 
	 * @param state
	 *            BHGroupToUserState object that will update the state of this
	 *            object.
	 */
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

	public void _setState(EntityState state) throws PDOException
	{
		verifyInit();
		// A state of any other type is rejected before the cast.
		if (!(state instanceof BHGroupToUserState))
		{
			throw new PDOException("State object mismatch");
		}
		try
		{
			BHGroupToUserState st = (BHGroupToUserState) state;
			// The key fields cannot be changed through setState. A null id in the state skips the
			// check, while a non-null one must match: a state groupId of 5 against a stored 7
			// throws.
			if ((st.getGroupId() != null)
					&& (st.getGroupId().intValue() != _getGroupId()))
			{
				throw new PDOException("Primary Key attribute mismatch");
			}
			if ((st.getUserId() != null)
					&& (st.getUserId().intValue() != _getUserId()))
			{
				throw new PDOException("Primary Key attribute mismatch");
			}

			ArrayList nodeArray = new ArrayList();
			ArrayList nullArray = new ArrayList();
			int useDefault = 0;
			boolean isNull = false;

			// Both lists are empty here, so the native setState receives zero attribute nodes and
			// zero null flags.
			m_nativeObj.setState(StateUtil.toNativeAttrNodeArray(nodeArray),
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

	/**
	 * Returns a string representation of the object.
	 * 
	 * @return a String representation of the object containing:
	 *         groupToUser.m_groupId, groupToUser.m_userId
	 */
	public String toString()
	{
		// Uses the public getters, so it can throw PDOException when the object is invalid or
		// metadata is missing.
		StringBuffer sbuff = new StringBuffer("BHGroupToUser:");
		sbuff.append(" <groupId=").append(getGroupId()).append(">");
		sbuff.append(" <userId=").append(getUserId()).append(">");
		return sbuff.toString();
	}

	/**
	 * Throws if the metadata for BHGroupToUser has not been initialized.
	 */
	private void verifyInit() throws IllegalStateException
	{
		// When the service manager reports state 1, initialization ran but this class loader
		// cannot see the metadata. Otherwise initialization is reported as missing or failed.
		if (!BHGroupToUserMDO.m_initialized)
		{
			try
			{
				DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
				if (ddcServiceMgr != null)
				{
					if (ddcServiceMgr.getState() == 1)
					{
						throw new IllegalStateException(
								"DataXtend unable to access initialized metadata: check class loader configuration");
					}
				}
				throw new IllegalStateException(
						"DataXtend has not been initialized or initialization has failed");
			}
			catch (IllegalStateException ise)
			{
				// Rethrown as is so the generic catch below does not wrap the messages above.
				throw ise;
			}
			catch (Exception e)
			{
				throw new IllegalStateException(
						"DataXtend unable to determine initialization state: "
								+ e.getMessage());
			}
		}
	}
}
