package com.adobe.versioncue.soap.asset.prefetch;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.model.performance.AssetViewFactoryFactory;
import com.adobe.versioncue.model.performance.IAssetViewContainer;
import com.adobe.versioncue.model.performance.IAssetViewFactory;
import com.adobe.versioncue.model.performance.IncomingCacheFlags;
import com.adobe.versioncue.soap.asset.leaf.AssetIdentityLeaf;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.asset.leaf.IReceivedObjects;
import com.adobe.versioncue.soap.asset.leaf.VersionIdentityLeaf;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.leafs.IToCollect;
import com.adobe.versioncue.soap.base.resultcontainer.IAddSoapLeafListener;
import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Prefetches for soap response. Only handles Asset and VersionIdentityLeafs.
 *
 */
public class SoapPrefetcher implements IIdentityCollector, IAddSoapLeafListener {
    /**
     * A container to handle the Surrogates in a namespace.
     */
    private class Container {
        /**
         * Each distinct version identity is kept once here, so the factory is asked for it only
         * once per namespace.
         */
        private Set<IVersionIdentity> versions;
        /**
         * Every leaf is kept, even when several carry the same identity, so each one still
         * receives the resulting view container.
         */
        private List<VersionIdentityLeaf> allversions; 

        private Set<IAssetIdentity> assets;
        private List<AssetIdentityLeaf> allassets;

        private final String namespace;
        /**
         * Generate a container
         * @param namespace the namespace, mustn't be null
         */
        public Container(String namespace) {
            // Checked only when assertions are enabled; otherwise a null namespace is stored as
            // is.
            assert namespace != null : "namespace != null"; //$NON-NLS-1$
            this.namespace = namespace;
            versions=new HashSet<IVersionIdentity>();
            allversions=new ArrayList<VersionIdentityLeaf>();
            assets=new HashSet<IAssetIdentity>();
            allassets=new ArrayList<AssetIdentityLeaf>();
        }

        /**
         * Merge the result
         * 
         * @param viewMap, will always return a result
         */
        public void mergeVersionViews(IAssetViewContainer viewMap) {
            Iterator<VersionIdentityLeaf> it = allversions.iterator();
            while (it.hasNext()) {
                VersionIdentityLeaf leaf = it.next();
                // Each leaf gets the whole container for the namespace, not a single entry matched
                // to its identity.
                leaf.setAssetView(viewMap);
            }
        }

        /**
         * Merge the result
         * 
         * @param viewMap, will always return a result
         */
        public void mergeAssetViews(IAssetViewContainer viewMap) {
            Iterator<AssetIdentityLeaf> it = allassets.iterator();
            while (it.hasNext()) {
                AssetIdentityLeaf leaf = it.next();
                leaf.setAssetView(viewMap);
            }
        }
        
        
        /**
         * Get the namespace
         * 
         * @return the namespace
         */
        public String getNamespace() {
            return namespace;
        }

        /**
         * Checks if there have been asset identities collected 
         * 
         * @return whether there are asset identities collected,
         *      true if no asset identities have been collected
         */
        public boolean isAssetIdentitiesEmpty() {
            return assets.isEmpty();
        }

        /**
         * Checks if there have been version identities collected 
         * 
         * @return whether there are version identities collected,
         *      true if no version identities have been collected
         */
        public boolean isVersionIdentitiesEmpty() {
            return versions.isEmpty();
        }

        /**
         * Add a leaf to the list of collected leafs
         * 
         * @param versionIdentity the indentity that should be added
         * @param identityLeaf the leaf where the identity is from
         */
        public void addVersionIdentityLeaf(VersionIdentityLeaf identityLeaf, IVersionIdentity versionIdentity) {
            assert identityLeaf != null : "identityLeaf != null"; //$NON-NLS-1$
            assert versionIdentity != null : "versionIdentity != null"; //$NON-NLS-1$
            versions.add(versionIdentity);
            allversions.add(identityLeaf);
        }

