/*
 * Wraps a persistent asset property. It exposes the owning asset as a model object and a sticky
 * flag that is stored as a short and converted to and from boolean by ConversionManager. toString
 * prints the property's name and value.
 */
package com.adobe.versioncue.model.internal.asset;

import com.adobe.versioncue.edgextend.BHAsset;
import com.adobe.versioncue.edgextend.BHAssetProperty;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetProperty;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.internal.ConversionManager;
import com.adobe.versioncue.model.internal.ModelObjectProperty;
import com.adobe.versioncue.model.internal.WrapManager;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;

public class AssetProperty extends ModelObjectProperty implements
        IAssetProperty {
    public AssetProperty(PDO pdo) {
        super(pdo);
    }

    /**
     * The owning asset's persistent object is wrapped into a model object.
     */
    public IAssetIdentity getAssetIdentity() throws ModelException {
        try {
            BHAsset pdo = ((BHAssetProperty) _getPDO()).getAsset();
            return (IAsset) WrapManager.getInstance().wrapObject(pdo);
        } catch (PDOException e) {
            throw handleException(e);
        }
    }

    /**
     * The stored short is turned into a boolean by ConversionManager.
     */
    public boolean isSticky() throws ModelException {
        try {
            short isSticky = ((BHAssetProperty) _getPDO()).getIsSticky();
            return ConversionManager.getInstance().shortValueToBooleanValue(
                    isSticky);
        } catch (PDOException e) {
            throw handleException(e);
        }
    }

    /**
     * The write invariant is checked before anything is converted or stored.
     */
    public void setSticky(boolean isSticky) throws ModelException {
        assertWriteInvariant();
        try {
            short shortValue = ConversionManager.getInstance()
                    .booleanValueToShortValue(isSticky);
            ((BHAssetProperty) _getPDO()).setIsSticky(shortValue);
        } catch (PDOException e) {
            throw handleException(e);
        }
    }

    /**
     * Never throws: if reading the name or value fails, the exception's text is returned instead.
     */
    public String toString() {
        try {
            StringBuffer buffer = new StringBuffer();
            buffer.append("AssetProperty { ");
            buffer.append(getName());
            buffer.append(" = ");
            buffer.append(getValue());
            buffer.append(" }");
            return buffer.toString();
        } catch (ModelException e) {
            return e.toString();
        }
    }
}
