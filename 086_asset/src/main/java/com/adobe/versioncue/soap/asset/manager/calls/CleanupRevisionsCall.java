/*
 * Removes old versions for a batch of assets through the asset controller's cleanupVersions and
 * reports the affected asset identities as an OK status. executeItem pairs each asset with the
 * same version-count limit and optional date limit set at construction. getIdentities recovers an
 * asset identity from each result by adapting it to IModelObject.
 */
package com.adobe.versioncue.soap.asset.manager.calls;

import com.adobe.versioncue.controller.asset.api.ICleanupVersionsResult;
import com.adobe.versioncue.controller.asset.api.parameter.CleanupVersionsParameter;
import com.adobe.versioncue.core.IAdaptable;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.IModelObject;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;

import java.util.Calendar;
import java.util.Date;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Assetidentity of assets cleaned up
 * 
 */
public class CleanupRevisionsCall extends AssetCall
{

	/**
	 * Version-count limit, passed unchanged to every CleanupVersionsParameter.
	 */
	private final int				limitNo;
	/**
	 * Optional cut-off; when null, no date limit is sent.
	 */
	private final Calendar				limitDate;

	public CleanupRevisionsCall(IAssetLeafVisitor assetLeafVisitor,
			final int limitNo, final Calendar limitDate,final ISCustomParameter3 customParameter)
	{
		super(assetLeafVisitor, customParameter);
		this.limitNo = limitNo;
		this.limitDate = limitDate;
	}

	protected ISoapLeaf[] executeItem(final IProgressMonitor monitor, final Object parameter, final ICleanUpTask cleanUpTask) throws SoapBaseException, OperationCanceledException,
		VersionCueException, ValidationURLException
	{
		final ISAsset2[] assets = (ISAsset2[])parameter;
		final CleanupVersionsParameter[] params = new CleanupVersionsParameter[assets.length];
		for(int i = 0; i < assets.length;i++)
		{
			// A null calendar becomes a null Date, otherwise its point in time; the value is the
			// same on every pass.
			final Date date = this.limitDate != null ? this.limitDate.getTime() : null;
			final IAssetIdentity assetIdentity = this.createAssetIdentity(assets[i]);
			params[i] = new CleanupVersionsParameter(assetIdentity, this.limitNo, date,getCustomParameter());
		}
		final ICleanupVersionsResult[] result = this.getAssetController().cleanupVersions(monitor, params);
		return this.createStatusOK("com.adobe.versioncue.soap.asset", this.getIdentities(result));
	}

	/**
	 * @param result
	 */
	protected IAssetIdentity[] getIdentities(final ICleanupVersionsResult[] result)
	{
		final IAssetIdentity[] identities = new IAssetIdentity[result.length];
		for(int i = 0; i < result.length; i++)
		{
			assert (result[i] instanceof IAdaptable) : "result[i] instanceof IAdaptable";
			// The assert above runs only when assertions are enabled; otherwise a result that is
			// not IAdaptable fails here with ClassCastException.
			IAdaptable adaptable = (IAdaptable) result[i];
			Object adapter = adaptable.getAdapter(IModelObject.class);
			// The adapter is cast to IAssetIdentity, so a null adapter yields a null entry.
			identities[i]=(IAssetIdentity)adapter;
		}
		return identities;
	}

}
