/*
 * Abstract factory and finder interface for BHReviewComment entities, with one instance held in a
 * static field. getInstance lazily loads BHReviewCommentHomeImpl by reflection, requires
 * BHReviewCommentMDO metadata to be initialized, registers BHReviewCommentImpl for the java hook
 * methods, and only then caches the instance. setInstance replaces the cached instance directly
 * and skips both the loading and the checks.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHReviewCommentMDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOFactory;

import java.util.Collection;
import java.util.Date;

public abstract class BHReviewCommentHome implements PDOFactory, BHPDOHome {

    /**
     * Later getInstance calls return this value as is; passing null makes the next getInstance
     * load the default class again.
     */
    public static void setInstance(BHReviewCommentHome newInstance) {
         _impl = newInstance;
     }
     
    private static BHReviewCommentHome _impl = null;

    public static BHReviewCommentHome getInstance() throws PDOException {
        if( _impl == null ) {
            String implName = 
                "com.adobe.versioncue.edgextend.BHReviewCommentHomeImpl";
            BHReviewCommentHome impl;

            try {
                Class implClass = Class.forName(implName);
                // _impl is assigned only after the metadata check and the hook setup. If the check
                // throws, the next call repeats both.
                impl = (BHReviewCommentHome)implClass.newInstance();
            } catch( ClassNotFoundException e ) {
                // Each reflection failure becomes a PDOException that names the class and keeps
                // the cause.
                throw new PDOException("Unable to find class: " + implName, e);
            } catch( InstantiationException e ) {
                throw new PDOException("Unable to instantiate class: " + implName, e);
            } catch( IllegalAccessException e ) {
                throw new PDOException("Unable to access class: " + implName, e);
            }
            
            // Check class metadata and configure its java hook methods
            try {
                if( !BHReviewCommentMDO.m_initialized ) {
                    throw new PDOException("The class " +
                        "com.adobe.versioncue.edgextend.internal.BHReviewCommentMDO has not yet been initialized.");
                }
                
                // Hook methods are bound to the entity implementation class looked up by name; if
                // that class cannot be loaded the failure is a PDOException and nothing is cached.
                BHReviewCommentMDO.m_bHReviewComment.setJavaHookMethods( Class.forName(
                    "com.adobe.versioncue.edgextend.BHReviewCommentImpl") );
                _impl = impl;
            } catch( ClassNotFoundException e ) {
                throw new PDOException("Unable to configure java hook methods on class, "
                    + ".BHReviewCommentImpl", e);
            }
        }

        return _impl;
    }

    /**
     * Implemented by the subclass that getInstance loads. This overload takes the values as
     * separate arguments, the next takes a BHReviewCommentState instead.
     */
    public abstract BHReviewComment create(
            int id, Date createdTime
                        , String title
                        ) 
            throws PDOException;

    public abstract BHReviewComment create(BHReviewCommentState state)
            throws PDOException;

    /**
     * Bulk form that takes and returns collections.
     */
    public abstract Collection create(Collection col)
            throws PDOException;

    public abstract Collection findByJoin( String jt, String whereClause,
                String orderByClause, String lockByClause )
            throws PDOException;
    
    public abstract Collection findByStoredProcedureJoin( String procName,
                        String tableAlias,
                        String aliasAttrs )
            throws PDOException;

    public abstract Collection findByStoredProcedure(String procName)
            throws PDOException;

    /**
     * remove takes the key as a plain Object, while findByPrimaryKey takes a typed
     * BHReviewCommentKey.
     */
    public abstract void remove( Object key )
            throws PDOException;

    
    public abstract BHReviewComment findByPrimaryKey(
            BHReviewCommentKey key)
            throws PDOException;
    /**
     * The source variants add an int argument that is passed through to the implementation.
     */
    public abstract BHReviewComment findByPrimaryKeyWithSource(
            BHReviewCommentKey key, int source) 
            throws PDOException;

    public abstract Collection findAllInstances(boolean exceptLoadingTables)
            throws PDOException;

    public abstract Collection findAllInstances( int source )
            throws PDOException;

    public abstract Collection findBySQLWhere(String whereClause)
            throws PDOException;

    public abstract Collection findBySQLWhere(String whereClause, int source)
            throws PDOException;

    public abstract Collection findBySQLWhereWithHints(   
            String whereClause,
                        String hints)
            throws PDOException;

    public abstract Collection findBySQLWhereWithHints(   
            String whereClause,
                        String hints, int source)
            throws PDOException;

    /**
     * Applies a whole collection of states in one call.
     */
    public abstract void setState(Collection col)
            throws PDOException;

}
