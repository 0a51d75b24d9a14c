package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHSequenceMDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOFactory;

import java.util.Collection;

/**
 * Home interface for the BHSequence persistent class.
 *
 */
public abstract class BHSequenceHome implements PDOFactory
{

    /**
     * Installing a home before the first getInstance call skips both the reflective load and the
     * hook configuration below.
     */
    public static void setInstance (BHSequenceHome newInstance)
    {
        _impl = newInstance;
    }

    /**
     * This is shared by all callers; once assigned, getInstance returns it without repeating the
     * setup.
     */
    private static BHSequenceHome _impl = null;

    /**
     * Returns a home instance containing public and custom finder methods.
     */
    public static BHSequenceHome getInstance() throws PDOException {

        if (_impl == null) {
            // The class is loaded by name, so it needs an accessible no-argument constructor;
            // otherwise instantiation throws InstantiationException or IllegalAccessException.
            String implName = "com.adobe.versioncue.edgextend.BHSequenceHomeImpl";
            BHSequenceHome impl;
            try
            {
                Class implClass = Class.forName(implName);
                impl = (BHSequenceHome) implClass.newInstance();
            }
            catch (ClassNotFoundException e) {
                throw new PDOException("Unable to find class: " + implName, e);
            } catch (InstantiationException e) {
                throw new PDOException("Unable to instantiate class: " + implName, e);
            } catch (IllegalAccessException e) {
                throw new PDOException("Unable to access class: " + implName, e);
            }

            // On the first call, configure the java hook methods on the
            // entity implementation class.

            try
            {
                // The metadata class must be initialized before the first getInstance call;
                // otherwise this throws a PDOException.
                if (!BHSequenceMDO.m_initialized) {
                    throw new PDOException("The class " + "com.adobe.versioncue.edgextend.internal.BHSequenceMDO" + " has not yet been initialized.");
                }

                // Hook methods are configured on BHSequenceImpl, the entity class that matches
                // this home.
                BHSequenceMDO.m_bHSequence.setJavaHookMethods(Class.forName("com.adobe.versioncue.edgextend.BHSequenceImpl"));
                _impl = impl;
            }
            catch (ClassNotFoundException e) {
                throw new PDOException("Unable to configure java hook methods on class, .BHSequenceImpl", e);
            }
        }

        return _impl;
    }

    /**
     * Create a persistent instance.
     */
    public abstract BHSequence create(String sequenceName, int seedValue) throws PDOException ;

    /**
     * Create a persistent instance using the specified state object.
     */
    public abstract BHSequence create(BHSequenceState state) throws PDOException ;

    /**
     * Create persistent instances using the specified list of state objects.
     */
    public abstract Collection create (Collection stateArray)
                                           throws PDOException;

    /**
     * Remove the persistent entity.
     */
    public abstract void remove(Object primaryKey) throws PDOException ;

    /**
     * Find an object given a primary key object.
     */
    public abstract BHSequence findByPrimaryKey(BHSequenceKey primaryKey) throws PDOException ;

    /**
     * Find an object given a primary key object. Overrides default configured connection source.
     */
    public abstract BHSequence findByPrimaryKeyWithSource(BHSequenceKey primaryKey, int connectionSource) throws PDOException ;

    /**
     * Find all object instances of this type.
     */
    public abstract Collection findAllInstances(boolean lockCluster) throws PDOException;

    /**
     * Find all object instances of this type. Overrides default configured connection source.
     */
    public abstract Collection findAllInstances(int connectionSource) throws PDOException;

    /**
     * Find object instances using a where clause.
     */
    public abstract Collection findBySQLWhere(String whereClause) throws PDOException ;

    /**
     * Find object instances using a where clause. Overrides default configured connection source.
     */
    public abstract Collection findBySQLWhere(String whereClause, int connectionSource) throws PDOException ;

    /**
     * Find object instances using a where clause with hints.
     */
    public abstract Collection findBySQLWhereWithHints(String whereClause, String sqlHints) throws PDOException ;

    /**
     * Find object instances using a where clause with hints. Overrides default configured connection source.
     */
    public abstract Collection findBySQLWhereWithHints(String whereClause, String sqlHints, int connectionSource) throws PDOException ;

    /**
     * Set the state of a collection of objects.
     */
    public abstract void setState(Collection stateArray) throws PDOException ;

    /**
     * Find by a join.
     */
    public abstract Collection findByJoin(String whereClause, String hintStmt, String joinFields, String attributeList) throws PDOException ;

    /**
     * Find by join, join is supplied as a stored procedure.
     */
    public abstract Collection findByStoredProcedureJoin(String proc, String argumentList, String attributeList) throws PDOException ;

    /**
     * Find using stored procedure.
     */
    public abstract Collection findByStoredProcedure(String proc) throws PDOException ;

}
