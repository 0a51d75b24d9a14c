/*
 * Wraps a native persistent object as a process-log entity and converts its attributes to and from
 * BHProcessLogState snapshots. The public getState and setState open a connection, notify the home
 * for cache clearing, and then delegate to the underscore variants, which assume a connection is
 * already held. Every key and state operation first runs verifyInit, which throws unless the
 * BHProcessLogMDO metadata is initialized. register and unregister add this entity to, and remove
 * it from, the home's cache-clearing set, so the installed home must be a BHProcessLogHomeImpl for
 * their casts to succeed.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHProcessLogMDO;
import com.melmera.container.internal.NativeAttrNode;
import com.melmera.container.internal.NativePObject;
import com.melmera.ddc.bootstrap.DDCServiceMgr;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.ra.ConnectionFactoryHolder;
import com.melmera.ddc.state.EntityState;
import com.melmera.ddc.state.StateUtil;

import java.util.ArrayList;

public class BHProcessLogImpl extends BHAbstractProcessLogImpl implements BHProcessLog
{
	// Java hook methods
	@Override
	public void onCreate()
	{
		// Each of the five lifecycle hooks only delegates to the base class, so create, delete,
		// commit and rollback behavior comes entirely from BHAbstractProcessLogImpl.
		super.onCreate();
	}
	@Override
	public void onDelete() throws Exception
	{
		super.onDelete();
	}
	@Override
	public void onPreCommit(int changeType) throws Exception
	{
		super.onPreCommit(changeType);
	}
	@Override
	public void onPostCommit(int changeType)
	{
		super.onPostCommit(changeType);
	}
	@Override
	public void onRollback(int changeType)
	{
		super.onRollback(changeType);
	}

	// Default constructor
	public BHProcessLogImpl()
	{
	}

	// Required constructor over a native object
	public BHProcessLogImpl(NativePObject pobj)
	{
		// Binds this entity to an existing native object, which the state methods later read and
		// write through m_nativeObj.
		super(pobj);
	}

	protected void register()
	{
		((BHProcessLogHomeImpl) BHProcessLogHome.getInstance())
			.registerForCacheClearing(this);
	}
	protected void unregister()
	{
		((BHProcessLogHomeImpl) BHProcessLogHome.getInstance())
			.unregisterForCacheClearing(this);
	}
	@Override
	protected void onAccess()
	{
		// Notification is best effort: any exception from fetching the home or notifying it is
		// caught and dropped, so reads and writes go ahead regardless. Notification is skipped
		// when the home has on-access handling disabled or when the native object's clearing
		// policy is 2.
		try
		{
			BHProcessLogHomeImpl homeImpl = (BHProcessLogHomeImpl) BHProcessLogHome
					.getInstance();
			if (homeImpl.getOnAccessEnabled()
					&& m_nativeObj.getClearingPolicy() != 2)
				homeImpl.onAccessForCacheClearing(this);
		}
		catch (Exception ex)
		{
		}
	}
	public Object getPrimaryKey() throws com.melmera.ddc.pdo.PDOException
	{
		verifyInit();
		// verifyInit runs first, so a key is never built over uninitialized metadata.
		return new BHProcessLogKey(getId());
	}
	public EntityState getState(int stateFlag)
			throws com.melmera.ddc.pdo.PDOException
	{
		Object conn = null;
		try
		{
			onAccess();
			// The connection is held only while the snapshot is built and is closed in finally,
			// whether the call succeeds or throws. Runtime exceptions pass through unchanged, and
			// checked ones are wrapped in PDOException.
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
	// getState without connection initialization
	public EntityState _getState(int stateFlag)
			throws com.melmera.ddc.pdo.PDOException
	{
		verifyInit();
		// Only flags 0 and 1 are accepted. Flag 1 also copies log data into the snapshot, and flag
		// 0 leaves it null. For example, _getState(2) throws before any attribute is read.
		if (stateFlag < 0
				|| stateFlag > 1)
			throw new PDOException("Invalid state stateFlag");
		// Create new BHProcessLogState and return it
		return new BHProcessLogState(this, stateFlag);
	}
	public void setState(EntityState state)
			throws com.melmera.ddc.pdo.PDOException
	{
		Object conn = null;
		try
		{
			onAccess();
			// Connection handling matches getState: the connection is opened after onAccess and
			// always closed in finally.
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
	// setState without connection initialization
	public void _setState(EntityState state)
			throws com.melmera.ddc.pdo.PDOException
	{
		verifyInit();
		if (!(state instanceof BHProcessLogState))
			throw new PDOException("State object mismatch");
		// A null id or generation in the state skips that check. A non-null value must equal the
		// entity's current one, so a snapshot of another row or of an older generation is rejected
		// before anything is written.
		try
		{
			// Get state object
			BHProcessLogState st = (BHProcessLogState) state;
			// Verify Primary Key and Optimistic Control attributes
			if (st.getId() != null && st.getId().intValue() != _getId())
				throw new PDOException("Primary Key attribute mismatch");
			if (st.getGeneration() != null
					&& st.getGeneration().intValue() != _getGeneration())
				throw new PDOException(
						"Optimistic control attribute mismatch");
			// Create native attr node and null arrays
			ArrayList nodeArray = new ArrayList();
			// nodeArray and nullArray are parallel lists: each added attribute gets exactly one
			// flag at the same index, and the native setState pairs them by position.
			ArrayList nullArray = new ArrayList();
			int useDefault = 0;
			boolean isNull = false;
			// Integer attribute, type
			if (st.getType() != null)
			{
				nodeArray.add(new NativeAttrNode(BHProcessLogMDO.m_type, st
						.getType().intValue()));
				nullArray.add(StateUtil.FALSE);
			}
			else if (!st.getIgnoreNulls())
			{
				// A null attribute with ignoreNulls false is written as a placeholder 0 flagged
				// TRUE, so it is stored as null. With ignoreNulls true the attribute is left out
				// and keeps its stored value. For example, type 5 with a null columnDefintion
				// gives nodes [type=5, columnDefintion=0] and flags [FALSE, TRUE].
				nodeArray.add(new NativeAttrNode(BHProcessLogMDO.m_type, 0));
				nullArray.add(StateUtil.TRUE);
			}
			// String attribute, columnDefintion
			if (st.getColumnDefintion() != null)
			{
				nodeArray.add(new NativeAttrNode(
						BHProcessLogMDO.m_columnDefintion, st
								.getColumnDefintion()));
				nullArray.add(StateUtil.FALSE);
			}
			else if (!st.getIgnoreNulls())
			{
				nodeArray.add(new NativeAttrNode(
						BHProcessLogMDO.m_columnDefintion, 0));
				nullArray.add(StateUtil.TRUE);
			}
			// Integer attribute, numRows
			if (st.getNumRows() != null)
			{
				nodeArray.add(new NativeAttrNode(BHProcessLogMDO.m_numRows, st
						.getNumRows().intValue()));
				nullArray.add(StateUtil.FALSE);
			}
			// Date attribute, dateFirstEntry
			if (st.getDateFirstEntry() != null)
			{
				nodeArray.add(new NativeAttrNode(
						BHProcessLogMDO.m_dateFirstEntry, st
								.getDateFirstEntry()));
				nullArray.add(StateUtil.FALSE);
			}
			else if (!st.getIgnoreNulls())
			{
				nodeArray.add(new NativeAttrNode(
						BHProcessLogMDO.m_dateFirstEntry, 0));
				nullArray.add(StateUtil.TRUE);
			}
			// Date attribute, dateLastEntry
			if (st.getDateLastEntry() != null)
			{
				nodeArray.add(new NativeAttrNode(
						BHProcessLogMDO.m_dateLastEntry, st.getDateLastEntry()));
				nullArray.add(StateUtil.FALSE);
			}
			else if (!st.getIgnoreNulls())
			{
				nodeArray
						.add(new NativeAttrNode(BHProcessLogMDO.m_dateLastEntry,
								0));
				nullArray.add(StateUtil.TRUE);
			}
			// Set attributes together with their null flags
			m_nativeObj.setState(
					StateUtil.toNativeAttrNodeArray(nodeArray),
					StateUtil.toBooleanArray(nullArray));
			// set the binnary data if present
			if (st.getLogData() != null)
				_setLogData(st.getLogData());
			else if (!st.getIgnoreNulls())
				_setLogData(null);
			// Log data has been applied after the attribute batch under the same ignoreNulls rule,
			// so a null value clears it only when nulls are not ignored.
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
	@Override
	public String toString()
	{
		StringBuffer sbuff = new StringBuffer("BHProcessLog:");
		// The result is the fixed prefix followed by the base class's string form.
		sbuff.append(" extends ").append(super.toString());
		return sbuff.toString();
	}
	private void verifyInit() throws IllegalStateException
	{
		// Does nothing once the metadata is initialized. Otherwise it always throws, choosing the
		// message from the service manager's state.
		if (!BHProcessLogMDO.m_initialized)
		{
			try
			{
				DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
				// A service manager reporting state 1 gets the message about class-loader
				// configuration. A missing manager or any other state gets the message that
				// initialization did not happen or failed.
				if (ddcServiceMgr != null
						&& ddcServiceMgr.getState() == 1)
					throw new IllegalStateException(
							"DataXtend unable to access initialized metadata: check class loader configuration");
				throw new IllegalStateException(
						"DataXtend has not been initialized or initialization has failed");
			}
			catch (IllegalStateException ise)
			{
				// Rethrowing here keeps the two messages above from being rewrapped by the generic
				// handler below, which only converts failures from querying the service manager.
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
