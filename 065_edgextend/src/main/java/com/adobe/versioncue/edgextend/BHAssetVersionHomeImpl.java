/*
 * Creates, looks up, removes and updates persisted BHAssetVersion objects through the native
 * container factory, and turns native results into PDOs via PDOConverter. Most public operations
 * open a connection from ConnectionFactoryHolder, delegate to an underscore-prefixed method that
 * does the work, and close the connection in a finally block. The underscore methods expect a
 * connection to be open already, and some call one another: _create(Collection) calls
 * _create(BHAssetVersionState), and _setState calls the key lookup. Most underscore methods first
 * call verifyInit, which fails unless BHAssetVersionMDO reports initialized metadata. An optional
 * cache clearing algorithm and an on-access flag are kept as instance state that callers set.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHAssetVersionMDO;
import com.adobe.versioncue.edgextend.internal.PDOConverter;
import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeAttrNode;
import com.melmera.container.internal.NativeAttrRangeNode;
import com.melmera.container.internal.NativeEnumeration;
import com.melmera.container.internal.NativePObject;
import com.melmera.container.internal.NativePObjectFactory;
import com.melmera.ddc.CacheClearingAlgorithm;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDODuplicateKeyException;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOObjectNotFoundException;
import com.melmera.ddc.state.StateUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/*
 * BHAssetVersionHome implementation
 */

public class BHAssetVersionHomeImpl extends BHAssetVersionHome {

   // static call forces class load (and initialize our converter)
   static {
      // The returned instance is discarded; the call is made only for its side effect when this
      // class loads.
      com.adobe.versioncue.edgextend.internal.PDOConverter.getInstance(); // force it to execute
   }

   /**
   * methods to create a new BHAssetVersion (by primitive attributes).
   *
   * @throws PDOException
   */
   public @Override BHAssetVersion create (int id, int version, short deleted, short pending, short reclaimable, short readOnly)
                                    throws PDOException {
      // Held as Object so the finally block can pass it back to closeConnection; if getConnection
      // itself throws, it is still null and closeConnection is called with null.
      Object conn = null;
      try {
         conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
         // The work runs while the connection is open, and the finally block closes the connection
         // whether _create returns or throws.
         return _create(id,version,deleted,pending,reclaimable,readOnly);

      } catch (RuntimeException re) {
         // Unchecked exceptions pass out unchanged; any other Exception is wrapped in a
         // PDOException with a create failure message.
         throw re;
      } catch (Exception exc) {
         throw new PDOException ("Unable to create object", exc);
      } finally {
         com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
      }
   }

   /**
    * Builds one native attribute node per argument and asks the factory to create an object of the
    * BHAssetVersion class from them. Unlike the state-based overload, it does not call verifyInit
    * and has no null checks, since every argument is a primitive.
    */
   public BHAssetVersion _create (int id, int version, short deleted, short pending, short reclaimable, short readOnly)
                                    throws PDOException {
      try {
         NativeAttrNode nat_id = new NativeAttrNode (BHAssetVersionMDO.m_id, id);
         NativeAttrNode nat_version = new NativeAttrNode (BHAssetVersionMDO.m_version, version);
         NativeAttrNode nat_deleted = new NativeAttrNode (BHAssetVersionMDO.m_deleted, deleted);
         NativeAttrNode nat_pending = new NativeAttrNode (BHAssetVersionMDO.m_pending, pending);
         NativeAttrNode nat_reclaimable = new NativeAttrNode (BHAssetVersionMDO.m_reclaimable, reclaimable);
         NativeAttrNode nat_readOnly = new NativeAttrNode (BHAssetVersionMDO.m_readOnly, readOnly);
         // The nodes are in the order id, version, deleted, pending, reclaimable, readOnly, which
         // is the order the state-based overload adds them.
         NativeAttrNode[] natatrrs = {nat_id,nat_version,nat_deleted,nat_pending,nat_reclaimable,nat_readOnly}; 
         NativePObject pobj = NativePObjectFactory.getInstance()
            .create (BHAssetVersionMDO.m_bHAssetVersion, natatrrs);
         // The new native object is wrapped directly in a BHAssetVersionImpl; it is not passed
         // through PDOConverter as it is in the find methods.
         return new BHAssetVersionImpl(pobj);

      } catch (ContainerException e) {
         // These six code and category pairs are mapped to PDODuplicateKeyException, and any other
         // ContainerException becomes a plain PDOException, so a caller can tell a key clash from
         // other create failures. The same list is repeated in _create(BHAssetVersionState), and
         // changing this copy leaves that one as it is.
         if (((e.getCode() == 16005) && (e.getCategory() == 10000)) ||
             ((e.getCode() == 4030) && (e.getCategory() == 10300)) ||
             ((e.getCode() == 12001) && (e.getCategory() == 10320)) ||
             ((e.getCode() == 14021) && (e.getCategory() == 10700)) ||
             ((e.getCode() == 13003) && (e.getCategory() == 10000)) ||
             ((e.getCode() == 13003) && (e.getCategory() == 10330))) {
            throw new PDODuplicateKeyException ("Duplicate key", e);
         } else {
            throw new PDOException ("Unable to create object", e);
         }
        

      } catch (RuntimeException re) {
         throw re;
      } catch (Exception exc) {
         throw new PDOException ("Unable to create object", exc);
      }
   }

