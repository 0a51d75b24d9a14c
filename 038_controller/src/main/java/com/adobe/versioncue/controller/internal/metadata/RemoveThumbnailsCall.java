/*
 * Deletes chosen thumbnail types from one version of an asset. The parameter is null-checked and
 * validated. The version is then resolved from its identity, and write access and the project
 * function right are checked. Each existing thumbnail whose type is in the requested list is
 * deleted through the unit of work. The resolved version is returned, and postCondition requires
 * it to be an IVersionIdentity. createEvent names its event with the same function name passed to
 * the super constructor.
 */
package com.adobe.versioncue.controller.internal.metadata;

import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.metadata.MetadataControllerPlugin;
import com.adobe.versioncue.controller.metadata.api.parameter.RemoveThumbnailsParameter;
import com.adobe.versioncue.controller.metadata.events.RemoveThumbnailsEvent;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.IThumbnail;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;

import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

public class RemoveThumbnailsCall extends MetadataCall<RemoveThumbnailsParameter>
{
    /**
     * Creates a new <code>RemoveThumbnailsCall</code> instance.
     */
    public RemoveThumbnailsCall()
    {
        super(MetadataControllerPlugin.getInstance(),
                "metadataRemoveThumbnails",
                "com.adobe.versioncue.controller.metadata.fktname_removeThumbnails", false);
    }

    protected void preCondition(RemoveThumbnailsParameter parameter)
            throws IllegalArgumentException
    {
        CallContract.checkNotNull(parameter, "Parameter");
        parameter.validate();
    }

    protected void postCondition(Object result)
            throws IllegalArgumentException
    {
        CallContract.checkInstanceOf(result, IVersionIdentity.class);
    }

    /**
     * Remove the specified thumbnails.
     * 
     * {@inheritDoc}
     * 
     * @AccessRight WRITE on Asset
     */
    protected Object executeItem(IProgressMonitor progressMonitor,
            RemoveThumbnailsParameter param)
            throws VersionCueException
    {
        // One task of 1000 units is begun and never advanced; done() in the finally block closes
        // it even when resolution or an access check throws.
        progressMonitor.beginTask(null, 1000);
        try
        {
            IVersionIdentity identity = param.getVersionIdentity();

            IVersion assetversion = IdentityResolver
                    .resolve(identity);

            // Both checks run before any deletion, so a refused caller leaves every thumbnail in
            // place.
            checkAssetAccess(assetversion.getAsset(),
                    new Permission[] { Permission.WRITE });
            checkProjectFunctionRight(assetversion.getAsset().getProject());

            IThumbnail[] existingThumbnails = assetversion.getThumbnails();

            // Membership uses equals on the type values. For example, a version with SMALL and
            // PREVIEW thumbnails and requested types [SMALL] loses only the SMALL one, and an
            // empty types array deletes nothing.
            List thumbnailTypesToRemove = Arrays.asList(param.getTypes());

            for (int i = 0; i < existingThumbnails.length; i++)
            {
                if (thumbnailTypesToRemove.contains(existingThumbnails[i]
                        .getType()))
                {
                    // Only matching thumbnails are handed to the current unit of work for
                    // deletion; thumbnails of other types stay on the version.
                    getUnitOfWork().deleteObject(existingThumbnails[i]);
                }
            }
            return assetversion;
        }
        finally
        {
            progressMonitor.done();
        }
    }

    protected Event createEvent(RemoveThumbnailsParameter parameter)
    {
        return new RemoveThumbnailsEvent("metadataRemoveThumbnails", parameter);
    }
}
