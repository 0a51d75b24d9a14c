package com.adobe.versioncue.soap.asset.identity;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.soap.asset.component.AssetManagerPlugin;

/**
 * base class for filters that compare the caches of an asset
 */
abstract class AbstractCacheFilter implements ISoapAssetIdentityFilter
{

	
	/**
	 * Throw a cache out of sync exception
	 * @param errCode the error code
	 * @param errLocId the localisation id of the message
	 * @param asset the asset that is out of sync
	 * @throws VersionCueException
	 */
	protected void throwCacheError(
		int errCode,
		String errLocId,
		IAsset asset)
		throws VersionCueException {
		// The message is looked up in the locale of the current context, so its text follows the
		// caller's locale.
		String locstring =
			AssetManagerPlugin.getInstance().getLocMessage(
				Context.currentContext().getLocale(),
				errLocId);
		Status status =
			new Status(
				"com.adobe.versioncue.soap.asset",
				IStatus.ERROR,
				errCode,
				locstring);
		// The asset whose cache differed travels as the payload, so the caller can tell which
		// asset is out of sync.
		status.setPayload(asset);
		throw new VersionCueException(status);
	}

	/**
	 * compares a external cache buffer with an internal representation
	 * @param extCache the external cache
	 * @param intCache the internal cache
	 * @return true if the external cache is null or equal, false otherwise
	 */
	protected boolean compareCache(String extCache, String intCache) {
		// A null external cache means the client sent nothing to check, so it passes. A non-null
		// value never matches a null internal cache.
		boolean result = extCache == null || extCache.equals(intCache);
		return result;
	}

}