   /**
   * methods to create a new BHAssetVersion (by BHAssetVersionState).
   *
   * @throws PDOException
   */
   public @Override BHAssetVersion create (BHAssetVersionState state) throws PDOException {
      Object conn = null;
      try {
         conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
         return _create(state);

      } catch (RuntimeException re) {
         throw re;
      } catch (Exception exc) {
         throw new PDOException ("Unable to create object", exc);
      } finally {
         com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
      }
   }

   /**
    * Creates the object in two phases. First it uses the six required attributes, which must all
    * be non-null. Then, if any of the eight optional attributes are set, it applies them to the
    * new object through _setState. A null state, or any null required attribute, throws
    * PDOException before the factory is called, so nothing is created in that case.
    */
   public BHAssetVersion _create (BHAssetVersionState state) throws PDOException {
      verifyInit();

      if (state == null) {
        throw new PDOException("null values not allowed for create parameters");
      }
      try {
         ArrayList<NativeAttrNode> nodelist = new ArrayList<NativeAttrNode>();
         // Required attributes are checked in the order id, version, deleted, pending,
         // reclaimable, readOnly. The first null one ends the method with the same generic
         // message, which does not name the attribute.
         if (state.getId() == null) {
             throw new PDOException("null values not allowed for create parameters");
         }
         else {
             nodelist.add(new NativeAttrNode (BHAssetVersionMDO.m_id,
                                                state.getId().intValue()));
         }
         if (state.getVersion() == null) {
             throw new PDOException("null values not allowed for create parameters");
         }
         else {
             nodelist.add(new NativeAttrNode (BHAssetVersionMDO.m_version,
                                                state.getVersion().intValue()));
         }
         if (state.getDeleted() == null) {
             throw new PDOException("null values not allowed for create parameters");
         }
         else {
             nodelist.add(new NativeAttrNode (BHAssetVersionMDO.m_deleted,
                                                state.getDeleted().shortValue()));
         }
         if (state.getPending() == null) {
             throw new PDOException("null values not allowed for create parameters");
         }
         else {
             nodelist.add(new NativeAttrNode (BHAssetVersionMDO.m_pending,
                                                state.getPending().shortValue()));
         }
         if (state.getReclaimable() == null) {
             throw new PDOException("null values not allowed for create parameters");
         }
         else {
             nodelist.add(new NativeAttrNode (BHAssetVersionMDO.m_reclaimable,
                                                state.getReclaimable().shortValue()));
         }
         if (state.getReadOnly() == null) {
             throw new PDOException("null values not allowed for create parameters");
         }
         else {
             nodelist.add(new NativeAttrNode (BHAssetVersionMDO.m_readOnly,
                                                state.getReadOnly().shortValue()));
         }
         // StateUtil turns the list into the array form that the factory takes. The list always
         // holds exactly six nodes here, because each branch above either adds one node or throws.
         NativeAttrNode[] natattrs = 
            StateUtil.toNativeAttrNodeArray(nodelist);
         NativePObject pobj = NativePObjectFactory.getInstance()
            .create (BHAssetVersionMDO.m_bHAssetVersion, natattrs);
         BHAssetVersionImpl result = new BHAssetVersionImpl(pobj);
         // A fresh state collects only the non-null optional attributes of the input, and
         // ignoreNulls is switched on for it before any value is copied.
         BHAssetVersionState tmpState = new BHAssetVersionState();
         tmpState.setIgnoreNulls(true);
         // Stays false when every optional attribute is null, and then _setState is skipped
         // entirely. For example, a state with only physicalLoc set turns it true, and just that
         // one value is sent.
         boolean updateState = false;
         if (state.getPhysicalLoc() != null) {
            tmpState.setPhysicalLoc(state.getPhysicalLoc());
            updateState = true;
         }
         if (state.getCreationDate() != null) {
            tmpState.setCreationDate(state.getCreationDate());
            updateState = true;
         }
         if (state.getModificationDate() != null) {
            tmpState.setModificationDate(state.getModificationDate());
            updateState = true;
         }
         if (state.getContentSize() != null) {
            tmpState.setContentSize(state.getContentSize());
            updateState = true;
         }
         if (state.getMimetype() != null) {
            tmpState.setMimetype(state.getMimetype());
            updateState = true;
         }
         if (state.getContentChecksum() != null) {
            tmpState.setContentChecksum(state.getContentChecksum());
            updateState = true;
         }
         if (state.getBlockChecksums() != null) {
            tmpState.setBlockChecksums(state.getBlockChecksums());
            updateState = true;
         }
         if (state.getBlockSize() != null) {
            tmpState.setBlockSize(state.getBlockSize());
            updateState = true;
         }
         if (updateState) {
            result._setState(tmpState);
         }
         return result;
      } catch (ContainerException e) {
         // This is the same duplicate-key mapping as in the primitive overload. It applies to any
         // ContainerException thrown inside the try block, which includes the creation step and
         // the later _setState step.
         if (((e.getCode() == 16005) && (e.getCategory() == 10000)) ||
             ((e.getCode() == 4030) && (e.getCategory() == 10300)) ||
             ((e.getCode() == 12001) && (e.getCategory() == 10320)) ||
             ((e.getCode() == 14021) && (e.getCategory() == 10700)) ||
             ((e.getCode() == 13003) && (e.getCategory() == 10000)) ||
             ((e.getCode() == 13003) && (e.getCategory() == 10330))) {
            throw new PDODuplicateKeyException ("Duplicate key", e);
         } else {
            throw new PDOException ("Unable to create object", e);
         }
        

      } catch (RuntimeException re) {
         throw re;
      } catch (Exception exc) {
         throw new PDOException ("Unable to create object", exc);
      }
   }

