/*
 * Turns an array of SOAP persistent-property requests into controller parameters and sends them in
 * one batch to the metadata controller's setAssetProperties. The call returns an OK status that
 * carries the asset identities the controller returns. executeItem builds one
 * SetAssetPropertiesParameter per request. Each pairs the asset identity, resolved with the
 * UPDATE_PERSISTENT_PROPERTIES cache selection, with the converted property map and this call's
 * custom parameter. It then hands the whole array to executeController, which makes the single
 * controller call.
 */
package com.adobe.versioncue.soap.metadata.manager.calls;

import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.metadata.api.parameter.SetAssetPropertiesParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.asset.identity.ICacheSelection;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;
import com.adobe.versioncue.soap.metadata.isobject.version2.ISPersistentPropertyReqParams2;
import com.adobe.versioncue.soap.metadata.leaf.IMetadataLeafVisitor;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Executes the controller - method SetAssetProperties
 */
public class SetPersistentPropertiesCall extends PersistentPropertiesCall {

	/**
	 * Constructor
	 */
	public SetPersistentPropertiesCall (IMetadataLeafVisitor visitorConverter, ISCustomParameter3 customParameter) {
		super(visitorConverter, customParameter);
	}
	
	@SuppressWarnings ("all")
	protected ISoapLeaf[] executeItem (final IProgressMonitor monitor, final Object parameter,
			final ICleanUpTask cleanUpTask) throws SoapBaseException, OperationCanceledException,
	        VersionCueException, ValidationURLException {
		
		// The parameter must be an ISPersistentPropertyReqParams2 array, or this cast throws
		// ClassCastException; a null parameter fails at perReqs.length.
		ISPersistentPropertyReqParams2[] perReqs = (ISPersistentPropertyReqParams2[])parameter;
		SetAssetPropertiesParameter[] parameters = new SetAssetPropertiesParameter[perReqs.length];
		// parameters[i] matches perReqs[i] index for index, so results keep request order; an
		// empty request array sends an empty batch.
		for (int i = 0; i < perReqs.length; i++) {
			ISPersistentPropertyReqParams2 perReq = perReqs[i];
			IAssetIdentity assetIdentity = createAssetIdentity(perReq.getAsset(), ICacheSelection.UPDATE_PERSISTENT_PROPERTIES);
			parameters[i] = new SetAssetPropertiesParameter(assetIdentity, convertAssetPropertyToMap(perReq.getProperties()), getCustomParameter());
		}

		// All requests go to the controller in one call rather than one call per asset.
		IAssetIdentity[] result = executeController(monitor, parameters);
		return createStatusOK("com.adobe.versioncue.soap.asset", result);
	}

    @Override
    protected IAssetIdentity[] executeController(final IProgressMonitor monitor, final IControllerParameter[] ctlParams) throws VersionCueException {
		// The downcast works only if the array's runtime type is SetAssetPropertiesParameter[], as
		// the array built in executeItem is.
		return (getMetadataController().setAssetProperties(monitor, (SetAssetPropertiesParameter[])ctlParams));
	}
	
}
