/*
 * Integer status codes, with STATUS_OK as zero and three other named values.
 */
package com.adobe.versioncue.wire.asset.dto;

public interface IStatusCodes {
    int STATUS_OK = 0;
    int STATUS_UNSUPPORTED_TYPE = -3;
    int STATUS_ASSET_NOT_FOUND = 435;
    int STATUS_ASSET_LOCKED = 465;
}
