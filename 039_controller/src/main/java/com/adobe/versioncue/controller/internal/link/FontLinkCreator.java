package com.adobe.versioncue.controller.internal.link;

import com.adobe.versioncue.controller.link.LinkControllerPlugin;
import com.adobe.versioncue.controller.link.LinkException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.model.ITypes;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.AssetFactory;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.fonts.FontFactory;
import com.adobe.versioncue.model.asset.fonts.IFont;
import com.adobe.versioncue.refparser.IParserLink;

/**
 * A font link creator. Subclass of LinkCreator that creates an IFont link
 * based on the IParserLink passed in.
 */
public class FontLinkCreator extends com.adobe.versioncue.controller.internal.link.LinkCreator
{
	// lazy initialized
    private LinkController linkController;
    
    /**
     * Leaves the controller null; getLinkController fetches it from the plugin on first use.
     */
    public FontLinkCreator()
	{
	}
    
    public FontLinkCreator(LinkController controller)
    {
        linkController = controller;   
    }
    
    public boolean createLink(IParserLink link, LinkCreatorInput input) throws ModelException, LinkException
    {
        assert link != null : "link != null";
        // LinkAdapterFactory never returns its own creator for this type.
        assert link.getType() == IParserLink.LINK_TYPE_FONT : "link.getType() == IParserLink.LINK_TYPE_FONT";
        assert input != null : "input != null";
        
        LinkState linkState = createFontLink(input.getLinkSource(), link, input.getOutgoingLinksSnapshot());
        // Registration reuses a matching existing link when there is one; the return value is the
        // dirty flag set below.
        smartRegisterLink(linkState, input.getCurrentLinks(), input.getAddedLinks());
        return linkState.isDirty();
    }
    
    /**
     * Create a font link for the given parser link.
     * 
     * @param linkSource
	 *            link source.
     * @param parserLink
     *            the parser link
     * @param outgoingLinksSnapshot
     *            the outgoing links snapshot
     * @return the link state
     */
    private LinkState createFontLink(IAsset linkSource, IParserLink parserLink, OutgoingLinksSnapshot outgoingLinksSnapshot)
        throws LinkException
    {
        assert linkSource != null : "linkSource != null";
        assert parserLink != null : "parserLink != null";
        assert outgoingLinksSnapshot != null : "outgoingLinksSnapshot != null";

        URI uri = parserLink.getURI();
        try
        {
            // True only when the font was recovered through the snapshot's recorded id; it becomes
            // the LinkState's dirty flag.
            boolean hackSoELZReload = false;
            // The same relative string serves as the value lookup key and the snapshot key.
            String sUri = uri.getPath().forceRelative().toString();

            // Fonts are looked up by value within the project.
            IProject project = linkSource.getProject();
            // Lookup order is by value in the project, then by recorded id, then creation; a font
            // is created only when both lookups return null.
            IFont destination = FontFactory.findByValue(project, sUri);
            if (destination == null)
            {
            	// Fall back to the destination id recorded in the snapshot.
            	Integer id = outgoingLinksSnapshot.getDestinationId(sUri);
                if (id != null)
                {
                	// The cast assumes the recorded id still names a font; any other asset type
                	// throws ClassCastException.
                	destination = (IFont)AssetFactory.findById(id);
                	hackSoELZReload = destination != null;
                }

            	// Still not able to find it?  Create a new font.
            	if (destination == null)
            		destination = createFont(project, sUri);
            }
            
            // The font must adapt to ILinkTarget, since getValue() is called on the result below.
            IFont linkTarget = (IFont) getLinkTarget(destination);
            
            // The URI in file stored here is the font's value, not the parser URI, and fonts are
            // never marked relative.
            LinkState result = new LinkState(ITypes.TYPE_URI_LINK, linkSource, linkTarget, parserLink.getLinkText(), linkTarget.getValue(), parserLink.getRawURIData(), false,
                hackSoELZReload);

            return result;
        }
        catch (VersionCueException e)
        {
            // Converts the checked VersionCueException into the LinkException this method
            // declares.
            throw LinkController.handleException(e);
        }
    }

    private IFont createFont(IProject project, String sUri) throws ModelException
    {
        return getLinkController().createFont(project, sUri);
    }

    /**
     * Lazy retrieve the LinkController instance.
     */
    private synchronized LinkController getLinkController()
    {
        // The method is synchronized, so the lazy field is read and written under this object's
        // lock.
        if (linkController == null)
            linkController = LinkControllerPlugin.getLinkController();
        return linkController;
    }
}
