/*
 * Creates one file container under a target asset through the asset controller and returns the new
 * container's identity as an OK status. The target and lock token are fixed at construction. The
 * name arrives as the call item and goes through decodeUTF8Percent before use.
 */
package com.adobe.versioncue.soap.asset.manager.calls;

import com.adobe.versioncue.controller.asset.api.parameter.CreateFileContainerParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.lock.LockToken;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;

import org.eclipse.core.runtime.IProgressMonitor;

public class CreateFileContainerCall extends AssetCall
{
	private final ISAsset2		target;
	/**
	 * Lock token handed unchanged to the create request.
	 */
	private final LockToken	lockToken;

	public CreateFileContainerCall(final IAssetLeafVisitor visitor, final ISAsset2 target, final LockToken lockToken, final ISCustomParameter3 customParameter)
	{
		super(visitor, customParameter);
		this.target = target;
		this.lockToken = lockToken;
	}

	protected ISoapLeaf[] executeItem(final IProgressMonitor progressMonitor, final Object item, final ICleanUpTask cleanUpTask) throws SoapBaseException, OperationCanceledException,
		VersionCueException, ValidationURLException
	{
		final IAssetIdentity identity = this.createAssetIdentity(this.target);
		// The item must be a String; any other type fails here with ClassCastException.
		final String newName = this.decodeUTF8Percent("com.adobe.versioncue.soap.asset", (String)item);
		final CreateFileContainerParameter parameter=new CreateFileContainerParameter(identity,newName,this.lockToken,getCustomParameter());
		// A single parameter yields a single identity, which becomes the only payload of the
		// status.
		final IAssetIdentity newContainer = this.getAssetController().createFileContainer(progressMonitor, parameter);
		return this.createStatusOK("com.adobe.versioncue.soap.asset", newContainer);
	}
}
