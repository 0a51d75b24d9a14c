/*
 * Adds two conversions to the asset leaf visitor, which LinkContainerLeaf and LinkResult call from
 * their accept methods: a container becomes an ISAsset2 and a link result becomes an ISLink2.
 */
package com.adobe.versioncue.soap.linkmgnt.leaf;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.linkmgnt.isobject.version2.ISLink2;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Interace for link leaf
 */
public interface ILinkLeafVisitor extends IAssetLeafVisitor {
    
    ISAsset2 convertLinkConverter(IProgressMonitor pm, LinkContainerLeaf linkContainerLeaf);

    ISLink2 convertLinkResult(IProgressMonitor pm, LinkResult linkResult);
    
}