   /**
   * methods to create a new Collection of BHAssetVersionStates.
   *
   * @throws PDOException
   */
   public @Override Collection create (Collection states) throws PDOException {
      Object conn = null;
      try {
         conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
         return _create(states);

      } catch (RuntimeException re) {
         throw re;
      } catch (Exception exc) {
         throw new PDOException ("Unable to create object", exc);
      } finally {
         com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
      }
   }

   /**
    * Creates each element in iteration order through _create(BHAssetVersionState) and returns the
    * results in that same order; an empty collection gives an empty list. An element that is not a
    * BHAssetVersionState stops the loop with PDOException, and this method does not remove the
    * objects already created for earlier elements.
    */
   public Collection _create (Collection states) throws PDOException {
      verifyInit();
      if (states == null) {
        throw new PDOException("null values not allowed for create parameters");
      }
      try {
         ArrayList results = new ArrayList(states.size());
         Object obj = null;
         for(Iterator iter = states.iterator(); iter.hasNext();) {
            obj = iter.next();
            if (obj instanceof BHAssetVersionState) {
              results.add (_create ((BHAssetVersionState) obj));
            } else {
               // A null element fails the instanceof test, and obj.getClass() then throws
               // NullPointerException, which leaves through the RuntimeException handler.
               throw new PDOException("Invalid state object: "+obj.getClass().getName());
            }
         }
         return results;
      } catch (RuntimeException re) {
         throw re;
      } catch (Exception exc) {
         throw new PDOException ("Unable to create objects", exc);
      }
   }

  /**
   * method to remove a BHAssetVersion.
   *
   * @throws PDOException
   */
   public @Override void remove (Object key) throws PDOException {
      // The key must be a BHAssetVersionKey, because findByPrimaryKeyObject casts it; any other
      // type raises ClassCastException. If no object has the key, the lookup reports it as
      // PDOObjectNotFoundException.
      PDO pdo = findByPrimaryKeyObject(key);
      if (pdo != null) {
         pdo.remove();
      } else {
         throw new PDOObjectNotFoundException ("Unable to find object for removal");
      }
   }

