/*
 * Creates, looks up, removes and bulk-updates stored backup-execution objects through a native
 * persistent-object factory, handing callers BHBackupExecutionImpl wrappers or whatever
 * PDOConverter produces. Most public data operations share one pattern: take a connection from
 * ConnectionFactoryHolder, call the matching underscore method, and close the connection in a
 * finally block. Code that already holds a connection can therefore chain the underscore methods
 * directly. Most underscore methods call verifyInit first, which refuses to work until the
 * metadata class reports it is initialized. Runtime exceptions are rethrown as they are, while
 * other failures are wrapped in PDOException with a message naming the operation.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHBackupExecutionMDO;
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

import java.math.BigDecimal;
import java.util.Collection;

public class BHBackupExecutionHomeImpl
   extends BHBackupExecutionHome
{
   /**
    * Does no setup: the cache-clearing algorithm starts null, the on-access flag starts false, and
    * metadata readiness is only checked later, by verifyInit.
    */
   public BHBackupExecutionHomeImpl()
   {
   }

   /**
    * Creates one object from scalar values and holds a connection open only while _create runs;
    * runtime exceptions escape unchanged and anything else is rewrapped with the creation message.
    */
   @Override
   public BHBackupExecution create(int id, int type, short wasCanceled,
                                   String comment, int assetsInBackup,
                                   int containersInBackup,
                                   String backupFileName, BigDecimal backupSize) throws PDOException
   {
      Object conn = null;
      try{
         // If getConnection throws, conn is still null, and the finally block passes that null to
         // closeConnection.
         conn = ConnectionFactoryHolder.getConnection();
         return _create(id, type, wasCanceled, comment, assetsInBackup,
                           containersInBackup,
                           backupFileName, backupSize);
      }catch (RuntimeException re) {
         throw re;
      } catch (Exception exc) {
         throw new PDOException("Unable to create object", exc);
      } finally {
         // Runs on success and on every failure path, so a connection obtained above is released
         // before the method exits.
         ConnectionFactoryHolder.closeConnection(conn);
      }


   }

   /*
   * utility version of create for use by impl, subclass has to manage connection
   */
   public BHBackupExecution _create(int id, int type, short wasCanceled,
                                   String comment, int assetsInBackup,
                                   int containersInBackup,
                                   String backupFileName, BigDecimal backupSize) throws PDOException
   {
      // Only the three reference parameters need null checks, since int and short values cannot be
      // null; a null comment is rejected before anything reaches the factory, even though the
      // first three nodes are already built.
      try{
         // Each NativeAttrNode pairs an attribute descriptor from BHBackupExecutionMDO with the
         // caller's value.
         NativeAttrNode idNode = new NativeAttrNode(BHBackupExecutionMDO.m_id, id);
         NativeAttrNode typeNode = new NativeAttrNode(BHBackupExecutionMDO.m_type, type);
         NativeAttrNode wasCanceledNode = new NativeAttrNode(BHBackupExecutionMDO.m_wasCanceled, wasCanceled);
         if (comment == null) throw new PDOException("null values not allowed for create parameters");
         NativeAttrNode commentNode = new NativeAttrNode(BHBackupExecutionMDO.m_comment, comment);
         NativeAttrNode assetsInBackupNode = new NativeAttrNode(BHBackupExecutionMDO.m_assetsInBackup, assetsInBackup);
         NativeAttrNode containersInBackupNode = new NativeAttrNode(BHBackupExecutionMDO.m_containersInBackup, containersInBackup);
         if (backupFileName == null) throw new PDOException("null values not allowed for create parameters");
         NativeAttrNode backupFileNameNode = new NativeAttrNode(BHBackupExecutionMDO.m_backupFileName, backupFileName);
         if (backupSize == null) throw new PDOException("null values not allowed for create parameters");
         NativeAttrNode backupSizeNode = new NativeAttrNode(BHBackupExecutionMDO.m_backupSize, backupSize);
         // Eight nodes, one per required attribute; the start date, end date and pending flag
         // cannot be set through this overload.
         NativeAttrNode[] attrNodes = {idNode,
                                       typeNode,
                                       wasCanceledNode,
                                       commentNode,
                                       assetsInBackupNode,
                                       containersInBackupNode,
                                       backupFileNameNode,
                                       backupSizeNode};

         // The factory builds the stored object from the class descriptor and the node array; the
         // cast is needed because the Impl constructor takes a NativePObject.
         NativePObject pobj = (NativePObject)NativePObjectFactory.getInstance().create(BHBackupExecutionMDO.m_bHBackupExecution, attrNodes);

         // Wraps the new native object directly, without going through PDOConverter as the finders
         // do.
         return new BHBackupExecutionImpl(pobj);
      }catch (ContainerException e) {
         // error code/category pairs that signal a duplicate key
         if ((e.getCode() == 16005 && e.getCategory() == 10000) ||
             (e.getCode() == 4030 && e.getCategory() == 10300)  ||
             (e.getCode() == 12001 && e.getCategory() == 10320) ||
             (e.getCode() == 14021 && e.getCategory() == 10700) ||
             (e.getCode() == 13003 && e.getCategory() == 10000) ||
             (e.getCode() == 13003 && e.getCategory() == 10330)
           ) {
            // For example, a ContainerException with code 4030 and category 10300 matches the
            // second pair and becomes PDODuplicateKeyException, so callers can tell a duplicate
            // apart from other creation errors.
            throw new PDODuplicateKeyException("Duplicate key", e);
         }
         // Any other pairing falls through to here; for example, code 4030 with category 10000
         // matches none of the six pairs and becomes a plain creation error.
         throw new PDOException("Unable to create object", e);
      }catch (RuntimeException re) {
         // Runtime exceptions are caught before the general handler so they keep their own type.
         throw re;
      } catch (Exception exc) {
         throw new PDOException("Unable to create object", exc);
      }
   }

   /**
    * State-based create, with the same connection handling as the scalar overload.
    */
   @Override
   public BHBackupExecution create(BHBackupExecutionState state)
      throws PDOException
   {
      Object conn = null;
      try{
         conn = ConnectionFactoryHolder.getConnection();
         return _create(state);
      }catch (RuntimeException re) {
         throw re;
      } catch (Exception exc) {
         throw new PDOException("Unable to create object", exc);
      } finally {
         ConnectionFactoryHolder.closeConnection(conn);
      }

   }

   /**
    *  utility version of create for use by impl, subclass has to manage connection
    */
   public BHBackupExecution _create(BHBackupExecutionState state)
      throws PDOException
   {
      // Throws IllegalStateException before the state is inspected if the metadata is not
      // initialized.
      verifyInit();
      if (state == null ) throw new PDOException("null values not allowed for create parameters");
      try{
         // The required fields are checked and added in the same order as in the scalar overload,
         // with boxed numbers unboxed through intValue or shortValue; the first null field aborts
         // creation before the factory is called.
         java.util.ArrayList nodelist = new java.util.ArrayList();
         if (state.getId() == null) throw new PDOException("null values not allowed for create parameters");
         nodelist.add(new NativeAttrNode(BHBackupExecutionMDO.m_id, state.getId().intValue()));
         if (state.getType() == null) throw new PDOException("null values not allowed for create parameters");
         nodelist.add(new NativeAttrNode(BHBackupExecutionMDO.m_type, state.getType().intValue()));
         if (state.getWasCanceled() == null) throw new PDOException("null values not allowed for create parameters");
         nodelist.add(new NativeAttrNode(BHBackupExecutionMDO.m_wasCanceled, state.getWasCanceled().shortValue()));
         if (state.getComment() == null) throw new PDOException("null values not allowed for create parameters");
         nodelist.add(new NativeAttrNode(BHBackupExecutionMDO.m_comment, state.getComment()));
         if (state.getAssetsInBackup() == null) throw new PDOException("null values not allowed for create parameters");
         nodelist.add(new NativeAttrNode(BHBackupExecutionMDO.m_assetsInBackup, state.getAssetsInBackup().intValue()));
         if (state.getContainersInBackup() == null) throw new PDOException("null values not allowed for create parameters");
         nodelist.add(new NativeAttrNode(BHBackupExecutionMDO.m_containersInBackup, state.getContainersInBackup().intValue()));
         if (state.getBackupFileName() == null) throw new PDOException("null values not allowed for create parameters");
         nodelist.add(new NativeAttrNode(BHBackupExecutionMDO.m_backupFileName, state.getBackupFileName()));
         if (state.getBackupSize() == null) throw new PDOException("null values not allowed for create parameters");
         nodelist.add(new NativeAttrNode(BHBackupExecutionMDO.m_backupSize, state.getBackupSize()));
         // StateUtil converts the list into the array form that the factory's create method
         // accepts.
         NativeAttrNode[] attrNodes = StateUtil.toNativeAttrNodeArray(nodelist);

         NativePObject pobj = (NativePObject)NativePObjectFactory.getInstance().create(BHBackupExecutionMDO.m_bHBackupExecution, attrNodes);

         BHBackupExecutionImpl result = new BHBackupExecutionImpl(pobj);

         // Start date, end date and the pending flag are applied in a second write on the created
         // object, using a temporary state marked to ignore nulls that receives only the non-null
         // ones among them.
         BHBackupExecutionState tmpState = new BHBackupExecutionState();
         tmpState.setIgnoreNulls(true);
         // Records whether any optional field was copied; a state with only endDate set leads to
         // one _setState call carrying endDate, while a state with none of the three returns the
         // new object without a second write.
         boolean updateState = false;

         if (state.getStartDate() != null)
         {
            tmpState.setStartDate(state.getStartDate());
            updateState = true;
         }
         if (state.getEndDate() != null)
         {
            tmpState.setEndDate(state.getEndDate());
            updateState = true;
         }
         if (state.getIsPending() != null)
         {
            tmpState.setIsPending(state.getIsPending());
            updateState = true;
         }
         // This write happens after the factory has already created the object, so an exception
         // from it is reported even though creation itself succeeded.
         if (updateState){ result._setState(tmpState); }
         return result;
      }catch (ContainerException e) {
         // error code/category pairs that signal a duplicate key
         if ((e.getCode() == 16005 && e.getCategory() == 10000) ||
             (e.getCode() == 4030 && e.getCategory() == 10300)  ||
             (e.getCode() == 12001 && e.getCategory() == 10320) ||
             (e.getCode() == 14021 && e.getCategory() == 10700) ||
             (e.getCode() == 13003 && e.getCategory() == 10000) ||
             (e.getCode() == 13003 && e.getCategory() == 10330)
           ) {
            // Same classification as the scalar overload; code 13003, for example, counts as a
            // duplicate key only with category 10000 or 10330.
            throw new PDODuplicateKeyException("Duplicate key", e);
         }
         throw new PDOException("Unable to create object", e);
      }catch (RuntimeException re) {
         throw re;
      } catch (Exception exc) {
         throw new PDOException("Unable to create object", exc);
      }

   }

   /**
    * Bulk create in which every element is created through _create while one connection stays
    * open.
    */
   @Override
   public Collection create(Collection states)
      throws PDOException
   {
      Object conn = null;
      try{
         conn = ConnectionFactoryHolder.getConnection();
         return _create(states);
      }catch (RuntimeException re) {
         throw re;
      } catch (Exception exc) {
         throw new PDOException("Unable to create object", exc);
      } finally {
         ConnectionFactoryHolder.closeConnection(conn);
      }
   }


   public Collection _create(Collection states)
      throws PDOException
   {
      verifyInit();
      // A null collection is rejected, while an empty one returns an empty list without calling
      // the factory.
      if (states == null ) throw new PDOException("null values not allowed for create parameters");
      try{
         // Sized from the input so that one result slot exists for each state.
         java.util.ArrayList results = new java.util.ArrayList(states
         .size());
         Object obj = null;
         for (java.util.Iterator iter = states.iterator(); iter
         .hasNext(); )
         {
            obj = iter.next();
            // The first element that is not a BHBackupExecutionState stops the loop after all
            // earlier elements have already been created; a null element raises
            // NullPointerException from getClass, because instanceof is false for null.
            if (!(obj instanceof BHBackupExecutionState)) {
               throw new PDOException("Invalid state object: "
                  + obj.getClass().getName());}
               // Results follow the iteration order of states, one created object per element.
               results.add(_create((BHBackupExecutionState)obj));
            }
            return results;
         }catch (RuntimeException re) {
            throw re;
         } catch (Exception exc) {
            throw new PDOException("Unable to create objects", exc);
         }

      }

      /**
       * The object is found through findByPrimaryKeyObject, so key must be a BHBackupExecutionKey;
       * that lookup opens and closes its own connection before pdo.remove runs.
       */
      @Override
      public void remove(Object key) throws PDOException
      {
         PDO pdo = findByPrimaryKeyObject(key);

         // The lookup can already throw when nothing matches; a null result is turned into
         // PDOObjectNotFoundException here.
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
       * Entry point for callers that hold the key as an Object; any other key type fails with
       * ClassCastException before a connection is opened.
       */
      public PDO findByPrimaryKeyObject(Object key) throws PDOException
      {
         return findByPrimaryKey((BHBackupExecutionKey)key);
      }

      /**
       * Uses find source 0, the same value that the one-argument SQL finders default to and that
       * _setState uses.
       */
      @Override
      public BHBackupExecution findByPrimaryKey(BHBackupExecutionKey key)
         throws PDOException
      {
         Object conn = null;
         try{
            conn = ConnectionFactoryHolder.getConnection();
            return _findByPrimaryKeyWithSource(key, 0);
         }catch (PDOException pe) {
            throw pe;
         } catch (RuntimeException re) {
            throw re;
         } catch (Exception exc) {
            throw new PDOException("Unable to find object", exc);
         } finally {
            ConnectionFactoryHolder.closeConnection(conn);
         }

      }

      /**
       * Same as findByPrimaryKey, except that the caller's findSource goes through to queryKey
       * unchanged.
       */
      @Override
      public BHBackupExecution findByPrimaryKeyWithSource(BHBackupExecutionKey key, int findSource)
         throws PDOException
      {
         Object conn = null;
         try{
            conn = ConnectionFactoryHolder.getConnection();
            return _findByPrimaryKeyWithSource(key, findSource);
         }catch (PDOException pe) {
            throw pe;
         } catch (RuntimeException re) {
            throw re;
         } catch (Exception exc) {
            throw new PDOException("Unable to find object", exc);
         } finally {
            ConnectionFactoryHolder.closeConnection(conn);
         }
      }


      /*
      * utility version of findByPrimaryKeyWithSource for use by impl, subclass has to manage
      * connection
      */
      public BHBackupExecution _findByPrimaryKeyWithSource(BHBackupExecutionKey key, int findSource)
         throws PDOException
      {
         verifyInit();
         // Checked before the factory is called, because the key's id is needed to build the query
         // node.
         if (key == null) throw new PDOException("Null key parameter");
         try{
            // The lookup matches on the id attribute alone, passed as a one-element array.
            NativeAttrNode idNode = new NativeAttrNode(BHBackupExecutionMDO.m_id, key.getId());
            NativeAttrNode[] keyAttrs = { idNode };
            NativePObject pobj = (NativePObject)NativePObjectFactory.getInstance()
               .queryKey(BHBackupExecutionMDO.m_bHBackupExecution,
               keyAttrs, findSource);
            // A null result from queryKey is reported as PDOObjectNotFoundException, so this
            // method never returns null.
            if (pobj == null)
               throw new PDOObjectNotFoundException("Object not found");
               // PDOConverter maps the native object to its PDO, which is cast to
               // BHBackupExecutionImpl; any other converted type fails with ClassCastException,
               // which escapes through the runtime handler.
               return (BHBackupExecutionImpl)PDOConverter.getInstance()
                  .convertToPDO(pobj);
            }catch (PDOException pe) {
               throw pe;
            } catch (RuntimeException re) {
               throw re;
            } catch (Exception exc) {
               throw new PDOException("Unable to find object", exc);
            }
         }

         /**
          * Join query under its own connection; the where and from fragments are passed to the
          * native layer as given.
          */
         @Override
         public Collection findByJoin(String pClassAliases, String pArcNames,
            String from, String where) throws PDOException
         {
            Object conn = null;
            try{
               conn = ConnectionFactoryHolder.getConnection();
               return _findByJoin(pClassAliases, pArcNames, from, where);
            }catch (RuntimeException re) {
               throw re;
            } catch (Exception exc) {
               throw new PDOException("Unable to find by join", exc);
            } finally {
               ConnectionFactoryHolder.closeConnection(conn);
            }

         }


         /*
         * utility version of findByJoin for use by impl, subclass has to manage connection
         */
         public Collection _findByJoin(String pClassAliases, String pArcNames,
            String from, String where) throws PDOException
         {
            verifyInit();
            // The where clause is checked before the from clause, so if both are null the error
            // names the where clause.
            if (where == null) throw new PDOException("Null where clause parameter");
            if (from == null) throw new PDOException("Null from clause parameter");
            try{
               // pClassAliases and pArcNames are not checked here and go to queryJoin as they are,
               // together with this class's descriptor.
               NativeEnumeration psEnum = (NativeEnumeration)NativePObjectFactory.getInstance()
                  .queryJoin(BHBackupExecutionMDO.m_bHBackupExecution,
                  pClassAliases, pArcNames, from, where);
               // The native enumeration is turned into a collection of PDOs by the shared
               // converter.
               return PDOConverter.getInstance().convertToPDOCollection(psEnum);
            }catch (RuntimeException re) {
               throw re;
            } catch (Exception exc) {
               throw new PDOException("Unable to find by join", exc);
            }
         }

         /**
          * Stored-procedure join under its own connection.
          */
         @Override
         public Collection findByStoredProcedureJoin(String pClassAliases,
            String pArcNames, String spStatement)
            throws PDOException
         {
            Object conn = null;
            try{
               conn = ConnectionFactoryHolder.getConnection();
               return _findByStoredProcedureJoin(pClassAliases, pArcNames, spStatement);
            }catch (RuntimeException re) {
               throw re;
            } catch (Exception exc) {
               throw new PDOException("Unable to find by stored procedure join", exc);
            } finally {
               ConnectionFactoryHolder.closeConnection(conn);
            }

         }


         /*
         * utility version of findByStoredProcedureJoin for use by impl, subclass has to manage connection
         */
         public Collection _findByStoredProcedureJoin(String pClassAliases,
            String pArcNames, String spStatement)
            throws PDOException
         {
            verifyInit();
            // Only the statement is required; the alias and arc arguments go through unchecked.
            if (spStatement == null) throw new PDOException("Null stored procedure parameter");
            try{
               NativeEnumeration psEnum = (NativeEnumeration)NativePObjectFactory.getInstance()
                  .queryJoinSP(BHBackupExecutionMDO.m_bHBackupExecution,
                  pClassAliases, pArcNames, spStatement);
               return PDOConverter.getInstance().convertToPDOCollection(psEnum);
            }catch (RuntimeException re) {
               throw re;
            } catch (Exception exc) {
               throw new PDOException("Unable to find by stored procedure join", exc);
            }
         }

         /**
          * Runs the statement through querySP; the statement text is added to the error message on
          * failure.
          */
         @Override
         public Collection findByStoredProcedure(String spStatement)
            throws PDOException
         {
            Object conn = null;
            try{
               conn = ConnectionFactoryHolder.getConnection();
               return _findByStoredProcedure(spStatement);
            }catch (RuntimeException re) {
               throw re;
            } catch (Exception exc) {
               throw new PDOException("Unable to find by stored procedure:" + spStatement, exc);
            } finally {
               ConnectionFactoryHolder.closeConnection(conn);
            }

         }


         /*
         * utility version of findByStoredProcedure for use by impl, subclass has to manage connection
         */
         public Collection _findByStoredProcedure(String spStatement)
            throws PDOException
         {
            verifyInit();
            if (spStatement == null) throw new PDOException("Null stored procedure parameter");
            try{
               // The query is bound to this class's descriptor, so results are converted as
               // backup-execution objects.
               NativeEnumeration psEnum = (NativeEnumeration)NativePObjectFactory.getInstance()
                  .querySP(BHBackupExecutionMDO.m_bHBackupExecution,
                  spStatement);
               return PDOConverter.getInstance().convertToPDOCollection(psEnum);
            }catch (RuntimeException re) {
               throw re;
            } catch (Exception exc) {
               throw new PDOException("Unable to find by stored procedure:" + spStatement, exc);
            }
         }


         /**
          * Maps the flag to a find source: true becomes 1 and false becomes 0, so
          * findAllInstances(true) behaves like findAllInstances(1).
          */
         @Override
         public Collection findAllInstances(boolean cacheOnly) throws PDOException
         {
            Object conn = null;
            try{
               conn = ConnectionFactoryHolder.getConnection();
               return _findAllInstances(cacheOnly ? 1 : 0);
            } catch(RuntimeException re) {
               throw re;
            } catch (Exception exc) {
               throw new PDOException("Unable to find all instances: ", exc);
            }
            finally {
               ConnectionFactoryHolder.closeConnection(conn);
            }
         }


         /**
          * Passes findSource through unchanged, for callers who need a value other than 0 or 1.
          */
         @Override
         public Collection findAllInstances(int findSource) throws PDOException
         {
            Object conn = null;
            try{
               conn = ConnectionFactoryHolder.getConnection();
               return _findAllInstances(findSource);
            } catch(RuntimeException re) {
               throw re;
            } catch (Exception exc) {
               throw new PDOException("Unable to find all instances: ", exc);
            }
            finally {
               ConnectionFactoryHolder.closeConnection(conn);
            }
         }


         /*
         * utility version of findAllInstances for use by impl, subclass has to manage connection
         */
         public Collection _findAllInstances(int findSource) throws PDOException
         {
            // No argument checks are needed; the query takes only the class descriptor and the
            // find source.
            verifyInit();
            try{
               NativeEnumeration psEnum = (NativeEnumeration)NativePObjectFactory.getInstance()
                  .queryAllInstances(BHBackupExecutionMDO.m_bHBackupExecution,
                  findSource);
               return PDOConverter.getInstance().convertToPDOCollection(psEnum);
            } catch(RuntimeException re) {
               throw re;
            } catch (Exception exc) {
               throw new PDOException("Unable to find all instances: ", exc);
            }
         }

         /**
          * Delegates with find source 0; the overload it calls takes care of the connection.
          */
         @Override
         public Collection findBySQLWhere(String whereClause) throws PDOException
         {
            return findBySQLWhere(whereClause, 0);
         }


         @Override
         public Collection findBySQLWhere(String whereClause, int findSource) throws PDOException
         {
            Object conn = null;
            try{
               conn = ConnectionFactoryHolder.getConnection();
               // The where clause is checked for null only inside _findBySQLWhere, after the
               // connection has been obtained.
               return _findBySQLWhere(whereClause, findSource);
            } catch(RuntimeException re) {
               throw re;
            } catch (Exception exc) {
               throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
            }
            finally {
               ConnectionFactoryHolder.closeConnection(conn);
            }
         }


         /*
         * utility version of findBySQLWhere for use by impl, subclass has to manage connection
         */
         public Collection _findBySQLWhere(String whereClause, int findSource) throws PDOException
         {
            verifyInit();
            // Rejects a null clause before the factory call, since the clause is the only filter
            // for the query.
            if (whereClause == null) throw new PDOException("Null where clause parameter");
            try{
               NativeEnumeration psEnum = (NativeEnumeration)NativePObjectFactory.getInstance()
                  .querySQLWhere(BHBackupExecutionMDO.m_bHBackupExecution, whereClause, findSource);
               return PDOConverter.getInstance().convertToPDOCollection(psEnum);
            } catch(RuntimeException re) {
               throw re;
            } catch (Exception exc) {
               throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
            }
         }


         /**
          * Delegates with find source 0, like the one-argument findBySQLWhere.
          */
         @Override
         public Collection findBySQLWhereWithHints(String whereClause, String hints) throws PDOException
         {
            return findBySQLWhereWithHints(whereClause, hints, 0);
         }


         @Override
         public Collection findBySQLWhereWithHints(String whereClause, String hints, int findSource) throws PDOException
         {
            Object conn = null;
            try{
               conn = ConnectionFactoryHolder.getConnection();
               return _findBySQLWhereWithHints(whereClause, hints, findSource);
            } catch(RuntimeException re) {
               throw re;
            } catch (Exception exc) {
               throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
            }
            finally {
               ConnectionFactoryHolder.closeConnection(conn);
            }
         }


         /*
         * utility version of findBySQLWhereWithHints for use by impl, subclass has to manage connection
         */
         public Collection _findBySQLWhereWithHints(String whereClause, String hints, int findSource) throws PDOException
         {
            verifyInit();
            // Only the where clause is required; hints may be null as far as this method is
            // concerned and go to the factory as they are.
            if (whereClause == null) throw new PDOException("Null where clause parameter");
            try{
               NativeEnumeration psEnum = (NativeEnumeration)NativePObjectFactory.getInstance()
                  .querySQLWhereWithHints(BHBackupExecutionMDO.m_bHBackupExecution, whereClause,hints, findSource);
               return PDOConverter.getInstance().convertToPDOCollection(psEnum);
            } catch(RuntimeException re) {
               throw re;
            } catch (Exception exc) {
               throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
            }
         }


         /**
          * While this is null, the three cache-clearing hooks below do nothing.
          */
         protected com.melmera.ddc.CacheClearingAlgorithm m_clearingAlgorithm = null;
         /**
          * Only stored and returned in this class; the cache hooks do not consult it.
          */
         protected boolean m_onAccessEnabled = false;

         static {
            // Forces converter to be initialized
            com.adobe.versioncue.edgextend.internal.PDOConverter.getInstance();
         }

         /**
          * Replaces any earlier algorithm; passing null turns the register, unregister and access
          * hooks into no-ops.
          */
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

         /**
          * Forwards to the algorithm without opening a connection or checking initialization.
          */
         public void registerForCacheClearing(BHBackupExecution obj)
         {
            if (m_clearingAlgorithm != null)
            {
               m_clearingAlgorithm.register(obj);
            }
         }

         public void unregisterForCacheClearing(BHBackupExecution obj)
         {
            if (m_clearingAlgorithm != null)
            {
               m_clearingAlgorithm.unregister(obj);
            }
         }

         /**
          * Access notifications go to the algorithm only when one is set, like register and
          * unregister.
          */
         public void onAccessForCacheClearing(BHBackupExecution obj)
         {
            if (m_clearingAlgorithm != null)
            {
               m_clearingAlgorithm.onAccess(obj);
            }
         }

         /**
          * Bulk update that applies every state while one connection stays open.
          */
         @Override
         public void setState(Collection states)
            throws PDOException
         {
            Object conn = null;
            try {
               conn = ConnectionFactoryHolder.getConnection();
               _setState(states);
            }catch (RuntimeException re) {
               throw re;
            } catch (Exception exc) {
               // Wrapped without a message, unlike the other public operations.
               throw new PDOException(exc);
            } finally {
               ConnectionFactoryHolder.closeConnection(conn);
            }

         }

         /*
         * utility version of setState for use by impl, subclass has to manage connection
         */

         public void _setState(Collection states)
            throws PDOException
         {
            verifyInit();
            // A null collection is rejected, while an empty one does nothing.
            if (states == null ) throw new PDOException("Null states parameter");
            try{
               if (states != null)
               {
                  for (java.util.Iterator iter = states.iterator();
                     iter.hasNext(); )
                     {
                        Object stateobj = iter.next();
                        // A wrong element type stops the loop after the earlier states have
                        // already been applied.
                        if (!(stateobj instanceof BHBackupExecutionState)) {
                           throw new PDOException("Invalid state object: " + stateobj.getClass().getName());
                        }
                        BHBackupExecutionState state = (BHBackupExecutionState)stateobj;
                        // Each state finds its target through its own primary key with find source
                        // 0; a missing object raises from the lookup and stops the remaining
                        // updates.
                        PDO pdo = _findByPrimaryKeyWithSource((BHBackupExecutionKey)state.getPrimaryKey(), 0);
                        // The found object applies the state itself; this loop only routes each
                        // state to its target.
                        pdo.setState(state);
                     }
                  }
               }catch (PDOException pe) {
                  throw pe;
               } catch (RuntimeException re) {
                  throw re;
               } catch (Exception exc) {
                  throw new PDOException(exc);
               }
            }

            /**
             * Does nothing once the metadata reports it is initialized; otherwise it always throws
             * IllegalStateException with one of three messages.
             */
            private void verifyInit() throws IllegalStateException
            {
               if (!BHBackupExecutionMDO.m_initialized)
               {
                  try
                  {
                     DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();

                     // A service-manager state of 1 selects the metadata-access message, while a
                     // null manager or any other state selects the not-initialized message.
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
                     // Rethrown so that the catch-all below does not replace the message chosen
                     // above.
                     throw ise;
                  }
                  catch (Exception e)
                  {
                     // Any other exception from getInstance or getState is replaced by one that
                     // carries only its message text, without the original exception attached as
                     // cause.
                     throw new IllegalStateException("DataXtend unable to determine initialization state: " + e.getMessage());
                  }
               }
            }
         }
