package com.adobe.versioncue.controller.metadata.api;

import com.adobe.versioncue.controller.core.IController;
import com.adobe.versioncue.controller.metadata.api.parameter.AddAssetPropertiesParameter;
import com.adobe.versioncue.controller.metadata.api.parameter.AddVersionPropertiesParameter;
import com.adobe.versioncue.controller.metadata.api.parameter.GetAssetPropertiesParameter;
import com.adobe.versioncue.controller.metadata.api.parameter.GetMetadataViewParameter;
import com.adobe.versioncue.controller.metadata.api.parameter.GetThumbnailParameter;
import com.adobe.versioncue.controller.metadata.api.parameter.GetVersionPropertiesParameter;
import com.adobe.versioncue.controller.metadata.api.parameter.GetXMPParameter;
import com.adobe.versioncue.controller.metadata.api.parameter.RemoveAssetPropertiesParameter;
import com.adobe.versioncue.controller.metadata.api.parameter.RemoveThumbnailsParameter;
import com.adobe.versioncue.controller.metadata.api.parameter.RemoveVersionPropertiesParameter;
import com.adobe.versioncue.controller.metadata.api.parameter.RemoveXMPParameter;
import com.adobe.versioncue.controller.metadata.api.parameter.SetAssetPropertiesParameter;
import com.adobe.versioncue.controller.metadata.api.parameter.SetThumbnailsParameter;
import com.adobe.versioncue.controller.metadata.api.parameter.SetXMPParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.asset.IAssetProperty;
import com.adobe.versioncue.model.asset.IThumbnail;
import com.adobe.versioncue.model.asset.IVersionProperty;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IVersionIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * defines an interface for all Metadata related operations
 */
public interface IMetadataController extends IController
{
    	
	/**
	 * sets all the thumbnails passed in tdata 
	 * if a new thumbnail is set, this thumbnail should be created represent the current version
	 * @param progressMonitor IProgressMonitor to use for iong operations, the controller should respect monitor.isCanceled()
	 * @param setThumbnailsParameter 
	 * @throws VersionCueException
	 */
	public void setThumbnails(IProgressMonitor progressMonitor, SetThumbnailsParameter[] setThumbnailsParameter) throws VersionCueException;
    
    /**
     * returns one of the thumbnails//previews created for a version
     * @param progressMonitor IProgressMonitor to use for iong operations, the controller should respect monitor.isCanceled()
     * @param getThumbnailParameter 
     * @return IThumbnail object which encapsulates the image data
     * @throws VersionCueException
     */
    public IThumbnail getThumbnail(IProgressMonitor progressMonitor, GetThumbnailParameter getThumbnailParameter) throws VersionCueException;
        
    /**
     * removes all thumbnails of the specified version
     * @param progressMonitor IProgressMonitor to use for iong operations, the controller should respect monitor.isCanceled()
     * @param removeThumbnailsParameter 
     * @throws VersionCueException
     */
    public void removeThumbnails(IProgressMonitor progressMonitor, RemoveThumbnailsParameter[] removeThumbnailsParameter) throws VersionCueException;
    
    /**
     * update the properties of an asset as specified by setAssetParameter
     * @param progressMonitor IProgressMonitor to use for iong operations, the controller should respect monitor.isCanceled()
     * @param setAssetPropertiesParameter 
     * @return the identities of all modifed assets, may be null as this information might not be readily available
     * @throws VersionCueException
     */
    public IAssetIdentity[] setAssetProperties(IProgressMonitor progressMonitor, SetAssetPropertiesParameter[] setAssetPropertiesParameter) throws VersionCueException;
    
    /**
     * add properties to an asset. 
     * depending on the underlying implementation, trying to add already existing properties results in an error
     * @param progressMonitor IProgressMonitor to use for iong operations, the controller should respect monitor.isCanceled()
     * @param addAssetPropertiesParameter 
     * @return the identities of all modifed assets, may be null as this information might not be readily available
     * @throws VersionCueException
     */
    public IAssetIdentity[] addAssetProperties(IProgressMonitor progressMonitor, AddAssetPropertiesParameter[] addAssetPropertiesParameter) throws VersionCueException;
    
