/*
 * Acts as the abstract factory and finder for process-log entities, behind a lazily created
 * singleton. On the first getInstance call it loads the implementation class by reflection and
 * checks that the metadata is initialized. It then registers the entity class's hook methods with
 * that metadata and only then caches the instance. setInstance replaces the cached instance
 * directly. The abstract methods define creation, lookup, removal and batch state updates for the
 * implementation to supply.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHProcessLogMDO;

import java.util.Collection;

abstract public class BHProcessLogHome
   implements com.melmera.ddc.pdo.PDOFactory
{
   /**
    * Replaces the cached instance without any checks; passing null makes the next getInstance
    * repeat the reflective setup.
    */
   public static void setInstance(BHProcessLogHome newInstance)
      { _impl = newInstance; }

   private static BHProcessLogHome _impl = null;

   public static BHProcessLogHome getInstance()
      throws com.melmera.ddc.pdo.PDOException
      {
      if (_impl == null) {
         String implName = "com.adobe.versioncue.edgextend.BHProcessLogHomeImpl";
         BHProcessLogHome impl;

         try {
            // The implementation must have an accessible no-argument constructor. Each reflective
            // failure is wrapped in PDOException naming the class.
            Class implClass = Class.forName(implName);
            impl = (BHProcessLogHome)implClass.newInstance();
            }
         catch (ClassNotFoundException e) {
            throw new com.melmera.ddc.pdo.PDOException("Unable to find class: "+implName, e);
            }
         catch (InstantiationException e) {
            throw new com.melmera.ddc.pdo.PDOException("Unable to instantiate class: "+implName, e);
            }
         catch (IllegalAccessException e) {
            throw new com.melmera.ddc.pdo.PDOException("Unable to access class: "+implName, e);
            }

         try {
            // The implementation is built before this check but cached only once the metadata
            // check and hook setup succeed. A failure leaves _impl null, and the next call tries
            // again from the start.
            if (BHProcessLogMDO.m_initialized == false) {
               throw new com.melmera.ddc.pdo.PDOException("The class com.adobe.versioncue.edgextend.internal.BHProcessLogMDO has not yet been initialized.");
               }
            // Loads the entity implementation class and registers it with the process-log metadata
            // as the holder of its hook methods.
            BHProcessLogMDO.m_bHProcessLog.setJavaHookMethods(Class.forName("com.adobe.versioncue.edgextend.BHProcessLogImpl"));
            _impl = impl;
            }
         catch (ClassNotFoundException e) {
            throw new com.melmera.ddc.pdo.PDOException("Unable to configure java hook methods on class, .BHProcessLogImpl", e);
            }
         }

      return _impl;
      }

   abstract public BHProcessLog     create      (int                   logId, int emailFrequencyId)
                                                throws com.melmera.ddc.pdo.PDOException;

   /**
    * Creates from a prepared snapshot; the collection overload below creates one entity per state
    * in the collection and returns them together.
    */
   abstract public BHProcessLog     create      (BHProcessLogState    state)
                                                throws com.melmera.ddc.pdo.PDOException;

   abstract public Collection       create      (Collection           states)
                                                throws com.melmera.ddc.pdo.PDOException;

   abstract public Collection       findByJoin(String where,   String orderBy,   String queryHints, String joinWhere)
                                                throws com.melmera.ddc.pdo.PDOException;

   abstract public Collection       findByStoredProcedureJoin(String procName, String procParams,   String params)
                                                throws com.melmera.ddc.pdo.PDOException;

   abstract public Collection       findByStoredProcedure(String procName)
                                                throws com.melmera.ddc.pdo.PDOException;

   abstract public void             remove      (Object               entity)
                                                throws com.melmera.ddc.pdo.PDOException;

   abstract public BHProcessLog             findByPrimaryKey(BHProcessLogKey key)
                                                throws com.melmera.ddc.pdo.PDOException;

   abstract public BHProcessLog             findByPrimaryKeyWithSource(BHProcessLogKey key, int source)
                                                throws com.melmera.ddc.pdo.PDOException;

   /**
    * Two refresh overloads: a boolean chooses whether to reread from the database, while an int
    * selects a refresh option.
    */
   abstract public Collection       findAllInstances(boolean refreshFromDB)
                                                throws com.melmera.ddc.pdo.PDOException;

   abstract public Collection       findAllInstances(int refreshOption)
                                                throws com.melmera.ddc.pdo.PDOException;

   abstract public Collection       findBySQLWhere(String whereClause)
                                                throws com.melmera.ddc.pdo.PDOException;

   abstract public Collection       findBySQLWhere(String whereClause, int refreshOption)
                                                throws com.melmera.ddc.pdo.PDOException;

   abstract public Collection       findBySQLWhereWithHints(String whereClause, String queryHints)
                                                throws com.melmera.ddc.pdo.PDOException;

   abstract public Collection       findBySQLWhereWithHints(String whereClause, String queryHints, int refreshOption)
                                                throws com.melmera.ddc.pdo.PDOException;

   /**
    * Applies a whole collection of states in one call, the batch counterpart to setState on a
    * single entity.
    */
   abstract public void             setState    (Collection           stateArray)
                                                throws com.melmera.ddc.pdo.PDOException;

}
