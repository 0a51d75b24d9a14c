/*
 * Fills an SCollection2 from a collection identity leaf. The inherited asset converter first fills
 * the asset fields, then each contained asset leaf is visited with the given visitor, and the
 * resulting SAsset2 objects are stored as the collection's assets. Progress runs over 10000 units:
 * 2000 for the asset fields and 8000 shared evenly among the contained assets.
 */
package com.adobe.versioncue.soap.collection.converter;

import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.performance.AssetView;
import com.adobe.versioncue.soap.asset.converter.SAsset2Converter;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.leaf.AssetIdentityLeaf;
import com.adobe.versioncue.soap.asset.version2.serialize.SAsset2;
import com.adobe.versioncue.soap.collection.leaf.CollectionIdentityLeaf;
import com.adobe.versioncue.soap.collection.leaf.ICollectionLeafVisior;
import com.adobe.versioncue.soap.collection.version2.serialize.SCollection2;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Converts a collection identity leaf and its contained assets into an SCollection2.
 */
public class SCollection2Converter extends SAsset2Converter
{
	public SCollection2Converter()
	 {
		super(false);
	}
	
	public void convert(IProgressMonitor progressMonitor, SCollection2 soapAsset2, CollectionIdentityLeaf soapLeaf,
		AssetView assetView, ICollectionLeafVisior leafVisiorAdapter)
	{
		assert soapAsset2 != null : "SCollection3 != null"; 
		
		assert soapLeaf != null : "CollectionIdentityLeaf != null"; 
		
		progressMonitor.beginTask(null, 10000);
		try {
			IProgressMonitor prg = ProgressMonitorFactory.createSubMonitor(progressMonitor, 2000);
			super.convert(prg, soapAsset2, assetView, leafVisiorAdapter);
			
			AssetIdentityLeaf[] assetLeafs = soapLeaf.getContainedAssets();
			SAsset2[] assets = new SAsset2[assetLeafs.length];
			
			prg = ProgressMonitorFactory.createSubMonitor(progressMonitor, 8000);
			// Each contained asset gets 1000 units of this sub-monitor, so three assets give 3000
			// units scaled into the 8000 share. With no contained assets the task has zero units
			// and an empty array is set.
			prg.beginTask(null, assets.length * 1000);
			for (int i=0; i< assets.length; i++)
				assets[i] = (SAsset2)assetLeafs[i].accept(ProgressMonitorFactory.createSubMonitor(prg, 1000), leafVisiorAdapter);
			
			soapAsset2.setAssets((ISAsset2[])assets);
			prg.done();
		} finally {
			// Runs in finally so the monitor is closed even when converting an asset throws.
			progressMonitor.done();
		}
	}
}
