/*
 * Cancels the locks on a batch of assets through the lock controller. executeItem turns each asset
 * into a CancelLockParameter that carries its resolved identity and this call's custom parameter.
 * It sends the whole array in one cancelLock call and returns the assets named in the results as
 * an OK status.
 */
package com.adobe.versioncue.soap.asset.manager.calls;

import com.adobe.versioncue.controller.asset.api.ICancelLockResult;
import com.adobe.versioncue.controller.asset.api.parameter.CancelLockParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;

import org.eclipse.core.runtime.IProgressMonitor;

public final class CancelLockAssetsCall extends AssetCall
{
    public CancelLockAssetsCall(final IAssetLeafVisitor visitorConverter, final ISCustomParameter3 customParameter)
    {
        super(visitorConverter, customParameter);
    }

    @Override
    protected ISoapLeaf[] executeItem(final IProgressMonitor monitor, final Object parameter, final ICleanUpTask cleanUpTask)
                    throws SoapBaseException, OperationCanceledException, VersionCueException, ValidationURLException
    {
        // The parameter must be an ISAsset2 array; an empty array yields an empty parameter array
        // that is still passed to the controller.
        final ISAsset2[] assets = (ISAsset2[])parameter;
        final CancelLockParameter[] ctlParams = new CancelLockParameter[assets.length];
        for (int i = 0; i < assets.length; i++)
        {
            ctlParams[i] = new CancelLockParameter(createAssetIdentity(assets[i]), getCustomParameter());
        }
        final ICancelLockResult[] lockResults = getLockController().cancelLock(monitor, ctlParams);
        return createStatusOK("com.adobe.versioncue.soap.asset", getIdentities(lockResults));
    }

    /**
     * One identity per result, in result order; the count follows the controller's results, not
     * the number of assets requested.
     */
    private IAssetIdentity[] getIdentities(final ICancelLockResult[] lockResults)
    {
        final IAssetIdentity[] canceled = new IAssetIdentity[lockResults.length];
        for (int i = 0; i < lockResults.length; i++)
        {
            canceled[i] = lockResults[i].getAsset();
        }
        return canceled;
    }

}