    /**
     * gets asset properties without resolving encapsulated ones
     * @param progressMonitor IProgressMonitor to use for iong operations, the controller should respect monitor.isCanceled()
     * @param getAssetPropertiesParameter 
     * @return 
     * @throws VersionCueException
     */
    public IAssetProperty[] getAssetProperties(IProgressMonitor progressMonitor, GetAssetPropertiesParameter getAssetPropertiesParameter) throws VersionCueException;
    
    /**
     * removes properties from an asset
     * @param progressMonitor IProgressMonitor to use for iong operations, the controller should respect monitor.isCanceled()
     * @param removeAssetPropertiesParameter 
     * @return the identities of all modifed assets, may be null as this information might not be readily available
     * @throws VersionCueException
     */
    public IAssetIdentity[] removeAssetProperties(IProgressMonitor progressMonitor, RemoveAssetPropertiesParameter[] removeAssetPropertiesParameter) throws VersionCueException;
    
    /**
     * returns a client-friendly version of the metadata view of an asset but without resolving encapsulated properties
     * @param progressMonitor IProgressMonitor to use for iong operations, the controller should respect monitor.isCanceled()
     * @param getMetadataViewParameter 
     * @return 
     * @throws VersionCueException
     */
    public IMetadataView getMetadataView(IProgressMonitor progressMonitor, GetMetadataViewParameter getMetadataViewParameter) throws VersionCueException;
    
    /**
     * sets the XMP of a asset
     * @param progressMonitor IProgressMonitor to use for iong operations, the controller should respect monitor.isCanceled()
     * @param setXMPParameter 
     * @return the identitity of the new version
     * @throws VersionCueException
     */
    public IVersionIdentity setXMP(IProgressMonitor progressMonitor, SetXMPParameter setXMPParameter) throws VersionCueException;
				
    /**
     * gets the XMP of a asset
     * @param progressMonitor IProgressMonitor to use for iong operations, the controller should respect monitor.isCanceled()
     * @param getXMPParameter 
     * @return XMP serialized as array of bytes
     * @throws VersionCueException
     */
    public byte[] getXMP(IProgressMonitor progressMonitor, GetXMPParameter getXMPParameter) throws VersionCueException;
    
    /**
     * removes all XMP properties of a asset
     * @param progressMonitor IProgressMonitor to use for iong operations, the controller should respect monitor.isCanceled()
     * @param removeXMPParameter 
     * @throws VersionCueException
     */
    public void removeXMP(IProgressMonitor progressMonitor, RemoveXMPParameter removeXMPParameter) throws VersionCueException;
    
    /**
     * add properties to a version. 
     * depending on the underlying implementation, trying to add already existing properties may result in an error
     * @param progressMonitor IProgressMonitor to use for iong operations, the controller should respect monitor.isCanceled()
     * @param addVersionPropertiesParameter 
     * @return the identities of all modifed versions, may be null as this information might not be readily available
     * @throws VersionCueException
     */
    public IVersionIdentity[] addVersionProperties(IProgressMonitor progressMonitor, AddVersionPropertiesParameter[] addVersionPropertiesParameter) throws VersionCueException;
    
    /**
     * gets version properties without resolving encapsulated ones
     * @param progressMonitor IProgressMonitor to use for iong operations, the controller should respect monitor.isCanceled()
     * @param getVersionPropertiesParameter 
     * @return list with all top level properties of the version
     * @throws VersionCueException
     */
    public IVersionProperty[] getVersionProperties(IProgressMonitor progressMonitor, GetVersionPropertiesParameter getVersionPropertiesParameter) throws VersionCueException;
    
    /**
     * removes properties from a version
     * @param progressMonitor IProgressMonitor to use for iong operations, the controller should respect monitor.isCanceled()
     * @param removeVersionPropertiesParameter 
     * @return the identities of all modifed assets, may be null as this information might not be readily available
     * @throws VersionCueException
     */
    public IVersionIdentity[] removeVersionProperties(IProgressMonitor progressMonitor, RemoveVersionPropertiesParameter[] removeVersionPropertiesParameter) throws VersionCueException;
    
}
