package com.adobe.versioncue.model.icon;

/**
 * The IIcon interface represents an item which can be associated by an IAssetIconProvider with an asset.
 * <p>
 * An IIcon is a grouping of images which allow an icon to be rendered at a specific size.
 */
public interface IIcon {

  /**
   * Retrieves the icon id for this icon.
   * 
   * @return the IIcon id
   */
  String getId();

  /**
   * Retrieves the set of IImages this icon consists of.
   * 
   * @return the list of IImages which can be used to display this icon.
   */
  IImage[] getIconImages();

}
