/*
 * Restores a project from a pax backup archive in two passes over one archive reader. The first
 * pass unpacks every entry before the first one whose name starts with "content" into a fresh
 * temporary directory. From those files it optionally restores users and rebuilds the project's
 * model objects from backupMetaData.xml through BackupDigester. The second pass then streams the
 * remaining content entries into the matching asset versions. The current unit of work is
 * committed and a new one acquired at fixed points, so the metadata is persisted before any
 * content is written. The temporary directory lives in a field, so calls on one instance must not
 * overlap.
 */
package com.adobe.versioncue.controller.internal.backup.vc2;

import com.adobe.versioncue.controller.backup.api.parameter.RestoreProjectBackupParameter;
import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.core.messages.IMessageCodes;
import com.adobe.versioncue.controller.internal.backup.BackupController;
import com.adobe.versioncue.controller.internal.backup.BackupControllerPlugin;
import com.adobe.versioncue.controller.internal.backup.helper.ArchiveHelper;
import com.adobe.versioncue.controller.internal.backup.helper.IArchiveReader;
import com.adobe.versioncue.controller.internal.backup.helper.PaxArchiveReader;
import com.adobe.versioncue.controller.internal.backup.vc2.dataobjects.CollectionInfo;
import com.adobe.versioncue.controller.internal.backup.vc2.dataobjects.ProjectImport;
import com.adobe.versioncue.controller.userexport.api.IUserExportController;
import com.adobe.versioncue.controller.userexport.api.parameter.ImportParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.io.streams.VCFileInputStream;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.internal.model.acl.DefaultACL;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.AssetFactory;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetContainer;
import com.adobe.versioncue.model.asset.IAssetVisitor;
import com.adobe.versioncue.model.asset.IChangelist;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.asset.IVersionableAsset;
import com.adobe.versioncue.model.asset.collections.IAlternateCollection;
import com.adobe.versioncue.model.asset.collections.IModifiableCollection;
import com.adobe.versioncue.model.asset.events.EventTransaction;
import com.adobe.versioncue.model.asset.events.IAssetChangeEvent;
import com.adobe.versioncue.model.asset.events.IAssetChangeEventFilter;
import com.adobe.versioncue.model.asset.events.IAssetChangeListener;
import com.adobe.versioncue.model.asset.events.IContentSaveEvent;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.internal.CacheFlagManager;
import com.adobe.versioncue.model.internal.ICacheFlags;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.persistence.IUnitOfWork;
import com.adobe.versioncue.persistence.UnitOfWork;
import com.adobe.versioncue.utils.CountingInputStream;
import com.adobe.versioncue.utils.uuid.SimpleEncryption;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.eclipse.core.runtime.IProgressMonitor;
import org.xml.sax.SAXException;

public final class ProjectBackupRestorerVC2 {
    /**
     * Shared by all instances and read and incremented only under the class lock. Together with
     * the millisecond timestamp it keeps directory names distinct.
     */
    private static int counter = 0;
    /**
     * Set anew by each restoreProject call; unpackNonContent, resolveEntry and cleanUp all work
     * relative to it.
     */
    private File tmpDir;

