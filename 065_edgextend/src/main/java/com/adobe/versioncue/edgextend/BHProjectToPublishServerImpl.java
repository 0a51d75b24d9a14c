/*
 * Wraps one persistent record linking a project to a publish server, whose data lives in the
 * inherited m_nativeObj. It exposes the record's scalar attributes, its project and publish-server
 * links, and its executions and state-item collections. Each public getter or setter first
 * notifies the home through onAccess. It then holds a connection from ConnectionFactoryHolder
 * while the underscore-prefixed worker runs, and releases that connection in finally. Workers call
 * verifyInit before anything else, and they wrap checked failures in PDOException. Lifecycle
 * callbacks pass the object to the HookManager singleton, and _setState applies a whole state
 * snapshot at once after checking its id and generation.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHProjectToPublishServerMDO;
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

/**
 * Declares no fields of its own, so every value is read from or written to the native object at
 * call time rather than cached here.
 */
public class
BHProjectToPublishServerImpl
    extends PDOImpl
    implements BHProjectToPublishServer
{
    /**
     * Passes this object to the shared HookManager so that creation hooks kept outside this class
     * run; any added logic must sit around this call.
     */
    public void onCreate()
    {
        // Add custom onCreate processing code before, after or around the
        // HookManager call as required
        HookManager.getInstance().onCreate(this);
    }
    
    /**
     * Any exception thrown by the delete hook propagates unchanged to the caller of onDelete.
     */
    public void onDelete()
        throws Exception
    {
        // Add custom onDelete processing code before, after or around the
        // HookManager call as required
        HookManager.getInstance().onDelete(this);
    }
    
    /**
     * changeType is passed through untouched, so the hook sees the same change kind that the
     * commit reported.
     */
    public void onPreCommit(int changeType)
        throws Exception
    {
        // Add custom pre-commit processing code here as required
        HookManager.getInstance().onPreCommit(this, changeType);
    }
    
    /**
     * Unlike the pre-commit and delete callbacks, post-commit and rollback declare no checked
     * exceptions, so their hooks cannot throw one through here.
     */
    public void onPostCommit(int changeType)
    {
        // Add custom post-commit processing code before, after or around 
        // the HookManager call as required.
        HookManager.getInstance().onPostCommit(this, changeType);
    }    
    
     public void onRollback(int changeType)
    {
        // Add custom rollback processing code before, after or around the
        // HookManager call as required
        HookManager.getInstance().onRollback(this, changeType);
    }
    
    public BHProjectToPublishServerImpl()
    {
        super();
    }
    
    /**
     * Binds this wrapper to an existing native object, so later accessors read and write that
     * object's attributes directly.
     */
    public BHProjectToPublishServerImpl(NativePObject pobj)
    {
        super(pobj);
    }
    
    /**
     * Public accessor pattern used by every getter and setter below. It runs onAccess, holds a
     * connection while _getId runs and closes it in finally even when the read fails. If
     * getConnection itself throws, conn is still null, and that null is what closeConnection
     * receives.
     */
    public int getId()
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getId();
        }
        catch (RuntimeException re) {
            // Runtime exceptions from the worker are rethrown as they are; only other exceptions
            // get wrapped in a new PDOException.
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
     * Worker without connection handling, meant for callers that already manage the connection.
     * verifyInit throws IllegalStateException when metadata is not initialised. A null m_nativeObj
     * means the wrapper no longer refers to a record.
     */
    public int _getId()
        throws PDOException
    {
        verifyInit();

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // The id is read as a primitive int with no getNull check, unlike projectId and
            // publishServerId.
            return (m_nativeObj.getInt(BHProjectToPublishServerMDO.m_id));
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    
    public Integer getProjectId()
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getProjectId();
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
     * A null column comes back as a null Integer, and a stored value such as 7 comes back as
     * Integer 7.
     */
    public Integer _getProjectId()
        throws PDOException
    {
        verifyInit();

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        Integer result = null;

        try {
            // getNull is checked first because getInt returns a primitive and cannot report that
            // the column is empty.
            if (m_nativeObj.getNull(BHProjectToPublishServerMDO.m_projectId)) {
                return result;
            }
            else {
                return new Integer(m_nativeObj.getInt(BHProjectToPublishServerMDO.m_projectId));
            }
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    
    public Integer getPublishServerId()
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getPublishServerId();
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
     * Same null mapping as _getProjectId, applied to the publish server id column.
     */
    public Integer _getPublishServerId()
        throws PDOException
    {
        verifyInit();

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        Integer result = null;

        try {
            if (m_nativeObj.getNull(BHProjectToPublishServerMDO.m_publishServerId)) {
                return result;
            }
            else {
                return new Integer(m_nativeObj.getInt(BHProjectToPublishServerMDO.m_publishServerId));
            }
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    
    public String getRelPathOnServer()
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getRelPathOnServer();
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
     * A null column comes back as null; any other value, including an empty string, is returned as
     * stored.
     */
    public String _getRelPathOnServer()
        throws PDOException
    {
        verifyInit();

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        String result = null;

        try {
            if (m_nativeObj.getNull(BHProjectToPublishServerMDO.m_relPathOnServer)) {
                return result;
            }
            else {
                return (m_nativeObj.getString(BHProjectToPublishServerMDO.m_relPathOnServer));
            }
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    
    public void setRelPathOnServer(String resultRelPathOnServer)
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setRelPathOnServer(resultRelPathOnServer);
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
     * A null argument clears the column through setNull; any other string is stored as given.
     */
    public void _setRelPathOnServer(String resultRelPathOnServer)
        throws PDOException
    {
        verifyInit();

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // setString is never handed a null, because the null case is routed to setNull here.
            if (resultRelPathOnServer == null) {
                m_nativeObj.setNull(BHProjectToPublishServerMDO.m_relPathOnServer);
            }
            else {
                m_nativeObj.setString(BHProjectToPublishServerMDO.m_relPathOnServer, resultRelPathOnServer);
            }
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    
    public int getGeneration()
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getGeneration();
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
     * The generation is read as a plain int; _setState compares it with a snapshot's generation to
     * reject stale updates.
     */
    public int _getGeneration()
        throws PDOException
    {
        verifyInit();

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            return (m_nativeObj.getInt(BHProjectToPublishServerMDO.m_generation));
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    
    public BHProject getProject()
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getProject();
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
     * Follows the project relationship to its native object and lets PDOConverter build the
     * matching wrapper. If the converter returns some other type, the cast throws
     * ClassCastException, which passes through unwrapped.
     */
    public BHProject _getProject()
        throws PDOException
    {
        verifyInit();

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            NativePObject pobj = m_nativeObj.getRelatedInstance(BHProjectToPublishServerMDO.m_project);
            return (BHProject) PDOConverter.getInstance().convertToPDO(pobj);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    
    public void setProject(BHProject pdo)
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setProject(pdo);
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
     * A null pdo is allowed and passes null to setRelatedInstance for the project link. A non-null
     * pdo must be a BHProjectImpl, otherwise the cast throws ClassCastException.
     */
    public void _setProject(BHProject pdo)
        throws PDOException
    {
        verifyInit();

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            NativePObject pobj = null;

            if (pdo != null) {
                pobj = ((BHProjectImpl) pdo).getPObject();
            }

            m_nativeObj.setRelatedInstance(BHProjectToPublishServerMDO.m_project, pobj);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    
    public BHPublishServer getPublishServer()
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getPublishServer();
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
     * Same lookup as _getProject, through the publish server relationship.
     */
    public BHPublishServer _getPublishServer()
        throws PDOException
    {
        verifyInit();

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            NativePObject pobj = m_nativeObj.getRelatedInstance(BHProjectToPublishServerMDO.m_publishServer);
            return (BHPublishServer) PDOConverter.getInstance().convertToPDO(pobj);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    
    public void setPublishServer(BHPublishServer pdo)
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setPublishServer(pdo);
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
     * Like _setProject: null is passed on as a null link, and a non-null argument must be a
     * BHPublishServerImpl.
     */
    public void _setPublishServer(BHPublishServer pdo)
        throws PDOException
    {
        verifyInit();

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            NativePObject pobj = null;

            if (pdo != null) {
                pobj = ((BHPublishServerImpl) pdo).getPObject();
            }

            m_nativeObj.setRelatedInstance(BHProjectToPublishServerMDO.m_publishServer, pobj);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    
    public Collection getExecutions()
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getExecutions();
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
     * Reads the executions relationship as a native enumeration and converts it in one pass into a
     * Collection of wrapper objects.
     */
    public Collection _getExecutions()
        throws PDOException
    {
        verifyInit();

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            NativeEnumeration psEnum = m_nativeObj.getRelatedCollection(BHProjectToPublishServerMDO.m_executions);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    
    public void setExecutions(Collection relCltn)
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setExecutions(relCltn);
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
     * Unlike the single-link setters, a null collection is rejected here. The whole converted
     * array goes to setRelatedCollection in a single call.
     */
    public void _setExecutions(Collection relCltn)
        throws PDOException
    {
        verifyInit();

        // The argument check runs before the validity check, so a null collection is reported as
        // such even when the object is no longer valid.
        if (relCltn == null) {
            throw new PDOException("Null Collection parameter");
        }

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            NativePObject[] pobjs = PDOConverter.getInstance().convertToPObjectArray(relCltn);
            m_nativeObj.setRelatedCollection(BHProjectToPublishServerMDO.m_executions, pobjs);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    
    public void addToExecutions(BHPublishExecution pdo)
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _addToExecutions(pdo);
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
     * Adds one execution to the relationship. pdo must be non-null and a BHPublishExecutionImpl,
     * whose native object is what gets linked.
     */
    public void _addToExecutions(BHPublishExecution pdo)
        throws PDOException
    {
        verifyInit();

        if (pdo == null) {
            throw new PDOException("Null pdo parameter");
        }

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            NativePObject pobj = ((BHPublishExecutionImpl) pdo).getPObject();
            m_nativeObj.addRelatedInstance(BHProjectToPublishServerMDO.m_executions, pobj);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    
    public void removeFromExecutions(BHPublishExecution pdo)
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _removeFromExecutions(pdo);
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
     * Mirror of _addToExecutions with the same argument rules; it hands the execution's native
     * object to removeRelatedInstance.
     */
    public void _removeFromExecutions(BHPublishExecution pdo)
        throws PDOException
    {
        verifyInit();

        if (pdo == null) {
            throw new PDOException("Null pdo parameter");
        }

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            NativePObject pobj = ((BHPublishExecutionImpl) pdo).getPObject();
            m_nativeObj.removeRelatedInstance(BHProjectToPublishServerMDO.m_executions, pobj);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    
    public Collection getStateItems()
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getStateItems();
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
     * Same conversion as _getExecutions, applied to the state items relationship.
     */
    public Collection _getStateItems()
        throws PDOException
    {
        verifyInit();

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            NativeEnumeration psEnum = m_nativeObj.getRelatedCollection(BHProjectToPublishServerMDO.m_stateItems);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    
    public void setStateItems(Collection relCltn)
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setStateItems(relCltn);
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
     * Same rules as _setExecutions: a null collection throws, and the converted array goes to
     * setRelatedCollection.
     */
    public void _setStateItems(Collection relCltn)
        throws PDOException
    {
        verifyInit();

        if (relCltn == null) {
            throw new PDOException("Null Collection parameter");
        }

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            NativePObject[] pobjs = PDOConverter.getInstance().convertToPObjectArray(relCltn);
            m_nativeObj.setRelatedCollection(BHProjectToPublishServerMDO.m_stateItems, pobjs);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    
    public void addToStateItems(BHPublishStateItem pdo)
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _addToStateItems(pdo);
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
     * pdo must be non-null and a BHPublishStateItemImpl; its native object is added to the state
     * items relationship.
     */
    public void _addToStateItems(BHPublishStateItem pdo)
        throws PDOException
    {
        verifyInit();

        if (pdo == null) {
            throw new PDOException("Null pdo parameter");
        }

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            NativePObject pobj = ((BHPublishStateItemImpl) pdo).getPObject();
            m_nativeObj.addRelatedInstance(BHProjectToPublishServerMDO.m_stateItems, pobj);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    
    public void removeFromStateItems(BHPublishStateItem pdo)
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _removeFromStateItems(pdo);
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
     * Removes one state item's native object from the relationship, with the same argument checks
     * as the add.
     */
    public void _removeFromStateItems(BHPublishStateItem pdo)
        throws PDOException
    {
        verifyInit();

        if (pdo == null) {
            throw new PDOException("Null pdo parameter");
        }

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            NativePObject pobj = ((BHPublishStateItemImpl) pdo).getPObject();
            m_nativeObj.removeRelatedInstance(BHProjectToPublishServerMDO.m_stateItems, pobj);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    
    /**
     * Registers this wrapper with the singleton home so that the home's cache clearing covers it;
     * unregister undoes this.
     */
    protected void register()
    {
        ((BHProjectToPublishServerHomeImpl) BHProjectToPublishServerHome.getInstance()).registerForCacheClearing(this);
    }
    
    protected void unregister()
    {
        ((BHProjectToPublishServerHomeImpl) BHProjectToPublishServerHome.getInstance()).unregisterForCacheClearing(this);
    }
    
    /**
     * Tells the home that this object was accessed, unless on-access notification is off or the
     * native object's clearing policy is 2. Every exception is swallowed, so a failed notification
     * never stops the accessor. With a null m_nativeObj, the NullPointerException from
     * getClearingPolicy is swallowed as well, and the worker then reports the invalid object
     * itself.
     */
    protected void onAccess()
    {
        try {
            BHProjectToPublishServerHomeImpl compHome = (BHProjectToPublishServerHomeImpl) BHProjectToPublishServerHome.getInstance();

            // clearing policy 2 skips the access notification
            if (compHome.getOnAccessEnabled() && m_nativeObj.getClearingPolicy() != 2) {
                compHome.onAccessForCacheClearing(this);
            }
        }
        catch (Exception ex) { }
    }
    
    /**
     * Builds the key from the public getId, so this also runs onAccess and takes a connection. The
     * key carries only the int id.
     */
    public Object getPrimaryKey()
        throws PDOException
    {
        verifyInit();
        return new BHProjectToPublishServerKey(getId());
    }
    
    public EntityState getState(int stateFlag)
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getState(stateFlag);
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
     * stateFlag must be 0 or 1; for example -1 or 2 throws PDOException. Unlike the other workers,
     * this one does not check m_nativeObj before building the snapshot from this object.
     */
    public EntityState _getState(int stateFlag)
        throws PDOException
    {
        verifyInit();

        if (! (stateFlag >= 0 && stateFlag <= 1)) {
            throw new PDOException("Invalid state stateFlag");
        }

        return new BHProjectToPublishServerState(this, stateFlag);
    }
    
    public void setState(EntityState state)
        throws PDOException
    {
        Object conn = null;

        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setState(state);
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
     * Applies a snapshot produced for this entity type; any other type, and also null, fails the
     * instanceof test and throws State object mismatch.
     */
    public void _setState(EntityState state)
        throws PDOException
    {
        verifyInit();

        if (! (state instanceof BHProjectToPublishServerState)) {
            throw new PDOException("State object mismatch");
        }

        try {
            BHProjectToPublishServerState st = (BHProjectToPublishServerState) state;

            // A null id in the snapshot skips this check. Otherwise the id must match the stored
            // one, so a snapshot with id 5 is refused by a record whose id is 6.
            if (st.getId() != null && st.getId().intValue() != _getId()) {
                throw new PDOException("Primary Key attribute mismatch");
            }

            // The generation works as an optimistic concurrency check. A snapshot taken at
            // generation 3 is refused once the stored generation has moved to 4, while a null
            // generation skips the check.
            if (st.getGeneration() != null && 
                st.getGeneration().intValue() != _getGeneration()) {
                throw new PDOException("Optimistic control attribute mismatch");
            }

            // nodeArray and nullArray are kept in parallel: entry i of nullArray tells whether
            // node i sets its attribute to null.
            ArrayList nodeArray = new ArrayList();
            ArrayList nullArray = new ArrayList();
            int useDefault = 0;
            boolean isNull = false;

            // relPathOnServer is the only attribute written here; id and generation are only
            // compared, and the links are not touched.
            if (st.getRelPathOnServer() != null) {
                nodeArray.add(new NativeAttrNode(BHProjectToPublishServerMDO.m_relPathOnServer, st.getRelPathOnServer()));
                nullArray.add(StateUtil.FALSE);
            }
            else if (! st.getIgnoreNulls()) {
                nodeArray.add(new NativeAttrNode(BHProjectToPublishServerMDO.m_relPathOnServer, 0));
                nullArray.add(StateUtil.TRUE);
            }

            // Both lists are turned into arrays and applied in one setState call. If the path was
            // null and ignored, both arrays are empty.
            m_nativeObj.setState(StateUtil.toNativeAttrNodeArray(nodeArray), StateUtil.toBooleanArray(nullArray));
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    
    /**
     * Uses the public getters, so each field triggers onAccess and its own connection. Because
     * toString declares no checked exceptions, any PDOException raised by a getter propagates
     * straight out of it.
     */
    public String toString()
    {
        StringBuffer sbuff = new StringBuffer("BHProjectToPublishServer:");
        sbuff.append(" <id=").append(getId()).append(">");
        sbuff.append(" <projectId=").append(getProjectId()).append(">");
        sbuff.append(" <publishServerId=").append(getPublishServerId()).append(">");
        sbuff.append(" <relPathOnServer=").append(getRelPathOnServer()).append(">");
        sbuff.append(" <generation=").append(getGeneration()).append(">");
        return sbuff.toString();
    }
    
    /**
     * Does nothing once the metadata flag is set. Otherwise it always throws: one message when the
     * service manager is missing or its state is not 1, and another when the service is up but the
     * metadata is not visible.
     */
    private void verifyInit()
        throws IllegalStateException
    {
        if (! BHProjectToPublishServerMDO.m_initialized) {
            try {
                DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();

                // A null service manager is tested first, so getState is only called on an
                // existing instance.
                if (ddcServiceMgr == null || ddcServiceMgr.getState() != 1) {
                    throw new IllegalStateException("DataXtend has not been initialized or initialization has failed");
                }
                else {
                    throw new IllegalStateException("DataXtend unable to access initialized metadata: check class loader configuration");
                }
            }
            catch (IllegalStateException ise) {
                throw ise;
            }
            catch (Exception e) {
                // Any other failure while querying the service manager is reported with its own
                // message appended.
                throw new IllegalStateException("DataXtend unable to determine initialization state: " + e.getMessage());
            }
        }
    }
    
}
