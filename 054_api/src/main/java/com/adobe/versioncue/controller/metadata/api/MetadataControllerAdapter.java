/*
 * Default metadata controller that subclasses extend, overriding only the operations they support.
 * Every write operation, plus getXMP and getMetadataView, builds a not-supported status through
 * the private helper pair and throws it inside a VersionCueException. The reads getThumbnail,
 * getAssetProperties and getVersionProperties instead return null or an empty array, so callers
 * get no error for them. The status is built by the ControllerCore singleton from the namespaces
 * of the request parameter, or of the first element for array operations.
 */
package com.adobe.versioncue.controller.metadata.api;

import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.core.IControllerParameter;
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
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.asset.IAssetProperty;
import com.adobe.versioncue.model.asset.IThumbnail;
import com.adobe.versioncue.model.asset.IVersionProperty;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IVersionIdentity;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Declared abstract although every interface method here has a body, so it cannot be instantiated
 * directly. A subclass inherits all the refusing defaults and overrides what it supports.
 */
public abstract class MetadataControllerAdapter implements IMetadataController
{

	/**
	 * @see com.adobe.versioncue.controller.metadata.api.IMetadataController#setThumbnails(org.eclipse.core.runtime.IProgressMonitor, com.adobe.versioncue.controller.metadata.api.parameter.SetThumbnailsParameter[])
	 */
	public void setThumbnails(IProgressMonitor progressMonitor, SetThumbnailsParameter[] setThumbnailsParameter) throws VersionCueException {
        // Reports the set-thumbnails capability against the namespaces of element 0 only, through
        // the array overload of the helper.
        IStatus status = createNotSupportedStatus(setThumbnailsParameter, ICapability.SET_THUMBNAILS);
        // There is no success path, so a controller that supports this must override the method.
        throw new VersionCueException(status);
	}

	/**
	 * @see com.adobe.versioncue.controller.metadata.api.IMetadataController#getThumbnail(org.eclipse.core.runtime.IProgressMonitor, com.adobe.versioncue.controller.metadata.api.parameter.GetThumbnailParameter)
	 */
	public IThumbnail getThumbnail(IProgressMonitor progressMonitor, GetThumbnailParameter getThumbnailParameter) throws VersionCueException {
		// Returns null without raising a status, so callers must handle a missing thumbnail
		// themselves.
		return null;
	}

	/**
	 * @see com.adobe.versioncue.controller.metadata.api.IMetadataController#removeThumbnails(org.eclipse.core.runtime.IProgressMonitor, com.adobe.versioncue.controller.metadata.api.parameter.RemoveThumbnailsParameter[])
	 */
	public void removeThumbnails(IProgressMonitor progressMonitor, RemoveThumbnailsParameter[] removeThumbnailsParameter) throws VersionCueException {
        // ICapability has no constant for removing thumbnails, so the IControllerConstants
        // function name is reported as the capability.
        IStatus status = createNotSupportedStatus(removeThumbnailsParameter, IControllerConstants.FN_REMOVE_THUMBNAILS);
        throw new VersionCueException(status);
	}

	/**
	 * @see com.adobe.versioncue.controller.metadata.api.IMetadataController#setAssetProperties(org.eclipse.core.runtime.IProgressMonitor, com.adobe.versioncue.controller.metadata.api.parameter.SetAssetPropertiesParameter[])
	 */
	public IAssetIdentity[] setAssetProperties(IProgressMonitor progressMonitor, SetAssetPropertiesParameter[] setAssetPropertiesParameter) throws VersionCueException {
        // Same refusal as the other batch writes: only the first parameter's namespaces go into
        // the status.
        IStatus status = createNotSupportedStatus(setAssetPropertiesParameter, ICapability.SET_ASSET_PROPERTIES);
        throw new VersionCueException(status);
	}

