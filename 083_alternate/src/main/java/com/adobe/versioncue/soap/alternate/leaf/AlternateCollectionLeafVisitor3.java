/*
 * Visitor for alternate collections that sends each asset identity leaf conversion through
 * AlternateCollectionIdentityLeaf3Converter, passing itself as the visitor. An alternate
 * collection leaf therefore yields an SAlternateCollection3, and every other type falls back to
 * the inherited conversion.
 */
package com.adobe.versioncue.soap.alternate.leaf;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.leaf.AssetIdentityLeaf;
import com.adobe.versioncue.soap.collection.leaf.ModifiableColleactionLeafVisitor3;

import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

public class AlternateCollectionLeafVisitor3 extends ModifiableColleactionLeafVisitor3 implements IAlternateCollectionLeafVisitor
{

      public AlternateCollectionLeafVisitor3()
      {
      }

        public AlternateCollectionLeafVisitor3(Map additionalConverterParams)
        {
            // The extra converter parameters go to the superclass unchanged.
            super(additionalConverterParams);
        }


    public ISAsset2 convertAssetIdentityLeaf(IProgressMonitor monitor, AssetIdentityLeaf assetIdentityLeaf)
    {
    	return new AlternateCollectionIdentityLeaf3Converter().convert(monitor, assetIdentityLeaf, this);
    }

}