  /**
   * method to find a specific BHAssetVersion by object primary key.
   *
   * @throws PDOException
   */
   public PDO findByPrimaryKeyObject (Object key) throws PDOException {
      // Adapter for callers that hold an untyped key; the typed lookup's result is returned as a
      // PDO.
      return (PDO) findByPrimaryKey((BHAssetVersionKey) key);
   }

  /**
   * method to find a specific BHAssetVersion by BHAssetVersionKey.
   *
   * @throws PDOException
   */
   public @Override BHAssetVersion findByPrimaryKey (BHAssetVersionKey key) throws PDOException {
      Object conn = null;
      try {
         conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
         // Uses find source 0, the same default that findBySQLWhere and _setState use.
         return _findByPrimaryKeyWithSource (key, 0);
      } catch (PDOException pe) {
         // PDOException is caught first, so lookup failures, PDOObjectNotFoundException among
         // them, pass out unchanged and are not rewrapped by the Exception handler.
         throw pe;
      } catch (RuntimeException re) {
         throw re;
      } catch (Exception exc) {
         throw new PDOException ("Unable to find object", exc);
      } finally {
         com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
      }
   }

  /**
   * method to find a specific BHAssetVersion by BHAssetVersionKey with find source
   *
   * @throws PDOException
   */
   public @Override BHAssetVersion findByPrimaryKeyWithSource (BHAssetVersionKey key,
           int            findSource) throws PDOException {
      Object conn = null;
      try {
         conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
         return _findByPrimaryKeyWithSource (key, findSource);
      } catch (PDOException pe) {
         throw pe;
      } catch (RuntimeException re) {
         throw re;
      } catch (Exception exc) {
         throw new PDOException ("Unable to find object", exc);
      } finally {
         com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
      }
   }

  /**
   * method to find a specific BHAssetVersion by BHAssetVersionKey
   *
   * @throws PDOException
   */
   public BHAssetVersion _findByPrimaryKeyWithSource (BHAssetVersionKey key,
           int           findSource) throws PDOException {
      // Looks up a single object by id only: the key's id becomes the one attribute node given to
      // queryKey, and findSource is passed through unchanged.
      verifyInit();
      if (key == null) {
         throw new PDOException ("Null key parameter");
      }
      try {
         NativeAttrNode nat_id = new NativeAttrNode (BHAssetVersionMDO.m_id, key.getId());
         NativeAttrNode[] natattrs = {nat_id}; 

         NativePObject pobj = NativePObjectFactory.getInstance()
            .queryKey (BHAssetVersionMDO.m_bHAssetVersion, natattrs,findSource);
         // A null from queryKey becomes PDOObjectNotFoundException, so this method never returns
         // null for a missing object.
         if (pobj == null) {
            // throw exception if object not found
            throw new PDOObjectNotFoundException ("Object not found");
         }
         // The native object is converted by PDOConverter, and the cast to BHAssetVersionImpl
         // throws ClassCastException if the converter returns any other class.
         return (BHAssetVersionImpl) PDOConverter.getInstance().convertToPDO (pobj);
      } catch (PDOException pe) {
         throw pe;
      } catch (RuntimeException re) {
         throw re;
      } catch (Exception exc) {
         throw new PDOException ("Unable to find object", exc);
      }
   }

   public @Override Collection findByJoin(String pClassAliases, String pArcNames, String from, String where) throws PDOException {
      Object conn = null;
      try {
         conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
         return _findByJoin(pClassAliases, pArcNames, from, where);

      } catch (RuntimeException re) {
         throw re;
      } catch (Exception exc) {
         throw new PDOException ("Unable to find by join", exc);
      } finally {
         com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
      }
   }

