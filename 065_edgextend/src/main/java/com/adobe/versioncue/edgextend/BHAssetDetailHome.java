package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHAssetDetailMDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOFactory;

import java.util.Collection;

/**
 * DO NOT USE - INTERNAL FOR PERSISTENCE PRODUCT USE ONLY
 * Home interface for entity BHAssetDetail.
 */
public abstract class BHAssetDetailHome implements PDOFactory, BHPDOHome {
   /**
    * Sets an alternate provider class for this home interface
    *
    * @param newInstance new instance of the home interface
    */
   public static void setInstance(BHAssetDetailHome newInstance) {
      // Replaces the cached home, and getInstance then returns it with no loading or hook setup.
      // Passing null makes the next getInstance load the default class again.
      _impl = newInstance;
   }

   /**
    * Cached home shared by all callers. It stays null until setInstance or the first getInstance
    * fills it.
    */
   private static BHAssetDetailHome _impl = null;

   /**
    * Returns an instance of this entity's home interface
    *
    */
   public static BHAssetDetailHome getInstance() throws PDOException {
      // Loading happens only while no home is cached, so the reflection and hook setup below run
      // once per cached instance.
      if ( _impl == null ) {
         // This class must be on the classpath, extend BHAssetDetailHome and have an accessible
         // no-argument constructor. A class of another type fails the cast with
         // ClassCastException, which is not wrapped in PDOException.
         String implName = "com.adobe.versioncue.edgextend.BHAssetDetailHomeImpl";
         BHAssetDetailHome impl;

         try {
            Class implClass = Class.forName( implName );
            impl = (BHAssetDetailHome) implClass.newInstance();
         } catch ( ClassNotFoundException e ) {
            throw new PDOException( "Unable to find class: " + implName, e );
         } catch ( InstantiationException e ) {
            throw new PDOException( "Unable to instantiate class: " + implName,
               e );
         } catch ( IllegalAccessException e ) {
            throw new PDOException( "Unable to access class: " + implName, e );
         }
         try {
            // BHAssetDetailMDO must already be initialized when the home is first loaded;
            // otherwise this throws PDOException.
            if ( BHAssetDetailMDO.m_initialized == false ) {
               throw new PDOException( "The class com.adobe.versioncue.edgextend.internal.BHAssetDetailMDO has not yet been initialized." );
            }
            else {
               // Registers BHAssetDetailImpl as the class that holds the Java hook methods for
               // BHAssetDetail. If that class cannot be found, the error is reported as
               // PDOException.
               BHAssetDetailMDO.m_bHAssetDetail.setJavaHookMethods(
                  Class.forName( "com.adobe.versioncue.edgextend.BHAssetDetailImpl" ) );
            }
         } catch ( ClassNotFoundException e ) {
            throw new PDOException( "Unable to configure java hook methods on class, " + ".BHAssetDetailImpl", e );
         }
         _impl = impl;
      }
      // Returns the same object on every call until setInstance changes it.
      return _impl;
   }

   /**
    * DO NOT USE - INTERNAL FOR PERSISTENCE PRODUCT USE ONLY
    * Create a new entity.
    *
    * @param objectType for objectType attribute
    *
    * @param id for id attribute
    *
    * @param isDeleted for isDeleted attribute
    *
    * @param mimetype for mimetype attribute
    *
    * @throws PDOException if an unexpected problem occurs
    */

   public abstract BHAssetDetail create( String objectType, String id,
      short isDeleted, String mimetype ) throws PDOException;

  /**
   * DO NOT USE - INTERNAL FOR PERSISTENCE PRODUCT USE ONLY
   * Creates a BHAssetDetail from the EntityState object.
   *
   * @param state for attribute values
   *
   * @throws PDOException if an unexpected problem occurs
   */
  public abstract BHAssetDetail create(BHAssetDetailState state) throws PDOException;

  /**
   * DO NOT USE - INTERNAL FOR PERSISTENCE PRODUCT USE ONLY
   * Creates BHAssetDetail objects from an EntityState Collection.
   *
   * @param states for attribute values
   *
   * @throws PDOException if an unexpected problem occurs
   */
  public abstract Collection create(Collection states) throws PDOException;

  /**
   * DO NOT USE - INTERNAL FOR PERSISTENCE PRODUCT USE ONLY
   * Finds all entities of joined types.
   *
   * @param joinClause "from" clause of SQL
   *
   * @param whereClause "where" clause of SQL
   *
   * @param orderClause "order by" clause of SQL
   *
   * @param groupClause "group by" clause of SQL
   *
   * @throws PDOException if an unexpected problem occurs
   */
  public abstract Collection findByJoin(String joinClause, String whereClause,
      String orderClause, String groupClause) throws PDOException;

