/*
 * Stores and looks up BHUserRole link objects, each tying one BHRole to one BHUser, through the
 * native object factory, and turns native results back into PDO objects. Most operations come in
 * pairs. The plain public method opens a connection from ConnectionFactoryHolder, calls the
 * matching underscore method and closes the connection in a finally block. Runtime exceptions pass
 * through unchanged and other exceptions are wrapped in PDOException. The underscore methods do
 * the work, and all but the role-and-user create begin with verifyInit. They call each other
 * directly, so batch operations do not open a second connection. A pluggable cache clearing
 * algorithm, null by default, receives register, unregister and access notifications.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHUserRoleMDO;
import com.adobe.versioncue.edgextend.internal.PDOConverter;
import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeArcNode;
import com.melmera.container.internal.NativeAttrNode;
import com.melmera.container.internal.NativeEnumeration;
import com.melmera.container.internal.NativePObject;
import com.melmera.container.internal.NativePObjectFactory;
import com.melmera.ddc.CacheClearingAlgorithm;
import com.melmera.ddc.bootstrap.DDCServiceMgr;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDODuplicateKeyException;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOImpl;
import com.melmera.ddc.pdo.PDOObjectNotFoundException;
import com.melmera.ddc.ra.ConnectionFactoryHolder;
import com.melmera.ddc.state.StateUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Home class for: BHUserRole
 *  */
public class BHUserRoleHomeImpl extends BHUserRoleHome
{
   static
   {
        // Obtains the converter instance once, when the class loads, so whatever setup getInstance
        // performs is done before the first finder converts native results.
        PDOConverter.getInstance();
    }

   /** Creates a new instance of BHUserRole
     * @param role Persistent class association BHUserRole role
     * @param user Persistent class association BHUserRole user
    @return the created BHUserRole
     * @throws PDOException*/
   @Override
   public BHUserRole create( BHRole role, BHUser user )
      throws PDOException
   {
      // conn only scopes the connection's lifetime: it is acquired before the work and released in
      // finally even when _create throws, and it is not itself passed to _create.
      Object conn = null;
      try
      {
         conn = ConnectionFactoryHolder.getConnection();
         return _create( role, user );
      } catch ( RuntimeException re )
      {
         // RuntimeExceptions are rethrown as they are, so the generic wrapper below handles only
         // checked exceptions.
         throw re;
      } catch ( Exception exc )
      {
         throw new PDOException( "Unable to create object", exc );
      } finally
      {
         ConnectionFactoryHolder.closeConnection( conn );
      }
   }

   /**
    * Public so that a caller already holding a connection can create without opening another. Both
    * associations are mandatory: either being null raises PDOException before any native object is
    * built.
    */
   public BHUserRole _create( BHRole role, BHUser user )
      throws PDOException
   {
      try
      {
         // The link carries no attributes of its own; its content comes entirely from the two arcs
         // built below.
         NativeAttrNode[] attrNodes = new NativeAttrNode[0];

         NativeArcNode roleNode = null;
         // The cast to PDOImpl reaches the native object the arc must point at; a role of another
         // implementation fails with ClassCastException, which leaves through the RuntimeException
         // handler.
         if ( role != null )
            roleNode = new NativeArcNode( BHUserRoleMDO.m_role, ( ( PDOImpl )role ).getPObject() );
         else
            throw new PDOException( "null values not allowed for create parameters" );

         NativeArcNode userNode = null;
         if ( user != null )
            userNode = new NativeArcNode( BHUserRoleMDO.m_user, ( ( PDOImpl )user ).getPObject() );
         else
            throw new PDOException( "null values not allowed for create parameters" );

         // Arc order is role, then user, the same order the state-based overload uses.
         NativeArcNode[] arcNodes = new NativeArcNode[] { roleNode, userNode };

         // The new native object is wrapped in BHUserRoleImpl directly, whereas the finders go
         // through PDOConverter.
         NativePObject pobj = NativePObjectFactory.getInstance().create(
         BHUserRoleMDO.m_bHUserRole, attrNodes, arcNodes );

         return new BHUserRoleImpl( pobj );
            }
         catch ( ContainerException e )
         {
         // Error code/category pairs reported for primary key violations
         if ( ( e.getCode() == 16005 && e.getCategory() == 10000 ) ||
              ( e.getCode() == 4030 && e.getCategory() == 10300 ) ||
              ( e.getCode() == 12001 && e.getCategory() == 10320 ) ||
              ( e.getCode() == 14021 && e.getCategory() == 10700 ) ||
              ( e.getCode() == 13003 && e.getCategory() == 10000 ) ||
              ( e.getCode() == 13003 && e.getCategory() == 10330 ) )
            throw new PDODuplicateKeyException( "Duplicate key", e );

         // Only the six code and category pairs listed above become PDODuplicateKeyException; for
         // example code 4030 with category 10300 is a duplicate, while code 4030 with category
         // 10000 falls through to this generic PDOException.
         throw new PDOException( "Unable to create object", e );
      } catch ( RuntimeException re )
      {
         throw re;
      } catch ( Exception exc )
      {
         throw new PDOException( "Unable to create object", exc );
      }
    }

