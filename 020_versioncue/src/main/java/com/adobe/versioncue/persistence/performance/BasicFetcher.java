package com.adobe.versioncue.persistence.performance;

import com.adobe.versioncue.edgextend.BHAssetDetail;
import com.adobe.versioncue.edgextend.BHCollectionView;
import com.adobe.versioncue.edgextend.BHLock;
import com.adobe.versioncue.edgextend.BHResult;
import com.adobe.versioncue.internal.persistence.QueryRepository;
import com.adobe.versioncue.internal.persistence.queries.IdList;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.accesscontrol.UserFactory;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.lock.ILock;
import com.adobe.versioncue.model.performance.AssetView;
import com.adobe.versioncue.model.performance.AssetViewContainer;
import com.adobe.versioncue.model.performance.BasicSection;
import com.adobe.versioncue.model.performance.LockInfo;
import com.adobe.versioncue.model.performance.UserInfo;
import com.adobe.versioncue.persistence.PersistenceComponent;
import com.melmera.ddc.pdo.PDOException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * BasicFetcher fetches the {@link BasicSection} for an
 * {@link AssetViewContainer}.
 * 
 */
public final class BasicFetcher
    extends SectionFetcherBase
{
    private static final String QUERY_ASSET_BASIC_SECTION = "AssetViewFactory.fetchAssetBasicSection"; //$NON-NLS-1$

    private static final String QUERY_VERSION_BASIC_SECTION = "AssetViewFactory.fetchVersionBasicSection"; //$NON-NLS-1$

    private static final String QUERY_ASSET_ALTERNATE_STATE = "AssetViewFactory.fetchAssetAlternateState"; //$NON-NLS-1$

    private static final String QUERY_ASSET_LOCKS = "AssetViewFactory.fetchAssetLocks"; //$NON-NLS-1$

    private static final String QUERY_DELETED_CONTENT_SIZES = "AssetViewFactory.fetchDeletedContentSizes"; //$NON-NLS-1$

    /**
     * Construct a new BasicFetcher.
     */
    public BasicFetcher()
    {
        // Priority 1 is passed to SectionFetcherBase; AssetViewFactoryMySQL orders fetchers by it.
        super("Basic", 1); //$NON-NLS-1$
    }

    /**
     * Fetches the {@link BasicSection} for an {@link AssetViewContainer}.
     * 
     * @param assetViewContainer
     *            The AssetViewContainer to operate on.
     * @throws ModelException
     */
    public void fetch(AssetViewContainer assetViewContainer)
        throws ModelException
    {
        // ownerMap gathers the basic sections of both the asset and the version passes, keyed by
        // head owner id, so fetchOwnerMap looks each user up only once.
        QueryRepository queryRepository = PersistenceComponent.getQueryRepository();

        // Create a mapping from owner id to BasicSections to fetch
        Map ownerMap = new HashMap(assetViewContainer.getAllAssetIdentities().length);

        // Get the asset ids that need to be retrieved
        IdList idListFromWrappedIdentities = createIdList(assetViewContainer, assetViewContainer.getAssetIdentities());

        // If a non-empty IdList was created then execute the query
        if (!idListFromWrappedIdentities.isEmpty())
        {
            Object[] arguments = { idListFromWrappedIdentities };

            // Rows are matched back by asset id, and one row fills the basic section of every view
            // of that asset.
            Collection collection = queryRepository.execute(QUERY_ASSET_BASIC_SECTION, arguments);

            for (Iterator i = collection.iterator(); i.hasNext();)
            {
                BHAssetDetail basicDetail = (BHAssetDetail) i.next();
                // Get all AssetViews for this AssetIdentity
                AssetView[] assetViews = assetViewContainer.getAssetViewsForAssetId(basicDetail.getAssetId());
                assert assetViews != null : "assetViews != null"; //$NON-NLS-1$
                // assetViews has to be non-null after we create an IdList from
                // the sections.
                for (int assetViewIdx = 0; assetViewIdx < assetViews.length; assetViewIdx++)
                {
                    AssetView assetView = assetViews[assetViewIdx];
                    setBasicSection(assetView.getBasicSection(), basicDetail, ownerMap);
                }
            }
        }

        // Get the version ids that need to be retrieved
        IdList versionIdList = createIdList(assetViewContainer, assetViewContainer.getVersionIdentities());

        // If a non-empty IdList was created then execute the query
        if (!versionIdList.isEmpty())
        {
            // Create an ArrayList that will be used to update the content size
            // of deleted items.
            ArrayList deletedVersionIds = new ArrayList(versionIdList.size() / 2);

            // deletedVersionIds collects head ids of deleted versions while their sections are
            // filled, so their sizes can be replaced in one later query.
            Object[] arguments = { versionIdList };

            Collection collection = queryRepository.execute(QUERY_VERSION_BASIC_SECTION, arguments);

            for (Iterator i = collection.iterator(); i.hasNext();)
            {
                BHAssetDetail basicDetail = (BHAssetDetail) i.next();
                // Version rows are matched to views through the head id, which must equal the
                // version id queued in createIdList.
                AssetView assetView = assetViewContainer.getAssetViewForVersionId(basicDetail.getHeadID());
                assert assetView != null : "assetView != null"; //$NON-NLS-1$
                // assetView has to be non-null after we create an IdList from
                // the sections.
                setBasicSection(assetView.getBasicSection(), basicDetail, ownerMap);
                // The deleted check reads the identification section, which AssetViewFactoryMySQL
                // always runs as a required fetcher.
                if (assetView.getIdentificationSection().isDeleted())
                {
                    deletedVersionIds.add(basicDetail.getHeadID());
                }
            }

            if (deletedVersionIds.size() > 0)
            {
                // Update the content sizes for the deleted items
                Integer[] versions = new Integer[deletedVersionIds.size()];
                deletedVersionIds.toArray(versions);
                // This has to follow the loop above, because setBasicSection writes a content size
                // that is then overwritten for deleted versions.
                updateContentSizeForDeletedItems(assetViewContainer, versions);
            }
        }

        // Get the user information, alternate asset information, and lock
        // information if any assets or versions were looked for
        if (!idListFromWrappedIdentities.isEmpty() || !versionIdList.isEmpty())
        {
            // Owners are fetched only after both passes have filled ownerMap. Alternates and locks
            // are queried for every asset identity in the container, including ones that were not
            // out of date.
            fetchOwnerMap(ownerMap);
            fetchAlternates(assetViewContainer);
            fetchLocks(assetViewContainer);
        }
    }

    /**
     * Fetches the locks of all assets in the container and sets them on the
     * basic sections.
     * 
     * @param assetViewContainer
     * @throws ModelException
     *             If there is a problem fetching the information.
     */
    private void fetchLocks(AssetViewContainer assetViewContainer)
        throws ModelException
    {
        QueryRepository queryRepository = PersistenceComponent.getQueryRepository();
        // The query is given the identity array itself rather than an IdList of out-of-date ids.
        Object[] arguments = { assetViewContainer.getAllAssetIdentities() };

        Collection collection = queryRepository.execute(QUERY_ASSET_LOCKS, arguments);
        for (Iterator i = collection.iterator(); i.hasNext();)
        {
            BHLock lock_pdo = (BHLock) i.next();
            // Set the lock for this asset
            AssetView[] assetViews = assetViewContainer.getAssetViewsForAssetId(lock_pdo.getAssetId());
            assert assetViews != null : "assetViews != null"; //$NON-NLS-1$
            ILock lock = (ILock) WrapManager.getInstance().wrapObject(lock_pdo);
            // Rows for which wrapObject returns null are skipped and leave the lock info of those
            // views unchanged.
            if (lock != null)
            {
                // A lock with no owner still produces a LockInfo, with a null owner.
                UserInfo owner = null;
                IUser user = lock.getOwner();
                if (user != null)
                {
                    owner = new UserInfo(user.getId(),
                                         user.getGlobalID(),
                                         user.getName(),
                                         user.getDisplayname(),
                                         user.getEmail(),
                                         user.getExpirationDate(),
                                         user.getInfo(),
                                         user.isEnabled(),
                                         user.getPhone());
                }
                LockInfo lockInfo = new LockInfo(LockInfo.Depth.valueOf(lock.getDepth()),
                                                 lock.getIdent(),
                                                 owner,
                                                 lock.getOwnerComment(),
                                                 lock.getTimeoutRel());

                // One LockInfo object is shared by all views of the asset.
                for (int assetViewIdx = 0; assetViewIdx < assetViews.length; assetViewIdx++)
                {
                    AssetView assetView = assetViews[assetViewIdx];
                    BasicSection section = assetView.getBasicSection();
                    section.setLockInfo(lockInfo);
                }
            }
        }
    }

    /**
     * Fetches the alternate count and preferred-alternate state of all assets
     * in the container and sets them on the basic sections.
     * 
     * @param assetViewContainer
     * @throws ModelException
     *             If there is a problem fetching the information.
     */
    private void fetchAlternates(AssetViewContainer assetViewContainer)
        throws ModelException
    {
        QueryRepository queryRepository = PersistenceComponent.getQueryRepository();
        Object[] arguments = { assetViewContainer.getAllAssetIdentities(), new Integer(1505) };

        Collection collection = queryRepository.execute(QUERY_ASSET_ALTERNATE_STATE, arguments);
        for (Iterator i = collection.iterator(); i.hasNext();)
        {
            BHCollectionView alternateState = (BHCollectionView) i.next();
            // Set the alternate state for this asset
            AssetView[] assetViews = assetViewContainer.getAssetViewsForAssetId(alternateState.getId());
            assert assetViews != null : "assetViews != null"; //$NON-NLS-1$

            for (int assetViewIdx = 0; assetViewIdx < assetViews.length; assetViewIdx++)
            {
                AssetView assetView = assetViews[assetViewIdx];
                setBasicSection(assetView.getBasicSection(), alternateState);
            }
        }
    }

    private void updateContentSizeForDeletedItems(AssetViewContainer assetViewContainer, Integer[] versionIds)
        throws ModelException
    {
        // The caller only calls this with a non-empty array; the guard keeps an empty array from
        // reaching the query.
        if (versionIds.length == 0)
        {
            return; // Nothing to do
        }

        QueryRepository queryRepository = PersistenceComponent.getQueryRepository();
        Object[] arguments = { versionIds };

        Collection collection = queryRepository.execute(QUERY_DELETED_CONTENT_SIZES, arguments);
        for (Iterator i = collection.iterator(); i.hasNext();)
        {
            BHResult basicDetail = (BHResult) i.next();

            AssetView assetView = assetViewContainer.getAssetViewForVersionId(basicDetail.getId());
            // The assert only runs with assertions enabled; without them a missing view fails with
            // a NullPointerException on the next line.
            assert assetView != null : "assetView != null"; //$NON-NLS-1$

            try
            {
                assetView.getBasicSection().setContentSize(basicDetail.getResult());
            }
            catch (PDOException pe)
            {
                // PDOException is wrapped so callers only see ModelException.
                throw ModelException.wrap(pe);
            }
        }
    }

    /**
     * Fetches the owners for all assets and versions contained in an owner map.
     * 
     * @param ownerMap
     *            A map from the owner user id to basic sections that need their
     *            owner information set.
     * @throws ModelException
     *             If there is a problem fetching user information.
     */
    private void fetchOwnerMap(Map ownerMap)
        throws ModelException
    {
        // For each user in the map set the owner information on the basic
        // sections for that user
        for (Iterator iterator = ownerMap.keySet().iterator(); iterator.hasNext();)
        {
            Integer id = (Integer) iterator.next();

            // A null owner id is a valid HashMap key, so sections without an owner are grouped
            // under null and that null is passed here. Sections whose user is not found keep no
            // owner info.
            IUser owner = UserFactory.findById(id);
            if (owner != null)
            {
                UserInfo userInfo = new UserInfo(owner.getId(),
                                                 owner.getGlobalID(),
                                                 owner.getName(),
                                                 owner.getDisplayname(),
                                                 owner.getEmail(),
                                                 owner.getExpirationDate(),
                                                 owner.getInfo(),
                                                 owner.isEnabled(),
                                                 owner.getPhone());
                // One UserInfo object is shared by every section owned by this user.
                List collection = (List) ownerMap.get(id);
                for (Iterator collectionIter = collection.iterator(); collectionIter.hasNext();)
                {
                    BasicSection basicSection = (BasicSection) collectionIter.next();
                    basicSection.setOwnerInfo(userInfo);
                }
            }
        }
    }

    /**
     * Sets the information contained in an {@link BHAssetDetail} on a
     * {@link BasicSection}.
     * 
     * @param section
     *            The BasicSection to set information on.
     * @param pdo
     *            The BHAssetDetail containing fetched information.
     * @param ownerMap
     *            A Map containing listing which basic sections need their owner
     *            information set.
     * @throws ModelException
     */
    private void setBasicSection(BasicSection section, BHAssetDetail pdo, Map ownerMap)
        throws ModelException
    {
        try
        {
            section.setParentId(pdo.getParentId());
            section.setCheckinComment(pdo.getCheckinComment());
            section.setContentSize(pdo.getContentSize());
            section.setMimeType(pdo.getMimetype());
            section.setCreationDate(pdo.getHeadCreationDate());
            section.setModificationDate(pdo.getHeadModificationDate());

            // Sections are grouped by head owner id; the first section for an id creates its list.
            Integer ownerId = pdo.getHeadOwnerId();
            List collection = (List) ownerMap.get(ownerId);
            if (collection == null)
            {
                collection = new LinkedList();
                ownerMap.put(ownerId, collection);
            }
            collection.add(section);
        }
        catch (PDOException pe)
        {
            throw ModelException.wrap(pe);
        }
    }

    /**
     * Sets the information contained in an {@link BHCollectionView} on a
     * {@link BasicSection}.
     * 
     * @param section
     *            The BasicSection to set information on.
     * @param pdo
     *            The BHCollectionView containing fetched information.
     * @throws ModelException
     */
    private void setBasicSection(BasicSection section, BHCollectionView pdo)
        throws ModelException
    {
        try
        {
            // A size that is not a decimal integer throws NumberFormatException, which is not
            // wrapped here and ends the fetch.
            section.setAlternateCount(Integer.parseInt(pdo.getCollectionSize()));
            // Only the exact string "1" marks the preferred alternate; any other value sets false.
            section.setPreferredAlternate(pdo.getIsPreferred().equals("1")); //$NON-NLS-1$
        }
        catch (PDOException pe)
        {
            throw ModelException.wrap(pe);
        }
    }

    /**
     * Creates a {@link IdList} of the version ids whose basic section is out of
     * date.
     * 
     * @param assetViewContainer
     *            The {@link AssetViewContainer} to operate on.
     * @param identities
     *            The identities to create the IdList from.
     * @return The resultant IdList.
     * @throws ModelException
     */
    private IdList createIdList(AssetViewContainer assetViewContainer, IVersionIdentity[] identities)
        throws ModelException
    {
        IdList idList = new IdList();

        for (int i = 0; i < identities.length; i++)
        {
            AssetView assetView = assetViewContainer.get(identities[i]);

            if (assetView.isBasicSectionOutOfDate())
            {
                // Version identities are queued by version id, while the asset overload queues
                // asset ids.
                idList.addId(identities[i].getVersionId());
            }
        }
        return idList;
    }

    /**
     * Creates a {@link IdList} of the asset ids whose basic section is out of
     * date.
     * 
     * @param assetViewContainer
     *            The {@link AssetViewContainer} to operate on.
     * @param identities
     *            The identities to create the IdList from.
     * @return The resultant IdList.
     * @throws ModelException
     */
    private IdList createIdList(AssetViewContainer assetViewContainer, IAssetIdentity[] identities)
        throws ModelException
    {
        IdList idList = new IdList();

        for (int i = 0; i < identities.length; i++)
        {
            AssetView[] assetViews = assetViewContainer.get(identities[i]);
            for (int j = 0; j < assetViews.length; j++)
            {
                if (assetViews[j].isBasicSectionOutOfDate())
                {
                    // An asset id is added once for each out-of-date view, so it can appear more
                    // than once.
                    idList.addId(identities[i].getId());
                }
            }
        }
        return idList;
    }
}
