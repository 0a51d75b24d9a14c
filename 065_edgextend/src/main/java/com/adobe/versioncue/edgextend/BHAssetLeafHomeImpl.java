/*
 * Creates, finds and bulk-updates asset-leaf objects by turning arguments into native attribute
 * nodes and passing them to the native object factory. Exact-value nodes are used for create and
 * key lookup, and min/max range nodes for the parent-id, name and project-id finders. Single
 * results are wrapped as BHAssetLeafImpl, and result enumerations are converted to PDO collections
 * through PDOConverter. Most public methods open a connection through ConnectionFactoryHolder,
 * delegate to an underscore-prefixed twin that does the work, and close the connection in finally.
 * In every method, runtime exceptions pass through unchanged and other failures become
 * PDOExceptions. The cache-clearing hooks forward to an optional algorithm that is stored in a
 * field after construction.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHAssetLeafMDO;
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
 * Class that provides services, without providing a specific data source, that will be used
 * to create, find and remove instances of the class mapped to the PDO interface
 * {@link com.adobe.versioncue.edgextend.BHAssetLeaf}.
 *
 * @see BHAssetLeaf
 */
@SuppressWarnings({"deprecation", "serial", "unchecked", "rawtypes"})
public class BHAssetLeafHomeImpl extends BHAssetLeafHome
{
    //
    // implementation of BHAssetLeafHome methods
    //

