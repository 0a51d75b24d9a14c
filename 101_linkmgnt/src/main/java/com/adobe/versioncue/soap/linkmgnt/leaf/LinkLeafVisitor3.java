/*
 * Version 3 visitor that inherits the asset conversions of AssetLeafVisitor3 and adds the link
 * conversions. Each conversion delegates to a new converter and passes this visitor along, so
 * nested identity and status leaves are converted by the same visitor.
 */
package com.adobe.versioncue.soap.linkmgnt.leaf;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.leaf.AssetLeafVisitor3;
import com.adobe.versioncue.soap.linkmgnt.isobject.version2.ISLink2;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Visitor for link leaf
 */
public class LinkLeafVisitor3 extends AssetLeafVisitor3 implements ILinkLeafVisitor {
    
    public ISAsset2 convertLinkConverter(IProgressMonitor pm,
            LinkContainerLeaf linkContainerLeaf) {
        return new LinkContainerLeaf3Converter().convert(pm, linkContainerLeaf, this);
    }

    public ISLink2 convertLinkResult(IProgressMonitor pm,
            LinkResult linkResult) {
        return new LinkResult3Converter().convert(pm, linkResult, this);
    }
    
}
