/*
 * Loads info text and the shared flag into the project details sections of asset views. It first
 * collects the ids of assets that have at least one view with a project details section, then runs
 * a single query for them. Each returned detail row is copied into every view of its asset.
 * Priority 9 is the highest value among these fetchers, so PriorityComparator sorts it last.
 */
package com.adobe.versioncue.persistence.performance;

import com.adobe.versioncue.edgextend.BHAssetDetail;
import com.adobe.versioncue.internal.persistence.QueryRepository;
import com.adobe.versioncue.internal.persistence.queries.IdList;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.internal.ConversionManager;
import com.adobe.versioncue.model.performance.AssetView;
import com.adobe.versioncue.model.performance.AssetViewContainer;
import com.adobe.versioncue.model.performance.ProjectDetailsSection;
import com.adobe.versioncue.persistence.PersistenceComponent;
import com.melmera.ddc.pdo.PDOException;

import java.util.Collection;
import java.util.Iterator;

public final class ProjectDetailsFetcher extends SectionFetcherBase {

    public ProjectDetailsFetcher() {
        super("ProjectDetails", 9);
    }

    public void fetch(AssetViewContainer container) throws ModelException {
        QueryRepository repository = PersistenceComponent.getQueryRepository();
        IdList idList = createIdList(container, container.getAssetIdentities());
        // When no asset qualifies, no query is run.
        if (idList.isEmpty())
            return;
        Object[] arguments = new Object[] { idList };
        Collection result = repository.execute(QUERY_ASSET_BASIC_SECTION, arguments);
        Iterator it = result.iterator();
        while (it.hasNext()) {
            BHAssetDetail detail = (BHAssetDetail)it.next();
            AssetView[] assetViews = container.getAssetViewsForAssetId(detail.getAssetId());
            assert assetViews != null : "assetView != null";
            // All views of the asset receive the same detail values.
            for (AssetView assetView : assetViews) {
                ProjectDetailsSection section = assetView.getProjectDetailsSection();
                setProjectDetailsSection(section, detail);
            }
        }
    }

    private void setProjectDetailsSection(ProjectDetailsSection section, BHAssetDetail detail)
            throws ModelException {
        try {
            section.setInfoText(detail.getInfoText());
            Short shared = detail.getShared();
            // A null shared value counts as not shared; any other value goes through
            // ConversionManager's short-to-boolean conversion.
            boolean isShared = (shared != null) ? ConversionManager.getInstance()
                    .shortValueToBooleanValue(shared.shortValue()) : false;
            section.setShared(isShared);
        }
        catch (PDOException e) {
            throw ModelException.wrap(e);
        }
    }

    private IdList createIdList(AssetViewContainer container, IAssetIdentity[] identities)
            throws ModelException {
        IdList result = new IdList();
        for (IAssetIdentity identity : identities) {
            AssetView[] assetViews = container.get(identity);
            for (AssetView assetView : assetViews) {
                // Only views whose section is non-null add an id, and the id is added once per
                // such view, so an asset with two qualifying views is added twice.
                if (assetView.getProjectDetailsSection() != null) {
                    result.addId(identity.getId());
                }
            }
        }
        return result;
    }

    private final static String QUERY_ASSET_BASIC_SECTION = "AssetViewFactory.fetchAssetBasicSection";
}