  @Override
  public BHUserRole create( BHUserRoleState s)
      throws PDOException
   {
      Object conn = null;
      try
      {
         conn = ConnectionFactoryHolder.getConnection();
         // Delegates on the same thread while the connection opened above is still held; it is
         // closed only after _create returns or throws.
         return _create( s );
      } catch ( RuntimeException re )
      {
         throw re;
      } catch ( Exception exc )
      {
         throw new PDOException( "Unable to create object", exc );
      } finally
      {
         ConnectionFactoryHolder.closeConnection( conn );
      }
   }

   public BHUserRole _create( BHUserRoleState s )
      throws PDOException
   {
      // verifyInit runs before the null check, so an uninitialised runtime reports
      // IllegalStateException even when the state is null.
      verifyInit();
      if ( s == null )
         throw new PDOException( "null values not allowed for create parameters" );

      try
      {
         // The list stays empty, so StateUtil yields an empty attribute array; only the role and
         // user are read from the state.
         ArrayList nodelist = new ArrayList();

         NativeAttrNode[] attrNodes = StateUtil.toNativeAttrNodeArray( nodelist );

         NativeArcNode roleNode = null;
         // The state's role and user must both be set and must be PDOImpl instances; either null
         // raises PDOException and nothing is created.
         if ( s.getRole() != null )
            roleNode = new NativeArcNode( BHUserRoleMDO.m_role, ( ( PDOImpl )s.getRole() ).getPObject() );
         else
            throw new PDOException( "null values not allowed for create parameters" );

         NativeArcNode userNode = null;
         if ( s.getUser() != null )
            userNode = new NativeArcNode( BHUserRoleMDO.m_user, ( ( PDOImpl )s.getUser() ).getPObject() );
         else
            throw new PDOException( "null values not allowed for create parameters" );

         NativeArcNode[] arcNodes = new NativeArcNode[] { roleNode, userNode };

         NativePObject pobj = NativePObjectFactory.getInstance().create(
            BHUserRoleMDO.m_bHUserRole, attrNodes, arcNodes );

         // Like the role-and-user overload, duplicate-key container errors below are mapped to
         // PDODuplicateKeyException by the same six code and category pairs.
         return new BHUserRoleImpl( pobj );
      }catch ( ContainerException e )
      {
         // Error code/category pairs reported for primary key violations
         if ( ( e.getCode() == 16005 && e.getCategory() == 10000 ) ||
              ( e.getCode() == 4030 && e.getCategory() == 10300 ) ||
              ( e.getCode() == 12001 && e.getCategory() == 10320 ) ||
              ( e.getCode() == 14021 && e.getCategory() == 10700 ) ||
              ( e.getCode() == 13003 && e.getCategory() == 10000 ) ||
              ( e.getCode() == 13003 && e.getCategory() == 10330 ) )
            throw new PDODuplicateKeyException( "Duplicate key", e );

         throw new PDOException( "Unable to create object", e );
      } catch ( RuntimeException re )
      {
         throw re;
      } catch ( Exception exc )
      {
         throw new PDOException( "Unable to create object", exc );
      }
    }

