package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHGroupToUserMDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOFactory;

import java.util.Collection;

/**
* PDO Abstract Home class.
*/
public abstract class BHGroupToUserHome implements PDOFactory
{
    /**
     * Sets a custom implementation of the BHGroupToUserHome to be returned
     * by {@link #getInstance()} instead of the default one.
     */
    public static void setInstance(BHGroupToUserHome newInstance)
    {
        // Replaces whatever instance is cached, including one getInstance already loaded. Passing
        // null clears the cache, so the next getInstance call loads the default implementation
        // again and repeats the hook binding.
        _impl = newInstance;
    }

    /**
     * Shared by all callers. It is filled lazily by getInstance or directly by setInstance. Null
     * means no implementation has been chosen yet.
     */
    private static BHGroupToUserHome _impl = null;

    /**
     * The factory method to get the default implementation of this class.
     */
    public static BHGroupToUserHome getInstance()
                throws PDOException
    {
        // Only a call that finds no cached instance loads the implementation and binds the hooks.
        // That is the first call, or the first after setInstance(null). Later calls return the
        // cached instance and do not check metadata initialization again.
        if (_impl == null)
        {
            // Loaded by name through reflection, so this abstract class does not refer to its
            // implementation at compile time. The named class must have a public no-argument
            // constructor. It must also be visible to the class loader that loaded this class.
            String implName = "com.adobe.versioncue.edgextend.BHGroupToUserHomeImpl";
            BHGroupToUserHome impl;
            try {
                // Class.forName with one argument resolves the name through the class loader of
                // this class, not the thread context loader.
                Class implClass = Class.forName(implName);
                // The cast fails with ClassCastException if the named class does not extend this
                // home. That is unchecked and passes through unwrapped, unlike the three
                // reflection failures below.
                impl = (BHGroupToUserHome)implClass.newInstance();
            }
            catch (ClassNotFoundException e) {
                // Each checked reflection failure is turned into a PDOException that keeps the
                // original as its cause. Callers therefore only need to handle PDOException.
                throw new PDOException("Unable to find class: "+implName, e);
            }
            catch (InstantiationException e) {
                throw new PDOException("Unable to instantiate class: "+implName, e);
            }
            catch (IllegalAccessException e) {
                throw new PDOException("Unable to access class: "+implName, e);
            }

            // Programmatically bind java hooks
            try
            {
                // Hook binding needs the metadata object for this type to be set up first. Without
                // it, this call fails with PDOException instead of binding hooks to metadata that
                // is not ready.
                if (!BHGroupToUserMDO.m_initialized)
                    throw new PDOException("The class com.adobe.versioncue.edgextend.internal.BHGroupToUserMDO has not yet been initialized.");
                // Tells the metadata for this type that BHGroupToUserImpl is the class that
                // supplies its hook methods. If BHGroupToUserImpl cannot be loaded by name, the
                // ClassNotFoundException becomes the PDOException below.
                BHGroupToUserMDO.m_bHGroupToUser.setJavaHookMethods(Class.forName("com.adobe.versioncue.edgextend.BHGroupToUserImpl"));
            }
            catch (ClassNotFoundException e) {
                // The message names the hook class only in shortened form; the full name is in the
                // cause.
                throw new PDOException("Unable to configure java hook methods on class, .BHGroupToUserImpl", e);
            }
            _impl = impl;
        }

        // Returns the cached instance, whether it came from setInstance or was loaded above.
        return _impl;
    }

    /**
     * Creates an object in the persistent data store with the specified
     * attribute and/or arc values
     * @param group the persistent object identified by arc member
     * @param user the persistent object identified by arc member
     * @return PDO an instance of <code>BHGroupToUser</code>
     *         representing the created object
     * @throws PDOException
     *         if an error occurs when attempting to create
     * @throws PDODuplicateKeyException
     *         if an object matching the key attributes already exists
     */
    public abstract BHGroupToUser create(BHGroup group, BHUser user)
                throws PDOException;

    /**
     * Creates an object in the persistent data store using the values
     * from the specified state object.
     * @param state BHGroupToUserState object containing the values to be used for the create
     * @return PDO an instance of <code>BHGroupToUser</code>
     *         representing the created object
     * @throws PDOException
     *         if an error occurs when attempting to create
     * @throws PDODuplicateKeyException
     *         if an object matching the key attributes already exists
     */
    public abstract BHGroupToUser create(BHGroupToUserState state)
                throws PDOException;

    /**
     * Creates objects in the persistent data store using the values
     * from a collection of BHGroupToUserState objects in the specified collection.
     * @param states collection containing BHGroupToUserState objects
     * @return collection of <code>BHGroupToUser</code> instances
     *         representing the created objects
     * @throws PDOException
     *         if an error occurs when attempting to create
     * @throws PDODuplicateKeyException
     *         if an object matching the key attributes already exists
     */
    public abstract Collection create(Collection states)
                throws PDOException;

