/*
 * Walks an asset tree and repairs the incoming links of each visited asset, recording which link
 * sources changed and which links it could not repair. Subclasses decide which links belong to an
 * asset through getLinks and supply a URIMapper. Each visit first records the asset id.
 * fixIncomingLinks then either refreshes the stored uriInFile of a link whose destination is real,
 * or looks up a phantom or missing destination again by path under the visited asset's parent.
 * After the traversal, callers read the results through resultIterator, hasIgnores,
 * ignoredIterator and hasProcessed. The sets only grow while the visitor exists.
 */
package com.adobe.versioncue.controller.internal.link;

import com.adobe.versioncue.controller.link.LinkException;
import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.model.IPredicate;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetContainer;
import com.adobe.versioncue.model.asset.IAssetVisitor;
import com.adobe.versioncue.model.link.ILink;
import com.adobe.versioncue.model.link.IURILink;

import java.lang.reflect.InvocationTargetException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;

abstract class AbstractFixLinksVisitor implements IAssetVisitor {
	
	private final LinkController linkController;
	
	/**
	 * Holds the source assets of the links that were changed. Because it is a set, a source with
	 * several fixed links is listed once.
	 */
	private final Set assetSet;
	
	/**
	 * Holds links that were out of the predicate's scope, or whose destination could not be found
	 * again.
	 */
	private final Set ignoredLinkSet;
	
	/**
	 * Selects which link sources are in scope. Adopted links are fixed even when the predicate
	 * rejects their source.
	 */
	private final IPredicate predicate;
	
	/**
	 * Holds the ids of the assets visited so far; hasProcessed queries it.
	 */
	private final Set destinationSet;
	
	public AbstractFixLinksVisitor(LinkController theLinkController, IPredicate thePredicate) {
		this.linkController = theLinkController;															
		this.assetSet = new HashSet();
		this.ignoredLinkSet = new HashSet();
		this.destinationSet = new HashSet();
		this.predicate = thePredicate;
	}

	/**
	 * @see com.adobe.versioncue.model.asset.IAssetVisitor#visitAssetContainer(org.eclipse.core.runtime.IProgressMonitor, com.adobe.versioncue.model.asset.IAssetContainer)
	 */
	public boolean visitAssetContainer(IProgressMonitor monitor, IAssetContainer container) throws InvocationTargetException {
		
		// Each visit begins a task of 1000 units and ends it immediately, without reporting any
		// work in between.
		monitor.beginTask(null, 1000);
		this.fixIncomingLinks(container);
		monitor.done();

		// Returning true lets the traversal descend into the container's children.
		return true;
	}	

	/**
	 * @see com.adobe.versioncue.model.asset.IAssetVisitor#visitAsset(org.eclipse.core.runtime.IProgressMonitor, com.adobe.versioncue.model.asset.IAsset)
	 */
	public void visitAsset(IProgressMonitor monitor, IAsset asset) throws InvocationTargetException {
		
		monitor.beginTask(null, 1000);
		this.fixIncomingLinks(asset);				
		monitor.done();
	}

	
	/**
	 * @see com.adobe.versioncue.model.asset.IAssetVisitor#visitAssetContainerFinished(org.eclipse.core.runtime.IProgressMonitor, com.adobe.versioncue.model.asset.IAssetContainer)
	 */
	public void visitAssetContainerFinished(IProgressMonitor monitor, IAssetContainer container) throws InvocationTargetException {
		
		monitor.beginTask(null, 100);
		monitor.done();
	}
	
	public Iterator resultIterator() {
		return this.assetSet.iterator();
	}
	
	public boolean hasIgnores() {
		return !this.ignoredLinkSet.isEmpty();
	}
	
	public Iterator ignoredIterator() {
		return this.ignoredLinkSet.iterator();
	}
	
	/**
	 * The id must be a value that asset.getId() returned, because those are the values stored.
	 */
	public boolean hasProcessed(Integer id) {
		return this.destinationSet.contains(id);
	}

	public abstract ILink[] getLinks(IAsset asset) throws LinkException;
	
	public abstract URIMapper getURIMapper();

	/**
	 * For a link with a real destination whose location on disk changed after an ancestor was
	 * renamed, the recalculated URI string differs from the stored uriInFile. The link is then
	 * updated, marked dirty, and its source is recorded. A link whose string already matches is
	 * left untouched, so a second run reports nothing new.
	 */
	private void fixIncomingLinks(IAsset asset)
		throws InvocationTargetException 
	{
		try {
			// The id is recorded before any links are read, so the asset counts as processed even
			// if getLinks throws.
			this.destinationSet.add(asset.getId());
			
			ILink[] links = getLinks(asset);
			for (int i = 0; i < links.length; i++ ) {
				// Every link is cast to IURILink, so getLinks must return only URI links or the
				// cast throws ClassCastException.
				IURILink link = (IURILink) links[i];
				if (this.predicate.select(link.getSource()) || link.isAdopted()) {
					IAsset destination = link.getDestination();
					if ((destination != null) && (!destination.isPhantom())) {
						// The uriInFile may be affected by ancestors being renamed so we must
						// recalculate the location on disk of the destination
						// and compare with the uriInFile, and correct if necessary.
						URI newUriInFile = this.calculateURIInFile(link);
						String newUriInFileString = newUriInFile.toString();
						if (!newUriInFileString.equals(link.getUriInFile())) {
							link.setUriInFile(newUriInFileString);
							link.setDirty(true);
							this.assetSet.add(link.getSource());
						}
					}
					else {
						// This branch handles a null or phantom destination. The path from the
						// stored uriInFile is looked up relative to the visited asset's parent.
						IAssetContainer parent = asset.getParent();
						URI uri = URI.newInstance(link.getUriInFile());
						destination = parent.find(uri.getPath());
						if (destination == null) {
							// When no asset exists at that path, the link is kept as ignored and
							// is not changed.
							this.ignoredLinkSet.add(link);
						} else {
							link.setDestination(destination);
 							// This branch sets a new destination but, unlike the refresh branch,
 							// does not mark the link dirty.
 							this.assetSet.add(link.getSource()); 
						}
					}					
				}
				else {
					// This link's source was not selected by the predicate and the link is not
					// adopted.
					this.ignoredLinkSet.add(link);
				}
			}
		} catch (ModelException e) {
			throw new InvocationTargetException(e);
		} catch (LinkException e) {
			throw new InvocationTargetException(e);
		}		
	}
	
	private URI calculateURIInFile(IURILink link) throws ModelException {
		return this.linkController.calculateURIInFile(link);
	}
}
