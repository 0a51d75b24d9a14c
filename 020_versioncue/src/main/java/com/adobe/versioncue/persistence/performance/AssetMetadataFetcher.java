/*
 * Builds the asset metadata section for every asset view in a container. It first collects the
 * asset ids of views whose metadata section is out of date, then runs one query for their external
 * properties. Each returned property is copied into the metadata section of every view of its
 * asset. After that, each registered metadata provider gets the whole container to add transient
 * properties. When no view needs metadata, the method returns before both the query and the
 * providers.
 */
package com.adobe.versioncue.persistence.performance;

import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.edgextend.BHAssetProperty;
import com.adobe.versioncue.internal.persistence.QueryRepository;
import com.adobe.versioncue.internal.persistence.queries.IdList;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelPlugin;
import com.adobe.versioncue.model.PropertyCategoryEnum;
import com.adobe.versioncue.model.asset.IAssetProperty;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.metadata.IMetadataProvider;
import com.adobe.versioncue.model.metadata.MetadataProviderFactory;
import com.adobe.versioncue.model.performance.AssetView;
import com.adobe.versioncue.model.performance.AssetViewContainer;
import com.adobe.versioncue.model.performance.MetadataSection;
import com.adobe.versioncue.persistence.PersistenceComponent;
import com.adobe.versioncue.persistence.mysql.MySQLPlugin;

import java.util.Collection;
import java.util.Iterator;

/**
 * AssetMetadataFetcher
 * 
 */
public final class AssetMetadataFetcher
    extends SectionFetcherBase
{
    private static final String QUERY_ASSET_PROPERTIES = "AssetViewFactory.fetchAssetProperties"; //$NON-NLS-1$

    public AssetMetadataFetcher()
    {
        // The name is "Metadata" and the second argument is 3, where BasicFetcher passes 1 and
        // ContentFetcher passes 2.
        super("Metadata", 3); //$NON-NLS-1$
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.adobe.versioncue.model.performance.ISectionFetcher#fetch(com.adobe.versioncue.model.performance.AssetViewContainer)
     */
    public void fetch(AssetViewContainer assetViewContainer)
        throws ModelException
    {
        // Get the asset ids whose metadata needs to be retrieved
        IdList idListFromWrappedIdentities = createIdList(assetViewContainer,
                                                          assetViewContainer.getAssetIdentities(),
                                                          assetViewContainer.getVersionIdentities());

        // An empty list also skips the transient providers below, not only the query.
        if (idListFromWrappedIdentities.isEmpty())
        {
            return;
        }

        // only need to handle external properties
        QueryRepository queryRepository = PersistenceComponent.getQueryRepository();
        Integer category = new Integer(PropertyCategoryEnum.EXTERNAL.getOrdinal());
        // The argument order matters: the id list comes first, then the property category ordinal.
        Object[] arguments = { idListFromWrappedIdentities, category };
        Collection collection = queryRepository.execute(QUERY_ASSET_PROPERTIES, arguments);

        // Each row is one property of one asset, so an asset with three external properties yields
        // three rows, and each row is added to all of that asset's views.
        for (Iterator i = collection.iterator(); i.hasNext();)
        {
            BHAssetProperty basicDetail = (BHAssetProperty) i.next();
            // Get all AssetViews for this asset
            AssetView[] assetViews = assetViewContainer.getAssetViewsForAssetId(basicDetail.getAssetId());
            // The assert only holds because every queried id came from a view in this same
            // container.
            assert assetViews != null : "assetViews != null"; //$NON-NLS-1$
            // assetViews has to be non-null after we create an IdList from the
            // sections.
            IAssetProperty property = (IAssetProperty) WrapManager.getInstance().wrapObject(basicDetail);
            for (int assetViewIdx = 0; assetViewIdx < assetViews.length; assetViewIdx++)
            {
                AssetView assetView = assetViews[assetViewIdx];
                // Only views that already have a metadata section are filled; createIdList
                // requests the section before queuing the id, so the views that were queued pass
                // this check.
                if (assetView.hasAssetMetadataSection())
                {
                    try
                    {
                        // set the asset properties
                        MetadataSection.Property p = new MetadataSection.Property();
                        p.setGlobalID(property.getGlobalID());
                        p.setCategory(property.getCategory());
                        p.setName(property.getName());
                        p.setValue(property.getValue());
                        assetView.getAssetMetadataSection().addProperty(p);
                    }
                    catch (ModelException me)
                    {
                        ILog log = MySQLPlugin.getInstance().getLog();
                        // A failure on one property is only logged as a warning, so the remaining
                        // properties and views are still filled.
                        log.warning(this, "Exception fetching asset metadata.", me); //$NON-NLS-1$
                    }
                }
            }
        }

        // now get transient properties
        MetadataProviderFactory factory = MetadataProviderFactory.getInstance();
        if (factory.hasProviders())
        {
            IMetadataProvider[] providers = factory.getProviders();
            for (IMetadataProvider provider : providers)
            {
                try
                {
                    // Each provider receives the section name "metadata" and the whole container,
                    // not just the views that were queried.
                    provider.setTransientProperties("metadata", //$NON-NLS-1$
                                                    assetViewContainer);
                }
                catch (Throwable t)
                {
                    // Catching Throwable per provider means one failing provider is logged to the
                    // model plug-in log and the others still run.
                    final String message = "Error setting transient metadata by " + provider.getClass().getName(); //$NON-NLS-1$
                    ModelPlugin.getInstance().getLog().error(this, message, t);
                }
            }
        }
    }

    /**
     * Creates an {@link IdList} of the asset ids whose metadata section is out
     * of date.
     * 
     * @param assetViewContainer
     *            The {@link AssetViewContainer} to operate on.
     * @param assetIdentities
     *            The asset identities to create the IdList from.
     * @param versionIdentities
     *            The version identities to create the IdList from.
     * @return The resultant IdList.
     * @throws ModelException
     */
    private IdList createIdList(AssetViewContainer assetViewContainer,
                                IAssetIdentity[] assetIdentities,
                                IVersionIdentity[] versionIdentities)
        throws ModelException
    {
        // The same asset id can be added more than once. For example, two out-of-date views of
        // asset 7, or an asset identity and a version identity of asset 7, each add 7.
        IdList idList = new IdList();

        for (IAssetIdentity assetIdentity : assetIdentities)
        {
            AssetView[] assetViews = assetViewContainer.get(assetIdentity);

            for (AssetView assetView : assetViews)
            {
                // the metadata section is requested before its asset id is
                // queued
                if (assetView.isAssetMetadataSectionOutOfDate())
                {
                    assetView.getAssetMetadataSection();
                    idList.addId(assetIdentity.getId());
                }
            }
        }

        for (IVersionIdentity versionIdentity : versionIdentities)
        {
            // A version identity maps to a single view, but it queues the id of its asset, because
            // the metadata query works on asset ids.
            AssetView assetView = assetViewContainer.get(versionIdentity);
            if (assetView.isAssetMetadataSectionOutOfDate())
            {
                assetView.getAssetMetadataSection();
                idList.addId(versionIdentity.getAssetIdentity().getId());
            }
        }

        return idList;
    }

}
