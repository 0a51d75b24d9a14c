/*
 * An asset that points at another asset. It takes its container status from the target and always
 * reports itself as a reference, which keeps AssetContainer.find from descending into it. Reading
 * the target and changing it both go through the persistent object's referenced-asset link.
 */
package com.adobe.versioncue.model.internal.asset;

import com.adobe.versioncue.edgextend.BHAsset;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetRef;
import com.adobe.versioncue.model.internal.WrapManager;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;

public abstract class AssetRef extends Asset implements IAssetRef {
    public AssetRef(PDO pdo) {
        super(pdo);
    }

    /**
     * Load the asset this reference points to.
     */
    public IAsset getReferencedAsset() throws ModelException {
        try {
            BHAsset pdo = _getAsset().getReferencedAsset();
            return (IAsset) WrapManager.getInstance().wrapObject(pdo);
        } catch (PDOException e) {
            throw handleException(e);
        }
    }

    /**
     * For assetRefs, their isContainer has to be the same as the referenced
     * asset.
     */
    public boolean isContainer() throws ModelException {
        // A reference with no target counts as a non-container.
        final IAsset referencedAsset = getReferencedAsset();
        if (referencedAsset == null)
            return false;
        else
            return referencedAsset.isContainer();
    }

    public boolean isReference() throws ModelException {
        // AssetContainer.find checks this to stop path resolution at a reference.
        return true;
    }

    /**
     * Point this reference at another asset; only the link is changed.
     */
    public void setReferencedAsset(IAsset newReferencedAsset)
            throws ModelException {
        // The model object is unwrapped to its persistent object and the link is set; the
        // referenced asset itself is not changed.
        assertWriteInvariant();
        assert newReferencedAsset != null : "newReferencedAsset != null";
        try {
            BHAsset pdo = (BHAsset) WrapManager.getInstance().unwrapObject(
                    newReferencedAsset);
            _getAsset().setReferencedAsset(pdo);
        } catch (PDOException e) {
            throw handleException(e);
        }
    }

    private BHAsset _getAsset() {
        return (BHAsset) _getPDO();
    }
}
