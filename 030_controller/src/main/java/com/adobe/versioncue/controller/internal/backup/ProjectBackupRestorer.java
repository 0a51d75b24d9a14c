/*
 * Restores one project from a backup archive. It unpacks every non-content entry into a fresh
 * temporary directory, reads the backup properties, imports users and remaps user and group ids
 * through a RestoreMapper, then rewrites the BH table dump files through row handlers. It
 * bulk-loads those files into the database with LOAD DATA INFILE and finally streams each
 * remaining content entry into the matching new asset version. restoreProject runs these steps in
 * a fixed order, and most steps return false to stop the chain without throwing. The steps share
 * state through instance fields such as the mapper, temp directory, dump file list, new project id
 * and the archive reader's position.
 */
package com.adobe.versioncue.controller.internal.backup;

import com.adobe.versioncue.backup.schedule.BackupScheduleFactory;
import com.adobe.versioncue.backup.schedule.ITaskScheduleCalendar;
import com.adobe.versioncue.controller.backup.api.parameter.RestoreProjectBackupParameter;
import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.internal.backup.helper.ArchiveHelper;
import com.adobe.versioncue.controller.internal.backup.helper.IArchiveReader;
import com.adobe.versioncue.controller.internal.backup.helper.PaxArchiveReader;
import com.adobe.versioncue.controller.internal.backup.helper.RestoreMapper;
import com.adobe.versioncue.controller.internal.backup.mysql.ACLDispatcher;
import com.adobe.versioncue.controller.internal.backup.mysql.MySqlFileProcessor;
import com.adobe.versioncue.controller.internal.backup.mysql.ProjectRowHandler;
import com.adobe.versioncue.controller.internal.backup.mysql.PropertyDispatcher;
import com.adobe.versioncue.controller.userexport.api.IUserExportController;
import com.adobe.versioncue.controller.userexport.api.parameter.ImportParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.io.streams.VCFileInputStream;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.GroupFactory;
import com.adobe.versioncue.model.accesscontrol.IGroup;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.accesscontrol.UserFactory;
import com.adobe.versioncue.model.asset.AssetFactory;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.asset.ProjectFactory;
import com.adobe.versioncue.model.asset.events.EventTransaction;
import com.adobe.versioncue.model.asset.events.IAssetChangeEvent;
import com.adobe.versioncue.model.asset.events.IAssetChangeEventFilter;
import com.adobe.versioncue.model.asset.events.IAssetChangeListener;
import com.adobe.versioncue.model.asset.events.IContentSaveEvent;
import com.adobe.versioncue.model.backup.BackupFactory;
import com.adobe.versioncue.model.backup.IBackup;
import com.adobe.versioncue.model.content.DeleteFailedContentOperation;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.review.IReview;
import com.adobe.versioncue.model.review.ReviewFactory;
import com.adobe.versioncue.persistence.IUnitOfWork;
import com.adobe.versioncue.persistence.PersistenceComponent;
import com.adobe.versioncue.persistence.PersistenceException;
import com.adobe.versioncue.persistence.UnitOfWork;
import com.adobe.versioncue.processqueue.ProcessQueuePlugin;
import com.adobe.versioncue.utils.FileUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.xml.sax.SAXException;

/**
 * Each instance keeps the state of one restore in its fields, so it is meant for one
 * restoreProject call. getProject returns the result afterwards, which is null if the dump files
 * were never loaded.
 */
public class ProjectBackupRestorer
{
    /**
     * The flag only decides whether loadDumpFiles runs the extra cache-reset statements after
     * loading.
     */
    public ProjectBackupRestorer(boolean isVC3Backup)
    {
        this.isVC3Backup = isVC3Backup;
        restoredUsers = new HashMap<String, IUser>();
        restoredGroups = new HashMap<String, IGroup>();
    }

