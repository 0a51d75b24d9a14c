/*
 * Implements lookup and removal of BHAsset objects. Each request becomes a query on the native
 * object factory against the BHAsset class metadata, and PDOConverter turns the native results
 * into PDO objects. Each public finder without a leading underscore either takes a connection from
 * ConnectionFactoryHolder, delegates to an underscore method or private helper that runs the
 * query, and closes the connection in a finally block, or forwards to an overload that does. Every
 * query path calls verifyInit before querying. The findSource integer goes unchanged to the
 * factory: the Cache finders and findAllInstances(true) fix it at 1, and the overloads without it
 * use 0.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHAssetMDO;
import com.adobe.versioncue.edgextend.internal.PDOConverter;
import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeAttrNode;
import com.melmera.container.internal.NativeAttrRangeNode;
import com.melmera.container.internal.NativeEnumeration;
import com.melmera.container.internal.NativePObject;
import com.melmera.container.internal.NativePObjectFactory;
import com.melmera.ddc.bootstrap.DDCServiceMgr;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOObjectNotFoundException;
import com.melmera.ddc.ra.ConnectionFactoryHolder;

import java.util.ArrayList;
import java.util.Collection;

public class BHAssetHomeImpl extends BHAssetHome
{
	
/**
 * The key must be a BHAssetKey because findByPrimaryKeyObject casts it, so any other type fails
 * with ClassCastException before any lookup happens.
 */
public void remove(Object key) throws PDOException
{
	PDO pdo = findByPrimaryKeyObject(key);
	// The lookup already throws PDOObjectNotFoundException when the query finds nothing, so this
	// else branch handles only a null coming back from the conversion step.
	if (pdo != null)
	{
		pdo.remove();
	}
	else
	{
		throw new PDOObjectNotFoundException("Unable to find object for removal");
	}
}

/**
 * Entry point for callers that hold the key as a plain Object. A wrong key type surfaces as
 * ClassCastException from the cast, before findByPrimaryKey runs.
 */
public PDO findByPrimaryKeyObject(Object key) throws PDOException
{
	return findByPrimaryKey((BHAssetKey) key);
}


/**
 * Looks up with findSource 0. findByPrimaryKeyWithSource has the same flow with a source chosen by
 * the caller.
 */
public BHAsset findByPrimaryKey(BHAssetKey key) throws PDOException
{
	Object conn = null;
	try
	{
		// conn is kept only so the finally block can close it; the lookup below is called without
		// it.
		conn = ConnectionFactoryHolder.getConnection();
		return _findByPrimaryKeyWithSource(key, 0);	
	}
	catch (PDOException pe)
	{
		// PDOException and RuntimeException pass through unchanged, and that includes the
		// IllegalStateException from verifyInit. Only other exceptions are wrapped, with the cause
		// kept.
		throw pe;		
	}
	catch (RuntimeException re)
	{
		throw re;
	}
	catch (Exception exc) 
	{
		throw new PDOException("Unable to find object", exc);
	}
	finally 
   	{
        // Runs on success and on every exception path, so a connection taken at the start is
        // released before the method returns or throws.
        ConnectionFactoryHolder.closeConnection(conn);
   	}
}

/**
 * Same connection and exception handling as findByPrimaryKey, but passes the caller's findSource
 * straight to the factory query.
 */
public BHAsset findByPrimaryKeyWithSource(BHAssetKey key, int findSource) throws PDOException
{
    Object conn = null;
    try
    {
        conn = ConnectionFactoryHolder.getConnection();
	return _findByPrimaryKeyWithSource(key, findSource);	
    }
    catch (PDOException pe)
    {
        throw pe;       
    }
    catch (RuntimeException re)
    {
        throw re;
    }
    catch (Exception exc) 
    {
        throw new PDOException("Unable to find object", exc);
    }
    finally 
    {
        ConnectionFactoryHolder.closeConnection(conn);
    }
}

/**
 * Builds a one-attribute key from the id and asks the factory for the matching native object.
 * Example: a key with id 42 becomes the single node (m_id, 42), queried against the BHAsset class
 * metadata with the given findSource.
 */
