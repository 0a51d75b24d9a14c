/*
 * Implements the home for BHRole persistent objects: it creates, finds, queries, updates and
 * removes them through the native object factory, and turns the native results into BHRole objects
 * with PDOConverter. Each public operation is a thin wrapper around an underscore-prefixed twin.
 * The wrapper takes a connection from ConnectionFactoryHolder, delegates, and releases the
 * connection in a finally block; the twin does the actual work. Most twins first call verifyInit,
 * which throws IllegalStateException until the BHRole metadata is initialized. The findSource
 * integer is passed straight to the factory: plain finders use 0, and the cache-only variants use
 * 1. The only mutable state is the cache-clearing algorithm and the on-access flag, set by their
 * setters.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHRoleMDO;
import com.adobe.versioncue.edgextend.internal.PDOConverter;
import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeAttrNode;
import com.melmera.container.internal.NativeAttrRangeNode;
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
 * Concrete home that binds every query to the BHRole class metadata in BHRoleMDO and builds
 * results as BHRoleImpl instances.
 */
public class
BHRoleHomeImpl
	extends BHRoleHome
{
	/**
	 * Connection wrapper: the connection is held for the whole _create call and closed afterwards
	 * whether it succeeds or fails.
	 */
	public BHRole
	create(int id, String name)
		throws PDOException
	{
		// conn stays null if getConnection throws, and that null is still passed to
		// closeConnection in the finally block.
		Object conn = null;
        try 
		{
            conn = ConnectionFactoryHolder.getConnection();
			return _create(id, name);	
        } 
		catch (RuntimeException re) 
		{
            // Runtime exceptions are rethrown unchanged, so only checked exceptions are wrapped in
            // a PDOException.
            throw re;
        } 
		catch (Exception exc) 
		{
            throw new PDOException("Unable to create object", exc);
        } 
		finally 
		{
           	ConnectionFactoryHolder.closeConnection(conn);
        }
	}

	/**
	 * Creates from raw values by building one attribute node for id and one for name, then asking
	 * the factory to create the native object.
	 */
	public BHRole
	_create(int id, String name)
		throws PDOException
	{
		try
		{
			NativeAttrNode idNode = new NativeAttrNode(BHRoleMDO.m_id, id);
			// Only name is checked, because id is a primitive int and cannot be null; the id node
			// has already been built by this point.
			if(name == null)
			{
				throw new PDOException("null values not allowed for create parameters");
			}		
			NativeAttrNode nameNode = new NativeAttrNode(BHRoleMDO.m_name, name);
			NativeAttrNode[] attrNodes = new NativeAttrNode[]{
				idNode, nameNode};
			NativePObject pobj = NativePObjectFactory.getInstance().create(BHRoleMDO.m_bHRole, attrNodes);
			return new BHRoleImpl(pobj);
		}
		catch (ContainerException e)
		{
			// A ContainerException whose code and category match one of these six pairs becomes a
			// PDODuplicateKeyException, so callers can tell duplicate keys apart from other create
			// failures. Matching is by pair: code 13003 counts only with category 10000 or 10330,
			// and code 13003 with category 10700 falls to the generic branch.
			if(
(e.getCode() == 16005 && e.getCategory() == 10000) || 
(e.getCode() == 4030 && e.getCategory() == 10300) || 
(e.getCode() == 12001 && e.getCategory() == 10320) || 
(e.getCode() == 14021 && e.getCategory() == 10700) || 
(e.getCode() == 13003 && e.getCategory() == 10000) || 
(e.getCode() == 13003 && e.getCategory() == 10330))
			{
				throw new PDODuplicateKeyException("Duplicate key", e);
			}
			else
			{
				throw new PDOException("Unable to create object", e);
			}
		}
        catch (RuntimeException re) 
		{
            throw re;
        } 
		catch (Exception exc) 
		{
            throw new PDOException("Unable to create object", exc);
        } 
	}

	public BHRole
	create(BHRoleState state)
		throws PDOException
	{
		Object conn = null;
        try 
		{
            conn = ConnectionFactoryHolder.getConnection();
			return _create(state);	
        } 
		catch (RuntimeException re) 
		{
            throw re;
        } 
		catch (Exception exc) 
		{
            throw new PDOException("Unable to create object", exc);
        } 
		finally 
		{
           	ConnectionFactoryHolder.closeConnection(conn);
        }
	}

	/**
	 * Creates from a state object by reading its id and name getters; both are required.
	 */
	public BHRole
	_create(BHRoleState state)
		throws PDOException
	{
		verifyInit();
		if(state == null)
		{
			throw new PDOException("null values not allowed for create parameters");
        	}		
		try
		{
			ArrayList nodelist = new ArrayList();
			// The id is boxed in the state, so it is null-checked here and then unboxed with
			// intValue for the int attribute node.
			if(state.getId() == null)
			{
					throw new PDOException("null values not allowed for create parameters");
			}
			nodelist.add(new NativeAttrNode(BHRoleMDO.m_id, state.getId().intValue()));
			if(state.getName() == null)
			{
					throw new PDOException("null values not allowed for create parameters");
			}
			nodelist.add(new NativeAttrNode(BHRoleMDO.m_name, state.getName()));
			// The factory takes an array, so the node list is converted. The id-then-name order is
			// the same as in the raw-value overload.
			NativeAttrNode attrNodes[] = StateUtil.toNativeAttrNodeArray(nodelist);
			NativePObject pobj = NativePObjectFactory.getInstance().create(BHRoleMDO.m_bHRole, attrNodes);
			return new BHRoleImpl(pobj);
		}
		catch (ContainerException e)
		{
			// Same duplicate-key pair table as the raw-value overload; keep the two in step when
			// editing.
			if(
(e.getCode() == 16005 && e.getCategory() == 10000) || 
(e.getCode() == 4030 && e.getCategory() == 10300) || 
(e.getCode() == 12001 && e.getCategory() == 10320) || 
(e.getCode() == 14021 && e.getCategory() == 10700) || 
(e.getCode() == 13003 && e.getCategory() == 10000) || 
(e.getCode() == 13003 && e.getCategory() == 10330))
			{
				throw new PDODuplicateKeyException("Duplicate key", e);
			}
			else
			{
				throw new PDOException("Unable to create object", e);
			}
		}
        catch (RuntimeException re) 
		{
            throw re;
        } 
		catch (Exception exc) 
		{
            throw new PDOException("Unable to create object", exc);
        } 
	}
	
	public Collection
	create(Collection states)
		throws PDOException
	{
		Object conn = null;
        try 
		{
            conn = ConnectionFactoryHolder.getConnection();
			return _create(states);	
        } 
		catch (RuntimeException re) 
		{
            throw re;
        } 
		catch (Exception exc) 
		{
            throw new PDOException("Unable to create object", exc);
        } 
		finally 
		{
           	ConnectionFactoryHolder.closeConnection(conn);
        }
	}

	/**
	 * Creates one object per element, in iteration order, and returns them in a list of the same
	 * order. An empty collection gives an empty list.
	 */
	public Collection
	_create(Collection states)
		throws PDOException
	{
		verifyInit();
		if(states == null)
		{
			throw new PDOException("null values not allowed for create parameters");
        }		
		try
		{
			ArrayList results = new ArrayList(states.size());
			Object obj = null;
			Iterator iter = states.iterator();
			while(iter.hasNext())
			{
				obj = iter.next();
				if(obj instanceof BHRoleState)
				{
					// Elements are created one at a time, so if a later element fails, the earlier
					// ones have already gone through create, and nothing here undoes them.
					results.add(_create((BHRoleState)obj));
				}
				else
				{
					// A null element fails the instanceof test, and then obj.getClass() throws
					// NullPointerException, which the RuntimeException branch rethrows unchanged.
					throw new PDOException("Invalid state object: " + obj.getClass().getName());
				}
			}
			return results;
		}
        catch (RuntimeException re) 
		{
            throw re;
        } 
		catch (Exception exc) 
		{
            throw new PDOException("Unable to create objects", exc);
        } 
	}
	
	/**
	 * Removal goes through a primary-key lookup, so a missing key is reported by the lookup's own
	 * exception before pdo.remove runs.
	 */
	public void
	remove(Object key)
		throws PDOException
	{
		PDO pdo = findByPrimaryKeyObject(key);
		if(pdo != null)
		{
			pdo.remove();
		}
		else
		{
			throw new PDOObjectNotFoundException("Unable to find object for removal");
		}
	}

	/**
	 * Generic-key entry point. The key must be a BHRoleKey or the cast throws ClassCastException;
	 * the lookup uses findSource 0.
	 */
	public PDO
	findByPrimaryKeyObject(Object key)
		throws PDOException
		{
			return findByPrimaryKey((BHRoleKey)key);
		}

	public BHRole
	findByPrimaryKey(BHRoleKey key)
		throws PDOException
	{
		Object conn = null;
        try 
		{
            conn = ConnectionFactoryHolder.getConnection();
			return _findByPrimaryKeyWithSource(key, 0);	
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

	public BHRole
	findByPrimaryKeyWithSource(BHRoleKey key, int findSource)
		throws PDOException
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
	 * Looks up a single object by its id attribute alone, with the caller's findSource.
	 */
	public BHRole
	_findByPrimaryKeyWithSource(BHRoleKey key, int findSource)
		throws PDOException
	{
		verifyInit();
		if(key == null)
		{
			throw new PDOException("Null key parameter");
        	}		
		try
		{
			NativeAttrNode idNode = new NativeAttrNode(BHRoleMDO.m_id, key.getId());
			NativeAttrNode keyAttrs[] = new NativeAttrNode[]{
				idNode};
			NativePObject pobj = NativePObjectFactory.getInstance().queryKey(BHRoleMDO.m_bHRole, keyAttrs, findSource);
			// A null from queryKey becomes PDOObjectNotFoundException, so callers never receive
			// null from this method.
			if(pobj == null)
			{
				throw new PDOObjectNotFoundException("Object not found");
			}
			else
			{
				// The cast requires the converter to produce a BHRoleImpl for BHRole native
				// objects.
				return (BHRoleImpl)PDOConverter.getInstance().convertToPDO(pobj);
			}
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


	public Collection
	findByJoin(String pClassAliases, String pArcNames, String from, String where)
		throws PDOException
	{
		Object conn = null;
        try 
		{
            conn = ConnectionFactoryHolder.getConnection();
			return _findByJoin(pClassAliases, pArcNames, from, where);	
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
	 * The from and where clauses are required. The class aliases and arc names go to queryJoin
	 * without any null check.
	 */
	public Collection
	_findByJoin(String pClassAliases, String pArcNames, String from, String where)
		throws PDOException
	{
		verifyInit();
		if(where == null)
		{
			throw new PDOException("Null where clause parameter");
        }
		if(from == null)
		{
			throw new PDOException("Null from clause parameter");
        }		
		try
		{
			NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryJoin(BHRoleMDO.m_bHRole, pClassAliases, pArcNames, from, where);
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
	}
	public Collection
	findByStoredProcedureJoin(java.lang.String pClassAliases, java.lang.String pArcNames, java.lang.String spStatement)
		throws PDOException
	{
		Object conn = null;
        try 
		{
            conn = ConnectionFactoryHolder.getConnection();
			return _findByStoredProcedureJoin(pClassAliases, pArcNames, spStatement);	
        } 
		catch (RuntimeException re) 
		{
            throw re;
        } 
		catch (Exception exc) 
		{
            throw new PDOException("Unable to find by stored procedure join", exc);
        } 
		finally 
		{
           	ConnectionFactoryHolder.closeConnection(conn);
        }
	}

	/**
	 * Only the statement is required; the aliases and arc names pass through to queryJoinSP
	 * unchecked.
	 */
	public Collection
	_findByStoredProcedureJoin(java.lang.String pClassAliases, java.lang.String pArcNames, java.lang.String spStatement)
		throws PDOException
	{
		verifyInit();
		if(spStatement == null)
		{
			throw new PDOException("Null stored procedure parameter");
        }
		try
		{
			NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryJoinSP(BHRoleMDO.m_bHRole, pClassAliases, pArcNames, spStatement);
			return PDOConverter.getInstance().convertToPDOCollection(psEnum);
		}
        catch (RuntimeException re) 
		{
            throw re;
        } 
		catch (Exception exc) 
		{
            throw new PDOException("Unable to find by stored procedure join", exc);
        }
	}
	public Collection
	findByStoredProcedure(java.lang.String spStatement)
		throws PDOException
	{
		Object conn = null;
        try 
		{
            conn = ConnectionFactoryHolder.getConnection();
			return _findByStoredProcedure(spStatement);	
        } 
		catch (RuntimeException re) 
		{
            throw re;
        } 
		catch (Exception exc) 
		{
            throw new PDOException("Unable to find by stored procedure:" + spStatement, exc);
        } 
		finally 
		{
           	ConnectionFactoryHolder.closeConnection(conn);
        }
	}

	/**
	 * Runs a stored-procedure statement against the BHRole class. The statement text is included
	 * in the error message on failure.
	 */
	public Collection
	_findByStoredProcedure(java.lang.String spStatement)
		throws PDOException
	{
		verifyInit();
		if(spStatement == null)
		{
			throw new PDOException("Null stored procedure parameter");
        }
		try
		{
			NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySP(BHRoleMDO.m_bHRole, spStatement);
			return PDOConverter.getInstance().convertToPDOCollection(psEnum);
		}
        catch (RuntimeException re) 
		{
            throw re;
        } 
		catch (Exception exc) 
		{
            throw new PDOException("Unable to find by stored procedure:" + spStatement, exc);
        }
	}

	/**
	 * Maps the flag onto a findSource: true gives 1 and false gives 0, the same values the name
	 * finders use for cache and default lookups.
	 */
	public Collection
	findAllInstances(boolean cacheOnly)
		throws PDOException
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
            throw new PDOException("Unable to find all instances: ", exc);
        } 
		finally 
		{
           	ConnectionFactoryHolder.closeConnection(conn);
        }
	}
	public Collection
	findAllInstances(int findSource)
		throws PDOException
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
	 * Returns every BHRole instance from the chosen source, converted in one pass by PDOConverter.
	 */
	public Collection
	_findAllInstances(int findSource)
		throws PDOException
	{
		verifyInit();
		try
		{
			NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryAllInstances(BHRoleMDO.m_bHRole, findSource);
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
	 * Uses the default findSource of 0.
	 */
	public Collection
	findBySQLWhere(String whereClause)
		throws PDOException
	{
		return findBySQLWhere(whereClause, 0);
	}

	public Collection
	findBySQLWhere(String whereClause,int findSource)
		throws PDOException
	{ 
		Object conn = null;
        try 
		{
            conn = ConnectionFactoryHolder.getConnection();
			return _findBySQLWhere(whereClause,findSource);	
        } 
		catch (RuntimeException re) 
		{
            throw re;
        } 
		catch (Exception exc) 
		{
            throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
        } 
		finally 
		{
           	ConnectionFactoryHolder.closeConnection(conn);
        }
	}
	
	/**
	 * The where clause is required, and it is echoed into the failure message so a bad clause can
	 * be traced.
	 */
	public Collection
	_findBySQLWhere(String whereClause,int findSource)
		throws PDOException
	{
		verifyInit();
		if(whereClause == null)
		{
			throw new PDOException("Null where clause parameter");
		}
		try
		{
			NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySQLWhere(BHRoleMDO.m_bHRole, whereClause, findSource);
			return PDOConverter.getInstance().convertToPDOCollection(psEnum);
		}
		catch (RuntimeException re) 
		{
			throw re;
		} 
		catch (Exception exc) 
		{
			throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
		}
	}

	/**
	 * Uses the default findSource of 0.
	 */
	public Collection
	findBySQLWhereWithHints(String whereClause,String hints)
		throws PDOException
	{
		return findBySQLWhereWithHints(whereClause,hints, 0);
	}

	public Collection
	findBySQLWhereWithHints(String whereClause,String hints,int findSource)
		throws PDOException
	{ 
		Object conn = null;
        try
		{
            conn = ConnectionFactoryHolder.getConnection();
			return _findBySQLWhereWithHints(whereClause,hints,findSource);	
        } 
		catch (RuntimeException re) 
		{
            throw re;
        } 
		catch (Exception exc) 
		{
            throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
        } 
		finally 
		{
           	ConnectionFactoryHolder.closeConnection(conn);
        }
	}
	
	/**
	 * Only the where clause is checked; hints may be null and is passed through to the factory.
	 */
	public Collection
	_findBySQLWhereWithHints(String whereClause,String hints,int findSource)
		throws PDOException
	{
		verifyInit();
		if(whereClause == null)
		{
			throw new PDOException("Null where clause parameter");
		}
		try
		{
			NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySQLWhereWithHints(BHRoleMDO.m_bHRole, whereClause, hints, findSource);
			return PDOConverter.getInstance().convertToPDOCollection(psEnum);
		}
		catch (RuntimeException re) 
		{
			throw re;
		} 
		catch (Exception exc) 
		{
			throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
		}
	}

/**
 * Registration is silently skipped when no clearing algorithm has been set; the same applies to
 * unregister and onAccess below.
 */
public void 
registerForCacheClearing(BHRole obj) 
{
	if(m_clearingAlgorithm != null)
	{
		m_clearingAlgorithm.register(obj);
	}
}

public void
unregisterForCacheClearing(BHRole obj) 
{
	if(m_clearingAlgorithm != null)
	{
		m_clearingAlgorithm.unregister(obj);
	}
}

/**
 * This hook does not read m_onAccessEnabled; it forwards to the algorithm whenever one is set.
 */
public void 
onAccessForCacheClearing(BHRole obj) 
{
	if(m_clearingAlgorithm != null)
	{
		m_clearingAlgorithm.onAccess(obj);
	}
}

/**
 * Shared by all the cache-clearing hooks; it stays null until setCacheClearingAlgorithm is called.
 */
protected CacheClearingAlgorithm m_clearingAlgorithm = null;
/**
 * This class only stores the flag and returns it through getOnAccessEnabled.
 */
protected boolean m_onAccessEnabled = false;
/**
 * Calls the converter's getInstance when the class loads, so its instance is obtained before any
 * finder uses it.
 */
static
{
	PDOConverter.getInstance();
}
public void
setCacheClearingAlgorithm(CacheClearingAlgorithm clearingAlgorithm)
{
	m_clearingAlgorithm = clearingAlgorithm;
}
public void
setOnAccessEnabled(boolean val)
{
	m_onAccessEnabled = val;
}

public boolean
getOnAccessEnabled()
{
	return m_onAccessEnabled;
}
/**
 * Applies a batch of states under a single connection, which is held across all of the per-state
 * lookups.
 */
public void
setState(java.util.Collection states)
	throws PDOException
{
	Object conn = null;
	try
	{
		conn = ConnectionFactoryHolder.getConnection();
		_setState(states);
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
 * Updates existing objects only: each state's primary key is looked up with findSource 0, and the
 * state is then pushed into the found object.
 */
public void
_setState(java.util.Collection states)
	throws PDOException
{
	verifyInit();
	if(states == null)
	{
		throw new PDOException("Null states parameter");
	}
	try
	{
		if(states != null)
		{
			Iterator iter = states.iterator();
			while(iter.hasNext())
			{
				Object stateobj = iter.next();
				if(stateobj instanceof BHRoleState)
				{
					BHRoleState state = (BHRoleState)stateobj;
					// getPrimaryKey must return a BHRoleKey. A missing object throws
					// PDOObjectNotFoundException, which passes through unchanged, and states
					// already applied earlier in the loop stay applied.
					PDO pdo = (PDO)_findByPrimaryKeyWithSource((BHRoleKey)state.getPrimaryKey(), 0);
					pdo.setState(state);
				}
				else
				{
					throw new PDOException("Invalid state object: " + stateobj.getClass().getName());
				}
			}
		}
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
		throw new PDOException(exc);
	}
}
public Collection
findByName(java.lang.String minName, java.lang.String maxName)
	throws PDOException
{
	Object conn = null;
	try
	{
		conn = ConnectionFactoryHolder.getConnection();
		return _findByName(minName, maxName);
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
 * Default source 0.
 */
public Collection
_findByName(java.lang.String minName, java.lang.String maxName)
	throws PDOException
{
	return doNameQuery(minName, maxName, 0);
}
public Collection
findByName(java.lang.String minName, java.lang.String maxName, int findSource)
	throws PDOException
{
	Object conn = null;
	try
	{
		conn = ConnectionFactoryHolder.getConnection();
		return _findByName(minName, maxName, findSource);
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
public Collection
_findByName(java.lang.String minName, java.lang.String maxName, int findSource)
	throws PDOException
{
	// Passes the caller's findSource straight through to doNameQuery.
	return doNameQuery(minName, maxName, findSource);
}
public Collection
findCacheByName(java.lang.String minName, java.lang.String maxName)
	throws PDOException
{
	Object conn = null;
	try
	{
		conn = ConnectionFactoryHolder.getConnection();
		return _findCacheByName(minName, maxName);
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
 * Fixed findSource 1, the value findAllInstances uses for its cache-only case.
 */
public Collection
_findCacheByName(java.lang.String minName, java.lang.String maxName)
	throws PDOException
{
	return doNameQuery(minName, maxName, 1);
}
/**
 * Shared by all the name finders: it builds a single range node on the name attribute and queries
 * with the given source.
 */
private Collection
doNameQuery(java.lang.String minName, java.lang.String maxName, int findSource)
	throws PDOException
{
	verifyInit();
	// Rejected only when both bounds are null; one null bound is passed to NativeAttrRangeNode
	// as-is.
	if(minName == null && maxName == null)
	{
		throw new PDOException("Null min and max parameter for Name");
	}
	try
	{
		ArrayList aList = new ArrayList();
		NativeAttrRangeNode newNode = new NativeAttrRangeNode(BHRoleMDO.m_name, minName, maxName);
		aList.add(newNode);
		NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryAttributeRangeList(BHRoleMDO.m_bHRole, NativeAttrRangeNode.toArray(aList), findSource);
		return PDOConverter.getInstance().convertToPDOCollection(psEnum);
	}
	catch (ContainerException e) 
	{
		// Unlike the create paths, every container failure here is wrapped as a plain
		// PDOException, with no duplicate-key case.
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
 * Guard run at the start of most operations. It returns silently once BHRoleMDO is initialized;
 * otherwise every path throws IllegalStateException.
 */
private void
verifyInit()
	throws IllegalStateException
{
	if(!BHRoleMDO.m_initialized)
	{
		try
		{
			DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
			// state 1: the service manager itself is initialized
			if(ddcServiceMgr == null || ddcServiceMgr.getState() != 1)
			{
				// Chosen when the service manager is missing or not in state 1. Otherwise the
				// manager is up but this class cannot see the initialized metadata, so the second
				// message is used.
				throw new IllegalStateException("DataXtend has not been initialized or initialization has failed");
			}
			else
			{
				throw new IllegalStateException("DataXtend unable to access initialized metadata: check class loader configuration");
			}
		}
		catch (IllegalStateException ise)
		{
			// Rethrows the IllegalStateException from the branches above so the specific message
			// reaches the caller.
			throw ise;
		}
		catch (Exception e)
		{
			// Any other failure while reading the manager state is converted into an
			// IllegalStateException that carries the original message.
			throw new IllegalStateException("DataXtend unable to determine initialization state: " + e.getMessage());
		}
	}
}
}
