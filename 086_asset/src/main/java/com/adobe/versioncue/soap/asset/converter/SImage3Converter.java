/*
 * Copies one icon image's format, height, width and data into an SImage3. The data is wrapped in a
 * Binary tagged with the same format.
 */
package com.adobe.versioncue.soap.asset.converter;

import com.adobe.versioncue.model.icon.IImage;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.asset.version3.serialize.SImage3;
import com.adobe.versioncue.soapdime.defaultserializer.Binary;

import org.eclipse.core.runtime.IProgressMonitor;

public class SImage3Converter {
	public SImage3Converter() {
	}

	public SImage3 convert(IProgressMonitor monitor, IImage image, IAssetLeafVisitor visitor) {
		// Closing the monitor in finally completes this 1000-unit task even when a getter throws.
		monitor.beginTask(null, 1000);
		try {
			SImage3 sImage = new SImage3();
			sImage.setFormat(image.getFormat());
			sImage.setHeight(image.getHeight());
			sImage.setWidth(image.getWidth());
			sImage.setData(new Binary(image.getData(), image.getFormat()));
			return sImage;
		} finally {
			monitor.done();
		}
	}

}
