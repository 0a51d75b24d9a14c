/*
 * Collects the incoming links of an asset and of the assets found by exploring it with only
 * non-deleted assets. It produces one link container leaf per explored identity. Progress gives
 * 2000 of 10000 units to the exploration and 8000 to the link queries. The outer monitor is closed
 * in a finally block even when a step throws.
 */
package com.adobe.versioncue.soap.linkmgnt.manager.calls;

import com.adobe.versioncue.controller.asset.api.parameter.ExploreParameter;
import com.adobe.versioncue.controller.link.api.ILinkController;
import com.adobe.versioncue.controller.link.api.parameter.IncomingLinksParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.link.ILink;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;
import com.adobe.versioncue.soap.linkmgnt.leaf.ILinkLeafVisitor;
import com.adobe.versioncue.soap.linkmgnt.leaf.LinkContainerLeaf;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * This call returns the incoming links of an asset and of all its non-deleted descendants.
 */
public final class GetAffectedIncommingLinksCall extends LinkManagerCall
{
	/**
	 * Only the incoming flag is set, so createLeaf fills each result's source leaf and leaves its
	 * destination null.
	 */
	private static final Set FILTER = new HashSet(Arrays.asList(new String[] { FILTER_INCOMING }));


	public GetAffectedIncommingLinksCall(ILinkLeafVisitor theLinkLeafVisitor, ISCustomParameter3 theCustomParameter)
	{
		super(theLinkLeafVisitor, theCustomParameter);
	}

	protected ISoapLeaf[] executeItem(IProgressMonitor theMonitor, Object theParameter, ICleanUpTask theCleanUpTask) 
		throws SoapBaseException, OperationCanceledException, VersionCueException, ValidationURLException
	{
	    // begin the task covering the complete execution block
    	theMonitor.beginTask(null, 10000);
    	try
    	{
	        /*
	         * create an asset identity over the soap identity, test given arguments finds the entity
	         * and returns the asset identity
	         */
			IAssetIdentity identity = createAssetIdentity((ISAsset2) theParameter, false, true);
			
			/*
			 * read all the children of a folder
			 */
			IProgressMonitor subMonitor = ProgressMonitorFactory.createSubMonitor(theMonitor, 2000);
			// Integer.MAX_VALUE is passed as the limit argument and NOTDELETED restricts the
			// result to non-deleted assets; the length of the returned array decides how many
			// leaves are built.
			IAssetIdentity[] identities = super.getAssets(subMonitor, identity, Integer.MAX_VALUE, ExploreParameter.DeleteState.NOTDELETED);
			
			/*
			 * now the assets are loaded
			 */
			subMonitor = ProgressMonitorFactory.createSubMonitor(theMonitor, 8000);
			// Each identity gets 1000 units, so three identities give a task of 3000 with one
			// 1000-unit sub-monitor per link query. If exploration returns no identities, the task
			// total is zero and an empty array is returned.
			subMonitor.beginTask(null, 1000 * identities.length);
			LinkContainerLeaf[] conts = new LinkContainerLeaf[identities.length];
			try
			{
				ILinkController lCtl = getLinkController();
				for (int i = 0; i < identities.length; i++ )
				{
					// Passes null where GetLinksCall passes an IncomingLinkPredicate, so this call
					// applies no predicate of its own to the incoming links.
					ILink[] links = lCtl.getIncomingLinks(ProgressMonitorFactory.createSubMonitor(subMonitor, 1000), new IncomingLinksParameter(identities[i], null, null));
					conts[i] = createLeaf(identities[i], links, FILTER);
				}
			}
			finally
			{
				subMonitor.done();
			}
			return conts;
    	}
    	finally
    	{
    		theMonitor.done();
    	}
	}
}
