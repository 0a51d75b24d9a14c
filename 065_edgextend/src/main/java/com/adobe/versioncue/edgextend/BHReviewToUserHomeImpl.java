/*
 * Creates, finds, updates and removes persisted links between a review and a user through a native
 * object factory, and wraps each native object it gets back in a typed link object. Each public
 * method without a leading underscore opens a connection from the connection holder, hands off to
 * its underscore counterpart and closes the connection in a finally block, so a connection is
 * released even when the work fails. The underscore methods open no connection themselves, which
 * is why the batch create and the state update call other underscore methods in their loops.
 * Runtime exceptions pass through unchanged, while checked failures are wrapped in a PDOException
 * with a message naming the operation. The cache-clearing hooks forward to an optional algorithm
 * that is set from outside.
 */
package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;

import java.util.Collection;

/**
 * Home implementation for review-to-user links. Most operations exist as a public wrapper plus an
 * underscore worker, and callers that already hold a connection can use the worker directly.
 */
public class BHReviewToUserHomeImpl extends BHReviewToUserHome 
{
    /**
     * Creates a link from a review and a user. The connection is held only for the duration of the
     * call and is never passed to the worker, which reaches the factory on its own.
     */
    public BHReviewToUser create(com.adobe.versioncue.edgextend.BHReview pREVIEW, com.adobe.versioncue.edgextend.BHUser pUSER) throws com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try
        {
            conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
            return _create(  pREVIEW, pUSER);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new com.melmera.ddc.pdo.PDOException("Unable to create object", exc);
        }
        finally
        {
            // Runs on success and on failure alike. If getConnection itself threw, conn is still
            // null when it is passed here.
            com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Builds the link purely from its two arcs, so nothing else about the link is set at creation
     * time.
     */
    public BHReviewToUser _create(com.adobe.versioncue.edgextend.BHReview pREVIEW, com.adobe.versioncue.edgextend.BHUser pUSER) throws com.melmera.ddc.pdo.PDOException
    {
        try
        {
            // The link has no attribute values of its own at creation, so an empty array is passed
            // rather than null.
            com.melmera.container.internal.NativeAttrNode[] attrNodes = new com.melmera.container.internal.NativeAttrNode[0];
            com.melmera.container.internal.NativeArcNode[] arcNodes = null;
            
            // Each argument is checked before it is cast. A non-PDOImpl argument fails the cast
            // with a ClassCastException, which the RuntimeException clause below rethrows
            // unwrapped.
            if (pREVIEW == null)
            {
                throw new com.melmera.ddc.pdo.PDOException("null values not allowed for create parameters");
            }
            com.melmera.container.internal.NativeArcNode arc0 = new com.melmera.container.internal.NativeArcNode(com.adobe.versioncue.edgextend.internal.BHReviewToUserMDO.m_review, ((com.melmera.ddc.pdo.PDOImpl)pREVIEW).getPObject());

            if (pUSER == null)
            {
                throw new com.melmera.ddc.pdo.PDOException("null values not allowed for create parameters");
            }
            com.melmera.container.internal.NativeArcNode arc1 = new com.melmera.container.internal.NativeArcNode(com.adobe.versioncue.edgextend.internal.BHReviewToUserMDO.m_user, ((com.melmera.ddc.pdo.PDOImpl)pUSER).getPObject());
            // The arc order is review first and user second. The state-based overload uses the
            // same order.
            arcNodes = new com.melmera.container.internal.NativeArcNode[2];
            arcNodes[0] = arc0;
            arcNodes[1] = arc1;

            // The factory creates the native object for the link class using the two arcs. A
            // conflict is reported as a ContainerException, which is handled below.
            com.melmera.container.internal.NativePObject pobj = com.melmera.container.internal.NativePObjectFactory.getInstance().create(com.adobe.versioncue.edgextend.internal.BHReviewToUserMDO.m_bHReviewToUser, attrNodes, arcNodes);
            return new BHReviewToUserImpl(pobj);
        }
        catch (com.melmera.container.ContainerException e)
        {
            // code/category pairs that the container reports for a duplicate key
            if ((e.getCode() == 16005
             && e.getCategory() == 10000)
             || (e.getCode() == 4030
             && e.getCategory() == 10300)
             || (e.getCode() == 12001
             && e.getCategory() == 10320)
             || (e.getCode() == 14021
             && e.getCategory() == 10700)
             || (e.getCode() == 13003
             && e.getCategory() == 10000)
             || (e.getCode() == 13003
             && e.getCategory() == 10330))
            {
                // For example, code 4030 with category 10300 lands here, but code 4030 with
                // category 10000 matches no pair and falls to the generic "Unable to create
                // object" branch.
                throw new com.melmera.ddc.pdo.PDODuplicateKeyException("Duplicate key", e);
            }
            else
                throw new com.melmera.ddc.pdo.PDOException("Unable to create object", e);
        }
        catch (RuntimeException re)
        {
            // Kept ahead of the generic Exception clause so that unchecked failures such as a bad
            // cast reach the caller as they are.
            throw re;
        }
        catch (Exception exc)
        {
            throw new com.melmera.ddc.pdo.PDOException("Unable to create object", exc);
        }
    }

    /**
     * Same connection handling as the two-argument create, but the review and user are taken from
     * a state object.
     */
    public BHReviewToUser create(com.adobe.versioncue.edgextend.BHReviewToUserState state) throws com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try
        {
            conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
            return _create(state);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new com.melmera.ddc.pdo.PDOException("Unable to create object", exc);
        }
        finally
        {
            com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Fails fast through verifyInit if the metadata is not initialized. A null state is rejected
     * before the try block.
     */
    public BHReviewToUser _create(com.adobe.versioncue.edgextend.BHReviewToUserState state) throws com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        if (state == null)
        {
            throw new com.melmera.ddc.pdo.PDOException("null values not allowed for create parameters");
        }
        try
        {
            // The list is never filled, so no attribute values from the state reach the factory;
            // only the review and user arcs do.
            java.util.ArrayList nodelist = new java.util.ArrayList();
            com.melmera.container.internal.NativeAttrNode[] attrNodes = com.melmera.ddc.state.StateUtil.toNativeAttrNodeArray(nodelist);
            com.melmera.container.internal.NativeArcNode[] arcNodes = null;
            // A state that has no review or no user cannot form a link, so each is checked before
            // its arc is built.
            if (state.getReview() == null)
            {
                throw new com.melmera.ddc.pdo.PDOException("null values not allowed for create parameters");
            }
            com.melmera.container.internal.NativeArcNode arc0 = new com.melmera.container.internal.NativeArcNode(com.adobe.versioncue.edgextend.internal.BHReviewToUserMDO.m_review, ((com.melmera.ddc.pdo.PDOImpl)state.getReview()).getPObject());

            if (state.getUser() == null)
            {
                throw new com.melmera.ddc.pdo.PDOException("null values not allowed for create parameters");
            }
            com.melmera.container.internal.NativeArcNode arc1 = new com.melmera.container.internal.NativeArcNode(com.adobe.versioncue.edgextend.internal.BHReviewToUserMDO.m_user, ((com.melmera.ddc.pdo.PDOImpl)state.getUser()).getPObject());
            arcNodes = new com.melmera.container.internal.NativeArcNode[2];
            arcNodes[0] = arc0;
            arcNodes[1] = arc1;

            // Same factory call as the two-argument form, so both overloads produce identical
            // native objects for the same review and user.
            com.melmera.container.internal.NativePObject pobj = com.melmera.container.internal.NativePObjectFactory.getInstance().create(com.adobe.versioncue.edgextend.internal.BHReviewToUserMDO.m_bHReviewToUser, attrNodes, arcNodes);
            return new BHReviewToUserImpl(pobj);
        }
        catch (com.melmera.container.ContainerException e)
        {
            // code/category pairs that the container reports for a duplicate key
            if ((e.getCode() == 16005
             && e.getCategory() == 10000)
             || (e.getCode() == 4030
             && e.getCategory() == 10300)
             || (e.getCode() == 12001
             && e.getCategory() == 10320)
             || (e.getCode() == 14021
             && e.getCategory() == 10700)
             || (e.getCode() == 13003
             && e.getCategory() == 10000)
             || (e.getCode() == 13003
             && e.getCategory() == 10330))
            {
                // Duplicate detection matches the two-argument create pair for pair, so both
                // overloads report a conflict the same way.
                throw new com.melmera.ddc.pdo.PDODuplicateKeyException("Duplicate key", e);
            }
            else
                throw new com.melmera.ddc.pdo.PDOException("Unable to create object", e);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new com.melmera.ddc.pdo.PDOException("Unable to create object", exc);
        }
    }

    /**
     * A single connection is held across the whole batch rather than one per element, because the
     * loop calls the underscore worker.
     */
    public java.util.Collection create(java.util.Collection states) throws com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try
        {
            conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
            return _create(states);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new com.melmera.ddc.pdo.PDOException("Unable to create object", exc);
        }
        finally
        {
            com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Creates one link per element in iteration order and returns them in that same order. An
     * empty collection yields an empty list.
     */
    public java.util.Collection _create(java.util.Collection states) throws com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        if (states == null)
        {
            throw new com.melmera.ddc.pdo.PDOException("null values not allowed for create parameters");
        }
        try
        {
            // The list is presized to the input size, since every successful element adds exactly
            // one result.
            java.util.ArrayList results = new java.util.ArrayList(states.size());
            Object obj = null;
            for(java.util.Iterator iter = states.iterator(); iter.hasNext(); )
            {
                obj = iter.next();
                // If the input is a valid state, a String and a valid state, the first link is
                // created and the loop stops at the String. Its class name goes into the message,
                // the third element is never attempted, and the first link is not undone here. A
                // null element fails the instanceof test, and obj.getClass() then throws a
                // NullPointerException.
                if (obj instanceof com.adobe.versioncue.edgextend.BHReviewToUserState)
                {
                    results.add(_create((com.adobe.versioncue.edgextend.BHReviewToUserState)obj));
                }
                else
                {
                    throw new com.melmera.ddc.pdo.PDOException("Invalid state object: " + obj.getClass().getName());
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
            throw new com.melmera.ddc.pdo.PDOException("Unable to create objects", exc);
        }
    }

    /**
     * Removes the link found for the key. A key of any type other than BHReviewToUserKey fails the
     * cast in findByPrimaryKeyObject.
     */
    public void remove(Object key) throws com.melmera.ddc.pdo.PDOException
    {
        com.melmera.ddc.pdo.PDO pdo = findByPrimaryKeyObject(key);

        // The lookup already throws when no native object matches the key, so this else branch
        // runs only if the converter returns null.
        if ( pdo != null )
        {
            pdo.remove();
        }
        else
        {
            throw new com.melmera.ddc.pdo.PDOObjectNotFoundException("Unable to find object for removal");
        }
    }

    /**
     * Untyped entry point for removal. A null key passes the cast and is then rejected with "Null
     * key parameter".
     */
    public com.melmera.ddc.pdo.PDO findByPrimaryKeyObject(Object key) throws com.melmera.ddc.pdo.PDOException
    {
        return findByPrimaryKey((com.adobe.versioncue.edgextend.BHReviewToUserKey)key);
    }

    /**
     * Uses find source 0, so it behaves the same as findByPrimaryKeyWithSource(key, 0).
     */
    public BHReviewToUser findByPrimaryKey(BHReviewToUserKey key) throws com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try
        {
            conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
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
            throw new com.melmera.ddc.pdo.PDOException("Unable to find object", exc);
        }
        finally
        {
            com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Same as findByPrimaryKey, but the caller chooses the find source, which is passed unchanged
     * to the factory.
     */
    public BHReviewToUser findByPrimaryKeyWithSource(BHReviewToUserKey key, int findSource) throws com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try
        {
            conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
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
            throw new com.melmera.ddc.pdo.PDOException("Unable to find object", exc);
        }
        finally
        {
            com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Looks up the link by its composite key. The factory query returns a single native object or
     * null, and null is turned into an exception rather than returned.
     */
    public BHReviewToUser _findByPrimaryKeyWithSource(BHReviewToUserKey key, int findSource) throws com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        if (key == null)
        {
            throw new com.melmera.ddc.pdo.PDOException("Null key parameter");
        }
        try
        {
            // The two key attributes are the review id and the user id, in that order, and
            // together they identify one link.
            com.melmera.container.internal.NativeAttrNode attr0 = new com.melmera.container.internal.NativeAttrNode(com.adobe.versioncue.edgextend.internal.BHReviewToUserMDO.m_reviewId, key.getReviewId());
            com.melmera.container.internal.NativeAttrNode attr1 = new com.melmera.container.internal.NativeAttrNode(com.adobe.versioncue.edgextend.internal.BHReviewToUserMDO.m_userId, key.getUserId());

        com.melmera.container.internal.NativeAttrNode[] keyAttrs = new com.melmera.container.internal.NativeAttrNode[2];
        keyAttrs[0] = attr0;
        keyAttrs[1] = attr1;

            com.melmera.container.internal.NativePObject pobj = com.melmera.container.internal.NativePObjectFactory.getInstance().queryKey(com.adobe.versioncue.edgextend.internal.BHReviewToUserMDO.m_bHReviewToUser, keyAttrs, findSource);
            if (pobj != null)
            {
                // The converter's result is cast to BHReviewToUserImpl, so it must produce that
                // class for this link type.
                return (BHReviewToUserImpl) com.adobe.versioncue.edgextend.internal.PDOConverter.getInstance().convertToPDO(pobj);
            }
            else
            {
                throw new com.melmera.ddc.pdo.PDOObjectNotFoundException("Object not found");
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
            throw new com.melmera.ddc.pdo.PDOException("Unable to find object", exc);
        }
    }


    /**
     * Runs a join query and returns every matching link as a collection. The connection is held
     * while the worker builds that collection.
     */
    public java.util.Collection findByJoin(String pClassAliases, String pArcNames, String from, String where) throws com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try
        {
            conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
            return _findByJoin(pClassAliases, pArcNames, from, where);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new com.melmera.ddc.pdo.PDOException("Unable to find by join", exc);
        }
        finally
        {
            com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Only the from and where clauses are required. The class aliases and arc names are passed to
     * the factory unchecked, even when null.
     */
    public java.util.Collection _findByJoin(String pClassAliases, String pArcNames, String from, String where) throws com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        if (where == null)
        {
            throw new com.melmera.ddc.pdo.PDOException("Null where clause parameter");
        }
        if (from == null)
        {
            throw new com.melmera.ddc.pdo.PDOException("Null from clause parameter");
        }
        try
        {
            com.melmera.container.internal.NativeEnumeration psEnum;
            psEnum = com.melmera.container.internal.NativePObjectFactory.getInstance().queryJoin(com.adobe.versioncue.edgextend.internal.BHReviewToUserMDO.m_bHReviewToUser, pClassAliases, pArcNames, from, where);
            // The converter turns the native enumeration into a collection of link objects. The
            // same conversion is used by every collection-returning query in this class.
            return com.adobe.versioncue.edgextend.internal.PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new com.melmera.ddc.pdo.PDOException("Unable to find by join", exc);
        }
    }

    /**
     * Stored-procedure variant of the join query, with the same connection handling.
     */
    public java.util.Collection findByStoredProcedureJoin(String pClassAliases, String pArcNames, String spStatement) throws com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try
        {
            conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
            return _findByStoredProcedureJoin(pClassAliases, pArcNames, spStatement);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new com.melmera.ddc.pdo.PDOException("Unable to find by stored procedure join", exc);
        }
        finally
        {
            com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Only the statement is checked for null. The aliases and arc names go to queryJoinSP as
     * given.
     */
    public java.util.Collection _findByStoredProcedureJoin(String pClassAliases, String pArcNames, String spStatement) throws com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        if (spStatement == null)
        {
            throw new com.melmera.ddc.pdo.PDOException("Null stored procedure parameter");
        }
        try
        {
            com.melmera.container.internal.NativeEnumeration psEnum;
            psEnum = com.melmera.container.internal.NativePObjectFactory.getInstance().queryJoinSP(com.adobe.versioncue.edgextend.internal.BHReviewToUserMDO.m_bHReviewToUser, pClassAliases, pArcNames, spStatement);
            return com.adobe.versioncue.edgextend.internal.PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new com.melmera.ddc.pdo.PDOException("Unable to find by stored procedure join", exc);
        }
    }

    /**
     * Runs a stored procedure that returns links. The statement text is included in any wrapped
     * error message.
     */
    public java.util.Collection findByStoredProcedure(String spStatement) throws com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try
        {
            conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
            return _findByStoredProcedure(spStatement);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new com.melmera.ddc.pdo.PDOException("Unable to find by stored procedure:" + spStatement, exc);
        }
        finally
        {
            com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * The statement is passed to querySP as given, with only a null check beforehand.
     */
    public java.util.Collection _findByStoredProcedure(String spStatement) throws com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        if (spStatement == null)
        {
            throw new com.melmera.ddc.pdo.PDOException("Null stored procedure parameter");
        }
        try
        {
            com.melmera.container.internal.NativeEnumeration psEnum;
            psEnum = com.melmera.container.internal.NativePObjectFactory.getInstance().querySP(com.adobe.versioncue.edgextend.internal.BHReviewToUserMDO.m_bHReviewToUser, spStatement);
            return com.adobe.versioncue.edgextend.internal.PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new com.melmera.ddc.pdo.PDOException("Unable to find by stored procedure:" + spStatement, exc);
        }
    }

    /**
     * Maps the flag to a find source: true becomes 1 and false becomes 0. Both overloads then
     * share the same worker.
     */
    public java.util.Collection findAllInstances(boolean cacheOnly) throws com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try
        {
            conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
            return _findAllInstances(cacheOnly ? 1 : 0);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new com.melmera.ddc.pdo.PDOException("Unable to find all instances: ", exc);
        }
        finally
        {
            com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Takes the find source directly, for callers that need a value other than the 0 or 1 the
     * boolean overload produces.
     */
    public java.util.Collection findAllInstances(int findSource) throws com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try
        {
            conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
            return _findAllInstances(findSource);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new com.melmera.ddc.pdo.PDOException("Unable to find all instances: ", exc);
        }
        finally
        {
            com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Fetches every instance of the link class from the given find source and converts the result
     * into a collection.
     */
    public java.util.Collection _findAllInstances(int findSource) throws com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        try
        {
            com.melmera.container.internal.NativeEnumeration psEnum;
            psEnum = com.melmera.container.internal.NativePObjectFactory.getInstance().queryAllInstances(com.adobe.versioncue.edgextend.internal.BHReviewToUserMDO.m_bHReviewToUser, findSource);
            return com.adobe.versioncue.edgextend.internal.PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new com.melmera.ddc.pdo.PDOException("Unable to find all instances: ", exc);
        }
    }


    /**
     * Defaults the find source to 0, as findByPrimaryKey does.
     */
    public java.util.Collection findBySQLWhere(String whereClause) throws com.melmera.ddc.pdo.PDOException
    {
        return findBySQLWhere(whereClause, 0);
    }

    /**
     * The where clause is appended to the message of any wrapped failure, which helps trace a bad
     * query.
     */
    public java.util.Collection findBySQLWhere(String whereClause, int findSource) throws com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try
        {
            conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
            return _findBySQLWhere(whereClause, findSource);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new com.melmera.ddc.pdo.PDOException("Unable to find by SQL where: " + whereClause, exc);
        }
        finally
        {
            com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Only a null clause is rejected. An empty clause is passed to querySQLWhere unchanged.
     */
    public java.util.Collection _findBySQLWhere(String whereClause, int findSource) throws com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        if (whereClause == null)
        {
            throw new com.melmera.ddc.pdo.PDOException("Null where clause parameter");
        }
        try
        {
            com.melmera.container.internal.NativeEnumeration psEnum;
            psEnum = com.melmera.container.internal.NativePObjectFactory.getInstance().querySQLWhere(com.adobe.versioncue.edgextend.internal.BHReviewToUserMDO.m_bHReviewToUser, whereClause, findSource);
            return com.adobe.versioncue.edgextend.internal.PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new com.melmera.ddc.pdo.PDOException("Unable to find by SQL where: " + whereClause, exc);
        }
    }

    /**
     * Defaults the find source to 0, like findBySQLWhere(String).
     */
    public java.util.Collection findBySQLWhereWithHints(String whereClause, String hints) throws com.melmera.ddc.pdo.PDOException
    {
        return findBySQLWhereWithHints(whereClause, hints, 0);
    }

    public java.util.Collection findBySQLWhereWithHints(String whereClause, String hints, int findSource) throws com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try
        {
            conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
            return _findBySQLWhereWithHints(whereClause, hints, findSource);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new com.melmera.ddc.pdo.PDOException("Unable to find by SQL where: " + whereClause, exc);
        }
        finally
        {
            com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * The hints string is not checked for null and goes to the factory as given. Only the where
     * clause is required.
     */
    public java.util.Collection _findBySQLWhereWithHints(String whereClause, String hints, int findSource) throws com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        if (whereClause == null)
        {
            throw new com.melmera.ddc.pdo.PDOException("Null where clause parameter");
        }
        try
        {
            com.melmera.container.internal.NativeEnumeration psEnum;
            psEnum = com.melmera.container.internal.NativePObjectFactory.getInstance().querySQLWhereWithHints(com.adobe.versioncue.edgextend.internal.BHReviewToUserMDO.m_bHReviewToUser, whereClause, hints, findSource);
            return com.adobe.versioncue.edgextend.internal.PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new com.melmera.ddc.pdo.PDOException("Unable to find by SQL where: " + whereClause, exc);
        }
    }

    /**
     * The three cache-clearing hooks do nothing until an algorithm has been set, so they are
     * harmless to call beforehand.
     */
    public void registerForCacheClearing(BHReviewToUser obj)
    {
        if (m_clearingAlgorithm != null)
        {
            m_clearingAlgorithm.register(obj);
        }
    }

    public void unregisterForCacheClearing(BHReviewToUser obj)
    {
        if (m_clearingAlgorithm != null)
        {
            m_clearingAlgorithm.unregister(obj);
        }
    }

    /**
     * Forwards each access without consulting m_onAccessEnabled. Any gating on that flag has to
     * happen in the caller.
     */
    public void onAccessForCacheClearing(BHReviewToUser obj)
    {
        if (m_clearingAlgorithm != null)
            m_clearingAlgorithm.onAccess(obj);
    }

    /**
     * Starts as null. It is replaced only through setCacheClearingAlgorithm and read by the three
     * hooks above, each of which checks it for null.
     */
    protected com.melmera.ddc.CacheClearingAlgorithm m_clearingAlgorithm = null;
    /**
     * Only stored by its setter and returned by its getter in this class. Nothing here branches on
     * it.
     */
    protected boolean m_onAccessEnabled = false;
    /**
     * Calls the converter's getInstance once, when this class is initialized, ahead of any find
     * that converts native objects. The result is discarded.
     */
    static
    {
        com.adobe.versioncue.edgextend.internal.PDOConverter.getInstance();
    }
    public void setCacheClearingAlgorithm(com.melmera.ddc.CacheClearingAlgorithm clearingAlgorithm)
    {
        m_clearingAlgorithm = clearingAlgorithm;
    }

    public void setOnAccessEnabled(boolean val)
    {
        m_onAccessEnabled = val;
    }

    public boolean getOnAccessEnabled()
    {
        return m_onAccessEnabled;
    }

    /**
     * Applies a batch of state objects to existing links under one connection.
     */
    public void setState(Collection states) throws PDOException
    {
        Object conn = null;
        try
        {
            conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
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
            com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * For each state, finds the existing link by that state's primary key, using find source 0,
     * and pushes the state onto it.
     */
    public void _setState(Collection states) throws PDOException
    {
        verifyInit();
        if (states == null)
        {
            throw new PDOException("Null states parameter");
        }
        try
        {
            if(states != null)
            {
                BHReviewToUserState state;
                PDO pdo;
                java.util.Iterator iter = states.iterator();
                while ( iter.hasNext() )
                {
                    Object stateobj = iter.next();
                    if ( stateobj instanceof BHReviewToUserState )
                        state = (BHReviewToUserState) stateobj;
                    else
                    {
                        // A non-state element stops the loop, and states before it have already
                        // been applied. A null element fails on getClass().
                        throw new PDOException("Invalid state object: " + stateobj.getClass().getName());
                    }
                    // The state's key must be a BHReviewToUserKey. A key that matches no link
                    // throws a not-found exception, which stops the batch at that element.
                    pdo = _findByPrimaryKeyWithSource((BHReviewToUserKey) state.getPrimaryKey(), 0);
                    pdo.setState(state);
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

    /**
     * Does nothing when the metadata flag is set. Otherwise it always throws, choosing the message
     * by whether the service manager exists and reports state 1.
     */
    private void verifyInit() throws java.lang.IllegalStateException
    {
        if (!com.adobe.versioncue.edgextend.internal.BHReviewToUserMDO.m_initialized)
        {
            try
            {
                com.melmera.ddc.bootstrap.DDCServiceMgr ddcServiceMgr =
                    com.melmera.ddc.bootstrap.DDCServiceMgr.getInstance();
                if ((ddcServiceMgr == null) ||
                   (ddcServiceMgr.getState() != 1))
                    throw new java.lang.IllegalStateException("DataXtend has not been initialized or initialization has failed");

                // Reached when the service manager exists and reports state 1, but the metadata
                // flag is still false.
                throw new java.lang.IllegalStateException("DataXtend unable to access initialized metadata: check class loader configuration");
            }
            catch (IllegalStateException ise)
            {
                throw ise;
            }
            catch (Exception e)
            {
                // Any other failure while reading the manager's state is turned into an
                // IllegalStateException carrying the original message.
                throw new java.lang.IllegalStateException("DataXtend unable to determine initialization state: " + e.getMessage());
            }
        }
    }
}
