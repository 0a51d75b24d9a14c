/*
 * Handles anchor-type parser links. It records the anchor's path, made relative, in the input's
 * anchor collection and creates no link object. It returns false, which reports the input as
 * unchanged.
 */
package com.adobe.versioncue.controller.internal.link;

import com.adobe.versioncue.controller.link.LinkException;
import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.refparser.IParserLink;

public class AnchorCreator implements ILinkCreator 
{
	public AnchorCreator() {
		super();
	}

	/**
	 * @see com.adobe.versioncue.controller.internal.link.ILinkCreator#createLink(com.adobe.versioncue.refparser.IParserLink, com.adobe.versioncue.controller.internal.link.LinkCreatorInput)
	 */
	public boolean createLink(IParserLink link, LinkCreatorInput input) 
			throws ModelException, LinkException 
	{
		assert link != null : "link != null";
		assert link.getType() == IParserLink.LINK_TYPE_ANCHOR : "link.getType() == IParserLink.LINK_TYPE_ANCHOR";
		assert input != null : "input != null";

		URI anchorUri = link.getURI();
		// Forcing the path to be relative stores each anchor in one form, whether or not its URI
		// path began as absolute.
		input.getAnchors().add(anchorUri.getPath().forceRelative().toString());
		return false;
	}
}
