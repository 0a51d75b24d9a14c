/*
 * Adds external version properties and XMP properties to the version metadata sections of views
 * whose section is out of date. It then lets each registered metadata provider set transient
 * properties on the whole container. Both queries use the same id list, and each row is routed to
 * the view for its version id. A ModelException on one property is logged as a warning and that
 * property is dropped, while any throwable from a provider is logged as an error, so processing
 * goes on with the next row or provider.
 */
package com.adobe.versioncue.persistence.performance;

import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.edgextend.BHAssetVersionProperty;
import com.adobe.versioncue.edgextend.BHXMPProperty;
import com.adobe.versioncue.internal.persistence.QueryRepository;
import com.adobe.versioncue.internal.persistence.queries.IdList;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelPlugin;
import com.adobe.versioncue.model.PropertyCategoryEnum;
import com.adobe.versioncue.model.asset.IVersionProperty;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.metadata.IMetadataProvider;
import com.adobe.versioncue.model.metadata.IXMPSearchProperty;
import com.adobe.versioncue.model.metadata.MetadataProviderFactory;
import com.adobe.versioncue.model.performance.AssetView;
import com.adobe.versioncue.model.performance.AssetViewContainer;
import com.adobe.versioncue.model.performance.MetadataSection;
import com.adobe.versioncue.persistence.PersistenceComponent;
import com.adobe.versioncue.persistence.mysql.MySQLPlugin;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class VersionMetadataFetcher extends SectionFetcherBase {

    public VersionMetadataFetcher() {
        super("VersionMetadata", 6);
    }

    public void fetch(AssetViewContainer container) throws ModelException {
        IdList versionIdentities = createIdList(container, container.getVersionIdentities());
        // When no view needs version metadata, neither query runs and the metadata providers are
        // not called either.
        if (versionIdentities.isEmpty())
            return;

        QueryRepository repository = PersistenceComponent.getQueryRepository();
        // The category argument limits the first query to EXTERNAL properties and is passed as the
        // enum's ordinal.
        Integer category = new Integer(PropertyCategoryEnum.EXTERNAL.getOrdinal());
        Object[] arguments = new Object[] { versionIdentities, category};
        Collection result = repository.execute(QUERY_VERSION_PROPERTIES, arguments);
        Iterator it=result.iterator();
        while (it.hasNext()) {
            BHAssetVersionProperty assetVersionProperty = (BHAssetVersionProperty) it.next();
            AssetView assetView = container.getAssetViewForVersionId(assetVersionProperty.getAssetVersionId());
            assert assetView != null: "assetView != null";
            IVersionProperty assetProperty = (IVersionProperty) WrapManager.getInstance().wrapObject(assetVersionProperty);
            try {
                MetadataSection.Property property = new MetadataSection.Property();
                property.setGlobalID(assetProperty.getGlobalID());
                property.setCategory(assetProperty.getCategory());
                property.setName(assetProperty.getName());
                property.setValue(assetProperty.getValue());
                assetView.getVersionMetadataSection().addProperty(property);
            }
            catch (ModelException e) {
                ILog log = MySQLPlugin.getInstance().getLog();
                log.warning(this, "Exception fetching version metadata.", e);
            }
        }

        // Maps metadata id to version id for the XMP loop, sized to the number of requested
        // versions.
        Map<Integer, Integer> idCache = new HashMap<Integer, Integer>(versionIdentities.size());
        arguments = new Object[] { versionIdentities };
        result = repository.execute(QUERY_VERSION_XMP_PROPERTIES, arguments);
        it=result.iterator();
        while (it.hasNext()) {
            BHXMPProperty assetVersionProperty = (BHXMPProperty) it.next();
            // XMP rows carry a metadata id rather than a version id, so the version id is resolved
            // through getVersionId.
            AssetView assetView = container.getAssetViewForVersionId(getVersionId(idCache, assetVersionProperty));
            assert assetView != null: "assetView != null";
            IXMPSearchProperty assetProperty = (IXMPSearchProperty) WrapManager.getInstance().wrapObject(assetVersionProperty);
            try {
                MetadataSection.Property property = new MetadataSection.Property();
                property.setGlobalID(assetProperty.getGlobalID());
                property.setCategory(PropertyCategoryEnum.EXTERNAL);
                property.setName("com.adobe.versioncue.xmp://" + assetProperty.getName());
                property.setValue(assetProperty.getValue());
                assetView.getVersionMetadataSection().addProperty(property);
            }
            catch (ModelException e) {
                ILog log = MySQLPlugin.getInstance().getLog();
                log.warning(this, "Exception fetching version metadata.", e);
            }
        }
        MetadataProviderFactory factory = MetadataProviderFactory.getInstance();
        // Providers run only when the factory reports some, and each one receives the section name
        // "versionmetadata" together with the whole container.
        if (factory.hasProviders()) {
            IMetadataProvider[] providers = factory.getProviders();
            for (IMetadataProvider provider: providers) {
                try {
                    provider.setTransientProperties("versionmetadata", container);
                } catch (Throwable t) {
                    String message = "Error setting transient metadata by " + provider.getClass().getName();
                    ModelPlugin.getInstance().getLog().error(this, message, t);
                }
            }
        }
    }

    /**
     * Gets the version id.
     * 
     * @param idCache
     *            the id cache
     * @param xmpProperty
     *            the xmp property
     * 
     * @return the version id
     */
    private int getVersionId(Map<Integer, Integer> idCache, BHXMPProperty xmpProperty) {
        // The lookup goes from the XMP row through its metadata to the asset version only on the
        // first row for each metadata id; for example, ten rows that share metadata id 7 resolve
        // the version once and read the cache nine times.
        Integer metadataId = xmpProperty.getMetadataId();
        Integer versionId = idCache.get(metadataId);
        if (versionId == null) {
            versionId = xmpProperty
                    .getMetadata()
                    .getAssetVersion()
                    .getId();
            idCache.put(xmpProperty.getMetadataId(), versionId);
        }
        return versionId;
    }

    /**
     * Collects only the version ids whose view reports out-of-date version metadata, so views that
     * are already current are left out of both queries.
     */
    private IdList createIdList(AssetViewContainer container, IVersionIdentity[] identities) throws ModelException {
        IdList result = new IdList();
        for (IVersionIdentity identity: identities) {
            AssetView assetView = container.get(identity);
            if (assetView.isVersionMetadataSectionOutOfDate()) {
                assetView.getVersionMetadataSection();
                result.addId(identity.getVersionId());
            }
        }
        return result;
    }

    private final static String QUERY_VERSION_PROPERTIES = "AssetViewFactory.fetchVersionProperties";
    private final static String QUERY_VERSION_XMP_PROPERTIES = "AssetViewFactory.fetchVersionXmpProperties";
}
