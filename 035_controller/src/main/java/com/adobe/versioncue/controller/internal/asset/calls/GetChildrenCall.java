/*
 * Resolves the requested asset container, checks the project function right and READ access on it,
 * and returns an iterator over those non-phantom children whose cache bitmask is nonzero. The
 * bitmask comes from a chain of filters built from the parameter's child cache flags, each
 * wrapping the previous one and OR-ing its own bits into the inner result. filterParent is called
 * once on the container before any filterChild call, because it sets the isUpToDate state that
 * filterChild reads. A fresh chain is built on every execution, so that state is not shared
 * between calls.
 */
package com.adobe.versioncue.controller.internal.asset.calls;

import com.adobe.versioncue.controller.asset.AssetControllerPlugin;
import com.adobe.versioncue.controller.asset.api.GetChildrenResult;
import com.adobe.versioncue.controller.asset.api.parameter.GetChildrenParameter;
import com.adobe.versioncue.controller.asset.events.GetChildrenEvent;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetContainer;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;
import com.adobe.versioncue.model.internal.CacheFlagManager;
import com.adobe.versioncue.model.internal.ICacheFlags;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * GetChildrenCall
 * 

 * 
 */
public class GetChildrenCall extends AssetControllerCall<GetChildrenParameter> {

    // constants ---------------------------------------------------------------

    private static final int DEFAULT_PROGRESS_VALUE = 1000;
    
    /**
     * Stateless innermost link of every chain, returning 0 for parent and child. With no cache
     * flags set it is the whole chain, so visitChildren returns false and the result is empty.
     */
    private static final IChildCacheFilter DEFAULT_FILTER = new DefaultChildCacheFilter();

    // public ------------------------------------------------------------------

    public GetChildrenCall() {
        super(AssetControllerPlugin.getInstance(), true, "assetGetChildren", //$NON-NLS-1$
            "com.adobe.versioncue.controller.asset.fktname_get_assets"); //$NON-NLS-1$
    }

    /**
     * A null parameter is rejected before validate is called on it.
     */
    protected void preCondition(GetChildrenParameter parameter) throws IllegalArgumentException {
        CallContract.checkNotNull(parameter, "Parameter");
        parameter.validate();
    }

   protected void postCondition(Object result) throws IllegalArgumentException {
        // Matches executeItem, which returns an Iterator over GetChildrenResult.
        CallContract.checkInstanceOf(result, Iterator.class);
    }

    protected Object executeItem(IProgressMonitor monitor, GetChildrenParameter parameter) throws VersionCueException {
        // The monitor is closed in the finally block even when resolution, an access check or a
        // filter throws.
        monitor.beginTask(null, DEFAULT_PROGRESS_VALUE);
        try {
            // get parameters
            IAssetIdentity assetIdentity = parameter.getAssetIdentity();

            IAssetContainer assetcontainer = IdentityResolver.resolveContainer(assetIdentity);
            
            // check Project rights
            checkProjectFunctionRight(assetcontainer.getProject());
            
            // Runs after the project right check, so a caller must pass both before any child is
            // read.
            checkAssetAccess(assetcontainer, new Permission[] { Permission.READ });

            // retrieve list
            IChildCacheFilter filter = generateFilter(parameter);

            List<GetChildrenResult> results = new ArrayList<GetChildrenResult>();
            // filterParent must run first: it decides whether children are visited and records in
            // each filter whether the client's parent flag matched.
            if (visitChildren(filter, assetcontainer)) {
                IAsset[] childs = assetcontainer.assets();
                for (int i = 0; i < childs.length; i++) {
                    IAsset asset = childs[i];
                    if (!asset.isPhantom()) {
                        // Example: with only the basic filter and a client value of 5, a deleted
                        // child whose ASSET_BASIC2 flag is 7 yields 2 | 1 = 3 and is returned. A
                        // child whose flag is 5 yields 0 and is left out.
                        int caches = filter.filterChild(asset);
                        if (caches > 0) {
                            results.add(new GetChildrenResult(asset, caches));
                        }
                    }
                }
            }

            Iterator<GetChildrenResult> iter = results.iterator();
            

            return iter;
        } finally {
            monitor.done();
        }
    }

    // children are only visited if some filter reports outdated parent caches
    private boolean visitChildren(IChildCacheFilter filter, IAssetContainer parent) throws ModelException {
        // Nonzero when any filter in the chain reports an outdated parent flag, or has no client
        // value to compare.
        return filter.filterParent(parent) != 0;
    }

    /**
     * Both methods return a bitmask built from DELETED and the cache bits.
     */
    private static interface IChildCacheFilter {
        int filterParent(IAssetContainer parent) throws ModelException;
        int filterChild(IAsset asset) throws ModelException;
    }
    
    /**
     * The properties filter, when present, wraps the basic filter, which wraps DEFAULT_FILTER.
     * Order does not change the result because the bits are OR-ed.
     */
    private IChildCacheFilter generateFilter(GetChildrenParameter parameter) {
        IChildCacheFilter filter = DEFAULT_FILTER;
        
        GetChildrenParameter.ChildCacheFlags caches = parameter.getChildCacheFlags();

        if (caches.filterChildBasicCache())
            filter = new ChildBasicCacheFilter(filter, caches.getChildBasicCache());
        if (caches.filterChildPropertiesCache())
            filter = new ChildPropertiesCacheFilter(filter, caches.getChildPropertiesCache());

        return filter;
    }
    
