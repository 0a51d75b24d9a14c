/*
 * Static access point for creating and finding publish servers. Both methods forward to the
 * IFactory implementation returned by the model plugin's factory manager, which is fetched again
 * on every call, so the class holds no state.
 */
package com.adobe.versioncue.model.publish;

import com.adobe.versioncue.core.io.IIOConnectionOptions;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelPlugin;
import com.adobe.versioncue.model.accesscontrol.IUser;

public final class PublishServerFactory
{
    
    // /// CLASS MEMBERS /////////////////////////////////////////////////////////////////////////////
    
    private PublishServerFactory()
    {
        // private constructor
    }

    /**
     * connectionURL is handed to the implementation's parameter named connection, and the other
     * arguments pass through unchanged.
     */
    public static IPublishServer create(
            String name, IUser owner, String connectionURL, String connectionRelPath,
            IIOConnectionOptions connectionOptions) 
    	throws ModelException
    {
        return getInstance().create(name, owner, connectionURL, connectionRelPath, connectionOptions);
    }

    /**
     * Returns whatever the implementation finds for this id; the class adds no checks of its own.
     */
    public static IPublishServer findById(Integer id) 
    	throws ModelException
    {
        return getInstance().findById(id);
    }

    /**
     * Not cached, so a different implementation set on the factory manager takes effect on the
     * next call.
     */
    private static IFactory getInstance()
    {
        return ModelPlugin.getFactoryManager().getPublishServerFactory();
    }
    
    // /// INNER TYPES ///////////////////////////////////////////////////////////////////////////////
    
    public interface IFactory
    {
        IPublishServer create(
                String name, IUser owner, String connection, String connectionRelPath,
                IIOConnectionOptions connectionOptions) 
        	throws ModelException;
        IPublishServer findById(Integer id) throws ModelException;
    }
    
}
