/*
 * Creates, finds, removes and bulk-updates BHPublishLog objects by passing attribute nodes and
 * queries to NativePObjectFactory and turning the native results into PDO objects through
 * PDOConverter. Each public method takes a connection from ConnectionFactoryHolder, delegates to
 * an underscore-prefixed method that does the work, and hands the connection back to
 * closeConnection in a finally block. Most underscore methods first call verifyInit, which throws
 * unless the BHPublishLogMDO metadata flag is set. Runtime exceptions pass through unchanged, and
 * other failures become PDOException. An optional cache-clearing algorithm receives register,
 * unregister and access notifications for individual objects.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHPublishLogMDO;
import com.adobe.versioncue.edgextend.internal.PDOConverter;
import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeAttrNode;
import com.melmera.container.internal.NativeEnumeration;
import com.melmera.container.internal.NativePObject;
import com.melmera.container.internal.NativePObjectFactory;
import com.melmera.ddc.CacheClearingAlgorithm;
import com.melmera.ddc.bootstrap.DDCServiceMgr;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDODuplicateKeyException;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOObjectNotFoundException;
import com.melmera.ddc.ra.ConnectionFactoryHolder;
import com.melmera.ddc.state.StateUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Home implementation for Class: BHPublishLog
 */
public class BHPublishLogHomeImpl extends BHPublishLogHome {

    /*(non-Javadoc)
     * @see com.adobe.versioncue.edgextend.BHPublishLogHome#create(int id, int numRows)
     **/
     
