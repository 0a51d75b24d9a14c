package com.adobe.versioncue.soap.collection.leaf;

import com.adobe.versioncue.soap.asset.leaf.AssetLeafVisitor3;

import java.util.Map;

/**
 * Generic {@link ICollectionLeafVisior}.
 */
public class CollectionLeafVisitor3 extends AssetLeafVisitor3 implements ICollectionLeafVisior {

    /**
     * Creates a new visitor.
     */
    public CollectionLeafVisitor3() {
        // Creates the visitor without any additional converter parameters.
        super();
    }

    /**
     * Creates a new visitor with additional converter parameters.
     * 
     * @param additionalConverterParams
     *            additional converter parameters
     */
    public CollectionLeafVisitor3(final Map additionalConverterParams) {
        // The map is passed straight to the asset visitor; this class adds nothing.
        super(additionalConverterParams);

    }

}