public BHAsset _findByPrimaryKeyWithSource(BHAssetKey key, int findSource) throws PDOException
{
	// verifyInit runs before the null check, so uninitialized metadata is reported as
	// IllegalStateException even when key is null.
	verifyInit();	
	if (key == null)
	{
		throw new PDOException("Null key parameter");
	}
	try
	{
		NativeAttrNode idNode = new NativeAttrNode(
		BHAssetMDO.m_id, key.getId());
		NativeAttrNode[] keyAttrs = { idNode };
		NativePObject pobj = NativePObjectFactory
			.getInstance()
			.queryKey(BHAssetMDO.m_bHAsset,
				keyAttrs, findSource);
		// A missing object always ends in an exception here, never in a null return.
		if (pobj == null)
		{
			throw new PDOObjectNotFoundException("Object not found");
		}		
		// The cast expects the converter to build a BHAssetImpl for this metadata. Any other type
		// raises ClassCastException, which the RuntimeException clause rethrows as is.
		return (BHAssetImpl)PDOConverter.getInstance().convertToPDO(pobj);
	}
	catch (PDOException pe)
	{
		throw pe;		
	}
	catch (RuntimeException re)
	{
		throw re;
	}
	catch (Exception exc) 
	{
		throw new PDOException("Unable to find object", exc);
	}
}


/**
 * cacheOnly true maps to findSource 1 and false to 0, the same values the Cache finders and the
 * plain finders use.
 */
public Collection findAllInstances(boolean cacheOnly) throws PDOException
{
	Object conn = null;
	try
	{
		conn = ConnectionFactoryHolder.getConnection();
		return _findAllInstances(cacheOnly ? 1 : 0);	
	}
	catch (RuntimeException re)
	{
		throw re;
	}
	catch (Exception exc) 
	{
		// There is no PDOException clause here, so a PDOException from _findAllInstances also
		// lands in this clause and is nested inside a new one, unless PDOException is unchecked.
		throw new PDOException("Unable to find all instances: ", exc);
	}
	finally 
   	{
        ConnectionFactoryHolder.closeConnection(conn);
   	}
}

/**
 * The caller picks findSource directly; the boolean overload is shorthand for 0 or 1.
 */
public Collection findAllInstances(int findSource) throws PDOException
{
	Object conn = null;
	try
	{
		conn = ConnectionFactoryHolder.getConnection();
		return _findAllInstances(findSource);	
	}
	catch (RuntimeException re)
	{
		throw re;
	}
	catch (Exception exc) 
	{
		throw new PDOException("Unable to find all instances: ", exc);
	}
	finally 
   	{
        ConnectionFactoryHolder.closeConnection(conn);
   	}
}

/**
 * Queries every instance of the BHAsset class metadata and converts the whole enumeration into one
 * Collection.
 */
public Collection _findAllInstances(int findSource) throws PDOException
{
	verifyInit();	
	try
	{
		NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryAllInstances(
	   		BHAssetMDO.m_bHAsset, findSource);
		return PDOConverter.getInstance().convertToPDOCollection(psEnum);
	}
	catch (RuntimeException re)
	{
		throw re;
	}
	catch (Exception exc) 
	{
		throw new PDOException("Unable to find all instances: ", exc);
	}
}


/**
 * Only from and where are checked for null. pClassAliases and pArcNames go to queryJoin as given.
 */
public Collection findByJoin(String pClassAliases, String pArcNames, String from, String where)
	throws PDOException
{
	Object conn = null;
	try
	{
		conn = ConnectionFactoryHolder.getConnection();
		// Here verifyInit and the null check sit inside the try. The PDOException for a null
		// clause therefore reaches the Exception handler and comes out wrapped as "Unable to find
		// by join", unless PDOException is unchecked.
		verifyInit();
		if (where == null || from == null)
		{
			throw new PDOException("Null from or where clause parameter");
		}
		NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryJoin(
				BHAssetMDO.m_bHAsset, pClassAliases, pArcNames, from, where);
		return PDOConverter.getInstance().convertToPDOCollection(psEnum);
	}
	catch (RuntimeException re)
	{
		throw re;
	}
	catch (Exception exc)
	{
		throw new PDOException("Unable to find by join", exc);
	}
	finally
	{
		ConnectionFactoryHolder.closeConnection(conn);
	}
}

