package com.adobe.versioncue.soap.asset.version3.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISThumbnail2;

/**
 * The thumbnail image of an asset version.
 */
public class SThumbnail3 extends SImage3 implements ISThumbnail2 {
}
