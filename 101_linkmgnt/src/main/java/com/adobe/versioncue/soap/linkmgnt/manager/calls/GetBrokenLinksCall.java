/*
 * Fetches the broken links of a single asset and returns them as one link container leaf. The SOAP
 * asset is turned into an asset identity and resolved to the model asset. That asset is queried
 * through the link controller, and the links are converted by the shared createLeaf helper.
 */
package com.adobe.versioncue.soap.linkmgnt.manager.calls;

import com.adobe.versioncue.controller.link.api.ILinkController;
import com.adobe.versioncue.controller.link.api.parameter.BrokenLinksParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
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

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * This call returns the broken links of an asset.
 */
public final class GetBrokenLinksCall extends LinkManagerCall
{
	/**
	 * Only the outgoing flag is set, so each result carries a destination leaf and a null source
	 * leaf.
	 */
	private static final Set FILTER = new HashSet(Arrays.asList(new String[] { FILTER_OUTGOING }));


	public GetBrokenLinksCall(ILinkLeafVisitor theLinkLeafVisitor, ISCustomParameter3 theCustomParameter)
	{
		super(theLinkLeafVisitor, theCustomParameter);
	}

	protected ISoapLeaf[] executeItem(IProgressMonitor theMonitor, Object theParameter, ICleanUpTask theCleanUpTask) 
		throws SoapBaseException, OperationCanceledException, VersionCueException, ValidationURLException
	{
		ILinkController lCtl = getLinkController();
        /*
         * create an asset identity over the soap identity, test given arguments finds the entity
         * and returns the asset identity
         */
		IAssetIdentity identity = createAssetIdentity((ISAsset2) theParameter, false, true);
		
		/*
		 * resolve the identity to the asset
		 */
		IAsset modAsset = IdentityResolver.resolve(identity);
		// The caller's monitor is handed straight to the controller; unlike the other two calls,
		// no task is begun or split here.
		ILink[] links = lCtl.getBrokenLinks(theMonitor, new BrokenLinksParameter(modAsset, null));
		// The resolved asset is passed where createLeaf expects an asset identity, so the base
		// leaf describes the asset itself.
		LinkContainerLeaf leaf = createLeaf(modAsset, links, FILTER);
		// This is always a one-element array, even when no broken links are found; the leaf then
		// holds an empty result list.
		return new ISoapLeaf[] { leaf };
	}
}
