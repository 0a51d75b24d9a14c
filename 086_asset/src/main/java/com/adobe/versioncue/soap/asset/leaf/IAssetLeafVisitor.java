/*
 * Declares the visitor contract for asset leaves, with one conversion method per leaf type, plus
 * full and minimal variants for the asset and version identity leaves. Each leaf's accept method
 * casts the generic visitor to this interface and calls its own method, so an implementation must
 * support every method declared here.
 */
package com.adobe.versioncue.soap.asset.leaf;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISSettings2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISContentDiffCheckSum3;
import com.adobe.versioncue.soap.user.leaf.IUserLeafVisitor;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IAssetLeafVisitor extends IUserLeafVisitor
{

    public static final String PROPERTY_KEY = "property_key";

    /**
     * Accessors for the received-objects lookup held by the visitor.
     */
    public void setReceivedObjects( IReceivedObjects receivedObjects );

    public IReceivedObjects getReceivedObjects();
    
    public ISAsset2 convertAssetIdentityLeaf( IProgressMonitor progressMonitor, AssetIdentityLeaf assetIdentityLeaf );
    
    public ISAsset2 convertAssetIdentityLeafMinimal( IProgressMonitor progressMonitor, AssetIdentityLeaf assetIdentityLeaf );
    
    public ISAsset2 convertVersionIdentityLeaf( IProgressMonitor progressMonitor, VersionIdentityLeaf assetIdentityLeaf );
    
    public ISAsset2 convertVersionIdentityLeafMinimal( IProgressMonitor progressMonitor, VersionIdentityLeaf assetIdentityLeaf );

    public ISSettings2 convertSettings( IProgressMonitor progressMonitor, SettingsLeaf settingsLeaf );

    public ISAsset2 convertPreviewThumbnail( IProgressMonitor progressMonitor,
            PreviewThumbnailLeaf previewThumbnailLeaf );
    
    public ISContentDiffCheckSum3 convertGetVersionCheckSum( IProgressMonitor progressMonitor, GetVersionCheckSumLeaf leaf );

}
