package com.adobe.versioncue.soap.collection.leaf;

/**
 * IdentityLeaf converter for modifiable collections.
 */
public class ModifiableCollectionIdentityLeaf3Converter extends CollectionIdentityLeaf3Converter {

}