   /**
    * Runs a join query rooted at the BHAssetVersion class and converts the native enumeration into
    * a PDO collection. The where and from clauses are required and are checked in that order, so
    * if both are null the where message is reported. Class aliases and arc names are not checked
    * here.
    */
   public Collection _findByJoin(String pClassAliases, String pArcNames, String from, String where) throws PDOException {
      verifyInit();
      if (where == null) {
         throw new PDOException ("Null where clause parameter");
      }
      if (from == null) {
         throw new PDOException ("Null from clause parameter");
      }
      try {
         NativeEnumeration psEnum =
             NativePObjectFactory.getInstance().queryJoin(BHAssetVersionMDO.m_bHAssetVersion,
                                                             pClassAliases, pArcNames, from, where);
         return PDOConverter.getInstance().convertToPDOCollection(psEnum);

      } catch (RuntimeException re) {
         throw re;
      } catch (Exception exc) {
         throw new PDOException ("Unable to find by join", exc);
      }
   }

   public @Override Collection findByStoredProcedureJoin(String pClassAliases, String pArcNames, String spStatement) throws PDOException {
      Object conn = null;
      try {
         conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
         return _findByStoredProcedureJoin(pClassAliases, pArcNames, spStatement);

      } catch (RuntimeException re) {
         throw re;
      } catch (Exception exc) {
         throw new PDOException ("Unable to find by stored procedure join", exc);
      } finally {
         com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
      }
   }

   /**
    * Only the statement text is required; the aliases and arc names go to queryJoinSP unchecked.
    */
   public Collection _findByStoredProcedureJoin(String pClassAliases, String pArcNames, String spStatement) throws PDOException {
      verifyInit();
      if (spStatement == null) {
         throw new PDOException ("Null stored procedure parameter");
      }
      try {
         NativeEnumeration psEnum =
             NativePObjectFactory.getInstance().queryJoinSP(BHAssetVersionMDO.m_bHAssetVersion,
                                                             pClassAliases, pArcNames, spStatement);
         return PDOConverter.getInstance().convertToPDOCollection(psEnum);

      } catch (RuntimeException re) {
         throw re;
      } catch (Exception exc) {
         throw new PDOException ("Unable to find by stored procedure join", exc);
      }
   }

   public @Override Collection findByStoredProcedure(String spStatement) throws PDOException {
      Object conn = null;
      try {
         conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
         return _findByStoredProcedure(spStatement);

      } catch (RuntimeException re) {
         throw re;
      } catch (Exception exc) {
         // The statement text is added to the message, so a failing call shows which statement it
         // ran.
         throw new PDOException ("Unable to find by stored procedure:" + spStatement, exc);
      } finally {
         com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
      }
   }

   public Collection _findByStoredProcedure(String spStatement) throws PDOException {
      verifyInit();
      if (spStatement == null) {
         throw new PDOException ("Null stored procedure parameter");
      }
      try {
         NativeEnumeration psEnum =
             NativePObjectFactory.getInstance().querySP(BHAssetVersionMDO.m_bHAssetVersion,
                                                      spStatement);
         return PDOConverter.getInstance().convertToPDOCollection(psEnum);

      } catch (RuntimeException re) {
         throw re;
      } catch (Exception exc) {
         throw new PDOException ("Unable to find by stored procedure:" + spStatement, exc);
      }
   }

   public @Override Collection findAllInstances(boolean cacheOnly) throws PDOException {
      Object conn = null;
      try {
         conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
         // Maps the flag to a find source: true becomes 1 and false becomes 0. These are the same
         // values that the cache-only range query and the default range query pass.
         return _findAllInstances(cacheOnly ? 1 : 0);
      }
      catch (RuntimeException re) {
         throw re;
      } catch (Exception exc) {
         throw new PDOException ("Unable to find all instances: ", exc);
      } finally {
         com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
      }
   }

   /**
    * Same as the boolean form, but the caller passes any find source value directly.
    */
   public @Override Collection findAllInstances(int findSource) throws PDOException {
      Object conn = null;
      try {
         conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
         return _findAllInstances(findSource);
      }
      catch (RuntimeException re) {
         throw re;
      } catch (Exception exc) {
         throw new PDOException ("Unable to find all instances: ", exc);
      } finally {
         com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
      }
   }

   /**
    * Takes no parameters to check; the result of queryAllInstances for the BHAssetVersion class is
    * converted as a whole into a PDO collection.
    */
   public Collection _findAllInstances(int findSource) throws PDOException {
      verifyInit();
      try {
         NativeEnumeration psEnum =
             NativePObjectFactory.getInstance().queryAllInstances(BHAssetVersionMDO.m_bHAssetVersion,
                                                      findSource);
         return PDOConverter.getInstance().convertToPDOCollection(psEnum);
      }
      catch (RuntimeException re) {
         throw re;
      } catch (Exception exc) {
         throw new PDOException ("Unable to find all instances: ", exc);
      }
   }

