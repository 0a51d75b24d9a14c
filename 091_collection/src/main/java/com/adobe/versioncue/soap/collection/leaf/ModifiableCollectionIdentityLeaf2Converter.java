package com.adobe.versioncue.soap.collection.leaf;

/** 
 * Internal converter of the AssetIdentityLeaf object to the
 * API Version 2.0 SOAP serializers. 
 */
public class ModifiableCollectionIdentityLeaf2Converter extends CollectionIdentityLeaf2Converter  {
}
