/*
 * Visitor type for alternate collections that adds nothing to its parent interface.
 */
package com.adobe.versioncue.soap.alternate.leaf;

import com.adobe.versioncue.soap.collection.leaf.IModifiableCollectionLeafVisitor;

public interface IAlternateCollectionLeafVisitor extends IModifiableCollectionLeafVisitor
{
}
