/*
 * Holds the metadata view of an asset: an array of view items together with the asset. It inherits
 * the call-status field from SSerializableStatus3.
 */
package com.adobe.versioncue.soap.metadata.version3.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.base.version3.serialize.SSerializableStatus3;
import com.adobe.versioncue.soap.metadata.isobject.version3.ISMetadataView3;
import com.adobe.versioncue.soap.metadata.isobject.version3.ISMetadataViewItem3;

/**
 * The metadata view of an asset: its items in display order.
 */
public class SMetadataView3 extends SSerializableStatus3 implements ISMetadataView3 {
  private ISMetadataViewItem3[] items;
  private ISAsset2 asset;

  public ISMetadataViewItem3[] getItems() {
    return items;
  }

  /**
   * Stores the caller's array itself, not a copy.
   */
  public void setItems(ISMetadataViewItem3[] newItems) {
    items = newItems;
  }

  public ISAsset2 getAsset() {
    return asset;
  }

  public void setAsset(ISAsset2 newAsset) {
    asset = newAsset;
  }
}
