package com.adobe.versioncue.soap.collection.leaf;

import com.adobe.versioncue.soap.asset.leaf.AssetLeafVisitor2;

import java.util.Map;

/**
 * Adds no behavior. It lets the asset visitor be passed where an ICollectionLeafVisior is
 * required.
 */
public class CollectionLeafVisitor2 extends AssetLeafVisitor2 implements ICollectionLeafVisior
{
	/**
	 * Creates a new Visitor instance.
	 */
	public CollectionLeafVisitor2() {}
	
	/**
	 * Creates a new Visitor instance.
	 * 
	 * @param additionalConverterParams parameters to be applied to the converters
	 */	
	public CollectionLeafVisitor2(Map additionalConverterParams) {
		super(additionalConverterParams);
	}
}