  @Override
  public Collection create( Collection states)
      throws PDOException
   {
      Object conn = null;
      try
      {
         conn = ConnectionFactoryHolder.getConnection();
         return _create( states );
      } catch ( RuntimeException re )
      {
         throw re;
      } catch ( Exception exc )
      {
         throw new PDOException( "Unable to create object", exc );
      } finally
      {
         ConnectionFactoryHolder.closeConnection( conn );
      }
   }

   public Collection _create( Collection states )
      throws PDOException
   {
      // verifyInit also runs inside each nested _create, so an uninitialised runtime fails here
      // before any element is touched.
      verifyInit();
      if ( states == null )
         throw new PDOException( "null values not allowed for create parameters" );

      try
      {
         // Results are pre-sized to the input and filled in iteration order, so three states give
         // three created objects in the same order.
         ArrayList results = new ArrayList( states.size() );
         Object obj = null;

         for ( Iterator iter = states.iterator(); iter.hasNext(); )
         {
            obj = iter.next();

            // Every element must be a BHUserRoleState; the first one that is not stops the loop
            // with PDOException, and objects already created for earlier elements are not
            // returned.
            if ( obj instanceof BHUserRoleState )
               results.add( _create( ( BHUserRoleState )obj ) );
            else
               throw new PDOException( "Invalid state object: "
                  + obj.getClass().getName() );
         }

         return results;
      } catch ( RuntimeException re )
      {
         throw re;
      } catch ( Exception exc )
      {
         throw new PDOException( "Unable to create objects", exc );
      }
    }

  @Override
  public void remove( Object key)
      throws PDOException
   {
      // findByPrimaryKey throws PDOObjectNotFoundException for a missing key, so a missing object
      // reaches the caller as that exception.
      PDO pdo = findByPrimaryKeyObject( key );

      if ( pdo != null )
         pdo.remove();
      else
         throw new PDOObjectNotFoundException( "Unable to find object for removal" );
    }

  public PDO findByPrimaryKeyObject( Object obj)
      throws PDOException
   {
      // Bridges untyped keys to the typed lookup; the argument must be a BHUserRoleKey, otherwise
      // the cast throws ClassCastException.
      return findByPrimaryKey( ( BHUserRoleKey )obj );
    }

  @Override
  public BHUserRole findByPrimaryKey( BHUserRoleKey key)
      throws PDOException
   {
      Object conn = null;
      try
      {
         conn = ConnectionFactoryHolder.getConnection();
         // The plain lookup always uses findSource 0.
         return _findByPrimaryKeyWithSource( key, 0 );
      } catch ( PDOException pe )
      {
         // Catching PDOException ahead of Exception keeps not-found and null-key errors unwrapped,
         // so callers can still catch PDOObjectNotFoundException itself.
         throw pe;
      } catch ( RuntimeException re )
      {
         throw re;
      } catch ( Exception exc )
      {
         throw new PDOException( "Unable to find object", exc );
      } finally
      {
         ConnectionFactoryHolder.closeConnection( conn );
      }
   }

   /**
    * @param findSource lookup source passed on to the object factory
    */
   @Override
   public BHUserRole findByPrimaryKeyWithSource( BHUserRoleKey key, int findSource )
      throws PDOException
   {
      Object conn = null;
      try
      {
         conn = ConnectionFactoryHolder.getConnection();
         // Same connection handling as findByPrimaryKey; only the findSource passed on differs.
         return _findByPrimaryKeyWithSource( key, findSource );
      } catch ( PDOException pe )
      {
         throw pe;
      } catch ( RuntimeException re )
      {
         throw re;
      } catch ( Exception exc )
      {
         throw new PDOException( "Unable to find object", exc );
      } finally
      {
         ConnectionFactoryHolder.closeConnection( conn );
      }
   }

