/*
 * Creates, looks up, updates and removes stored BHProjectSize objects through the native object
 * factory, and turns factory results into PDOs with PDOConverter. Nearly every operation comes in
 * two forms: a public method takes a connection from ConnectionFactoryHolder, calls the matching
 * underscore method and releases the connection in a finally block, and the underscore method does
 * the work without touching connections. Most underscore methods first check BHProjectSizeMDO
 * initialization through verifyInit, then reject null required arguments before they build
 * attribute nodes and query. Checked failures come out as PDOException, and specific container
 * error pairs on create become PDODuplicateKeyException. An optional cache-clearing algorithm, set
 * from outside, receives register, unregister and access notifications.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHProjectSizeMDO;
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
 * BHProjectSizeHomeImpl represents methods to create instances of a PDO
 */
public class BHProjectSizeHomeImpl extends BHProjectSizeHome
{

      

      /* (non-Javadoc)
       * @see com.adobe.versioncue.edgextend.BHProjectSizeHome#create(int,java.lang.String)
       */
      public BHProjectSize create (int id ,String contentSize) throws PDOException
      {
          // The handle stays null if getConnection throws, so the finally block then passes null
          // to closeConnection. The handle is never handed to _create; this method only brackets
          // the call with a get and a close.
          Object conn = null;
          try
          {
              conn = ConnectionFactoryHolder.getConnection();
              return _create( id ,contentSize);
          }
          catch (RuntimeException re)
          {
              // Rethrown unchanged; without this clause the Exception catch below would wrap
              // unchecked errors in a PDOException.
              throw re;
          }
          catch (Exception exc)
          {
              throw new PDOException ("Unable to create object", exc);
          }
          finally
          {
              ConnectionFactoryHolder.closeConnection( conn );
          }
      } // end create


      /**
       * Builds one attribute node per create parameter, id first and then contentSize, asks the
       * factory to create a stored object of the BHProjectSize class from them, and wraps the
       * native result in a BHProjectSizeImpl.
       */
      public BHProjectSize _create (int id ,String contentSize) throws PDOException
      {
          try
          {                           
              NativeAttrNode idNode = new NativeAttrNode (BHProjectSizeMDO.m_id , id );
              // id is a primitive and cannot be null, so contentSize is the only parameter that
              // needs this check. idNode already exists at this point, but nothing has reached the
              // factory yet.
              if (contentSize == null)
                  throw new PDOException ("null values not allowed for create parameters");                                  
              NativeAttrNode contentSizeNode = new NativeAttrNode (BHProjectSizeMDO.m_contentSize , contentSize );                                  

              // Both attributes go to the factory in one call, so the object is created with its
              // key and its content size together.
              NativeAttrNode[] attrNodes = new NativeAttrNode[]
                    { idNode,contentSizeNode } ;

                NativePObjectFactory factory = NativePObjectFactory.getInstance();

                // A ContainerException from this call is sorted below. Six exact code/category
                // pairs become PDODuplicateKeyException, and everything else becomes a plain
                // PDOException with the cause attached.
                NativePObject pobj = factory.create( BHProjectSizeMDO.m_bHProjectSize, attrNodes );

                 return new BHProjectSizeImpl( pobj );

           }
          catch (ContainerException e)
          {
              // Error code/category pairs that signal a duplicate key
              if (e.getCode() == 16005 && e.getCategory() == 10000)
              {
                  throw new PDODuplicateKeyException ("Duplicate key", e);
              }
              if (e.getCode() == 4030 && e.getCategory() == 10300)
              {
                  throw new PDODuplicateKeyException ("Duplicate key", e);
              }
              if (e.getCode() == 12001 && e.getCategory() == 10320)
              {
                  throw new PDODuplicateKeyException ("Duplicate key", e);
              }
              if (e.getCode() == 14021 && e.getCategory() == 10700)
              {
                  throw new PDODuplicateKeyException ("Duplicate key", e);
              }
              if (e.getCode() == 13003 && e.getCategory() == 10000)
              {
                  throw new PDODuplicateKeyException ("Duplicate key", e);
              }
              if (e.getCode() == 13003 && e.getCategory() == 10330)
              {
                  throw new PDODuplicateKeyException ("Duplicate key", e);
              }

              // A match needs both values. For example, code 16005 with a category other than
              // 10000 falls through to this generic wrapper.
              throw new PDOException ("Unable to create object", e);
           }
           catch (RuntimeException re)
           {
              throw re;
           }
           catch (Exception exc)
           {
              throw new PDOException ("Unable to create object", exc);
           }
       } // end _create

