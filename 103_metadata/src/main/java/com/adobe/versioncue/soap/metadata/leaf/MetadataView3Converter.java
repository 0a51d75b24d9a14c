/*
 * Converts a MetadataViewLeaf into an SMetadataView3 on one progress monitor. The asset identity
 * goes through the visitor, each metadata item goes through a fresh MetadataViewItem3Converter,
 * and the status goes through the visitor.
 */
package com.adobe.versioncue.soap.metadata.leaf;

import com.adobe.versioncue.controller.metadata.api.IMetadataViewItem;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.leaf.AssetIdentityLeaf;
import com.adobe.versioncue.soap.metadata.isobject.version3.ISMetadataView3;
import com.adobe.versioncue.soap.metadata.version3.serialize.SMetadataView3;
import com.adobe.versioncue.soap.metadata.version3.serialize.SMetadataViewItem3;

import org.eclipse.core.runtime.IProgressMonitor;

public class MetadataView3Converter {
	
	public MetadataView3Converter() {
	}

	public ISMetadataView3 convert(IProgressMonitor progressMonitor, MetadataViewLeaf leaf, MetadataLeafVisitor3 visitor) {
		IMetadataViewItem[] metadataItems = leaf.getProperties(); 
		// Total work is 1000 for the asset plus 1000 per item, so three items give 4000. A null
		// item array counts as zero items and leaves the items unset.
		progressMonitor.beginTask(null, 1000 + ((metadataItems != null ? metadataItems.length : 0) * 1000));
		SMetadataView3 metadataView3 = new SMetadataView3();
		try {
			AssetIdentityLeaf assetIdentityLeaf = leaf.getAssetIdentityLeaf();
			ISAsset2 sAsset = visitor.convertAssetIdentityLeaf(ProgressMonitorFactory.createSubMonitor(progressMonitor, 1000), assetIdentityLeaf);
			metadataView3.setAsset(sAsset);
			if (metadataItems != null) {
				SMetadataViewItem3[] sItems = new SMetadataViewItem3[metadataItems.length];
				for (int i = 0; i < metadataItems.length; i++) {
					sItems[i] = new MetadataViewItem3Converter().convert(ProgressMonitorFactory.createSubMonitor(progressMonitor, 1000), metadataItems[i], visitor);
				}
				metadataView3.setItems(sItems);	
			}	
			// Status conversion uses a null monitor, so it consumes none of the units reserved
			// above.
			metadataView3.setStatus(visitor.convertSoapStatus(ProgressMonitorFactory.getNullProgressMonitor(), leaf.getStatus()));
		} finally {
			// Runs even when a conversion throws, so the task is closed before the exception
			// propagates.
			progressMonitor.done();
		}
		return metadataView3;
	}

}