   /**
    * @param findSource lookup source passed on to the object factory
    */
   public BHUserRole _findByPrimaryKeyWithSource( BHUserRoleKey key, int findSource )
      throws PDOException
   {
      verifyInit();
      if ( key == null )
         throw new PDOException( "Null key parameter" );

      try
      {
         // The key is composite: role id and user id become attribute nodes in that order and are
         // matched together by queryKey.
         NativeAttrNode roleIdNode = new NativeAttrNode( BHUserRoleMDO.m_roleId, key.getRoleId() );
         NativeAttrNode userIdNode = new NativeAttrNode( BHUserRoleMDO.m_userId, key.getUserId() );

         NativeAttrNode[] keyAttrs = { roleIdNode, userIdNode };

         NativePObject pobj = NativePObjectFactory.getInstance().queryKey(
            BHUserRoleMDO.m_bHUserRole, keyAttrs, findSource );

         // A null result from the factory means no match and becomes PDOObjectNotFoundException
         // instead of a null return.
         if ( pobj == null )
            throw new PDOObjectNotFoundException( "Object not found" );
         else
            return ( BHUserRoleImpl )PDOConverter.getInstance().convertToPDO( pobj );
      } catch ( PDOException pe )
      {
         // Rethrowing the not-found exception first stops the generic handler below from wrapping
         // it as "Unable to find object".
         throw pe;
      } catch ( RuntimeException re )
      {
         throw re;
      } catch ( Exception exc )
      {
         throw new PDOException( "Unable to find object", exc );
      }
    }

  @Override
  public Collection findByJoin(  String pClassAliases, String pArcNames, String from, String where)
      throws PDOException
   {
      Object conn = null;
      try
      {
         conn = ConnectionFactoryHolder.getConnection();
         return _findByJoin( pClassAliases, pArcNames, from, where );
      } catch ( RuntimeException re )
      {
         throw re;
      } catch ( Exception exc )
      {
         throw new PDOException( "Unable to find by join", exc );
      } finally
      {
         ConnectionFactoryHolder.closeConnection( conn );
      }
   }

   public Collection _findByJoin( String pClassAliases, String pArcNames, String from, String where )
      throws PDOException
   {
      verifyInit();
      // Both the where and from clauses are required; the alias and arc name strings go to
      // queryJoin as given, null included.
      if ( where == null )
         throw new PDOException( "Null where clause parameter" );

      if ( from == null )
         throw new PDOException( "Null from clause parameter" );

      try
      {
         NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryJoin(
            BHUserRoleMDO.m_bHUserRole, pClassAliases, pArcNames, from, where );

         // The native enumeration is converted into a collection of PDO objects, which is returned
         // as the converter builds it.
         return PDOConverter.getInstance().convertToPDOCollection( psEnum );
      } catch ( RuntimeException re )
      {
         throw re;
      } catch ( Exception exc )
      {
         throw new PDOException( "Unable to find by join", exc );
      }
    }

  @Override
  public Collection findByStoredProcedureJoin(  String pClassAliases, String pArcNames, String spStatement)
      throws PDOException
   {
      Object conn = null;
      try
      {
         conn = ConnectionFactoryHolder.getConnection();
         return _findByStoredProcedureJoin( pClassAliases, pArcNames, spStatement );
      } catch ( RuntimeException re )
      {
         throw re;
      } catch ( Exception exc )
      {
         throw new PDOException( "Unable to find by stored procedure join", exc );
      } finally
      {
         ConnectionFactoryHolder.closeConnection( conn );
      }
   }

