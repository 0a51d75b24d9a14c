/*
 * Converts a modifiable collection exactly as a plain collection: the method narrows the parameter
 * types to the modifiable classes and hands everything to the collection converter, adding no
 * conversion of its own.
 */
package com.adobe.versioncue.soap.collection.converter;

import com.adobe.versioncue.model.performance.AssetView;
import com.adobe.versioncue.soap.collection.leaf.IModifiableCollectionLeafVisitor;
import com.adobe.versioncue.soap.collection.leaf.ModifiableCollectionIdentityLeaf;
import com.adobe.versioncue.soap.collection.version2.serialize.SModifiableCollection2;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Converts a modifiable collection identity leaf into an SModifiableCollection2.
 */
public class SModifiableCollection2Converter extends SCollection2Converter
{
	public void convert(IProgressMonitor progressMonitor, SModifiableCollection2 soapAsset3, ModifiableCollectionIdentityLeaf soapLeaf,
		AssetView assetView, IModifiableCollectionLeafVisitor leafVisiorAdapter)
	{
		super.convert(progressMonitor, soapAsset3, soapLeaf, assetView, leafVisiorAdapter);
	}
}