    public BHAssetLeaf create(int id, String unionType, int type, String name, short deleted, short hasAcl) throws PDOException
    {
        // Declared outside the try so the finally block can always hand it to closeConnection; it
        // is still null there if getConnection itself threw.
        Object conn = null;

        try
        {
            // The handle is never passed to _create; it is kept only so finally can close it once
            // creation returns or fails.
            conn = ConnectionFactoryHolder.getConnection();
            return _create(id, unionType, type, name, deleted, hasAcl);
        }
        catch (RuntimeException re)
        {
            // This catch must stay ahead of the Exception catch below, because RuntimeException is
            // a subclass of Exception and would otherwise be rewrapped.
            throw re;
        }
        catch (Exception exc)
        {
            // Every other exception from _create or getConnection becomes a PDOException that
            // keeps the original as its cause.
            throw new PDOException("Unable to create object", exc);
        }
        finally
        {
            // Runs on success and on every exception path, so the connection is released even when
            // creation fails.
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    // Builds one node per attribute in a fixed order (id, unionType, type, name, deleted, hasAcl),
    // asks the native factory to create a BHAssetLeaf object from them, and wraps the result in a
    // BHAssetLeafImpl.
    public BHAssetLeaf _create(int id, String unionType, int type, String name, short deleted, short hasAcl) throws PDOException
    {
        try
        {
            // initialize attributes
            NativeAttrNode idNode = new NativeAttrNode(BHAssetLeafMDO.m_id,id);

            // unionType and name are the only reference-typed arguments, so they are the only ones
            // that can be null; the int and short arguments always carry a value.
            NativeAttrNode unionTypeNode = null;
            if (unionType == null)
            {
                // Rejects a null unionType before the factory is reached, so no native object is
                // created for incomplete input.
                throw new PDOException("null values not allowed for create parameters");
            }
            unionTypeNode = new NativeAttrNode(BHAssetLeafMDO.m_unionType,unionType);
            // type, deleted and hasAcl are primitives and need no null check before their nodes
            // are built.
            NativeAttrNode typeNode = new NativeAttrNode(BHAssetLeafMDO.m_type,type);
            NativeAttrNode nameNode = null;
            if (name == null)
            {
                // A null name is rejected the same way as a null unionType, with the same message,
                // so the text alone does not say which argument was missing.
                throw new PDOException("null values not allowed for create parameters");
            }
            nameNode = new NativeAttrNode(BHAssetLeafMDO.m_name,name);
            // deleted and hasAcl are stored as shorts, matching the short values the state-based
            // create extracts with shortValue.
            NativeAttrNode deletedNode = new NativeAttrNode(BHAssetLeafMDO.m_deleted,deleted);
            NativeAttrNode hasAclNode = new NativeAttrNode(BHAssetLeafMDO.m_hasAcl,hasAcl);


            // populate an attribute array
            NativeAttrNode[] attrNodes = new NativeAttrNode[6];
            // Slot order here matches the order in which the state-based _create adds nodes to its
            // list, so both create paths give the factory the same attribute sequence.
            attrNodes[0] = idNode;
            attrNodes[1] = unionTypeNode;
            attrNodes[2] = typeNode;
            attrNodes[3] = nameNode;
            attrNodes[4] = deletedNode;
            // All six slots are filled; if the array length and these assignments got out of step,
            // an unfilled slot would stay null.
            attrNodes[5] = hasAclNode;


            // create the underlying native pobject
            NativePObject pobj = NativePObjectFactory.getInstance().create(BHAssetLeafMDO.m_bHAssetLeaf, attrNodes);
            // construct the PDO wrapper
            return new BHAssetLeafImpl(pobj);
        }
        catch (ContainerException e)
        {
            // Six specific (code, category) pairs from the container are reported as
            // PDODuplicateKeyException so callers can tell a key clash from other failures; any
            // other ContainerException becomes a plain PDOException. The pair must match exactly:
            // code 13003 counts only with category 10000 or 10330, so code 13003 with category
            // 10300 falls to the generic branch. The state-based _create repeats this table, so
            // the two must be edited together.
            if ( (e.getCode() == 16005 && e.getCategory() == 10000) ||
                 (e.getCode() == 4030 && e.getCategory() == 10300) ||
                 (e.getCode() == 12001 && e.getCategory() == 10320) ||
                 (e.getCode() == 14021 && e.getCategory() == 10700) ||
                 (e.getCode() == 13003 && e.getCategory() == 10000) ||
                 (e.getCode() == 13003 && e.getCategory() == 10330)
            )
                throw new PDODuplicateKeyException("Duplicate key", e);
            else
                throw new PDOException("Unable to create object", e);
        }
        catch (RuntimeException re)
        {
            // Unchecked exceptions from node construction or the factory pass through without
            // being wrapped.
            throw re;
        }
        catch (Exception exc)
        {
            // Any remaining checked exception gets the same message as the non-duplicate container
            // failure, with the original kept as the cause.
            throw new PDOException("Unable to create object", exc);
        }
    }

    // Connection-managing wrapper for the state-based _create; it uses the same catch order and
    // cleanup as the positional create.
    public BHAssetLeaf create(BHAssetLeafState state) throws PDOException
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

    // Requires the six fields that the positional create takes, creates the object from them, and
    // then applies creationDate, modificationDate and acl in a second step, only when at least one
    // of them is present.
    public BHAssetLeaf _create(BHAssetLeafState state) throws PDOException
    {
        // Throws IllegalStateException before any work if the metadata is not initialized; because
        // the exception is unchecked, every caller in this class lets it through unchanged.
        verifyInit();
        // A null state is rejected outside the try, so this PDOException reaches the caller
        // directly and is not rewrapped.
        if (state == null)
        {
            throw new PDOException("null values not allowed for create parameters");
        }

        try
        {
            // populate an attribute array
            ArrayList nodelist = new ArrayList();

            // Each required getter returns a wrapper object, so a missing value shows up as null;
            // the first missing field stops the method before the factory is called, and nothing
            // is created.
            if (state.getId() == null)
            {
                throw new PDOException("null values not allowed for create parameters");
            }

            // The intValue unboxing here is safe only because the null check above has already
            // run.
            nodelist.add(new NativeAttrNode(BHAssetLeafMDO.m_id,state.getId().intValue()));

            if (state.getUnionType() == null)
            {
                throw new PDOException("null values not allowed for create parameters");
            }

            // unionType is a String and is passed through as it is, without any conversion.
            nodelist.add(new NativeAttrNode(BHAssetLeafMDO.m_unionType,state.getUnionType()));

            if (state.getType() == null)
            {
                throw new PDOException("null values not allowed for create parameters");
            }

            // type is unboxed to int in the same way as id, after its own null check.
            nodelist.add(new NativeAttrNode(BHAssetLeafMDO.m_type,state.getType().intValue()));

            if (state.getName() == null)
            {
                throw new PDOException("null values not allowed for create parameters");
            }

            // name is the second String attribute and, like unionType, is checked for null before
            // it is added.
            nodelist.add(new NativeAttrNode(BHAssetLeafMDO.m_name,state.getName()));

            if (state.getDeleted() == null)
            {
                throw new PDOException("null values not allowed for create parameters");
            }

            // deleted is unboxed to a short so the node has the same type as in the positional
            // create.
            nodelist.add(new NativeAttrNode(BHAssetLeafMDO.m_deleted,state.getDeleted().shortValue()));

            if (state.getHasAcl() == null)
            {
                throw new PDOException("null values not allowed for create parameters");
            }

            // hasAcl is the last required field; once it is added, the list holds exactly six
            // nodes.
            nodelist.add(new NativeAttrNode(BHAssetLeafMDO.m_hasAcl,state.getHasAcl().shortValue()));


            // Converts the list to the array form that the factory's create call takes.
            NativeAttrNode[] attrNodes = StateUtil.toNativeAttrNodeArray(nodelist);

            // create the underlying native pobject
            NativePObject pobj = NativePObjectFactory.getInstance().create(BHAssetLeafMDO.m_bHAssetLeaf, attrNodes);
            // construct the PDO wrapper
            BHAssetLeafImpl result = new BHAssetLeafImpl(pobj);

            // initialize the state other than the required fields
            BHAssetLeafState tmpState = new BHAssetLeafState();
            // This scratch state is enabled to ignore nulls and receives only the optional fields
            // that are non-null in the caller's state; the required fields are never copied into
            // it.
            tmpState.setIgnoreNulls(true);
            // Records whether any optional field was copied, so the extra _setState call is
            // skipped when none were; a state that carries only the six required fields causes no
            // second update.
            boolean updateState = false;

            // The optional fields are not part of the factory call and are applied to the new
            // object afterwards.
            if (state.getCreationDate() != null)
            {
                tmpState.setCreationDate(state.getCreationDate());
                updateState = true;
            }

            // A modificationDate is copied independently of creationDate; either one alone is
            // enough to trigger the update.
            if (state.getModificationDate() != null)
            {
                tmpState.setModificationDate(state.getModificationDate());
                updateState = true;
            }

            // The acl is copied by reference into the scratch state, like the two dates.
            if (state.getAcl() != null)
            {
                tmpState.setAcl(state.getAcl());
                updateState = true;
            }

            if (updateState)
            {
                // This runs after the factory has already created the object, so a failure here
                // reaches the catches below while the created object remains.
                result._setState(tmpState);
            }
            // The returned object is the freshly built wrapper, whether or not the optional update
            // ran.
            return result;
        }
        catch (ContainerException e)
        {
            // This duplicate-key table is the same as the one in the positional _create; keep the
            // two identical.
            if ( (e.getCode() == 16005 && e.getCategory() == 10000) ||
                 (e.getCode() == 4030 && e.getCategory() == 10300) ||
                 (e.getCode() == 12001 && e.getCategory() == 10320) ||
                 (e.getCode() == 14021 && e.getCategory() == 10700) ||
                 (e.getCode() == 13003 && e.getCategory() == 10000) ||
                 (e.getCode() == 13003 && e.getCategory() == 10330)
            )
                throw new PDODuplicateKeyException("Duplicate key", e);
            else
                throw new PDOException("Unable to create object", e);
        }
        catch (RuntimeException re)
        {
            // Unchecked exceptions, including any NullPointerException raised while reading the
            // state, are rethrown without wrapping.
            throw re;
        }
        catch (Exception exc)
        {
            // Other checked failures are reported as a generic creation failure, with the original
            // exception as the cause.
            throw new PDOException("Unable to create object", exc);
        }
    }

    // Bulk form of create: one connection is held while every state in the collection is created.
    public Collection create(Collection states) throws PDOException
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

    // Creates one object per element, in iteration order, through the single-state _create. The
    // first element that is not a BHAssetLeafState, or that fails to create, stops the loop, and
    // objects already created for earlier elements are not removed.
    public Collection _create(Collection states) throws PDOException
    {
        // Checked here as well as in each per-element _create, so an uninitialized class fails
        // before the collection is examined.
        verifyInit();
        if (states == null)
        {
            // Only the collection itself is checked here; each element is checked by the
            // single-state _create.
            throw new PDOException("null values not allowed for create parameters");
        }

        try
        {
            // Pre-sized to the input count, because each valid element yields exactly one result;
            // an empty collection returns an empty list.
            ArrayList results = new ArrayList(states.size());
            Object obj = null;
            for (Iterator iter = states.iterator(); iter.hasNext(); )
            {
                obj = iter.next();
                // A null element is not an instance of any type, so it reaches the else branch,
                // where obj.getClass() throws NullPointerException; that exception is rethrown as
                // it is.
                if (obj instanceof BHAssetLeafState)
                    results.add(_create((BHAssetLeafState)obj));
                else
                    throw new PDOException("Invalid state object: " + obj.getClass().getName());
            }
            return results;
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            // Failures inside the loop that are not unchecked are wrapped here with a plural
            // message, whatever the single-state _create reported.
            throw new PDOException("Unable to create objects", exc);
        }
    }

    // Looks the object up by key and lets the PDO remove itself; it holds no connection of its own
    // beyond what findByPrimaryKey opens and closes.
    public void remove(Object key) throws PDOException
    {
        PDO pdo = findByPrimaryKeyObject(key);
        // A null lookup result is reported as PDOObjectNotFoundException instead of returning
        // silently.
        if (pdo != null)
            pdo.remove();
        else
            throw new PDOObjectNotFoundException("Unable to find object for removal");
    }

    // Untyped entry point for key lookup; it narrows the key and always searches with findSource
    // 0.
    public PDO findByPrimaryKeyObject(Object key) throws PDOException
    {
        // The cast throws ClassCastException for any key that is not a BHAssetLeafKey; a null key
        // passes the cast and is rejected later with "Null key parameter".
        return findByPrimaryKey( (BHAssetLeafKey)key);
    }

    // Same as findByPrimaryKeyWithSource(key, 0).
    public BHAssetLeaf findByPrimaryKey(BHAssetLeafKey key) throws PDOException
    {
        Object conn = null;

        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            return _findByPrimaryKeyWithSource(key, 0);
        }
        catch (PDOException pe)
        {
            // PDOException is caught first and rethrown unchanged, so a not-found result keeps its
            // PDOObjectNotFoundException type instead of being wrapped by the generic catch below.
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

    // Connection-managing wrapper that lets the caller choose findSource; its exception handling
    // matches findByPrimaryKey.
    public BHAssetLeaf findByPrimaryKeyWithSource(BHAssetLeafKey key, int findSource) throws PDOException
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

    // Builds a one-node key from the key's id, queries the factory with the given findSource, and
    // converts the native object through PDOConverter.
    public BHAssetLeaf _findByPrimaryKeyWithSource(BHAssetLeafKey key, int findSource) throws PDOException
    {
        verifyInit();
        // The null check comes before the try, so this PDOException goes straight to the caller.
        if (key == null)
        {
            throw new PDOException("Null key parameter");
        }

        try
        {
            // Only getId is read from the key, so the id is the whole primary key used for the
            // lookup.
            NativeAttrNode idNode = new NativeAttrNode(BHAssetLeafMDO.m_id,key.getId());
            NativeAttrNode[] keyAttrs = new NativeAttrNode[1];
            keyAttrs[0] = idNode;
            NativePObject pobj = NativePObjectFactory.getInstance().queryKey(BHAssetLeafMDO.m_bHAssetLeaf, keyAttrs, findSource);
            // A null from queryKey is not returned; it becomes PDOObjectNotFoundException, which
            // the PDOException catch below passes on unchanged.
            if (pobj == null)
            {
                throw new PDOObjectNotFoundException("Object not found");
            }
            // The cast expects PDOConverter to produce a BHAssetLeafImpl for objects of this
            // class; any other type would fail here with ClassCastException.
            return (BHAssetLeafImpl)PDOConverter.getInstance().convertToPDO(pobj);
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

    // Connection-managing wrapper for the join query.
    public Collection findByJoin(String pClassAliases,
                                 String pArcNames,
                                 String from,
                                 String where) throws PDOException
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

    // The from and where clauses are both required; pClassAliases and pArcNames are passed through
    // without checks, null included.
    public Collection _findByJoin(String pClassAliases,
                                  String pArcNames,
                                  String from,
                                  String where) throws PDOException
    {
        verifyInit();
        // where is checked before from, so when both are null the message names the where clause.
        if (where == null)
        {
            throw new PDOException("Null where clause parameter");
        }
        if (from == null)
        {
            throw new PDOException("Null from clause parameter");
        }

        try
        {
            // The factory runs the join with the BHAssetLeaf class as its target, and the
            // enumeration it returns is converted to a collection of PDOs.
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryJoin(BHAssetLeafMDO.m_bHAssetLeaf,
                                                                                    pClassAliases,
                                                                                    pArcNames,
                                                                                    from,
                                                                                    where);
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

    // Connection-managing wrapper for the join driven by a stored-procedure statement.
    public Collection findByStoredProcedureJoin(String pClassAliases,
                                                String pArcNames,
                                                String spStatement) throws PDOException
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

    // Only the statement is required; the alias and arc-name strings go to queryJoinSP as given.
    public Collection _findByStoredProcedureJoin(String pClassAliases,
                                                 String pArcNames,
                                                 String spStatement) throws PDOException
    {
        verifyInit();
        if (spStatement == null)
        {
            throw new PDOException("Null stored procedure parameter");
        }

        try
        {
            NativeEnumeration psEnum = NativePObjectFactory.getInstance()
                .queryJoinSP(BHAssetLeafMDO.m_bHAssetLeaf,
                             pClassAliases,
                             pArcNames,
                             spStatement);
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

    // Connection-managing wrapper for a stored-procedure query that returns BHAssetLeaf objects.
    public Collection findByStoredProcedure(String spStatement) throws PDOException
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
            // The message includes the statement text, so a failure shows which call failed.
            throw new PDOException("Unable to find by stored procedure:" + spStatement, exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    // Rejects a null statement, then hands the statement to querySP and converts the enumeration
    // it returns.
    public Collection _findByStoredProcedure(String spStatement) throws PDOException
    {
        verifyInit();
        if (spStatement == null)
        {
            throw new PDOException("Null stored procedure parameter");
        }

        try
        {
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySP(BHAssetLeafMDO.m_bHAssetLeaf,
                spStatement);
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

    // Maps cacheOnly true to findSource 1 and false to 0; the findCache* and find* variants below
    // pass the same two values.
    public Collection findAllInstances(boolean cacheOnly) throws PDOException
    {
        Object conn = null;

        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            return _findAllInstances((cacheOnly ? 1 : 0));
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

    // Same as the boolean overload, but the caller passes findSource directly.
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

    // Has nothing to validate beyond initialization; it asks the factory for every instance of the
    // class from the given source.
    public Collection _findAllInstances(int findSource) throws PDOException
    {
        verifyInit();

        try
        {
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryAllInstances(BHAssetLeafMDO.m_bHAssetLeaf, findSource);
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

    // Defaults findSource to 0, as findByPrimaryKey does.
    public Collection findBySQLWhere(String whereClause) throws PDOException
    {
        return findBySQLWhere(whereClause, 0);
    }

    // Connection-managing wrapper; the where clause is included in the error message so a failing
    // query can be identified.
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
            throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    // Requires a non-null where clause, which goes unchanged to querySQLWhere together with
    // findSource.
    public Collection _findBySQLWhere(String whereClause, int findSource) throws PDOException
    {
        verifyInit();
        if (whereClause == null)
        {
            throw new PDOException("Null where clause parameter");
        }

        try
        {
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySQLWhere(BHAssetLeafMDO.m_bHAssetLeaf, whereClause, findSource);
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

    // Defaults findSource to 0, like the single-argument findBySQLWhere.
    public Collection findBySQLWhereWithHints(String whereClause, String hints) throws PDOException
    {
        return findBySQLWhereWithHints(whereClause, hints, 0);
    }

    // Connection-managing wrapper for the hinted where-clause query.
    public Collection findBySQLWhereWithHints(String whereClause, String hints, int findSource) throws PDOException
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
            throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    // Only the where clause is null-checked; hints goes straight to the factory, even when it is
    // null.
    public Collection _findBySQLWhereWithHints(String whereClause, String hints, int findSource) throws PDOException
    {
        verifyInit();
        if (whereClause == null)
        {
            throw new PDOException("Null where clause parameter");
        }

        try
        {
            NativeEnumeration psEnum = NativePObjectFactory.getInstance()
                .querySQLWhereWithHints(BHAssetLeafMDO.m_bHAssetLeaf, whereClause, hints, findSource);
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

    // =======  cache clearing methods ======

    public void registerForCacheClearing(BHAssetLeaf obj)
    {
        // A null algorithm means cache clearing is off, and each of the three hooks then does
        // nothing.
        if (m_clearingAlgorithm != null)
            m_clearingAlgorithm.register(obj);
    }

    public void unregisterForCacheClearing(BHAssetLeaf obj)
    {
        // Mirrors registerForCacheClearing and depends on the same optional algorithm.
        if (m_clearingAlgorithm != null)
            m_clearingAlgorithm.unregister(obj);
    }

    public void onAccessForCacheClearing(BHAssetLeaf obj)
    {
        // Forwards every access to the algorithm whenever one is set.
        if (m_clearingAlgorithm != null)
            m_clearingAlgorithm.onAccess(obj);
    }

    // Set through setCacheClearingAlgorithm; it stays null until then, which makes the three cache
    // hooks no-ops.
    protected CacheClearingAlgorithm m_clearingAlgorithm = null;
    // Stored and returned through setOnAccessEnabled and getOnAccessEnabled; it defaults to false.
    protected boolean m_onAccessEnabled = false;

    // static initialization
    static
    {
        // Calls PDOConverter.getInstance when this class is loaded, before any of its methods run.
        PDOConverter.getInstance();
    }

    // Replacing the algorithm affects later hook calls only; earlier registrations were made with
    // the previous one.
    public void setCacheClearingAlgorithm(CacheClearingAlgorithm clearingAlgorithm)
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

    // Connection-managing wrapper that applies a batch of states under one connection.
    public void setState(Collection states) throws PDOException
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

    // Each element is looked up by its own primary key with findSource 0 and then given its state.
    // The first element that is not a state, or whose object is missing, stops the loop, and
    // updates already applied to earlier elements stay in place.
    public void _setState(Collection states) throws PDOException
    {
        verifyInit();
        if (states == null)
        {
            // Rejected before the try, so this message reaches the caller unwrapped.
            throw new PDOException("Null states parameter");
        }

        try
        {
            if (states != null)
            {
                for (Iterator iter = states.iterator(); iter.hasNext(); )
                {
                    Object stateobj = iter.next();
                    if (stateobj instanceof BHAssetLeafState)
                    {
                        BHAssetLeafState state = (BHAssetLeafState)stateobj;
                        // The key comes from the state itself and must be a BHAssetLeafKey; a key
                        // with no object raises PDOObjectNotFoundException, which the PDOException
                        // catch passes on unchanged.
                        PDO pdo = _findByPrimaryKeyWithSource((BHAssetLeafKey)state.getPrimaryKey(), 0);
                        pdo.setState(state);
                    }
                    else
                    {
                        // As in the bulk create, a null element takes this branch and fails on
                        // getClass with NullPointerException, which is rethrown without wrapping.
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

    // Connection-managing wrapper for the combined parent-id and name range query, using
    // findSource 0.
    public Collection findByParentIdName(Integer minParentId, Integer maxParentId, String minName, String maxName) throws PDOException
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

    // Fixes findSource at 0.
    public Collection _findByParentIdName(Integer minParentId, Integer maxParentId, String minName, String maxName) throws PDOException
    {
        return doParentIdNameQuery(minParentId, maxParentId, minName, maxName, 0);
    }

    // Same as the four-bound overload, but the caller chooses findSource.
    public Collection findByParentIdName(Integer minParentId, Integer maxParentId, String minName, String maxName, int findSource) throws PDOException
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

    public Collection _findByParentIdName(Integer minParentId, Integer maxParentId, String minName, String maxName, int findSource) throws PDOException
    {
        return doParentIdNameQuery(minParentId, maxParentId, minName, maxName, findSource);
    }

    // Connection-managing wrapper for the cache variant of the parent-id and name query.
    public Collection findCacheByParentIdName(Integer minParentId, Integer maxParentId, String minName, String maxName) throws PDOException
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

    // Passes findSource 1, the value findAllInstances uses when cacheOnly is true.
    public Collection _findCacheByParentIdName(Integer minParentId, Integer maxParentId, String minName, String maxName) throws PDOException
    {
        return doParentIdNameQuery(minParentId, maxParentId, minName, maxName, 1);
    }

    // Builds two range nodes, parentId first and name second, and sends them in one
    // queryAttributeRangeList call for the BHAssetLeaf class.
    private Collection doParentIdNameQuery(Integer minParentId, Integer maxParentId, String minName, String maxName, int findSource) throws PDOException{
        verifyInit();
        // At least one name bound is required, while both parent-id bounds may be null. For
        // example, (null, null, "a", null) passes this check and (1, 5, null, null) is rejected.
        if (minName == null && maxName == null)
        {
            throw new PDOException("Null min and max parameter for Name");
        }

        try
        {
            ArrayList aList = new ArrayList();

            NativeAttrRangeNode newNode;
            // Null parent-id bounds are passed to the range node as they are; this method does not
            // check them.
            newNode = new NativeAttrRangeNode(BHAssetLeafMDO.m_parentId, minParentId, maxParentId);
            aList.add(newNode);
            NativeAttrRangeNode newNode1;
            newNode1 = new NativeAttrRangeNode(BHAssetLeafMDO.m_name, minName, maxName);
            aList.add(newNode1);

            NativeEnumeration psEnum
                = NativePObjectFactory.getInstance().queryAttributeRangeList(BHAssetLeafMDO.m_bHAssetLeaf, NativeAttrRangeNode.toArray(aList),findSource);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch (ContainerException e)
        {
            // Unlike in create, a ContainerException here gets no duplicate-key mapping and is
            // wrapped directly.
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

    // Connection-managing wrapper for the parent-id range query, using findSource 0.
    public Collection findByParentId(Integer minParentId, Integer maxParentId) throws PDOException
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

    public Collection _findByParentId(Integer minParentId, Integer maxParentId) throws PDOException
    {
        return doParentIdQuery(minParentId, maxParentId, 0);
    }

    // Same as the two-bound overload, but the caller chooses findSource.
    public Collection findByParentId(Integer minParentId, Integer maxParentId, int findSource) throws PDOException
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

    public Collection _findByParentId(Integer minParentId, Integer maxParentId, int findSource) throws PDOException
    {
        return doParentIdQuery(minParentId, maxParentId, findSource);
    }

    public Collection findCacheByParentId(Integer minParentId, Integer maxParentId) throws PDOException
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

    // Passes findSource 1, as the other findCache* methods do.
    public Collection _findCacheByParentId(Integer minParentId, Integer maxParentId) throws PDOException
    {
        return doParentIdQuery(minParentId, maxParentId, 1);
    }

    // Sends a single parentId range node; neither bound is checked, so both may be null and are
    // passed on as given.
    private Collection doParentIdQuery(Integer minParentId, Integer maxParentId, int findSource) throws PDOException
    {
        verifyInit();

        try
        {
            ArrayList aList = new ArrayList();

            NativeAttrRangeNode newNode;
            newNode = new NativeAttrRangeNode(BHAssetLeafMDO.m_parentId, minParentId, maxParentId);
            aList.add(newNode);

            NativeEnumeration psEnum
                = NativePObjectFactory.getInstance().queryAttributeRangeList(BHAssetLeafMDO.m_bHAssetLeaf, NativeAttrRangeNode.toArray(aList),findSource);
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

    // Connection-managing wrapper for the project-id range query, using findSource 0.
    public Collection findByProjectId(Integer minProjectId, Integer maxProjectId) throws PDOException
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

    public Collection _findByProjectId(Integer minProjectId, Integer maxProjectId) throws PDOException
    {
        return doProjectIdQuery(minProjectId, maxProjectId, 0);
    }

    // Same as the two-bound overload, but the caller chooses findSource.
    public Collection findByProjectId(Integer minProjectId, Integer maxProjectId, int findSource) throws PDOException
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

    public Collection _findByProjectId(Integer minProjectId, Integer maxProjectId, int findSource) throws PDOException
    {
        return doProjectIdQuery(minProjectId, maxProjectId, findSource);
    }

    public Collection findCacheByProjectId(Integer minProjectId, Integer maxProjectId) throws PDOException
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

    // Passes findSource 1 for the cache variant.
    public Collection _findCacheByProjectId(Integer minProjectId, Integer maxProjectId) throws PDOException
    {
        return doProjectIdQuery(minProjectId, maxProjectId, 1);
    }

    // Works like doParentIdQuery but ranges over projectId; the bounds are not checked.
    private Collection doProjectIdQuery(Integer minProjectId, Integer maxProjectId, int findSource) throws PDOException
    {
        verifyInit();

        try
        {
            ArrayList aList = new ArrayList();

            NativeAttrRangeNode newNode;
            newNode = new NativeAttrRangeNode(BHAssetLeafMDO.m_projectId, minProjectId, maxProjectId);
            aList.add(newNode);

            NativeEnumeration psEnum
                = NativePObjectFactory.getInstance().queryAttributeRangeList(BHAssetLeafMDO.m_bHAssetLeaf, NativeAttrRangeNode.toArray(aList),findSource);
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

    //
    // helper methods
    //

    /**
     * Verifies that the MDO class is initialized.  If it is not, this method throws
     * an exception.
     */
    private void verifyInit() throws IllegalStateException
    {
        // Does nothing once the metadata flag is set; otherwise it always throws
        // IllegalStateException, with a message chosen from the service manager's state.
        if (!BHAssetLeafMDO.m_initialized)
        {
            try
            {
                DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
                // A manager in state 1 while the metadata is uninitialized produces the
                // class-loader message; a null manager, or any other state, produces the
                // not-initialized message.
                if (ddcServiceMgr != null && ddcServiceMgr.getState() == 1)
                {
                    throw new IllegalStateException("DataXtend unable to access initialized metadata: check class loader configuration");
                }
                else
                {
                    throw new IllegalStateException("DataXtend has not been initialized or initialization has failed");
                }
            }
            catch (IllegalStateException ise)
            {
                // Rethrown so that the two messages above are not replaced by the generic catch
                // below, which would otherwise catch them.
                throw ise; // re-throw
            }
            catch (Exception e)
            {
                // Any other failure while reading the manager becomes an IllegalStateException
                // that carries only the original message; the original exception is not attached
                // as the cause.
                throw new IllegalStateException("DataXtend unable to determine initialization state: " + e.getMessage());
            }
        }
    }
}