   public Collection _findByStoredProcedureJoin( String pClassAliases, String pArcNames, String spStatement )
      throws PDOException
   {
      verifyInit();
      // Only the statement is required; aliases and arc names go to queryJoinSP as given.
      if ( spStatement == null )
         throw new PDOException( "Null stored procedure parameter" );

      try
      {
         NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryJoinSP(
            BHUserRoleMDO.m_bHUserRole, pClassAliases, pArcNames, spStatement );

         return PDOConverter.getInstance().convertToPDOCollection( psEnum );
      } catch ( RuntimeException re )
      {
         throw re;
      } catch ( Exception exc )
      {
         throw new PDOException( "Unable to find by stored procedure join", exc );
      }
    }

  @Override
  public Collection findByStoredProcedure(  String spStatement)
      throws PDOException
   {
      Object conn = null;
      try
      {
         conn = ConnectionFactoryHolder.getConnection();
         return _findByStoredProcedure( spStatement );
      } catch ( RuntimeException re )
      {
         throw re;
      } catch ( Exception exc )
      {
         // The failure message includes the statement text, so it appears in logs of wrapped
         // errors.
         throw new PDOException( "Unable to find by stored procedure:" + spStatement, exc );
      } finally
      {
         ConnectionFactoryHolder.closeConnection( conn );
      }
   }

   public Collection _findByStoredProcedure( String spStatement )
      throws PDOException
   {
      verifyInit();
      if ( spStatement == null )
         throw new PDOException( "Null stored procedure parameter" );

      try
      {
         // Runs the stored procedure statement against this class's metadata and returns whatever
         // objects it yields.
         NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySP(
            BHUserRoleMDO.m_bHUserRole, spStatement );

         return PDOConverter.getInstance().convertToPDOCollection( psEnum );
      } catch ( RuntimeException re )
      {
         throw re;
      } catch ( Exception exc )
      {
         throw new PDOException( "Unable to find by stored procedure:" + spStatement, exc );
      }
    }

  @Override
  public Collection findAllInstances(boolean cacheOnly)
      throws PDOException
   {
      Object conn = null;
      try
      {
         conn = ConnectionFactoryHolder.getConnection();
         // The flag becomes a findSource: true passes 1 and false passes 0; the int overload below
         // lets callers pass any other source directly.
         return _findAllInstances( cacheOnly ? 1 : 0 );
      } catch ( RuntimeException re )
      {
         throw re;
      } catch ( Exception exc )
      {
         throw new PDOException( "Unable to find all instances: ", exc );
      } finally
      {
         ConnectionFactoryHolder.closeConnection( conn );
      }
   }

   /**
    * Find instances of this class with the given findSource
    *
    * @param findSource lookup source passed on to the object factory
    * @return          the instances found
    */
   @Override
   public Collection findAllInstances( int findSource )
      throws PDOException
   {
      Object conn = null;
      try
      {
         conn = ConnectionFactoryHolder.getConnection();
         return _findAllInstances( findSource );
      } catch ( RuntimeException re )
      {
         throw re;
      } catch ( Exception exc )
      {
         throw new PDOException( "Unable to find all instances: ", exc );
      } finally
      {
         ConnectionFactoryHolder.closeConnection( conn );
      }
    }

  public Collection _findAllInstances(int findSource)
      throws PDOException
   {
      verifyInit();
      try
      {
         // No argument can be null here; every instance of the class for the given source is
         // requested.
         NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryAllInstances(
            BHUserRoleMDO.m_bHUserRole, findSource );

         return PDOConverter.getInstance().convertToPDOCollection( psEnum );
      } catch ( RuntimeException re )
      {
         throw re;
      } catch ( Exception exc )
      {
         throw new PDOException( "Unable to find all instances: ", exc );
      }
    }

  @Override
  public Collection findBySQLWhere(  String whereClause)
      throws PDOException
   {
      // Defaults findSource to 0 and goes through the overload that opens the connection.
      return findBySQLWhere( whereClause, 0 );
    }

