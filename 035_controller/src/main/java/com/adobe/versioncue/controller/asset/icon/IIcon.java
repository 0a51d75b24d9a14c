package com.adobe.versioncue.controller.asset.icon;

/**
 * Groups the differently sized images of one icon under a single id.
 */
public interface IIcon {
    //returns a list of all the available images in different sizes
   public IImage[] getIconImages();
   
   //returns a unique identifier for the icon
   public String getId();
}
