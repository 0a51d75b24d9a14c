/*
 * Presents a stored publish-state record as an IPublishStateItem. Each getter reads one field of
 * the BHPublishStateItem PDO held by the ModelObject base, and each setter writes one.
 * PDOExceptions are converted into ModelException through handleException. The asset version and
 * the project-to-publish-server references pass through WrapManager: they are unwrapped to PDOs on
 * write and wrapped back to model interfaces on read. URLs are stored as strings and handed back
 * as Path objects, or null when none is stored, and reassignAssetVersion keeps the version, its
 * generation and its URL in step.
 */
package com.adobe.versioncue.model.internal.publish;

import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.edgextend.BHAssetVersion;
import com.adobe.versioncue.edgextend.BHProjectToPublishServer;
import com.adobe.versioncue.edgextend.BHPublishStateItem;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.internal.IWrapManager;
import com.adobe.versioncue.model.internal.ModelObject;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.publish.IProjectToPublishServer;
import com.adobe.versioncue.model.publish.IPublishStateItem;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;

public class PublishStateItem extends ModelObject implements IPublishStateItem
{
    /**
     * The PDO is handed to the ModelObject base, and every accessor reaches it through
     * _getPublishStateItem, so it must be a BHPublishStateItem or that cast fails.
     */
    public PublishStateItem(PDO pdo)
    {
        super(pdo);
    }

    public IVersion getAssetVersion() throws ModelException
    {
        try {
            BHAssetVersion pdo = _getPublishStateItem().getAssetVersion();
            return (IVersion) WrapManager.getInstance().wrapObject(pdo);
        }
        catch(PDOException e) {
            throw handleException(e);
        }
    }

    public IProjectToPublishServer getProjectToPublishServer() throws ModelException
    {
        try {
            BHProjectToPublishServer pdo = _getPublishStateItem().getProjectToPublishServer();
            return (IProjectToPublishServer) WrapManager.getInstance().wrapObject(pdo);
        }
        catch(PDOException e) {
            throw handleException(e);
        }
    }

    /**
     * Points the record at assetVersion and then records that same version's generation and URI
     * path, so the three stored fields describe one version. With assertions enabled, a null
     * argument trips the assertion in setAssetVersion before anything is written.
     */
    public void reassignAssetVersion(IVersion assetVersion) throws ModelException
    {
        assertWriteInvariant();

        setAssetVersion(assetVersion);
        setAssetVersionLastGeneration(assetVersion);
        setAssetVersionLastURL(assetVersion);
    }

    /**
     * Returns the string stored by setAssetVersionLastURL rebuilt as a Path, or null when no URL
     * has been stored.
     */
    public Path getAssetVersionLastURL() throws ModelException
    {
        try {
            String url = _getPublishStateItem().getAssetVersionUrl();
            return (url != null) ? Path.newInstance(url) : null;
        }
        catch(PDOException e) {
            throw handleException(e);
        }
    }

    public Path getDeployFileURL() throws ModelException
    {
        try {
            String url = _getPublishStateItem().getDeployUrl();
            return (url != null) ? Path.newInstance(url) : null;
        }
        catch(PDOException e) {
            throw handleException(e);
        }
    }

    /**
     * The record holds the BHProjectToPublishServer PDO rather than the model interface, so the
     * argument is unwrapped before it is stored.
     */
    public void setProjectToPublishServer(IProjectToPublishServer prjToPublishServer) throws ModelException
    {
        assertWriteInvariant();
        assert prjToPublishServer != null : "projectToPublishServer != null";

        try {
            IWrapManager wrapManager = WrapManager.getInstance();
            BHProjectToPublishServer pdo = (BHProjectToPublishServer) wrapManager.unwrapObject(prjToPublishServer);
            _getPublishStateItem().setProjectToPublishServer(pdo);                
        }
        catch(PDOException e) {
            throw handleException(e);
        }
    }

    public void setAssetVersion(IVersion assetVersion) throws ModelException
    {
        assertWriteInvariant();
        assert assetVersion != null : "assetVersion != null";

        try {
            BHAssetVersion pdo = (BHAssetVersion) WrapManager.getInstance().unwrapObject(assetVersion);
            _getPublishStateItem().setAssetVersion(pdo);            
        }
        catch(PDOException e) {
            throw handleException(e);
        }
    }

    /**
     * Stores only the path part of the version's URI, as a string, and getAssetVersionLastURL
     * turns it back into a Path.
     */
    public void setAssetVersionLastURL(IVersion assetVersion) throws ModelException
    {
        assertWriteInvariant();
        assert assetVersion != null : "assetVersion != null";

        try {
            String url = assetVersion.getURI().getPath().toString();
            _getPublishStateItem().setAssetVersionUrl(url);
        }
        catch(PDOException e) {
            throw handleException(e);
        }
    }

    /**
     * Unlike the other setters this takes a plain string and has no null assertion, so a null
     * value goes straight to the PDO.
     */
    public void setDeployFileURL(String deployFileURL) throws ModelException
    {
        assertWriteInvariant();

        try {
            _getPublishStateItem().setDeployUrl(deployFileURL);            
        }
        catch(PDOException e) {
            throw handleException(e);
        }
    }

    public int getAssetVersionLastGeneration() throws ModelException
    {
        try {
            return _getPublishStateItem().getAssetVersionGeneration();
        }
        catch(PDOException e) {
            throw handleException(e);
        }
    }

    /**
     * Copies the version's generation number into the record, so the stored int is a snapshot
     * taken at this call.
     */
    public void setAssetVersionLastGeneration(IVersion assetVersion) throws ModelException
    {
        assertWriteInvariant();
        assert assetVersion != null : "assetVersion != null";

        try {
            _getPublishStateItem().setAssetVersionGeneration(assetVersion.getVersionGeneration());            
        }
        catch(PDOException e) {
            throw handleException(e);
        }
    }

    /**
     * Builds a one-line description from the id, the deploy URL and the asset version URI. If any
     * of these lookups throws ModelException, the method returns the exception's text instead of
     * throwing.
     */
    public String toString()
    {
    	try {
    		StringBuffer out = new StringBuffer();
    		out.append("id= ");
    		out.append(this.getId().toString());
    		out.append(", deployFileURL= ");
    		out.append(this.getDeployFileURL());
    		out.append(", assetVersionURI= ");
    		out.append(this.getAssetVersion().getURI());
    		return out.toString();
    	}
    	catch(ModelException me) {
    		return me.toString();
    	}
    }

    /**
     * Boxes the PDO's int id as an Integer for the ModelObject base.
     */
    protected Integer internalGetId() throws ModelException 
    {
        try {
            return new Integer(_getPublishStateItem().getId()); 
        }
        catch(PDOException e) {
            throw handleException(e);
        }
    }

    /**
     * Narrows the base PDO to the publish-state type for every accessor.
     */
    private BHPublishStateItem _getPublishStateItem()
    {
        return (BHPublishStateItem)_getPDO();
    }
}