  /**
   * method to find multiple BHAssetVersion objects by a where clause.
   *
   * @throws PDOException
   */
   public @Override Collection findBySQLWhere (String whereClause) throws PDOException {
     // Shorthand for the two-argument form with find source 0; it goes through that public method,
     // which opens the connection.
     return findBySQLWhere (whereClause, 0);
   }

   public @Override Collection findBySQLWhere (String whereClause, int findSource)
       throws PDOException {
      Object conn = null;
      try {
         conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
         return _findBySQLWhere (whereClause, findSource);

      } catch (RuntimeException re) {
         throw re;
      } catch (Exception exc) {
         // The where clause text is included so that the failing query can be identified from the
         // exception alone.
         throw new PDOException ("Unable to find by SQL where: " + whereClause, exc);
      } finally {
         com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
      }
   }

   /**
    * The where clause goes to the factory as given; this method rejects only a null clause.
    */
   public Collection _findBySQLWhere (String whereClause, int findSource)
       throws PDOException {
      verifyInit();
      if (whereClause == null) {
         throw new PDOException ("Null where clause parameter");
      }
      try {
         NativeEnumeration psEnum =
             NativePObjectFactory.getInstance().querySQLWhere(BHAssetVersionMDO.m_bHAssetVersion,
                                                      whereClause, findSource);
         return PDOConverter.getInstance().convertToPDOCollection(psEnum);
      }
      catch (RuntimeException re) {
         throw re;
      } catch (Exception exc) {
         throw new PDOException ("Unable to find by SQL where: " + whereClause, exc);
      }
   }

   public @Override Collection findBySQLWhereWithHints (String whereClause, String hints)
       throws PDOException {
     // Defaults the find source to 0, as findBySQLWhere does.
     return findBySQLWhereWithHints (whereClause, hints, 0);
   }

   public @Override Collection findBySQLWhereWithHints (String whereClause, String hints, int findSource)
       throws PDOException {
      Object conn = null;
      try {
         conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
         return _findBySQLWhereWithHints (whereClause, hints, findSource);
      } catch (RuntimeException re) {
         throw re;
      } catch (Exception exc) {
         throw new PDOException ("Unable to find by SQL where: " + whereClause, exc);
      } finally {
         com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
      }
   }

   /**
    * Only the where clause is required; hints are passed on unchecked, together with the find
    * source.
    */
   public Collection _findBySQLWhereWithHints (String whereClause, String hints, int findSource)
       throws PDOException {
      verifyInit();
      if (whereClause == null) {
         throw new PDOException ("Null where clause parameter");
      }
      try {
         NativeEnumeration psEnum =
             NativePObjectFactory.getInstance().querySQLWhereWithHints(BHAssetVersionMDO.m_bHAssetVersion,
                                                      whereClause, hints, findSource);
         return PDOConverter.getInstance().convertToPDOCollection(psEnum);
      }
      catch (RuntimeException re) {
         throw re;
      } catch (Exception exc) {
         throw new PDOException ("Unable to find by SQL where: " + whereClause, exc);
      }
   }

    /**
    * Register objects for automatic cache clearing. Has no effect unless
    * setCacheClearingAlgorithm() has been called.
    * @param obj Object to register for cache clearing
    */
    public void registerForCacheClearing(BHAssetVersion obj) {
        // No algorithm is set by default, so this call does nothing until
        // setCacheClearingAlgorithm supplies one.
        if (m_clearingAlgorithm != null) {
            m_clearingAlgorithm.register(obj);
        }
    }
    
    /**
    * Un-register objects from automatic cache clearing. Has no effect unless
    * setCacheClearingAlgorithm() has been called.
    * @param obj Object to unregister from cache clearing
    */
    public void unregisterForCacheClearing(BHAssetVersion obj) {
        if (m_clearingAlgorithm != null) {
            m_clearingAlgorithm.unregister(obj);
        }
    }
    
    /**
    * Notify cache algorithm that an access has been performed 
    * @param obj Object that has been accessed
    */
    public void onAccessForCacheClearing(BHAssetVersion obj) {
        if (m_clearingAlgorithm != null) {
            // The access is passed to the algorithm without checking m_onAccessEnabled; in this
            // class that flag is only stored and read back.
            m_clearingAlgorithm.onAccess(obj);
        }
    }
    
