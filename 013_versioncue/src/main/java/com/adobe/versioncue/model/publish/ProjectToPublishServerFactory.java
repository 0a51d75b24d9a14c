/*
 * Static entry point for creating and looking up the links between a project and a publish server.
 * Every method forwards to the IFactory implementation that the model plugin's factory manager
 * hands out, so this class keeps no state of its own.
 */
package com.adobe.versioncue.model.publish;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelPlugin;
import com.adobe.versioncue.model.asset.IProject;

public final class ProjectToPublishServerFactory
{
    
    // /// CLASS MEMBERS /////////////////////////////////////////////////////////////////////////////
    
    private ProjectToPublishServerFactory()
    {
        // private constructor
    }

    /**
     * The directory argument is the publish server, and relPath is passed on as the relative path
     * on that server.
     */
    public static IProjectToPublishServer create(IProject project, IPublishServer directory, String relPath) 
    	throws ModelException
    {
        return getInstance().create(project, directory, relPath);
    }

    /**
     * Despite the name, it takes two ids and forwards to findByIds, so the project id and the
     * publish server id together select one link.
     */
    public static IProjectToPublishServer findById(Integer projectId, Integer publishServerId) 
    	throws ModelException
    {
        return getInstance().findByIds(projectId, publishServerId);
    }

    public static IProjectToPublishServer[] findAll() 
    	throws ModelException
    {
        return getInstance().findAll();
    }

    /**
     * Asked for on each call rather than cached, so the manager's current implementation is the
     * one used.
     */
    private static IFactory getInstance()
    {
        return ModelPlugin.getFactoryManager().getProjectToPublishServerFactory();
    }
    
    // /// INNER TYPES ///////////////////////////////////////////////////////////////////////////////
    
    public interface IFactory
    {
        IProjectToPublishServer create(IProject project, IPublishServer directory, 
        					String relativePathOnServer) throws ModelException;
        IProjectToPublishServer findByIds(Integer projectId, Integer publishServerId) throws ModelException;
        IProjectToPublishServer[] findAll() throws ModelException;
    }
}