/**
 * Runs the given statement through querySP against the BHAsset metadata. As in findByJoin, the
 * null check is inside the try, so its PDOException goes through the same generic wrapping.
 */
public Collection findByStoredProcedure(String spStatement) throws PDOException
{
	Object conn = null;
	try
	{
		conn = ConnectionFactoryHolder.getConnection();
		verifyInit();
		if (spStatement == null)
		{
			throw new PDOException("Null stored procedure parameter");
		}
		NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySP(
				BHAssetMDO.m_bHAsset, spStatement);
		return PDOConverter.getInstance().convertToPDOCollection(psEnum);
	}
	catch (RuntimeException re)
	{
		throw re;
	}
	catch (Exception exc)
	{
		throw new PDOException("Unable to find by stored procedure", exc);
	}
	finally
	{
		ConnectionFactoryHolder.closeConnection(conn);
	}
}

/**
 * Shorthand for findSource 0.
 */
public Collection findBySQLWhere(String whereClause) throws PDOException 
{
	return findBySQLWhere(whereClause, 0);
}


/**
 * The error message includes whereClause, so the failing query text appears in the exception.
 */
public Collection findBySQLWhere(String whereClause, int findSource) throws PDOException 
{
	Object conn = null;
	try
	{
		conn = ConnectionFactoryHolder.getConnection();
		return _findBySQLWhere(whereClause, findSource);	
	}
	catch (RuntimeException re)
	{
		throw re;
	}
	catch (Exception exc) 
	{
		throw new PDOException("Unable to find by SQL where: " + 
				whereClause, exc);
	}
	finally 
   	{
        ConnectionFactoryHolder.closeConnection(conn);
   	}
}

public Collection _findBySQLWhere(String whereClause, int findSource) throws PDOException
{
	verifyInit();	
	// This check is outside the try, so the PDOException leaves _findBySQLWhere directly. The
	// public wrapper then receives it in its Exception clause.
	if (whereClause == null)
	{
		throw new PDOException("Null where clause parameter");
	}
	try
	{
		NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySQLWhere(
			BHAssetMDO.m_bHAsset, whereClause, findSource);
	        return PDOConverter.getInstance().convertToPDOCollection(psEnum);
	}
	catch (RuntimeException re)
	{
		throw re;
	}
	catch (Exception exc) 
	{
		throw new PDOException("Unable to find by SQL where: " + 
						whereClause, exc);
	}
}

/**
 * Shorthand for findSource 0. hints may be null, since only whereClause is checked.
 */
public Collection findBySQLWhereWithHints(String whereClause, String hints) 
	throws PDOException 
{
	return findBySQLWhereWithHints(whereClause, hints, 0);
}

public Collection findBySQLWhereWithHints(String whereClause, String hints, int findSource) 
	throws PDOException 
{
	Object conn = null;
	try
	{
		conn = ConnectionFactoryHolder.getConnection();
		return _findBySQLWhereWithHints(whereClause, hints, findSource);	
	}
	catch (RuntimeException re)
	{
		throw re;
	}
	catch (Exception exc) 
	{
		throw new PDOException("Unable to find by SQL where: " + 
				whereClause, exc);
	}
	finally 
   	{
        ConnectionFactoryHolder.closeConnection(conn);
   	}
}

/**
 * Same flow as _findBySQLWhere, with the hints string passed to the factory untouched.
 */
public Collection _findBySQLWhereWithHints(String whereClause, String hints, int findSource) 
	throws PDOException
{
	verifyInit();	
	if (whereClause == null)
	{
		throw new PDOException("Null where clause parameter");
	}
	try
	{
		NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySQLWhereWithHints(
			BHAssetMDO.m_bHAsset, whereClause, hints, findSource);
	    return PDOConverter.getInstance().convertToPDOCollection(psEnum);
	}
	catch (RuntimeException re)
	{
		throw re;
	}
	catch (Exception exc) 
	{
		throw new PDOException("Unable to find by SQL where: " + 
						whereClause, exc);
	}
}