        /**
         * Add a leaf to the list of collected leafs
         * 
         * @param identityLeaf the leaf where the identity is from
         * @param assetIdentity the identity that should be added
         */
        public void addAssetIdentityLeaf(AssetIdentityLeaf identityLeaf, IAssetIdentity assetIdentity) {
            assert identityLeaf != null : "identityLeaf != null"; //$NON-NLS-1$
            assert assetIdentity != null : "assetIdentity != null"; //$NON-NLS-1$
            assets.add(assetIdentity);
            allassets.add(identityLeaf);
        }

        /**
         * Returns all the asset identities, never null
         * 
         * @return the asset identities
         */
        public IAssetIdentity[] getAssetIdentities() {
            // A fresh array is returned on each call; an empty set gives a zero-length array.
            return assets.toArray(new IAssetIdentity[0]);
        }
        
        /**
         * Returns all the version identities, never null
         * 
         * @return the version identities
         */
        public IVersionIdentity[] getVersionIdentities() {
            return versions.toArray(new IVersionIdentity[0]);
        }
    }
    
    /**
     * One container per namespace, created on first use by getContainer.
     */
    private Map<String, Container> namespacemapping;
    private final IAssetLeafVisitor assetLeafVisitor;

    /**
     * Generates a new collector
     * 
     * @param assetLeafVisitor The leaf visitor
     */
    public SoapPrefetcher(IAssetLeafVisitor assetLeafVisitor) {
        this.assetLeafVisitor=assetLeafVisitor;
        namespacemapping=new HashMap<String, Container>();
    }
    
    /**
     * @see com.adobe.versioncue.soap.asset.prefetch.IIdentityCollector#addIdentity(com.adobe.versioncue.soap.asset.leaf.AssetIdentityLeaf, com.adobe.versioncue.model.identities.IAssetIdentity)
     */
    public void addIdentity(AssetIdentityLeaf assetLeaf, IAssetIdentity assetIdentity) {
        // The namespace decides which container, and so which factory, handles this identity.
        String namespace = assetIdentity.getNamespace();
        Container container=getContainer(namespace);
        container.addAssetIdentityLeaf(assetLeaf, assetIdentity);
    }

    /**
     * @see com.adobe.versioncue.soap.asset.prefetch.IIdentityCollector#addIdentity(com.adobe.versioncue.soap.asset.leaf.VersionIdentityLeaf, com.adobe.versioncue.model.identities.IVersionIdentity)
     */
    public void addIdentity(VersionIdentityLeaf versionLeaf, IVersionIdentity versionIdentity) {
        String namespace = versionIdentity.getNamespace();

        Container container=getContainer(namespace);
        container.addVersionIdentityLeaf(versionLeaf, versionIdentity);
    }

    /**
     * Get the container with the namespace.
     * @param namespace the namespace.
     * @return the container, never null
     */
    private Container getContainer(String namespace) {
        // Repeated namespaces reuse the same container, so identities from many leaves are batched
        // into one factory call per namespace.
        Container result=namespacemapping.get(namespace);
        if (result == null) {
            result=new Container(namespace);
            namespacemapping.put(namespace, result);
        }
        return result;
    }

    /**
     * @see com.adobe.versioncue.soap.base.resultcontainer.IAddSoapLeafListener#added(com.adobe.versioncue.soap.base.leafs.ISoapLeaf)
     */
    public void added(ISoapLeaf leaf) {
        // Sub-leafs are walked depth-first before the leaf itself is collected, so nested
        // identities are registered ahead of their parent's.
        SoapStatus task = leaf.getStatus();
        if (task != null) {
            ISoapLeaf[] subLeafs = task.getSubLeafs();
            if (subLeafs != null) {
                for (int i = 0; i < subLeafs.length; i++) {
                    added(subLeafs[i]);
                }
            }
        }
        // Only leaves implementing IToCollect register anything; they call back into addIdentity
        // on this collector.
        if (leaf instanceof IToCollect) {
            ((IToCollect) leaf).add(this);
        }
    }

