package com.adobe.versioncue.soap.collection.leaf;

import com.adobe.versioncue.soap.asset.leaf.AssetIdentity2Converter;

/** 
 * Internal converter of the AssetIdentityLeaf object to the
 * API Version 2.0 SOAP serializers. 
 */
public class CollectionIdentityLeaf2Converter extends AssetIdentity2Converter  {
}
