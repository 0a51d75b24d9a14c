package com.adobe.versioncue.soap.asset.version2.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISFileContainer2;

/**
 * A folder asset that holds other assets.
 */
public class SFileContainer2 extends SAsset2 implements ISFileContainer2 {
}
