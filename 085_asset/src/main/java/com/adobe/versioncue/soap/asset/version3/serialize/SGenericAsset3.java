package com.adobe.versioncue.soap.asset.version3.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISGenericAsset2;

/**
 * An asset of no more special kind.
 */
public class SGenericAsset3 extends SAsset3 implements ISGenericAsset2 {
}