      /* (non-Javadoc)
       * @see com.adobe.versioncue.edgextend.BHProjectSizeHome#create(com.adobe.versioncue.edgextend.BHProjectSizeState)
       */
    public BHProjectSize create( BHProjectSizeState state )
       throws PDOException
    {
        Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            return _create( state);
         }
         catch (RuntimeException re)
         {
            throw re;
         }
         catch (Exception exc)
         {
            throw new PDOException ("Unable to create object", exc);
         }
         finally
         {
            ConnectionFactoryHolder.closeConnection( conn );
         }
    } // end create


      /**
       * Performs the same creation as the two-argument overload, but reads the values from a state
       * object whose getters return boxed values. verifyInit runs before any argument check, so an
       * uninitialized layer gives IllegalStateException even when state is null.
       */
      public BHProjectSize _create( BHProjectSizeState state )
            throws PDOException
       {
           verifyInit();

           if (state == null)
              throw new PDOException ("null values not allowed for create parameters");

           try
           {
              ArrayList nodelist = new ArrayList();
               // getId returns an Integer that is unboxed with intValue below. Checking for null
               // first turns a missing id into a PDOException instead of a NullPointerException.
               if(state.getId() == null)
              throw new PDOException ("null values not allowed for create parameters");
            nodelist.add( new NativeAttrNode( BHProjectSizeMDO.m_id , state.getId().intValue() ) );
               if(state.getContentSize() == null)
              throw new PDOException ("null values not allowed for create parameters");
            nodelist.add( new NativeAttrNode( BHProjectSizeMDO.m_contentSize , state.getContentSize() ) );

              // StateUtil converts the raw list into the typed array the factory expects. The list
              // holds id first, then contentSize.
              NativeAttrNode[] attrNodes = StateUtil.toNativeAttrNodeArray(nodelist);

              NativePObjectFactory factory = NativePObjectFactory.getInstance();

              NativePObject pobj = factory.create( BHProjectSizeMDO.m_bHProjectSize, attrNodes );

              return new BHProjectSizeImpl( pobj );

          }
          catch (ContainerException e)
          {
              // Error code/category pairs that signal a duplicate key
              if (e.getCode() == 16005 && e.getCategory() == 10000)
              {
                  throw new PDODuplicateKeyException ("Duplicate key", e);
              }
              if (e.getCode() == 4030 && e.getCategory() == 10300)
              {
                  throw new PDODuplicateKeyException ("Duplicate key", e);
              }
              if (e.getCode() == 12001 && e.getCategory() == 10320)
              {
                  throw new PDODuplicateKeyException ("Duplicate key", e);
              }
              if (e.getCode() == 14021 && e.getCategory() == 10700)
              {
                  throw new PDODuplicateKeyException ("Duplicate key", e);
              }
              if (e.getCode() == 13003 && e.getCategory() == 10000)
              {
                  throw new PDODuplicateKeyException ("Duplicate key", e);
              }
              if (e.getCode() == 13003 && e.getCategory() == 10330)
              {
                  throw new PDODuplicateKeyException ("Duplicate key", e);
              }

              // The duplicate-key pairs above are the same six as in the parameter overload, so a
              // change to one list has to be made to both to keep the two create paths consistent.
              throw new PDOException ("Unable to create object", e);
           }
           catch (RuntimeException re)
           {
              throw re;
           }
           catch (Exception exc)
           {
              throw new PDOException ("Unable to create object", exc);
           }
       } // end _create

      /* (non-Javadoc)
       * @see com.adobe.versioncue.edgextend.BHProjectSizeHome#create(java.util.Collection)
       */
    public Collection create( Collection states )
       throws PDOException
    {
        Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            return _create( states );
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new PDOException ("Unable to create object", exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection( conn );
        }
    } // end create

      /**
       * Creates one object per element, in iteration order, by calling the single-state _create
       * directly, so the whole batch runs under the one connection taken by the public wrapper.
       * The loop stops at the first bad element or failed create and returns no list. Objects
       * created before that point are not undone here.
       */
      public Collection _create( Collection states )
            throws PDOException
       {
           verifyInit();

           if (states == null)
              throw new PDOException ("null values not allowed for create parameters");

           try
           {
              // Sized to the input. An empty collection returns an empty list without calling the
              // factory.
              ArrayList results = new ArrayList(states.size() );

              Object obj = null;
              for (Iterator iter = states.iterator(); iter.hasNext(); )
              {
                  obj = iter.next();
                  // A null element fails this instanceof test. The getClass call in the message
                  // then throws NullPointerException, which passes out through the
                  // RuntimeException clause.
                  if (!(obj instanceof BHProjectSizeState))
                     throw new PDOException ("Invalid state object: "
                                                + obj.getClass().getName());

                  results.add( _create( (BHProjectSizeState)obj ) );
              }
              return results;

          }
          catch (RuntimeException re)
          {
              throw re;
          }
          catch (Exception exc)
          {
              throw new PDOException ("Unable to create objects", exc);
          }
      } // end _create

      /* (non-Javadoc)
       * @see com.adobe.versioncue.edgextend.BHProjectSizeHome#remove(java.lang.Object)
       */
    public void remove( Object key )
        throws PDOException
    {
        // remove has no connection handling of its own. The lookup goes through the public
        // findByPrimaryKey, which takes and releases a connection, so pdo.remove runs after that
        // connection is closed.
        PDO pdo = findByPrimaryKeyObject( key );

        if (pdo != null)
        {
            pdo.remove();
        }
        else
           throw new PDOObjectNotFoundException ("Unable to find object for removal");
    }


      public PDO findByPrimaryKeyObject(Object key)
            throws PDOException
      {
        // The key must be a BHProjectSizeKey; any other type fails the cast with
        // ClassCastException. A null key passes the cast and is then rejected by
        // _findByPrimaryKeyWithSource with a PDOException.
        return findByPrimaryKey( (BHProjectSizeKey)key );
    } // end findByPrimaryKeyObject


      /* (non-Javadoc)
       * @see com.adobe.versioncue.edgextend.BHProjectSizeHome#findByPrimaryKey(com.adobe.versioncue.edgextend.BHProjectSizeKey)
       */
      public BHProjectSize findByPrimaryKey(BHProjectSizeKey key)
            throws PDOException
      {
          Object conn = null;
          try
          {
              conn = ConnectionFactoryHolder.getConnection();
              // Uses find source 0, the same default that findBySQLWhere and findById use when the
              // caller gives no source.
              return _findByPrimaryKeyWithSource( key, 0 );
          }
          catch (PDOException pe)
          {
              // A PDOException, including the not-found subtype, is rethrown before the generic
              // Exception clause, so callers can still tell a missing object from other failures.
              throw pe;
          }
          catch (RuntimeException re)
          {
              throw re;
          }
          catch (Exception exc)
          {
              throw new PDOException ("Unable to find object", exc);
          }
          finally
          {
              ConnectionFactoryHolder.closeConnection( conn );
          }
      } // end findByPrimaryKey


      /* (non-Javadoc)
       * @see com.adobe.versioncue.edgextend.BHProjectSizeHome#findByPrimaryKeyWithSource(com.adobe.versioncue.edgextend.BHProjectSizeKey, int)
       */
      public BHProjectSize findByPrimaryKeyWithSource(BHProjectSizeKey key, int findSource)
            throws PDOException
      {
          Object conn = null;
          try
          {
              conn = ConnectionFactoryHolder.getConnection();
              return _findByPrimaryKeyWithSource( key, findSource );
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
              throw new PDOException ("Unable to find object", exc);
          }
          finally
          {
              ConnectionFactoryHolder.closeConnection( conn );
          }
      } // end findByPrimaryKeyWithSource


      /**
       * Looks up one object by its id attribute alone. The key's id becomes a single attribute
       * node, queryKey searches the BHProjectSize class with the given find source, and
       * PDOConverter turns the native result into a PDO.
       */
      public BHProjectSize _findByPrimaryKeyWithSource (
            BHProjectSizeKey key, int findSource)
            throws PDOException
      {
          verifyInit();

          if (key == null)
              throw new PDOException ("Null key parameter");

          try
          {
                NativeAttrNode idNode =
                    new NativeAttrNode (BHProjectSizeMDO.m_id, key.getId() );                NativeAttrNode[] keyAttrs = new NativeAttrNode[] { idNode };

              NativePObjectFactory factory = NativePObjectFactory.getInstance();

                NativePObject pobj = factory.queryKey(BHProjectSizeMDO.m_bHProjectSize, keyAttrs, findSource);
                // A null result means no match. Throwing the not-found subtype here is what lets
                // remove and _setState report a specific error instead of working with null.
                if (pobj == null)
                    throw new PDOObjectNotFoundException ("Object not found");
              // The cast expects the converter to return this class's implementation type for a
              // BHProjectSize object. Any other type would surface as ClassCastException through
              // the RuntimeException clause.
              return (BHProjectSizeImpl)PDOConverter.getInstance().convertToPDO (pobj);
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
              throw new PDOException ("Unable to find object", exc);
          }
      } // end _findByPrimaryKeyWithSource


      /* (non-Javadoc)
       * @see com.adobe.versioncue.edgextend.BHProjectSizeHome#findByJoin(java.lang.String, java.lang.String, java.lang.String, java.lang.String)
       */
      public Collection findByJoin (String pClassAliases,
                                      String pArcNames,
                                      String from,
                                      String where  )
            throws PDOException
      {
           Object conn = null;
           try
              {
               conn = ConnectionFactoryHolder.getConnection();
               return _findByJoin( pClassAliases , pArcNames , from , where );
           }
           catch (RuntimeException re)
           {
               throw re;
           }
           catch (Exception exc)
           {
               throw new PDOException ("Unable to find by join", exc);
           }
           finally
           {
                 ConnectionFactoryHolder.closeConnection( conn );
           }
       } // end findByJoin



      /**
       * Runs a join query anchored on the BHProjectSize class. from and where are required, while
       * the class aliases and arc names go to the factory without any check here.
       */
      public Collection _findByJoin (String pClassAliases,
                                     String pArcNames,
                                     String from,
                                     String where  )
            throws PDOException
      {
          verifyInit();

          if (where == null)
              throw new PDOException ("Null where clause parameter");
          if (from == null)
              throw new PDOException ("Null from clause parameter");

          try
          {
              NativePObjectFactory factory = NativePObjectFactory.getInstance();

              NativeEnumeration psEnum =
                    factory.queryJoin (BHProjectSizeMDO.m_bHProjectSize,
                                       pClassAliases,
                                       pArcNames,
                                       from,
                                       where );
              // PDOConverter turns every entry of the native enumeration into one collection of
              // PDOs. All the multi-result queries below return their results in this same way.
              return PDOConverter.getInstance().convertToPDOCollection( psEnum );
          }
          catch (RuntimeException re)
          {
              throw re;
          }
          catch (Exception exc)
          {
              throw new PDOException ("Unable to find by join", exc);
          }
      } // end _findByJoin

      /* (non-Javadoc)
       * @see com.adobe.versioncue.edgextend.BHProjectSizeHome#findByStoredProcedureJoin(java.lang.String, java.lang.String, java.lang.String)
       */
      public Collection findByStoredProcedureJoin (String pClassAliases,
                                                     String pArcNames,
                                                     String spStatement)
            throws PDOException
      {
          Object conn = null;
          try
          {
              conn = ConnectionFactoryHolder.getConnection();
              return _findByStoredProcedureJoin( pClassAliases ,
                                                  pArcNames ,
                                                  spStatement );
          }
          catch (RuntimeException re)
          {
              throw re;
          }
          catch (Exception exc)
          {
              throw new PDOException ("Unable to find by stored procedure join", exc);
          }
          finally
          {
              ConnectionFactoryHolder.closeConnection( conn );
          }
      } // end findByStoredProcedureJoin


      /**
       * Works like _findByJoin, but the query text is a stored-procedure statement. Only
       * spStatement is checked for null; aliases and arc names go through as given.
       */
      public Collection _findByStoredProcedureJoin (String pClassAliases,
                                                      String pArcNames,
                                                      String spStatement)
            throws PDOException
      {
          verifyInit();

          if (spStatement == null)
              throw new PDOException ("Null stored procedure parameter");

          try
          {
              NativePObjectFactory factory = NativePObjectFactory.getInstance();

              NativeEnumeration psEnum =
                    factory.queryJoinSP (BHProjectSizeMDO.m_bHProjectSize,
                                         pClassAliases,
                                         pArcNames,
                                         spStatement );
              return PDOConverter.getInstance().convertToPDOCollection( psEnum );
          }
          catch (RuntimeException re)
          {
              throw re;
          }
          catch (Exception exc)
          {
              throw new PDOException ("Unable to find by stored procedure join", exc);
          }
      } // end _findByStoredProcedureJoin


      /* (non-Javadoc)
       * @see com.adobe.versioncue.edgextend.BHProjectSizeHome#findByStoredProcedure(java.lang.String)
       */
      public Collection findByStoredProcedure (String spStatement)
            throws PDOException
      {
          Object conn = null;
          try
          {
              conn = ConnectionFactoryHolder.getConnection();
              return _findByStoredProcedure( spStatement );
          }
          catch (RuntimeException re)
          {
              throw re;
          }
          catch (Exception exc)
          {
              // The statement text is appended so the message shows which call failed. Java string
              // concatenation renders a null statement as the word null.
              throw new PDOException ("Unable to find by stored procedure:"
                                        + spStatement, exc);
          }
          finally
          {
              ConnectionFactoryHolder.closeConnection( conn );
          }
      } // end findByStoredProcedure


      public Collection _findByStoredProcedure (String spStatement)
            throws PDOException
      {
          verifyInit();

          if (spStatement == null)
              throw new PDOException ("Null stored procedure parameter");

          try
          {
              NativePObjectFactory factory = NativePObjectFactory.getInstance();

              NativeEnumeration psEnum =
                    factory.querySP (BHProjectSizeMDO.m_bHProjectSize, spStatement);
              return PDOConverter.getInstance().convertToPDOCollection( psEnum );
          }
          catch (RuntimeException re)
          {
              throw re;
          }
          catch (Exception exc)
          {
              throw new PDOException ("Unable to find by stored procedure:"
                                        + spStatement, exc);
          }
      } // end _findByStoredProcedure



    public Collection findAllInstances(boolean cacheOnly)
          throws PDOException
    {
        Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            // Maps the flag to a find source: cacheOnly true gives 1 and false gives 0.
            // findCacheById passes 1, and the default lookups such as findById pass 0.
            return _findAllInstances( cacheOnly ?
                                      1 :
                                      0 );
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
         {
            throw new PDOException ("Unable to find all instances: ", exc);
         }
        finally
         {
             ConnectionFactoryHolder.closeConnection( conn );
         }
    } // end findAllInstances


    /**
     * Lets the caller pass the find source directly instead of going through the boolean mapping.
     */
    public Collection findAllInstances(int findSource)
          throws PDOException
    {
        Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            return _findAllInstances( findSource );
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
         {
            throw new PDOException ("Unable to find all instances: ", exc);
         }
        finally
         {
             ConnectionFactoryHolder.closeConnection( conn );
         }
    } // end findAllInstances


    /**
     * No argument check is needed here: the class is fixed, and findSource goes to
     * queryAllInstances as given.
     */
    public Collection _findAllInstances(int findSource)
          throws PDOException
    {
        verifyInit();

        try
        {
            NativePObjectFactory factory =
               NativePObjectFactory.getInstance();

            NativeEnumeration psEnum = factory.queryAllInstances( BHProjectSizeMDO.m_bHProjectSize , findSource);


            return PDOConverter.getInstance().convertToPDOCollection( psEnum );
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new PDOException ("Unable to find all instances: ", exc);
        }
    } // end _findAllInstances



    public Collection findBySQLWhere(String whereClause)
          throws PDOException
    {
       // Delegates to the two-argument public overload with find source 0, so the connection is
       // taken only once, in that overload.
       return findBySQLWhere( whereClause, 0);
    } // end findBySQLWhere


    public Collection findBySQLWhere(String whereClause, int findSource)
          throws PDOException
    {
        Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            return _findBySQLWhere( whereClause, findSource );
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
         {
            throw new PDOException ("Unable to find by SQL where: "
                                    + whereClause, exc);
         }
        finally
         {
             ConnectionFactoryHolder.closeConnection( conn );
         }
    } // end findBySQLWhere


    /**
     * Runs a plain where-clause query on the BHProjectSize class. Only whereClause must be
     * non-null; findSource goes to the factory unchanged.
     */
    public Collection _findBySQLWhere (String whereClause, int findSource)
        throws PDOException
    {
        verifyInit();

        if (whereClause == null)
            throw new PDOException ("Null where clause parameter");

        try
        {
            NativePObjectFactory factory =
                NativePObjectFactory.getInstance();

            NativeEnumeration psEnum =
                factory.querySQLWhere (BHProjectSizeMDO.m_bHProjectSize,
                                       whereClause, findSource);

            return PDOConverter.getInstance().convertToPDOCollection( psEnum );
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new PDOException ("Unable to find by SQL where: "
                                        + whereClause, exc);
        }
    } // end _findBySQLWhere


    public Collection findBySQLWhereWithHints (String whereClause, String hints)
            throws PDOException
    {
       // Delegates with find source 0 to the three-argument public overload, which handles the
       // connection.
       return findBySQLWhereWithHints( whereClause, hints, 0);
    } // end findBySQLWhereWithHints


    public Collection findBySQLWhereWithHints (String whereClause, String hints, int findSource)
            throws PDOException
    {
        Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            return _findBySQLWhereWithHints( whereClause, hints, findSource );
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
         {
            throw new PDOException ("Unable to find by SQL where: "
                                    + whereClause, exc);
         }
        finally
         {
             ConnectionFactoryHolder.closeConnection( conn );
         }
    } // end findBySQLWhereWithHints


    /**
     * hints is not checked and goes to the factory as given; only whereClause must be non-null.
     * The failure message names the where clause but not the hints.
     */
    public Collection _findBySQLWhereWithHints (String whereClause, String hints, int findSource)
        throws PDOException
    {
        verifyInit();

        if (whereClause == null)
            throw new PDOException ("Null where clause parameter");

        try
        {
            NativePObjectFactory factory =
                NativePObjectFactory.getInstance();

            NativeEnumeration psEnum =
                factory.querySQLWhereWithHints (BHProjectSizeMDO.m_bHProjectSize,
                                       whereClause, hints, findSource);

            return PDOConverter.getInstance().convertToPDOCollection( psEnum );
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new PDOException ("Unable to find by SQL where: "
                                        + whereClause, exc);
        }
    } // end _findBySQLWhereWithHints


    /**
     * All three cache-clearing hooks do nothing until setCacheClearingAlgorithm supplies an
     * algorithm, because the field starts as null.
     */
    public void registerForCacheClearing( BHProjectSize obj )
    {
        if (m_clearingAlgorithm != null)
        {
            m_clearingAlgorithm.register( obj );
        }
    } // end registerForCacheClearing


    public void unregisterForCacheClearing( BHProjectSize obj )
    {
        if (m_clearingAlgorithm != null)
        {
            m_clearingAlgorithm.unregister( obj );
        }
    } // end unregisterForCacheClearing


    /**
     * Passes each access notification on to the algorithm when one is set.
     */
    public void onAccessForCacheClearing( BHProjectSize obj )
    {
        if (m_clearingAlgorithm != null)
        {
            m_clearingAlgorithm.onAccess( obj );
        }
    } // end onAccessForCacheClearing


    //***********************************************************//
    //                                                           //
    //              Internal attributes and methods              //
    //                                                           //
    //***********************************************************//

     // Make sure the PDOConverter is initialized when this class loads
     static
     {
        PDOConverter.getInstance();
     }

     /**
      * Starts as null and is set only through setCacheClearingAlgorithm. The three cache-clearing
      * hooks read it and skip their call while it is null.
      */
     protected CacheClearingAlgorithm m_clearingAlgorithm = null;
     /**
      * Starts false. setOnAccessEnabled stores it and getOnAccessEnabled returns it to callers.
      */
     protected boolean m_onAccessEnabled = false;



    /**
     * Replaces any earlier algorithm outright. Passing null turns the cache-clearing hooks back
     * into no-ops.
     */
    public void setCacheClearingAlgorithm( CacheClearingAlgorithm clearingAlgorithm )
    {
        m_clearingAlgorithm = clearingAlgorithm;
    }


    public void setOnAccessEnabled( boolean val )
    {
        m_onAccessEnabled = val;
    }

    public boolean getOnAccessEnabled()
    {
        return m_onAccessEnabled;
    }

    /**
     * Wraps _setState so every lookup and state update in the batch runs while this one connection
     * is held. Checked failures are wrapped with PDOException(exc), without a message of their
     * own.
     */
    public void setState(Collection states) throws PDOException {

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
            ConnectionFactoryHolder.closeConnection( conn );
        }

    } // end setState

    /**
     * Applies each state to the object that already exists under that state's primary key. The key
     * is looked up with find source 0, and the state is passed to that object's setState.
     * Processing follows iteration order and stops at the first invalid element or missing object.
     * States applied before that point stay applied, since nothing here reverts them.
     */
    public void _setState(Collection states) throws PDOException {

        verifyInit();

        if(states == null) {
            throw new PDOException("Null states parameter");
        }

        try {

            if(states != null)
            {
                BHProjectSize pdo = null;
                Object stateobj = null;
                for (Iterator iter = states.iterator(); iter.hasNext();)
                {
                    stateobj = iter.next();
                    if (!(stateobj instanceof BHProjectSizeState))
                        throw new PDOException ("Invalid state object: "
                                                + stateobj.getClass().getName());

                    BHProjectSizeState state = (BHProjectSizeState)stateobj;
                    // getPrimaryKey must return a BHProjectSizeKey, or the cast fails. A key with
                    // no stored object raises PDOObjectNotFoundException here and ends the loop.
                    pdo = (BHProjectSize) _findByPrimaryKeyWithSource( (BHProjectSizeKey) state.getPrimaryKey(), 0);
                    pdo.setState(state);
                }
            }

        } catch(PDOException pe) {
           // Rethrown as it is, so the not-found and invalid-state errors are not wrapped again by
           // the generic clause below.
           throw pe;
        } catch(RuntimeException re) {
           throw re;
        } catch(Exception exc) {
            throw new PDOException(exc);
        }

    } // end _setState

    /**
     * Range query on id with find source 0. The public wrapper takes the connection, and _findById
     * passes both bounds to doIdQuery unchanged.
     */
    public Collection findById (Integer minId,Integer maxId )
        throws PDOException
     {

    Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            return _findById( minId ,maxId);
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
            ConnectionFactoryHolder.closeConnection( conn );
        }
       }
       
       public Collection _findById (Integer minId,Integer maxId )
         throws PDOException
      {
     return doIdQuery (minId ,maxId , 0);
      }

      
    /**
     * Same range query, but the caller picks the find source instead of the default 0.
     */
    public Collection findById (Integer minId,Integer maxId ,int findSource)
        throws PDOException
     {

    Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            return _findById( minId ,maxId, findSource);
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
            ConnectionFactoryHolder.closeConnection( conn );
        }
       }
       
       public Collection _findById (Integer minId,Integer maxId, int findSource)
         throws PDOException
      {
     return doIdQuery (minId ,maxId , findSource);
      }
      
      
     /**
      * Same range query with find source 1, the value that findAllInstances maps cacheOnly true
      * to.
      */
     public Collection findCacheById (Integer minId,Integer maxId )
        throws PDOException
     {

    Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            return _findCacheById( minId ,maxId);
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
            ConnectionFactoryHolder.closeConnection( conn );
        }
       }
       
       public Collection _findCacheById (Integer minId,Integer maxId )
         throws PDOException
      {
     return doIdQuery (minId ,maxId , 1);
      }
      
      /**
       * Shared body of the three id range finders. It builds a single range node on the id
       * attribute from the two bounds, sends it as a one-element array to queryAttributeRangeList
       * for the BHProjectSize class, and converts the matches to PDOs.
       */
      private Collection doIdQuery (Integer minId,Integer maxId, int findSource)
         throws PDOException
      {
          
         verifyInit();

         // Only the case with both bounds null is rejected. A single null bound, as in findById(5,
         // null), goes to the range node unchanged.
         if(minId == null && maxId == null)
             throw new PDOException("Null min and max parameter for Id");

         try {

            ArrayList aList = new ArrayList();
            NativeAttrRangeNode newNode = new NativeAttrRangeNode(BHProjectSizeMDO.m_id, minId, maxId);
            aList.add(newNode);

            NativePObjectFactory factory = NativePObjectFactory.getInstance();
            NativeEnumeration psEnum = factory.queryAttributeRangeList(BHProjectSizeMDO.m_bHProjectSize, NativeAttrRangeNode.toArray(aList), findSource);

            return PDOConverter.getInstance().convertToPDOCollection( psEnum );

         } catch (ContainerException e) {

           // Unlike the create methods, no container code is singled out here; every container
           // error becomes a plain PDOException with the cause attached.
           throw new PDOException(e);

         } catch(RuntimeException re) {

           throw re;

         } catch(Exception exc) {

           throw new PDOException(exc);

         }   

      } // end doIdQuery

      
      /**
       * This method ensures that the DataXtend layer is properly initialized.
       * If the initialization has failed, an IllegalStateException is thrown.
       * @throws IllegalStateException If DataXtend is not initialized, or
       * initialization has failed.
       */
      private void verifyInit() throws IllegalStateException
      {
          // The check reads a static flag on the metadata class, so it costs only a field read
          // once initialization has succeeded. The service manager is asked only to choose the
          // error message.
          if (!BHProjectSizeMDO.m_initialized)
          {
              try
              {
                  DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
                  // A service manager in state 1 while the flag is still false produces the
                  // class-loader message. A null manager or any other state produces the generic
                  // not-initialized message.
                  if ((ddcServiceMgr != null)
                           && (ddcServiceMgr.getState() == 1))
                      throw new IllegalStateException("DataXtend unable to access initialized metadata: check class loader configuration");
                  else
                      throw new IllegalStateException("DataXtend has not been initialized or initialization has failed");
              }
              catch (IllegalStateException ise)
              {
                  // Rethrows the two messages built above. Without this clause the Exception catch
                  // would replace them with the unable-to-determine message.
                  throw ise;
              }
              catch (Exception e)
              {
                 // Any other failure while asking the service manager, such as an exception from
                 // getInstance or getState, is reported with only that exception's message text;
                 // the original exception is not attached as a cause.
                 throw new IllegalStateException("DataXtend unable to determine initialization state: " + e.getMessage());
              }
          }
      } // end verifyInit
}