    /**
     * Restores a project from a backup archive. The restored project is available via
     * {@link #getProject()}.
     */
    public void restoreProject(IProgressMonitor monitor, RestoreProjectBackupParameter params) throws VersionCueException
    {
        try
        {
            // When preparation fails nothing else runs, but the finally block still deletes the
            // temp directory and closes the reader.
            if (prepareRestore(monitor, params))
            {				
                if (restoreUsers())
                {
					// The owner comes from the ProjectOwner property, which defaults to "system".
					// If that name resolves to a restored or existing user, the mapper gets that
					// user's id as its replacement user id.
					if (findUser(this.ownerName) != null)
						mapper.setReplacementUserId(findUser(this.ownerName).getId());
					
                    restoreGroups();
                    // The dump files get 33000 ticks per pass and are walked twice, once to
                    // process and once to load. Together with the 34000 content ticks this makes
                    // up the 100000 passed to beginTask.
                    statDumpFiles(33000);
                    if (processDumpFiles(monitor))
                    {
                        // Background processing is suspended and the database is held exclusively
                        // while the dump files are loaded. The finally blocks release both, even
                        // when loading fails or throws.
                        ProcessQueuePlugin.getInstance().getQueueManager().suspend();
                        boolean loaded;
                        try
                        {
                            PersistenceComponent.getInstance().requestExclusiveDBAccess();
                            try
                            {
                                loaded = loadDumpFiles(monitor);
                            }
                            finally
                            {
                                PersistenceComponent.getInstance().releaseExclusiveDBAccess();
                            }
                        }
                        finally
                        {
                            ProcessQueuePlugin.getInstance().getQueueManager().resume();
                        }
                        if (loaded)
                        {
                            restoreReviewUsers();
                           
                            if (restoreBackupSchedules())
                            {
                                // Content is read from the same reader that unpackNonContent left
                                // positioned on the first content entry.
                                if (restoreContent(monitor, this.reader, this.assetCount))
                                {
                                    // The new name, comment and enabled flag are applied only
                                    // after the content step reports success.
                                    restoredProject.setInfoText(params.getComment());
                                    restoredProject.setName(params.getNewProjectName());
                                    restoredProject.setEnabled(true);
                                }
                            }
                        }
                    }
                }
            }
        }
        catch (InterruptedException ex)
        {
            // An interruption is only logged, so the method returns normally and the caller must
            // check getProject.
            getLog().error(this, "restoreProject()", ex);
        }
        finally
        {
            // Cleanup runs on every exit path, including a cancellation thrown by
            // checkOperationCanceled. Errors from closing the reader are ignored.
            monitor.done();
            if (tmpDir != null)
                FileUtils.delete(tmpDir);
            if (reader != null)
            {
                try
                {
                    reader.close();
                }
                catch (IOException e)
                {}
            }
        }
    }

    public IProject getProject()
    {
        return restoredProject;
    }

    private boolean prepareRestore(IProgressMonitor monitor, RestoreProjectBackupParameter params)
            throws VersionCueException
    {
        // Later steps read the restore options from this field.
        this.params = params;

        int count;
        // The counter is incremented under the class lock, so two restores started in the same
        // millisecond still get distinct names, e.g. "ProjectRestoreTemp.<millis>.0" and "...1".
        synchronized (ProjectBackupRestorer.class)
        {
            count = counter++;
        }
        tmpName = "ProjectRestoreTemp." + System.currentTimeMillis() + '.'
                + count;
        tmpDir = new File(System.getProperty("java.io.tmpdir"), tmpName);
        // mkdir fails if the directory already exists or cannot be created, and the restore stops.
        if (!tmpDir.mkdir())
        {
            getLog().error(this,
                    "restoreProject(): could not create temp directory: " + tmpDir.getAbsolutePath());
            return false;
        }

        // The backup file name from the parameters is resolved inside the directory that
        // BackupController.createBackupPath(2) returns.
        File backupFile = new File(BackupController.createBackupPath(2).toString(), params.getFilename());
        try
        {
            String msg = getMessage("com.adobe.versioncue.controller.backup.progress_restore",
                    params.getNewProjectName());
            // The 100000 ticks are split as 33000 for processing dump files, 33000 for loading
            // them and 34000 for content.
            monitor.beginTask(msg, 100000);

            reader = new PaxArchiveReader(backupFile);
            ArchiveHelper helper = ArchiveHelper.newInstance();
            helper.setReader(reader);
            // Unpacking stops at the first content entry, so reading the metadata and dump files
            // never touches content data.
            unpackNonContent(helper); // unpack everything except the content

            checkOperationCanceled(monitor);

            // read the property: Backup-Of-Project
            File file = new File(tmpDir, "backupMetaData.properties");
            if (!file.isFile())
            {
                getLog().error(this,
                        "Properties file missing: " + file.getAbsolutePath());
                return false;
            }

            Properties props = new Properties();
            VCFileInputStream fin = new VCFileInputStream(file);
            try
            {
                props.load(fin);
            }
            finally
            {
                try
                {
                    fin.close();
                }
                catch (IOException ex)
                {}
            }

            // Only the presence of this key is checked, and its value is not used afterwards.
            if (!props.containsKey("Backup-Of-Project"))
            {
                getLog().error(this, "Old project name missing from properties.");
                return false;
            }

            // determining if user and/or metadata was backed up or not
            String prop = props.getProperty("Backup-Includes", "");
            // These are substring tests, so a value such as "Metadata,User" sets both flags, and
            // any value containing "User" sets includesUsers.
            this.includesMetadata = (prop.indexOf("Metadata") != -1);
            this.includesUsers = (prop.indexOf("User") != -1);
            
            // The stored asset count only sets how the 34000 content ticks are spread per entry.
            this.assetCount = Long.parseLong(props.getProperty("StoredAssets", "0"));
            
			this.ownerName = props.getProperty("ProjectOwner", "system");

            // Only unpacked files whose names start with "BH" count as table dumps, so
            // backupMetaData.properties and users.xml are left out. Processing and loading both
            // walk this same array.
            this.dumpFiles = tmpDir.listFiles(new FilenameFilter() {
                public boolean accept(File dir, String name)
                {
                    return name.startsWith("BH");
                }
            });
        }
        catch (IOException e)
        {
            getLog().error(this, "prepareRestore()", e);
            return false;
        }

        // The mapper is built from the unpacked files in the temp directory, and a null result
        // aborts the restore.
        mapper = RestoreMapper.newInstance(tmpDir);
        if (mapper == null)
            return false;
        return true;
    }

