package com.melmera.ddc;

/**
 * Provides product information such as product name and version.
 * <p>
 * Custom 2 Tier Vendors may change these values.
 * <hr>
 */
public interface ProductInfo
{
  /**
   * Product name.
   */
  public static final String PRODUCT_NAME = "DataXtend";

  /**
   * Product version.
   */
  public static final String PRODUCT_VERSION = "v3_13";
}
