/*
 * Restores a batch of deleted assets through the asset controller in one call. For each SOAP asset
 * it derives a lock token from the lock in its basic category, builds an asset identity and pairs
 * them in an UndeleteParameter with the shared custom parameter. The identities returned by the
 * controller, not those built from the request, are what the OK status reports.
 */
package com.adobe.versioncue.soap.asset.manager.calls;

import com.adobe.versioncue.controller.asset.api.parameter.UndeleteParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.lock.LockToken;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISCategoryBasic2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;

import org.eclipse.core.runtime.IProgressMonitor;

public class UndeleteAssetsCall
    extends AssetCall
{
    /**
     * @param visitorConverter 
     * @param customParameter 
     */
    public UndeleteAssetsCall(IAssetLeafVisitor visitorConverter, ISCustomParameter3 customParameter)
    {
        super(visitorConverter, customParameter);
    }

    /**
     * @see com.adobe.versioncue.soap.base.manager.calls.SoapManagerCall#executeItem(org.eclipse.core.runtime.IProgressMonitor, java.lang.Object, com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask)
     */
    protected ISoapLeaf[] executeItem(IProgressMonitor monitor, Object parameter, ICleanUpTask cleanUpTask)
        throws SoapBaseException, OperationCanceledException, VersionCueException, ValidationURLException
    {
        // Throws ClassCastException for any parameter that is not an ISAsset2 array.
        ISAsset2[] assets = (ISAsset2[]) parameter;
        UndeleteParameter[] ctlParams = new UndeleteParameter[assets.length];
        for (int i = 0; i < assets.length; i++)
        {
            ISAsset2 sasset = assets[i];
            ISCategoryBasic2 sbasic = sasset.getCbasic();
            LockToken locktoken = null;
            // Both checks are needed because the basic category and its lock may each be absent.
            // In either case the entry gets LockToken.NULL instead of a token parsed from a
            // missing identification.
            if (sbasic != null && sbasic.getLock() != null)
            {
                locktoken = LockToken.valueOf(sbasic.getLock().getIdentification());
            } else
            {
                locktoken = LockToken.NULL;
            }
            // The two boolean flags are handed unchanged to the inherited identity helper.
            IAssetIdentity assetIdentity = createAssetIdentity(sasset, true, true);
            ctlParams[i] = new UndeleteParameter(assetIdentity, locktoken, getCustomParameter());
        }

        // The whole array goes to the controller at once, so one failing entry fails the call for
        // every asset in it.
        IAssetIdentity[] undelAsset = getAssetController().undelete(monitor, ctlParams);
        return createStatusOK("com.adobe.versioncue.soap.asset", undelAsset);
    }
}
