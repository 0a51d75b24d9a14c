package com.adobe.versioncue.soap.golive.leaf;

import com.adobe.versioncue.soap.asset.leaf.AssetLeafVisitor2;

/**
 * This class represents the GoLive specific leaf visitor.
 *
 *
 */
public class GoLiveLeafVisitor2 extends AssetLeafVisitor2 implements IGoLiveLeafVisitor
{
    /**
     * The GoLiveLeafVistor2 class represents a leaf visitor in version 2.
     *
     */
    public GoLiveLeafVisitor2()
    {
    }
}
