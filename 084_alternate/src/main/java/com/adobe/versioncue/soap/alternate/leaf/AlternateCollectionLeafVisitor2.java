package com.adobe.versioncue.soap.alternate.leaf;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.leaf.AssetIdentityLeaf;
import com.adobe.versioncue.soap.collection.leaf.ModifiableColleactionLeafVisitor2;

import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Visitor for transforming an asset leaf into an associated ISAsset2
 */
public class AlternateCollectionLeafVisitor2 extends ModifiableColleactionLeafVisitor2 implements IAlternateCollectionLeafVisitor
{

	public AlternateCollectionLeafVisitor2()
    {
        super();
    }

    /**
     * Constructor
     * 
     * @param additionalParams  map of Additional Params to pass to converters
     */
    public AlternateCollectionLeafVisitor2( Map additionalParams )
    {
        super( additionalParams );
    }

	/**
	 * Passes this object as the visitor. That makes the AlternateCollectionLeafVisitor2 cast in
	 * the 1505 branch hold for leaves converted through here.
	 */
	public ISAsset2 convertAssetIdentityLeaf(IProgressMonitor progressMonitor, AssetIdentityLeaf leaf)
	{
		return new AlternateCollectionIdentityLeaf2Converter().convert(progressMonitor, leaf, this);	
	}

}
