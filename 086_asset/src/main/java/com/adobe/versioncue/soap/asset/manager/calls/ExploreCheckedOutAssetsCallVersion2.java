/*
 * Changes only the controller step of the checked-out asset listing: when that step throws a
 * VersionCueException, the parent's executeItem receives an empty array and returns no leaves.
 * Failures outside this step, such as a failed lookup in findUser, still reach the caller because
 * they are thrown before this method runs.
 */
package com.adobe.versioncue.soap.asset.manager.calls;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IProjectIdentity;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Version of exploreCheckedOutAssets that ignores exceptions and then returns
 * no assets.
 */
public class ExploreCheckedOutAssetsCallVersion2 extends ExploreCheckedOutAssetsCall {

    public ExploreCheckedOutAssetsCallVersion2(IAssetLeafVisitor visitorConverter, ISCustomParameter3 customParameter) {
        super(visitorConverter, customParameter);
    }

    protected IAssetIdentity[] exploreCheckedOutAssets(IProgressMonitor monitor, IProjectIdentity project, IUser user)
        throws VersionCueException {
        try {
            return super.exploreCheckedOutAssets(monitor, project, user);
        } catch (VersionCueException ve) {
            // Ignore; an empty result is returned.
        }
        return new IAssetIdentity[0];
    }
}
