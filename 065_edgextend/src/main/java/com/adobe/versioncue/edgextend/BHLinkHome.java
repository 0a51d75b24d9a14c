package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHLinkMDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOFactory;

import java.util.Collection;

/**
  * The BHLinkHome class provides an abstraction or base class that contains all the methods exposed 
  * on the PDOMgr versions of the BHLink PDOHome
  *
  */
public abstract class BHLinkHome implements PDOFactory, BHPDOHome
{
    /** For internal container use only.
      */
    public static void setInstance(BHLinkHome newInstance)
    {
        // Replaces the shared instance. Setting it before the first getInstance skips both the
        // loading by name and the hook setup below. Setting null makes the next getInstance load
        // again.
        _impl = newInstance;
    }

    /**
     * One home instance per class, created lazily by getInstance unless setInstance supplied one.
     */
    private static BHLinkHome _impl = null;

    /** Returns the instance of this home interface.
      * @return BHLinkHome
      * @throws PDOException Error getting instance of type BHLinkHome.
      */
    public static BHLinkHome getInstance()
    throws PDOException
    {
        // The instance is created only by the first call that finds none. Later calls return it
        // directly.
        if ( _impl == null )
        {
            // Loading by name requires the implementation class on the class path with an
            // accessible no-argument constructor, as newInstance needs.
            String implName = "com.adobe.versioncue.edgextend.BHLinkHomeImpl";
            BHLinkHome newImpl;
            try
            {
                Class implClass = Class.forName(implName);
                // A class that does not extend BHLinkHome fails with ClassCastException, which is
                // not caught here.
                newImpl = (BHLinkHome)implClass.newInstance();
            }
            catch ( ClassNotFoundException e )
            {
                // Each reflective failure becomes a PDOException carrying the class name and the
                // original cause.
                throw new PDOException("Unable to find class: "+implName,e);
            }
            catch ( java.lang.InstantiationException e )
            {
                throw new PDOException("Unable to instantiate class: "+implName,e);
            }
            catch ( IllegalAccessException e )
            {
                throw new PDOException("Unable to access class: "+implName,e);
            }
            // The instance is stored only after the steps below succeed. If they throw, the next
            // getInstance creates the instance and runs them again.
            try
            {
                // BHLinkMDO must be initialized before the first call, or the call fails here.
                if ( ! BHLinkMDO.m_initialized )
                {
                    throw new PDOException("The class com.adobe.versioncue.edgextend.internal.BHLinkMDO has not yet been initialized.");
                }
                // Registers BHLinkImpl as the class providing the Java hook methods for the BHLink
                // metadata entry.
                BHLinkMDO.m_bHLink.setJavaHookMethods(Class.forName("com.adobe.versioncue.edgextend.BHLinkImpl"));
            }
            catch ( ClassNotFoundException e )
            {
                throw new PDOException("Unable to configure java hook methods on class, "+".BHLinkImpl", e);
            }
            _impl = newImpl;
        }
        // Returns the instance given to setInstance or the one created above.
        return _impl;
    }

    /** Create a new persistent object instance of type BHLink, with the given values.
      * @param fromId
      * @param toId
      * @param linkType
      * @param flags
      * @param fromAsset
      * @return new BHLink object
      * @throws PDOException Error during create operation.
      */
    public abstract BHLink create (int fromId, int toId, short linkType, short flags, BHAsset fromAsset)
    throws PDOException;

    /** Create a new persistent object instance of type BHLink, with the values in the state object.
      * @param state the new values for the persistent object
      * @return new BHLink object
      * @throws PDOException Error during create operation.
      */
    public abstract BHLink create (BHLinkState state)
    throws PDOException;

    /** Create a collection of new persistent object instances of type BHLink, with the values in the given state objects.
      * @param states the new values for the persistent objects
      * @return new BHLink objects
      * @throws PDOException Error during create operation.
      */
    public abstract Collection create (Collection states)
    throws PDOException;

    /** Finds instances of BHLink through a generated Join. The other side of the join is specified by 
      * the 'joinTable' and 'joinCondition' parameters and must be a persistent
      * object. The result is a collection of the BHLink instances joined with the specified 
      * table.
      * @param joinTable the fully qualified class name of the table to join with this entity
      * @param joinCondition the fully-qualified join condition of the relationship
      * @param joinAlias user defined alias that will be used as part of the 'whereClause' in place of the table's full-qualified name
      * @param whereClause this may contain parameter substitution '?' which must be provided in the correct order
      * @return a collection of BHLink instances
      * @throws PDOException Error during find operation.
      */
    public abstract Collection findByJoin (String joinTable, String joinCondition, String joinAlias, String whereClause)
    throws PDOException;
   
    /** Finds instances of BHLink through a generated Join where the other side of the join
      * is a user created stored procedure.
      * @param procedureName the name of the stored procedure to call
      * @param joinTable the fully qualified class name of the table to join with this entity
      * @param joinAlias user defined alias that will be used in place of the table's full-qualified name
      * @return a collection of BHLink instances
      * @throws PDOException Error during find operation.
      */
    public abstract Collection findByStoredProcedureJoin (String procedureName, String joinTable, String joinAlias)
    throws PDOException;
    
