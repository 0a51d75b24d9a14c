/*
 * Lists the assets a caller may review. Versions whose MIME type is one of the reviewable types
 * from ReviewableMimeType are fetched through AssetFactory, optionally limited to one project.
 * Their assets are kept only if they are not deleted, use a "files" URI scheme, and pass the
 * project function right and READ access checks. An asset that fails the rights checks is skipped
 * instead of aborting the call.
 */
package com.adobe.versioncue.controller.internal.review.calls;

import com.adobe.versioncue.controller.core.AccessControlException;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.internal.review.ReviewableMimeType;
import com.adobe.versioncue.controller.review.ReviewControllerPlugin;
import com.adobe.versioncue.controller.review.api.parameter.GetReviewableAssetsParameter;
import com.adobe.versioncue.controller.review.events.GetReviewableAssetsEvent;
import com.adobe.versioncue.core.VCPlugin;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.AssetFactory;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.asset.IVersionableAsset;
import com.adobe.versioncue.model.asset.MimeType;
import com.adobe.versioncue.model.identities.IProjectIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;

import java.util.ArrayList;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Implemenation of the Get ReviewableAssets call.
 */
public class GetReviewableAssetsCall extends ReviewControllerCall<GetReviewableAssetsParameter> {

    public GetReviewableAssetsCall() {
        this(ReviewControllerPlugin.getInstance());
    }

    public GetReviewableAssetsCall(VCPlugin theComponent) {
        super(theComponent, true);
    }

    protected void preCondition(GetReviewableAssetsParameter parameter) throws IllegalArgumentException {
        CallContract.checkNotNull(parameter, "Parameter");
        parameter.validate();
    }

    protected void postCondition(Object result) throws IllegalArgumentException {
        // The controller later casts this IVersionableAsset array to IAssetIdentity[].
        CallContract.checkInstanceOf(result, IVersionableAsset[].class);
    }

    protected Object executeItem(IProgressMonitor theMonitor, GetReviewableAssetsParameter parameter) throws VersionCueException {
        // Stays null when the parameter carries no project identity, and that null is passed on to
        // findByMimeTypes.
        IProject project = null;
        IProjectIdentity projectIdentity = parameter.getProjectIdentity();
        if (projectIdentity != null) {
            project = IdentityResolver.resolveProject(projectIdentity);
        }

        // Recomputed on each call from the installed rendition processors, with PDF always as the
        // first entry.
        MimeType[] mimeTypes = ReviewableMimeType.get();

        IVersion[] versions = AssetFactory.findByMimeTypes(project, mimeTypes, true);
        // Sized for the case where every found version's asset is kept.
        ArrayList<IVersionableAsset> result = new ArrayList<IVersionableAsset>(versions.length);
        for( int i=0; i<versions.length; i++ ) {
            IVersion version = versions[i];
            IVersionableAsset asset = version.getAsset();
            // Assets which are deleted or not in repository directory should be excluded.
            if (asset.isDeleted() == false && asset.getURI().getScheme().equals("files")) {
                if( checkRightsOK(asset) == true ) {
                    result.add(asset);
                }
            }
        }
        return result.toArray(new IVersionableAsset[result.size()]);
    }

    /**
     * Turns an AccessControlException from either check into false, so an unreadable asset is left
     * out instead of failing the whole listing. Other ModelExceptions still propagate.
     */
    protected boolean checkRightsOK(IAsset theAsset) throws ModelException {
        try {
            checkProjectFunctionRight(theAsset.getProject());
            checkAssetAccess(theAsset, new Permission[] {Permission.READ});
            return true;
        }
        catch( AccessControlException e ) {
            return false;
        }
    }

    protected String getFunctionNameLocId() {
        return "com.adobe.versioncue.controller.review.fktname_getReviewableAssets";
    }

    @Override
    protected String getFunctionRight() {
        return "reviewGetReviewableAssets";
    }

    protected Event createEvent(GetReviewableAssetsParameter parameter) {
        // The event name is the same string that getFunctionRight returns.
        return new GetReviewableAssetsEvent("reviewGetReviewableAssets", parameter);
    }
}
