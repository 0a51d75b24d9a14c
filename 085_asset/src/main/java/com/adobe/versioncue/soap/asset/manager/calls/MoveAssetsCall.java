/*
 * Moves a batch of assets into one destination container with a single asset controller move call.
 * createMoveParameters resolves the destination identity, destination lock tokens and link-update
 * identities once and shares them across every MoveParameter. The source identity, source locks,
 * decoded new name and overwrite flag come from each request. The moved identities returned by the
 * controller are wrapped as an OK status.
 */
package com.adobe.versioncue.soap.asset.manager.calls;

import com.adobe.versioncue.controller.asset.api.parameter.MoveParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.lock.LockToken;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.asset.identity.ICacheSelection;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISCopyMoveReqParams2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;

import org.eclipse.core.runtime.IProgressMonitor;

public class MoveAssetsCall extends AssetCall
{
    /**
     * Converted once into lock tokens for the destination and shared by every move in the batch.
     */
    private final String[]                   destLockident;
    private final ISAsset2                   sDestContainer;
    /**
     * May be null, in which case null is passed as the link-update list to each MoveParameter.
     */
    private final ISAsset2[]                 slinkUpdateAssets;
    /**
     * Only assigned in the constructor and passed unchanged to each MoveParameter.
     */
    private boolean                          inclExclAssets;

    public MoveAssetsCall(final IAssetLeafVisitor assetLeafVisitor, final ISAsset2 sDestContainer, final String[] destLockident,
            final boolean inclExclAssets, final ISAsset2[] slinkUpdateAssets, final ISCustomParameter3 customParameter)
    {
        super(assetLeafVisitor, customParameter);
        this.sDestContainer = sDestContainer;
        this.destLockident = destLockident;
        this.inclExclAssets = inclExclAssets;
        this.slinkUpdateAssets = slinkUpdateAssets;
    }

    @Override
    protected ISoapLeaf[] executeItem(final IProgressMonitor monitor, final Object parameter, final ICleanUpTask cleanUpTask)
                    throws SoapBaseException, OperationCanceledException, VersionCueException, ValidationURLException
    {
        // The parameter must be an ISCopyMoveReqParams2 array; one MoveParameter is built per
        // element.
        final ISCopyMoveReqParams2[] inParams = (ISCopyMoveReqParams2[])parameter;
        final MoveParameter[] ctlParameter = createMoveParameters(inParams);
        final IAssetIdentity[] result = getAssetController().move(monitor, ctlParameter);
        return createStatusOK("com.adobe.versioncue.soap.asset", result);
    }

    private MoveParameter[] createMoveParameters(final ISCopyMoveReqParams2[] reqParams) throws VersionCueException
    {
        final MoveParameter[] parameters = new MoveParameter[reqParams.length];
        // Batch-wide values are resolved before the loop, so each is computed once however many
        // requests arrive.
        final IAssetIdentity[] assetIdentitiesForLinkupdate = getLinkUpdateIdentities();
        final LockToken[] destLockTokens = getLockTokens(destLockident);
        // Both the destination and each source are resolved with the MOVE cache selection.
        final IAssetIdentity destIdentity = createAssetIdentity(sDestContainer, ICacheSelection.MOVE);
        for (int i = 0; i < reqParams.length; i++)
        {
            final ISCopyMoveReqParams2 reqParam = reqParams[i];
            final IAssetIdentity sourceIdentity = createAssetIdentity(reqParam.getAsset(), ICacheSelection.MOVE);

            // The new name is decoded with the inherited decode before use, and each request's own
            // locks are converted separately from the destination locks.
            parameters[i] = new MoveParameter(sourceIdentity, getLockTokens(reqParam.getLocks()), destIdentity, destLockTokens,
                    decode(reqParam.getNewname()), reqParam.getOverwrite(), inclExclAssets, assetIdentitiesForLinkupdate,
                    getCustomParameter());
        }
        return parameters;
    }

    /**
     * A null input gives null, while an empty array gives an empty array; each element is resolved
     * with the default createAssetIdentity.
     */
    private IAssetIdentity[] getLinkUpdateIdentities()
    {
        if (slinkUpdateAssets == null)
        {
            return null;
        }
        final IAssetIdentity[] identities = new IAssetIdentity[slinkUpdateAssets.length];
        for (int i = 0; i < slinkUpdateAssets.length; i++)
        {
            identities[i] = createAssetIdentity(slinkUpdateAssets[i]);
        }
        return identities;
    }

}
