/*
 * Background job that computes checksums for a single version, found by its id, and writes them to
 * that version. run looks up the version and lets AssetChecksumCreator produce the checksums. It
 * then stores them with a transactional persistence runnable. When a content checksum was
 * produced, a MigrateContentJob for the immediately preceding version is queued on the plugin's
 * checksum queue. Cancellation and model or I/O failures are caught inside run and logged or
 * ignored, so the version is skipped rather than run ending with an exception.
 */
package com.adobe.versioncue.controller.internal.asset;

import com.adobe.versioncue.controller.asset.AssetControllerPlugin;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.jobs.AbstractSystemJob;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.debug.IMonitor;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelObjectNotFoundException;
import com.adobe.versioncue.model.asset.AssetFactory;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.asset.IVersionableAsset;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.persistence.ContextWithTransactionRunnable;
import com.adobe.versioncue.persistence.IPersistenceRunnable;
import com.adobe.versioncue.persistence.PersistenceException;
import com.adobe.versioncue.persistence.PersistenceRunnableAdapter;
import com.adobe.versioncue.persistence.UnitOfWork;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Locale;

import org.eclipse.core.runtime.IProgressMonitor;

/** Calculates Checksums for a given version and stores the result. */
class CalculateChecksumsTask extends AbstractSystemJob
{
    /** Version id to calculate the checksums for. */
    private final int versionId;

    /** Creates the checksums. */
    private final AssetChecksumCreator creator;

    /**
     * Instantiate calculate checksums task.
     *
     * @param versionId
     *            id to the version which should be checksummed
     */
    public CalculateChecksumsTask(int versionId)
    {
        super(250);

        this.versionId = versionId;

        creator = new AssetChecksumCreator();
    }

    /** {@inheritDoc} */
    @Override
    public String getName()
    {
        return "Calculating Checksums...";
    }

    /** {@inheritDoc} */
    @Override
    public void run(IProgressMonitor jobMonitor)
    {
        // This debug monitor is stopped in the outermost finally, so it is stopped on every path,
        // including the early returns below.
        IMonitor monitor = getMonitor("CalculateChecksums");

        try
        {
            monitor.start();

            // The 100000 units are split below into 90000 for checksumming and 10000 for storing
            // the result.
            jobMonitor.beginTask("Calculating checksums", 100000);

            try
            {
                // get version
                IVersion version = findVersionById();
                // When the version is not found, the task ends without logging anything, and the
                // finally blocks still call done and stop.
                if (version == null)
                {
                    return;
                }

                jobMonitor.setTaskName("Calculating checksums: " + version.getContentIdentifier());

                // get checksums
                AssetChecksumCreator.Result result;
                IProgressMonitor checksumMonitor = ProgressMonitorFactory.createSubMonitor(jobMonitor, 90000);
                try
                {
                    // A null result means there is nothing to store, so both the persistence step
                    // and the migration queueing are skipped.
                    result = creator.checksum(checksumMonitor, version);
                    if (result == null)
                    {
                        // no checksums to store
                        return;
                    }
                }
                finally
                {
                    // Called in finally so the sub-monitor is completed even when checksumming
                    // throws.
                    checksumMonitor.done();
                }

                // update version
                checksumMonitor = ProgressMonitorFactory.createSubMonitor(jobMonitor, 10000);
                // Writes the result through createRunnable inside a transaction. Failures inside
                // the runnable arrive as InvocationTargetException and are handled below.
                Context.run(new ContextWithTransactionRunnable(createRunnable(version, result), checksumMonitor), Locale
                        .getDefault());

                if (result.getContentChecksum() != null)
                {
                    IVersionableAsset asset = version.getAsset();
                    // Example: for version 3, version 2 is queued for migration if the asset still
                    // has it. Version 1 gives 0, so nothing is queued.
                    int previousVersionNum = version.getVersionNumber() - 1;
                    if ((previousVersionNum > 0) && asset.hasVersion(previousVersionNum))
                    {
                        // queue the migration of the preceding version's content
                        AssetChecksumQueue checksumQueue = AssetControllerPlugin.getInstance().getAssetChecksumQueue();
                        IVersion precedingVersion = asset.getVersion(previousVersionNum);
                        checksumQueue.addTask(new MigrateContentJob(precedingVersion.getVersionId()));
                    }
                }

            }
            catch (OperationCanceledException e)
            {
                ILog log = AssetControllerPlugin.getInstance().getLog();
                log.debug(this, "Calculation canceled, skipping version.", e);
            }
            catch (InvocationTargetException e)
            {
                // A ModelException cause is rethrown so the outer handlers treat it like a direct
                // model failure; any other cause is only logged.
                if (e.getCause() instanceof ModelException)
                {
                    throw (ModelException)e.getCause();
                }
                ILog log = AssetControllerPlugin.getInstance().getLog();
                log.info(this, "Failed to calculate checksums, skipping version.", e);
            }
            finally
            {
                jobMonitor.done();
            }
        }
        catch (ModelObjectNotFoundException e)
        {
            // nothing to do.
        }
        catch (ModelException e)
        {
            ILog log = AssetControllerPlugin.getInstance().getLog();
            log.info(this, "Failed to calculate checksums, skipping version.", e);
        }
        catch (IOException e)
        {
            ILog log = AssetControllerPlugin.getInstance().getLog();
            log.info(this, "Failed to calculate checksums, skipping version.", e);
        }
        finally
        {
            monitor.stop();
        }
    }

