/*
 * Before a write, converts a phantom asset into a real file or file container so that the write
 * has a concrete asset. assetChanged casts the event and passes it to handleAboutToWrite. That
 * method resolves the source to its stored asset and, only for a phantom, chooses a conversion
 * from the event's target type. Both conversions delegate to FileAssetFactory, passing the user
 * taken from the context.
 */
package com.adobe.versioncue.controller.internal.link;

import com.adobe.versioncue.controller.core.AccessControlException;
import com.adobe.versioncue.controller.link.LinkException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.FileAssetFactory;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetContainer;
import com.adobe.versioncue.model.asset.IFile;
import com.adobe.versioncue.model.asset.IFileContainer;
import com.adobe.versioncue.model.asset.IFileItem;
import com.adobe.versioncue.model.asset.events.IAboutToWriteEvent;
import com.adobe.versioncue.model.asset.events.IAssetChangeEvent;
import com.adobe.versioncue.model.context.Context;

public final class AboutToWriteListener extends AssetChangeListener {

	/**
	 * @see com.adobe.versioncue.model.asset.events.IAssetChangeListener#assetChanged(com.adobe.versioncue.model.context.Context, com.adobe.versioncue.model.asset.events.IAssetChangeEvent)
	 */
	public void assetChanged(Context context, IAssetChangeEvent event) throws VersionCueException {
		this.handleAboutToWrite(context, (IAboutToWriteEvent) event);
	}

	/**
	 * @see com.adobe.versioncue.model.asset.events.IAssetChangeListener#getSupportedEventTypes()
	 */
	public Class[] getSupportedEventTypes() {
		return new Class[] {IAboutToWriteEvent.class};
	}

	private void handleAboutToWrite(Context context, IAboutToWriteEvent event) throws VersionCueException {
		assert context != null : "context != null";
		assert event != null : "event != null";
		
		IAsset asset = this.safeGetAsset((IAsset) event.getSource());
		// A null lookup result and a non-phantom asset both fall through with no change; only
		// phantoms are converted.
		if (asset != null && asset.isPhantom()) {
			assert asset instanceof IFileItem : "asset instanceof IFileItem";
			
			// The target type is compared by class identity, so only the exact IFile or
			// IFileContainer class objects pick a branch. Any other type reaches the assert in the
			// final branch and, with assertions off, converts nothing.
			if (event.getTargetType() == IFile.class) {
				this.convertToFile(context, (IFileItem) asset);
			}
			else if (event.getTargetType() == IFileContainer.class) {
				// The cast assumes that a phantom written as a container is already typed as an
				// IFileContainer.
				this.convertToContainer(context, (IFileContainer) asset);
			}
			else {
				assert false : "asset instanceof (IFile | IFileContainer)";
			}
		}
		
	}
	
	/**
	 * Asks FileAssetFactory to convert the phantom item into a file for the context's user;
	 * handleAboutToWrite ignores the returned file.
	 */
	private IFile convertToFile(Context context, IFileItem fileItem)
			throws ModelException, LinkException, AccessControlException
	{
		assert context != null : "context != null";
		assert fileItem != null : "fileItem != null";
		assert fileItem.isPhantom() : "fileItem.isPhantom()";
		
		return FileAssetFactory.convertPhantomToFile(fileItem, context.getUser());
	}

	/**
	 * Same as convertToFile, but produces a file container; the caller ignores the result.
	 */
	private IAssetContainer convertToContainer(Context context, IFileContainer container) throws ModelException {
		assert context != null : "context != null";
		assert container != null : "container != null";
		assert container.isPhantom() : "container.isPhantom()";
		
		return FileAssetFactory.convertPhantomToFileContainer(container, context.getUser());
	}
}