    /**
     * Shared by the three cache clearing methods above; while it is null, all three do nothing.
     */
    protected CacheClearingAlgorithm m_clearingAlgorithm = null;
   protected boolean m_onAccessEnabled = false;

    /**
    * Set the cache clearing algorithm to be used along with onAccessEnabled
    * @param clearingAlgorithm will be used to clear objects from the cache
    */
    public void setCacheClearingAlgorithm(CacheClearingAlgorithm clearingAlgorithm) {
        // Passing null makes the three cache clearing methods do nothing again.
        m_clearingAlgorithm = clearingAlgorithm;
    }
    
    /**
    * Set the onAccessEnabled flag.
    * @param val new value of the onAccessEnabled flag
    */
    public void setOnAccessEnabled(boolean val) {
      m_onAccessEnabled = val;
   }
    /**
    * Determine if onAccessEnabled is set.
    * @return boolean If set returns true; otherwise false.
    */
   public boolean getOnAccessEnabled() {
      return m_onAccessEnabled;
   }

   /**
    * method to set the state of a Collection of BHAssetVersionStates.
    * Each object is looked up by the primary key of its state.
    *
    * @throws PDOException
    */
   public @Override void setState (Collection states) throws PDOException {
      Object conn = null;
      try {
         conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
         _setState(states);
      } catch (RuntimeException re) {
         throw re;
      } catch (Exception exc) {
         // A checked failure is wrapped with only its cause and no message of its own.
         throw new PDOException (exc);
      } finally {
         com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
      }
   }
   
   /**
    * Applies each state, in iteration order, to the existing object found by that state's primary
    * key, using find source 0. A missing object raises PDOObjectNotFoundException from the lookup
    * and stops the loop; states applied before that point stay applied. An element that is not a
    * BHAssetVersionState stops the loop with PDOException.
    */
   public void _setState (Collection states) throws PDOException {
      verifyInit();
      if (states == null) {
         throw new PDOException ("Null states parameter");
      }
      try {
         if (states != null) {
            for (Iterator iter = states.iterator() ; iter.hasNext(); ) {
               Object stateobj = iter.next();
               BHAssetVersionState state;
               if (stateobj instanceof BHAssetVersionState) {
                  state = (BHAssetVersionState) stateobj;
               } else {
                  throw new PDOException("Invalid state object: "+stateobj.getClass().getName());
               }
               // The state's primary key is cast to BHAssetVersionKey; a null key makes the lookup
               // throw PDOException with the null key message.
               PDO pdo = _findByPrimaryKeyWithSource((BHAssetVersionKey) state.getPrimaryKey(), 0);
               pdo.setState(state);
            }
         }
      } catch (PDOException pe) {
         throw pe;
      } catch (RuntimeException re) {
         throw re;
      } catch (Exception exc) {
         throw new PDOException (exc);
      }
   }

   /**
    * Range query on asset id and version.
    */

   public @Override Collection findByAssetIdAndVersion(Integer pAssetIdMin,
                           Integer pAssetIdMax, Integer pVersionMin, Integer pVersionMax) throws PDOException {
      Object conn = null;
      try {
         conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
         return _findByAssetIdAndVersion (pAssetIdMin, pAssetIdMax, pVersionMin, pVersionMax);

      } catch (RuntimeException re) {
         throw re;
      } catch (Exception exc) {
         throw new PDOException (exc);
      } finally {
         com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
      }
   }

   public Collection _findByAssetIdAndVersion(Integer pAssetIdMin, Integer pAssetIdMax, Integer pVersionMin,
           Integer pVersionMax) throws PDOException {
      // Default-source variant: passes find source 0.
      return doAssetIdAndVersionQuery (pAssetIdMin, pAssetIdMax, pVersionMin, pVersionMax, 0);
   }

   public @Override Collection findByAssetIdAndVersion(Integer pAssetIdMin,
                           Integer pAssetIdMax, Integer pVersionMin, Integer pVersionMax, int findSource) throws PDOException {
      Object conn = null;
      try {
         conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
         return _findByAssetIdAndVersion (pAssetIdMin, pAssetIdMax, pVersionMin, pVersionMax, findSource);

      } catch (RuntimeException re) {
         throw re;
      } catch (Exception exc) {
         throw new PDOException (exc);
      } finally {
         com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
      }
   }

