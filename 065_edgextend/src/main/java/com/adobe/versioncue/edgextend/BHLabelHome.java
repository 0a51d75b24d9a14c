package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHLabelMDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOFactory;

import java.util.Collection;
import java.util.Date;

/**
 * Factory for BHLabel entities.
 */
public abstract class BHLabelHome implements PDOFactory {

    /**
     * Sets an overriding implementation for the BHLabelHome home class.
     */
    public static void setInstance(BHLabelHome newInstance)
    {
        // Replaces the factory for all later getInstance calls; passing null makes the next call
        // load the default again. Hook methods are configured only when getInstance loads the
        // default, so an instance set here before first use skips that step.
        _impl = newInstance;
    }

    private static BHLabelHome _impl = null;

    /**
     * Returns an instance of the BHLabelHome implementation, loading and
     * configuring the default one on first use.
     *
     * @return An instance of a BHLabelHome implementation.
     */
    public static BHLabelHome getInstance() throws PDOException {
        // The default implementation is loaded by name through reflection. It must be visible to
        // this class's loader and have an accessible no-argument constructor.
        if (_impl == null) {

            String implName = "com.adobe.versioncue.edgextend.BHLabelHomeImpl";
            BHLabelHome impl = null;
            try
            {
                Class implClass = Class.forName(implName);
                impl = (BHLabelHome) implClass.newInstance();
            }
            catch (ClassNotFoundException e)
            {
                // Each reflective failure is wrapped as a PDOException that names the class and
                // keeps the original cause.
                throw new PDOException("Unable to find class: "
                + implName, e);
            }
            catch (InstantiationException e)
            {
                throw new PDOException("Unable to instantiate class: "
                + implName, e);
            }
            catch (IllegalAccessException e)
            {
                throw new PDOException("Unable to access class: "
                + implName, e);
            }

            try {
                String className = "com.adobe.versioncue.edgextend.BHLabelImpl";

                // Hook configuration needs the label metadata to be initialized first; otherwise
                // getInstance fails with PDOException.
                if (!BHLabelMDO.m_initialized)
                {
                    throw new PDOException("The class com.adobe.versioncue.edgextend.internal.BHLabelMDO has not yet been initialized.");
                }
                // Registers BHLabelImpl on the label metadata as the class that supplies the Java
                // hook methods.
                BHLabelMDO.m_bHLabel.setJavaHookMethods(
                    Class.forName(className));
            }
            catch (ClassNotFoundException cnfe)
            {
                throw new PDOException("Unable to configure java hook methods on class, .BHLabelImpl", cnfe);
            }
            _impl = impl;

        }
        return _impl;
    }

    /**
     * Creates a new BHLabel entity.
     *
     * @return a new BHLabel entity
     *
     */
    public abstract BHLabel create(int labelType, String name, String description, Date date) throws PDOException;


    /**
     * Creates a new BHLabel entity from a BHLabel state object.
     *
     * @param state Previously populated BHLabelState.
     */
    public abstract BHLabel create(BHLabelState state) throws PDOException;


    /**
     * Creates new BHLabel entities from a collection of state objects.
     *
     * @param states a collection of previously populated BHLabelState objects.
     */
    public abstract Collection create (Collection states) throws PDOException;


    /**
     * Find BHLabel objects using a join criteria.
     */
    public abstract Collection findByJoin ( String orderClause, String joinClause, String fromClause, String whereClause) throws PDOException;


    /**
     * Find BHLabel objects using a stored procedure with an optional join.
     */
    public abstract Collection findByStoredProcedureJoin ( String storedProcedure,  String joinClause, String parameters) throws PDOException;


	/**
     * Find BHLabel objects using a stored procedure.
     */
    public abstract Collection findByStoredProcedure( String storedProcedure) throws PDOException;

    /**
     * Removes BHLabel entities.
     */
    public abstract void remove(Object obj) throws PDOException;
	
    /**
     * Find BHLabel using a primary key.
     *
     * @param key Identifies the BHLabel using its primary key.
     */
    public abstract BHLabel findByPrimaryKey(BHLabelKey key) throws PDOException;


    /**
     * Find BHLabel using a primary key with source.
     *
     * @param key Identifies the BHLabel using its primary key.
     *
     * @param source Specifies from where to find the BHLabel.
     */
    public abstract BHLabel findByPrimaryKeyWithSource(BHLabelKey key, int source) throws PDOException;


    /**
     * Find all BHLabel objects.
     *
     * @param source Specifies from where to find the BHLabel objects.
     */
    public abstract Collection findAllInstances(int source) throws PDOException;


    /**
     * Find all BHLabel objects.
     */
    public abstract Collection findAllInstances(boolean useSystemCache) throws PDOException;


    /**
     * Find BHLabel objects by Where clause.
     *
     * @param whereClause Select criteria as a SQL Where Clause.
     *
     * @param source Specifies from where to find the BHLabel objects.
     */
    public abstract Collection findBySQLWhere(String whereClause, int source) throws PDOException;

    /**
     * Find BHLabel objects by Where clause.
     *
     * @param whereClause Select criteria as a SQL Where Clause.
     */
    public abstract Collection findBySQLWhere(String whereClause) throws PDOException;

    /**
     * Find BHLabel objects by Where clause with hints.
     *
     * @param source Specifies from where to find the BHLabel objects.
     */
    public abstract Collection findBySQLWhereWithHints ( String lockingPolicy, String whereClause, int source ) throws PDOException;
    /**
     * Find BHLabel objects by Where Clause with hints.
     */
    public abstract Collection findBySQLWhereWithHints ( String lockingPolicy, String whereClause ) throws PDOException;
    /**
     * Persist a Collection of BHLabelState objects.
     *
     */
    public abstract void setState ( Collection states ) throws PDOException;


}
