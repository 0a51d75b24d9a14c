/*
 * Fills the identification section of asset views from cache-info rows returned by two repository
 * queries, one keyed by the container's asset identities and one by its version identities. Asset
 * rows are spread over all views of the matching asset, while version rows go to the single view
 * for that version id. Both paths share setIdentificationSection, which copies type, ids, name,
 * generation counters, head and deleted flags, version number and flags. The caller then sets the
 * URI from the asset identity. Priority 0 makes PriorityComparator sort this fetcher before the
 * others.
 */
package com.adobe.versioncue.persistence.performance;

import com.adobe.versioncue.edgextend.BHCacheInfo;
import com.adobe.versioncue.internal.persistence.QueryRepository;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.internal.ConversionManager;
import com.adobe.versioncue.model.performance.AssetView;
import com.adobe.versioncue.model.performance.AssetViewContainer;
import com.adobe.versioncue.model.performance.IdentificationSection;
import com.adobe.versioncue.persistence.PersistenceComponent;
import com.melmera.ddc.pdo.PDOException;

import java.util.Collection;
import java.util.Iterator;

public final class IdentificationFetcher extends SectionFetcherBase {

    public IdentificationFetcher() {
        super("Identification", 0);
    }

    public void fetch(AssetViewContainer container) throws ModelException {
        fetchAssets(container);
        fetchVersions(container);
    }

    /**
     * An empty identity array skips the query entirely; otherwise the whole array is passed as one
     * query argument.
     */
    private void fetchAssets(AssetViewContainer container) throws ModelException {
        if (container.getAssetIdentities().length == 0)
            return;
        QueryRepository repository = PersistenceComponent.getQueryRepository();
        Object[] arguments = new Object[] { container.getAssetIdentities() };
        Collection result = repository.execute(QUERY_ASSET_IDENTIFICATION_SECTION, arguments);

        Iterator it = result.iterator();
        while (it.hasNext()) {
            BHCacheInfo cacheInfo = (BHCacheInfo)it.next();
            // Rows are matched back by asset id, and the assertions state that the query returns
            // rows only for assets held in this container.
            IAssetIdentity identity = container.getIdentityForAssetId(cacheInfo.getAssetId());
            assert identity != null : "identity != null";
            AssetView[] assetViews = container.get(identity);
            assert assetViews != null : "assetViews != null";
            // Every view of the asset receives the same values from this one row.
            for (AssetView assetView : assetViews) {
                IdentificationSection section = assetView.getIdentificationSection();
                setIdentificationSection(section, cacheInfo);
                section.setUri(identity.getURI());
            }
        }
    }

    private void fetchVersions(AssetViewContainer container) throws ModelException {
        if (container.getVersionIdentities().length == 0)
            return;

        QueryRepository repository = PersistenceComponent.getQueryRepository();
        Object[] arguments = new Object[] { container.getVersionIdentities() };
        Collection result = repository.execute(QUERY_VERSION_IDENTIFICATION_SECTION, arguments);

        Iterator it = result.iterator();
        while (it.hasNext()) {
            BHCacheInfo cacheInfo = (BHCacheInfo)it.next();
            IAssetIdentity identity = container.getIdentityForAssetId(cacheInfo.getAssetId());
            assert identity != null : "identity != null";

            // The row's own id is the version id that picks the view, while the URI still comes
            // from the asset identity looked up by the row's asset id.
            AssetView assetView = container.getAssetViewForVersionId(cacheInfo.getId());
            assert assetView != null : "assetView != null";

            IdentificationSection section = assetView.getIdentificationSection();
            setIdentificationSection(section, cacheInfo);
            section.setUri(identity.getURI());
        }
    }

    /**
     * Any PDOException raised while reading the row becomes a ModelException, so callers see only
     * model errors.
     */
    private void setIdentificationSection(IdentificationSection section, BHCacheInfo cacheInfo)
            throws ModelException {
        try {
            section.setNamespace(NAMESPACE);
            section.setType(cacheInfo.getType());
            int assetId = cacheInfo.getAssetId();
            section.setAssetId(assetId);
            Integer projectId = cacheInfo.getProjectId();
            // When the row has no project id, the asset id is used instead; for example, asset 42
            // with no project gets project id 42.
            section.setProjectId(projectId != null ? projectId.intValue() : assetId);
            section.setVersionId(new Integer(cacheInfo.getId()));
            section.setName(cacheInfo.getName());

            section.setAlternateGeneration(cacheInfo.getAlternateCache());
            section.setBasicGeneration(cacheInfo.getBasicCache());
            section.setContentGeneration(cacheInfo.getContentCache());
            section.setMetadataGeneration(cacheInfo.getMetadataCache());
            section.setThumbnailGeneration(cacheInfo.getThumbnailCache());
            section.setVersionsGeneration(cacheInfo.getVersionsCache());
            section.setXmpGeneration(cacheInfo.getXmpCache());
            section.setVersionMetadataGeneration(cacheInfo.getVersionMetadataCache());

            // The content, thumbnail, XMP and version-properties second-generation counters reuse
            // the same cache values as their first-generation setters above, while basic,
            // properties and versions read their own second cache columns.
            section.setContentGeneration2(cacheInfo.getContentCache());
            section.setThumbnailGeneration2(cacheInfo.getThumbnailCache());
            section.setXmpGeneration2(cacheInfo.getXmpCache());
            section.setVersionPropertiesGeneration2(cacheInfo.getVersionMetadataCache());
            section.setBasicGeneration2(cacheInfo.getBasicCache2());
            section.setPropertiesGeneration2(cacheInfo.getPropertiesCache2());
            section.setVersionsGeneration2(cacheInfo.getVersionsCache2());

            section.setChildBasicGeneration2(cacheInfo.getChildBasicCache());
            section.setChildPropertiesGeneration2(cacheInfo.getChildPropertiesCache());
            section.setChildVersionsGeneration2(cacheInfo.getChildVersionsCache());

            // The head flag is true only when the stored value is exactly the string "1"; any
            // other value gives false.
            section.setHead(cacheInfo.getIsHeadRevision().equals("1"));
            // The deleted value is turned into a boolean by ConversionManager's short-to-boolean
            // conversion.
            boolean isDeleted = ConversionManager.getInstance().shortValueToBooleanValue(
                    cacheInfo.getIsDeleted());
            section.setDeleted(isDeleted);

            section.setVersionNumber(cacheInfo.getHeadVersion());
            Integer flags = cacheInfo.getFlags();
            section.setFlags(flags);
        }
        catch (PDOException e) {
            throw ModelException.wrap(e);
        }
    }

    // **************************************************************************
    // Auxiliary
    // **************************************************************************

    private final static String QUERY_VERSION_IDENTIFICATION_SECTION = "AssetViewFactory.fetchVersionIdentificationSection";
    private final static String QUERY_ASSET_IDENTIFICATION_SECTION = "AssetViewFactory.fetchAssetIdentificationSection";
    private final static String NAMESPACE = "com.adobe.versioncue";
}
