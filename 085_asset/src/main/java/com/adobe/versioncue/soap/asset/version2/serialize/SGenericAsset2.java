package com.adobe.versioncue.soap.asset.version2.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISGenericAsset2;

/**
 * An asset of no more special kind.
 */
public class SGenericAsset2 extends SAsset2 implements ISGenericAsset2 {
}
