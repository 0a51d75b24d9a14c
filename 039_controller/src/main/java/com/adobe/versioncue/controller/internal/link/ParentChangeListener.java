package com.adobe.versioncue.controller.internal.link;

import com.adobe.versioncue.controller.internal.link.predicates.ClassTypePredicate;
import com.adobe.versioncue.controller.link.LinkControllerPlugin;
import com.adobe.versioncue.controller.link.LinkException;
import com.adobe.versioncue.controller.link.predicates.RelativeLinkPredicate;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.model.IPredicate;
import com.adobe.versioncue.model.ITypes;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.AssetVisitorAdapter;
import com.adobe.versioncue.model.asset.ChangelistFactory;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetContainer;
import com.adobe.versioncue.model.asset.IChangelist;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.asset.events.IAssetChangeEvent;
import com.adobe.versioncue.model.asset.events.IParentChangeEvent;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.link.ILink;
import com.adobe.versioncue.model.link.IURILink;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.persistence.PersistenceException;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The ParentChangeListener listens for changes in parents of assets.
 */
public final class ParentChangeListener extends AssetChangeListener {

    /** LinkController */
    private final LinkController controller = LinkControllerPlugin
    .getLinkController();

    //
    // Implements AssetChangeListener
    //

    /*
     * @see com.adobe.versioncue.model.asset.events.IAssetChangeListener#assetChanged(com.adobe.versioncue.model.context.Context, com.adobe.versioncue.model.asset.events.IAssetChangeEvent)
     */
    public void assetChanged(final Context context, final IAssetChangeEvent event)
        throws VersionCueException {

        assert context != null : "context != null";
        assert event != null : "event != null";

        // handle event
        handleParentChange((IParentChangeEvent) event);

    }

    /*
     * @see com.adobe.versioncue.controller.internal.link.AssetChangeListener#getSupportedEventTypes()
     */
    public Class[] getSupportedEventTypes() {
        // assetChanged casts every event to IParentChangeEvent, so no other type may be listed
        // here.
        return new Class[] { IParentChangeEvent.class, };
    }

    //
    // Private
    //

    /**
     * Handles parent change events by 1) re-parenting phantom assets
     * necessary to fulfill links, 2) removing obsolete phantom assets, 3)
     * fixing relative paths of references.
     * 
     * @param event
     *            The parent change event.
     * @throws VersionCueException
     */
    private void handleParentChange(final IParentChangeEvent event)
        throws VersionCueException {

        assert event != null : "event != null";

        // 1) is parent is not the same, reparent any phantom assets
        if (!event.getOldParent().equals(event.getNewParent())) {

            // re-parent phantom assets
            reparentPhantoms((IAsset) event.getSource(), event.getOldParent());

            // 2) remove obsolete phantom assets
            removeObsoletePhantoms((IAsset) event.getSource());

        }

        // 3) fix paths
        final IPredicate predicate = event.getPredicate();
        // Runs even when the parent is unchanged, so the event's predicate always gets its links
        // fixed.
        fixLinks((IAsset) event.getSource(), predicate);

    }

    /**
     * Moves phantom assestContainers under <code>asset</code> to equivalent
     * Paths under <code>oldParent</code>.
     * 
     * @param asset
     *            The asset being traversed.
     * @param oldParent
     *            The original parent of <code>asset</code>.
     * @throws LinkException
     *             If there is a problem moving a phantom asset.
     * @throws OperationCanceledException
     *             If this method is canceled.
     */
    private void reparentPhantoms(final IAsset asset,
        final IAssetContainer oldParent) throws LinkException,
        OperationCanceledException {

        assert asset != null : "asset != null";
        assert oldParent != null : "oldParent != null";

        try {

            // get path to asset
            final Path path = asset.getParent().getURI().getPath();
            // Counts segments of the asset's current parent. For a parent at p/a/b (3), a phantom
            // at p/a/b/asset/sub/ph becomes asset/sub/ph, then asset/sub. It is recreated at that
            // spot under oldParent.
            final int segmentsToRemove = path.segmentCount();

            // traverse asset
            asset.accept(ProgressMonitorFactory.getNullProgressMonitor(),
                new AssetVisitorAdapter() {

                    // visit asset container
                    public boolean visitAssetContainer(
                        final IProgressMonitor monitor,
                        final IAssetContainer container)
                    throws InvocationTargetException {

                        // initialize progress monitor
                        monitor.beginTask(null, 1000);

                        try {

                            // if not phantom, return
                            if (!container.isPhantom()) {
                                // Return true so the traversal goes on into real containers to
                                // reach phantoms nested deeper.
                                return true;
                            }

                            // determine old path
                            Path path = container.getURI().getPath();
                            // Strips the current parent's prefix, leaving the path relative to the
                            // moved asset.
                            path = path.removeFirstSegments(segmentsToRemove);
                            // Drops the phantom's own name, since createPhantom gets the path of
                            // its future parent.
                            path = path.removeLastSegment();

                            // create/restore phantom
                            IAssetContainer parent = controller.createPhantom(
                                oldParent, path);
                            
                            // remove container from old parent and add to phantom parent
                            container.getParent().remove(container);
                            // The container is taken off its current parent before it is added
                            // under the phantom parent.
                            parent.add(container);

                        } catch (final ModelException exception) {
                            // The visitor may only throw InvocationTargetException. The
                            // ModelException is wrapped here and unwrapped by handleException
                            // below.
                            throw new InvocationTargetException(exception);
                        } finally {
                            monitor.done();
                        }
                        // Do not descend into a phantom that was just moved; its children moved
                        // along with it.
                        return false;
                    }

                }, true);

        } catch (final ModelException exception) {
            // Either failure is turned into the LinkException declared by this method.
            throw LinkController.handleException(exception);
        } catch (final InvocationTargetException exception) {
            throw LinkController.handleException(exception);
        }

    }

