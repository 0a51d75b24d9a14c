/*
 * Fetches the links of one asset for a SOAP get-links request and wraps them in a single container
 * leaf. The filter set is read from the visitor once, at construction. executeItem resolves the
 * requested asset and asks the link controller for incoming and/or outgoing links, depending on
 * which filter names that set contains. It then hands the combined array, together with the filter
 * set, to createLeaf.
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
import com.adobe.versioncue.soap.linkmgnt.version2.manager.LinkManager2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;

public final class GetLinksCall extends LinkManagerCall {

	/**
	 * Filter names taken from the visitor; they are compared against LinkManager2.FILTER_INCOMING
	 * and FILTER_OUTGOING on every call.
	 */
	private Set filterSet;

	public GetLinksCall(ILinkLeafVisitor linkLeafVisitor, ISCustomParameter3 customParameter) {
		super(linkLeafVisitor, customParameter);
		filterSet = linkLeafVisitor.getFilterSet();
	}
	
	/**
	 * The parameter must be an ISAsset2, since it is cast without a check before the asset is
	 * resolved.
	 */
	protected ISoapLeaf[] executeItem(IProgressMonitor monitor, Object parameter, ICleanUpTask cleanUpTask)
			throws SoapBaseException, OperationCanceledException, VersionCueException, ValidationURLException {
		ILinkController lCtl = getLinkController();
		try {
		    // 10000 units, 5000 per direction. A skipped direction marks its 5000 as worked, so
		    // with only "outgoinglinks" in the set the monitor is at half before the outgoing
		    // query runs.
		    monitor.beginTask(null, 10000);
			IAssetIdentity identity = createAssetIdentity((ISAsset2)parameter, false, true);
			IAsset modAsset = IdentityResolver.resolve(identity);
			// Incoming links go first, then outgoing ones. Nothing removes a link returned by both
			// queries, and with neither filter present the leaf gets an empty array.
			List links = new ArrayList();
			if(filterSet.contains(LinkManager2.FILTER_INCOMING)){
			    ILink[] linksIn = null;
			    IProgressMonitor subMonitor = ProgressMonitorFactory.createSubMonitor(monitor, 5000);
			    linksIn = lCtl.getIncomingLinks(subMonitor, new IncomingLinksParameter(modAsset, new IncomingLinkPredicate(), null));
			    links.addAll(Arrays.asList(linksIn));
			}
			else {
			    monitor.worked(5000);
			}
			if(filterSet.contains(LinkManager2.FILTER_OUTGOING)){
			    ILink[] linksOut = null;
			    IProgressMonitor subMonitor = ProgressMonitorFactory.createSubMonitor(monitor, 5000);
		    	linksOut = lCtl.getOutgoingLinks(subMonitor, new OutgoingLinksParameter(modAsset, null, null));
		    	links.addAll(Arrays.asList(linksOut));
			}
			else {
			    monitor.worked(5000);
			}
			LinkContainerLeaf leaf = createLeaf(modAsset, (ILink[]) links
					.toArray(new ILink[0]), filterSet);
			// Exactly one leaf is returned per request item, whatever the filter.
			return new ISoapLeaf[] { leaf };
			
		} finally {
			monitor.done();
		}
	}
}
