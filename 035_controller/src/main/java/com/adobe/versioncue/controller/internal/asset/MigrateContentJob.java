package com.adobe.versioncue.controller.internal.asset;

import com.adobe.versioncue.controller.asset.AssetControllerPlugin;
import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.jobs.AbstractSystemJob;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.debug.IMonitor;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelObjectNotFoundException;
import com.adobe.versioncue.model.ModelPlugin;
import com.adobe.versioncue.model.asset.AssetFactory;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.content.ContentIdentifier;
import com.adobe.versioncue.model.content.ContentStore;
import com.adobe.versioncue.model.content.DeleteContentOperation;
import com.adobe.versioncue.model.content.IContent;
import com.adobe.versioncue.model.content.IContentAdapter;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.persistence.ContextWithTransactionRunnable;
import com.adobe.versioncue.persistence.IPersistenceRunnable;
import com.adobe.versioncue.persistence.PersistenceRunnableAdapter;

import java.lang.reflect.InvocationTargetException;
import java.util.Locale;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Job that migrates the content of a version to the diff content scheme.
 */
class MigrateContentJob extends AbstractSystemJob {

    /**
     * The id of the version to migrate.
     */
    private final int versionId;
    
    /**
     * The content identifier of the version to migrate.
     * This is initialized when the job starts. We store it to display it in the job name.
     */
    private ContentIdentifier contentIdentifier;

    /**
     * Creates a content migration job for the given version.
     * 
     * @param versionId The id of the version to migrate.
     */
    public MigrateContentJob(final int versionId) {
        super(0);
        this.versionId = versionId;
    }

    /*
     * @see com.adobe.versioncue.core.jobs.IBaseJob#getName()
     */
    public String getName() {
        // Before run has found the version there is no identifier to show.
        if (contentIdentifier == null) {
            return "Migrating Content...";
        }
        return "Migrating Content... " + contentIdentifier;
    }

    /*
     * @see com.adobe.versioncue.core.jobs.AbstractSystemJob#run(org.eclipse.core.runtime.IProgressMonitor)
     */
    public void run(final IProgressMonitor progress) {
        // The monitor spans the whole run and is stopped in finally, also on the early return.
        IMonitor monitor = getMonitor("MigrateContent");
        try {
            monitor.start();
            IVersion version;
            try {
                // null means the version no longer exists. The job then ends quietly with nothing
                // to migrate.
                version = findVersionById();
                if (version == null) {
                    // the version has already been deleted
                    return;
                }
                
                // This is stored before the migration starts, so getName can show it while the job
                // runs.
                contentIdentifier = version.getContentIdentifier();
                // The migration runs in a context with a transaction, using the default locale.
                Context.run(new ContextWithTransactionRunnable(createRunnable(version), progress), 
                            Locale.getDefault());
            } catch (OperationCanceledException e) {
                // this is ok
                ILog log = AssetControllerPlugin.getInstance().getLog();
                log.debug(this, "Calculation canceled, skipping version.", e);
            } catch (InvocationTargetException e) {
                // A ModelException cause is rethrown so the outer handlers deal with it. Any other
                // cause is logged at info level, so the job never throws.
                if (e.getCause() instanceof ModelException) {
                    throw (ModelException) e.getCause();
                } else {
                    // log as info and continue
                    ILog log = AssetControllerPlugin.getInstance().getLog();
                    log.info(this, "Failed to calculate checksums, skipping version.", e);
                }
            }
        } catch (ModelObjectNotFoundException e) {
            // the version has already been deleted
        } catch (ModelException e) {
            // log as info and continue
            ILog log = AssetControllerPlugin.getInstance().getLog();
            log.info(this, "Failed to calculate checksums, skipping version.", e);
        } finally {
            monitor.stop();
        }
    }
    
    /**
     * Creates the runnable that migrates the version content in the content store.
     * 
     * @return The runnable working on the version content in the content store.
     */
    private IPersistenceRunnable createRunnable(final IVersion tempVersion) {
        IPersistenceRunnable runnable = new PersistenceRunnableAdapter() {
            public void run(Context context, IProgressMonitor monitor) throws InvocationTargetException, 
                                                                              OperationCanceledException {
                ContentStore store = ModelPlugin.getInstance().getContentStore();
                // tempVersion was found outside this context. The normalized object is the one
                // used inside it.
                IVersion version = (IVersion) WrapManager.getInstance().normalizeObject(tempVersion);
                IContent input = null;
                try {
                    ContentIdentifier identifier = version.getContentIdentifier();
                    if (identifier != null) {
                        // The old identifier is queued for deletion only when adopt reports
                        // success.
                        if (store.adopt(monitor, identifier, getContentAdapter(version), getDestinationScheme())) {
                            DeleteContentOperation.getInstance().add(identifier);
                        }
                    }
                } catch (Exception e) {
                    ILog log = ModelPlugin.getInstance().getLog();
                    log.warning(this, "Failed to migrate content.", e);
                } finally {
                    if (input != null) {
                        input.release();
                    }
                }
            }
        };
        return runnable;
    }
    
    /**
     * Retrieves the version from the model cache via its id.
     * 
     * @return The version or <code>null</code> if this object has already been deleted.
     */
    private IVersion findVersionById() throws ModelException {
        IVersion[] versions = AssetFactory.findVersionsByIds(new Integer[] {
            versionId
        });
        // Any result other than exactly one version is treated as already deleted.
        return (versions.length == 1) ? versions[0] : null;
    }
    
    /**
     * The content scheme to migrate to.
     * 
     * @return The scheme.
     */
    private String getDestinationScheme() {
        return "diff";
    }
    
    /**
     * Provides the adapter of the version to access the java.io.File
     * 
     * @return The adapter to access the version's data.
     */
    private IContentAdapter getContentAdapter(final IVersion version) {
        IContentAdapter result = (IContentAdapter) Core.getAdapterManager().getAdapter(version, 
                                                                                       IContentAdapter.class);
        // This is checked only when assertions are enabled. Otherwise a missing adapter is
        // returned as null.
        assert result != null;
        return result;
    }
}
