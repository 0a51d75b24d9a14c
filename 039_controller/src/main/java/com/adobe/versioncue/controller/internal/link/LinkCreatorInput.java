package com.adobe.versioncue.controller.internal.link;

import com.adobe.versioncue.controller.internal.link.transformers.ITransformer;
import com.adobe.versioncue.model.asset.IAsset;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Inputs for creating a link while parsing.
 */
public class LinkCreatorInput
{
    private final ITransformer assetTransformer;
    private final IAsset linkSource;
    private final Map currentLinks;
    private final OutgoingLinksSnapshot outgoingLinksSnapshot;
    private final Map addedLinks;
    private final List anchors;

    /**
     * The transformer may be null. Source, current links and snapshot are kept as given, while the
     * added-link map and anchor list start empty and fill during one parse.
     */
    public LinkCreatorInput(ITransformer anAssetTransformer, IAsset aLinkSource, Map aCurrentLinkMap, OutgoingLinksSnapshot anOutgoingLinkSnapshot)
    {
        this.assetTransformer = anAssetTransformer;
        this.linkSource = aLinkSource;
        this.currentLinks = aCurrentLinkMap;
        this.outgoingLinksSnapshot = anOutgoingLinkSnapshot;
        this.addedLinks = new HashMap();
        this.anchors = new LinkedList();
    }

    /**
     * Get the asset transformer, for transforming assets prior to parsing.
     * 
     * @return the asset transformer, may be null
     */
    public ITransformer getAssetTransformer()
    {
        return assetTransformer;
    }

    /**
     * Get the source of the parse operation.
     * 
     * @return asset
     */
    public IAsset getLinkSource()
    {
        return linkSource;
    }

    /**
     * Get the current list of links on the link source prior to parsing.
     * 
     * @return the current link map
     */
    public Map getCurrentLinks()
    {
        // The caller's map itself is returned, not a copy.
        return currentLinks;
    }

    /**
     * Get the OutgoingLinksSnapshot.
     * 
     * @return the OutgoingLinksSnapshot
     */
    public OutgoingLinksSnapshot getOutgoingLinksSnapshot()
    {
        return outgoingLinksSnapshot;
    }

    /**
     * Retrieve the list of links that have been added so far on this parse.
     * 
     * @return the added link map
     */
    public Map getAddedLinks()
    {
        // Creators put each registered link here. A link matched to an existing one goes in under
        // that link's own key.
        return addedLinks;
    }

    /**
     * Returns a list of anchors found in this document.
     * 
     * @return Returns the anchors.
     */
    public List getAnchors()
    {
        // A live mutable list; additions are visible to every holder of this input.
        return anchors;
    }

}
