package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHSettingsSectionMDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOFactory;

import java.util.Collection;

/**
 * PDO home class for <code>BHSettingsSection</code>
 */
public abstract class BHSettingsSectionHome
   implements PDOFactory
{
   /**
    * setInstance allows the user to override default implemntation.
    * Use this method with caution
    */
   public static void setInstance(BHSettingsSectionHome newInstance)
   {

       // Setting an instance before the first getInstance skips the lazy branch, so the metadata
       // check and hook binding never run. Passing null makes the next getInstance load the
       // default class again.
       _impl = newInstance;
   }
   private static BHSettingsSectionHome _impl = null;

   /**
    * Factory method for <code>BHSettingsSectionHome</code>.
    */
   public static BHSettingsSectionHome getInstance()
       throws PDOException
   {
      // The first call loads BHSettingsSectionHomeImpl by name. That class needs an accessible
      // no-argument constructor, or a PDOException is thrown.
      if (_impl == null)
      {
         String implName = "com.adobe.versioncue.edgextend.BHSettingsSectionHomeImpl";
         BHSettingsSectionHome impl;
         try
         {
            Class implClass = Class.forName(implName);
            impl = (BHSettingsSectionHome) implClass.newInstance();
         }
         catch (ClassNotFoundException e)
         {
            throw new PDOException("Unable to find class: " + implName, e);
         }
         catch (InstantiationException e)
         {
            throw new PDOException("Unable to instantiate class: " + implName, e);
         }
         catch (IllegalAccessException e)
         {
            throw new PDOException("Unable to access class: " + implName, e);
         }

         try
         {
            // The section metadata must already be initialized before the first lookup. Otherwise
            // this throws and the hook methods are not bound.
            if (!BHSettingsSectionMDO.m_initialized)
            {
               throw new PDOException("The class com.adobe.versioncue.edgextend.internal.BHSettingsSectionMDO has not yet been initialized.");
            }
            // Binds BHSettingsSectionImpl as the class whose hook methods the entity calls, so the
            // lifecycle callbacks reach that class.
            BHSettingsSectionMDO.m_bHSettingsSection.setJavaHookMethods(Class.forName("com.adobe.versioncue.edgextend.BHSettingsSectionImpl"));
            _impl = impl;
         }
         catch (ClassNotFoundException e)
         {
            throw new PDOException("Unable to configure java hook methods on class, .BHSettingsSectionImpl", e);
         }
      }
      return _impl;
   }

   /**
    * Creates a section from its id and name fields.
    */
   public abstract BHSettingsSection create(int id, String name)
       throws PDOException;

   /**
    * @param state definition of the state for a new BHSettingsSection
    * @exception PDOException is thrown if there is a problem creating
    *            the object.
    */
   public abstract BHSettingsSection create(BHSettingsSectionState state)
       throws PDOException;
 
   /**
    * @param states        - collection of BHSettingsSectionState objects 
    *                         representing the state of the new BHSettingsSections
    * @return              - Collection of BHSettingsSection objects
    * @exception PDOException is thrown if there is a problem creating 
    *                         the object.
    */
   public abstract Collection create(Collection states) 
       throws com.melmera.ddc.pdo.PDOException;

   public abstract Collection findByJoin(String fromClause, String joinClause, String whereClause, String parameters)
       throws PDOException;

   /**
   * @param procedureName procedure name (required)
   * @param joinTable table or join clause on which to join (required)
   * @param arguments (optional)
   */
   public abstract Collection findByStoredProcedureJoin(String procedureName, String joinTable, String arguments)
       throws PDOException;

   public abstract Collection findByStoredProcedure(String procedureName)
       throws PDOException;

   /**
    * Takes Object rather than BHSettingsSection.
    */
   public abstract void remove(Object pdo)
       throws PDOException;
 
   /**
    * @param key the primary key of the BHSettingsSection to find
    * @exception PDOException if there is a database access problem, a violation
    *            of a DataXtend constraint, or if the object is not found.
    */
   public abstract BHSettingsSection findByPrimaryKey(BHSettingsSectionKey key)
       throws PDOException;
 
   /**
    * @param key the primary key of the BHSettingsSection to find
    * @param source behavior for find operations
    * @exception PDOException if there is a database access problem, a violation
    *            of a DataXtend constraint, or if the object is not found.
    */
   public abstract BHSettingsSection findByPrimaryKeyWithSource(BHSettingsSectionKey key, int source)
       throws PDOException;


   public abstract Collection findAllInstances(boolean sharedRead)
       throws PDOException;
 
   public abstract Collection findAllInstances(int findBehavior)
       throws PDOException;

   public abstract Collection findBySQLWhere(String sqlWhere)
       throws PDOException;
 
   /**
    * @param sqlWhere a string representation of the SQL where clause
    *        with the keyword 'WHERE' not included.
    * @param findBehavior behavior for find operations
    */
   public abstract Collection findBySQLWhere(String sqlWhere, int findBehavior)
       throws PDOException;

   /**
    * @param where a string representation of the SQL where clause with
    *        the keyword 'WHERE' not included.
    */
   public abstract Collection findBySQLWhereWithHints(String where, String hintString)
       throws PDOException;
 
   /**
    * @param where a string representation of the SQL where clause with
    *        the keyword 'WHERE' not included.
    * @param findBehavior behavior for find operations
    */
   public abstract Collection findBySQLWhereWithHints(String where, String hintString, int findBehavior)
       throws PDOException;


   /**
    * @exception PDOException if there is a database access problem, a violation
    *            of a DataXtend constraint, or if the object is not found.
    */
   public abstract void setState(Collection states)
       throws PDOException;

}
