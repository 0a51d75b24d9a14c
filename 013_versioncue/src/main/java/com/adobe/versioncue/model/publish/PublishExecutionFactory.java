package com.adobe.versioncue.model.publish;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelPlugin;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.ILabel;

import java.util.Date;
import java.util.Map;

/**
 * Static facade over the registered publish execution factory; it only forwards calls.
 */
public final class PublishExecutionFactory
{
    
    // /// CLASS MEMBERS /////////////////////////////////////////////////////////////////////////////
    
    private PublishExecutionFactory()
    {
        // private constructor
    }

    /**
     * Creates and persists a new instance.
     * @return a new instance of {@link IPublishExecution}
     * @throws ModelException
     */
    public static IPublishExecution create(
    		IProjectToPublishServer projectToPublishServer, ILabel label, 
    		IPublishLog publishLog, IUser user, Map plugInOptions) 
    	throws ModelException
    {
        // plugInOptions is passed through unchanged, so its keys and values are whatever the
        // implementation expects.
        return getInstance().create(projectToPublishServer, label, publishLog, user, plugInOptions);
    }

    /**
     * Finds a publish execution by its internal id.
     * @param id the unique id of the execution
     * @return an instance of {@link IPublishExecution} or <code>null</code> if the execution was not found
     * @throws ModelException
     */
    public static IPublishExecution findById(Integer id) 
    	throws ModelException
    {
        return getInstance().findById(id);
    }

    /**
     * @return An array of {@link IPublishExecution}s that match the search criteria.
     * @throws ModelException
     */
    public static IPublishExecution[] find(Integer projectId, Date startDate, Date endDate)
    	throws ModelException
    {
        // Filters by project and date range. How null arguments are treated is left to the
        // implementation.
        return getInstance().find(projectId, startDate, endDate);
    }
    
    private static IFactory getInstance()
    {
        // Looked up on every call, so a replaced factory takes effect immediately.
        return ModelPlugin.getFactoryManager().getPublishExecutionFactory();
    }
    
    // /// INNER TYPES ///////////////////////////////////////////////////////////////////////////////
    
    public interface IFactory
    {
        /**
         * Backing contract. Argument order matches the static methods exactly.
         */
        IPublishExecution create(IProjectToPublishServer projectToPublishServer, ILabel label, 
        		IPublishLog publishLog, IUser user, Map plugInOptions)
        	throws ModelException;
        IPublishExecution findById(Integer id) throws ModelException;
        IPublishExecution[] find(Integer projectId, Date startDate, Date endDate) throws ModelException;
    }
}
