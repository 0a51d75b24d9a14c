package com.adobe.versioncue.soap.metadata.leaf;

import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.metadata.isobject.version3.ISMetadataView3;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Defines the visitor interface for leafs which wrap metadata content.
 */
public interface IMetadataLeafVisitor extends IAssetLeafVisitor {

    /**
     * MetadataViewLeaf.accept casts its visitor to this type, so any visitor given such a leaf
     * must implement it.
     */
    ISMetadataView3 convertMetadataView(IProgressMonitor progressMonitor, MetadataViewLeaf leaf);

}
