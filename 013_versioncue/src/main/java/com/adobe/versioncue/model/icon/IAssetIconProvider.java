package com.adobe.versioncue.model.icon;

/**
 * The IAssetIconProvider interface allows looking up custom icons that can be associated with folders and files.
 * <p>
 * Icons are identified by an ID and contain any number of images that can be used to display the icon at different
 * sizes. This interface provides methods to query the icon for a particular asset.
 */
public interface IAssetIconProvider {

    /**
     * Retrieves a list of assets that have icons assigned to them. If an asset has not been assigned an icon then it
     * will <i>not</i> be part of the result array.
     * 
     * @return an array consisting of asset ids for which icons have been set or the empty array if no assets have icons
     *         associated with them
     */
    Integer[] getAssetsWithIcon();

    /**
     * Retrieves the icon associated with an asset or null if no icon is associated with the asset.
     * 
     * @param assetId identifier of the asset for which to retrieve the icon
     * @return an IIcon representing the icon associate with the given asset id or null if there is no icon set for the
     *         asset
     */
    IIcon getIcon(Integer assetId);

}
