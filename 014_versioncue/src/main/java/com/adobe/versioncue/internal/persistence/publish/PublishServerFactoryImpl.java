/*
 * Creates and looks up publish server records. create unwraps the owning user and stores a server
 * under a sequence-drawn id with its name, the current date, the connection URL, the path and the
 * options. It then attaches the owner and returns the wrapped record. findById wraps the record
 * found by key, or returns null when none exists. Other persistence failures become
 * ModelException.
 */
package com.adobe.versioncue.internal.persistence.publish;

import com.adobe.versioncue.core.io.IIOConnectionOptions;
import com.adobe.versioncue.edgextend.BHPublishServer;
import com.adobe.versioncue.edgextend.BHPublishServerHome;
import com.adobe.versioncue.edgextend.BHPublishServerKey;
import com.adobe.versioncue.edgextend.BHUser;
import com.adobe.versioncue.internal.persistence.SequenceManager;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.publish.IPublishServer;
import com.adobe.versioncue.model.publish.PublishServerFactory;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOObjectNotFoundException;

import java.util.Date;

public class PublishServerFactoryImpl implements PublishServerFactory.IFactory
{
    public PublishServerFactoryImpl()
    {
    }

    /**
     * @see com.adobe.versioncue.model.publish.PublishServerFactory.IFactory#create(java.lang.String, IUser, String, String, IIOConnectionOptions)
     */
    public IPublishServer create(String name, IUser owner, String connectionURL, String connectionPath, IIOConnectionOptions connectionOptions) throws ModelException
    {
        try
        {
        	// The owner is unwrapped before the record is created so that it can be attached right
        	// after creation. The link is made to the persistent user and not to its wrapper.
        	BHUser bhOwner = (BHUser) WrapManager.getInstance().unwrapObject(owner);
        	
            // The creation date is taken from this host's clock at the moment of the call.
            BHPublishServer pdo =
                BHPublishServerHome.getInstance().create(SequenceManager.getInstance().createPublishServerId(), 
                                                         name, 
                                                         new Date(),
                                                         connectionURL,
                                                         connectionPath,
                                                         (connectionOptions != null ? connectionOptions.streamToString() : ""));

            pdo.setOwner(bhOwner);

            	
            return (IPublishServer) WrapManager.getInstance().wrapObject(pdo);
        }
        catch (PDOException e)
        {
            throw ModelException.wrap(e);
        }
    }


    /**
     * @see com.adobe.versioncue.model.publish.PublishServerFactory.IFactory#findById(java.lang.Integer)
     */
    public IPublishServer findById(Integer id) throws ModelException
    {
        try
        {
            BHPublishServerKey key = new BHPublishServerKey(id);
            BHPublishServer pdo = BHPublishServerHome.getInstance().findByPrimaryKey(key);
    
            return (IPublishServer) WrapManager.getInstance().wrapObject(pdo);
        }
        catch (PDOObjectNotFoundException e)
        {
            return null;
        }
        catch (PDOException e)
        {
            throw ModelException.wrap(e);
        }
    }
}
