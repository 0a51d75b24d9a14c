/*
 * Converts a file-container asset by creating an empty SFileContainer2 and filling it through the
 * inherited version-2 conversion, unchanged. Only the concrete result type differs, and the
 * constructor flag selects minimal output.
 */
package com.adobe.versioncue.soap.asset.converter;

import com.adobe.versioncue.model.performance.AssetView;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.asset.version2.serialize.SFileContainer2;

import org.eclipse.core.runtime.IProgressMonitor;

public class SFileContainer2Converter extends SAsset2Converter
{
	public SFileContainer2Converter(boolean convertToMinimal)
	{
	    super(convertToMinimal);
	}

	public SFileContainer2 convert(IProgressMonitor monitor, AssetView localAsset, IAssetLeafVisitor visitor)
	{
	    SFileContainer2 sFileContainer = new SFileContainer2();
		super.convert(monitor, sFileContainer, localAsset, visitor);
		return sFileContainer;
	}
}
