/*
 * Collects saved or promoted versions during a transaction and hands them to the asset checksum
 * queue once that transaction has committed. Content save and pending version removal events for
 * versions that are neither working copies nor deleted are appended to a list held per context.
 * The first such event in a context creates the list and registers a post-commit listener on the
 * current unit of work; later events only append. After the commit the listener takes the list out
 * of the context and passes each version to the queue.
 */
package com.adobe.versioncue.controller.internal.asset;

import com.adobe.versioncue.controller.asset.AssetControllerPlugin;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.asset.events.IAssetChangeEvent;
import com.adobe.versioncue.model.asset.events.IAssetChangeListener;
import com.adobe.versioncue.model.asset.events.IContentSaveEvent;
import com.adobe.versioncue.model.asset.events.IRemovePendingVersionEvent;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.context.ContextLocal;
import com.adobe.versioncue.persistence.IUnitOfWork;
import com.adobe.versioncue.persistence.UnitOfWork;
import com.adobe.versioncue.persistence.UnitOfWorkListenerAdapter;

import java.util.LinkedList;
import java.util.List;

public class AssetChecksumListener implements IAssetChangeListener {
    /**
     * Context-local so each context gathers its own versions; its presence also marks that the
     * commit listener is already registered.
     */
    private ContextLocal clsVersionsToChecksum = new ContextLocal("versionsToChecksum");

    public void assetChanged(Context context, IAssetChangeEvent event) throws VersionCueException {
        if ((event instanceof IContentSaveEvent || event instanceof IRemovePendingVersionEvent) &&
                event.getSource() instanceof IVersion) {
            IVersion version = (IVersion) event.getSource();
            // Working copies and deleted versions are never checksummed.
            if (version.isWorkingCopy() || version.isDeleted()) {
                return;
            }
            List<IVersion> versionList = (List<IVersion>) clsVersionsToChecksum.get();
            if (versionList == null) {
                versionList = new LinkedList<IVersion>();
                clsVersionsToChecksum.set(versionList);
                
                IUnitOfWork unitOfWork = UnitOfWork.currentUnitOfWork();
                unitOfWork.registerListener(new UnitOfWorkListenerAdapter() {
                    public void postCommitTransaction(IUnitOfWork unitOfWork) {
                        AssetChecksumQueue checksumQueue = AssetControllerPlugin.getInstance().getAssetChecksumQueue();
                        try {
                            // Removing the list clears the context-local, so the next event in
                            // this context creates a fresh list and registers a new listener.
                            List<IVersion> versionList = (List<IVersion>) clsVersionsToChecksum.remove();
                            for (IVersion version : versionList) {
                                checksumQueue.addVersion(version);
                            }
                        } catch (ModelException e) {
                            ILog log = AssetControllerPlugin.getInstance().getLog();
                            log.error(this, "Failled to add version to AssetChecksumQueue", e);
                        }

                    }
                });
            }
            versionList.add(version);
        }
    }

    /**
     * Only these two event types are delivered to assetChanged.
     */
    public Class[] getSupportedEventTypes() {
        return new Class[] {IContentSaveEvent.class, IRemovePendingVersionEvent.class};
    }
}
