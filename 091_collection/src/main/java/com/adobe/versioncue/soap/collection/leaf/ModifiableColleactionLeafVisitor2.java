package com.adobe.versioncue.soap.collection.leaf;

import java.util.Map;

/**
 * Adds no behavior. It lets the visitor be passed where an IModifiableCollectionLeafVisitor is
 * required.
 */
public class ModifiableColleactionLeafVisitor2 extends CollectionLeafVisitor2 implements IModifiableCollectionLeafVisitor
{
	/**
	 * Creates a new Visitor instance.
	 */
	public ModifiableColleactionLeafVisitor2() {}
	
	/**
	 * Creates a new Visitor instance.
	 * 
	 * @param additionalConverterParams parameters to be applied to the converters
	 */	
	public ModifiableColleactionLeafVisitor2(Map additionalConverterParams) {
		super(additionalConverterParams);
	}	
}
