/*
 * Fills the thumbnail sections of version views with small thumbnails. Versions whose thumbnail
 * section is out of date are fetched in one query, and each row is copied into the view for its
 * version id. Versions that are both out of date and marked deleted are then handled separately: a
 * second query maps each one to another version whose thumbnail is used. That thumbnail is copied
 * into every deleted version mapped to it. Row failures caused by a ContainerException with code
 * 11001 are skipped, and other PDO failures abort as a ModelException.
 */
package com.adobe.versioncue.persistence.performance;

import com.adobe.versioncue.edgextend.BHResult;
import com.adobe.versioncue.edgextend.BHThumbnail;
import com.adobe.versioncue.internal.persistence.QueryRepository;
import com.adobe.versioncue.internal.persistence.queries.IdList;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IThumbnail;
import com.adobe.versioncue.model.asset.ThumbnailTypeEnum;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.performance.AssetView;
import com.adobe.versioncue.model.performance.AssetViewContainer;
import com.adobe.versioncue.model.performance.ThumbnailSection;
import com.adobe.versioncue.persistence.PersistenceComponent;
import com.melmera.container.ContainerException;
import com.melmera.ddc.pdo.PDOException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ThumbnailFetcher extends SectionFetcherBase {

    public ThumbnailFetcher() {
        super("Thumbnail", 4);
    }

    public void fetch(AssetViewContainer container) throws ModelException {
        IVersionIdentity[] versionIdentities = container.getVersionIdentities();
        IdList versionIdList = createIdList(container, versionIdentities);
        if (versionIdList.isEmpty())
            return;

        QueryRepository repository = PersistenceComponent.getQueryRepository();
        // Only the SMALL thumbnail type is requested.
        Object[] arguments = new Object[] { versionIdList, ThumbnailTypeEnum.SMALL };
        Collection result = repository.execute(QUERY_VERSION_THUMBNAILS, arguments);

        Iterator it = result.iterator();
        while (it.hasNext()) {
            BHThumbnail thumbnailPdo = (BHThumbnail)it.next();
            // The row is wrapped as the model IThumbnail, so format, size and data are read
            // through model accessors, and the calls in the try block may throw PDOException.
            IThumbnail thumbnail = (IThumbnail)WrapManager.getInstance().wrapObject(thumbnailPdo);
            try {
                AssetView assetView = container.getAssetViewForVersionId(thumbnailPdo
                        .getAssetVersionId());
                assert assetView != null : "assetView != null";
                ThumbnailSection section = assetView.getThumbnailSection();
                section.setFormat(thumbnail.getFormat());
                section.setWidth(thumbnail.getWidth());
                section.setHeight(thumbnail.getHeight());
                section.setData(thumbnail.getData());
            }
            catch (PDOException e) {
                Throwable cause = e.getCause();
                // Only a ContainerException cause with code 11001 skips the row; every other
                // failure, including one with no cause, is rethrown wrapped.
                if (cause instanceof ContainerException)
                    if (((ContainerException)cause).getCode() == 11001) {
                        continue;
                    }
                throw ModelException.wrap(e);

            }
        }

        // update thumbnails for deleted items from repository

        ArrayList<IVersionIdentity> deletedVersions = new ArrayList<IVersionIdentity>(
                (versionIdentities.length / 2));
        for (int i = 0; i < versionIdentities.length; i++) {
            AssetView assetView = container.get(versionIdentities[i]);
            assert assetView != null : "assetView != null";
            // The deleted flag is read from the identification section, which
            // IdentificationFetcher fills through setDeleted.
            if (assetView.isThumbnailSectionOutOfDate() && assetView.getIdentificationSection().isDeleted()) {
                deletedVersions.add(versionIdentities[i]);
            }
        }

        // The second pair of queries runs only when at least one deleted version qualifies.
        if (deletedVersions.size() > 0) {
            IVersionIdentity[] deletedVersionIdentities = new IVersionIdentity[deletedVersions
                    .size()];
            deletedVersions.toArray(deletedVersionIdentities);
            updateThumbnailsForDeletedItems(container, deletedVersionIdentities);
        }
    }

    private void updateThumbnailsForDeletedItems(AssetViewContainer container,
            IVersionIdentity[] versionIdentities) throws ModelException {
        if (versionIdentities.length == 0)
            return;
        QueryRepository repository = PersistenceComponent.getQueryRepository();

        // Maps the id of the version whose thumbnail is used to the deleted versions that receive
        // it. Rows with the same id all receive that thumbnail.
        Map<Integer, ArrayList<Integer>> versionIdMap = new HashMap<Integer, ArrayList<Integer>>(versionIdentities.length);

        Object[] arguments = new Object[] { versionIdentities };
        // Each result row pairs a source version id (getId) with a deleted version id (getResult);
        // for example, rows (5, 12) and (5, 13) build the map {5: [12, 13]}.
        Collection result = repository.execute(QUERY_VERSION_DELETED_THUMBNAILS, arguments);
        Iterator it = result.iterator();
        while (it.hasNext()) {
            BHResult resultPdo = (BHResult)it.next();
            Integer sourceId = new Integer(resultPdo.getId());
            ArrayList<Integer> deletedIds = versionIdMap.get(sourceId);
            if (deletedIds == null) {
                deletedIds = new ArrayList<Integer>();
                versionIdMap.put(sourceId, deletedIds);
            }
            deletedIds.add(new Integer(resultPdo.getResult().intValue()));
        }
        // Only the distinct source ids are queried, so one thumbnail row serves every deleted
        // version mapped to it; in the example, the thumbnail of version 5 is written into the
        // views for 12 and 13.
        arguments = new Object[] { versionIdMap.keySet().toArray(new Integer[0]),
                ThumbnailTypeEnum.SMALL };
        result = repository.execute(QUERY_VERSION_THUMBNAILS, arguments);

        it = result.iterator();
        while (it.hasNext()) {
            BHThumbnail thumbnailPdo = (BHThumbnail)it.next();
            IThumbnail thumbnail = (IThumbnail)WrapManager.getInstance().wrapObject(thumbnailPdo);
            try {
                int assetVersionId = thumbnailPdo.getAssetVersionId();
                ArrayList<Integer> realVersionIds = versionIdMap.get(new Integer(assetVersionId));
                // The assertion states that every returned thumbnail belongs to one of the source
                // ids just queried.
                assert realVersionIds != null : "readlId != null";
                for (Integer realVersionId : realVersionIds) {
                    AssetView assetView = container.getAssetViewForVersionId(realVersionId);
                    assert assetView != null : "assetView != null";
                    ThumbnailSection section = assetView.getThumbnailSection();
                    section.setFormat(thumbnail.getFormat());
                    section.setWidth(thumbnail.getWidth());
                    section.setHeight(thumbnail.getHeight());
                    section.setData(thumbnail.getData());
                }
            }
            catch (PDOException e) {
                Throwable cause = e.getCause();
                if (cause instanceof ContainerException)
                    if (((ContainerException)cause).getCode() == 11001) {
                        continue;
                    }
                throw ModelException.wrap(e);

            }
        }
    }

    /**
     * Collects only the version ids whose view reports an out-of-date thumbnail section, so views
     * that are already current are not requested by the first query.
     */
    private IdList createIdList(AssetViewContainer container, IVersionIdentity[] identities)
            throws ModelException {
        IdList result = new IdList();
        for (IVersionIdentity identity : identities) {
            AssetView assetView = container.get(identity);
            if (assetView.isThumbnailSectionOutOfDate()) {
                result.addId(identity.getVersionId());
            }
        }
        return result;
    }

    private final static String QUERY_VERSION_THUMBNAILS = "AssetViewFactory.fetchThumbnails";

    private final static String QUERY_VERSION_DELETED_THUMBNAILS = "AssetViewFactory.fetchDeletedThumbnails";

}
