/*
 * Schedules checksum calculation and content migration as system jobs handled by the core job
 * handler. The minimal content size is read from preferences once at construction. start queues
 * checksum jobs for versions found by one named query, using that size as its only argument, and
 * migration jobs for versions found by a second query. addVersion queues a checksum job only when
 * the version's content is at least the minimal size. All jobs are submitted through addTask.
 */
package com.adobe.versioncue.controller.internal.asset;

import com.adobe.versioncue.controller.asset.AssetControllerPlugin;
import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.jobs.ISystemJob;
import com.adobe.versioncue.core.jobs.SystemJobHandler;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.preferences.IPreferences;
import com.adobe.versioncue.internal.persistence.QueryRepository;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.asset.IVersionableAsset;
import com.adobe.versioncue.model.internal.CacheFlagManager;
import com.adobe.versioncue.model.internal.ICacheFlags;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.persistence.PersistenceComponent;

import java.util.Collection;

public class AssetChecksumQueue {
    private final int minimalSize;

    public AssetChecksumQueue() {
        IPreferences preferences = AssetControllerPlugin.getInstance().getPreferences();
        // Versions whose content is smaller than this many bytes are never checksummed through
        // addVersion; the same value is passed to the start-up query.
        minimalSize = preferences.getInt(AssetChecksumCreator.MINIMAL_CONTENT_SIZE_PROPERTY);
    }

    public void start() {
        QueryRepository queryRepository = PersistenceComponent.getQueryRepository();
        
        // queue checksum calculation for the versions found by the query
        try {
            Object[] arguments = new Object[]{minimalSize};
            Collection pdoCollection = queryRepository.execute("AssetChecksumQueue.findAll", arguments);
            Collection<IVersion> collection = WrapManager.getInstance().wrapCollection(pdoCollection);
            for (IVersion version : collection) {
                // Jobs carry only the version id, not the version object.
                addTask(new CalculateChecksumsTask(version.getVersionId()));
            }
        } catch (ModelException e) {
            ILog log = AssetControllerPlugin.getInstance().getLog();
            log.error(this, "Error filling asset checksum queue.", e);
        }

        // queue content migration for versions whose next version has cache flag 2 set
        try {
            // A separate try block, so a failure in the first query does not prevent migration
            // jobs from being queued.
            Collection pdoCollection =
                    queryRepository.execute("AssetChecksumQueue.findAllForMigration", new Object[0]);
            Collection<IVersion> collection = WrapManager.getInstance().wrapCollection(pdoCollection);
            for (IVersion version : collection) {
                IVersionableAsset asset = version.getAsset();
                // Example: version 3 gets a migration job only if version 4 exists and has its
                // has-checksums cache flag set; the last version of an asset is skipped.
                if (asset.hasVersion(version.getVersionNumber().intValue() + 1)) {
                    IVersion nextVersion = asset.getVersion(version.getVersionNumber().intValue() + 1);
                    CacheFlagManager instance = CacheFlagManager.getInstance();
                    if (instance.getFlag(nextVersion, ICacheFlags.VERSION_FLAG_HAS_CHECKSUMS)) {
                        addTask(new MigrateContentJob(version.getVersionId()));
                    }
                }
            }
        } catch (ModelException e) {
            ILog log = AssetControllerPlugin.getInstance().getLog();
            log.error(this, "Error filling asset checksum queue.", e);
        }
    }

    public void addVersion(IVersion version) throws ModelException {
        if (shouldCalculateChecksums(version)) {
            addTask(new CalculateChecksumsTask(version.getVersionId()));
        }
    }

    /**
     * Every checksum and migration job is handed to the core system job handler here.
     */
    protected void addTask(ISystemJob task) {
        SystemJobHandler jobHandler = Core.getInstance().getSystemJobHandler();
        jobHandler.execute(task);
    }

    /**
     * If the content size cannot be read, false is returned and the version is silently not
     * queued.
     */
    private boolean shouldCalculateChecksums(IVersion version) {
        try {
            return version.getContentSize() >= minimalSize;
        } catch (ModelException e) {
            return false;
        }
    }
}
