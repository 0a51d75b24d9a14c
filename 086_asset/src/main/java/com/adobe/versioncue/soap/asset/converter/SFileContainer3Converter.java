/*
 * Converts a file container view into an SFileContainer3 by running the shared SAsset3Converter
 * steps with no extra fields. It keeps the default basic category, and the caller's monitor goes
 * straight to the base conversion.
 */
package com.adobe.versioncue.soap.asset.converter;

import com.adobe.versioncue.model.performance.AssetView;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.asset.version3.serialize.SFileContainer3;

import org.eclipse.core.runtime.IProgressMonitor;

public class SFileContainer3Converter extends SAsset3Converter{

	public SFileContainer3Converter(boolean convertToMinimal) {
		super(convertToMinimal);
	}

	public SFileContainer3 convert(IProgressMonitor monitor, AssetView view, IAssetLeafVisitor visitor){
		final SFileContainer3 sFileContainer = new SFileContainer3();
		super.convert(monitor, sFileContainer,view,visitor);
		return sFileContainer;
	}
}
