package com.adobe.versioncue.controller.internal.link;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetContainer;
import com.adobe.versioncue.model.asset.IAssetVisitor;
import com.adobe.versioncue.model.link.ILink;
import com.adobe.versioncue.model.link.LinkFactory;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Visitor that rebuilds the phantoms of broken relative links whose
 * destination is a phantom.
 */
class RemoveObsoletePhantomsVisitor implements IAssetVisitor {
    
    /**
     * Used for every rebuild; it is passed in, not looked up.
     */
    private final LinkController linkController;

    /**
     * Constructor that accepts the link controller for use in rebuilding
     * phantoms.
     * 
     * @param theLinkController The LinkController.
     */
    public RemoveObsoletePhantomsVisitor(final LinkController theLinkController) {
        this.linkController = theLinkController;
    }

    /*
     * @see com.adobe.versioncue.model.asset.IAssetVisitor#visitAssetContainer(org.eclipse.core.runtime.IProgressMonitor, com.adobe.versioncue.model.asset.IAssetContainer)
     */
    public boolean visitAssetContainer(final IProgressMonitor monitor,
                                       final IAssetContainer container)
            throws InvocationTargetException {
        // Containers get the same broken-link handling as plain assets before their children are
        // visited.
        visitAsset(monitor, container);
        // traverse sub-assets
        return true;
    }

    /*
     * @see com.adobe.versioncue.model.asset.IAssetVisitor#visitAssetContainerFinished(org.eclipse.core.runtime.IProgressMonitor, com.adobe.versioncue.model.asset.IAssetContainer)
     */
    public void visitAssetContainerFinished(final IProgressMonitor monitor,
                                            final IAssetContainer container) {
        // No work happens after a container's children; the task is begun and closed at once.
        monitor.beginTask(null, 100);
        monitor.done();
    }

    /*
     * @see com.adobe.versioncue.model.asset.IAssetVisitor#visitAsset(org.eclipse.core.runtime.IProgressMonitor, com.adobe.versioncue.model.asset.IAsset)
     */
    public void visitAsset(final IProgressMonitor monitor,
                           final IAsset asset)
            throws InvocationTargetException {
        monitor.beginTask(null, 1000);
        try {
            final ILink[] brokenLinks = getBrokenLinks(asset);
            for (int i = 0; i < brokenLinks.length; i++) {
                // The destination is null-checked before isPhantom is called. Only relative links
                // to phantom destinations are rebuilt.
                if (brokenLinks[i].isRelative()
                        && brokenLinks[i].getDestination() != null
                        && brokenLinks[i].getDestination().isPhantom()) {
                    rebuildPhantomForLink(brokenLinks[i]);
                }
            }
        } catch (VersionCueException e) {
            // Visitor methods may only throw InvocationTargetException, so model and controller
            // failures are wrapped here.
            throw new InvocationTargetException(e);
        } finally {
            monitor.done();
        }
    }

    /**
     * Returns the broken links of an asset.
     * 
     * @param anAsset The asset to get broken links for.
     * @return The Broken links.
     * @throws ModelException In case of errors getting broken links.
     * @see com.adobe.versioncue.model.link.LinkFactory#getBrokenLinks(com.adobe.versioncue.model.asset.IAsset)
     */
    ILink[] getBrokenLinks(final IAsset anAsset) throws ModelException {
        // Package-private and non-final so a subclass in this package can supply links without
        // LinkFactory.
        return LinkFactory.getBrokenLinks(anAsset);
    }

    /**
     * Rebuilds the phantom for a link.
     * 
     * @param aLink The link.
     * @throws VersionCueException In case of errors.
     * @see com.adobe.versioncue.controller.internal.link.LinkController#rebuildPhantomForLink(com.adobe.versioncue.model.link.ILink).
     */
    void rebuildPhantomForLink(final ILink aLink) throws VersionCueException {
        // Same hook pattern as getBrokenLinks; the actual rebuild belongs to the LinkController.
        linkController.rebuildPhantomForLink(aLink);
    }

}