  /**
   * DO NOT USE - INTERNAL FOR PERSISTENCE PRODUCT USE ONLY
   * Finds all entities of joined types by calling supplied stored procedure.
   *
   * @param procedureName name of stored procedure call
   *
   * @param rowCountSQL used to allocate buffer space for results.
   *
   * @param postFixSQL "where" clause of SQL
   *
   * @throws PDOException if an unexpected problem occurs
   */
  public abstract Collection findByStoredProcedureJoin(String procedureName,
      String rowCountSQL, String postFixSQL) throws PDOException;

  /**
   * DO NOT USE - INTERNAL FOR PERSISTENCE PRODUCT USE ONLY
   * Finds all entities by calling supplied stored procedure.
   *
   * @param procedureName name of stored procedure call
   *
   * @throws PDOException if an unexpected problem occurs
   */
  public abstract Collection findByStoredProcedure(String procedureName)
      throws PDOException;

  /**
   * DO NOT USE - INTERNAL FOR PERSISTENCE PRODUCT USE ONLY
   * Removes the entity identified by primaryKey.
   *
   * @param primaryKey key of the entity to remove
   *
   * @throws PDOException if an unexpected problem occurs
   */
  public abstract void remove(Object primaryKey) throws PDOException;

  /**
   * DO NOT USE - INTERNAL FOR PERSISTENCE PRODUCT USE ONLY
   * Returns the entity matching the given key.
   *
   * @param key of the entity to find
   *
   * @throws PDOException if an unexpected problem occurs
   */
  public abstract BHAssetDetail findByPrimaryKey(BHAssetDetailKey key)
      throws PDOException;

 /**
 * DO NOT USE - INTERNAL FOR PERSISTENCE PRODUCT USE ONLY
 * Returns the entity matching the given key.
 * This find allows you to specify the source of the data.
 *
 * @param key of the entity to find
 * @param sourceFlag where to look for the data
 *
 * @throws PDOException if an unexpected problem occurs
 */
 public abstract BHAssetDetail findByPrimaryKeyWithSource(BHAssetDetailKey key,
   int sourceFlag) throws PDOException;

  /**
   * DO NOT USE - INTERNAL FOR PERSISTENCE PRODUCT USE ONLY
   * Finds all instances of the type.
   *
   * @param joinOnOwnerCache whether to join on the owner cache
   *
   * @throws PDOException if an unexpected problem occurs
   */
  public abstract Collection findAllInstances(boolean joinOnOwnerCache)
      throws PDOException;

 /**
 * DO NOT USE - INTERNAL FOR PERSISTENCE PRODUCT USE ONLY
 * Finds all instances of the type.<br>
 * Specify where to get the data from.
 *
 * @param sourceFlag where to look for the data
 *
 * @throws PDOException if an unexpected problem occurs
 */
 public abstract Collection findAllInstances(int sourceFlag)
      throws PDOException;

  /**
   * DO NOT USE - INTERNAL FOR PERSISTENCE PRODUCT USE ONLY
   * Finds entities matching an SQL where clause.
   *
   * @param whereClause SQL where clause
   *
   * @throws PDOException if an unexpected problem occurs
   */
  public abstract Collection findBySQLWhere(String whereClause)
      throws PDOException;

 /**
 * DO NOT USE - INTERNAL FOR PERSISTENCE PRODUCT USE ONLY
 * Finds entities matching an SQL where clause.
 * This find allows you to specify the source of the data.
 *
 * @param whereClause SQL where clause
 * @param sourceFlag where to look for the data
 *
 * @throws PDOException if an unexpected problem occurs
 */
 public abstract Collection findBySQLWhere(String whereClause, int sourceFlag)
      throws PDOException;

 /**
 * DO NOT USE - INTERNAL FOR PERSISTENCE PRODUCT USE ONLY
 * Finds entities matching an SQL where clause.
 * This find allows you to specify hints.
 *
 * @param whereClause SQL where clause
 * @param hints name of hint
 *
 * @throws PDOException if an unexpected problem occurs
 */
 public abstract Collection findBySQLWhereWithHints(String whereClause, String hints)
      throws PDOException;

 /**
 * DO NOT USE - INTERNAL FOR PERSISTENCE PRODUCT USE ONLY
 * Finds entities matching an SQL where clause.
 * This find allows you to specify the source of the data and hints.
 *
 * @param whereClause SQL where clause
 * @param hints name of hint
 * @param sourceFlag where to look for the data
 *
 * @throws PDOException if an unexpected problem occurs
 */
 public abstract Collection findBySQLWhereWithHints(String whereClause,
      String hints, int sourceFlag)
      throws PDOException;

   /**
    * DO NOT USE - INTERNAL FOR PERSISTENCE PRODUCT USE ONLY
    *
    * Copies attribute values from a collection of EntityState objects
    * to their entities.
    *
    * @param stateCollection collection of EntityState objects
    *
    * @throws PDOException if an unexpected problem occurs
    */
   public abstract void setState(java.util.Collection stateCollection)
      throws PDOException;
}