    /**
     * Returns null when the temp directory cannot be created, the digester yields nothing, or the
     * temporary changelist still holds versions. On IOException or InvocationTargetException it
     * returns retVal, which is null before the project is normalized and the partly restored
     * project afterwards. VersionCueException and cancellation propagate to the caller.
     */
    public IProject restoreProject(IProgressMonitor progressMonitor, RestoreProjectBackupParameter restoreParameter) throws VersionCueException {
        String tmpDirName;
        // Two restores started in the same millisecond still get different names, e.g.
        // "VC2ProjectRestoreTemp.<millis>.0" and "VC2ProjectRestoreTemp.<millis>.1".
        synchronized (ProjectBackupRestorerVC2.class) {
            tmpDirName = new StringBuffer("VC2ProjectRestoreTemp.").append(System.currentTimeMillis()).append('.').append(counter).toString();
            counter++;
        }
        this.tmpDir = new File(System.getProperty("java.io.tmpdir"), tmpDirName);
        // mkdir also fails when the directory already exists. This early return comes before the
        // try, so cleanUp does not run and no pre-existing directory is removed.
        if (!this.tmpDir.mkdir()) {
            getLog().error(this, "restoreProject(): could not create temp directory: " + this.tmpDir.getAbsolutePath());
            return null;
        }
        IProject retVal = null;
        String filename = restoreParameter.getFilename();
        String projectName = restoreParameter.getNewProjectName();
        boolean restoreUsers = restoreParameter.isRestoreUsers();
        boolean restoreUserAssignments = restoreParameter.isRestoreUserAssignments();
        String comment = restoreParameter.getComment();
        // The backup file name is resolved inside the folder that createBackupPath returns for
        // argument 2.
        File backupFile = new File(BackupController.createBackupPath(2).toString(), filename);
        IArchiveReader in = null;
        InputStream fin = null;
        try {
            in = new PaxArchiveReader(backupFile);
            // Stops with the reader positioned on the first content entry, which restoreAssets
            // then consumes without advancing first.
            unpackNonContent(progressMonitor, in);
            fin = new VCFileInputStream(new File(this.tmpDir, "backupMetaData.properties"));
            Properties props = new Properties();
            props.load(fin);
            fin.close();
            File usersBackupFile = new File(this.tmpDir, "users.xml");
            // User data is imported only when users.xml was in the archive and at least one of the
            // two user flags is set.
            if (usersBackupFile.isFile() && (restoreUsers || restoreUserAssignments)) {
                restoreUsers(usersBackupFile);
            }
            // The amounts reported on the caller's monitor are 500 here, 3500 after parsing and a
            // 6000-unit sub-monitor for content, which add up to 10000.
            progressMonitor.worked(500);
            checkOperationCanceled(progressMonitor);
            BackupDigester digester = new BackupDigester(new DigesterListener(), Context.currentContext().getUser(), this.tmpDir.getName(), restoreUsers, restoreUserAssignments);
            fin = new XMLFilterInputStream(new VCFileInputStream(new File(this.tmpDir, "backupMetaData.xml")), progressMonitor);
            ProjectImport projImport = digester.execute(fin);
            fin.close();
            // The finally block still closes the streams and removes the temporary directory on
            // this path.
            if (projImport == null) {
                return null;
            }
            progressMonitor.worked(3500);
            IChangelist tmpCList = projImport.getActiveChangelist();
            // The import's temporary changelist must be empty before it is deleted; any versions
            // left in it abort the restore.
            if (tmpCList != null && tmpCList.versions().length != 0) {
                getLog().error(this, "Temporary changelist is not empty");
                return null;
            }
            UnitOfWork.currentUnitOfWork().deleteObject(tmpCList);
            // Must run before the commit below, while the old-to-new id map from the import is
            // still at hand.
            restoreCollections(projImport);
            // Rewrites stored properties that refer to assets by their old ids. It throws
            // BackupException if any conversion fails.
            ProjectImportUpgrade.convertProperties(projImport.getProject(), projImport.getOldIds());
            checkOperationCanceled(progressMonitor);
            // Commits all imported metadata and opens a fresh unit of work from the parent, so the
            // content writes that follow run in a new unit.
            IUnitOfWork uow = UnitOfWork.currentUnitOfWork();
            uow.commitAndRelease();
            uow.getParent().acquireUnitOfWork();
            // Skip the content save events raised while the asset content is written back
            EventTransaction.getCurrent().addNextEventFilter(new IAssetChangeEventFilter() {
                public boolean filterEvent(IAssetChangeEvent event, IAssetChangeListener listener) {
                    return event instanceof IContentSaveEvent && event.getFunctionName().equals("saveContent");
                }
            });
            // From here on, a later IOException returns this partly restored project instead of
            // null.
            retVal = (IProject) WrapManager.getInstance().normalizeObject(projImport.getProject());
            restoreAssets(ProgressMonitorFactory.createSubMonitor(progressMonitor, 6000), in, retVal);
            DefaultACL.apply(retVal, retVal.isAuthorizationRequired());
            if (comment != null) {
                retVal.setInfoText(comment);
            }
            // The project gets its final name and is enabled only after all content has been
            // written.
            CacheFlagManager.getInstance().setFlag(retVal, ICacheFlags.ASSET_FLAG_HAS_DOCUMENTS_FOLDER, true);
            retVal.setName(projectName);
            retVal.setEnabled(true);
            return retVal;
        } catch (IOException e) {
            getLog().error(this, "restoreProject()", e);
            return retVal;
        } catch (InvocationTargetException e) {
            getLog().error(this, "restoreProject()", e.getCause());
            return retVal;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException e) {
                }
            }
            cleanUp();
        }
    }

    /**
     * Reads entries in archive order and checks for cancellation before each one. It returns at
     * the first name starting with "content", so every later entry, content or not, is left for
     * restoreAssets. For example, "backupMetaData.xml" lands in tmpDir/backupMetaData.xml.
     */
    private void unpackNonContent(IProgressMonitor progressMonitor, IArchiveReader reader) throws IOException, OperationCanceledException {
        ArchiveHelper ah = ArchiveHelper.newInstance();
        ah.setReader(reader);
        while (reader.getNextEntry()) {
            checkOperationCanceled(progressMonitor);
            if (reader.getEntryName().startsWith("content")) {
                return;
            }
            File entry = resolveEntry(reader.getEntryName());
            // Entries may sit in subfolders that do not exist yet in the temporary directory.
            entry.getParentFile().mkdirs();
            ah.readEntry(entry, false);
        }
    }

    /**
     * Canonicalizes both paths and compares them component by component. A name such as "../x"
     * resolves beside tmpDir rather than inside it and is rejected with IOException, which
     * restoreProject logs before returning null.
     */
    private File resolveEntry(String entryName) throws IOException {
        File entry = new File(this.tmpDir, entryName);
        File base = this.tmpDir.getCanonicalFile();
        if (!entry.getCanonicalFile().toPath().startsWith(base.toPath())) {
            throw new IOException("Archive entry outside of target directory: " + entryName);
        }
        return entry;
    }

    private IUserExportController getUserExportCtl() {
        return ControllerCore.getInstance().getController(IUserExportController.class);
    }

    /**
     * Reserves 1000 units for collecting the version map and 10000 for content. It first maps each
     * live version's content path to its asset id and version number. It then walks the archive
     * from the current entry onward, writing each content entry into its version and removing that
     * path from the map. Entries without a version are only warned about; versions left without
     * content make the whole restore fail.
     */
    private void restoreAssets(IProgressMonitor progressMonitor, IArchiveReader reader, IProject rootAsset) throws IOException, VersionCueException {
        int mon = 10000;
        progressMonitor.beginTask(null, 10000 + 1000);
        try {
            Map<String, int[]> assetMap = new HashMap<>();
            try {
                rootAsset.accept(ProgressMonitorFactory.createSubMonitor(progressMonitor, 1000), new AssetCollectionVisitor(assetMap));
                long startTime = System.currentTimeMillis();
                // Strips "content" and the following separator, so "content/a/b" is looked up as
                // "a/b".
                int prefixLen = "content".length() + 1;
                // A do-while because the reader already sits on the first content entry left by
                // unpackNonContent.
                do {
                    String entryName = reader.getEntryName();
                    if (entryName != null && entryName.startsWith("content")) {
                        String entryLocation = entryName.substring(prefixLen);
                        int[] assetIds = assetMap.get(entryLocation);
                        if (assetIds == null) {
                            getLog().warning(this, new StringBuffer("Unreferenced file in archive: ").append(entryName).toString());
                        } else {
                            IVersion version = AssetFactory.findVersionById(assetIds[0], assetIds[1]);
                            // Each written version gets a sixth of the previous share: 10000 gives
                            // 1666, then 277, 46, 7, 1 and then 0. Early files therefore carry
                            // almost all progress, and the total stays below 2000 units.
                            int mon2 = mon / 6;
                            if (!writeAssetVersion(ProgressMonitorFactory.createSubMonitor(progressMonitor, mon2), version, reader)) {
                                throw new VersionCueException(new Status(getComponentName(), IStatus.ERROR, IMessageCodes.SystemError.CODE, "com.adobe.versioncue.controller.core.system_error"));
                            }
                            // Removing matched paths leaves in the map exactly the versions that
                            // received no content.
                            assetMap.remove(entryLocation);
                            mon = mon2;
                        }
                    }
                } while (reader.getNextEntry());
                long totalTime = System.currentTimeMillis() - startTime;
                if (getLog().getLevel() == ILog.DEBUG) {
                    StringBuffer logBuf = new StringBuffer("Assets: ");
                    logBuf.append(totalTime / 1000).append(" seconds.");
                    getLog().debug(this, logBuf.toString());
                }
                if (assetMap.size() > 0) {
                    StringBuffer msg = new StringBuffer();
                    for (String location : assetMap.keySet()) {
                        msg.append(location).append(' ');
                    }
                    getLog().error(this, new StringBuffer("Assets missing content: ").append(msg).toString());
                    throw new VersionCueException(new Status(getComponentName(), IStatus.ERROR, IMessageCodes.SystemError.CODE, "com.adobe.versioncue.controller.core.system_error"));
                }
            } catch (InvocationTargetException e) {
                throw new VersionCueException(new Status(getComponentName(), IStatus.ERROR, IMessageCodes.SystemError.CODE, "com.adobe.versioncue.controller.core.system_error", e));
            }
        } finally {
            progressMonitor.done();
        }
    }

    /**
     * Streams the current archive entry into the version, passing the entry size. The content
     * identifier is cleared before saving. The unit of work is then committed and resumed, so each
     * version is persisted on its own. IO and model failures return false, which restoreAssets
     * turns into a system error; cancellation propagates.
     */
    private boolean writeAssetVersion(IProgressMonitor progressMonitor, IVersion assetVersion, IArchiveReader reader) throws OperationCanceledException {
        try {
            CountingInputStream cis = new CountingInputStream(reader.getEntryInputStream());
            assetVersion.setContentIdentifier(null);
            assetVersion.saveContent(progressMonitor, cis, new Long(reader.getEntrySize()));
            assetVersion.setModificationDate(assetVersion.getModificationDate());
            UnitOfWork.currentUnitOfWork().commitAndResume();
            return true;
        } catch (IOException e) {
            getLog().error(this, "writeAssetVersion() failed.", e);
            return false;
        } catch (ModelException e2) {
            getLog().error(this, "writeAssetVersion() failed.", e2);
            return false;
        }
    }

    /**
     * Collection infos are keyed by the new collection id, and each holds its members' old ids.
     * Every old id is mapped to its new id through the import's map before the asset is added. For
     * alternate collections, the member whose old id equals the recorded default becomes the
     * default asset; the default is set to null when none matched.
     */
    private void restoreCollections(ProjectImport projectImport) throws ModelException {
        Map oldAssets = projectImport.getOldIds();
        Iterator entries = projectImport.getCollectionInfos().entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            IModifiableCollection collection = (IModifiableCollection) AssetFactory.findById((Integer) entry.getKey());
            CollectionInfo info = (CollectionInfo) entry.getValue();
            IAsset defaultAsset = null;
            Iterator origIds = info.getOldIds().iterator();
            while (origIds.hasNext()) {
                Integer origId = (Integer) origIds.next();
                Integer newId = (Integer) oldAssets.get(origId);
                IAsset asset = AssetFactory.findById(newId);
                collection.add(asset);
                if (origId.equals(info.getDefaultAssetId())) {
                    defaultAsset = asset;
                }
            }
            if (collection instanceof IAlternateCollection) {
                ((IAlternateCollection) collection).setDefaultAsset(defaultAsset);
                collection.remove(collection);
            }
        }
    }

    /**
     * Parses users.xml, decrypts each password using the user's name as key, and imports all
     * users. An empty or missing user list returns early and skips the commit at the end. A parse
     * error becomes a VersionCueException with code -1.
     */
    private void restoreUsers(File usersBackupFile) throws IOException, VersionCueException {
        InputStream fin = new VCFileInputStream(usersBackupFile);
        try {
            IUser[] users = getUserExportCtl().parseUserExportFile(fin);
            if (users == null || users.length == 0) {
                return;
            }
            for (int i = 0; i < users.length; i++) {
                users[i].setPassword(SimpleEncryption.decryptUTF8(users[i].getEncryptedPassword(), users[i].getName()));
            }
            getUserExportCtl().importUsers(ProgressMonitorFactory.getNullProgressMonitor(), new ImportParameter(users, null));
        } catch (SAXException e) {
            getLog().error(this, "User Import from project backup failed.", e);
            throw new VersionCueException(new Status("com.adobe.versioncue.controller.backup", IStatus.ERROR, -1, e.getMessage(), e));
        } finally {
            try {
                fin.close();
            } catch (IOException e) {
            }
        }
        // Commits the imported users before metadata parsing starts in a new unit of work.
        IUnitOfWork uow = UnitOfWork.currentUnitOfWork();
        uow.commitAndRelease();
        uow.getParent().acquireUnitOfWork();
    }

    private ILog getLog() {
        return BackupControllerPlugin.getInstance().getLog();
    }

    /**
     * Builds the map restoreAssets uses, from a content path to {asset id, version number}.
     * Deleted versions and non-versionable assets are skipped. Versions are visited from last to
     * first, so when two versions share a path, the lower index overwrites the higher. For
     * example, if versions[2] and versions[0] share a path, the entry keeps versions[0]'s number.
     */
    private static final class AssetCollectionVisitor implements IAssetVisitor {
        private final Map<String, int[]> assets;

        private AssetCollectionVisitor(Map<String, int[]> assets) {
            this.assets = assets;
        }

        /**
         * Only opens and closes the monitor, so the progress accounting of the traversal stays
         * consistent.
         */
        public boolean visitAssetContainer(IProgressMonitor progressMonitor, IAssetContainer assetContainer) throws InvocationTargetException {
            progressMonitor.beginTask(null, 100);
            progressMonitor.done();
            return true;
        }

        public void visitAsset(IProgressMonitor progressMonitor, IAsset asset) throws InvocationTargetException {
            progressMonitor.beginTask(null, 1000);
            try {
                if (asset instanceof IVersionableAsset) {
                    IVersionableAsset verAsset = (IVersionableAsset) asset;
                    IVersion[] versions = verAsset.versions();
                    for (int i = versions.length - 1; i >= 0; i--) {
                        IVersion version = versions[i];
                        if (!version.isDeleted()) {
                            this.assets.put(version.getContentIdentifier().getPathOnly(), new int[]{verAsset.getId(), version.getVersionNumber()});
                        }
                    }
                }
            } catch (ModelException e) {
                throw new InvocationTargetException(e);
            } finally {
                progressMonitor.done();
            }
        }

        public void visitAssetContainerFinished(IProgressMonitor progressMonitor, IAssetContainer assetContainer) throws InvocationTargetException {
            progressMonitor.beginTask(null, 100);
            progressMonitor.done();
        }
    }

    /**
     * Deletes the contents depth-first and then the directory itself. Anything that cannot be
     * deleted now is scheduled for deletion when the JVM exits.
     */
    private void cleanUp() {
        recursiveDelete(this.tmpDir.listFiles());
        if (!this.tmpDir.delete()) {
            this.tmpDir.deleteOnExit();
        }
    }

    private static String getComponentName() {
        return "com.adobe.versioncue.controller.backup";
    }

    /**
     * The exception carries the current context's locale.
     */
    private static void checkOperationCanceled(IProgressMonitor monitor) throws OperationCanceledException {
        if (monitor.isCanceled()) {
            throw new OperationCanceledException(getComponentName(), Context.currentContext().getLocale());
        }
    }

    /**
     * Children are deleted before their directory, because File.delete only removes empty
     * directories.
     */
    private static void recursiveDelete(File[] files) {
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                recursiveDelete(files[i].listFiles());
            }
            if (!files[i].delete()) {
                files[i].deleteOnExit();
            }
        }
    }
}