	/**
	 * @see com.adobe.versioncue.controller.metadata.api.IMetadataController#addAssetProperties(org.eclipse.core.runtime.IProgressMonitor, com.adobe.versioncue.controller.metadata.api.parameter.AddAssetPropertiesParameter[])
	 */
	public IAssetIdentity[] addAssetProperties(IProgressMonitor progressMonitor, AddAssetPropertiesParameter[] addAssetPropertiesParameter) throws VersionCueException {
        IStatus status = createNotSupportedStatus(addAssetPropertiesParameter, ICapability.ADD_ASSET_PROPERTIES);
        throw new VersionCueException(status);
	}

	/**
	 * @see com.adobe.versioncue.controller.metadata.api.IMetadataController#getAssetProperties(org.eclipse.core.runtime.IProgressMonitor, com.adobe.versioncue.controller.metadata.api.parameter.GetAssetPropertiesParameter)
	 */
	public IAssetProperty[] getAssetProperties(IProgressMonitor progressMonitor, GetAssetPropertiesParameter getAssetPropertiesParameter) throws VersionCueException {
	    // The list is never filled, so this always yields a new zero-length array, and a
	    // controller that does not override it appears to have no asset properties.
	    List<IAssetProperty> propertyList = new ArrayList<IAssetProperty>();
	    return propertyList.toArray(new IAssetProperty[0]);
	}

	/**
	 * @see com.adobe.versioncue.controller.metadata.api.IMetadataController#removeAssetProperties(org.eclipse.core.runtime.IProgressMonitor, com.adobe.versioncue.controller.metadata.api.parameter.RemoveAssetPropertiesParameter[])
	 */
	public IAssetIdentity[] removeAssetProperties(IProgressMonitor progressMonitor, RemoveAssetPropertiesParameter[] removeAssetPropertiesParameter) throws VersionCueException {
        // Batch refusal reporting the remove-asset-properties capability for element 0.
        IStatus status = createNotSupportedStatus(removeAssetPropertiesParameter, ICapability.REMOVE_ASSET_PROPERTIES);
        throw new VersionCueException(status);
	}

	/**
	 * @see com.adobe.versioncue.controller.metadata.api.IMetadataController#getMetadataView(org.eclipse.core.runtime.IProgressMonitor, com.adobe.versioncue.controller.metadata.api.parameter.GetMetadataViewParameter)
	 */
	public IMetadataView getMetadataView(IProgressMonitor progressMonitor, GetMetadataViewParameter getMetadataViewParameter) throws VersionCueException {
        // A single parameter, so the non-array helper is used, and the capability reported is the
        // literal string getMetadataView.
        IStatus status = createNotSupportedStatus(getMetadataViewParameter, "getMetadataView");
        throw new VersionCueException(status);
	}

	/**
	 * @see com.adobe.versioncue.controller.metadata.api.IMetadataController#setXMP(org.eclipse.core.runtime.IProgressMonitor, com.adobe.versioncue.controller.metadata.api.parameter.SetXMPParameter)
	 */
	public IVersionIdentity setXMP(IProgressMonitor progressMonitor, SetXMPParameter setXMPParameter) throws VersionCueException {
        // Single-parameter overload, so the namespaces come straight from setXMPParameter and the
        // array assertions do not apply.
        IStatus status = createNotSupportedStatus(setXMPParameter, ICapability.SET_XMP);
        throw new VersionCueException(status);
	}

	/**
	 * @see com.adobe.versioncue.controller.metadata.api.IMetadataController#removeXMP(org.eclipse.core.runtime.IProgressMonitor, com.adobe.versioncue.controller.metadata.api.parameter.RemoveXMPParameter)
	 */
	public void removeXMP(IProgressMonitor progressMonitor, RemoveXMPParameter removeXMPParameter) throws VersionCueException {
        // ICapability has no remove-XMP constant, so the IControllerConstants name is reported
        // instead.
        IStatus status = createNotSupportedStatus(removeXMPParameter, IControllerConstants.FN_REMOVE_XMP);
        throw new VersionCueException(status);
	}

