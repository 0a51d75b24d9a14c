/*
 * Serves as the abstract factory and finder for BHAssetToAsset entities, and as a lazily resolved
 * singleton. getInstance loads the implementation class by name, checks that BHAssetToAssetMDO has
 * been initialized, and registers BHAssetToAssetImpl as the hook class. Only then does it cache
 * the instance, so BHAssetToAssetMDO initialization must come before the first successful call.
 * setInstance replaces the cached instance directly and skips the MDO checks.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHAssetToAssetMDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOFactory;

import java.util.Collection;

/**
 * Home interface for the {@link BHAssetToAsset} entity.
 */
public abstract class BHAssetToAssetHome
   implements PDOFactory
{
    public abstract BHAssetToAsset create(BHAsset source, BHAsset target)
   throws PDOException;
    public abstract BHAssetToAsset create(BHAssetToAssetState state)
   throws PDOException;
    public abstract Collection create(Collection states)
   throws PDOException;
    public abstract Collection findByJoin(String joinTable, String joinCondition, String whereClause, String orderClause)
   throws PDOException;
    public abstract Collection findByStoredProcedureJoin(String procedureName, String joinTable, String whereClause)
   throws PDOException;
    public abstract Collection findByStoredProcedure(String procedureName)
   throws PDOException;
    public abstract void remove(Object entity)
   throws PDOException;
    public abstract BHAssetToAsset findByPrimaryKey(BHAssetToAssetKey id)
   throws PDOException;
    public abstract BHAssetToAsset findByPrimaryKeyWithSource(BHAssetToAssetKey id, int source)
   throws PDOException;
    public abstract Collection findAllInstances(boolean includeDobjects)
   throws PDOException;
    public abstract Collection findAllInstances(int stateFlag)
   throws PDOException;
    public abstract Collection findBySQLWhere(String sqlWhere)
   throws PDOException;
    public abstract Collection findBySQLWhere(String sqlWhere, int stateFlag)
   throws PDOException;
    public abstract Collection findBySQLWhereWithHints(String sqlWhere, String useHints)
   throws PDOException;
    public abstract Collection findBySQLWhereWithHints(String sqlWhere, String useHints, int stateFlag)
   throws PDOException;
    public abstract void setState(Collection states)
   throws PDOException;

   /**
    * Installs any instance, or null, without running the MDO checks; after null, the next
    * getInstance performs the full lookup again.
    */
   public static void setInstance(BHAssetToAssetHome newInstance) {
      _impl = newInstance;
   }

   private static BHAssetToAssetHome _impl = null;

   public static BHAssetToAssetHome getInstance()
      throws PDOException {
      // The lookup and hook setup run only while no instance is cached; later calls return the
      // cached object.
      if (_impl == null) {
         String implName = "com.adobe.versioncue.edgextend.BHAssetToAssetHomeImpl";
         BHAssetToAssetHome impl;
         try {
            Class implClass = Class.forName(implName);
            // This is stored only after the MDO steps below succeed, so a failed call leaves it
            // unset.
            impl = (BHAssetToAssetHome)implClass.newInstance();
         }
         catch (ClassNotFoundException e) {
            throw new PDOException("Unable to find class: " + implName, e);
         }
         catch (InstantiationException e) {
            throw new PDOException("Unable to instantiate class: " + implName, e);
         }
         catch (IllegalAccessException e) {
            throw new PDOException("Unable to access class: " + implName, e);
         }

            //
            // Configure the PDO class so that its instances use "hooks"
            // to call the Java methods of the implementation class.
            //
            if (!BHAssetToAssetMDO.m_initialized) {
               throw new PDOException("The class " +
               "com.adobe.versioncue.edgextend.internal.BHAssetToAssetMDO has not yet been initialized.");
            }
            try {
               // Registers BHAssetToAssetImpl as the class whose Java methods the PDO class calls
               // as hooks; the class is resolved by name, so a missing class becomes a
               // PDOException.
               BHAssetToAssetMDO.m_bHAssetToAsset.setJavaHookMethods(
               Class.forName("com.adobe.versioncue.edgextend.BHAssetToAssetImpl"));
            } catch (ClassNotFoundException e) {
               throw new PDOException("Unable to configure java hook methods on class, " +
               ".BHAssetToAssetImpl", e);
            }
            // Caches the instance only after both MDO steps have succeeded.
            _impl = impl;
      }
      return _impl;
   }
}
