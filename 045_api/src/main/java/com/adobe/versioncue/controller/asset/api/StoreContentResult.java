package com.adobe.versioncue.controller.asset.api;

import com.adobe.versioncue.model.identities.IAssetIdentity;

/**
 * @exclude An asset is stored inside the vcdb, this a result
 * returned by a storeContent method.
 * 
 * 
 */
public class StoreContentResult {
  /**
   * Type codes read through getType.
   */
  public static final int TYPE_SAVE = 0;
  /* an old save that result in a phantom version */
  public static final int TYPE_SAVE_PHANTOM = 1;
  public static final int TYPE_ADD = 2;
  
  private final int type;
  private final IAssetIdentity identity;
  /**
   * Create the store result with the given type
   * 
   * @param type The save type for a new added asset
   * @param id The identity 
   */
  public StoreContentResult(int type, IAssetIdentity id){
    // Neither argument is checked: any int is taken as the type, and a null identity is kept.
    this.type = type;
    this.identity = id;
  }
  public int getType(){
    return type;
  }
  public IAssetIdentity getAssetIdentity(){
    return identity;
  }
}
