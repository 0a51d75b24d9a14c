/*
 * Loads file content for the version views in a container. It collects the version ids whose
 * content is out of date and whose identification section is not marked deleted. It loads those
 * versions in one call and stores each version's content on the view found by its version id.
 * Asset identities without a version get no content here.
 */
package com.adobe.versioncue.persistence.performance;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.AssetFactory;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.model.performance.AssetView;
import com.adobe.versioncue.model.performance.AssetViewContainer;
import com.adobe.versioncue.persistence.mysql.MySQLPlugin;

import java.io.IOException;
import java.util.ArrayList;

/**
 * ContentFetcher fetches the content of the versions in an
 * {@link AssetViewContainer}.
 * 
 */
public final class ContentFetcher
    extends SectionFetcherBase
{
    public ContentFetcher()
    {
        super("Content", 2); //$NON-NLS-1$
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.adobe.versioncue.model.performance.ISectionFetcher#fetch(com.adobe.versioncue.model.performance.AssetViewContainer)
     */
    public void fetch(AssetViewContainer assetViewContainer)
        throws ModelException
    {
        IVersionIdentity[] versionIdentities = assetViewContainer.getVersionIdentities();
        ArrayList versionIdList = new ArrayList(versionIdentities.length);

        for (int avi = 0; avi < versionIdentities.length; avi++)
        {
            AssetView assetView = assetViewContainer.get(versionIdentities[avi]);
            assert assetView != null : "assetView != null"; //$NON-NLS-1$

            // For example, with versions 10, 11 and 12, where 11 is current and 12 is deleted,
            // only 10 is requested.
            if (!assetView.isContentOutOfDate())
            {
                continue;
            }

            if (assetView.getIdentificationSection().isDeleted())
            {
                continue;
            }

            versionIdList.add(versionIdentities[avi].getVersionId());
        }

        // Returning here avoids a lookup with an empty id array.
        if (versionIdList.isEmpty())
        {
            return;
        }

        Integer[] versionIds = (Integer[]) versionIdList.toArray(new Integer[versionIdList.size()]);

        IVersion[] versions = AssetFactory.findVersionsByIds(versionIds);
        try
        {
            for (int i = 0; i < versions.length; i++)
            {
                // The view is looked up by each returned version's own id, so the returned
                // versions need not come back in the requested order.
                AssetView assetView = assetViewContainer.getAssetViewForVersionId(versions[i].getVersionId());
                assetView.setContent(versions[i].getContent());
            }
        }
        catch (IOException ioe)
        {
            // A read failure stops the loop, so views after the failing version keep their old
            // content. The failure is reported as an ERROR status with code -1 under this
            // plug-in's id.
            IStatus error = new Status(MySQLPlugin.ID,
                                       IStatus.ERROR,
                                       -1,
                                       "Unable to fetch content for version",
                                       ioe);
            throw new ModelException(error);
        }
    }
}