    /** Finds instances of BHLink using the given user created stored procedure.
      * @param sproc the name of the stored procedure to call
      * @return a collection of BHLink instances
      * @throws PDOException Error during find operation.
      */
    public abstract Collection findByStoredProcedure (String sproc)
    throws PDOException;
    
  /** Remove a persistent instance of this type from the data store.
  * @param key the primary key of the object
  * @throws PDOException Error during remove operation.
  */
    public abstract void remove (Object key)
    throws PDOException;
    
  /** Finds an instance of this BHLink type with the given primary key.
    * @param BHLinkKey the primary key of the object 
   * @return the instance of this type having the given primary key
   * @throws PDOException Error during find operation.
   **/
    public abstract BHLink  findByPrimaryKey (BHLinkKey BHLinkKey)
    throws PDOException ;

    /** 
    * finds an instance of this type with the given primary key
    * @param BHLinkKey the primary key of the object 
    * @param sourceFlag the place from where to look for the instance - must be one of FIND_IN_CACHE_ONLY, FIND_IN_DATA_SOURCE_ONLY, or FIND_IN_CACHE_THEN_DATA_SOURCE.
    * @return the instance of this type having the given primary key
    * @throws PDOException An error occurred.
    */
    public abstract BHLink findByPrimaryKeyWithSource (BHLinkKey BHLinkKey, int sourceFlag)
    throws PDOException;

    /** Return a collection of all existing BHLink instances.
      * @param includeDeleted make this true to include all objects waiting to be deleted
      * @return a collection of BHLink instances.
      * @throws PDOException Error during find operation.
      */
    public abstract Collection findAllInstances (boolean includeDeleted)
    throws PDOException;

    /** Return a collection of all existing BHLink instances.
      * The second parameter specifies whether to return only instances of the exact type and/or to not return
      * deleted instances.
      * @param stateFlag - must be one of EXCLUDE_SUBCLASSES, EXCLUDE_DELETED, or EXCLUDE_SUBCLASSES_DELETED.  
      * @return a collection of BHLink instances
      * @throws PDOException Error during find operation.
      */
    public abstract Collection findAllInstances (int stateFlag)
    throws PDOException;
        
    /** Return a collection of persistent instances of type BHLink that satisfy the specified
      * 'where clause'. Do not give the sql 'WHERE' here.
      * @param whereClause this may contain parameter substitution '?' which must be provided in the correct order
      * @return a collection of BHLink instances
      * @throws PDOException Error during find operation.
      */
    public abstract Collection findBySQLWhere (String whereClause)
    throws PDOException;

    
    /** Return a collection of persistent instances of type BHLink that satisfy the specified
      * 'where clause'. Do not give the sql 'WHERE' here.
      * <p> The second parameter specifies whether to return only instances of the exact type and/or to not return
      * deleted instances.
      * @param whereClause this may contain parameter substitution '?' which must be provided in the correct order
      * @param stateFlag - must be one of EXCLUDE_SUBCLASSES, EXCLUDE_DELETED, or EXCLUDE_SUBCLASSES_DELETED.  
      * @return a collection of BHLink instances
      * @throws PDOException Error during find operation.
      */
    public abstract Collection findBySQLWhere (String whereClause, int stateFlag)
    throws PDOException;
    
    
    /** Return a collection of persistent instances of type BHLink that satisfy the specified
      * 'where clause', using the given database hints.
      * Do not give the sql 'WHERE' here.
      * @param whereClause this may contain parameter substitution '?' which must be provided in the correct order
      * @param hints this may contain database hints to be added to the query statement
      * @return a collection of BHLink instances
      * @throws PDOException Error during find operation.
      */
    public abstract Collection findBySQLWhereWithHints (String whereClause, String hints)
    throws PDOException;

    
    /** Return a collection of persistent instances of type BHLink that satisfy the specified
      * 'where clause', using the given database hints.
      * Do not give the sql 'WHERE' here.
      * <p> The third parameter specifies whether to return only instances of the exact type and/or to not return
      * deleted instances.
      * @param whereClause this may contain parameter substitution '?' which must be provided in the correct order
      * @param hints this may contain database hints to be added to the query statement
      * @param stateFlag - must be one of EXCLUDE_SUBCLASSES, EXCLUDE_DELETED, or EXCLUDE_SUBCLASSES_DELETED.  
      * @return a collection of BHLink instances
      * @throws PDOException Error during find operation.
      */
    public abstract Collection findBySQLWhereWithHints (String whereClause, String hints, int stateFlag)
    throws PDOException;

    /** Sets the state of a given collection of BHLink instances in a batch operation.
      * @param states collection of BHLink state objects
      * @throws PDOException An error occurred.
      */
   public abstract void setState (Collection states)
   throws PDOException;

}
