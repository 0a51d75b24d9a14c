/*
 * An SImage2 with no added fields, typed as ISThumbnail2.
 */
package com.adobe.versioncue.soap.asset.version2.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISThumbnail2;

public class SThumbnail2 extends SImage2 implements ISThumbnail2 {
}
