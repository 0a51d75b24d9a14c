/*
 * Explores the asset tree below a URI that arrives as a plain string. executeItem wraps the URI in
 * a minimal ISAsset2 and resolves it to an asset identity through a filter chain built from the
 * showDeleted flag. It then lists assets up to the configured depth and wraps them as OK results.
 * The inner FilterMapError decorates that chain so that any model error raised while resolving an
 * asset carries the URI of the identity it failed on.
 */
package com.adobe.versioncue.soap.asset.manager.calls;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IAssetIdentityFilter;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.asset.identity.AssetIdentityFilterChainFlags;
import com.adobe.versioncue.soap.asset.identity.ICacheSelection;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAssetProperty2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISCategoryBasic2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISIcon2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

public class ExploreAssetByURICall extends AssetCall {

    /**
     * Passed unchanged to getAssets to bound how far below the start asset the listing goes.
     */
    private final int depth;
    /**
     * Used twice: for the identity filter chain that resolves the start asset, and for the state
     * filter applied to the listed assets.
     */
    private final boolean showDeleted;

    public ExploreAssetByURICall(IAssetLeafVisitor assetLeafVisitor, boolean showDeleted, int depth,
            ISCustomParameter3 customParameter) {
        super(assetLeafVisitor, customParameter);
        this.depth = depth;
        this.showDeleted = showDeleted;
    }

    @Override
    protected ISoapLeaf[] executeItem(final IProgressMonitor monitor, final Object parameter,
            ICleanUpTask cleanUpTask) throws SoapBaseException, OperationCanceledException, VersionCueException,
                    ValidationURLException {
        // The request parameter must be the URI string; any other type fails the cast with a
        // ClassCastException.
        ISAsset2 sasset = getISAssetImpl((String) parameter);
        // The chain starts from an empty cache selection, and FilterMapError sits in front of it
        // so that errors from the chain are rewritten before they leave.
        IAssetIdentityFilter filter = new FilterMapError(AssetIdentityFilterChainFlags.create(ICacheSelection.EMPTY,
                showDeleted, true, getIdentityToExternal()));
        IAssetIdentity identity = createAssetIdentity(sasset, filter);
        // The same showDeleted flag that shaped the identity chain for the start asset also drives
        // the state filter for the listed assets.
        IAssetIdentity[] result = getAssets(monitor, identity, depth, convertToStateFilter(true, showDeleted));
        return createStatusOK("com.adobe.versioncue.soap.asset", result);
    }

    /**
     * Decorator around another identity filter: it passes results through unchanged and alters
     * only the failure path.
     */
    private class FilterMapError implements IAssetIdentityFilter {

        private final IAssetIdentityFilter subFilter;

        public FilterMapError(IAssetIdentityFilter subFilter) {
            this.subFilter = subFilter;
        }

        public IAsset filter(IAssetIdentity assetIdentity, IAsset asset) throws ModelException {
            try {
                asset = subFilter.filter(assetIdentity, asset);
            } catch (ModelException e) {
                // Module, severity, code and message are copied into a new Status, leaving the
                // caught status untouched. The identity URI becomes the new status's payload, so
                // the error names the asset it came from.
                IStatus exStatus = e.getStatus();
                Status status = new Status(exStatus.getModule(), exStatus.getSeverity(), exStatus.getCode(),
                        exStatus.getMessage());
                status.setPayload(assetIdentity.getURI());
                throw new ModelException(status);
            }
            return asset;
        }

    }


    /**
     * Builds the ISAsset2 that carries the request URI into createAssetIdentity. getUri returns
     * the captured URI and getProjectid returns a fixed value. Every other getter returns null and
     * every setter does nothing, so the object cannot be changed after creation.
     */
    private ISAsset2 getISAssetImpl(final String uri) {

        return new ISAsset2() {

            public String getUri() {
                return uri;
            }

            // Ignored: getUri keeps returning the URI captured when the object was built.
            public void setUri(String uri) {
                
            }

            public String getStructureCache() {
                return null;
            }

            public void setStructureCache(String structureCache) {
                
            }

            public String getName() {
                return null;
            }

            public void setName(String name) {
                
            }

            public String getMetadataCache() {
                return null;
            }

            public void setMetadataCache(String metadataCache) {
                
            }

            public String getContentCache() {
                return null;
            }

            public void setContentCache(String contentCache) {
                
            }

            public ISAssetProperty2[] getCmetadata() {
                return null;
            }

            public void setCmetadata(ISAssetProperty2[] cmetadata) {
                
            }

            public List getClinks() {
                return null;
            }

            public void setClinks(List clinks) {
                
            }

            public ISCategoryBasic2 getCbasic() {
                return null;
            }

            public void setCbasic(ISCategoryBasic2 cbasic) {
                
            }

            public String getBasicCache() {
                return null;
            }

            public void setBasicCache(String basicCache) {
                
            }

            public String getXmpCache() {
                return null;
            }

            public void setXmpCache(String xmpCache) {
                
            }

            public String getVersionCache() {
                return null;
            }

            public void setVersionCache(String versionCache) {
                
            }

            public String getThumbnailCache() {
                return null;
            }

            public void setThumbnailCache(String thumbnailCache) {
                
            }

            public String getAlternateCache() {
                return null;
            }

            public void setAlternateCache(String alternateCache) {
                
            }

            // Apart from the URI, this fixed project id is the only non-null value the object
            // reports.
            public String getProjectid() {
                return "com.adobe.versioncue";
            }

            public void setProjectid(String id) {
                
            }

            public ISIcon2 getIcons() {
                return null;
            }

            public void setIcons(ISIcon2 icons) {
                
            }

            public String getIconCache() {
                return null;
            }

            public void setIconCache(String iconCache) {
                
            }

            public String getVersionmetadataCache() {
                return null;
            }

            public void setVersionmetadataCache(String versionmetadataCache) {
                
            }

        };
    }
    
}
