/*
 * Stores a caller-supplied thumbnail image on a version, chosen either as the head of an
 * identified asset or directly by version identity. After the access and project-right checks it
 * reads the size and quality preferences. It then deletes every existing thumbnail of the version,
 * whatever its type, and classifies the new image as PREVIEW or SMALL by its larger side. An
 * oversized JPEG also gets a scaled SMALL copy made with ImageUtils, which is added before the
 * full image. The version is returned, and postCondition expects an IVersionIdentity.
 */
package com.adobe.versioncue.controller.internal.metadata;

import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.metadata.MetadataControllerPlugin;
import com.adobe.versioncue.controller.metadata.api.parameter.SetThumbnailsParameter;
import com.adobe.versioncue.controller.metadata.events.SetThumbnailsEvent;
import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.preferences.IPreferences;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.IThumbnail;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.asset.IVersionableAsset;
import com.adobe.versioncue.model.asset.ThumbnailFactory;
import com.adobe.versioncue.model.asset.ThumbnailTypeEnum;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;
import com.adobe.versioncue.utils.ImageUtils;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Set a thumbnail on an asset.
 * 
 */
public class SetThumbnailsCall extends MetadataCall<SetThumbnailsParameter>
{
    /**
     * Creates a new <code>SetThumbnailsCall</code> instance.
     */
    public SetThumbnailsCall()
    {
        super(MetadataControllerPlugin.getInstance(),
                "metadataSetThumbnails",
                "com.adobe.versioncue.controller.metadata.fktname_setThumbnails", false);
    }

    protected void preCondition(SetThumbnailsParameter parameter)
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
     * The given thumbnail image will be stored as is; no validations of
     * the image as a whole are done.
     * 
     * {@inheritDoc}
     * 
     * @AccessRight WRITE on Asset
     */
    protected Object executeItem(IProgressMonitor progressMonitor,
            SetThumbnailsParameter param)
            throws VersionCueException
    {
        // A single 1000-unit task that is never advanced; done() in the finally block closes it on
        // every exit path.
        progressMonitor.beginTask(null, 1000);

        try
        {
            IVersion version;

            IVersionableAsset asset;
            IAssetIdentity assetIdentity;

            // An asset identity selects that asset's head. The resolved object is cast to
            // IVersionableAsset, so an asset of another kind fails with a ClassCastException.
            if (param.isAssetIdentity())
            {
                assetIdentity = param.getAssetIdentity();
                asset = (IVersionableAsset) IdentityResolver
                        .resolve(assetIdentity);
                version = asset.getHead();
            }
            else
            {
                IVersionIdentity identity = param.getVersionIdentity();
                version = IdentityResolver.resolve(identity);
            }

            checkAssetAccess(version.getAsset(),
                    new Permission[] { Permission.WRITE });
            checkProjectFunctionRight(version.getAsset().getProject());

            IPreferences preferences = Core.getInstance()
                    .getThumbnailPreferences();

            // get the max length of a thumbnail (in pixel)
            int smallsize = preferences.getInt("thumbnailsize"); //$NON-NLS-1$
            // get the quality of the resized thumbnail (0-100%)
            double quality = preferences
                    .getInt("thumbnailquality"); //$NON-NLS-1$
            // quality is used in range 0-1.0
            quality /= 100;

            // All existing thumbnails, of any type, are passed for deletion before the new ones
            // are built, so the call replaces the version's thumbnails rather than merging with
            // them.
            IThumbnail[] existingThumbnails = version.getThumbnails();

            if (existingThumbnails.length > 0)
            {
                for (int i = 0; i < existingThumbnails.length; i++)
                {
                    getUnitOfWork().deleteObject(existingThumbnails[i]);
                }
            }

            // The larger side decides the type. With a thumbnailsize of 128, a 640 x 480 image
            // gives 640 > 128 and becomes PREVIEW, while 100 x 80 gives 100 and becomes SMALL; a
            // size equal to the limit is still SMALL.
            int size = Math.max(param.getHeight(), param.getWidth());

            IThumbnail thumbnail = ThumbnailFactory
                    .createThumbnail(
                            (size > smallsize ? ThumbnailTypeEnum.PREVIEW
                                    : ThumbnailTypeEnum.SMALL), param
                                    .getWidth(), param.getHeight(), param
                                    .getFormat(), param.getData());

            // If the given thumbnail image is too big and it's a jpeg the code
            // creates a second thumbnail object which holds the scaled version
            // of the thumbnail data in a SMALL thumbnail object.

            if (size > smallsize
                    && param.getFormat().toLowerCase().equals("jpeg")) //$NON-NLS-1$
            {

                // The format test lowercases first, so both "JPEG" and "jpeg" qualify; an
                // oversized image in any other format is stored only as PREVIEW, with no SMALL
                // companion. Scaling uses the thumbnailsize limit and the quality setting divided
                // by 100, so a setting of 75 becomes 0.75.
                ImageUtils.JPEGImage image = ImageUtils.scaleJPEGImage(param
                        .getData(), smallsize, quality);
                // A null result aborts the call with a system error before either thumbnail is
                // added, although the earlier deletions have already been handed to the unit of
                // work.
                if (image == null)
                {
                    Object[] msgArgs = new Object[] {
                            version.getName(),
                            new String("scaleJPEGImage failed"), getFunctionNameLoc() };
                    throw new VersionCueException(createSystemErrorStatus(
                            msgArgs, null));
                }
                // The SMALL copy takes its width, height and format from the scaled image, not
                // from the parameter.
                IThumbnail smallthumb = ThumbnailFactory.createThumbnail(
                        ThumbnailTypeEnum.SMALL, image.getWidth(), image
                                .getHeight(), image.getFormat(),
                        image.getData());

                // The scaled SMALL copy is added before the PREVIEW original, each in its own
                // addThumbnails call.
                version.addThumbnails(new IThumbnail[] { smallthumb });
            }

            version.addThumbnails(new IThumbnail[] { thumbnail });
            return version;
        }
        finally
        {
            progressMonitor.done();
        }

    }

    protected Event createEvent(SetThumbnailsParameter parameter)
    {
        return new SetThumbnailsEvent("metadataSetThumbnails", parameter);
    }
}