    private boolean restoreUsers() throws VersionCueException
    {
        // restore the users
        IUser[] users = new IUser[0];

        // Users are parsed and imported only when the backup contains them and the caller asked
        // for them. Otherwise the array stays empty.
        if (this.includesUsers && this.params.isRestoreUsers())
        {
            IUser[] importUsers = null;
            try
            {
                importUsers = getUserExportCtl().parseUserExportFile(
                        new VCFileInputStream(new File(tmpDir, "users.xml")));
            }
            catch (SAXException e)
            {
                getLog().error(this, "restoreUsers()", e);
                return false;
            }
            catch (IOException e)
            {
                getLog().error(this, "restoreUsers()", e);
                return false;
            }

            if (importUsers.length > 0)
            {
                // The users returned by the import are the ones recorded as restored below.
                users = getUserExportCtl().importUsers(
                        new NullProgressMonitor(),
                        new ImportParameter(importUsers, null));
            }
        }

        // regardless if we restored users, we will "restore" their groups
        // notice here that if a user was not restored it will be missing from our map,
        // but this is OK, since we will fix them up later if the assignments are restored
        for (IUser user : users)
        {
            restoredUsers.put(user.getName(), user);

            IGroup[] userGroups = user.getGroups();
            for (IGroup group : userGroups)
            {
                if (!restoredGroups.containsKey(group.getName()))
                    restoredGroups.put(group.getName(), group);
            }
        }

        // to make the acls valid we have to remap the ids
        if (this.includesUsers && this.params.isRestoreUserAssignments())
        {
            Set<Map.Entry<String, Integer>> set = mapper.getUserNameToId().entrySet();
            for (Map.Entry<String, Integer> entry : set)
            {
                IUser user = findUser(entry.getKey());
                if (user != null)
                {
                    // remap our restored entry to the new system id
                    mapper.setUserId(entry.getValue(), user.getId());
                }
            }

            return true;
        }
        return true;
    }

    /**
     * Each group name recorded in the archive is resolved first among the restored groups, then in
     * the system. The archived id is remapped only when a group is found.
     */
    private void restoreGroups() throws ModelException
    {
        Set<Map.Entry<String, Integer>> set = mapper.getGroupNameToId().entrySet();
        for (Map.Entry<String, Integer> entry : set)
        {
            IGroup group = findGroup(entry.getKey());
            if (group != null)
            {
                // remap our restored entry to the new system id
                mapper.setGroupId(entry.getValue(), group.getId());
            }
        }
    }

