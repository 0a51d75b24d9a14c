/*
 * Fetches the stored thumbnail of one asset version and returns it in a single leaf. executeItem
 * reads the asset from a Params holder, resolves its version identity by revision number and asks
 * the metadata controller for the thumbnail. It copies the format, size and data into a
 * ThumbnailSection attached to an OK identity leaf.
 */
package com.adobe.versioncue.soap.asset.manager.calls;

import com.adobe.versioncue.controller.metadata.api.parameter.GetThumbnailParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.asset.IThumbnail;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.model.performance.ThumbnailSection;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.asset.leaf.PreviewThumbnailLeaf;
import com.adobe.versioncue.soap.asset.leaf.VersionIdentityLeaf;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;

import org.eclipse.core.runtime.IProgressMonitor;

public class GetPreviewThumbnailCall extends AssetCall 
{
    
	/**
	 * Holder for one thumbnail request: the asset plus a width and a height, all fixed at
	 * construction.
	 */
	public static class Params {
		private ISAsset2 asset;
		private int width;
		private int height;
		
		public Params(ISAsset2 asset, int width, int height) {
			this.asset = asset;
			this.width = width;
			this.height = height;
		}
		
		
		public ISAsset2 getAsset() {
			return asset;
		}
		
		
		public int getHeight() {
			return height;
		}
		
		
		public int getWidth() {
			return width;
		}
	}


	public GetPreviewThumbnailCall(IAssetLeafVisitor visitorConverter,
			ISCustomParameter3 customParameter) {
		super(visitorConverter, customParameter);
	}


	/**
	 * Execute the item
	 * 
	 * @param monitor The progress monitor
	 * @param parameter The parameter for the item execution
	 * @return The preview thumbnail leaf.
	 * @throws SoapBaseException Is thrown in case the soap connection is not set up correctly.
	 */
	protected ISoapLeaf[] executeItem(IProgressMonitor monitor, Object parameter, ICleanUpTask cleanUpTask)
			throws SoapBaseException, OperationCanceledException, VersionCueException,
					ValidationURLException {

		// The assertion runs only when assertions are enabled; otherwise a null parameter reaches
		// param.getAsset() and throws a NullPointerException.
		assert (parameter != null) : "parameter != null";
		Params param = (Params)parameter;
		ISAsset2 sAsset = param.getAsset();
		// The asset's revision number selects which version's thumbnail is requested.
		IVersionIdentity identity = createVersionIdentityByRevNumber(sAsset);
		GetThumbnailParameter ctlParameter = new GetThumbnailParameter(identity, getCustomParameter());
		IThumbnail thumbnail = getMetadataController().getThumbnail(monitor, ctlParameter);
		ThumbnailSection thumbnailSection = null; 
		// When the controller returns no thumbnail the section stays null, yet the leaf still
		// carries an OK status, so callers must handle a leaf without image data.
		if (thumbnail != null) {
			thumbnailSection = new ThumbnailSection();
			thumbnailSection.setFormat(thumbnail.getFormat());
			thumbnailSection.setWidth(thumbnail.getWidth());
			thumbnailSection.setHeight(thumbnail.getHeight());
			thumbnailSection.setData(thumbnail.getData());
		}
		VersionIdentityLeaf identityLeaf = new VersionIdentityLeaf(identity, getSoapStatusOK("com.adobe.versioncue.soap.asset"));
		PreviewThumbnailLeaf leaf = new PreviewThumbnailLeaf(identityLeaf, thumbnailSection);
		// Exactly one leaf is returned for the one asset.
		return new ISoapLeaf[]{leaf};
	}
}
