/*
 * Makes an earlier revision of an asset the current one through the asset controller and reports
 * the resulting version with a saved-file status code. The parameter is an Object array holding
 * the asset at index 0 and the revision number as an Integer at index 1. The comment fixed at
 * construction goes with every request.
 */
package com.adobe.versioncue.soap.asset.manager.calls;

import com.adobe.versioncue.controller.asset.api.parameter.MakeVersionCurrentParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.asset.identity.ICacheSelection;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.asset.messages.IMessageCodes;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;

import org.eclipse.core.runtime.IProgressMonitor;

public class RoleRevisionForwardCall extends AssetCall {
    
    private final String comment;

    public RoleRevisionForwardCall(IAssetLeafVisitor assetLeafVisitor,
                                   String comment, ISCustomParameter3 customParameter) {
        super(assetLeafVisitor, customParameter);
        this.comment = comment;
    }

	protected ISoapLeaf[] executeItem(IProgressMonitor monitor, Object parameter, ICleanUpTask cleanUpTask)
			throws SoapBaseException, OperationCanceledException, VersionCueException,
					ValidationURLException {
        // A parameter with fewer than two entries, or with other types in them, fails here with an
        // exception before any controller call is made.
        ISAsset2 sAsset = (ISAsset2)((Object[])parameter)[0];
        Integer revNo = (Integer)((Object[])parameter)[1];      
        IAssetIdentity identity = createAssetIdentity(sAsset, true, true, ICacheSelection.EMPTY);
        MakeVersionCurrentParameter ctlParameter = new MakeVersionCurrentParameter(identity, revNo, comment, getCustomParameter());
        IVersionIdentity result = getAssetController().makeVersionCurrent(monitor, ctlParameter);
        // The reply uses the same code as a normal save, CODE_FILE_SAVED, for the new current
        // version.
        return createStatus("com.adobe.versioncue.soap.asset", result, IMessageCodes.Save.CODE_FILE_SAVED, "com.adobe.versioncue.soap.base.ok");
	}
}
