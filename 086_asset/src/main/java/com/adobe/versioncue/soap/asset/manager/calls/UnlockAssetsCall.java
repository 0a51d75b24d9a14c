/*
 * Releases the locks on a batch of assets through the lock controller in one call. For each
 * request it builds an asset identity and parses the request's own lock token with
 * LockToken.valueOf. It pairs these with the single comment given to the constructor and the
 * custom parameter. The identities the controller returns are reported in the OK status.
 */
package com.adobe.versioncue.soap.asset.manager.calls;

import com.adobe.versioncue.controller.asset.api.parameter.UnlockParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.lock.LockToken;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.asset.isobject.version2.ISSaveReqParams2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;

import org.eclipse.core.runtime.IProgressMonitor;

public class UnlockAssetsCall extends AssetCall
{
    /**
     * Set once in the constructor and attached to every unlock entry of the batch, so all assets
     * in one call share the same comment.
     */
    private final String comment;

    public UnlockAssetsCall(IAssetLeafVisitor assetLeafVisitor, String comment, ISCustomParameter3 customParameter)
    {
        super(assetLeafVisitor, customParameter);
        this.comment = comment;
    }

    /**
     * @see com.adobe.versioncue.soap.base.manager.calls.SoapManagerCall#executeItem(org.eclipse.core.runtime.IProgressMonitor, java.lang.Object, com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask)
     */
    protected ISoapLeaf[] executeItem(IProgressMonitor monitor, Object parameter, ICleanUpTask cleanUpTask)
            throws SoapBaseException, OperationCanceledException, VersionCueException, ValidationURLException
    {
    	// The request reuses ISSaveReqParams2, but only its asset and lock token are read here.
    	ISSaveReqParams2[] soapParams = (ISSaveReqParams2[])parameter;
        UnlockParameter[] unlockParameter = new UnlockParameter[soapParams.length];
        
        for (int i = 0; i < soapParams.length; i++)
        {
            IAssetIdentity assetIdentity = createAssetIdentity(soapParams[i].getAsset());
            // Each entry supplies its own lock token string; only the comment and the custom
            // parameter are shared across entries.
            unlockParameter[i] = new UnlockParameter(assetIdentity, 
            		comment, 
            		LockToken.valueOf(soapParams[i].getLocktoken()),
            		getCustomParameter());
        }
        
        // One controller call for the whole array, so a failure stops the whole batch rather than
        // a single entry.
        IAssetIdentity[] identities = getLockController().unlock(monitor, unlockParameter);
        return createStatusOK("com.adobe.versioncue.soap.asset", identities);
    }
}
