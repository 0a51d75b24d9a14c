/*
 * Exposes a stored XMP metadata record through IXMPMetadata by casting the wrapped PDO to
 * BHXMPMetadata and delegating to it. Getters read fields directly, while setters and the property
 * add and remove calls first run assertWriteInvariant. Related objects cross the boundary through
 * WrapManager: stored objects are wrapped into model interfaces on the way out, and model objects
 * are unwrapped into BHAssetVersion or BHXMPProperty on the way in. Every PDOException is turned
 * into a ModelException by handleException.
 */
package com.adobe.versioncue.model.internal.metadata;

import com.adobe.versioncue.edgextend.BHAssetVersion;
import com.adobe.versioncue.edgextend.BHXMPMetadata;
import com.adobe.versioncue.edgextend.BHXMPProperty;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.internal.ModelObject;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.metadata.IXMPMetadata;
import com.adobe.versioncue.model.metadata.IXMPSearchProperty;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;

import java.util.Collection;

/**
 * Implementation of {@link IXMPMetadata}.
 */
public class XMPMetadata
extends ModelObject
implements IXMPMetadata
{
    public XMPMetadata(final PDO pdo)
    {
        super(pdo);
    }

    /***************************************************************************
     * IXMPMetadata implementation
     **************************************************************************/
    public int getType() throws ModelException
    {
        try {
            return _getMetadata().getType();
        }
        catch (PDOException e) {
            throw handleException(e);
        }
    }
    public void setType(final int type) throws ModelException
    {
        assertWriteInvariant();
        try {
            _getMetadata().setType(type);
        }
        catch (PDOException e) {
            throw handleException(e);
        }
    }

    public IVersion getAssetVersion() throws ModelException
    {
        try {
            final BHAssetVersion pdo = _getMetadata().getAssetVersion();
            // The stored BHAssetVersion is turned into its model wrapper, so callers never handle
            // the raw PDO.
            return (IVersion)WrapManager.getInstance().wrapObject(pdo);
        }
        catch (PDOException e) {
            throw handleException(e);
        }
    }
    public void setAssetVersion(final IVersion version) throws ModelException
    {
        assertWriteInvariant();
        try {
            // The reverse of getAssetVersion: the model IVersion is unwrapped to its
            // BHAssetVersion before it is stored, and the cast fails if the wrapper holds a
            // different PDO type.
            final BHAssetVersion pdo = (BHAssetVersion)WrapManager.getInstance().unwrapObject(version);
            _getMetadata().setAssetVersion(pdo);
        }
        catch (PDOException e) {
            throw handleException(e);
        }
    }

    public String getRawPacket() throws ModelException
    {
        try {
            // The raw XMP packet lives in the record's metadata field; setRawPacket writes the
            // same field.
            return _getMetadata().getMetadata();
        }
        catch (PDOException e) {
            throw handleException(e);
        }
    }
    public void setRawPacket(final String metadata) throws ModelException
    {
        assertWriteInvariant();
        try {
            _getMetadata().setMetadata(metadata);
        }
        catch (PDOException e) {
            throw handleException(e);
        }
    }

    public String getKeywords() throws ModelException
    {
        try {
            return _getMetadata().getKeywords();
        }
        catch (PDOException e) {
            throw handleException(e);
        }
    }
    public void setKeywords(final String keywords) throws ModelException
    {
        assertWriteInvariant();
        try {
            // Empty keywords are stored as null
            String value = keywords;
            // Only a zero-length string is replaced, so "" becomes null, a string holding a single
            // space is stored unchanged, and null passes through as null.
            if (keywords != null && keywords.length() == 0) {
                value = null;
            }
            _getMetadata().setKeywords(value);
        }
        catch (PDOException e) {
            throw handleException(e);
        }
    }

    public int getGeneration() throws ModelException
    {
        try {
            return _getMetadata().getGeneration();
        }
        catch (PDOException e) {
            throw handleException(e);
        }
    }

    public IXMPSearchProperty[] properties() throws ModelException
    {
        try {
            Collection tempResult = _getMetadata().getProperties();
            // Each element of the stored property collection is replaced by its model wrapper
            // before the array is built.
            tempResult = WrapManager.getInstance().wrapCollection(tempResult);
            final IXMPSearchProperty[] result = new IXMPSearchProperty[tempResult.size()];
            // The array is presized and typed, so toArray fills and returns an IXMPSearchProperty
            // array; a bare toArray() would return Object[] and this cast would fail.
            return (IXMPSearchProperty[])tempResult.toArray(result);
        }
        catch (PDOException e) {
            throw handleException(e);
        }
    }

    public void addProperty(final IXMPSearchProperty property) throws ModelException
    {
        assertWriteInvariant();
        // This assertion only runs when assertions are enabled, so without them a null property
        // goes straight to unwrapObject.
        assert property != null : "property != null";
        try {
            // Only the unwrapped BHXMPProperty is linked to the record, so the property must be a
            // wrapper of that PDO type.
            final BHXMPProperty pdo = (BHXMPProperty)WrapManager.getInstance().unwrapObject(property);
            _getMetadata().addToProperties(pdo);
        }
        catch (PDOException e) {
            throw handleException(e);
        }
    }
    public void removeProperty(final IXMPSearchProperty property) throws ModelException
    {
        assertWriteInvariant();
        assert property != null : "property != null";
        try {
            final BHXMPProperty pdo = (BHXMPProperty)WrapManager.getInstance().unwrapObject(property);
            _getMetadata().removeFromProperties(pdo);
        }
        catch (PDOException e) {
            throw handleException(e);
        }
    }

    /***************************************************************************
     * ModelObject implementation
     **************************************************************************/
    @Override
    protected Integer internalGetId() throws ModelException
    {
        try {
            // Boxes the record's numeric id into the Integer that ModelObject expects from
            // internalGetId.
            return new Integer(_getMetadata().getId());
        }
        catch (PDOException e) {
            throw handleException(e);
        }
    }

    /***************************************************************************
     * Helper method.
     **************************************************************************/
    private BHXMPMetadata _getMetadata()
    {
        return (BHXMPMetadata)_getPDO();
    }
}