    /**
     * This runs after the dump files are loaded, because the restored project's reviews exist only
     * then. Usernames that resolve to no user are skipped.
     */
    private void restoreReviewUsers() throws ModelException
    {
        if (this.includesUsers && this.params.isRestoreUserAssignments())
        {
            // restore review users
            Map<Integer, List<String>> reviewUsers = mapper.getReviewUsers();
            List<IReview> reviewList = new ArrayList<IReview>();
            // Active and inactive reviews are combined so that every review of the project is
            // matched against the archived review users by its current id.
            reviewList.addAll(Arrays.asList(ReviewFactory.findActiveReviews(
                    this.restoredProject, null)));
            reviewList.addAll(Arrays.asList(ReviewFactory.findInactiveReviews(
                    this.restoredProject, null)));
            for (IReview review : reviewList)
            {
                if (reviewUsers.containsKey(review.getId()))
                {
                    for (String username : reviewUsers.get(review.getId()))
                    {
                        IUser user = findUser(username);
                        if (user != null)
                        {
                            review.addUser(user);
                        }
                    }
                }
            }
        }
    }

    private boolean restoreBackupSchedules() throws ModelException
    {
        Map<Integer, ITaskScheduleCalendar> schedules = mapper.getBackupSchedules();
        // A null schedule map counts as a failure and stops the restore before any content is
        // written.
        if (schedules == null)
        {
            getLog().error(this, "Backup schedules are missing.");
            return false;
        }

        // Each backup of type 2 that belongs to the restored project gets the schedule stored
        // under its id, if there is one.
        IBackup[] backups = BackupFactory.findBackupByType(2, restoredProject.getId());
        for (IBackup backup : backups)
        {
            ITaskScheduleCalendar schedule = schedules.get(backup.getId());
            if (schedule != null)
            {
                BackupScheduleFactory.setBackupSchedule(backup, schedule);
            }
        }
        return true;
    }

    /**
     * Writes each archive entry into the temp directory until the first entry whose name starts
     * with "content". That entry is left current in the reader, so all content entries must follow
     * every other entry in the archive.
     */
    private void unpackNonContent(ArchiveHelper helper) throws IOException
    {
        IArchiveReader reader = helper.getReader();
        String basePath = this.tmpDir.getCanonicalPath() + File.separator;
        while (reader.getNextEntry())
        {
            if (reader.getEntryName().startsWith("content"))
                break;
            // A ".gz" entry is written without its suffix and decompressed by readEntry, e.g.
            // "BHAsset.gz" becomes the file "BHAsset".
            boolean gzipped = reader.getEntryName().endsWith(".gz");
            String eName = reader.getEntryName();
            if (gzipped)
                eName = eName.substring(0, eName.length() - 3);
            File file = new File(this.tmpDir, eName);
            // An entry name such as "../x" resolves outside the temp directory and aborts
            // unpacking. The trailing separator in basePath stops a sibling directory with a
            // longer name from passing the prefix test.
            if (!file.getCanonicalPath().startsWith(basePath))
            {
                throw new IOException("Archive entry outside of restore directory: "
                        + reader.getEntryName());
            }
            // Entry names may contain subdirectories, so parent directories are created first.
            file.getParentFile().mkdirs();
            helper.readEntry(file, gzipped);
        }
    }

    private boolean processDumpFiles(IProgressMonitor monitor) throws VersionCueException
    {
        // The processor rewrites rows using the mapper's id tables and the "system" user,
        // following the restore options and the metadata flag.
        MySqlFileProcessor processor = new MySqlFileProcessor(mapper,
                findUser("system"),
                this.params,
                this.includesMetadata);

        // This handler is given the temp directory name and reports the id assigned to the
        // restored project once all files are processed.
        ProjectRowHandler projectRowHandler = new ProjectRowHandler(mapper, tmpName);
        processor.addHandler(projectRowHandler);
        processor.addHandler(new PropertyDispatcher(mapper, "BHAssetProperty"));
        processor.addHandler(new PropertyDispatcher(mapper, "BHAssetVersionProperty"));
        processor.addHandler(new ACLDispatcher(mapper, this.params.isRestoreUserAssignments()));

        // this handler is for deleting physical location entries, since they will point to
        // something not on this computer.
        processor.addHandler(new PhysicalLocDeleter(mapper));

        for (int i = 0; i < dumpFiles.length; i++)
        {
            checkOperationCanceled(monitor);
            try
            {
                // Files are processed in the order listFiles returned them.
                processor.processFile(dumpFiles[i], dumpFiles[i].getName());
            }
            catch (IOException e)
            {
                // One unreadable dump file aborts the restore.
                getLog().error(this, "processDumpFiles()", e);
                return false;
            }
            // Progress advances by bytes processed, converted to ticks by updateProgress.
            updateProgress(monitor, dumpFiles[i].length());
        }

        // Without a new project id, loading and content restore would have no project to address,
        // so this step fails.
        if (projectRowHandler.getNewProjectId() != null)
        {
            this.projectId = projectRowHandler.getNewProjectId();
        }
        else
        {
            getLog().error(this, "New project ID not found");
            return false;
        }
        return true;
    }

