/*
 * Wraps one persistent native object as a typed publish-server entity, reading and writing each
 * attribute through an attribute handle held in BHPublishServerMDO. Each public accessor runs the
 * same sequence: a cache-access hook, taking a connection, delegating to its underscore twin, and
 * closing the connection in a finally block. The underscore methods do the real work: they check
 * that metadata is initialized and that the native object still exists, then call the native
 * object. Relations to project-to-publish-server links and to the owning user are turned into
 * entity wrappers by PDOConverter. Whole-object snapshots are read and applied through
 * BHPublishServerState, with key and generation checks before any write.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHPublishServerMDO;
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

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

/**
 * Implementation mapping for mapped class :
 * <PRE>
 *      BHPublishServer
 * </PRE>
 */

public class BHPublishServerImpl
	extends     PDOImpl
	implements BHPublishServer
{
    /**
     * Each lifecycle callback passes this entity to the shared HookManager instance, so creation,
     * deletion and commit handling are decided there rather than in this class.
     */
    public       void onCreate()
    	{ HookManager.getInstance().onCreate(this); }

    public       void onDelete() throws Exception 
        { HookManager.getInstance().onDelete(this); }

    public       void onPreCommit(int changeType) throws Exception
        { HookManager.getInstance().onPreCommit(this, changeType); }

    public       void onPostCommit(int changeType)
        { HookManager.getInstance().onPostCommit(this, changeType); }

    public       void onRollback(int changeType)
        { HookManager.getInstance().onRollback(this, changeType); }

	/**
	 * No-argument constructor; it leaves the entity without a native object unless the base class
	 * sets one, so the underscore accessors would throw "Object is no longer valid".
	 */
	public BHPublishServerImpl()
	{
	}

	/**
	 * Binds this entity to an existing native object, which the base class keeps as m_nativeObj
	 * for every accessor below.
	 */
	public BHPublishServerImpl(NativePObject pobj)
	{
		super(pobj);
	}
	
	/**
	 * Public form of each accessor: the cache hook runs first, the underscore variant does the
	 * read, and the connection is released on every exit path.
	 */
	public int getId() throws PDOException
	{
		// Kept outside the try so the finally block can close whatever was obtained, including
		// null when getConnection failed.
		Object conn = null;
		try
		{
			// Runs before the connection is taken, so cache bookkeeping happens even if the read
			// later fails.
			onAccess();
			// The connection is held for the whole delegated call although the result is not used
			// here.
			conn = ConnectionFactoryHolder.getConnection();
			return _getId();
		}
		catch (RuntimeException re)
		{
			// Unchecked exceptions pass through unchanged, so only checked ones are wrapped in the
			// next clause.
			throw re;
		}
		catch (Exception e)
		{
			// Any checked failure from the hook, the connection or the read reaches the caller as
			// a PDOException carrying the cause.
			throw new PDOException(e);
		}
		finally {
			// Runs on success and on every exception, so a connection is never left open by this
			// accessor.
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * Underscore variant that skips the hook and connection handling; the public wrappers call it
	 * once they hold a connection, and _setState calls it directly for the key check.
	 */
	public int _getId() throws PDOException
	{
		verifyInit();
		// A null native object means this wrapper no longer has backing data, so no attribute can
		// be read.
		if (m_nativeObj == null)
		{
			throw new PDOException("Object is no longer valid");
		}
		try
		{
			// The id has no setter in this class, so it can only change through the native object
			// itself.
			return m_nativeObj.getInt(BHPublishServerMDO.m_id);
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
		finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	public String _getName() throws PDOException
	{
		verifyInit();
		if (m_nativeObj == null)
		{
			throw new PDOException("Object is no longer valid");
		}
		try
		{
			return m_nativeObj.getString(BHPublishServerMDO.m_name);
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
	 * Same wrapper sequence as the getters, but returns nothing and leaves null checking to
	 * _setName.
	 */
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
		finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	public void _setName(String resultName) throws PDOException
	{
		verifyInit();
		if (m_nativeObj == null)
		{
			throw new PDOException("Object is no longer valid");
		}
		try
		{
			// Name is required: a null value is refused with a PDOException before the native
			// object is touched, and _setCreationDate, _setConnectionUrl, _setConnectionRelPath
			// and _setConnectionOptions refuse null in the same way.
			if (resultName == null) 
			{
				throw new PDOException("Null attribute parameter.");
			}
			m_nativeObj.setString(BHPublishServerMDO.m_name, resultName);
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

	public Date getCreationDate() throws PDOException
	{
		Object conn = null;
		try
		{
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			return _getCreationDate();
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
		finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	public Date _getCreationDate() throws PDOException
	{
		verifyInit();
		if (m_nativeObj == null)
		{
			throw new PDOException("Object is no longer valid");
		}
		try
		{
			return m_nativeObj.getTime(BHPublishServerMDO.m_creationDate);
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

	public void setCreationDate(Date resultCreationDate) throws PDOException
	{
		Object conn = null;
		try
		{
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			_setCreationDate(resultCreationDate);
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
		finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	public void _setCreationDate(Date resultCreationDate) throws PDOException
	{
		verifyInit();
		if (m_nativeObj == null)
		{
			throw new PDOException("Object is no longer valid");
		}
		try
		{
			if (resultCreationDate == null) 
			{
				throw new PDOException("Null attribute parameter.");
			}
			m_nativeObj.setTime(BHPublishServerMDO.m_creationDate, resultCreationDate);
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
	 * Returns an Integer rather than an int so that a missing owner id can be reported as null.
	 */
	public Integer getOwnerId() throws PDOException
	{
		Object conn = null;
		try
		{
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			return _getOwnerId();
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
		finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	public Integer _getOwnerId() throws PDOException
	{
		verifyInit();
		if (m_nativeObj == null)
		{
			throw new PDOException("Object is no longer valid");
		}
		try
		{
			// The null flag is tested first because getInt has no way to express an absent value.
			if (m_nativeObj.getNull(BHPublishServerMDO.m_ownerId)) 
			{
				return null;
			}

			// Boxes the stored int; for example a stored 42 comes back as Integer 42, while a
			// flagged null returns null above.
			return new Integer(m_nativeObj.getInt(BHPublishServerMDO.m_ownerId));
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

	public String getConnectionUrl() throws PDOException
	{
		Object conn = null;
		try
		{
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			return _getConnectionUrl();
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
		finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	public String _getConnectionUrl() throws PDOException
	{
		verifyInit();
		if (m_nativeObj == null)
		{
			throw new PDOException("Object is no longer valid");
		}
		try
		{
			return m_nativeObj.getString(BHPublishServerMDO.m_connectionUrl);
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

	public void setConnectionUrl(String resultConnectionUrl) throws PDOException
	{
		Object conn = null;
		try
		{
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			_setConnectionUrl(resultConnectionUrl);
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
		finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	public void _setConnectionUrl(String resultConnectionUrl) throws PDOException
	{
		verifyInit();
		if (m_nativeObj == null)
		{
			throw new PDOException("Object is no longer valid");
		}
		try
		{
			if (resultConnectionUrl == null) 
			{
				throw new PDOException("Null attribute parameter.");
			}
			m_nativeObj.setString(BHPublishServerMDO.m_connectionUrl, resultConnectionUrl);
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

	public String getConnectionRelPath() throws PDOException
	{
		Object conn = null;
		try
		{
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			return _getConnectionRelPath();
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
		finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	public String _getConnectionRelPath() throws PDOException
	{
		verifyInit();
		if (m_nativeObj == null)
		{
			throw new PDOException("Object is no longer valid");
		}
		try
		{
			return m_nativeObj.getString(BHPublishServerMDO.m_connectionRelPath);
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

	public void setConnectionRelPath(String resultConnectionRelPath) throws PDOException
	{
		Object conn = null;
		try
		{
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			_setConnectionRelPath(resultConnectionRelPath);
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
		finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	public void _setConnectionRelPath(String resultConnectionRelPath) throws PDOException
	{
		verifyInit();
		if (m_nativeObj == null)
		{
			throw new PDOException("Object is no longer valid");
		}
		try
		{
			if (resultConnectionRelPath == null) 
			{
				throw new PDOException("Null attribute parameter.");
			}
			m_nativeObj.setString(BHPublishServerMDO.m_connectionRelPath, resultConnectionRelPath);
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

	public String getConnectionOptions() throws PDOException
	{
		Object conn = null;
		try
		{
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			return _getConnectionOptions();
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
		finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	public String _getConnectionOptions() throws PDOException
	{
		verifyInit();
		if (m_nativeObj == null)
		{
			throw new PDOException("Object is no longer valid");
		}
		try
		{
			return m_nativeObj.getString(BHPublishServerMDO.m_connectionOptions);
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

	public void setConnectionOptions(String resultConnectionOptions) throws PDOException
	{
		Object conn = null;
		try
		{
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			_setConnectionOptions(resultConnectionOptions);
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
		finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	public void _setConnectionOptions(String resultConnectionOptions) throws PDOException
	{
		verifyInit();
		if (m_nativeObj == null)
		{
			throw new PDOException("Object is no longer valid");
		}
		try
		{
			if (resultConnectionOptions == null) 
			{
				throw new PDOException("Null attribute parameter.");
			}
			m_nativeObj.setString(BHPublishServerMDO.m_connectionOptions, resultConnectionOptions);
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

	public String getGlId() throws PDOException
	{
		Object conn = null;
		try
		{
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			return _getGlId();
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
		finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	public String _getGlId() throws PDOException
	{
		verifyInit();
		if (m_nativeObj == null)
		{
			throw new PDOException("Object is no longer valid");
		}
		try
		{
			// glId is the one string attribute that may be absent, so its null flag is checked
			// before reading.
			if (m_nativeObj.getNull(BHPublishServerMDO.m_glId)) 
			{
				return null;
			}

			return m_nativeObj.getString(BHPublishServerMDO.m_glId);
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

	public void setGlId(String resultGlId) throws PDOException
	{
		Object conn = null;
		try
		{
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			_setGlId(resultGlId);
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
		finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	public void _setGlId(String resultGlId) throws PDOException
	{
		verifyInit();
		if (m_nativeObj == null)
		{
			throw new PDOException("Object is no longer valid");
		}
		try
		{
			// Unlike the required attributes, a null glId clears the attribute through setNull
			// instead of raising an error.
			if (resultGlId == null)
			{
				m_nativeObj.setNull(BHPublishServerMDO.m_glId);
			}
			else
			{
				m_nativeObj.setString(BHPublishServerMDO.m_glId, resultGlId);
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
	 * Generation is read-only here; _setState compares a snapshot's generation against it to
	 * reject stale writes.
	 */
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
		finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	public int _getGeneration() throws PDOException
	{
		verifyInit();
		if (m_nativeObj == null)
		{
			throw new PDOException("Object is no longer valid");
		}
		try
		{
			return m_nativeObj.getInt(BHPublishServerMDO.m_generation);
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

	public Collection getProjectToPublishServer() throws PDOException
	{
		Object conn = null;
		try
		{
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			return _getProjectToPublishServer();
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
		finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * Returns the related link objects as entity wrappers built by PDOConverter from the native
	 * enumeration.
	 */
	public Collection _getProjectToPublishServer() throws PDOException
	{
		verifyInit();
		if (m_nativeObj == null)
		{
			throw new PDOException("Object is no longer valid");
		}
		try
		{		
			NativeEnumeration psEnum = 
				m_nativeObj.getRelatedCollection(BHPublishServerMDO.m_projectToPublishServer);
			return PDOConverter.getInstance().convertToPDOCollection(psEnum);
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

	public void setProjectToPublishServer(Collection relCltn) throws PDOException
	{
		Object conn = null;
		try
		{
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			_setProjectToPublishServer(relCltn);
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
		finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * Replaces the whole related collection in one call instead of adding or removing single
	 * entries.
	 */
	public void _setProjectToPublishServer(Collection relCltn) throws PDOException
	{
		verifyInit();

		// This null check comes before the validity check, so a null collection is reported even
		// when the native object is gone.
		if (relCltn == null) 
		{
			throw new PDOException("Null Collection parameter");
		}
		if (m_nativeObj == null)
		{
			throw new PDOException("Object is no longer valid");
		}
		try
		{		
			// Every element is converted to its native object before the collection is stored, so
			// elements must be entities PDOConverter can map.
			NativePObject[] pobjs = 
				PDOConverter.getInstance().convertToPObjectArray(relCltn);
			m_nativeObj.setRelatedCollection
				(BHPublishServerMDO.m_projectToPublishServer, pobjs);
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

	public void addToProjectToPublishServer(BHProjectToPublishServer pdo) throws PDOException
	{
		Object conn = null;
		try
		{
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			_addToProjectToPublishServer(pdo);
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
		finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * Adds one link entity to the relation; a null argument is refused before the native object is
	 * checked.
	 */
	public void _addToProjectToPublishServer(BHProjectToPublishServer pdo) throws PDOException
	{
		verifyInit();
		if (pdo == null) 
		{
			throw new PDOException("Null pdo parameter");
		}
		if (m_nativeObj == null)
		{
			throw new PDOException("Object is no longer valid");
		}
		try
		{	
			// The cast requires the argument to be a BHProjectToPublishServerImpl; any other
			// implementation raises ClassCastException, which passes through unwrapped as a
			// RuntimeException.
			NativePObject pobj = ((BHProjectToPublishServerImpl)pdo).getPObject();		
			m_nativeObj.addRelatedInstance
				(BHPublishServerMDO.m_projectToPublishServer, pobj);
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

	public void removeFromProjectToPublishServer(BHProjectToPublishServer pdo) throws PDOException
	{
		Object conn = null;
		try
		{
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			_removeFromProjectToPublishServer(pdo);
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
		finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * Mirror of the add method, removing one link entity from the relation, with the same null
	 * check and the same cast requirement.
	 */
	public void _removeFromProjectToPublishServer(BHProjectToPublishServer pdo) throws PDOException
	{
		verifyInit();
		if (pdo == null) 
		{
			throw new PDOException("Null pdo parameter");
		}
		if (m_nativeObj == null)
		{
			throw new PDOException("Object is no longer valid");
		}
		try
		{		
			NativePObject pobj = ((BHProjectToPublishServerImpl)pdo).getPObject();			
			m_nativeObj.removeRelatedInstance
				(BHPublishServerMDO.m_projectToPublishServer, pobj);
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

	public BHUser getOwner() throws PDOException
	{
		Object conn = null;
		try
		{
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			return _getOwner();
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
		finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * Reads the single related owner and wraps it through PDOConverter, casting the result to
	 * BHUser.
	 */
	public BHUser _getOwner() throws PDOException
	{
		verifyInit();
		if (m_nativeObj == null)
		{
			throw new PDOException("Object is no longer valid");
		}
		try
		{
			NativePObject pobj = m_nativeObj.getRelatedInstance(BHPublishServerMDO.m_owner);
			return (BHUser)PDOConverter.getInstance().convertToPDO(pobj);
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

	public void setOwner(BHUser pdo) throws PDOException
	{
		Object conn = null;
		try
		{
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			_setOwner(pdo);
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			throw new PDOException(e);
		}
		finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * Unlike the required attributes, a null user is accepted here and passed on as a null related
	 * instance.
	 */
	public void _setOwner(BHUser pdo) throws PDOException
	{
		verifyInit();
		if (m_nativeObj == null)
		{
			throw new PDOException("Object is no longer valid");
		}
		try
		{
			NativePObject pobj = null;
			if (pdo != null)
			{
				// The cast requires BHUserImpl; another BHUser implementation fails with
				// ClassCastException.
				pobj = ((BHUserImpl)pdo).getPObject();
			}
			m_nativeObj.setRelatedInstance(BHPublishServerMDO.m_owner, pobj);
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
	 * Adds this entity to the home object's cache-clearing registration; unregister below removes
	 * it again.
	 */
	protected void register()
	{ ((BHPublishServerHomeImpl)BHPublishServerHome.getInstance()).registerForCacheClearing(this); }
	
	protected void unregister()
	{ ((BHPublishServerHomeImpl)BHPublishServerHome.getInstance()).unregisterForCacheClearing(this); }

    /**
     * Cache-clearing hook called at the start of every public accessor; it talks to the home
     * singleton, not to this entity's data.
     */
    protected void onAccess()
    {
    	try
        {
	        BHPublishServerHomeImpl homeImpl = (BHPublishServerHomeImpl)BHPublishServerHome.getInstance();
	        
	        // Notifies the home only when its on-access switch is on and the native object's
	        // clearing policy is not 2.
	        if (homeImpl.getOnAccessEnabled() && m_nativeObj.getClearingPolicy() != 2){
	           homeImpl.onAccessForCacheClearing(this);
	        }
        }	
        catch (Exception ex)
        {
        	// Any exception here is discarded, so a failure in this hook never stops the accessor
        	// that called it.
        	;
        }
    }


	/**
	 * Builds the key from the id through the public getId, so the cache hook and connection
	 * handling run as well.
	 */
	public Object getPrimaryKey() throws PDOException
	{
		verifyInit();
		return new BHPublishServerKey(getId());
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
		finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * Snapshot factory: the flag must be 0 or 1; for example 2 or -1 raises "Invalid state
	 * stateFlag" before any state object is built.
	 */
	public EntityState _getState(int stateFlag) throws PDOException
	{
		verifyInit();
		if ((stateFlag < 0) || (stateFlag > 1))
		{
			throw new PDOException("Invalid state stateFlag");
		}
		return new BHPublishServerState(this, stateFlag);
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
		finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * Applies a snapshot to the native object in one setState call, sending only the attributes
	 * the snapshot actually carries.
	 */
	public void _setState(EntityState state) throws PDOException
	{
		verifyInit();
		// The instanceof test also rejects a null state, since instanceof is false for null.
		if (!(state instanceof BHPublishServerState))
		{
			throw new PDOException("State object mismatch");
		}
		try
		{
			BHPublishServerState st = (BHPublishServerState) state;			 
			
            // A snapshot with a null id skips this check; with id 5 against a stored id 7 the
            // write is refused before anything changes.
            if (st.getId() != null && st.getId().intValue() != _getId()) {
				throw new PDOException("Primary Key attribute mismatch");
			} 
            // Optimistic check: a snapshot taken at generation 3 is refused if the stored
            // generation has moved on to 4; a null generation skips the check.
            if (st.getGeneration() != null && st.getGeneration().intValue() != _getGeneration()) {
                throw new PDOException("Optimistic control attribute mismatch");
            }
			// The two lists grow together, so index i of the null flags always describes node i.
			ArrayList nodeArray = new ArrayList();
			ArrayList nullArray = new ArrayList();			
			int useDefault = 0;
			boolean isNull = false;

			// Required attributes are sent only when present; a null in the snapshot leaves the
			// stored value untouched instead of clearing it.
			if (st.getName() != null)
			{
				nodeArray.add(new NativeAttrNode
					(BHPublishServerMDO.m_name, st.getName()));
				nullArray.add(StateUtil.FALSE);
			}			
			if (st.getCreationDate() != null)
			{
				nodeArray.add(new NativeAttrNode
					(BHPublishServerMDO.m_creationDate, st.getCreationDate()));
				nullArray.add(StateUtil.FALSE);
			}			
			if (st.getConnectionUrl() != null)
			{
				nodeArray.add(new NativeAttrNode
					(BHPublishServerMDO.m_connectionUrl, st.getConnectionUrl()));
				nullArray.add(StateUtil.FALSE);
			}			
			if (st.getConnectionRelPath() != null)
			{
				nodeArray.add(new NativeAttrNode
					(BHPublishServerMDO.m_connectionRelPath, st.getConnectionRelPath()));
				nullArray.add(StateUtil.FALSE);
			}			
			if (st.getConnectionOptions() != null)
			{
				nodeArray.add(new NativeAttrNode
					(BHPublishServerMDO.m_connectionOptions, st.getConnectionOptions()));
				nullArray.add(StateUtil.FALSE);
			}
			if (st.getGlId() != null)
			{
				nodeArray.add(new NativeAttrNode
					(BHPublishServerMDO.m_glId, st.getGlId()));
				nullArray.add(StateUtil.FALSE);
			}
			else if (! st.getIgnoreNulls())
			{
				// When glId is null and the snapshot does not ignore nulls, a placeholder node
				// with a TRUE null flag is added so the native object clears the attribute.
				nodeArray.add(new NativeAttrNode
					(BHPublishServerMDO.m_glId, 0));
				nullArray.add(StateUtil.TRUE);
			}
			// Owner and ownerId are not part of the snapshot, so this call never changes the owner
			// relation.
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
	 * Uses the public getters, so each field read runs the cache hook and takes its own
	 * connection, and any getter failure propagates out of toString.
	 */
	public String toString()
	{
		StringBuffer sbuff = new StringBuffer("BHPublishServer:");
		sbuff.append(" ").append("<").append("id").append("=").append(getId()).append(">");
		sbuff.append(" ").append("<").append("name").append("=").append(getName()).append(">");
		sbuff.append(" ").append("<").append("creationDate").append("=").append(getCreationDate()).append(">");
		sbuff.append(" ").append("<").append("ownerId").append("=").append(getOwnerId()).append(">");
		sbuff.append(" ").append("<").append("connectionUrl").append("=").append(getConnectionUrl()).append(">");
		sbuff.append(" ").append("<").append("connectionRelPath").append("=").append(getConnectionRelPath()).append(">");
		sbuff.append(" ").append("<").append("connectionOptions").append("=").append(getConnectionOptions()).append(">");
		sbuff.append(" ").append("<").append("glId").append("=").append(getGlId()).append(">");
		sbuff.append(" ").append("<").append("generation").append("=").append(getGeneration()).append(">");
		return sbuff.toString();
	}

	/**
	 * Guard run first in every underscore method: it returns quietly once metadata is initialized
	 * and otherwise always throws IllegalStateException.
	 */
	private void verifyInit() throws IllegalStateException
	{
		
		if (!BHPublishServerMDO.m_initialized)
		{
			try 
			{
				DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
						
				// The message depends on whether the service manager reports state 1; both
				// branches throw.
				if (ddcServiceMgr != null && ddcServiceMgr.getState() == 1)
				{
					throw new IllegalStateException
					  ("DataXtend unable to access initialized metadata: check class loader configuration");
				}
				else 
				{
					throw new IllegalStateException("DataXtend has not been initialized or initialization has failed");
				} 
			} 
			catch (IllegalStateException ise)
			{
				// Rethrown as is so the catch-all below does not rewrap the messages built above.
				throw ise;
			} 
			catch (Exception e) { 
				// Any other failure while querying the service manager is reported as an
				// IllegalStateException that keeps only the original message text.
				throw new IllegalStateException("DataXtend unable to determine initialization state: " + e.getMessage()); 
			} 
		} 
	}
}
