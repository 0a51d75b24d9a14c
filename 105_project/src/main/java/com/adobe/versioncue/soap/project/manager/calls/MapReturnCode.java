package com.adobe.versioncue.soap.project.manager.calls;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.model.ITypes;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IAssetIdentityFilter;
import com.adobe.versioncue.soap.asset.identity.Helper;
import com.adobe.versioncue.soap.base.component.SoapBasePlugin;
import com.adobe.versioncue.soap.base.messages.IMessageCodes;

/**
 * <code>MapReturnCode</code> is a filter which takes a <code>ModelException</code>
 * which is generated from a filter and provides the error code defined in the current
 * scope. That means, if a filter generates the error code with value 435, the scope
 * can attach a new error code to this error instead of using 435.
 *
 */
class MapReturnCode implements IAssetIdentityFilter {

	private IAssetIdentityFilter  subFilter;
	private final int returnCode;

	public MapReturnCode (final IAssetIdentityFilter subFilter, final int returnCode) {
		this.subFilter  = subFilter;
		this.returnCode = returnCode;
	}

	/**
	 * Filters the specified IAssetIdentity and translate the error code 435 into
	 * the error code which is specified in the current scope.
	 *
	 * @throws ModelException if the filter fails.
	 */
	public IAsset filter(IAssetIdentity assetIdentity, IAsset asset)
		throws ModelException {

		try {
			asset = this.subFilter.filter(assetIdentity, asset);
			// type 3 is a project; disabled or deleted projects count as not found
			if (asset.getType().intValue() == ITypes.TYPE_PROJECT && (! ((IProject) asset).isEnabled() || ((IProject) asset).isDeleted())) {
				// This is raised inside the try, so any ModelException it throws goes through the
				// same code mapping below as one from the sub-filter.
				Helper.throwAssetNotFoundException(assetIdentity);
			}

			return asset;

		} catch (ModelException e) {

			// Only code 435 is replaced. Any other ModelException is rethrown unchanged.
			if (e.getStatus().getCode() == IMessageCodes.AssetNotFound.CODE_ASSET) {
				// A null URI gives an empty project name in the message.
				String projectName = assetIdentity.getURI() != null ? assetIdentity.getURI().toString(): "";
				Status status = new Status("com.adobe.versioncue.soap.project",
						IStatus.ERROR,
						this.returnCode,
						SoapBasePlugin.getInstance().getLocMessage(Context.currentContext().getLocale(), "com.adobe.versioncue.soap.base.asset_not_found", new Object[]{projectName}));
				// The new exception carries this scope's returnCode and a localized
				// asset-not-found message in the current context's locale.
				e = new ModelException(status);
			}

			throw e;
		}
	}
}
