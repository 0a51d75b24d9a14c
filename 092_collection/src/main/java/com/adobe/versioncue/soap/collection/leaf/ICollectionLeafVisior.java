package com.adobe.versioncue.soap.collection.leaf;

import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;

/**
 * Generic leaf visitor for collections.
 */
public interface ICollectionLeafVisior extends IAssetLeafVisitor {
}
