/*
 * Turns a color reference found by the parser into a link from the source asset to a color asset.
 * createColorLink first looks for a color with the reference's value in the source's project. If
 * none exists, it falls back to the destination recorded in the outgoing-links snapshot, and
 * otherwise creates a new color. The resulting LinkState is registered through smartRegisterLink,
 * and its dirty flag is returned to the caller. The link controller is either given to the
 * constructor or fetched lazily from the plugin.
 */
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
import com.adobe.versioncue.model.asset.colors.ColorFactory;
import com.adobe.versioncue.model.asset.colors.IColor;
import com.adobe.versioncue.refparser.IParserLink;

public class ColorLinkCreator extends LinkCreator {
	
	/**
	 * This field is null when the default constructor was used; getLinkController fills it on
	 * first use.
	 */
	private LinkController linkController;

	/** 
	 * Default constructor.
	 */
	public ColorLinkCreator() {
		super();
	}

	public ColorLinkCreator(LinkController theLinkController) {
		super();
		
		this.linkController = theLinkController;
	}

	/**
	 * @see com.adobe.versioncue.controller.internal.link.ILinkCreator#createLink(com.adobe.versioncue.refparser.IParserLink, com.adobe.versioncue.controller.internal.link.LinkCreatorInput)
	 */
	public boolean createLink(IParserLink link, LinkCreatorInput input) 
			throws ModelException, LinkException 
	{
		assert link != null : "link != null";
		assert link.getType() == IParserLink.LINK_TYPE_COLOR : "link.getType() == IParserLink.LINK_TYPE_COLOR";
		assert input != null : "input != null";
	
		LinkState linkState = this.createColorLink(input.getLinkSource(), link, input.getOutgoingLinksSnapshot());
		// smartRegisterLink sorts the new state against the input's current and added link
		// collections.
		this.smartRegisterLink(linkState, input.getCurrentLinks(), input.getAddedLinks());
		
		return linkState.isDirty();
	}
	
	private LinkState createColorLink(IAsset linkSource, IParserLink parserLink, OutgoingLinksSnapshot outgoingLinksSnapshot) throws LinkException {
		assert linkSource != null : "linkSource != null";
		assert parserLink != null : "parserLink != null";		
		assert outgoingLinksSnapshot != null : "outgoingLinksSnapshot != null";		

		URI uri = parserLink.getURI();
				
		try {
			boolean isDirty = false;
			// The color value is the URI path made relative. It is used both to look up the color
			// by value and as the key for the snapshot lookup.
			String colorValue = uri.getPath().forceRelative().toString();
			IProject project = linkSource.getProject();
		
			IColor foundColor = ColorFactory.findByValue(project, colorValue);
			if (foundColor == null) {
				// No color with this value exists, so look for a previous target.
				Integer destinationId = outgoingLinksSnapshot.getDestinationId(colorValue);
				if (destinationId != null) {
					foundColor = (IColor) AssetFactory.findById(destinationId);
					if (foundColor != null) {
						// The link is marked dirty only when it resolved through the snapshot to
						// an earlier destination. A color found by value, or a newly created one,
						// leaves the link clean.
						isDirty = true;
					}							
				}
				
				if (foundColor == null) {
					// No destination can be matched, so create a new color instance.
					foundColor = this.createColor(project, colorValue);
				}
			}
	
			// The found color passes through the inherited getLinkTarget before it becomes the
			// destination. The link's stored value is then read from that target, not from
			// colorValue.
			IColor linkTarget = (IColor) this.getLinkTarget(foundColor);
			LinkState result = new LinkState(
					ITypes.TYPE_URI_LINK,
					linkSource,
					linkTarget,
					parserLink.getLinkText(),
					linkTarget.getValue(),
					parserLink.getRawURIData(),
					false,
					isDirty
			); 
	
			return result;
		}
		catch (VersionCueException e) {
			// A VersionCueException raised by the lookups or by creating the color is converted by
			// LinkController.handleException, so this method throws only a LinkException.
			throw LinkController.handleException(e);
		}
	}	

	private IColor createColor(IProject project, String colorValue) throws ModelException {
		return this.getLinkController().createColor(project, colorValue);	
	}
	
	/**
	 * The method is synchronized so that concurrent first calls fetch and store the controller
	 * under a single lock.
	 */
	private synchronized LinkController getLinkController() {
		if (this.linkController == null) {
			this.linkController = LinkControllerPlugin.getLinkController();
		}
		
		return this.linkController;
	}
}
