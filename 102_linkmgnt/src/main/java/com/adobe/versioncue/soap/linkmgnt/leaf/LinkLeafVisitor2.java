/*
 * Version-2 leaf visitor for links. Each conversion builds a fresh converter and passes this
 * visitor along, so the nested assets, statuses and links inside a container or link result are
 * converted by this same visitor.
 */
package com.adobe.versioncue.soap.linkmgnt.leaf;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.leaf.AssetLeafVisitor2;
import com.adobe.versioncue.soap.linkmgnt.isobject.version2.ISLink2;

import org.eclipse.core.runtime.IProgressMonitor;

public class LinkLeafVisitor2 extends AssetLeafVisitor2 implements ILinkLeafVisitor {

    public ISAsset2 convertLinkConverter(final IProgressMonitor monitor, final LinkContainerLeaf containerLeaf) {
        return new LinkContainerLeaf2Converter().convert(monitor, containerLeaf, this);
    }

    public ISLink2 convertLinkResult(final IProgressMonitor monitor, final LinkResult linkResult) {
        return new LinkResult2Converter().convert(monitor, linkResult, this);
    }
}