    private boolean loadDumpFiles(IProgressMonitor monitor) throws VersionCueException
    {
        IUnitOfWork uow = UnitOfWork.currentUnitOfWork();

        // The path is relative, and LOAD DATA INFILE makes the MySQL server open the file. The
        // prefix therefore climbs two levels and then names the temp directory through its parent,
        // e.g. "../../tmp/ProjectRestoreTemp.1700.0/".
        StringBuffer tmpBuffer = new StringBuffer();
        tmpBuffer.append("../../");
        tmpBuffer.append(tmpDir.getParentFile().getName());
        tmpBuffer.append('/');
        tmpBuffer.append(tmpDir.getName());
        tmpBuffer.append('/');
        String relTmpDir = tmpBuffer.toString();

        // In MessageFormat a doubled quote gives one literal quote, so the result reads like LOAD
        // DATA INFILE '../../tmp/ProjectRestoreTemp.1700.0/BHAsset' INTO TABLE BHAsset; and the
        // table name equals the file name.
        String pattern = "LOAD DATA INFILE ''{0}'' INTO TABLE {1};";

        for (File file : this.dumpFiles)
        {
            checkOperationCanceled(monitor);

            // BHServerGlobals is never loaded, but its size still counts toward progress so the
            // 33000 ticks add up.
            if (!file.getName().equals("BHServerGlobals"))
            {
                // The file name is used both inside the quoted path and as an unquoted table name,
                // so only letters, digits and underscores are accepted. Any other name stops the
                // load.
                if (!file.getName().matches("\\w+"))
                {
                    getLog().error(this, "loadDumpFiles(): invalid dump file name: " + file.getName());
                    return false;
                }
                String sql = MessageFormat.format(
                        pattern,
                        relTmpDir + file.getName(),
                        file.getName());

                try
                {
                    uow.sendNonSelectSQL("BHAsset", sql);
                }
                catch (PersistenceException e)
                {
                    getLog().error(this, "loadDumpFiles()", e);
                    return false;
                }
            }
            updateProgress(monitor, file.length());
        }

        // For version-3 backups the child cache flags are reset for every asset in the restored
        // project and for the cache item whose id equals the project id.
        if (this.isVC3Backup)
        {
            String[] sqls = new String[] {
                    "UPDATE BHAssetCacheItem SET childBasicCache=0,childPropertiesCache=0,childVersionsCache=0 WHERE id IN (SELECT id FROM BHAsset WHERE projectId={0})",
                    "UPDATE BHAssetCacheItem SET childBasicCache=0,childPropertiesCache=0,childVersionsCache=0 WHERE id={0}" };

            Object[] objs = new Object[1];
            // The id is passed as a string so that MessageFormat inserts it unchanged. Passed as a
            // number, 12345 would be formatted with a locale grouping separator such as "12,345".
            objs[0] = this.projectId.toString();

            for (String pat : sqls)
            {
                String sql = MessageFormat.format(pat, objs);
                try
                {
                    uow.sendNonSelectSQL("BHAsset", sql);
                }
                catch (PersistenceException e)
                {
                    getLog().error(this, "loadDumpFiles()", e);
                    return false;
                }
            }
        }

        // The project is read back through the model after the raw load. If it cannot be found,
        // the load counts as failed.
        this.restoredProject = ProjectFactory.findById(this.projectId);
        if (this.restoredProject == null)
        {
            getLog().error(this, "Restored project not found");
            return false;
        }
        return true;
    }

