/*
 * Holds a version identity until a prefetch collector resolves it into an asset view, then
 * supplies that view and an optional status for conversion. add registers the leaf and its
 * identity with an IIdentityCollector; setAssetView later fetches the view for that identity from
 * a container and drops the identity. Calls must come in that order: before setAssetView,
 * getAssetView returns null, so VersionIdentity3Converter would fail on it.
 */
package com.adobe.versioncue.soap.asset.leaf;

import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.model.performance.AssetView;
import com.adobe.versioncue.model.performance.IAssetViewContainer;
import com.adobe.versioncue.soap.asset.component.AssetManagerPlugin;
import com.adobe.versioncue.soap.asset.prefetch.IIdentityCollector;
import com.adobe.versioncue.soap.base.leafs.ICollector;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.leafs.IToCollect;
import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;
import com.adobe.versioncue.soap.base.visitor.ISoapVisitor;

import org.eclipse.core.runtime.IProgressMonitor;

public class VersionIdentityLeaf implements ISoapLeaf, IToCollect
{

    /**
     * Non-null from construction until setAssetView resolves it, null afterwards.
     */
    private IVersionIdentity    versionIdentity;
    /**
     * Holds one view, null until setAssetView has run.
     */
    private AssetView           assetViews;
    private final SoapStatus    status;

    /**
     * Constructor.
     * 
     * @param versionIdentity
     *            the model node to attach this leaf to
     * @param status
     *            the encapsulated status
     */
    public VersionIdentityLeaf(final IVersionIdentity versionIdentity, final SoapStatus status)
    {
        assert versionIdentity != null : "versionIdentity != null";
        this.versionIdentity = versionIdentity;
        this.status = status;
    }

    /**
     * @see com.adobe.versioncue.soap.base.leafs.ISoapLeaf#accept(org.eclipse.core.runtime.IProgressMonitor,
     *      com.adobe.versioncue.soap.base.visitor.ISoapVisitor)
     */
    @Override
    public Object accept(IProgressMonitor pm, ISoapVisitor visitor)
    {
        // Requires an IAssetLeafVisitor; other visitors raise ClassCastException.
        return ((IAssetLeafVisitor) visitor).convertVersionIdentityLeaf(pm, this);
    }

    /**
     * @return the status
     */
    public SoapStatus getStatus()
    {
        return this.status;
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.adobe.versioncue.soap.base.leafs.IToCollect#add(com.adobe.versioncue.soap.base.leafs.ICollector)
     */
    @Override
    public void add(ICollector prefetcher)
    {
        // Any other collector only gets an error logged, so the leaf is never registered and its
        // view is never set.
        if (prefetcher instanceof IIdentityCollector)
        {
            ((IIdentityCollector) prefetcher).addIdentity(this, this.versionIdentity);
        }
        else
        {
            AssetManagerPlugin.getInstance().getLog().error(this,
                    "can't add to prefetcher, need an IIdentityCollector");
        }
    }

    /**
     * @return the assetViews
     */
    public AssetView getAssetView()
    {
        return this.assetViews;
    }

    /**
     * @param assetViews
     *            the container to take the asset view from
     */
    public void setAssetView(IAssetViewContainer assetViews)
    {
        assert assetViews != null : "viewMap != null";
        // Only the first call has an effect; later calls must be ignored, because the identity
        // used as the lookup key is null by then.
        if (this.assetViews == null)
        {
            this.assetViews = assetViews.get(this.versionIdentity);
            assert this.assetViews != null : "assetView != null";
            // Dropping the identity after resolution leaves the view as the only reference the
            // leaf keeps.
            this.versionIdentity = null;
        }
    }

    /**
     * Get a string representation
     * 
     * @return the versionIdentity and status as a string
     */
    @Override
    public String toString()
    {
        // After setAssetView has run, the identity part prints as null.
        String toString = "[VersionIdentityLeaf " + this.versionIdentity + " " + this.status + "]";
        return toString;
    }

}