	/**
	 * @see com.adobe.versioncue.controller.metadata.api.IMetadataController#getXMP(org.eclipse.core.runtime.IProgressMonitor, com.adobe.versioncue.controller.metadata.api.parameter.GetXMPParameter)
	 */
	public byte[] getXMP(IProgressMonitor progressMonitor, GetXMPParameter getXMPParameter) throws VersionCueException {
        // Unlike the other reads, getXMP throws instead of returning an empty result, so a caller
        // sees an unsupported XMP read as a VersionCueException.
        IStatus status = createNotSupportedStatus(getXMPParameter, ICapability.GET_XMP);
        throw new VersionCueException(status);
	}
	
    /**
     * add properties to a version. 
     * depending on the underlying implementation, trying to add already existing properties may result in an error
     * @param progressMonitor IProgressMonitor to use for iong operations, the controller should respect monitor.isCanceled()
     * @param addVersionPropertiesParameter 
     * @return the identities of all modifed versions, may be null as this information might not be readily available
     * @throws VersionCueException
     */
	public IVersionIdentity[] addVersionProperties(IProgressMonitor progressMonitor, AddVersionPropertiesParameter[] addVersionPropertiesParameter) throws VersionCueException {
        // The capability string reported is the plain method name addVersionProperties, which is
        // not the ICapability value metadataAddVersionProperties.
        IStatus status = createNotSupportedStatus(addVersionPropertiesParameter, "addVersionProperties");
        throw new VersionCueException(status);
	}
	
    /**
     * get all properties associated to a version
     * @param progressMonitor IProgressMonitor to use for iong operations, the controller should respect monitor.isCanceled()
     * @param getVersionPropertiesParameter 
     * @return list with all top level properties of the version
     * @throws VersionCueException
     */
    public IVersionProperty[] getVersionProperties(IProgressMonitor progressMonitor, GetVersionPropertiesParameter getVersionPropertiesParameter) throws VersionCueException {
        // Same empty default as getAssetProperties: a new zero-length array, never null.
        List<IVersionProperty> propertyList = new ArrayList<IVersionProperty>();
        return propertyList.toArray(new IVersionProperty[0]);
    }
	
    /**
     * removes properties from a version
     * @param progressMonitor IProgressMonitor to use for iong operations, the controller should respect monitor.isCanceled()
     * @param removeVersionPropertiesParameter 
     * @return the identities of all modifed assets, may be null as this information might not be readily available
     * @throws VersionCueException
     */
    public IVersionIdentity[] removeVersionProperties(IProgressMonitor progressMonitor, RemoveVersionPropertiesParameter[] removeVersionPropertiesParameter) throws VersionCueException {
        // Reports the plain method name removeVersionProperties as the capability, for element 0
        // of the batch.
        IStatus status = createNotSupportedStatus(removeVersionPropertiesParameter, "removeVersionProperties");
        throw new VersionCueException(status);
	}
    
    /**
     * Builds the status from the parameter's namespaces and the capability name via the
     * ControllerCore singleton. A null parameter throws NullPointerException at getNamespaces
     * before any status exists.
     */
    private IStatus createNotSupportedStatus(IControllerParameter controllerParameter,  String capability) {
        final ControllerCore controllerCore = ControllerCore.getInstance();
        final IStatus status = controllerCore.createNotSupportedStatus(controllerParameter.getNamespaces(), capability);
        return status;
    }

    /**
     * Array variant used by the batch operations. Only element 0 is passed on, so the namespaces
     * of later elements never reach the status.
     */
    private IStatus createNotSupportedStatus(IControllerParameter[] controllerParameterArray,  String capability) {
        // These asserts run only with assertions enabled. Without them, a null array throws
        // NullPointerException and an empty one throws ArrayIndexOutOfBoundsException at the index
        // below, either way instead of the VersionCueException the caller expects.
        assert controllerParameterArray != null: "controllerParameterArray != null";
        assert controllerParameterArray.length > 0: "controllerParameterArray.length > 0";
        IStatus status = createNotSupportedStatus(controllerParameterArray[0], capability);
        return status;
    }

}
