package com.adobe.versioncue.soap.collection.leaf;

import java.util.Map;

/**
 * Editable generic {@link IModifiableCollectionLeafVisitor}.
 */
public class ModifiableColleactionLeafVisitor3 extends CollectionLeafVisitor3 implements
    IModifiableCollectionLeafVisitor {

    /**
     * Creates a new visitor.
     */
    public ModifiableColleactionLeafVisitor3() {
        // Creates the visitor without any additional converter parameters.
        super();
    }

    /**
     * Creates a new visitor with additional converter
     * parameters.
     * 
     * @param additionalConverterParams
     *            additional converter parameters
     */
    public ModifiableColleactionLeafVisitor3(final Map additionalConverterParams) {
        // The map is passed straight to the collection visitor; this class adds nothing.
        super(additionalConverterParams);
    }

}