    /**
     * The findByJoin method is the most powerful Finder method in
     * DataXtend. It provides a way to query results based on a queryJoin
     * expression. Using the find and where clauses demonstrated in the example
     * below, we join BHGroup and BHGroupAdmin classes together. The first pair of
     * parameters at position 0 and 1 define the property node and alias of the class
     * to be return by the query. The second pair of parameters in position 2 and
     * 3 declare the second class: BHGroupAdmin. The BHGroupAdmin alias is given
     * the name, "Admin" which we use in the where clause parameter. In the where
     * clause we assign Admin properties to A properties. For example,
     * <code> A.foo==Admin.foo </code> will return all the A objects that have
     * the same foo value as a group that is in the BHGroupAdmin alias.
     * <pre>
     * BHGroupToUserHome home = BHGroupToUserHome.getInstance();
     * final String queryFind  =
     *         "A.com.adobe.versioncue.edgextend.internal.BHGroupToUser";
     * final String queryWhere = "A.FooId==Admin.FooAdminId";
     * Collection t = home.findByJoin(queryFind, "", "BHGroupAdmin Admin", queryWhere );
     * </pre>
     *
     * The find alias is an instance of the BHGroupToUser class and must direct
     * reference the class like so:
     * com.adobe.versioncue.edgextend.internal.BHGroupToUser.
     *
     * @param pClassAliases - The list of classes to find
     * @param pArcNames - List of arcnames to optimize performance of join query
     * @param from - List of Classes in the Joined Query
     * @param where - where expression
     * @return JavaSoft Collection object
     * @throws com.melmera.ddc.pdo.PDOException
     *    if an error occurs when accessing the data source
     */
    public abstract Collection findByJoin(String pClassAliases,
                                          String pArcNames,
                                          String from,
                                          String where)
                throws PDOException;

    /**
     * Returns the results of the join query expressed by the parameters.
     *
     * @param pClassAliases - The list of classes to find -
     * @param pArcNames - List of arcnames to optimize performance of join query
     * @param spStatement - Stored Procedure Statement
     * @return JavaSoft Collection object
     * @throws com.melmera.ddc.pdo.PDOException
     *    if an error occurs when accessing the data source
     */
    public abstract Collection findByStoredProcedureJoin(String pClassAliases,
                                                         String pArcNames,
                                                         String spStatement)
                throws PDOException;

    /**
     * This method will return a collection of instances, given the results
     * of the specified named stored procedure.
     *
     * @param spStatement - Stored Procedure Statement
     * @return JavaSoft Collection object
     * @throws com.melmera.ddc.pdo.PDOException
     *    if an error occurs when accessing the data source
     */
    public abstract Collection findByStoredProcedure(String spStatement)
                throws PDOException;

    /**
     * Removes the specified object from the persistent data store.
     * @param key BHGroupToUserKey that identifies the object to be removed.
     * @throws PDOException
     *         if an error occurs when accessing the data source
     */
    public abstract void remove(Object key)
                throws PDOException;

    /**
     * Finds the object that matches the specified primary key.
     * @param key BHGroupToUserKey that identifies the object
     * @return PDO object that matches the specified key
     * @throws PDOException
     *         if an error occurs when accessing the data source
     *         or the object does not exist
     */
    public abstract BHGroupToUser findByPrimaryKey(BHGroupToUserKey key)
                throws PDOException;

    /**
     * Finds the object that matches the specified primary key.
     * @param key BHGroupToUserKey that identifies the object
     * @param findSource constant indicating where to source the data
     * @return PDO object that matches the specified key
     * @throws PDOException
     *         if an error occurs when accessing the data source
     *         or the object does not exist
     */
    public abstract BHGroupToUser findByPrimaryKeyWithSource(BHGroupToUserKey key, int findSource)
                throws PDOException;

    /**
     * Finds all instances of this pdo type in the persistent store.
     * @cacheOnly if True, the instances are from the cache, rather than the persistent store (this
     *        is equivalent to findAllInstances(findSource) with FIND_ONLY_IN_CACHE)
     * @return a collection of instances of this pdo type in the persistent store
     * @throws PDOException
     *         if an error occurs when accessing the data source
     */
    public abstract Collection findAllInstances(boolean cacheOnly)
                throws PDOException;

    /**
     * Finds all instances of this pdo type in the persistent store.
     * @findSource the source of the data (this is a constant from the AdvancedProperties class)
     * @return a collection of instances of this pdo type in the persistent store
     * @throws PDOException
     *         if an error occurs when accessing the data source
     */
    public abstract Collection findAllInstances(int findSource)
                throws PDOException;

    /**
     * Finds objects based on the specified where clause.
     * @param whereClause the PDO query string
     * @return collection of BHGroupToUser objects
     * @throws PDOException
     *         if an error occurs when accessing the data source
     */
    public abstract Collection findBySQLWhere(String whereClause)
                throws PDOException;

    /**
     * Finds objects based on the specified where clause.
     * @param whereClause the PDO query string
     * @param findSource the source of the data (this is a constant from the AdvancedProperties class)
     * @return collection of BHGroupToUser objects
     * @throws PDOException
     *         if an error occurs when accessing the data source
     */
    public abstract Collection findBySQLWhere(String whereClause, int findSource)
                throws PDOException;

    /**
     * Finds objects based on the specified where clause.
     * @param whereClause the PDO query string
     * @param queryHints the query hints
     * @return collection of BHGroupToUser objects
     * @throws PDOException
     *         if an error occurs when accessing the data source
     */
    public abstract Collection findBySQLWhereWithHints(String whereClause, String queryHints)
                throws PDOException;

    /**
     * Finds objects based on the specified where clause.
     * @param whereClause the PDO query string
     * @param queryHints the query hints
     * @param findSource the source of the data (this is a constant from the AdvancedProperties class)
     * @return collection of BHGroupToUser objects
     * @throws PDOException
     *         if an error occurs when accessing the data source
     */
    public abstract Collection findBySQLWhereWithHints(String whereClause, String queryHints, int findSource)
                throws PDOException;

    /**
     * Set the State on a Collection of PDO instances
     * @param instances collection of BHGroupToUserState objects to apply to the matching PDO instances
     * @throws PDOException
     *         if an error occurs when accessing the data source
     */
    public abstract void setState(Collection instances)
        throws PDOException;
}