    /**
     * Pre-fetch the surrogates
     */
    public void prefetch() {
        // Each namespace gets at most two factory calls: one for assets and one for versions.
        Iterator<String> namespaces=namespacemapping.keySet().iterator();
        while (namespaces.hasNext()) {
            String namespace=namespaces.next();
            IAssetViewFactory assetViewFactoryFactory=AssetViewFactoryFactory.getInstance().getAssetViewFactory(namespace);
            
            Container container=namespacemapping.get(namespace);
            
            // Namespaces that only hold versions skip the asset call entirely.
            if (!container.isAssetIdentitiesEmpty()) {
                IReceivedObjects receivedObjects = assetLeafVisitor.getReceivedObjects();
                IAssetIdentity[] assetIdentities = container.getAssetIdentities();
                
                Map<IAssetIdentity, IncomingCacheFlags>cacheFlagMap = new HashMap<IAssetIdentity, IncomingCacheFlags>();
                // With no received objects, the map stays empty and every identity is requested
                // without cache flags.
                if (receivedObjects != null) {
                    for (int i = 0; i < assetIdentities.length; i++) {
                        try {
                            // Assets are looked up with a null version number; versions pass their
                            // own number.
                            IncomingCacheFlags cacheFlags = receivedObjects.getReceivedObject(assetIdentities[i].getId(), assetIdentities[i].getURI(), null);
                            // Identities without flags are left out of the map rather than mapped
                            // to null.
                            if (cacheFlags != null) {
                                cacheFlagMap.put(assetIdentities[i], cacheFlags);
                            }
                        } catch (ModelException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // All identities are requested, whether or not cache flags were found for them.
                IAssetViewContainer entries=assetViewFactoryFactory.create(
                        assetIdentities, cacheFlagMap, assetLeafVisitor.getFilterList());
                container.mergeAssetViews(entries);
            }
            if (!container.isVersionIdentitiesEmpty()) {
                IReceivedObjects receivedObjects = assetLeafVisitor.getReceivedObjects();
                IVersionIdentity[] versionIdentities = container.getVersionIdentities();
                
                Map<IVersionIdentity, IncomingCacheFlags>cacheFlagMap = new HashMap<IVersionIdentity, IncomingCacheFlags>();
                if (receivedObjects != null) {
                    for (int i = 0; i < versionIdentities.length; i++) {
                        try {
                            IAssetIdentity assetIdentity = versionIdentities[i].getAssetIdentity();
                            IncomingCacheFlags cacheFlags = receivedObjects.getReceivedObject(assetIdentity.getId(), assetIdentity.getURI(), versionIdentities[i].getVersionNumber());
                            if (cacheFlags != null) {
                                cacheFlagMap.put(versionIdentities[i], cacheFlags);
                            }
                        } catch (ModelException e) {
                            e.printStackTrace();
                        }
                    }
                }
                
                // A second array is built from the same set, so it holds the same identities as
                // the flag lookup above.
                IAssetViewContainer entries=assetViewFactoryFactory.create(
                        container.getVersionIdentities(), cacheFlagMap, assetLeafVisitor.getFilterList());
                container.mergeVersionViews(entries);
            }
        }
    }

    /**
     * Clears all content 
     */
    public void clearContent() {
        // Leaves that already received views keep them. A later prefetch finds no namespaces and
        // does nothing.
        namespacemapping.clear();
    }

    /**
     * @return a clone.
     * @see com.adobe.versioncue.soap.base.resultcontainer.IAddSoapLeafListener#clone()
     */
    @Override
    public IAddSoapLeafListener clone() throws CloneNotSupportedException {
        SoapPrefetcher clone=new SoapPrefetcher(assetLeafVisitor);
        // The containers themselves are shared. Identities added to an existing namespace through
        // either object show up in both, while namespaces created later stay separate.
        clone.namespacemapping.putAll(this.namespacemapping);
        return clone;
    }
}