    private boolean restoreContent(IProgressMonitor monitor, IArchiveReader reader, long assetCount)
            throws VersionCueException
    {
        // A filter is registered on the current event transaction that matches the content-save
        // events raised by saveContent below.
        EventTransaction.getCurrent().addNextEventFilter(new IAssetChangeEventFilter() {
            public boolean filterEvent(IAssetChangeEvent event, IAssetChangeListener listener)
            {
                return event instanceof IContentSaveEvent
                        && event.getFunctionName().equals("saveContent");
            }
        });

        DeleteFailedContentOperation operation = DeleteFailedContentOperation.getInstance();
        // New version ids that received content are collected here and compared with the mapper
        // afterwards.
        Set<Integer> restoredVersions = new TreeSet<Integer>();
        
        // single-element array reused to look up one version per archive entry
        Integer[] versionId = new Integer[1];
        
        // The 34000 content ticks are spread over the stored asset count, with 0 treated as 1. For
        // 1000 assets each entry gets 34 ticks, and for 3 assets about 11333.33.
        double ticksPerFile = 34000.0 / (assetCount > 0 ? assetCount : 1);
        double tempTicks = 0d;
        
        try
        {
            // The loop starts at the content entry where unpacking stopped and ends when the
            // reader has no current entry name. The reader advances at the bottom of each pass.
            for (String name = reader.getEntryName(); name != null; name = reader.getEntryName())
            {
                checkOperationCanceled(monitor);
                
                // The last path segment of the entry name is the old version id, e.g.
                // "content/12/345" gives 345, which the mapper translates to the new id. A missing
                // mapping aborts the content restore.
                versionId[0] = mapper.getNewId(
                        "AssetVersionId",
                        Integer.valueOf(name.substring(name.lastIndexOf('/') + 1)));
                
                if (versionId[0] == null)
                {
                    getLog().error(this, "Missing new ID for asset version: "+name);
                    return false;
                }
                
                // Fractions carry over between entries. At 0.5 ticks per entry, the first entry
                // reports 0 ticks and the second reports 1, leaving 0.
                tempTicks += ticksPerFile;
                int ticks = (int)tempTicks;
                if (ticks > 0)
                {
                    tempTicks -= ticks;
                }

                IVersion[] versions = AssetFactory.findVersionsByIds(versionId);
                if (versions.length != 0)
                {
                    // a new sub monitor is created for each entry
                    IProgressMonitor subMon = ProgressMonitorFactory.createSubMonitor(monitor, ticks);
                    
        			versions[0].saveContent(subMon, reader.getEntryInputStream(), new Long(reader.getEntrySize()));
                    // The saved version's content identifier is added to the delete operation, and
                    // the version is marked as restored.
                    operation.add(versions[0].getContentIdentifier());
                    restoredVersions.add(versionId[0]);
                }
                else
                {
                    // If no version matches the new id, its ticks are still reported so the
                    // progress total holds, and the entry is skipped with a warning.
                    monitor.worked(ticks);
                    getLog().warning(this, "Missing IVersion for: " + name);
                }
                reader.getNextEntry();
            }
        }
        catch (ModelException e)
        {
            getLog().error(this, "restoreContent()", e);
            return false;
        }
        catch (IOException e)
        {
            getLog().error(this, "restoreContent()", e);
            return false;
        }

        // check if all were restored correctly
        Set<Integer> missingContent = new TreeSet<Integer>();
        missingContent.addAll(mapper.getIdMap("AssetVersionId").values());
        missingContent.removeAll(restoredVersions);
        if (missingContent.size() > 0)
        {
            try
            {
                String projectName = this.params.getNewProjectName();
                Integer[] versionIds = missingContent.toArray(new Integer[missingContent.size()]);
                StringBuilder msg = new StringBuilder(100);
                for (IVersion version : AssetFactory.findVersionsByIds(versionIds))
                {
                    Path path = version.getAsset().getURI().getPath();
                    path = path.replaceSegment(0, projectName).forceRelative();
                    msg.append("Missing content: ");
                    msg.append(path);
                    msg.append(" - Version ");
                    msg.append(version.getVersionNumber());
                    getLog().error(this, msg.toString());
                    msg.setLength(0);
                }
            }
            catch (ModelException e)
            {
                getLog().error(this, "Error logging missing content", e);
            }
        }
        return true;
    }

