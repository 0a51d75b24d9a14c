/*
 * Wraps one native persistent record of a settings section and exposes its fields (id, settingsId,
 * name, stringValue, longStringValue, generation) and its parent settings link as typed getters
 * and setters. Each public accessor first reports the access to the home object for cache
 * clearing, holds a connection from ConnectionFactoryHolder for the duration of the call, and
 * delegates to its underscore-prefixed twin, which checks metadata and reads or writes m_nativeObj
 * by the attribute handles in BHSettingsSectionMDO. Lifecycle callbacks are forwarded to the
 * HookManager singleton. Bulk updates go through _setState, which checks key and generation before
 * writing.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHSettingsSectionMDO;
import com.adobe.versioncue.edgextend.internal.PDOConverter;
import com.melmera.container.internal.NativeAttrNode;
import com.melmera.container.internal.NativePObject;
import com.melmera.ddc.bootstrap.DDCServiceMgr;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOImpl;
import com.melmera.ddc.ra.ConnectionFactoryHolder;
import com.melmera.ddc.state.EntityState;
import com.melmera.ddc.state.StateUtil;

import java.util.ArrayList;

public class BHSettingsSectionImpl extends PDOImpl implements BHSettingsSection
{

	/**
	 * Each lifecycle callback passes this object, and for commit and rollback the change type,
	 * unchanged to the HookManager singleton.
	 */
	public void onCreate() {
		HookManager.getInstance().onCreate(this);
	}

	public void onDelete() throws Exception {
		HookManager.getInstance().onDelete(this);
	}

	public void onPreCommit(int changeType) throws Exception {
		HookManager.getInstance().onPreCommit(this, changeType);
	}

	public void onPostCommit(int changeType) {
		HookManager.getInstance().onPostCommit(this, changeType);
	}

	public void onRollback(int changeType) {
		HookManager.getInstance().onRollback(this, changeType);
	}

	public BHSettingsSectionImpl()
	{
	}

	public BHSettingsSectionImpl(NativePObject pobj)
	{
		super(pobj);
	}

	public int getId() throws PDOException
	{
		// conn stays null if getConnection throws, and closeConnection in the finally block still
		// runs with whatever value was obtained.
		Object conn = null;
		try
		{
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			return _getId();
		}
		catch (RuntimeException re)
		{
			// Runtime exceptions are rethrown as they are so that the generic catch below wraps
			// only checked exceptions in PDOException.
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

	public int _getId() throws PDOException
	{
		// verifyInit throws IllegalStateException when metadata is missing; a null m_nativeObj
		// means the wrapped record is gone, so both checks come before any attribute access.
		verifyInit();
		if(m_nativeObj == null) throw new PDOException("Object is no longer valid");

		try
		{
			return m_nativeObj.getInt(BHSettingsSectionMDO.m_id);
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

	public Integer getSettingsId() throws PDOException
	{
		Object conn = null;
		try
		{
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			return _getSettingsId();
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

	public Integer _getSettingsId() throws PDOException
	{
		verifyInit();
		if(m_nativeObj == null) throw new PDOException("Object is no longer valid");

		try
		{
			// The null flag is checked first because getInt cannot express a missing value, so an
			// unset settingsId comes back as null rather than a number.
			if (m_nativeObj.getNull(BHSettingsSectionMDO.m_settingsId))
				return null;

			return
				new Integer(m_nativeObj.getInt(BHSettingsSectionMDO.m_settingsId));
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

	public String getName() throws PDOException
	{
		Object conn = null;
		try
		{
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			return _getName();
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

	public String _getName() throws PDOException
	{
		verifyInit();
		if(m_nativeObj == null) throw new PDOException("Object is no longer valid");

		try
		{
			return m_nativeObj.getString(BHSettingsSectionMDO.m_name);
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

	public void setName(String resultName) throws PDOException
	{
		Object conn = null;
		try
		{
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			_setName(resultName);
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

	public void _setName(String resultName) throws PDOException
	{
		verifyInit();
		if(m_nativeObj == null) throw new PDOException("Object is no longer valid");

		try
		{
			// Name is mandatory. PDOException passes out of toString without a throws clause, so
			// it is unchecked, and the one thrown here goes through the RuntimeException branch
			// unchanged instead of being wrapped.
			if (resultName == null)
				throw new PDOException("Null attribute parameter.");
			m_nativeObj.setString(BHSettingsSectionMDO.m_name, resultName);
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

	public String getStringValue() throws PDOException
	{
		Object conn = null;
		try
		{
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			return _getStringValue();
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

	public String _getStringValue() throws PDOException
	{
		verifyInit();
		if(m_nativeObj == null) throw new PDOException("Object is no longer valid");

		try
		{
			if (m_nativeObj.getNull(BHSettingsSectionMDO.m_stringValue))
				return null;

			return m_nativeObj.getString(BHSettingsSectionMDO.m_stringValue);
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

	public void setStringValue(String resultStringValue) throws PDOException
	{
		Object conn = null;
		try
		{
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			_setStringValue(resultStringValue);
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

	public void _setStringValue(String resultStringValue) throws PDOException
	{
		verifyInit();
		if(m_nativeObj == null) throw new PDOException("Object is no longer valid");

		try
		{
			// Unlike name, stringValue is optional: null is stored by setting the attribute's null
			// flag, not by storing a string.
			if (resultStringValue == null)
				m_nativeObj.setNull(BHSettingsSectionMDO.m_stringValue);
			else
				m_nativeObj.setString(BHSettingsSectionMDO.m_stringValue, resultStringValue);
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

	public String getLongStringValue() throws PDOException
	{
		Object conn = null;
		try
		{
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			return _getLongStringValue();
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

	public String _getLongStringValue() throws PDOException
	{
		verifyInit();
		if(m_nativeObj == null) throw new PDOException("Object is no longer valid");

		try
		{
			// The long value is kept as a text attribute and read with getText, separately from
			// the ordinary string attributes.
			return m_nativeObj.getText(BHSettingsSectionMDO.m_longStringValue);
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

	public void setLongStringValue(String resultLongStringValue) throws PDOException
	{
		Object conn = null;
		try
		{
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			_setLongStringValue(resultLongStringValue);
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

	public void _setLongStringValue(String resultLongStringValue) throws PDOException
	{
		verifyInit();
		if(m_nativeObj == null) throw new PDOException("Object is no longer valid");

		try
		{
			// A null long value is rejected here, so the attribute cannot be cleared through this
			// setter.
			if (resultLongStringValue == null)
				throw new PDOException("Null attribute parameter.");
			m_nativeObj.setText(BHSettingsSectionMDO.m_longStringValue, resultLongStringValue);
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

	public int getGeneration() throws PDOException
	{
		Object conn = null;
		try
		{
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			return _getGeneration();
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

	public int _getGeneration() throws PDOException
	{
		verifyInit();
		if(m_nativeObj == null) throw new PDOException("Object is no longer valid");

		try
		{
			// Generation serves as the optimistic control value that _setState compares against
			// before it writes.
			return m_nativeObj.getInt(BHSettingsSectionMDO.m_generation);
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

	public BHSettings getSettings() throws PDOException
	{
		Object conn = null;
		try
		{
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			return _getSettings();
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

	public BHSettings _getSettings() throws PDOException
	{
		verifyInit();
		if(m_nativeObj == null) throw new PDOException("Object is no longer valid");

		try
		{
			// The related native record is turned back into a wrapper by PDOConverter and cast to
			// BHSettings; a wrapper of another type would raise ClassCastException, which is
			// rethrown unchanged.
			NativePObject pobj = m_nativeObj.getRelatedInstance(BHSettingsSectionMDO.m_settings);
			return (BHSettings)PDOConverter.getInstance().convertToPDO(pobj);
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

	public void setSettings(BHSettings pdo) throws PDOException
	{
		Object conn = null;
		try
		{
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			_setSettings(pdo);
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

	public void _setSettings(BHSettings pdo) throws PDOException
	{
		verifyInit();
		if(m_nativeObj == null) throw new PDOException("Object is no longer valid");

		try
		{
			// Passing null clears the link; a non-null argument must be a BHSettingsImpl, since
			// its native object is taken through that cast.
			NativePObject pobj = null;
			if (pdo != null)
				pobj =  ((BHSettingsImpl)pdo).getPObject();
			m_nativeObj.setRelatedInstance(BHSettingsSectionMDO.m_settings, pobj);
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

	protected void register()
	{
		// The home singleton must be a BHSettingsSectionHomeImpl, as both methods cast it to reach
		// the cache-clearing registry.
		BHSettingsSectionHome home = BHSettingsSectionHome.getInstance();
		BHSettingsSectionHomeImpl homeImpl = (BHSettingsSectionHomeImpl)home;
		homeImpl.registerForCacheClearing(this);
	}

	protected void unregister()
	{
		BHSettingsSectionHome home = BHSettingsSectionHome.getInstance();
		BHSettingsSectionHomeImpl homeImpl = (BHSettingsSectionHomeImpl)home;
		homeImpl.unregisterForCacheClearing(this);
	}

	protected void onAccess()
	{
		try
		{
			BHSettingsSectionHomeImpl homeImpl = (BHSettingsSectionHomeImpl)BHSettingsSectionHome.getInstance();
			// The home is notified only when access tracking is on and the record's clearing
			// policy is not 2; any exception, including a null native object, is swallowed so
			// reads and writes go ahead regardless.
			if(homeImpl.getOnAccessEnabled() 
			   && m_nativeObj.getClearingPolicy() != 2)
				homeImpl.onAccessForCacheClearing(this);
		}
		catch(Exception ex) {}
	}

	// state & key operations

	public Object getPrimaryKey() throws PDOException
	{
		verifyInit();
		// The key is built through the public getId, so building it also reports an access and
		// takes a connection.
		return new BHSettingsSectionKey(getId());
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

	public EntityState _getState(int stateFlag) throws PDOException
	{
		verifyInit();
		// Only flags 0 and 1 are accepted; for example -1 or 2 fails before any state object is
		// built.
		if(stateFlag < 0 || stateFlag > 1)
			throw new PDOException("Invalid state stateFlag");

		return new BHSettingsSectionState(this, stateFlag);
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

	public void _setState(EntityState state) throws PDOException
	{
		verifyInit();
		if(!(state instanceof BHSettingsSectionState))
			throw new PDOException("State object mismatch");

		try
		{
			BHSettingsSectionState st = (BHSettingsSectionState)state;
			// Key and generation are compared only when the state carries them; for example a
			// state with generation 4 against a record at generation 5 fails, so stale updates are
			// refused before any field is written.
			if(st.getId() != null && st.getId().intValue() != _getId())
				throw new PDOException("Primary Key attribute mismatch");
			if(st.getGeneration() != null && st.getGeneration().intValue() != _getGeneration())
				throw new PDOException("Optimistic control attribute mismatch");

			// The two lists run in parallel: the node at index i goes with the null flag at index
			// i, and both are passed to the native record in one call.
			ArrayList nodeArray = new ArrayList();
			ArrayList nullArray = new ArrayList();

			int useDefault = 0;
			boolean isNull = false;

			// A null name is skipped rather than written, which keeps the mandatory name
			// unchanged.
			if(st.getName() != null)
			{
				nodeArray.add(new NativeAttrNode(
						BHSettingsSectionMDO.m_name,
						st.getName()));
				nullArray.add(StateUtil.FALSE);
			}
			if(st.getStringValue() != null)
			{
				nodeArray.add(new NativeAttrNode(
						BHSettingsSectionMDO.m_stringValue,
						st.getStringValue()));
				nullArray.add(StateUtil.FALSE);
			}
			else
			{
				// With ignoreNulls off, a null stringValue is written as a placeholder 0 node
				// flagged TRUE, which clears the attribute; with it on, the field is left as it
				// is.
				if (!st.getIgnoreNulls())
				{
					nodeArray.add(new NativeAttrNode(
							BHSettingsSectionMDO.m_stringValue, 0));
					nullArray.add(StateUtil.TRUE);
				}
			}
			// Name and stringValue are applied together in this one native call; the long value is
			// handled afterwards through its own setter.
			m_nativeObj.setState(
				StateUtil.toNativeAttrNodeArray(nodeArray), 
				StateUtil.toBooleanArray(nullArray));

			// The long value is outside the batch and goes through _setLongStringValue, which
			// repeats the metadata and validity checks.
			if(st.getLongStringValue() != null)
			{
				_setLongStringValue(st.getLongStringValue());
			}
			else
			{
				if (!st.getIgnoreNulls())
				{
					_setLongStringValue(null);
				}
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

	public String toString()
	{
		// Every getter used here is the public one, so each field printed reports an access and
		// opens its own connection, and any PDOException they raise propagates out of toString;
		// longStringValue and the settings link are not printed.
		StringBuffer sbuff = new StringBuffer("BHSettingsSection:");
		sbuff.append(" <id=").append(getId()).append(">");
		sbuff.append(" <settingsId=").append(getSettingsId()).append(">");
		sbuff.append(" <name=").append(getName()).append(">");
		sbuff.append(" <stringValue=").append(getStringValue()).append(">");
		sbuff.append(" <generation=").append(getGeneration()).append(">");
		return sbuff.toString();
	}

	/**
	 * Verify metadata available
	 */
	private void verifyInit() throws IllegalStateException
	{
		// When the metadata flag is unset this always throws; only the message differs.
		if (!BHSettingsSectionMDO.m_initialized)
		{
			try
			{
				DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
				// If the service manager exists and reports state 1, the message points at class
				// loader configuration; otherwise it reports that initialization did not happen or
				// failed.
				if (ddcServiceMgr != null
					&& (ddcServiceMgr.getState() == 1))
				{
					throw new IllegalStateException(
						"DataXtend unable to access initialized metadata: check class loader configuration");
				} else
				{
					throw new IllegalStateException(
						"DataXtend has not been initialized or initialization has failed");
				}
			} catch (IllegalStateException ise)
			{
				// The exceptions thrown just above are rethrown directly so the catch below does
				// not rewrap them with a different message.
				throw ise;
			} catch (Exception e)
			{
				throw new IllegalStateException(
					"DataXtend unable to determine initialization state: "
					+ e.getMessage());
			}
		}
	}
}
