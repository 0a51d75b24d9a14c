/*
 * Builds a serialized alternate collection from an alternate collection leaf. The inherited
 * modifiable-collection conversion fills the common asset fields first. Then the leaf's default
 * alternate is converted through the visitor's minimal-asset path and attached as the default
 * asset.
 */
package com.adobe.versioncue.soap.alternate.converter;

import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.performance.AssetView;
import com.adobe.versioncue.soap.alternate.leaf.AlternateCollectionIdentityLeaf;
import com.adobe.versioncue.soap.alternate.leaf.IAlternateCollectionLeafVisitor;
import com.adobe.versioncue.soap.alternate.version3.serialize.SAlternateCollection3;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.leaf.AssetIdentityLeaf;
import com.adobe.versioncue.soap.collection.converter.SModifiableCollection3Converter;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Converts AlternateCollectionIdentityLeafs to SAlternateCollection3s
 * 
 * @see AlternateCollectionIdentityLeaf
 * @see SAlternateCollection3
 */

public class SAlternateCollection3Converter extends SModifiableCollection3Converter {
	
	public SAlternateCollection3Converter() {
	}
	
	public SAlternateCollection3 convert(IProgressMonitor monitor, AlternateCollectionIdentityLeaf leaf, AssetView view, IAlternateCollectionLeafVisitor visitor) {
		SAlternateCollection3 alternateCollection = new SAlternateCollection3();
		this.convert(monitor, alternateCollection, leaf, view, visitor);		
		return alternateCollection;
	}
	
	public void convert(IProgressMonitor monitor, SAlternateCollection3 alternate, AlternateCollectionIdentityLeaf leaf, AssetView view, IAlternateCollectionLeafVisitor visitor) {
		// The task has 10000 work units in total, and the two sub-monitors below take 7000 and
		// 3000, so together they cover the whole task.
		monitor.beginTask(null, 10000);
		try {
			// handle getting basic Asset Information
			IProgressMonitor superProgress = ProgressMonitorFactory.createSubMonitor(monitor, 7000);
			super.convert(superProgress, alternate, leaf, view, visitor);
			
			// handle converting default Asset to ISAsset 
			AssetIdentityLeaf defaultLeaf = leaf.getDefaultAlternate();
			IProgressMonitor subMonitor = ProgressMonitorFactory.createSubMonitor(monitor, 3000);
			// The visitor's minimal conversion of the default alternate is cast to ISAsset2, the
			// type setDefaultAsset takes.
			ISAsset2 defautlAsset = (ISAsset2)defaultLeaf.acceptMinimalAsset(subMonitor, visitor);
			alternate.setDefaultAsset(defautlAsset);
		}
		finally {
			// done is still called when either conversion throws, which closes the task begun
			// above.
			monitor.done();
		}
	}
}