    /**
     * Find the version by id
     *
     * @return version or null if it cannot be found
     * @throws ModelException
     *             if Version cannot be identified
     */
    private IVersion findVersionById() throws ModelException
    {
        // Exactly one match is required. An empty array, or any other length, yields null.
        IVersion[] versions = AssetFactory.findVersionsByIds(new Integer[] {versionId});
        if (versions.length == 1)
        {
            return versions[0];
        }
        else
        {
            return null;
        }
    }

    /**
     * @param result
     *            checksums which should be applied on version
     * @param version
     *            the version
     * @return runnable which takes care of updating the version
     */
    private IPersistenceRunnable createRunnable(final IVersion version, final AssetChecksumCreator.Result result)
    {
        return new PersistenceRunnableAdapter()
        {
            /** {@inheritDoc} */
            @Override
            public void run(Context context, IProgressMonitor monitor) throws InvocationTargetException,
                    OperationCanceledException
            {
                IVersion v = null;
                try
                {
                    // The version passed in is first normalized through the WrapManager, and all
                    // the setters below act on the normalized object.
                    v = (IVersion)WrapManager.getInstance().normalizeObject(version);

                    // just to ensure that the version object will be updated
                    v.setModificationDate(v.getModificationDate());

                    // Block size and block checksums are overwritten whenever the normalization
                    // succeeds, even when the existing content checksum is kept.
                    v.setBlockSize(result.getBlockSize());
                    v.setBlockChecksums(result.getBlockChecksums());

                    if (result.getContentChecksum() != null)
                    {
                        // never remove an existing content checksum
                        v.setContentChecksum(result.getContentChecksum());
                    }
                }
                catch (ModelObjectNotFoundException e)
                {
                    // version does not exist anymore
                    throw new InvocationTargetException(e);
                }
                catch (ModelException e)
                {
                    // try to refresh object, in case the version still exists
                    try
                    {
                        // A failed write triggers a reload of the object. If the reload also
                        // fails, that failure is logged and wrapped; otherwise the original
                        // ModelException is wrapped. Either way, run receives an
                        // InvocationTargetException.
                        UnitOfWork.currentUnitOfWork().loadObject(v);
                    }
                    catch (PersistenceException ee)
                    {
                        // could not refresh object, skip this version
                        ILog log = AssetControllerPlugin.getInstance().getLog();
                        log.info(this, "Skipping version likely to be deleted.", ee);
                        throw new InvocationTargetException(ee);
                    }

                    // something wrong, probably, the object does exist
                    throw new InvocationTargetException(e);
                }
            }
        };

    }

}
