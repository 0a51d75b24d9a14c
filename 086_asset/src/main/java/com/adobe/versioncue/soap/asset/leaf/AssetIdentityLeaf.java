/*
 * Wraps an asset identity as a SOAP leaf that goes through a collect-then-resolve cycle before it
 * is serialized. First, add hands the identity to an IIdentityCollector so it can be prefetched;
 * then setAssetView looks up the matching AssetView in the resulting container; only after that
 * can a visitor convert the leaf, because the converter reads getAssetView. Once resolution
 * succeeds the identity reference is dropped, so the order of these calls matters.
 */
package com.adobe.versioncue.soap.asset.leaf;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueRuntimeException;
import com.adobe.versioncue.model.identities.IAssetIdentity;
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

public class AssetIdentityLeaf implements ISoapLeaf, IToCollect
{
  
    /**
     * Optional status carried through to the serialized asset; the converter attaches it only when
     * it is non-null.
     */
    private final SoapStatus status;
    /**
     * Non-null until setAssetView succeeds, then set to null; any add call must therefore happen
     * before resolution.
     */
    private IAssetIdentity assetIdentity;
    private AssetView assetView;

    public AssetIdentityLeaf( IAssetIdentity assetIdentity, SoapStatus status )
    {
        assert assetIdentity != null : "assetIdentity != null";
        this.assetIdentity = assetIdentity;
        this.status = status;
    }

    public Object accept( IProgressMonitor monitor, ISoapVisitor visitor )
    {
        return ((IAssetLeafVisitor)visitor).convertAssetIdentityLeaf( monitor, this );
    }
    
    /**
     * Same dispatch as accept but routes to the minimal conversion, which passes minimalAsset true
     * to the type converters.
     */
    public Object acceptMinimalAsset( IProgressMonitor monitor, ISoapVisitor visitor )
    {
        return ((IAssetLeafVisitor)visitor).convertAssetIdentityLeafMinimal( monitor, this );
    }

    public SoapStatus getStatus()
    {
        return status;
    }

    /**
     * Any collector that is not an IIdentityCollector gets an error log entry and nothing is
     * added, so this leaf is never prefetched by it.
     */
    public void add( ICollector collector )
    {
        if( collector instanceof IIdentityCollector )
        {
            ((IIdentityCollector)collector).addIdentity( this, assetIdentity );
        }
        else
        {
            AssetManagerPlugin.getInstance().getLog().error(
                    this,
                    "can't add to prefetcher, need an IIdentityCollector" );
        }
    }

    public AssetView getAssetView()
    {
        return assetView;
    }
    
    /**
     * Idempotent: once a view is stored, later calls return without consulting the container,
     * which matters because the identity has been cleared by then.
     */
    public void setAssetView( IAssetViewContainer viewMap )
    {
        assert viewMap != null : "viewMap != null";
        if( assetView == null)
        {
            AssetView[] assetViews = viewMap.get( assetIdentity );
            // Exactly one view is accepted; a missing entry, an empty array or an array with two
            // or more views all leave assetView null and lead to the exception below.
            if (assetViews != null && assetViews.length == 1)
            {
                assetView = assetViews[0];
            }
            if (assetView == null)
            {
                // severity 4 is an error status
                Status status = new Status("com.adobe.versioncue.soap.asset", IStatus.ERROR, 
                    -1, "can't find AssetView for " + assetIdentity.toString()) ;
                throw new VersionCueRuntimeException(status);
            }
            // Releases the identity once the view is resolved; toString then shows null for it.
            assetIdentity = null;
        }
    }
    
    @Override
    public String toString()
    {
        String toString = "[AssetIdentityLeaf " + this.assetIdentity + " " + this.assetView + " " + this.status + "]";
        return toString;
    }
}
