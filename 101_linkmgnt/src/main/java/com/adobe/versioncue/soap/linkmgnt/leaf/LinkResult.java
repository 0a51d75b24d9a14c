/*
 * Pairs a model link with optional source and destination asset identity leaves. This lets a link
 * visitor convert the link and a collector gather its assets. accept casts the visitor to
 * ILinkLeafVisitor and returns the result of convertLinkResult. add passes the collector to the
 * source and then to the destination, skipping whichever one is null.
 */
package com.adobe.versioncue.soap.linkmgnt.leaf;

import com.adobe.versioncue.model.link.ILink;
import com.adobe.versioncue.soap.asset.leaf.AssetIdentityLeaf;
import com.adobe.versioncue.soap.base.leafs.ICollector;
import com.adobe.versioncue.soap.base.leafs.IToCollect;
import com.adobe.versioncue.soap.base.visitor.ISoapVisitable;
import com.adobe.versioncue.soap.base.visitor.ISoapVisitor;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 *  wrapper for link, with source and destination
 */
public class LinkResult implements ISoapVisitable, IToCollect {

	/** downlevel link */
	private final ILink link;
	
	/** source asset */
	private final AssetIdentityLeaf source;
	
	/** dest asset */
	private final AssetIdentityLeaf destination;

	/**
	 * Resultwrapper class, for link manager soap engine
	 */
	public LinkResult(ILink link, AssetIdentityLeaf src, AssetIdentityLeaf dest) {
		this.link = link;
		this.source = src;
		this.destination = dest;
	}

	public Object accept(IProgressMonitor pm, ISoapVisitor visitor) {
		// A visitor that does not implement ILinkLeafVisitor fails here with ClassCastException.
		ILinkLeafVisitor linkVisitor = (ILinkLeafVisitor) visitor;
		return linkVisitor.convertLinkResult(pm, this);
	}

	public void add(ICollector icollector) {
	    if(source != null)
		    source.add(icollector);
	    if(destination != null)
	            destination.add(icollector);
	}

	public AssetIdentityLeaf getDestination() {
		return destination;
	}

	public AssetIdentityLeaf getSource() {
		return source;
	}

	public ILink getLink() {
		return link;
	}

}
