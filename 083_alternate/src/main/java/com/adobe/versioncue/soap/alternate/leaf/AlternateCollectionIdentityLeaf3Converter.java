/*
 * Converts an asset identity leaf to an SAsset3, picking the path from the type in the leaf's
 * identification section. An alternate collection goes through SAlternateCollection3Converter, and
 * the leaf's status is converted alongside it. Every other type is handed to the inherited
 * modifiable-collection converter.
 */
package com.adobe.versioncue.soap.alternate.leaf;

import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.ITypes;
import com.adobe.versioncue.model.performance.AssetView;
import com.adobe.versioncue.model.performance.IdentificationSection;
import com.adobe.versioncue.soap.alternate.converter.SAlternateCollection3Converter;
import com.adobe.versioncue.soap.asset.leaf.AssetIdentityLeaf;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.asset.version3.serialize.SAsset3;
import com.adobe.versioncue.soap.base.converter.SoapStatus3Converter;
import com.adobe.versioncue.soap.collection.leaf.ModifiableCollectionIdentityLeaf3Converter;

import org.eclipse.core.runtime.IProgressMonitor;

public class AlternateCollectionIdentityLeaf3Converter extends ModifiableCollectionIdentityLeaf3Converter
{
      public AlternateCollectionIdentityLeaf3Converter(){}


      public SAsset3 convert(IProgressMonitor monitor, AssetIdentityLeaf assetIdentityLeaf, IAssetLeafVisitor assetLeafVisitor)
      {
      	AssetView assetView = assetIdentityLeaf.getAssetView();
      	IdentificationSection idSection = assetView.getIdentificationSection();
		SAsset3 convertedAsset;
		// Of the 10000 units, the alternate-collection path spends 5000 on conversion and 5000 on
		// status, and the default path gives all 10000 to the superclass.
		monitor.beginTask(null, 10000);

		try
		{
	    	switch(idSection.getType())
	    	{
				// alternate collection type
				case ITypes.TYPE_ALTERNATE_COLLECTION:
					// A leaf of this type must be an AlternateCollectionIdentityLeaf and the
					// visitor an AlternateCollectionLeafVisitor3, or these casts throw.
					convertedAsset = new SAlternateCollection3Converter().convert(ProgressMonitorFactory.createSubMonitor(monitor,5000), (AlternateCollectionIdentityLeaf)assetIdentityLeaf, assetView, (AlternateCollectionLeafVisitor3)assetLeafVisitor);

					// Without a status the second 5000 units are never claimed, but done below
					// still closes the task.
					if(assetIdentityLeaf.getStatus() != null)
					{
						SoapStatus3Converter converter = new SoapStatus3Converter();
						convertedAsset.setStatus(converter.convert(ProgressMonitorFactory.createSubMonitor(monitor,5000), assetLeafVisitor, assetIdentityLeaf.getStatus()));
					}
					break;

				default:
		    		convertedAsset=super.convert(ProgressMonitorFactory.createSubMonitor(monitor,10000), assetIdentityLeaf, assetLeafVisitor);
		    		break;
	    	}
		} finally
		{
			monitor.done();
		}

    	return convertedAsset;
      }
}
