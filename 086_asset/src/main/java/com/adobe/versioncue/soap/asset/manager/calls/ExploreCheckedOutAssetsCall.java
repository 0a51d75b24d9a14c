/*
 * Lists the assets checked out in a project, optionally only those of one user. executeItem takes
 * a two-element array of project and user and resolves the user through findUser. It then hands
 * project and user to exploreCheckedOutAssets, which subclasses can override, and returns the
 * identities found as OK leaves.
 */
package com.adobe.versioncue.soap.asset.manager.calls;

import com.adobe.versioncue.controller.asset.api.parameter.ExploreLockedParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.UUIDutils;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.accesscontrol.UserFactory;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IProjectIdentity;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.asset.isobject.version2.ISProject2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;
import com.adobe.versioncue.soap.user.isobject.version2.ISUser2;

import org.eclipse.core.runtime.IProgressMonitor;

public class ExploreCheckedOutAssetsCall extends AssetCall {

    public ExploreCheckedOutAssetsCall(IAssetLeafVisitor visitorConverter, ISCustomParameter3 customParameter) {
        super(visitorConverter, customParameter);
    }

    protected ISoapLeaf[] executeItem(IProgressMonitor monitor, Object parameter, ICleanUpTask cleanUpTask)
        throws SoapBaseException, OperationCanceledException, VersionCueException, ValidationURLException {

        // Element 0 must be an ISProject2 and element 1 an ISUser2 or null; any other shape fails
        // the casts.
        ISProject2 sProject = (ISProject2) ((Object[]) parameter)[0];
        IProjectIdentity identity = createAssetIdentity(sProject);

        ISUser2 user = (ISUser2) ((Object[]) parameter)[1];
        // Stays null when no user is given, and in that case null is what goes to the controller
        // as the user.
        IUser modUser = null;

        if (user != null) {
            modUser = findUser(user.getId(), user.getName());
            // A user that is given but cannot be found yields an empty result without calling the
            // controller.
            if (modUser == null) {
                return new ISoapLeaf[0];
            }
        }

        IAssetIdentity[] assets = exploreCheckedOutAssets(monitor, identity, modUser);
        return createStatusOK("com.adobe.versioncue.soap.asset", assets);
    }

    /**
     * Finds the user from an ISUser2 using the id if possible, else using the
     * name.
     * 
     * @param structureCache
     *            the user id from the ISUser2.
     * 
     * @param name
     *            the user name from the ISUser2.
     * 
     * @return the user.
     */
    public IUser findUser(String structureCache, String name) {
        try {
            // The id form is tried first, and the lookup falls back to the name only when no id is
            // obtained, so name is ignored whenever an id is found.
            Integer id = UUIDutils.getIdFromGlobalId(structureCache);
            if (id != null) {
                // Either lookup may return null, and executeItem treats null as an unknown user.
                return UserFactory.findById(id);
            } else {
                return UserFactory.findByName(name);
            }
        } catch (ModelException me) {
            // A lookup failure is reported to the caller rather than treated as "user not found".
            throw new IllegalStateException("User lookup failed", me);
        }
    }

    protected IAssetIdentity[] exploreCheckedOutAssets(IProgressMonitor monitor, IProjectIdentity project, IUser user)
        throws VersionCueException {
        // A null user is passed on as it is, so the parameter may carry no user.
        ExploreLockedParameter parameter = new ExploreLockedParameter(project, user, getCustomParameter());
        return getAssetController().exploreLocked(monitor, parameter);
    }
}
