package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHServerGlobalsMDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOFactory;

import java.util.Collection;

/**
 * Home interface for the com.adobe.versioncue.edgextend.BHServerGlobals class. Defines the "finder" methods for locating object instances.
 */
public
abstract class BHServerGlobalsHome
    implements PDOFactory
{

    /**
     * Replaces the shared home. Setting it before the first getInstance skips the reflective load
     * and the hook setup, since those run only while _impl is null. Passing null makes the next
     * getInstance load the class again.
     */
    public
    static
void setInstance( BHServerGlobalsHome newInstance )
    {
        _impl = newInstance;
    }

    private static BHServerGlobalsHome    _impl;

    /**
     * Gets the single instance of the home.
     *
     * @return
     *      The home instance.
     */
    public
    static
BHServerGlobalsHome getInstance()
           throws PDOException
    {
    	// Creation and setup run only while _impl is null. Once it is set, later calls return it
    	// without any check.
    	if ( _impl == null )
		{
                // the home impl class name is hard coded and loaded by name
                String implName =
                    "com.adobe.versioncue.edgextend.BHServerGlobalsHomeImpl";
                BHServerGlobalsHome impl;

	    	try
                {
                    // Class.newInstance needs an accessible no-argument constructor in
                    // BHServerGlobalsHomeImpl.
                    Class implClass = Class.forName( implName );

                    impl = ( BHServerGlobalsHome ) implClass.newInstance();

                }
                catch ( ClassNotFoundException e )
                {
                    // Each reflective failure is wrapped with the class name and keeps the
                    // original exception as cause. _impl stays null, so the next call tries again.
                    throw new PDOException(
                        "Unable to find class: " + implName, e );
                }
                catch ( InstantiationException e )
                {
                    throw new PDOException(
                        "Unable to instantiate class: " + implName, e );
                }
                catch ( IllegalAccessException e )
                {
                    throw new PDOException(
                        "Unable to access class: " + implName, e );
                }

                // _impl is assigned only at the end of this block. If it throws, the next call
                // repeats the metadata check and the hook setup.
                try
                {
                    // The metadata must be initialized before hook methods are attached to it.
                    if ( !BHServerGlobalsMDO.m_initialized )
                    {
                        throw new PDOException( "The class " +
                            "com.adobe.versioncue.edgextend.internal." +
                            "BHServerGlobalsMDO has not yet been initialized." );
                    }

                    // Only a missing class is caught here, and this runs once for each home
                    // created by this method.
                    BHServerGlobalsMDO.m_bHServerGlobals.setJavaHookMethods(
                         Class.forName(  "com.adobe.versioncue.edgextend." +
                         "BHServerGlobalsImpl" ) );
                    _impl = impl;
                }
                catch ( ClassNotFoundException e )
                {
                    // The ClassNotFoundException is kept as the cause.
                    throw new PDOException( "Unable to configure java hook " +
                        "methods on class" + ", " + "." +
                        "BHServerGlobalsImpl"  , e );
                }
            }

    	// This can be an instance set through setInstance that never went through the metadata
    	// check or the hook setup.
    	return _impl;
    }

    /**
     * Creates a com.adobe.versioncue.edgextend.BHServerGlobals instance with
     * the specified attribute values.
     *
     * @return
     *     The new instance.
     */
    public
    abstract
BHServerGlobals create( int     latestFormatVerIn,
                                String  firstTextIn,
                                String  secondTextIn,
                                short   firstShortIn,
                                short   secondShortIn )
       throws PDOException;


    /**
     * Creates a com.adobe.versioncue.edgextend.BHServerGlobals instance.
     * Data is assigned to the object from a state class associated with
     * that bean.
     *
     * @return
     *     The new instance.
     */
    public
    abstract
BHServerGlobals create( BHServerGlobalsState busState )
       throws PDOException;



    /**
     * Creates a collection of com.adobe.versioncue.edgextend.
     * BHServerGlobals instances. Data is assigned to each object from a
     * corresponding state class associated with each of the beans.
     *
     * @return
     *     Collection of the new instances.
     */
    public
    abstract
Collection create( Collection busStates )
       throws PDOException;




    /**
     * Finds the com.adobe.versioncue.edgextend.BHServerGlobals instance
     * associated with the specified primary key.
     *
     * @param primaryKey
     *     Primary key to find by.
     *
     * @return
     *     The instance with the specified primary key.
     */
    public
    abstract
BHServerGlobals findByPrimaryKey( BHServerGlobalsKey primaryKey )
       throws PDOException;


    /**
     * Finds the com.adobe.versioncue.edgextend.BHServerGlobals instance
     * associated with the specified primary key.
     *
     * @param primaryKey
     *     Primary key to find by.
     *
     * @param source
     *     Source to search.
     *
     * @return
     *     The instance with the specified primary key in the specified
     *     source.
     */
    public
    abstract
BHServerGlobals findByPrimaryKeyWithSource(
                        BHServerGlobalsKey  primaryKey,
                        int                 source )
       throws PDOException;


    /**
     * Gets a Collection of all com.adobe.versioncue.edgextend.BHServerGlobals
     * instances.
     *
     * @param stateChange
     *     State change flag.
     *
     * @return
     *     Collection of all com.adobe.versioncue.edgextend.BHServerGlobals
     *     instances.
     */
    public
    abstract
Collection findAllInstances( boolean stateChange )
       throws PDOException;


    /**
     * Gets a Collection of all com.adobe.versioncue.edgextend.BHServerGlobals
     * instances in the specified source.
     *
     * @param source
     *     Source of com.adobe.versioncue.edgextend.BHServerGlobals instances.
     *
     * @return
     *     Collection of all com.adobe.versioncue.edgextend.BHServerGlobals
     *     instances from the specified source.
     */
    public
    abstract
Collection findAllInstances( int source )
       throws PDOException;


  /**
     * Finds a Collection of com.adobe.versioncue.edgextend.BHServerGlobals
     * instances using a SQL WHERE clause.
     *
     * @param clause
     *     SQL WHERE clause.
     *
     * @return
     *     Collection of com.adobe.versioncue.edgextend.BHServerGlobals
     *     instances.
     */
    public
    abstract
Collection findBySQLWhere( String clause )
       throws PDOException;


    /**
     * Finds a Collection of com.adobe.versioncue.edgextend.BHServerGlobals
     * instances using a SQL WHERE clause.
     *
     * @param clause
     *     SQL WHERE clause.
     *
     * @param source
     *     Source to search.
     *
     * @return
     *     Collection of com.adobe.versioncue.edgextend.BHServerGlobals
     *     instances.
     */
    public
    abstract
Collection findBySQLWhere(
               String clause,
               int    source )
       throws PDOException;


    /**
     * Finds a Collection of com.adobe.versioncue.edgextend.BHServerGlobals
     * instances using a SQL WHERE clause and query hints.
     *
     * @param clause
     *     SQL WHERE clause.
     *
     * @param hints
     *     Query hints.
     *
     * @return
     *     Collection of com.adobe.versioncue.edgextend.BHServerGlobals
     *     instances.
     */
    public
    abstract
Collection findBySQLWhereWithHints(
               String clause,
               String hints )
       throws PDOException;


    /**
     * Finds a Collection of com.adobe.versioncue.edgextend.BHServerGlobals
     * instances using a SQL WHERE clause and query hints.
     *
     * @param clause
     *     SQL WHERE clause.
     *
     * @param hints
     *     Query hints.
     *
     * @param source
     *     Source to search.
     *
     * @return
     *     Collection of com.adobe.versioncue.edgextend.BHServerGlobals
     *     instances.
     */
    public
    abstract
Collection findBySQLWhereWithHints(
               String clause,
               String hints,
               int    source )
       throws PDOException;


    /**
     * Finds a Collection of com.adobe.versioncue.edgextend.BHServerGlobals
     * instances that are associated to a stored procedure.
     *
     * @param name
     *     The name of the stored procedure to associate to.
     *
     * @return
     *     Collection of com.adobe.versioncue.edgextend.BHServerGlobals
     *     instances.
     */
    public
    abstract
Collection findByStoredProcedure( String name )
       throws PDOException;


    /**
     * Finds a Collection of com.adobe.versioncue.edgextend.BHServerGlobals
     * instances that are associated to a stored procedure through a join.
     *
     * @param name
     *     The name of the stored procedure to associate to.
     * @param joinName
     *     The join attribute of this PDO class.
     * @param expr
     *     The string (if any) to pass as the expr parameter to the procedure.
     * @return
     *     Collection of com.adobe.versioncue.edgextend.BHServerGlobals
     *     instances.
     */

    public
    abstract
Collection findByStoredProcedureJoin(
                                           String name,
                                           String joinName,
                                           String expr )
       throws PDOException;


    /**
     * Finds any com.adobe.versioncue.edgextend.BHServerGlobals instances that
     * are associated with specific target instances of another type, named the
     * joinTarget.
     *
     * @param joinTarget
     *     The join target.
     *
     * @param targetFilter
     *     Filter expression for the join target.
     *
     * @param joinTracker
     *     Join tracker.
     *
     * @param orderBy
     *     Ordering of the results.
     *
     * @return
     *     Collection of com.adobe.versioncue.edgextend.BHServerGlobals
     *     instances.
     */
    public
    abstract
Collection findByJoin(
                            String  joinTarget,
                            String  targetFilter,
                            String  joinTracker,
                            String  orderBy )
       throws PDOException;


    /**
     * Remove the com.adobe.versioncue.edgextend.BHServerGlobals instance
     * associated with the specified primary key.
     *
     * @param primaryKey
     *     The primary key to the com.adobe.versioncue.edgextend.
     *     BHServerGlobals instance that is being removed, expressed as an
     *     Object.
     */
    public
    abstract
void remove( Object primaryKey )
       throws PDOException;


   /**
     * Bulk update method for a collection of com.adobe.versioncue.edgextend.
     * BHServerGlobals instances.
     *
     * @param busStates
     *     Collection of BHServerGlobalsState instances with entities that are
     *     to be updated.
     */
    public
    abstract
void setState( Collection busStates )
       throws PDOException;

}
