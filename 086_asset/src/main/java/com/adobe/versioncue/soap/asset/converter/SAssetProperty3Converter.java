/*
 * Turns one metadata property into its SOAP form. It copies the property's global id and name, and
 * wraps its value in a variant built by SSoapVariant3.createVariant.
 */
package com.adobe.versioncue.soap.asset.converter;

import com.adobe.versioncue.model.performance.MetadataSection;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.asset.version3.serialize.SAssetProperty3;
import com.adobe.versioncue.soap.base.version3.serialize.SSoapVariant3;
import com.adobe.versioncue.soap.base.version3.serialize.SoapObject3;

import org.eclipse.core.runtime.IProgressMonitor;

public class SAssetProperty3Converter {

	public SAssetProperty3 convert(IProgressMonitor monitor,
			MetadataSection.Property assetProperty, IAssetLeafVisitor visitor) {
		// The monitor is closed in the finally block, so the caller's slice completes even when
		// createVariant or a getter throws.
		monitor.beginTask(null, 1000);
		try {
			SAssetProperty3 sProperty = new SAssetProperty3();
			sProperty.setId(assetProperty.getGlobalID());
			sProperty.setName(assetProperty.getName());
			SoapObject3 variant = SSoapVariant3.createVariant(assetProperty
					.getValue());
			sProperty.setValue(variant);
			return sProperty;
		}finally{
			monitor.done();
		}
	}

}
