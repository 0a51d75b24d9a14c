/*
 * Version-2 metadata leaf visitor that keeps the asset conversion inherited from AssetLeafVisitor2
 * but rejects metadata view conversion.
 */
package com.adobe.versioncue.soap.metadata.leaf;

import com.adobe.versioncue.soap.asset.leaf.AssetLeafVisitor2;
import com.adobe.versioncue.soap.metadata.isobject.version3.ISMetadataView3;

import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

public class MetadataLeafVisitor2 extends AssetLeafVisitor2 implements IMetadataLeafVisitor {

    public MetadataLeafVisitor2() {
    }

    /**
     * Hands the extra converter parameters to the asset visitor unchanged.
     */
    public MetadataLeafVisitor2(Map additionalConverterParams) {
        super(additionalConverterParams);
    }


    /**
     * Throws on every call, so a caller passing a MetadataViewLeaf gets no ISMetadataView3 from
     * this visitor.
     */
    public ISMetadataView3 convertMetadataView(IProgressMonitor monitor, MetadataViewLeaf view) {
        throw new UnsupportedOperationException("not supported for this version");
    }

}
