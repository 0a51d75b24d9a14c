package com.adobe.versioncue.soap.asset.version3.serialize;

import com.adobe.versioncue.soap.asset.isobject.version3.ISUploadAssetParams3;

/**
 * Parameters of an upload of whole assets.
 */
public class SUploadAssetParams3 extends SUploadParams3 implements ISUploadAssetParams3 {
}
