/*
 * Loads XMP metadata for asset views whose XMP section is out of date, using a single batched
 * query. fetch asks createIdList for the version ids of stale views, then runs a named query with
 * that id list. It then copies each returned record's type and raw packet into the XMP section of
 * the matching view. The container supplies the ids and also receives the results.
 */
package com.adobe.versioncue.persistence.performance;

import com.adobe.versioncue.edgextend.BHXMPMetadata;
import com.adobe.versioncue.internal.persistence.QueryRepository;
import com.adobe.versioncue.internal.persistence.queries.IdList;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.model.performance.AssetView;
import com.adobe.versioncue.model.performance.AssetViewContainer;
import com.adobe.versioncue.persistence.PersistenceComponent;
import com.melmera.ddc.pdo.PDOException;

import java.util.Collection;
import java.util.Iterator;

public final class XmpFetcher extends SectionFetcherBase
{
    private static final String QUERY_VERSION_XMP = "AssetViewFactory.fetchVersionXmp";


    public XmpFetcher()
    {
        super("XMP", 5);
    }


    public void fetch(AssetViewContainer container) throws ModelException
    {
        IdList versionIdList = createIdList(container, container.getVersionIdentities());

        // check if any versions need to be fetched
        if (versionIdList.isEmpty())
        {
            // No stale views means no query is run and no view is changed.
            return;
        }

        QueryRepository queryRepository = PersistenceComponent.getQueryRepository();
        // The query takes a single argument, the id list.
        Object[] arguments = new Object[] { versionIdList };

        //noinspection unchecked
        Collection<BHXMPMetadata> result = queryRepository.execute(QUERY_VERSION_XMP, arguments);
        for (Iterator<BHXMPMetadata> it = result.iterator(); it.hasNext(); )
        {
            BHXMPMetadata pdo = it.next();

            try
            {
                // Results are matched to views by asset version id, so each record is expected to
                // belong to a version in this container.
                AssetView assetView = container.getAssetViewForVersionId(pdo.getAssetVersion().getId());
                assert assetView != null : "assetView != null";

                assetView.getXmpSection().setType(pdo.getType());
                assetView.getXmpSection().setRawPacket(pdo.getMetadata());
            }
            catch (PDOException e)
            {
                // Record access can throw PDOException, which is rethrown as ModelException.
                throw ModelException.wrap(e);
            }
        }
    }


    private IdList createIdList(AssetViewContainer container, IVersionIdentity[] versionIdentities)
    throws ModelException
    {
        IdList idList = new IdList();
        for (IVersionIdentity versionIdentity : versionIdentities)
        {
            AssetView assetView = container.get(versionIdentity);
            // Only views with stale XMP are fetched, so up-to-date sections keep their values.
            if (assetView.isXmpSectionOutOfDate())
            {
                idList.addId(versionIdentity.getVersionId());
            }
        }
        return idList;
    }
}