/**
 * Range query on parent id and name with findSource 0. The wrapping PDOException carries only the
 * cause, not a message of its own.
 */
public Collection findByParentIdName(Integer minParentId, Integer maxParentId, String minName, String maxName)
		throws PDOException 
{
	Object conn = null;
	try
	{
		conn = ConnectionFactoryHolder.getConnection();
		return _findByParentIdName(minParentId, maxParentId, minName, maxName);	
	}
	catch (RuntimeException re)
	{
		throw re;
	}
	catch (Exception exc) 
	{
		throw new PDOException(exc);
	}
	finally 
   	{
        ConnectionFactoryHolder.closeConnection(conn);
   	}
}

/**
 * Skips the connection handling and fixes findSource at 0.
 */
public Collection _findByParentIdName(Integer minParentId, Integer maxParentId, String minName, String maxName)
	throws PDOException
{
	return doParentIdNameQuery(minParentId, maxParentId, minName, maxName, 0);
}

public Collection findByParentIdName(Integer minParentId, Integer maxParentId, String minName, String maxName, int findSource)
		throws PDOException 
{
	Object conn = null;
	try
	{
		conn = ConnectionFactoryHolder.getConnection();
		return _findByParentIdName(minParentId, maxParentId, minName, maxName, findSource);	
	}
	catch (RuntimeException re)
	{
		throw re;
	}
	catch (Exception exc) 
	{
		throw new PDOException(exc);
	}
	finally 
   	{
        ConnectionFactoryHolder.closeConnection(conn);
   	}
}

/**
 * Skips the connection handling and passes findSource through.
 */
public Collection _findByParentIdName(Integer minParentId, Integer maxParentId, String minName, String maxName, int findSource)
	throws PDOException
{
	return doParentIdNameQuery(minParentId, maxParentId, minName, maxName, findSource);
}


public Collection findCacheByParentIdName(Integer minParentId, Integer maxParentId, String minName, String maxName)
		throws PDOException 
{
	Object conn = null;
	try
	{
		conn = ConnectionFactoryHolder.getConnection();
		return _findCacheByParentIdName(minParentId, maxParentId, minName, maxName);	
	}
	catch (RuntimeException re)
	{
		throw re;
	}
	catch (Exception exc) 
	{
		throw new PDOException(exc);
	}
	finally 
   	{
        ConnectionFactoryHolder.closeConnection(conn);
   	}
}

/**
 * Skips the connection handling and fixes findSource at 1.
 */
public Collection _findCacheByParentIdName(Integer minParentId, Integer maxParentId, String minName, String maxName)
	throws PDOException
{
	return doParentIdNameQuery(minParentId, maxParentId, minName, maxName, 1);
}

/**
 * Builds two range conditions, parent id first and name second, and passes them to
 * queryAttributeRangeList as one array. Example: bounds 5, 5, "a", null give nodes (m_parentId, 5,
 * 5) and (m_name, "a", null). At least one name bound must be non-null; the parent id bounds are
 * not checked.
 */
private Collection doParentIdNameQuery(Integer minParentId, Integer maxParentId, String minName, String maxName, int findSource)
	throws PDOException
{
	verifyInit();	
	if ((minName == null) && (maxName == null))
	{
		throw new PDOException("Null min and max parameter for Name");
	}
	try
	{
	    ArrayList aList = new ArrayList();
		
	    NativeAttrRangeNode newNode = new NativeAttrRangeNode(BHAssetMDO.m_parentId,minParentId, maxParentId);
		aList.add(newNode);

	    NativeAttrRangeNode newNode1 = new NativeAttrRangeNode(BHAssetMDO.m_name,minName, maxName);
		aList.add(newNode1);

		NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryAttributeRangeList(
		    BHAssetMDO.m_bHAsset, 
	    	NativeAttrRangeNode.toArray(aList), findSource);
		return PDOConverter.getInstance().convertToPDOCollection(psEnum);
	}
	catch (ContainerException e)
	{
		// ContainerException is caught before the RuntimeException clause, so it is always wrapped
		// in PDOException, even if it were unchecked.
		throw new PDOException(e);
	}
	catch (RuntimeException re)
	{
		throw re;
	}
	catch (Exception exc) 
	{
		throw new PDOException(exc);
	}
}