    /**
     * Users restored in this run take precedence over a lookup by name in the system. A null name
     * gives null.
     */
    private IUser findUser(String username) throws ModelException
    {
        if (username == null)
            return null;
        if (this.restoredUsers.containsKey(username))
            return this.restoredUsers.get(username);
        return UserFactory.findByName(username);
    }

    /**
     * Groups collected from restored users take precedence over a lookup by name in the system. A
     * null name gives null.
     */
    private IGroup findGroup(String groupname) throws ModelException
    {
        if (groupname == null)
            return null;
        if (this.restoredGroups.containsKey(groupname))
            return this.restoredGroups.get(groupname);
        return GroupFactory.findByName(groupname);
    }

    /**
     * Sets how many bytes make one progress tick. For 66,000,000 bytes of dump files and 33000
     * ticks that is 2000 bytes per tick. A total at or below the tick count uses 1, so fewer than
     * 33000 ticks are then reported.
     */
    private void statDumpFiles(int ticks)
    {
        this.dumpFilesSize = 0;
        this.tempFilesSize = 0;
        for (int i = 0; i < this.dumpFiles.length; i++)
        {
            this.dumpFilesSize += this.dumpFiles[i].length();
        }
        this.bytesPerTick = (this.dumpFilesSize > ticks
                ? this.dumpFilesSize / ticks
                : 1);
    }

    /**
     * Bytes accumulate, whole ticks are reported, and the remainder carries over. With 2000 bytes
     * per tick, a 4500-byte file reports 2 ticks and keeps 500 bytes.
     */
    private void updateProgress(IProgressMonitor monitor, long filesize)
    {
        this.tempFilesSize += filesize;
        if (this.tempFilesSize / this.bytesPerTick > 0L)
        {
            monitor.worked((int)(this.tempFilesSize / this.bytesPerTick));
            this.tempFilesSize %= this.bytesPerTick;
        }
    }

    /**
     * The exception is not caught in restoreProject, so a cancellation propagates to the caller
     * after the cleanup in its finally block.
     */
    private static void checkOperationCanceled(IProgressMonitor monitor) throws OperationCanceledException
    {
        if (monitor.isCanceled())
        {
            throw new OperationCanceledException(
                    "com.adobe.versioncue.controller.backup",
                    Context.currentContext().getLocale());
        }
    }

    private static ILog getLog()
    {
        return BackupControllerPlugin.getInstance().getLog();
    }

    private static IUserExportController getUserExportCtl()
    {
        return ControllerCore.getInstance().getController(
                IUserExportController.class);
    }

    /**
     * Returns an empty string when the plugin has no message for the id.
     */
    private static String getMessage(String messageId, Object parameter)
    {
        String s;
        if (parameter == null)
        {
            s = BackupControllerPlugin.getInstance().getLocMessage(
                    Context.currentContext().getLocale(), messageId);
        }
        else
        {
            s = BackupControllerPlugin.getInstance().getLocMessage(
                    Context.currentContext().getLocale(), messageId, new Object[] { parameter });
        }
        return s != null ? s : "";
    }

    /**
     * Shared across instances and read and incremented only under the class lock in
     * prepareRestore.
     */
    private static int counter = 0;

    /**
     * Opened in prepareRestore, shared by unpacking and content restore, and closed in
     * restoreProject's finally block.
     */
    private PaxArchiveReader reader;
    /**
     * Holds the old-to-new id tables read from the unpacked backup, and its user and group entries
     * are updated while restoring.
     */
    private RestoreMapper mapper;
    private IProject restoredProject;
    private Integer projectId;
    private RestoreProjectBackupParameter params;
    private boolean includesMetadata;
    private boolean includesUsers;
	private String ownerName;
    private String tmpName;
    private File tmpDir;
    private File[] dumpFiles;
    private long dumpFilesSize;
    /**
     * Set by statDumpFiles before the first call to updateProgress, and it is always at least 1.
     */
    private long bytesPerTick;
    /**
     * Bytes not yet converted into whole progress ticks.
     */
    private long tempFilesSize;
    private final boolean isVC3Backup;
    private final Map<String, IUser> restoredUsers;
    private final Map<String, IGroup> restoredGroups;
    /**
     * Read from the StoredAssets property and used only to spread the content progress ticks.
     */
    private long assetCount;
}
