/*
 * Static access point for creating and finding publish state items, each tied to a
 * project-to-server link and an asset version. Calls go straight to the IFactory that the model
 * plugin's factory manager supplies.
 */
package com.adobe.versioncue.model.publish;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelPlugin;
import com.adobe.versioncue.model.asset.IVersion;

public final class PublishStateItemFactory
{
   
    // /// CLASS MEMBERS /////////////////////////////////////////////////////////////////////////////
    
    private PublishStateItemFactory()
    {
        // private constructor
    }


    /**
     * Arguments pass through unchanged, so any validation or persistence happens in the
     * implementation.
     */
    public static IPublishStateItem create(IProjectToPublishServer projectToPublishServer, IVersion assetVersion) 
    	throws ModelException
    {
        return getInstance().create(projectToPublishServer, assetVersion);
    }

    public static IPublishStateItem findById(Integer id) 
    	throws ModelException
    {
        return getInstance().findById(id);
    }

    /**
     * Fetched on each call rather than cached.
     */
    private static IFactory getInstance()
    {
        return ModelPlugin.getFactoryManager().getPublishStateItemFactory();
    }
    
    // /// INNER TYPES ///////////////////////////////////////////////////////////////////////////////
    
    public interface IFactory
    {
        IPublishStateItem create(IProjectToPublishServer projectToPublishServer, IVersion assetVersion) 
        	throws ModelException;
        IPublishStateItem findById(Integer id) throws ModelException;
    }
    
}
