package com.adobe.versioncue.soap.metadata.leaf;

import com.adobe.versioncue.soap.asset.leaf.AssetLeafVisitor3;
import com.adobe.versioncue.soap.metadata.isobject.version3.ISMetadataView3;

import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Implementation of a leaf visitor which generates SOAP version3.
 */
public class MetadataLeafVisitor3 extends AssetLeafVisitor3 implements IMetadataLeafVisitor {

    /**
     * Constructor
     */
    public MetadataLeafVisitor3() {
        super();
    }
    
    /**
     * Constructor
     * 
     * @param additionalConverterParams Contains parametrization data for the converters used by the
     *                                  leaf visitor.
     */
    public MetadataLeafVisitor3(Map additionalConverterParams) {
        super(additionalConverterParams);
    }

    /**
     * A new converter is made per call; passing this visitor lets the converter reuse its asset
     * identity and status conversion for the same SOAP version.
     */
    public ISMetadataView3 convertMetadataView(IProgressMonitor progressMonitor, MetadataViewLeaf leaf) {
        return new MetadataView3Converter().convert(progressMonitor, leaf, this);
    }

}
