package com.adobe.versioncue.controller.internal.link;

import com.adobe.versioncue.controller.link.LinkControllerPlugin;
import com.adobe.versioncue.core.IAdaptable;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.internal.link.URILink;
import com.adobe.versioncue.model.link.ILink;
import com.adobe.versioncue.model.link.IURILink;

import java.util.Map;

/**
 * A base ILinkCreator implementation that can be used as a "superclass" for
 * other ILinkCreator objects.
 * 
 * @see ILinkCreator
 */
public abstract class LinkCreator implements ILinkCreator
{
    /**
     * Compare the incoming link state with the currently existing links,
     * looking for a link with the same destination id and raw uri in file.
     * 
     * If such a link is found, update it and add it to the goal link map.
     * If no link is found, create it and add it to the goal link map.
     * 
     * @param linkState
     *            a basic description of the ILink
     * @param currentLinkMap
     *            the current state of ILinks on the source
     * @param goalLinkMap
     *            the goal goalLinksMap of ILinks - will replace the current
     *            goalLinksMap of links.
     * @throws ModelException
     * 
     */
    void smartRegisterLink(LinkState linkState, Map currentLinkMap, Map goalLinkMap) throws ModelException
    {
        assert linkState != null : "linkState != null";
        assert currentLinkMap != null : "currentLinkMap != null";
        assert goalLinkMap != null : "goalLinkMap != null";
        
        // Look up an existing link with the same destination and raw uri in file.
        Integer destinationId = null;
        IAsset dstAsset = linkState.getDestination();
        // A broken link has no destination, so the lookup key is a null id plus the raw URI bytes.
        if (dstAsset != null)
        {
            destinationId = dstAsset.getId();
        }
        
        // The match needs both the destination id and the raw URI in file; the same raw text
        // pointing at a different destination creates a new link.
        ILink originalLink = (ILink)currentLinkMap.get(new LinkController.LinkMapKey(destinationId, linkState
            .getRealUriInFile()));

        if (originalLink == null)
        {
            // no original link existed - create a whole new link.
            assert linkState.getType() == URILink.TYPE : "linkState.getType() == URILink.TYPE";

            // New links go into the goal map under the created link's own destination id and raw
            // URI.
            IURILink link = createLink(linkState);
            LinkController.LinkMapKey key = new LinkController.LinkMapKey(link.getDestinationId(), link.getRealUriInFile());
            goalLinkMap.put(key, link);
        }
        else
        {
            // the link existed prior to the update
            
            IURILink originalURILink = (IURILink)originalLink;
            // Status on relativity shouldn't change.
            originalURILink.setDirty(linkState.isDirty());
            // An existing link is updated in place: the dirty flag and link text are always
            // overwritten, while relativity is left as stored.
            originalURILink.setLinkText(linkState.getLinkText());

            // If we have change the uri in file as a readable string, set it on
            // the original link.
            String origURI = originalURILink.getUriInFile();
            // The cast holds because LinkState implements IURILink. origURI must be non-null for
            // equals; the setter is skipped when nothing changed.
            String newURI = ((IURILink)linkState).getUriInFile();
            if (!origURI.equals(newURI))
            {
                originalURILink.setUriInFile(newURI);
            }
            
            // The key is built from the original link's values, so the goal map holds the
            // persisted link and not the LinkState.
            LinkController.LinkMapKey key = new LinkController.LinkMapKey(originalURILink.getDestinationId(), originalURILink.getRealUriInFile());
            goalLinkMap.put(key, originalURILink);
        }
    }

    /**
     * Retrieve the ILinkTarget from an asset. Some child classes may override
     * this if they require a more sophisticated behavior for finding a
     * IAsset destination.
     * 
     * 
     * @param asset
     *            the asset
     * @return the destination asset
     * @throws ModelException
     */
    IAsset getLinkTarget(IAsset asset) throws ModelException
    {
        // Returns null for a null asset, a non-adaptable asset, or one without an ILinkTarget
        // adapter, so callers must accept a null target.
        if (asset instanceof IAdaptable)
        {
            IAdaptable adaptable = (IAdaptable)asset;
            ILinkTarget linkTarget = adaptable.getAdapter(ILinkTarget.class);
            if (linkTarget != null)
            {
                return linkTarget.getLinkTarget(asset);
            }
        }
        return null;
    }
    
    /**
     * Create a URILink
     * 
     * @param linkState
     *            the LinkState to be used as an implementation guide
     * @return the link
     * @throws ModelException
     */
    private IURILink createLink(LinkState linkState) throws ModelException
    {
        // Relativity, dirty flag and link text are set after creation because the controller's
        // createLink takes only the type, both ends and the two URI forms.
        assert linkState.getType() == URILink.TYPE : "linkState.getType() == URILink.TYPE";
        
        int type = linkState.getType();
        IAsset src = linkState.getSource();
        IAsset dst = linkState.getDestination();
        String effectiveURI = linkState.getUriInFile();
        byte[] realURI = linkState.getRealUriInFile();
        
        IURILink result = (IURILink)createLink(type, src, dst, effectiveURI, realURI);
        result.setRelative(linkState.isRelative());
        result.setDirty(linkState.isDirty());
        result.setLinkText(linkState.getLinkText());

        return result;
    }

    private ILink createLink(int type, IAsset source, IAsset destination, String effectiveUri, byte[] uriInFile) throws ModelException
    {
        // Fetched from the plugin on every call, unlike the controllers the subclasses cache.
        LinkController linkController = LinkControllerPlugin.getLinkController();
        return linkController.createLink(type, source, destination, effectiveUri, uriInFile);
    }
}