   public Collection _findByAssetIdAndVersion(Integer pAssetIdMin, Integer pAssetIdMax, Integer pVersionMin,
           Integer pVersionMax, int findSource) throws PDOException {
      return doAssetIdAndVersionQuery (pAssetIdMin, pAssetIdMax, pVersionMin, pVersionMax, findSource);
   }

   public @Override Collection findCacheByAssetIdAndVersion (Integer pAssetIdMin,
                           Integer pAssetIdMax, Integer pVersionMin, Integer pVersionMax) throws PDOException {
      Object conn = null;
      try {
         conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
         return _findCacheByAssetIdAndVersion (pAssetIdMin, pAssetIdMax, pVersionMin, pVersionMax);

      } catch (RuntimeException re) {
         throw re;
      } catch (Exception exc) {
         throw new PDOException (exc);
      } finally {
         com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
      }
   }

   public Collection _findCacheByAssetIdAndVersion (Integer pAssetIdMin, Integer pAssetIdMax, Integer pVersionMin, 
           Integer pVersionMax) throws PDOException {
      // Fixes the find source at 1, the value that findAllInstances(boolean) passes when cacheOnly
      // is true.
      return doAssetIdAndVersionQuery (pAssetIdMin, pAssetIdMax, pVersionMin, pVersionMax, 1);
   }

   /**
    * Builds a two-node range query, asset id first and version second, and converts the matches
    * into PDOs. At least one version bound must be non-null, while the asset id bounds are not
    * checked. For example, (null, null, 3, null) passes the check and (7, 9, null, null) is
    * rejected. Unlike in the create methods, every ContainerException here becomes a plain
    * PDOException, with no duplicate-key mapping.
    */
   private Collection doAssetIdAndVersionQuery (Integer pAssetIdMin, Integer pAssetIdMax, Integer pVersionMin, 
           Integer pVersionMax, int findSource) throws PDOException {
      verifyInit();
      if (pVersionMin == null && pVersionMax == null ) {
         throw new PDOException ("Null min and max parameter for Version");
      }

      try {
         ArrayList aList = new ArrayList ();
         // Each bound, including a null one, is handed to NativeAttrRangeNode as given.
         NativeAttrRangeNode newNode = new NativeAttrRangeNode
            (BHAssetVersionMDO.m_assetId, pAssetIdMin, pAssetIdMax);
         aList.add(newNode);
         NativeAttrRangeNode newNode1 = new NativeAttrRangeNode
            (BHAssetVersionMDO.m_version, pVersionMin, pVersionMax);
         aList.add(newNode1);

         NativeEnumeration psEnum = NativePObjectFactory.getInstance()
            .queryAttributeRangeList(BHAssetVersionMDO.m_bHAssetVersion, NativeAttrRangeNode.toArray(aList), findSource);
         return PDOConverter.getInstance().convertToPDOCollection(psEnum);

      } catch (ContainerException e) {
         throw new PDOException (e);
      } catch (RuntimeException re) {
         throw re;
      } catch (Exception exc) {
         throw new PDOException (exc);
      }
   }

   /**
    * Fails with IllegalStateException when BHAssetVersionMDO reports uninitialized metadata, and
    * asks DDCServiceMgr for its state to choose the message. A manager in state 1 gets the class
    * loader message; a null manager or any other state gets the not-initialized message.
    */
   private void verifyInit() throws IllegalStateException {
      if (!BHAssetVersionMDO.m_initialized) {
         try {
            com.melmera.ddc.bootstrap.DDCServiceMgr ddcServiceMgr = com.melmera.ddc.bootstrap.DDCServiceMgr.getInstance();
            if ((ddcServiceMgr != null) && 
                (ddcServiceMgr.getState() == 1)) {
               throw new IllegalStateException ("DataXtend unable to access initialized metadata: check class loader configuration");
            }
            throw new IllegalStateException("DataXtend has not been initialized or initialization has failed");
         } catch (IllegalStateException ise) {
            throw ise;
         } catch (Exception e) {
            throw new IllegalStateException
               ("DataXtend unable to determine initialization state: " + e.getMessage());
         }
      }
   }

}
