/*
 * Implements the asset leaf visitor by creating a fresh converter per call and passing itself
 * along, so that nested leaves reached during conversion come back through the same visitor.
 * User-related conversions and the parameter handling come from UserLeafVisitor3. Each minimal
 * variant differs from its full counterpart only by passing true as the final converter argument.
 */
package com.adobe.versioncue.soap.asset.leaf;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISSettings2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISContentDiffCheckSum3;
import com.adobe.versioncue.soap.user.leaf.UserLeafVisitor3;

import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

public class AssetLeafVisitor3 extends UserLeafVisitor3 implements IAssetLeafVisitor
{

    /**
     * Holds whatever the caller sets through setReceivedObjects; it stays null until then, and
     * this class only stores and returns it.
     */
    private IReceivedObjects receivedObjects = null;
    
    public AssetLeafVisitor3()
    {
        super();
    }

    public AssetLeafVisitor3( Map parameters )
    {
        super( parameters );
    }

    public com.adobe.versioncue.soap.asset.leaf.IReceivedObjects getReceivedObjects()
    {
        return receivedObjects;
    }

    public void setReceivedObjects( IReceivedObjects receivedObjects )
    {
        this.receivedObjects = receivedObjects;
    }

    /**
     * Returns the converter's result, which is null when the asset type is unsupported.
     */
    public ISAsset2 convertAssetIdentityLeaf( IProgressMonitor progressMonitor, AssetIdentityLeaf assetIdentityLeaf )
    {
        return new AssetIdentity3Converter().convert( progressMonitor, assetIdentityLeaf, this );
    }
    /**
     * Minimal form: the type converters are constructed with minimalAsset true.
     */
    public ISAsset2 convertAssetIdentityLeafMinimal( IProgressMonitor progressMonitor, AssetIdentityLeaf assetIdentityLeaf )
    {
        return new AssetIdentity3Converter().convert( progressMonitor, assetIdentityLeaf, this, true );
    }

    public ISAsset2 convertVersionIdentityLeaf( IProgressMonitor progressMonitor, VersionIdentityLeaf versionIdentityLeaf )
    {
        return new VersionIdentity3Converter().convert( progressMonitor, versionIdentityLeaf, this );
    }
    
    public ISAsset2 convertVersionIdentityLeafMinimal( IProgressMonitor progressMonitor, VersionIdentityLeaf versionIdentityLeaf )
    {
        return new VersionIdentity3Converter().convert( progressMonitor, versionIdentityLeaf, this, true );
    }

    public ISAsset2 convertPreviewThumbnail( IProgressMonitor progressMonitor, PreviewThumbnailLeaf previewThumbnailLeaf )
    {
        return new PreviewThumbnail3Converter().convert( progressMonitor, previewThumbnailLeaf, this );
    }

    public ISSettings2 convertSettings( IProgressMonitor progressMonitor, SettingsLeaf settingsLeaf )
    {
        return new Settings3Converter().convert( progressMonitor, settingsLeaf, this );
    }

    /**
     * The checksum converter takes this concrete class rather than the interface, since it calls
     * convertVersionIdentityLeaf on it directly.
     */
    public ISContentDiffCheckSum3 convertGetVersionCheckSum( IProgressMonitor progressMonitor, GetVersionCheckSumLeaf leaf )
    {
        return new GetVersionCheckSumConverter().convert( progressMonitor, leaf, this );
    }
}
