/*
 * Copies one IMetadataViewItem into an SMetadataViewItem3, converting only the key through
 * SLocalizedObject3Converter and copying path, position and value as they are.
 */
package com.adobe.versioncue.soap.metadata.leaf;

import com.adobe.versioncue.controller.metadata.api.IMetadataViewItem;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.soap.base.converter.SLocalizedObject3Converter;
import com.adobe.versioncue.soap.metadata.version3.serialize.SMetadataViewItem3;

import org.eclipse.core.runtime.IProgressMonitor;

public class MetadataViewItem3Converter {
	
	public MetadataViewItem3Converter() {
	}

	public SMetadataViewItem3 convert(IProgressMonitor progressMonitor, IMetadataViewItem item, MetadataLeafVisitor3 visitor) {
		progressMonitor.beginTask(null, 1000);
		SMetadataViewItem3 metadataItem3 = new SMetadataViewItem3();
		try {
			SLocalizedObject3Converter converter = new SLocalizedObject3Converter();
			// Key conversion gets 500 of the 1000 units. The remaining 500 are consumed only by
			// the done call below.
			metadataItem3.setKey(converter.convert(ProgressMonitorFactory.createSubMonitor(progressMonitor, 500), item.getKey()));
			metadataItem3.setPath(item.getPath());
			metadataItem3.setPosition(item.getPosition());
			metadataItem3.setValue(item.getValue());
		} finally {
			// Called in finally so the task is closed even if key conversion throws.
			progressMonitor.done();
		}
		return metadataItem3;
	}

}
