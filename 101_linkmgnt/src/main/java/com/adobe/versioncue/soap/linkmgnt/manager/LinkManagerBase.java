/*
 * Exposes three link queries for one asset: affected incoming links, broken links, and links
 * filtered by direction. Each method builds a fresh call object around the shared link leaf
 * visitor. It then runs that call with the asset wrapped in a ParameterHolder and a new
 * ResultContainer, and casts the outcome to ISResult2. The visitor is the only state shared
 * between calls, and getLinks writes its filter into it before building the call.
 */
package com.adobe.versioncue.soap.linkmgnt.manager;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.base.isobject.version2.ISResult2;
import com.adobe.versioncue.soap.base.manager.calls.ParameterHolder;
import com.adobe.versioncue.soap.base.resultcontainer.ResultContainer;
import com.adobe.versioncue.soap.linkmgnt.leaf.ILinkLeafVisitor;
import com.adobe.versioncue.soap.linkmgnt.manager.calls.GetAffectedIncommingLinksCall;
import com.adobe.versioncue.soap.linkmgnt.manager.calls.GetBrokenLinksCall;
import com.adobe.versioncue.soap.linkmgnt.manager.calls.GetLinksCall;

import org.eclipse.core.runtime.IProgressMonitor;

public class LinkManagerBase {
	public static final String FILTER_INCOMING = "incominglinks";
	public static final String FILTER_OUTGOING = "outgoinglinks";
	private final ILinkLeafVisitor linkLeafVisitor;

	public LinkManagerBase(ILinkLeafVisitor theLinkLeafVisitor) {
		this.linkLeafVisitor = theLinkLeafVisitor;
	}
	
	public ISResult2 getAffectedIncomingLinks(IProgressMonitor theMonitor, ISAsset2 theAsset)
	{
		GetAffectedIncommingLinksCall call = new GetAffectedIncommingLinksCall(linkLeafVisitor, null);
		return (ISResult2) call.execute(theMonitor, new ParameterHolder(theAsset), new ResultContainer());
	}

	public ISResult2 getBrokenLinks(IProgressMonitor theMonitor, ISAsset2 theAsset)
	{
		GetBrokenLinksCall call = new GetBrokenLinksCall(linkLeafVisitor, null);
		return (ISResult2) call.execute(theMonitor, new ParameterHolder(theAsset), new ResultContainer());
	}

	public ISResult2 getLinks(IProgressMonitor theMonitor, ISAsset2 theAsset, String[] theFilter)
	{
		// This must run before GetLinksCall is constructed, because that constructor reads the
		// visitor's filter set once and keeps it.
		linkLeafVisitor.setFilter(theFilter);
		GetLinksCall call = new GetLinksCall(linkLeafVisitor, null);
		return (ISResult2) call.execute(theMonitor, new ParameterHolder(theAsset), new ResultContainer());
	}

}
