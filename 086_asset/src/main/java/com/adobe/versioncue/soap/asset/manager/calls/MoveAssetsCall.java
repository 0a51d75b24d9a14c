/*
 * Moves a batch of assets into one destination container through the asset controller. The
 * constructor fixes the destination, its lock tokens, the inclExclAssets flag and the assets whose
 * links are updated. executeItem turns each ISCopyMoveReqParams2 into a MoveParameter via
 * createMoveParameters, sends them in one move call and returns an OK status for the identities
 * the controller reports.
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

/**
 * Move call. 
 */
public class MoveAssetsCall extends AssetCall {
    
    /**
     * Assets handed to every move as link-update targets; this may be null, in which case no
     * identities are passed.
     */
    private final ISAsset2[] slinkUpdateAssets;
    private final ISAsset2 sDestContainer;
    private final String[] destLockident;
    /**
     * Copied into each MoveParameter; it is read by the controller, not by this class.
     */
    private boolean inclExclAssets;


    public MoveAssetsCall(IAssetLeafVisitor assetLeafVisitor,
                          ISAsset2 sDestContainer,
                          String[] destLockident, boolean inclExclAssets,
                          ISAsset2[] slinkUpdateAssets,
                          ISCustomParameter3 customParameter) {
        super(assetLeafVisitor, customParameter);
        this.sDestContainer = sDestContainer;
        this.destLockident = destLockident;
        this.inclExclAssets = inclExclAssets;
        this.slinkUpdateAssets = slinkUpdateAssets;
    }

    protected ISoapLeaf[] executeItem(IProgressMonitor monitor, Object parameter, ICleanUpTask cleanUpTask)
			throws SoapBaseException, OperationCanceledException, VersionCueException,
					ValidationURLException {
        ISCopyMoveReqParams2[] inParams = (ISCopyMoveReqParams2[])parameter;
        MoveParameter[] ctlParameter = createMoveParameters(inParams);
        IAssetIdentity[] result = getAssetController().move(monitor, ctlParameter);
        return createStatusOK("com.adobe.versioncue.soap.asset", result);
    }
    
    private MoveParameter[] createMoveParameters(ISCopyMoveReqParams2[] reqParams) throws VersionCueException {
        MoveParameter[] parameters =  new MoveParameter[reqParams.length];
        // The link-update identities, destination lock tokens and destination identity are
        // resolved once before the loop, and the same objects are shared by every move in the
        // batch.
        IAssetIdentity[] assetIdentitiesForLinkupdate = getLinkUpdateIdentities();                   
        LockToken[] destLockTokens = getLockTokens(destLockident);
        IAssetIdentity destIdentity = createAssetIdentity(sDestContainer, ICacheSelection.MOVE);
        for (int i = 0; i < reqParams.length; i++) {
            ISCopyMoveReqParams2 reqParam = reqParams[i];
            // Source and destination both use the MOVE cache selection, while link-update
            // identities use the plain createAssetIdentity overload.
            IAssetIdentity sourceIdentity = createAssetIdentity(reqParam.getAsset(), ICacheSelection.MOVE);
            // The second argument is always null here. The new name is decoded before use, and
            // each request supplies its own overwrite flag.
            parameters[i] =  new MoveParameter(
                    sourceIdentity,
                    null,
                    destIdentity,
                    destLockTokens, 
                    decode(reqParam.getNewname()),
                    reqParam.getOverwrite(),
                    inclExclAssets,
                    assetIdentitiesForLinkupdate, 
                    getCustomParameter());
        }
        return parameters;
    }

	private IAssetIdentity[] getLinkUpdateIdentities() 
	{
		// A null link-update array passes null through instead of an empty array, while an empty
		// array gives an empty identity array.
		if (slinkUpdateAssets == null)
			return null; 
		IAssetIdentity[] identities = new IAssetIdentity[slinkUpdateAssets.length];
        for (int i = 0; i < slinkUpdateAssets.length; i++)
        {
        	identities[i] = createAssetIdentity(slinkUpdateAssets[i]);
        }
		return identities;
	}
}
