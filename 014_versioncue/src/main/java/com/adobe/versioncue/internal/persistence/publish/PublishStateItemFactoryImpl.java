/*
 * Creates and looks up publish state items. Each item records one asset version's generation and
 * path for one project-to-server link. create unwraps the link and the version, stores a new item
 * under a sequence-drawn id and attaches both. findById wraps the item found by key, or returns
 * null when none exists. Other persistence failures become ModelException.
 */
package com.adobe.versioncue.internal.persistence.publish;

import com.adobe.versioncue.edgextend.BHAssetVersion;
import com.adobe.versioncue.edgextend.BHProjectToPublishServer;
import com.adobe.versioncue.edgextend.BHPublishStateItem;
import com.adobe.versioncue.edgextend.BHPublishStateItemHome;
import com.adobe.versioncue.edgextend.BHPublishStateItemKey;
import com.adobe.versioncue.internal.persistence.SequenceManager;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.internal.IWrapManager;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.publish.IProjectToPublishServer;
import com.adobe.versioncue.model.publish.IPublishStateItem;
import com.adobe.versioncue.model.publish.PublishStateItemFactory;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOObjectNotFoundException;

public class PublishStateItemFactoryImpl implements PublishStateItemFactory.IFactory
{
    public PublishStateItemFactoryImpl()
    {
    }

    
    /**
     * @see com.adobe.versioncue.model.publish.PublishStateItemFactory.IFactory#create(IProjectToPublishServer, IVersion)
     */
    public IPublishStateItem create(IProjectToPublishServer prjToPublishServer, IVersion assetVersion) throws ModelException
    {
        assert (prjToPublishServer != null) : "prjToPublishServer != null";
        assert (assetVersion != null) : "assetVersion != null";


        try
        {
            IWrapManager wrapManaer = WrapManager.getInstance();
            
            // Both model objects are unwrapped because the item's setters take the persistent link
            // and version, not their wrappers.
            BHProjectToPublishServer bhPrjToPublishServer = 
                (BHProjectToPublishServer)wrapManaer.unwrapObject(prjToPublishServer);

            BHAssetVersion bhAssetVersion = 
                (BHAssetVersion)wrapManaer.unwrapObject(assetVersion);
            
            // The generation and the path are copied from the model version when the item is
            // created. The path is taken from the version's URI and turned into a string.
            BHPublishStateItem pdo = 
                BHPublishStateItemHome.getInstance().create(SequenceManager.getInstance().createPublishStateItemId(),
                                                                                assetVersion.getVersionGeneration(),
                                                                                assetVersion.getURI().getPath().toString());
            
            // add to the project to publish server
            pdo.setProjectToPublishServer (bhPrjToPublishServer);
            
            // Add the asset version
            pdo.setAssetVersion(bhAssetVersion);
            
            // The item is wrapped only after both its link and its version are set, so this method
            // never returns it without them.
            return (IPublishStateItem) wrapManaer.wrapObject(pdo);
        }
        catch (PDOException e)
        {
            throw ModelException.wrap(e);
        }
    }

    /**
     * @see com.adobe.versioncue.model.publish.PublishStateItemFactory.IFactory#findById(java.lang.Integer)
     */
    public IPublishStateItem findById(Integer id) throws ModelException
    {
        try
        {
            BHPublishStateItemKey key = new BHPublishStateItemKey(id);
            BHPublishStateItem pdo = BHPublishStateItemHome.getInstance().findByPrimaryKey(key);
            return (IPublishStateItem) WrapManager.getInstance().wrapObject(pdo);
        }
        catch (PDOObjectNotFoundException e)
        {
            // A key with no stored item is reported as null rather than thrown.
            return null;
        }
        catch (PDOException e)
        {
            throw ModelException.wrap(e);
        }
    }
}