  @Override
  public Collection findBySQLWhere(  String whereClause, int findSource)
      throws PDOException
   {
      Object conn = null;
      try
      {
         conn = ConnectionFactoryHolder.getConnection();
         return _findBySQLWhere( whereClause, findSource );
      } catch ( RuntimeException re )
      {
         throw re;
      } catch ( Exception exc )
      {
         throw new PDOException( "Unable to find by SQL where: " + whereClause, exc );
      } finally
      {
         ConnectionFactoryHolder.closeConnection( conn );
      }
   }

   public Collection _findBySQLWhere(  String whereClause, int findSource )
      throws PDOException
   {
      verifyInit();
      // A null where clause is rejected before the factory is called; findSource is passed on
      // unchecked.
      if ( whereClause == null )
         throw new PDOException( "Null where clause parameter" );

      try
      {
         NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySQLWhere(
            BHUserRoleMDO.m_bHUserRole, whereClause, findSource );

         return PDOConverter.getInstance().convertToPDOCollection( psEnum );
      } catch ( RuntimeException re )
      {
         throw re;
      } catch ( Exception exc )
      {
         throw new PDOException( "Unable to find by SQL where: " + whereClause, exc );
      }
    }

  @Override
  public Collection findBySQLWhereWithHints(String whereClause, String hints)
      throws PDOException
   {
      // Defaults findSource to 0, mirroring findBySQLWhere.
      return findBySQLWhereWithHints( whereClause, hints, 0 );
   }

   /**
    * @param whereClause SQL where clause
    * @param hints query hints
    * @param findSource lookup source passed on to the object factory
    */
   @Override
   public Collection findBySQLWhereWithHints( String whereClause, String hints, int findSource )
      throws PDOException
   {
      Object conn = null;
      try
      {
         conn = ConnectionFactoryHolder.getConnection();
         return _findBySQLWhereWithHints( whereClause, hints, findSource );
      } catch ( RuntimeException re )
      {
         throw re;
      } catch ( Exception exc )
      {
         throw new PDOException( "Unable to find by SQL where: " + whereClause, exc );
      } finally
      {
         ConnectionFactoryHolder.closeConnection( conn );
      }
   }
   public Collection _findBySQLWhereWithHints( String whereClause, String hints, int findSource )
      throws PDOException
   {
      verifyInit();
      // Only the where clause is checked; hints may be null and are passed to
      // querySQLWhereWithHints as given.
      if ( whereClause == null )
         throw new PDOException( "Null where clause parameter" );

      try
      {
         NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySQLWhereWithHints(
            BHUserRoleMDO.m_bHUserRole, whereClause, hints, findSource );

         return PDOConverter.getInstance().convertToPDOCollection( psEnum );
      } catch ( RuntimeException re )
      {
         throw re;
      } catch ( Exception exc )
      {
         throw new PDOException( "Unable to find by SQL where: " + whereClause, exc );
      }
    }

   public void registerForCacheClearing( BHUserRole obj )
   {

      // All three cache hooks do nothing until setCacheClearingAlgorithm supplies an algorithm, so
      // calling them before configuration has no effect.
      if ( m_clearingAlgorithm != null )
         m_clearingAlgorithm.register( obj );
   }

   public void unregisterForCacheClearing( BHUserRole obj )
   {

      if ( m_clearingAlgorithm != null )
         m_clearingAlgorithm.unregister( obj );
   }

    public void onAccessForCacheClearing(BHUserRole obj)
    {
        if (m_clearingAlgorithm != null)
            m_clearingAlgorithm.onAccess(obj);
    }

    /**
     * Null by default; setting it back to null turns the register, unregister and access hooks
     * into no-ops again.
     */
    protected CacheClearingAlgorithm m_clearingAlgorithm = null;

    /**
     * Within this class the flag is only stored by setOnAccessEnabled and read by
     * getOnAccessEnabled.
     */
    protected boolean m_onAccessEnabled = false;

