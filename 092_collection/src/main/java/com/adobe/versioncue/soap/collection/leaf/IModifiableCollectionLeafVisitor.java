package com.adobe.versioncue.soap.collection.leaf;

/**
 * Generic leaf visitor for modifiable collections.
 */
public interface IModifiableCollectionLeafVisitor extends ICollectionLeafVisior {

}
