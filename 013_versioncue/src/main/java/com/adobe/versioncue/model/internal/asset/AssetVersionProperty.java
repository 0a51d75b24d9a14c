/*
 * Wraps a persistent property of an asset version. It exposes the owning version as a model object
 * and a sticky flag that is stored as a short and converted to and from boolean by
 * ConversionManager. toString prints the property's name and value.
 */
package com.adobe.versioncue.model.internal.asset;

import com.adobe.versioncue.edgextend.BHAssetVersion;
import com.adobe.versioncue.edgextend.BHAssetVersionProperty;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.asset.IVersionProperty;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.model.internal.ConversionManager;
import com.adobe.versioncue.model.internal.ModelObjectProperty;
import com.adobe.versioncue.model.internal.WrapManager;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;

public class AssetVersionProperty extends ModelObjectProperty implements
        IVersionProperty {
    public AssetVersionProperty(PDO pdo) {
        super(pdo);
    }

    /**
     * The owning version's persistent object is wrapped and returned as an IVersion.
     */
    public IVersionIdentity getVersionIdentity() throws ModelException {
        BHAssetVersion pdo = ((BHAssetVersionProperty) _getPDO())
                .getAssetVersion();
        return (IVersion) WrapManager.getInstance().wrapObject(pdo);
    }

    /**
     * The stored short is turned into a boolean by ConversionManager.
     */
    public boolean isSticky() throws ModelException {
        try {
            short isSticky = ((BHAssetVersionProperty) _getPDO()).getIsSticky();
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
            ((BHAssetVersionProperty) _getPDO()).setIsSticky(shortValue);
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
            buffer.append("AssetVersionProperty { ");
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