   /**
    * @param algorithm com.melmera.ddc.CacheClearingAlgorithm
    */
   public void setCacheClearingAlgorithm( CacheClearingAlgorithm algorithm )
   {

      // Replaces any previous algorithm outright; objects registered with the old one are not
      // passed to the new one.
      m_clearingAlgorithm = algorithm;
   }

   /**
    * Sets the OnAccessEnabled attribute of the BHUserRoleHomeImpl object
    *
    * @param enable The new OnAccessEnabled value
    */
   public void setOnAccessEnabled( boolean enable )
   {
      m_onAccessEnabled = enable;
   }

   /**
    * Gets the OnAccessEnabled attribute of the BHUserRoleHomeImpl object
    *
    * @return The OnAccessEnabled value
    */
   public boolean getOnAccessEnabled()
   {
      return m_onAccessEnabled;
   }

   /**
    * Applies each given state to the BHUserRole with the matching primary key
    */
   @Override
   public void setState( Collection states )
      throws PDOException
   {
      Object conn = null;
      try
      {
         conn = ConnectionFactoryHolder.getConnection();
         _setState( states );
      } catch ( RuntimeException re )
      {
         throw re;
      } catch ( Exception exc )
      {
         // Unlike the other wrappers, this PDOException carries no message of its own, only the
         // cause.
         throw new PDOException( exc );
      } finally
      {
         ConnectionFactoryHolder.closeConnection( conn );
      }
   }

   public void _setState( Collection states )
      throws PDOException
   {
      verifyInit();
      // A null collection is rejected up front; an empty collection passes through the loop and
      // changes nothing.
      if ( states == null )
         throw new PDOException( "Null states parameter" );

      try
      {
         if ( states != null )
         {
            for ( Iterator iter = states.iterator(); iter.hasNext(); )
            {
               Object stateobj = iter.next();

               if ( stateobj instanceof BHUserRoleState )
               {
                  BHUserRoleState state = ( BHUserRoleState )stateobj;

                  // Each state names its target by primary key, looked up with findSource 0
                  // without opening another connection; a missing key throws
                  // PDOObjectNotFoundException and stops the loop, so with states a, b, c where b
                  // is missing, a is updated and c is not.
                  PDO pdo = _findByPrimaryKeyWithSource(
                     ( BHUserRoleKey )state.getPrimaryKey(), 0 );

                  pdo.setState( state );
               }
               else
                  throw new PDOException( "Invalid state object: " + stateobj.getClass().getName() );
            }
         }
      } catch ( PDOException pe )
      {
         // Not-found and invalid-state errors leave unwrapped, so callers can tell them apart from
         // other failures.
         throw pe;
      } catch ( RuntimeException re )
      {
         throw re;
      } catch ( Exception exc )
      {
         throw new PDOException( exc );
      }
    }

    private void verifyInit()
        throws IllegalStateException
    {
        // Reads the static initialisation flag of the metadata class: when it is true the method
        // returns silently, otherwise it always throws IllegalStateException.
        if (BHUserRoleMDO.m_initialized == false)
        {
            try
            {
                // Check whether DataXtend is initialized
                DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
                // Manager state 1 selects the class loader message; a null manager or any other
                // state selects the not-initialised message.
                if ((ddcServiceMgr != null) &&
                    (ddcServiceMgr.getState() == 1))
                    throw new IllegalStateException("DataXtend unable to " +
                        "access initialized metadata: check class loader " +
                        "configuration");
                else
                    throw new IllegalStateException("DataXtend has not been " +
                        "initialized or initialization has failed");
            } catch (IllegalStateException ise)
            {
                // Rethrowing here keeps the two specific messages above from being replaced by the
                // generic one below.
                throw ise;
            } catch (Exception e)
            {
                // Any other failure while querying the manager, for example from getInstance or
                // getState, becomes an IllegalStateException carrying only the cause's message,
                // not the cause itself.
                throw new IllegalStateException("DataXtend unable to " +
                   "determine initialization state: " + e.getMessage());
            }
        }
    }

}