    /**
     * Removes phantom assets under <code>asset</code> that are not referenced.
     * 
     * @param asset
     *            The asset being traversed.
     * @throws LinkException
     *             If there is a problem removing obsolete phantom assests.
     * @throws OperationCanceledException
     *             If this method is canceled.
     */
    private void removeObsoletePhantoms(final IAsset asset)
    throws LinkException, OperationCanceledException {

        assert asset != null : "asset != null";

        try {

            // traverse asset
            asset.accept(ProgressMonitorFactory.getNullProgressMonitor(),
                new RemoveObsoletePhantomsVisitor(controller), true);

        } catch (final InvocationTargetException exception) {
            // Wrapped failures from the visitor come back here and are turned into a
            // LinkException.
            throw LinkController.handleException(exception);
        }

    }

    /**
     * Fixes paths of <code>links</code> under <code>asset</code>.
     * 
     * @param asset
     *            The asset being traversed.
     * @param predicate
     *            Predicate for limiting traversal.
     * @throws LinkException
     *             If there is a problem restoring <code>links</code>.
     * @throws OperationCanceledException
     *             If this method is canceled.
     */
    private void fixLinks(final IAsset asset, final IPredicate predicate)
    throws LinkException, OperationCanceledException {

        assert asset != null : "asset != null";
        assert predicate != null : "predicate != null";

        try {

            // traverse asset
            final FixLinksVisitor visitor = new FixLinksVisitor(predicate);
            // The visitor only collects assets and ignored links. The updates below run after the
            // traversal ends.
            asset.accept(ProgressMonitorFactory.getNullProgressMonitor(),
                visitor);

            // update assets
            IChangelist changelist = null;

            // handled links
            Iterator it = visitor.resultIterator();
            // The changelist is created on the first result, so no changelist is made when nothing
            // needs updating. All updates share one changelist.
            while (it.hasNext()) {
                final IAsset tempAsset = (IAsset) it.next();

                // create changelist if required
                if (changelist == null) {
                    IUser user = Context.currentContext().getUser();
                    changelist = ChangelistFactory.create("", user, new IVersion[0]);
                }

                // update asset
                controller.updateLink(tempAsset, changelist, LinkController.UPDATE_LINK_ASYNC);

            }

            // ignored links
            if (visitor.hasIgnores()) {

                // create destination map
                final Map destinationMap = new HashMap();

                // fix link destinations
                it = visitor.ignoredIterator();
                while (it.hasNext()) {
                    final ILink tempLink = (ILink) it.next();
                    final Integer destinationId = tempLink.getDestinationId();

                    // fix URI links
                    if (tempLink.getType() == ITypes.TYPE_URI_LINK) {

                        // get destination
                        IAsset destination;
                        // containsKey, not get, so a null destination from a failed lookup is also
                        // cached and not retried for other links with the same destinationId.
                        if (destinationMap.containsKey(destinationId)) {
                            destination = (IAsset) destinationMap
                                    .get(destinationId);
                        } else {

                            // get link info
                            final IURILink uriLink = (IURILink) tempLink;
                            // The URI in the file is resolved against the folder holding the
                            // link's source asset.
                            final IAssetContainer parent = uriLink.getSource()
                                    .getParent();
                            final URI uri = URI.newInstance(uriLink
                                    .getUriInFile());

                            // find destination
                            try {

                                // find asset
                                destination = parent.find(uri.getPath());

                                // create phantom if required
                                if (destination == null) {
                                    // A missing destination gets a phantom, so the link still
                                    // points at an asset at that path.
                                    destination = controller.createPhantom(
                                        parent, uri.getPath());
                                }

                            } catch (final ValidationURLException exception) {
                                // A URI that fails validation leaves the link with a null
                                // destination.
                                destination = null;
                            }

                            // update destination map
                            destinationMap.put(destinationId, destination);

                        }

                        // set destination
                        tempLink.setDestination(destination);

                    }

                }

            }

        } catch (final PersistenceException exception) {
            throw LinkController.handleException(exception);
        } catch (final ModelException exception) {
            throw LinkController.handleException(exception);
        } catch (final InvocationTargetException exception) {
            throw LinkController.handleException(exception);
        }

    }

    /**
     * Inner class, so it shares the listener's controller.
     */
    private final class FixLinksVisitor extends AbstractFixLinksVisitor {

        private FixLinksVisitor(final IPredicate thePredicate) {
            super(controller, thePredicate);
        }

        /**
         * Returns the relative and URI links for a given asset.
         * 
         * @param asset
         * @return The links that must be updated.
         * @throws LinkException
         */
        public ILink[] getLinks(final IAsset asset) throws LinkException {

            ILink[] result;

            // get URI incoming links for asset
            IPredicate tempPredicate = new ClassTypePredicate(IURILink.class);
            // Incoming links of the asset that are URI links.
            final ILink[] in = controller.internalGetIncomingLinks(asset, tempPredicate);

            // get relative outgoing links for asset
            tempPredicate = new RelativeLinkPredicate(tempPredicate);
            // The relative predicate is built on the URI-link predicate.
            final ILink[] out = controller.internalGetOutgoingLinks(asset, tempPredicate);

            // combine results
            result = new ILink[in.length + out.length];
            System.arraycopy(in, 0, result, 0, in.length);
            System.arraycopy(out, 0, result, in.length, out.length);

            return result;
        }

        /**
         * Returns the URI mapper used to convert relative URIs to internal
         * VersionCue URIs.
         * 
         * @return The URI mapper.
         */
        public URIMapper getURIMapper() {
            return controller.getURIMapper();
        }

    }

}
