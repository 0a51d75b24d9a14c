package com.adobe.versioncue.soap.asset.version3.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISFile2;

/**
 * A file asset: a versioned asset with content.
 */
public class SFile3 extends SVersionedAsset3 implements ISFile2 {
}