/**
 * Range query on parent id alone with findSource 0.
 */
public Collection findByParentId(Integer minParentId, Integer maxParentId)
		throws PDOException 
{
	Object conn = null;
	try
	{
		conn = ConnectionFactoryHolder.getConnection();
		return _findByParentId(minParentId, maxParentId);	
	}
	catch (RuntimeException re)
	{
		throw re;
	}
	catch (Exception exc) 
	{
		throw new PDOException(exc);
	}
	finally 
   	{
        ConnectionFactoryHolder.closeConnection(conn);
   	}
}

public Collection _findByParentId(Integer minParentId, Integer maxParentId)
	throws PDOException
{
	return doParentIdQuery(minParentId, maxParentId, 0);
}

/**
 * Same as the two-argument form, but the caller supplies findSource.
 */
public Collection findByParentId(Integer minParentId, Integer maxParentId, int findSource)
		throws PDOException 
{
	Object conn = null;
	try
	{
		conn = ConnectionFactoryHolder.getConnection();
		return _findByParentId(minParentId, maxParentId, findSource);	
	}
	catch (RuntimeException re)
	{
		throw re;
	}
	catch (Exception exc) 
	{
		throw new PDOException(exc);
	}
	finally 
   	{
        ConnectionFactoryHolder.closeConnection(conn);
   	}
}

public Collection _findByParentId(Integer minParentId, Integer maxParentId, int findSource)
	throws PDOException
{
	return doParentIdQuery(minParentId, maxParentId, findSource);
}


/**
 * Cache form: fixes findSource at 1 through _findCacheByParentId.
 */
public Collection findCacheByParentId(Integer minParentId, Integer maxParentId)
		throws PDOException 
{
	Object conn = null;
	try
	{
		conn = ConnectionFactoryHolder.getConnection();
		return _findCacheByParentId(minParentId, maxParentId);	
	}
	catch (RuntimeException re)
	{
		throw re;
	}
	catch (Exception exc) 
	{
		throw new PDOException(exc);
	}
	finally 
   	{
        ConnectionFactoryHolder.closeConnection(conn);
   	}
}

public Collection _findCacheByParentId(Integer minParentId, Integer maxParentId)
	throws PDOException
{
	return doParentIdQuery(minParentId, maxParentId, 1);
}


/**
 * Same shape as doParentIdNameQuery, with a single parent id range node and no null check on the
 * bounds, so two null bounds reach the factory unchanged.
 */
private Collection doParentIdQuery(Integer minParentId, Integer maxParentId, int findSource)
	throws PDOException
{
	verifyInit();	
	try
	{
	    ArrayList aList = new ArrayList();
		
	    NativeAttrRangeNode newNode = new NativeAttrRangeNode(BHAssetMDO.m_parentId,minParentId, maxParentId);
		aList.add(newNode);

		NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryAttributeRangeList(
	    	BHAssetMDO.m_bHAsset, 
	    	NativeAttrRangeNode.toArray(aList), findSource);
		return PDOConverter.getInstance().convertToPDOCollection(psEnum);
	}
	catch (ContainerException e)
	{
		throw new PDOException(e);
	}
	catch (RuntimeException re)
	{
		throw re;
	}
	catch (Exception exc) 
	{
		throw new PDOException(exc);
	}
}


/**
 * Range query on project id with findSource 0.
 */
public Collection findByProjectId(Integer minProjectId, Integer maxProjectId)
		throws PDOException 
{
	Object conn = null;
	try
	{
		conn = ConnectionFactoryHolder.getConnection();
		return _findByProjectId(minProjectId, maxProjectId);	
	}
	catch (RuntimeException re)
	{
		throw re;
	}
	catch (Exception exc) 
	{
		throw new PDOException(exc);
	}
	finally 
   	{
        ConnectionFactoryHolder.closeConnection(conn);
   	}
}

