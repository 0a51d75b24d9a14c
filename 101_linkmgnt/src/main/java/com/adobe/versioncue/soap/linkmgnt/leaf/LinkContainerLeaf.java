/*
 * Holds one asset identity leaf, its array of LinkResult entries and an optional status, so that a
 * link container can go through the SOAP visitor and collector passes. accept casts the visitor to
 * ILinkLeafVisitor and passes itself to convertLinkConverter. add forwards the collector first to
 * the asset identity and then to each link result in array order.
 */
package com.adobe.versioncue.soap.linkmgnt.leaf;

import com.adobe.versioncue.soap.asset.leaf.AssetIdentityLeaf;
import com.adobe.versioncue.soap.base.leafs.ICollector;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.leafs.IToCollect;
import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;
import com.adobe.versioncue.soap.base.visitor.ISoapVisitor;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * wrapper for asset link
 */
public class LinkContainerLeaf implements ISoapLeaf, IToCollect {

	/** asset identity */
	private final AssetIdentityLeaf assetIdentityLeaf;
	
	/** links */
	private final LinkResult links[];
	
	/** assiocate status */
	private final SoapStatus soapStatus;

	/**
	 * make link container leaf
	 */
	public LinkContainerLeaf(AssetIdentityLeaf identityLeaf, LinkResult[] soaplinkResults,
			SoapStatus soapStatus) {
		this.assetIdentityLeaf = identityLeaf;
		this.links = soaplinkResults;
		this.soapStatus = soapStatus;
	}
	
	public SoapStatus getStatus() {
		return soapStatus;
	}

	public Object accept(IProgressMonitor pm, ISoapVisitor visitor) {
		// A visitor that does not implement ILinkLeafVisitor fails here with ClassCastException.
		ILinkLeafVisitor linkVisitor = (ILinkLeafVisitor) visitor;
		return linkVisitor.convertLinkConverter(pm, this);
	}

	public void add(ICollector icollector) {
	    assetIdentityLeaf.add(icollector);
		// assetIdentityLeaf and links must be non-null here; an empty array means that only the
		// asset identity is collected.
		for (int i = 0; i < links.length; i++)
            links[i].add(icollector);
	}

	public AssetIdentityLeaf getAssetIdentityLeaf() {
		return assetIdentityLeaf;
	}

	public LinkResult[] getLinks() {
		return links;
	}

}
