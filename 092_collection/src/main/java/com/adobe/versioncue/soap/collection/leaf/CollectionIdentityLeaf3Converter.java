package com.adobe.versioncue.soap.collection.leaf;

import com.adobe.versioncue.soap.asset.leaf.AssetIdentity3Converter;

/**
 * IdentityLeaf converter.
 */
public class CollectionIdentityLeaf3Converter extends AssetIdentity3Converter {

}