    public BHPublishLog create(final int id, final int numRows) 
        throws PDOException
    {
        // conn stays null if getConnection throws, and finally then passes that null to
        // closeConnection; otherwise the connection is held only while the delegated call runs and
        // is released whatever the outcome.
        Object conn = null;
        
        try {
            conn = ConnectionFactoryHolder.getConnection();
            return _create(id, numRows);
        } catch (RuntimeException re) {
            // Runtime exceptions are rethrown before the generic catch below, so they reach the
            // caller with their own type instead of being wrapped in a PDOException.
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to create object",exc);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
        
     /* Same functionality as create(), provided for derived implementation class use
     */    
        
    public BHPublishLog _create(final int id, final int numRows) 
        throws PDOException
    {
        try {
            // id and numRows are the two attributes set at creation time; the state-based create
            // below rejects a null for exactly these two.
            NativeAttrNode idNode = new NativeAttrNode(BHPublishLogMDO.m_id, id);
            NativeAttrNode numRowsNode = new NativeAttrNode(BHPublishLogMDO.m_numRows, numRows);
            
            NativeAttrNode[] attrNodes = new NativeAttrNode[] {
                idNode, numRowsNode
            };
            // The native object is created with both attributes in one call, and the
            // BHPublishLogImpl returned wraps that native object.
            NativePObject pobj = NativePObjectFactory.getInstance().create(BHPublishLogMDO.m_bHPublishLog, attrNodes);
            return new BHPublishLogImpl (pobj);
        } catch (ContainerException e) {
            // Container failures are classified by the pair of code and category, not by the code
            // alone: code 13003 with category 10330 gives PDODuplicateKeyException, while code
            // 13003 with category 10320 matches no listed pair and gives a plain PDOException.
            if ((e.getCode() == 16005 && e.getCategory() == 10000) || (e.getCode() == 4030 && e.getCategory() == 10300) || (e.getCode() == 12001 && e.getCategory() == 10320) || (e.getCode() == 14021 && e.getCategory() == 10700) || (e.getCode() == 13003 && e.getCategory() == 10000) || (e.getCode() == 13003 && e.getCategory() == 10330))
            {
                throw new PDODuplicateKeyException("Duplicate key",e);
            }
            throw new PDOException("Unable to create object",e);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to create object",exc);
        }
    }

    /* (non-Javadoc)
     * @see com.adobe.versioncue.edgextend.BHPublishLogHome#create(BHPublishLogState state)
     */
    public BHPublishLog create(final BHPublishLogState state) 
        throws PDOException
    {
        Object conn = null;
        
        try {
            conn = ConnectionFactoryHolder.getConnection();
            return _create(state);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to create object",exc);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /*Same functionality as create(), provided for derived implementation class use
     */    
        
    public BHPublishLog _create(final BHPublishLogState state) 
        throws PDOException
    {
        // Checked before anything else, so an uninitialized setup fails with IllegalStateException
        // even when state is null.
        verifyInit();
        if (state == null) 
        {
           throw new PDOException("null values not allowed for create parameters");
        }
        
        try {
            ArrayList nodelist = new ArrayList();
    
            // Required attributes go into the create call itself; a null id or numRows stops the
            // create before any native object exists.
            if (state.getId() != null)
            {
                nodelist.add(new NativeAttrNode(BHPublishLogMDO.m_id, state.getId().intValue()));
            } else {
                throw new PDOException("null values not allowed for create parameters");
            }
            if (state.getNumRows() != null)
            {
                nodelist.add(new NativeAttrNode(BHPublishLogMDO.m_numRows, state.getNumRows().intValue()));
            } else {
                throw new PDOException("null values not allowed for create parameters");
            }
            // StateUtil turns the list into the array form that the factory create call takes.
            NativeAttrNode[] attrNodes = 
                StateUtil.toNativeAttrNodeArray(nodelist);

            NativePObject pobj = NativePObjectFactory.getInstance().create(BHPublishLogMDO.m_bHPublishLog, attrNodes);
            // The object now exists with only id and numRows; the optional fields below are
            // written in a second step through _setState.
            BHPublishLogImpl result =  new BHPublishLogImpl(pobj);
            
            // now set any attr/arc values that were not set by create
 
            BHPublishLogState tmpState =  new BHPublishLogState();
            // Only the non-null optional fields are copied into this temporary state, and it is
            // flagged to ignore nulls.
            tmpState.setIgnoreNulls(true);
            // Records whether any optional field was copied, so the second write is skipped when
            // there is nothing to apply.
            boolean updateState = false;
             
            if (state.getType() != null)
            {
 	            tmpState.setType(state.getType());
                updateState = true;
            }

            if (state.getColumnDefintion() != null)
            {
 	            tmpState.setColumnDefintion(state.getColumnDefintion());
                updateState = true;
            }

            if (state.getLogData() != null)
            {
 	            tmpState.setLogData(state.getLogData());
                updateState = true;
            }

            if (state.getDateFirstEntry() != null)
            {
 	            tmpState.setDateFirstEntry(state.getDateFirstEntry());
                updateState = true;
            }

            if (state.getDateLastEntry() != null)
            {
 	            tmpState.setDateLastEntry(state.getDateLastEntry());
                updateState = true;
            }

            // Example: a state with id 5, numRows 10 and only logData set creates the object with
            // the first two values, then copies logData into tmpState, so updateState is true and
            // one _setState call writes it; with all five optional fields null, the result is
            // returned after the create alone.
            if (updateState) {
                result._setState(tmpState);
            }
        
            return result;
        } catch (ContainerException e) {
            // Same code and category pairs as the int-based create, so both create paths report
            // duplicates the same way.
            if ((e.getCode() == 16005 && e.getCategory() == 10000) || (e.getCode() == 4030 && e.getCategory() == 10300) || (e.getCode() == 12001 && e.getCategory() == 10320) || (e.getCode() == 14021 && e.getCategory() == 10700) || (e.getCode() == 13003 && e.getCategory() == 10000) || (e.getCode() == 13003 && e.getCategory() == 10330))
            {
                throw new PDODuplicateKeyException("Duplicate key",e);
            }
            throw new PDOException("Unable to create object",e);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to create object",exc);
        }
    }

    /*(non-Javadoc)
     * @see com.adobe.versioncue.edgextend.BHPublishLogHome#create(java.util.Collection)
     */
    public Collection create(final Collection states) 
        throws PDOException
    {
        Object conn = null;
        
        try {
            conn = ConnectionFactoryHolder.getConnection();
            return _create(states);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to create object",exc);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }


    /*Same functionality as create(), provided for derived implementation class use
     */    
        
    public Collection _create(final Collection states) throws PDOException {
	
        verifyInit();
        if (states == null) 
        {
            throw new PDOException("null values not allowed for create parameters");
        }
        
        try
        {   
        	// The result list is presized to the input size; on success it holds one created
        	// object per input element, in iteration order.
        	ArrayList results = new ArrayList(states.size());
        	Object obj = null;
        	Iterator iter = states.iterator();
        	
        	while (iter.hasNext()) {
        	    obj = iter.next();
        	    if (obj instanceof BHPublishLogState) {
        	        // Each element goes through the single-state _create, so the same null checks,
        	        // duplicate-key mapping and two-step write apply to every element.
        	        results.add(_create((BHPublishLogState) obj));
        	    }
        	    else {
        	        // A non-state element stops the loop, and the objects already created for
        	        // earlier elements are not removed by this method.
        	        throw new PDOException("Invalid state object: " + obj.getClass().getName());
        	    }
        	}
        	
        	return results;	
        }
        catch (RuntimeException re) {
	        throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to create objects",exc);
        }
    }

    /*(non-Javadoc)
     * @see com.adobe.versioncue.edgextend.BHPublishLogHome#remove(Object key)
     */

    public void remove(final Object key) 
        throws PDOException
    {
        // The lookup casts key to BHPublishLogKey, so a key of another type fails with
        // ClassCastException before any removal is attempted.
        PDO pdo = findByPrimaryKeyObject(key);
        if (pdo!= null) 
            pdo.remove();
        else 
            throw new PDOObjectNotFoundException("Unable to find object for removal");
    }

    public PDO findByPrimaryKeyObject(final Object key) 
        throws PDOException
    {
        // Adapts the generic Object key to the typed lookup, which opens and closes its own
        // connection.
        return findByPrimaryKey((BHPublishLogKey)key);
    }

    /* (non-Javadoc)
     * @see com.adobe.versioncue.edgextend.BHPublishLogHome#findByPrimaryKey
     */

    public BHPublishLog findByPrimaryKey(final BHPublishLogKey key) 
        throws PDOException
    {
        Object conn = null;
        
        try {
            conn = ConnectionFactoryHolder.getConnection();
            // findByPrimaryKey is the findSource 0 form of findByPrimaryKeyWithSource.
            return _findByPrimaryKeyWithSource(key, 0);
        } catch (PDOException pe) {
            // Rethrown before the generic catch, so a caller sees PDOObjectNotFoundException or
            // the null-key PDOException with its own type and message.
            throw pe;
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find object",exc);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
        
    /* (non-Javadoc)
     * @see com.adobe.versioncue.edgextend.BHPublishLogHome#findByPrimaryKeyWithSource
     */
        
    public BHPublishLog findByPrimaryKeyWithSource(final BHPublishLogKey key, final int findSource) 
        throws PDOException
    {
        Object conn = null;
        
        try {
            conn = ConnectionFactoryHolder.getConnection();
            return _findByPrimaryKeyWithSource(key, findSource);
        } catch (PDOException pe) {
            throw pe;
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find object",exc);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
        
        
     /* Same functionality as findByPrimaryKeyWithSource, provided for derived implementation class use
     */    
        
    public BHPublishLog _findByPrimaryKeyWithSource(final BHPublishLogKey key, final int findSource) 
        throws PDOException
    {
        verifyInit();
        if (key == null) {
            throw new PDOException("Null key parameter");
        }
        
        try {
            // The key lookup uses only the key's id, matching the id attribute set on create.
            NativeAttrNode idNode = new NativeAttrNode(BHPublishLogMDO.m_id, key.getId());
            NativeAttrNode[] keyAttrs = new NativeAttrNode[] {
                idNode
            };
            // findSource is passed through unchanged to queryKey.
            NativePObject pobj = NativePObjectFactory.getInstance().queryKey(BHPublishLogMDO.m_bHPublishLog,  
                keyAttrs, findSource);
            // A missing object is reported by exception; this method never returns null.
            if (pobj == null) {
                throw new PDOObjectNotFoundException("Object not found");
            } else {
                // The converter's result is cast to BHPublishLogImpl, so a converter that returned
                // another PDO type here would raise ClassCastException.
                BHPublishLogImpl dobj = (BHPublishLogImpl) PDOConverter.getInstance().convertToPDO(pobj);
                return dobj;
            }
        } catch (PDOException pe) {
            throw pe;
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find object",exc);
        }
    }

    /* (non-Javadoc)
     * @see com.adobe.versioncue.edgextend.BHPublishLogHome#findByJoin(String pClassAliases,
     * String pArcNames, String from, String where)
     */
        
    public Collection findByJoin(final String pClassAliases,
    	final String pArcNames,
    	final String from,
    	final String where) 
    	throws PDOException
    {
        Object conn = null;
        
        try {
            conn = ConnectionFactoryHolder.getConnection();
            return _findByJoin(pClassAliases, pArcNames, from, where);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find by join",exc);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
        
        
     /* Same functionality as findByJoin, provided for derived implementation class use
     */    
        
    public Collection _findByJoin(final String pClassAliases, final String pArcNames,
                                          final String from, final String where) 
                                          throws PDOException
    {
        
        verifyInit();
        // where and from must be non-null; pClassAliases and pArcNames are passed through without
        // a null check.
        if (where == null) {
            throw new PDOException("Null where clause parameter");
        }
        if (from == null) {
            throw new PDOException("Null from clause parameter");
        }
        
        try {
            // The join is run against the BHPublishLog class, and every row of the enumeration is
            // turned into a PDO by the converter.
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryJoin(BHPublishLogMDO.m_bHPublishLog,
                    pClassAliases, pArcNames, from, where);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find by join",exc);
        }
    }
    
    /* (non-Javadoc)
     * @see com.adobe.versioncue.edgextend.BHPublishLogHome#findByStoredProcedureJoin(
     * String pClassAliases, String pArcNames, String spStatement)
     */
        
    public Collection findByStoredProcedureJoin(final String pClassAliases, 
                final String pArcNames, final String spStatement) 
            throws PDOException
    {
        Object conn = null;
        
        try {
            conn = ConnectionFactoryHolder.getConnection();
            return _findByStoredProcedureJoin(pClassAliases, pArcNames, spStatement);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find by stored procedure join",exc);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
        
        
     /* Same functionality as findByStoredProcedureJoin, provided for derived implementation class use
     */    
        
    public Collection _findByStoredProcedureJoin(final String pClassAliases, 
                       final String pArcNames, final String spStatement) 
                       throws PDOException
    {
        verifyInit();
        // Only the statement is required; the alias and arc name arguments are passed on without a
        // check.
        if (spStatement == null) {
            throw new PDOException("Null stored procedure parameter");
        }

        try {
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryJoinSP(BHPublishLogMDO.m_bHPublishLog,
                    pClassAliases, pArcNames, spStatement);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find by stored procedure join",exc);
        }
    }
    
    /* (non-Javadoc)
     * @see com.adobe.versioncue.edgextend.BHPublishLogHome#findByStoredProcedure( String spStatement)
     */
    
    public Collection findByStoredProcedure(final String spStatement) 
        throws PDOException
    {
        Object conn = null;
        
        try {
            conn = ConnectionFactoryHolder.getConnection();
            return _findByStoredProcedure(spStatement);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            // The message carries the statement text so a failed call can be traced to the
            // statement that caused it.
            throw new PDOException("Unable to find by stored procedure:" + spStatement,exc);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
        
    
    /*Same functionality as findByStoredProcedure, provided for derived implementation class use
     */    
        
    public Collection _findByStoredProcedure(final String spStatement) 
                                                 throws PDOException
    {
        verifyInit();
        if (spStatement == null) {
            throw new PDOException("Null stored procedure parameter");
        }
        
        try {
            // Unlike the join variant, only the class and the statement are passed to the factory.
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySP(BHPublishLogMDO.m_bHPublishLog, spStatement);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find by stored procedure:" + spStatement,exc);
        }
    }
    
    /* (non-Javadoc)
     * @see com.adobe.versioncue.edgextend.BHPublishLogHome#findAllInstances()
     */

    public Collection findAllInstances(final boolean cacheOnly) 
        throws PDOException
    {
        Object conn = null;
        
        try {
            conn = ConnectionFactoryHolder.getConnection();
            // The boolean is mapped to a findSource value: true gives 1, false gives 0.
            return _findAllInstances(cacheOnly ? 1 : 0);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find all instances: ",exc);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    /**
     * Lets callers pass any findSource value directly instead of the 1 or 0 the boolean form
     * produces.
     */
    public Collection findAllInstances(final int findSource) 
            throws PDOException
    {
        Object conn = null;
        
        try {
            conn = ConnectionFactoryHolder.getConnection();
            return _findAllInstances(findSource);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find all instances: ",exc);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /* Same functionality as findAllInstances, provided for derived implementation class use
     */    
        
    public Collection _findAllInstances(final int findSource) 
        throws PDOException
    {
        verifyInit();

        try {
            // All instances of the class are queried with the given findSource and converted as a
            // collection.
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryAllInstances(BHPublishLogMDO.m_bHPublishLog, findSource);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find all instances: ",exc);
        }
    }

    /*(non-Javadoc)
     * @see com.adobe.versioncue.edgextend.BHPublishLogHome#findBySQLWhere()
     */

    public Collection findBySQLWhere(final String whereClause) 
        throws PDOException
    {
        // Delegates to the two-argument form with findSource 0, which is where the connection is
        // opened and closed.
        return findBySQLWhere(whereClause, 0);
    }
        
    /*(non-Javadoc)
     * @see com.adobe.versioncue.edgextend.BHPublishLogHome#findBySQLWhere()
     */

    public Collection findBySQLWhere(final String whereClause, final int findSource) 
        throws PDOException
    {
        Object conn = null;
        
        try {
            conn = ConnectionFactoryHolder.getConnection();
            return _findBySQLWhere(whereClause, findSource);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find by SQL where: "+whereClause,exc);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

     /* Same functionality as findBySQLWhere, provided for derived implementation class use
     */    
        
    public Collection _findBySQLWhere(final String whereClause, final int findSource) 
        throws PDOException
    {
        verifyInit();
        // A null where clause is rejected here, before the factory is called.
        if (whereClause == null) {
            throw new PDOException("Null where clause parameter");
        }

        try {
            // The where clause text is passed unchanged to the factory.
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySQLWhere(BHPublishLogMDO.m_bHPublishLog, whereClause, findSource);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find by SQL where: "+whereClause,exc);
        }
    }

    /*(non-Javadoc)
     * @see com.adobe.versioncue.edgextend.BHPublishLogHome#findBySQLWhereWithHints()
     */

    public Collection findBySQLWhereWithHints(final String whereClause, final String hints) 
        throws PDOException
    {
        // Delegates with findSource 0, so the three-argument form handles the connection.
        return findBySQLWhereWithHints(whereClause, hints, 0);
    }
        
    /*(non-Javadoc)
     * @see com.adobe.versioncue.edgextend.BHPublishLogHome#findBySQLWhereWithHints()
     */

    public Collection findBySQLWhereWithHints(final String whereClause, final String hints,
            final int findSource) throws PDOException
    {
        Object conn = null;
        
        try {
            conn = ConnectionFactoryHolder.getConnection();
            return _findBySQLWhereWithHints(whereClause, hints, findSource);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find by SQL where: "+whereClause,exc);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

     /* Same functionality as findBySQLWhereWithHints, provided for derived implementation class use
     */    
        
    public Collection _findBySQLWhereWithHints(final String whereClause, final String hints,
            final int findSource) throws PDOException
    {
        verifyInit();
        // Only the where clause is checked; hints may be null and is passed through as given.
        if (whereClause == null) {
            throw new PDOException("Null where clause parameter");
        }

        try {
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySQLWhereWithHints(BHPublishLogMDO.m_bHPublishLog, whereClause, hints, findSource);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find by SQL where: "+whereClause,exc);
        }
    }

    public void registerForCacheClearing (final BHPublishLog obj) 
    {
        // With no algorithm installed, registration, unregistration and access notifications are
        // ignored.
        if (m_clearingAlgorithm != null) {
            m_clearingAlgorithm.register(obj);
        }
    }

    public void unregisterForCacheClearing(final BHPublishLog obj)
    {
        if (m_clearingAlgorithm != null) {
            m_clearingAlgorithm.unregister(obj);
        }
    }

    public void onAccessForCacheClearing(final BHPublishLog obj)
    {
        if (m_clearingAlgorithm != null) {
            m_clearingAlgorithm.onAccess(obj);
        }
    }

    /**
     * Stays null until setCacheClearingAlgorithm is called; setting it back to null turns the
     * three notification methods into no-ops again.
     */
    protected CacheClearingAlgorithm m_clearingAlgorithm = null;
    /**
     * Only stored and returned through its setter and getter in this class.
     */
    protected boolean m_onAccessEnabled = false;

    static {
        // Makes PDOConverter.getInstance() run once when this class is initialized, before any
        // create or find method uses the converter.
        PDOConverter.getInstance();
    }

    public void setCacheClearingAlgorithm(final CacheClearingAlgorithm clearingAlgorithm) 
    {
        // Replaces any earlier algorithm; objects registered with the old one are not moved to the
        // new one here.
        m_clearingAlgorithm = clearingAlgorithm;
    }

    public void setOnAccessEnabled(final boolean val) 
    {
        m_onAccessEnabled = val;
    }

    public boolean getOnAccessEnabled()
    {
        return m_onAccessEnabled;
    }


/* (non-Javadoc)
* @see com.adobe.versioncue.edgextend.BHPublishLogHome#setState(Collection states)
*/
public void setState(final Collection states) 
    throws PDOException
{
    Object conn = null;
    
    try {
        // The whole collection is applied under the one connection taken here.
        conn = ConnectionFactoryHolder.getConnection();
        _setState(states);
    } catch (RuntimeException re) {
        throw re;
    } catch (Exception exc) {
    	throw new PDOException(exc);
    } finally {
        ConnectionFactoryHolder.closeConnection(conn);
    }
}

/* Same functionality as setState, provided for derived implementation class use
 */
public void _setState(final Collection states) 
    throws PDOException
{
    verifyInit();
    // A null collection is rejected outright rather than treated as empty.
    if (states == null)
        throw new PDOException("Null states parameter");
    try {
        if (states != null) {
            Iterator iter = states.iterator();
            while (iter.hasNext()) {
                Object stateobj = iter.next();
                if (stateobj instanceof BHPublishLogState) {
                    BHPublishLogState state = (BHPublishLogState) stateobj;
                    // Each state is located through its own primary key, cast to BHPublishLogKey,
                    // with findSource 0; a missing object throws PDOObjectNotFoundException and
                    // stops the loop.
                    PDO pdo = _findByPrimaryKeyWithSource((BHPublishLogKey)state.getPrimaryKey(), 0);
                    // Elements are applied in iteration order, so when a later element fails, the
                    // earlier ones have already had setState called.
                    pdo.setState(state);
                }
                else {
                    // A non-state element ends the loop with a PDOException naming the element's
                    // class.
                    throw new PDOException("Invalid state object: " +stateobj.getClass().getName());
                }
            }
        }
    } catch (PDOException pe) {
        // Rethrown first so not-found and invalid-element errors keep their own type instead of
        // being wrapped by the generic catch.
        throw pe;
    } catch (RuntimeException re) {
        throw re;
    } catch (Exception exc) {
    	throw new PDOException(exc);
    }
}

    private void verifyInit() 
            throws IllegalStateException
    {
        // The only path that returns normally; in every other case this method throws
        // IllegalStateException.
        if (BHPublishLogMDO.m_initialized) {
            return;
        }
        try {
        	DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
        	// The service manager's state only picks which message is thrown: state 1 gives the
        	// class-loader message, and any other state or a null manager gives the
        	// not-initialized message.
        	if (ddcServiceMgr != null &&
        		ddcServiceMgr.getState() == 1) {
        		
                throw new IllegalStateException("DataXtend unable to access initialized metadata: check class loader configuration");
        	}
        	throw new IllegalStateException("DataXtend has not been initialized or initialization has failed");
		} 
        catch (IllegalStateException ise) {
        	// Rethrows the two exceptions raised above unchanged, so they are not rewrapped by the
        	// catch below.
        	throw ise;
		}
        catch (Exception e) {
        	// A failure while reading the service manager becomes IllegalStateException too; only
        	// the original message text is kept, not the exception itself.
        	throw new IllegalStateException("DataXtend unable to determine initialization state: " + e.getMessage());
		}
    }
}
