/*
 * Adds nothing to IAssetLeafVisitor; it only narrows which visitors GoLive calls accept.
 */
package com.adobe.versioncue.soap.golive.leaf;

import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;

public interface IGoLiveLeafVisitor extends IAssetLeafVisitor
{

}
