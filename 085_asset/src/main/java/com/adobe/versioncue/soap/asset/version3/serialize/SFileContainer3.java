package com.adobe.versioncue.soap.asset.version3.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISFileContainer2;

/**
 * A folder asset that holds other assets.
 */
public class SFileContainer3 extends SAsset3 implements ISFileContainer2 {
}
