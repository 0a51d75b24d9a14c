/*
 * Returns the incoming and/or outgoing links of one asset as a single link container leaf. The
 * directions come from the filter set that the link leaf visitor holds when the call is
 * constructed. The monitor's 10000 units are split evenly between the two directions, and a
 * skipped direction is reported as worked so the monitor still reaches its total. Incoming links
 * come first in the combined list, followed by outgoing links.
 */
package com.adobe.versioncue.soap.linkmgnt.manager.calls;

import com.adobe.versioncue.controller.link.api.ILinkController;
import com.adobe.versioncue.controller.link.api.parameter.IncomingLinksParameter;
import com.adobe.versioncue.controller.link.api.parameter.OutgoingLinksParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;
import com.adobe.versioncue.model.link.ILink;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;
import com.adobe.versioncue.soap.linkmgnt.leaf.ILinkLeafVisitor;
import com.adobe.versioncue.soap.linkmgnt.leaf.LinkContainerLeaf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;

public final class GetLinksCall extends LinkManagerCall
{
	public static final String FILTER_INCOMING = "incominglinks";
	public static final String FILTER_OUTGOING = "outgoinglinks";

	/**
	 * Read from the visitor once in the constructor; it picks which directions are queried and
	 * which endpoint leaves createLeaf builds.
	 */
	private Set filterSet;

	public GetLinksCall(ILinkLeafVisitor theLinkLeafVisitor, ISCustomParameter3 theCustomParameter)
	{
		super(theLinkLeafVisitor, theCustomParameter);
		this.filterSet = theLinkLeafVisitor.getFilterSet();
	}

	protected ISoapLeaf[] executeItem(IProgressMonitor theMonitor, Object theParameter, ICleanUpTask theCleanUpTask) 
		throws SoapBaseException, OperationCanceledException, VersionCueException, ValidationURLException
	{
		ILinkController lCtl = getLinkController();
		try
		{
	    	theMonitor.beginTask(null, 10000);
	        /*
	         * create an asset identity over the soap identity, test given arguments finds the entity
	         * and returns the asset identity
	         */
			IAssetIdentity identity = createAssetIdentity((ISAsset2) theParameter, false, true);
			
			/*
			 * resolve the identity to the asset
			 */
			IAsset modAsset = IdentityResolver.resolve(identity);
			List links = new ArrayList();
			if(filterSet.contains(FILTER_INCOMING))
			{
				ILink[] linksIn = null;
				IProgressMonitor subMonitor = ProgressMonitorFactory.createSubMonitor(theMonitor, 5000);
				// The IncomingLinkPredicate drops links whose source is null or deleted, or whose
				// source cannot be read; the outgoing query below gets no such predicate.
				linksIn = lCtl.getIncomingLinks(subMonitor, new IncomingLinksParameter(modAsset, new IncomingLinkPredicate(), null));
				links.addAll(Arrays.asList(linksIn));
			}
			else
			{
				// Credits the 5000 units the incoming query would have used, keeping the total at
				// 10000 when only one direction is requested.
				theMonitor.worked(5000);
			}
			if(filterSet.contains(FILTER_OUTGOING))
			{
				ILink[] linksOut = null;
				IProgressMonitor subMonitor = ProgressMonitorFactory.createSubMonitor(theMonitor, 5000);
				linksOut = lCtl.getOutgoingLinks(subMonitor, new OutgoingLinksParameter(modAsset, null, null));
				links.addAll(Arrays.asList(linksOut));
			}
			else
			{
				theMonitor.worked(5000);
			}
			// With both flags set, every result gets both a source and a destination leaf,
			// incoming and outgoing alike; with neither set, the list is empty and the leaf holds
			// no results.
			LinkContainerLeaf leaf = createLeaf(modAsset, (ILink[]) links.toArray(new ILink[0]), filterSet);
			return new ISoapLeaf[] { leaf };
		}
		finally
		{
			theMonitor.done();
		}
	}
}
