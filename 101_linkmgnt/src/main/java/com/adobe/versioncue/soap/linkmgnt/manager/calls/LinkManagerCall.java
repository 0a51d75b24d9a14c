/*
 * Base for the link queries. It supplies the link controller and a predicate that rejects links
 * with a missing or deleted source. It also converts an asset identity plus its links into a
 * LinkContainerLeaf with an OK status. The filter strings decide which endpoint of each link
 * becomes an asset identity leaf.
 */
package com.adobe.versioncue.soap.linkmgnt.manager.calls;

import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.link.api.ILinkController;
import com.adobe.versioncue.controller.link.api.predicate.AbstractPredicate;
import com.adobe.versioncue.model.IPredicate;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.link.ILink;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.asset.leaf.AssetIdentityLeaf;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.asset.manager.calls.AssetCall;
import com.adobe.versioncue.soap.linkmgnt.leaf.LinkContainerLeaf;
import com.adobe.versioncue.soap.linkmgnt.leaf.LinkResult;

import java.util.Set;

public abstract class LinkManagerCall extends AssetCall
{
	public static final String FILTER_INCOMING = "incominglinks";
	public static final String FILTER_OUTGOING = "outgoinglinks";

	public LinkManagerCall(IAssetLeafVisitor theVisitorConverter, ISCustomParameter3 theCustomParameter)
	{
		super(theVisitorConverter, theCustomParameter);
	}

	public class IncomingLinkPredicate extends AbstractPredicate
	{
		public IncomingLinkPredicate()
		{
			super();
		}

		public IncomingLinkPredicate(IPredicate theChainedPredicate)
		{
			super(theChainedPredicate);
		}

		/**
		 * A ModelException while reading the source makes the link unselected instead of
		 * propagating; otherwise the chained predicate gets the final say.
		 */
		public boolean select(Object o)
		{
			try
			{
				IAsset source = ((ILink) o).getSource();
				return source != null && !source.isDeleted() && getChainedPredicate().select(o);
			}
			catch (ModelException e)
			{
				return false;
			}
		}
	}

	protected ILinkController getLinkController()
	{
		ControllerCore instance = ControllerCore.getInstance();
		// Looked up from the ControllerCore singleton on every call rather than cached.
		ILinkController lCtl = instance.getController(ILinkController.class);
		return lCtl;
	}
	
	protected LinkContainerLeaf createLeaf(IAssetIdentity theIdentitiy, ILink[] theLinks, Set theFilter)
		throws ModelException
	{
		// One result per link, in input order; an empty link array yields a leaf with an empty
		// result array.
		LinkResult[] results = new LinkResult[theLinks.length];
		AssetIdentityLeaf baseLeaf =  new AssetIdentityLeaf(theIdentitiy, null);
		for(int i=0; i< theLinks.length; i++)
		{
			AssetIdentityLeaf source = null; 
			AssetIdentityLeaf destination = null;
			// The two checks are independent, so a filter holding both strings fills both
			// endpoints, and one holding neither leaves both null.
			if(theFilter.contains(FILTER_INCOMING))
			{
				source = new AssetIdentityLeaf(theLinks[i].getSource(), null);
			}
			if(theFilter.contains(FILTER_OUTGOING))
			{
				destination = new AssetIdentityLeaf(theLinks[i].getDestination(), null);
			}
			results[i] = new LinkResult(theLinks[i], source, destination);
		}
		LinkContainerLeaf leaf = new LinkContainerLeaf(baseLeaf, results, 
				super.getSoapStatusOK("com.adobe.versioncue.soap.linkmgnt"));
		return leaf;
	}
}
