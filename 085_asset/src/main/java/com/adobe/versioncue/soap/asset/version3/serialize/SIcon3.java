/*
 * Bean pairing an id with an array of images. setImages stores the array itself, so later changes
 * to that array show through getImages. Both fields stay null until set.
 */
package com.adobe.versioncue.soap.asset.version3.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISIcon2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISImage2;
import com.adobe.versioncue.soap.base.version3.serialize.SoapObject3;

/**
 * The icon of an asset in one or more image sizes.
 */
public class SIcon3 extends SoapObject3 implements ISIcon2 {
  private ISImage2[] images;
  private String id;

  public ISImage2[] getImages() {
    return images;
  }

  public void setImages(ISImage2[] newImages) {
    images = newImages;
  }

  public String getId() {
    return id;
  }

  public void setId(String newId) {
    id = newId;
  }
}
