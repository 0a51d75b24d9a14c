package com.adobe.versioncue.soap.golive.leaf;

import com.adobe.versioncue.soap.asset.leaf.AssetLeafVisitor3;

/*********************************************************************
 * Visitor that converts new core object's into ISObjects.
 *********************************************************************/
public class GoLiveLeafVisitor3 extends AssetLeafVisitor3 implements IGoLiveLeafVisitor
{

}