public Collection _findByProjectId(Integer minProjectId, Integer maxProjectId)
	throws PDOException
{
	return doProjectIdQuery(minProjectId, maxProjectId, 0);
}

/**
 * Same as the two-argument form, but the caller supplies findSource.
 */
public Collection findByProjectId(Integer minProjectId, Integer maxProjectId, int findSource)
		throws PDOException 
{
	Object conn = null;
	try
	{
		conn = ConnectionFactoryHolder.getConnection();
		return _findByProjectId(minProjectId, maxProjectId, findSource);	
	}
	catch (RuntimeException re)
	{
		throw re;
	}
	catch (Exception exc) 
	{
		throw new PDOException(exc);
	}
	finally 
   	{
        ConnectionFactoryHolder.closeConnection(conn);
   	}
}

public Collection _findByProjectId(Integer minProjectId, Integer maxProjectId, int findSource)
	throws PDOException
{
	return doProjectIdQuery(minProjectId, maxProjectId, findSource);
}


/**
 * Cache form: fixes findSource at 1 through _findCacheByProjectId.
 */
public Collection findCacheByProjectId(Integer minProjectId, Integer maxProjectId)
		throws PDOException 
{
	Object conn = null;
	try
	{
		conn = ConnectionFactoryHolder.getConnection();
		return _findCacheByProjectId(minProjectId, maxProjectId);	
	}
	catch (RuntimeException re)
	{
		throw re;
	}
	catch (Exception exc) 
	{
		throw new PDOException(exc);
	}
	finally 
   	{
        ConnectionFactoryHolder.closeConnection(conn);
   	}
}

public Collection _findCacheByProjectId(Integer minProjectId, Integer maxProjectId)
	throws PDOException
{
	return doProjectIdQuery(minProjectId, maxProjectId, 1);
}


/**
 * Same single-node pattern as doParentIdQuery, applied to the project id attribute.
 */
private Collection doProjectIdQuery(Integer minProjectId, Integer maxProjectId, int findSource)
	throws PDOException
{
	verifyInit();	
	try
	{
	    ArrayList aList = new ArrayList();
		
	    NativeAttrRangeNode newNode = new NativeAttrRangeNode(BHAssetMDO.m_projectId,minProjectId, maxProjectId);
		aList.add(newNode);

		NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryAttributeRangeList(
	     	BHAssetMDO.m_bHAsset, 
	    	NativeAttrRangeNode.toArray(aList), findSource);
		return PDOConverter.getInstance().convertToPDOCollection(psEnum);
	}
	catch (ContainerException e)
	{
		throw new PDOException(e);
	}
	catch (RuntimeException re)
	{
		throw re;
	}
	catch (Exception exc) 
	{
		throw new PDOException(exc);
	}
}

/**
 * Reads the static flag on BHAssetMDO on every call. When the flag is unset it always throws, and
 * the service manager's state decides which message is used.
 */
private void verifyInit() throws IllegalStateException
{
	if (!BHAssetMDO.m_initialized)
	{
		try 
		{
			DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
			// state 1: the service manager is up, so the metadata must come from another class loader
			if (ddcServiceMgr != null
					&& ddcServiceMgr.getState() == 1)
				throw new IllegalStateException ("DataXtend unable to access initialized metadata: check class loader configuration");
			else
				throw new IllegalStateException ("DataXtend has not been initialized or initialization has failed");
		}
		catch (IllegalStateException ise)
		{
			// Rethrows the exception just built, so the generic clause below does not replace its
			// message.
			throw ise;
		}		
		catch (Exception e) {
			// Reached only if getInstance or getState fails. The failure's message is copied, but
			// the exception itself is not attached as a cause.
			throw new IllegalStateException (
					"DataXtend unable to determine initialization state: "
					+ e.getMessage());
		}
	}
}

}