    /**
     * Distinct single bits, so several can be combined in one result value.
     */
    private final static int DELETED = 0x00000001;
    private final static int CHILD_BASIC_CACHE = 0x00000002; 
    private final static int CHILD_PROPERTIES_CACHE = 0x00000004; 
    private static class DefaultChildCacheFilter implements IChildCacheFilter {
        public int filterParent(IAssetContainer parent) { return 0; }
        public int filterChild(IAsset asset)  { return 0; }
    }
    
    private static class ChildBasicCacheFilter implements IChildCacheFilter {
        private final IChildCacheFilter childCacheFilter;
        /**
         * Client's known flag value. When null, the parent is reported as outdated and every child
         * gets the CHILD_BASIC_CACHE bit.
         */
        private final Integer cache;
        private boolean isUpToDate;
       
        public ChildBasicCacheFilter(IChildCacheFilter childCacheFilter, Integer cache) {
            this.isUpToDate = false;
            this.childCacheFilter = childCacheFilter;
            this.cache = cache;
        }
        
        public int filterParent(IAssetContainer parent) throws ModelException {
            int result = CHILD_BASIC_CACHE;
            if(cache != null) {
                try {
                    // A failure to read the flag is ignored and leaves result as
                    // CHILD_BASIC_CACHE, so the parent is treated as outdated.
                    int cf = CacheFlagManager.getInstance().retrieveCacheFlag(parent, ICacheFlags.ASSET_CHILD_BASIC);
                    // The parent needs an exact match, while a child only needs a flag not above
                    // the client's value.
                    if(cf == cache.intValue()) {
                        result = 0;
                        isUpToDate = true;
                    }
                } catch (ModelException me) {
                }
            }
            return result | childCacheFilter.filterParent(parent);
        }

        public int filterChild(IAsset asset) throws ModelException { 
            int result = 0;
            // If the parent flag matched, this filter adds nothing for any child and only the
            // inner filter's bits are returned.
            if(!isUpToDate) {
                result = CHILD_BASIC_CACHE;
                if(cache != null) {
                    try {
                        int cf = CacheFlagManager.getInstance().retrieveCacheFlag(asset, ICacheFlags.ASSET_BASIC2);
                        // The child has not changed beyond what the client holds, so it gets no
                        // bits from this filter and DELETED is not checked.
                        if(cf <= cache.intValue()) {
                            result = 0;
                        } else {
                            // DELETED is only added to a child that is already being reported as
                            // outdated.
                            if(asset.isDeleted()) {
                                result |= DELETED;
                            }
                        }
                    } catch (ModelException e) {
                        // swallow this exception because it is harmless. asset will just be returned
                    }
                } else {
                    // With no client value, every child is reported, and deleted ones also carry
                    // DELETED.
                    if(asset.isDeleted()) {
                        result |= DELETED;
                    }
                }
            }
            return result | childCacheFilter.filterChild(asset);
        }
    }
    
    private static class ChildPropertiesCacheFilter implements IChildCacheFilter {
        private final IChildCacheFilter childCacheFilter;
        private final Integer cache;
        private boolean isUpToDate;
       
        /**
         * Takes the inner filter to wrap and the client's known properties flag value, which may
         * be null.
         */
        public ChildPropertiesCacheFilter(IChildCacheFilter childCacheFilter, Integer cache) {
            this.isUpToDate = false;
            this.childCacheFilter = childCacheFilter;
            this.cache = cache;
        }
        
        public int filterParent(IAssetContainer parent) throws ModelException {
            int result = CHILD_PROPERTIES_CACHE;
            if(cache != null) {
                try {
                    // Works like the basic filter but reads ASSET_CHILD_PROPERTIES. A read failure
                    // again leaves the parent treated as outdated.
                    int cf = CacheFlagManager.getInstance().retrieveCacheFlag(parent, ICacheFlags.ASSET_CHILD_PROPERTIES);
                    if(cf == cache.intValue()) {
                        result = 0;
                        isUpToDate = true;
                    }
                } catch (ModelException me) {
                }
            }
            return result | childCacheFilter.filterParent(parent);
        }

        public int filterChild(IAsset asset) throws ModelException { 
            int result = 0;
            if(!isUpToDate) {
                // Deleted children never get the properties bit. They appear in the result only
                // through the basic filter's bits.
                if(!asset.isDeleted()) {
                    result = CHILD_PROPERTIES_CACHE;
                    if(cache != null) {
                        try {
                            int cf = CacheFlagManager.getInstance().retrieveCacheFlag(asset, ICacheFlags.ASSET_PROPERTIES2);
                            if(cf <= cache.intValue()) {
                                result = 0;
                            }
                        } catch (ModelException e) {
                            // swallow this exception because it is harmless. asset will just be returned
                        }
                    }
                }
            }
            return result | childCacheFilter.filterChild(asset);
        }
    }

    /**
     * Uses the same function name that the constructor passes to the superclass.
     */
    protected Event createEvent(GetChildrenParameter parameter) {
        return new GetChildrenEvent("assetGetChildren", parameter); //$NON-NLS-1$
    }
}
