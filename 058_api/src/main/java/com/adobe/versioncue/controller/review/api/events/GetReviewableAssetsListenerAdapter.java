package com.adobe.versioncue.controller.review.api.events;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.asset.IVersionableAsset;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Default implementation for the {@link IGetReviewableAssetsListener} interface.
 */
abstract public class GetReviewableAssetsListenerAdapter implements IGetReviewableAssetsListener {

	/**
	 * Nothing to do here.
	 * 
	 * Is supposed to be overwritten.
	 */
	public void preCall(IProgressMonitor monitor, IGetReviewableAssetsEvent event) throws VersionCueException {
		// nothing to do here
	}

	/**
	 * Nothing to do here.
	 * 
	 * Is supposed to be overwritten.
	 */
	public void postCall(IProgressMonitor monitor, IGetReviewableAssetsEvent event, IVersionableAsset[] assets)
			throws VersionCueException {
		// nothing to do here
	}

}
