/*
 * Gives an XMP search property a way to reach the metadata record it belongs to. It casts the
 * wrapped PDO to BHXMPProperty, reads the owning BHXMPMetadata and wraps it through WrapManager,
 * so callers get an IXMPMetadata. All other behaviour comes from ModelObjectProperty.
 */
package com.adobe.versioncue.model.internal.metadata;

import com.adobe.versioncue.edgextend.BHXMPMetadata;
import com.adobe.versioncue.edgextend.BHXMPProperty;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.internal.ModelObjectProperty;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.metadata.IXMPMetadata;
import com.adobe.versioncue.model.metadata.IXMPSearchProperty;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;

/**
 * Implementation of {@link IXMPSearchProperty}.
 */
public class XMPSearchProperty
extends ModelObjectProperty
implements IXMPSearchProperty
{
    public XMPSearchProperty(final PDO pdo)
    {
        super(pdo);
    }

    public IXMPMetadata getMetadata() throws ModelException
    {
        try {
            BHXMPMetadata pdo = _getProperty().getMetadata();
            // Wrapping returns the model view of the owning record instead of the raw
            // BHXMPMetadata.
            return (IXMPMetadata)WrapManager.getInstance().wrapObject(pdo);
        }
        catch (PDOException e) {
            throw handleException(e);
        }
    }

    /***************************************************************************
     * Helper method.
     **************************************************************************/
    private BHXMPProperty _getProperty()
    {
        // The cast assumes the constructor received a BHXMPProperty.
        return (BHXMPProperty)_getPDO();
    }
}
