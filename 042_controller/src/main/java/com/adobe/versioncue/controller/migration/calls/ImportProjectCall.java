/*
 * Copies one project from a remote server into this server, including its database rows, users,
 * groups, backup schedules, review members and stored file contents. executeItem runs
 * executeImport inside a persistence transaction. executeImport downloads table dumps, reads the
 * id mappings and restores users. Stage 1 then runs with the process queue suspended and exclusive
 * database access: it picks a free project name, rewrites the dump rows and bulk-loads them. Stage
 * 2 finds the loaded project under the temp directory's name, restores schedules, review members
 * and content, then renames and enables it. The temp directory, the archive stream and its current
 * entry live in fields, so getTableDumps must run before restoreContent. A project that is still
 * disabled at the end is deleted.
 */
package com.adobe.versioncue.controller.migration.calls;

import com.adobe.versioncue.backup.internal.schedule.ScheduleCalendar;
import com.adobe.versioncue.backup.internal.schedule.ScheduleData;
import com.adobe.versioncue.backup.schedule.BackupScheduleFactory;
import com.adobe.versioncue.backup.schedule.ITaskScheduleCalendar;
import com.adobe.versioncue.backup.schedule.ScheduleInterval;
import com.adobe.versioncue.controller.backup.api.parameter.RestoreProjectBackupParameter;
import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.internal.backup.PhysicalLocDeleter;
import com.adobe.versioncue.controller.internal.backup.helper.RestoreMapper;
import com.adobe.versioncue.controller.internal.backup.mysql.ACLDispatcher;
import com.adobe.versioncue.controller.internal.backup.mysql.MySqlFileProcessor;
import com.adobe.versioncue.controller.internal.backup.mysql.ProjectRowHandler;
import com.adobe.versioncue.controller.internal.backup.mysql.PropertyDispatcher;
import com.adobe.versioncue.controller.internal.migration.MigrationControllerPlugin;
import com.adobe.versioncue.controller.migration.ImportProjectParameter;
import com.adobe.versioncue.controller.migration.MigrationException;
import com.adobe.versioncue.controller.migration.MigrationUtils;
import com.adobe.versioncue.controller.migration.ProjectInfo;
import com.adobe.versioncue.controller.migration.messages.IMessageCodes;
import com.adobe.versioncue.controller.project.api.IProjectController;
import com.adobe.versioncue.controller.project.api.parameter.DeleteParameter;
import com.adobe.versioncue.controller.userexport.PermissionHelper;
import com.adobe.versioncue.controller.userexport.api.IUserExportController;
import com.adobe.versioncue.controller.userexport.api.parameter.ImportParameter;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.io.streams.VCFileInputStream;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.internal.model.acl.AccessControlList;
import com.adobe.versioncue.internal.model.acl.AccessControlNode;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.GroupFactory;
import com.adobe.versioncue.model.accesscontrol.IGroup;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.accesscontrol.UserFactory;
import com.adobe.versioncue.model.acl.AccessControlFactory;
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
import com.adobe.versioncue.persistence.IPersistenceRunnable;
import com.adobe.versioncue.persistence.IUnitOfWork;
import com.adobe.versioncue.persistence.PersistenceComponent;
import com.adobe.versioncue.persistence.PersistenceRunnableAdapter;
import com.adobe.versioncue.processqueue.ProcessQueuePlugin;
import com.adobe.versioncue.utils.FileUtils;
import com.adobe.versioncue.utils.NonClosingInputStream;
import com.adobe.versioncue.utils.pax.PaxEntry;
import com.adobe.versioncue.utils.pax.PaxInputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.InvocationTargetException;
import java.net.Socket;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.auth.AuthScope;
import org.apache.commons.httpclient.methods.GetMethod;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.xml.sax.SAXException;

/**
 * Imports a project, including all content, from a VC2 server.
 */
public class ImportProjectCall extends MigrationControllerCall<ImportProjectParameter>
{
	/** Counter used to ensure different temp dirs in case of concurrent migrations. */
	private static int counter = 0;
	
	/**
	 * Created by getTableDumps to hold the downloaded dump files, users.xml and mappings.obj, and
	 * deleted in executeImport's finally block. Its name also serves as the project's temporary
	 * name until stage 2 ends.
	 */
	private File tmpDir;
	/**
	 * Path of tmpDir in the form "../../<parent>/<dir>", substituted for {0} in the LOAD DATA
	 * statements of loadTables.
	 */
	private String relativeTemp;
	/**
	 * Built from the parameter at the start of executeImport. createNewProjectName changes its
	 * name, and processDumpFiles replaces its id with the new project id. It is returned as the
	 * call result.
	 */
	private ProjectInfo projectInfo;
	/**
	 * Unit of work taken from the current Context; loadTables runs its SQL through it.
	 */
	private IUnitOfWork uow;
	/**
	 * Archive stream over the data socket; getTableDumps reads the table part and restoreContent
	 * reads the content part, so it stays open between them.
	 */
	private PaxInputStream paxIn;
	/**
	 * Current archive entry; after getTableDumps it holds the first "content/" entry, or null if
	 * the stream had none, and restoreContent starts from it.
	 */
	private PaxEntry paxEntry;
	/**
	 * Set only in importProjectStage2; executeItem uses it to decide between success, failure and
	 * deleting an incomplete project.
	 */
	private IProject project;
	/**
	 * Project name shortened to at most 20 characters plus "..." for progress messages.
	 */
	private String displayName;
	/**
	 * Users created by this import, keyed by name; findUser checks them before the user factory.
	 */
	private Map<String, IUser> restoredUsers;
	/**
	 * Groups created by this import that did not exist before, keyed by name; findGroup checks
	 * them before the group factory.
	 */
	private Map<String, IGroup> restoredGroups;
	
	/**
	 * Files in tmpDir whose names start with "BH", each holding one table dump; they are listed
	 * after download and deleted after loading.
	 */
	private File[] dumpFiles;
	/**
	 * Translates ids from the source database to ids in this database; the dump handlers fill it,
	 * and restoreUsers, restoreReviewUsers and restoreContent read it.
	 */
	private RestoreMapper mapper;
	/**
	 * Maps deserialized from mappings.obj, read under the keys GroupNameToPermissions,
	 * UserNameToId, GroupNameToId, BackupNameToSchedule and ReviewIdToUserNames.
	 */
	private Map<String, Object> mappings;
    
    /** 
     * Constructor.
     */
    public ImportProjectCall()
    {
        super("migrationImportProject", "fktname_migration_importproject", true);
    }
    
    /** {@inheritDoc} */
    protected void preCondition(ImportProjectParameter parameter) throws IllegalArgumentException
    {
        // Parameters must be valid
        parameter.validate();
    }
    
    /** {@inheritDoc} */
    protected void postCondition(Object result) throws IllegalArgumentException
    {
        // The result must be a ProjectInfo with a non-null name; executeItem returns projectInfo,
        // which has the possibly renamed name.
        CallContract.checkInstanceOf(result, ProjectInfo.class);
        ProjectInfo projectInfo = (ProjectInfo) result;
        CallContract.checkNotNull(projectInfo.getName(), "Project Name");
    }
    
    /** {@inheritDoc} */
    protected Object executeItem(final IProgressMonitor monitor, final ImportProjectParameter parameter)
        throws VersionCueException
    {
        // functional rights must be available
        checkSystemFunctionRight();
        // The runnable ignores its own context and monitor and reports progress to the outer
        // monitor. run cannot throw VersionCueException, so it wraps it in
        // InvocationTargetException, which the catch block below unwraps again.
        final IPersistenceRunnable runnable = new PersistenceRunnableAdapter()
        {
            public void run(final Context context, final IProgressMonitor runnableMonitor)
                throws InvocationTargetException, OperationCanceledException
            {
                try
                {
                    executeImport(monitor, parameter);
                }
                catch (VersionCueException e)
                {
                    throw new InvocationTargetException(e);
                }
            }
        };
        try
        {
            // The transaction gets a null monitor because all progress is reported inside
            // executeImport.
            PersistenceComponent.runWithTransaction(runnable, ProgressMonitorFactory.getNullProgressMonitor());
        }
        catch (Exception e)
        {
            // Unwraps the VersionCueException wrapped by the runnable so the caller gets the
            // original exception rather than the wrapper.
            if (e instanceof InvocationTargetException && e.getCause() instanceof Exception)
                e = (Exception) e.getCause();
            // Cancellation is not logged as an error, but it still goes on through the rethrow
            // steps below.
            if (!(e instanceof OperationCanceledException))
                getLog().error(this, "executeItem()", e);
            if (e instanceof VersionCueException)
                throw (VersionCueException) e;
            // Any other exception, such as a runtime failure, is turned into a MigrationException
            // carrying the import error status and the cause.
            throw new MigrationException(errorStatus(e));
        }
        finally
        {
            // Make sure we don't leave behind a disabled project, because clients will not be able to make sense of
            // this. This can happen when the import fails after the project is inserted but before it is enabled.
            if (project != null && !project.isEnabled())
            {
                try
                {
                    // Runs after both success and failure. The project is only non-null once stage
                    // 2 has found it, so a failure in stage 1 leaves nothing here to delete.
                    getProjectCtl().delete(ProgressMonitorFactory.getNullProgressMonitor(), new DeleteParameter(project,
                        true, null));
                }
                catch (VersionCueException e)
                {
                    // A failed delete is only logged as a warning, so the original failure or the
                    // check below still decides the outcome.
                    getLog().warning(this, "Failed to delete incomplete migration of: " + projectInfo.getName(), e);
                }
            }
        }
        // Just confirm success if and only if the project was enabled.
        if (project == null || !project.isEnabled())
            throw new MigrationException(errorStatus());
        // At this point the project is enabled, and projectInfo holds its final name and new id.
        return projectInfo;
    }
    
    private void executeImport(IProgressMonitor monitor, final ImportProjectParameter parameter)
        throws VersionCueException
    {
        // A new ProjectInfo is built because later steps change its name and id, and the
        // parameter's own info is not used again.
        this.projectInfo = new ProjectInfo(parameter.getProjectInfo());
        // Fresh maps for this run; readMappings replaces mappings with the deserialized map.
        mappings = new HashMap<String, Object>();
        restoredUsers = new HashMap<String, IUser>();
        restoredGroups = new HashMap<String, IGroup>();
        
        final String timerName = "Migration of " + projectInfo.getName();
        // Started here and stopped only at the end of a run without exceptions, so failed runs log
        // no time.
        com.adobe.versioncue.utils.Timer.start(timerName);
        // The unit of work is needed by loadTables; without an active context or unit of work the
        // import fails before anything is downloaded.
        Context context = Context.currentContext();
        if (context == null)
        {
            getLog().error(this, "No active context");
            throw new MigrationException(errorStatus());
        }
        uow = (IUnitOfWork) context.get(IUnitOfWork.class);
        if (uow == null)
        {
            getLog().error(this, "No unit of work");
            throw new MigrationException(errorStatus());
        }
        
        // The mapper is configured from the migdbinfo.xml resource bundled with the migration
        // plugin; creation failure aborts the import.
        mapper = RestoreMapper.newInstance(
            tmpDir, MigrationControllerPlugin.class.getResourceAsStream("migdbinfo.xml"));
        if (mapper == null)
        {
            getLog().error(this, "Could not create mapper");
            throw new MigrationException(errorStatus());
        }

        try
        {
            displayName = projectInfo.getName();
            // Example: "Quarterly Marketing Assets" has 26 characters, so the message shows
            // "Quarterly Marketing ..." (the first 20 characters plus "...").
            if (displayName.length() > 20)
                displayName = displayName.substring(0, 20) + "...";
            // 100000 work units in total: 20000 for the download, 15000 each for processing and
            // loading dumps in stage 1, and 50000 for content in stage 2.
            monitor.beginTask(getMessage("inbound.importingproject", new Object[] {displayName}), 100000);
            getTableDumps(ProgressMonitorFactory.createSubMonitor(monitor, 20000), parameter);
            // readMappings must run first because restoreUsers reads mappings. The || operator
            // skips restoreUsers when the mappings could not be read.
            if (!readMappings() || !restoreUsers())
                throw new MigrationException(errorStatus());
            
            // Disable parallel execution of ProcessQueueItems
            ProcessQueuePlugin.getInstance().getQueueManager().suspend();
            // Exclusive access is held only for stage 1, while the dump rows are rewritten and
            // bulk-loaded into the tables.
            PersistenceComponent.getInstance().requestExclusiveDBAccess();
        
            // The finally block releases exclusive access and resumes the queue even when stage 1
            // fails, in the reverse order of acquiring them.
            try
            {
                importProjectStage1(monitor);
            }
            finally
            {
                PersistenceComponent.getInstance().releaseExclusiveDBAccess();
                ProcessQueuePlugin.getInstance().getQueueManager().resume();
            }
            // Stage 2 runs after the release, so content writing happens with normal database
            // access and the process queue running.
            importProjectStage2(monitor);
        }
        catch (InterruptedException e)
        {
            // Interruption while waiting for exclusive database access becomes a
            // MigrationException.
            throw new MigrationException(errorStatus(e));
        }
        finally
        {
            // Cleanup runs on every exit: it closes the archive stream and socket, releases the
            // HTTP connection and deletes the temp directory. Errors while closing are ignored so
            // the cleanup finishes and the first failure is the one reported.
            monitor.done();
            if (paxIn != null)
                try
                {
                    paxIn.close();
                }
                catch (IOException e) {}
            if (sock != null)
                try
                {
                    sock.close();
                }
                catch (IOException e) {}
            if (getMethod != null)
                getMethod.releaseConnection();
            if (tmpDir != null)
                FileUtils.delete(tmpDir);
        }
        
        // Only reached when the import finished without an exception.
        com.adobe.versioncue.utils.Timer.stop(timerName, getLog());
    }
    
    /**
     * Picks the final project name, rewrites the dump files through the mapper, then bulk-loads
     * them. It runs while executeImport holds exclusive database access.
     */
    private void importProjectStage1(IProgressMonitor monitor) throws VersionCueException
    {
        monitor.setTaskName(getMessage("inbound.importingtables", new Object[] {displayName}));
        // Must precede processDumpFiles, because the dump processor is handed projectInfo's name.
        if (!createNewProjectName())
            throw new MigrationException(errorStatus());
        processDumpFiles(ProgressMonitorFactory.createSubMonitor(monitor, 15000));
        loadTables(ProgressMonitorFactory.createSubMonitor(monitor, 15000));
    }

    /**
     * Completes a project whose rows are already loaded: it restores data that depends on the new
     * ids, writes the content, and enables the project as the last step.
     */
    private void importProjectStage2(IProgressMonitor monitor) throws VersionCueException
    {
        // ProjectRowHandler was given tmpDir's name, so the loaded project is found under that
        // temporary name rather than its final one.
        project = ProjectFactory.findByName(tmpDir.getName());
        if (project == null)
        {
            getLog().error(this, "Migrated project not found in database.");
            throw new MigrationException(errorStatus());
        }
        // Both restore steps need the project and the mapper's new ids. They run before content so
        // that a failure there leaves the project disabled.
        restoreBackupSchedules();
        restoreReviewUsers();
        monitor.setTaskName(getMessage("inbound.importingcontent", new Object[] {displayName}));
        restoreContent(ProgressMonitorFactory.createSubMonitor(monitor, 50000));
        // once all files are written, the project name can be restored to the real name
        project.setName(projectInfo.getName());
        project.setEnabled(true);
    }
    
    private IProjectController getProjectCtl()
    {
        // Looks up the project controller, which executeItem uses to delete an incomplete project.
        return ControllerCore.getInstance().getController(IProjectController.class);
    }
    
    /**
     * Deserializes the mappings map from tmpDir/mappings.obj. Returns false after logging on read
     * failures, which include classes that fail the filter, since InvalidClassException is an
     * IOException.
     */
    private boolean readMappings()
    {
        try
        {
            ObjectInputStream in = new ObjectInputStream(
                new FileInputStream(new File(tmpDir, "mappings.obj")))
            {
                // Each class named in the stream is resolved first and then checked with
                // isMappingClass before its object is built; a class outside the allowed set stops
                // deserialization.
                protected Class<?> resolveClass(ObjectStreamClass desc)
                    throws IOException, ClassNotFoundException
                {
                    Class<?> cl = super.resolveClass(desc);
                    if (!isMappingClass(cl))
                        throw new InvalidClassException(desc.getName(), "Unexpected class in mappings");
                    return cl;
                }

                // Proxy classes are never accepted, whatever interfaces they name.
                protected Class<?> resolveProxyClass(String[] interfaces)
                    throws IOException, ClassNotFoundException
                {
                    throw new InvalidClassException("Unexpected proxy class in mappings");
                }
            };
            try
            {
                // Unchecked cast: the file is expected to hold a Map keyed by mapping names such
                // as "UserNameToId".
                mappings = (Map<String, Object>) in.readObject();
            }
            finally
            {
                // The stream is closed even if readObject throws; the exception then reaches the
                // catch blocks below.
                in.close();
            }
            return true;
        }
        catch (IOException e)
        {
            getLog().error(this, "readMappings()", e);
            return false;
        }
        catch (ClassNotFoundException e)
        {
            getLog().error(this, "readMappings()", e);
            return false;
        }
    }

    /**
     * Accepts primitives and classes in exactly the java.lang or java.util package, after removing
     * array levels. Examples: String[][] reduces to java.lang.String and passes, int[] reduces to
     * int and passes, java.util.HashMap passes. java.util.concurrent classes fail because their
     * package is not exactly java.util, and classes in the default package get package "" and
     * fail.
     */
    private static boolean isMappingClass(Class<?> cl)
    {
        Class<?> base = cl;
        while (base.isArray())
            base = base.getComponentType();
        if (base.isPrimitive())
            return true;
        String name = base.getName();
        int dot = name.lastIndexOf('.');
        String pkg = dot < 0 ? "" : name.substring(0, dot);
        return pkg.equals("java.lang") || pkg.equals("java.util");
    }

    /**
     * Imports users from users.xml, grants stored permissions to groups this import created, and
     * records old-to-new user and group ids in the mapper. IO and parse failures are logged and
     * return false; model exceptions propagate.
     */
    private boolean restoreUsers() throws VersionCueException
    {
        try
        {
            // Compute delta between the project's permissions and the existing
            // groups, in order to not override existing permissions
            Map<String, String> groupNameToPermissions =
                (Map<String, String>) mappings.get("GroupNameToPermissions");
            Set<String> existingGroupnames = new HashSet<String>();
            for (IGroup group : GroupFactory.findAllGroups())
            {
                existingGroupnames.add(group.getName());
                groupNameToPermissions.remove(group.getName()); 
            }
            
            // Restore the project's users.
            IUser[] importUsers = new IUser[0];
            // users.xml was written to tmpDir by getTableDumps along with the dump files.
            IUser[] users = getUserExportCtl().parseUserExportFile(
                new VCFileInputStream(new File(tmpDir, "users.xml")));
            // With no users in the file, importUsers stays an empty array and no users or groups
            // are recorded.
            if (users.length > 0)
            {
                ImportParameter parameter = new ImportParameter(users, null);
                importUsers =
                    getUserExportCtl().importUsers(new NullProgressMonitor(), parameter);
            }
            // Find out which groups we just created and restore their permissions
            for (IUser user : importUsers)
            {
                restoredUsers.put(user.getName(), user);
                for (IGroup group : user.getGroups())
                    if (existingGroupnames.contains(group.getName()) == false)
                        restoredGroups.put(group.getName(), group);
            }
            // Each restored group's permission string is parsed into ACL nodes added to the ACL of
            // the asset with id 0, and that ACL is saved once per group. Groups without a stored
            // string are skipped.
            for (IGroup group : restoredGroups.values())
            {
                final String permString = groupNameToPermissions.get(group.getName());
                if (permString == null)
                    continue;

                AccessControlList acl =
                    AccessControlFactory.getAccessControlList(AssetFactory.findById(0));
                AccessControlNode[] nodes = PermissionHelper.parsePermissions(
                    group.getSecurityIdentifier(), permString);
                for (AccessControlNode node : nodes)
                    acl.add(node);
                AccessControlFactory.setAccessControlList(acl);
            }
            
            // find mapping for user id usage outside the table copy step
            Map<String, Integer> projectUsers = (Map<String, Integer>) mappings.get("UserNameToId");
            // Maps each old user id to the id of the user of the same name here, whether just
            // imported or already present. Names with no user here get no mapping.
            for (Map.Entry<String, Integer> entry : projectUsers.entrySet())
            {
                // In case the user has been mapped but is an already existing
                // user.
                IUser existingUser = findUser(entry.getKey());
                if (existingUser != null)
                    mapper.setUserId(entry.getValue(), existingUser.getId());
            }
            
            // find mapping for group id usage outside the table copy step
            Map<String, Integer> projectGroups =
                (Map<String, Integer>) mappings.get("GroupNameToId");
            // Same id mapping for groups, using findGroup so restored groups are preferred over a
            // factory lookup.
            for (Map.Entry<String, Integer> entry : projectGroups.entrySet())
            {
                IGroup existingGroup = findGroup(entry.getKey());
                if (existingGroup != null)
                    mapper.setGroupId(entry.getValue(), existingGroup.getId());
            }
            return true;
        }
        catch (IOException e)
        {
            getLog().error(this, "restoreUsers()", e);
            return false;
        }
        catch (SAXException e)
        {
            getLog().error(this, "restoreUsers()", e);
            return false;
        }
    }

    /**
     * Recreates the schedule of each of the project's backups from the stored string map. Backups
     * not found by name are skipped with a warning. Each numeric field is parsed with
     * Integer.valueOf, so a missing or non-numeric value throws NumberFormatException.
     */
    private void restoreBackupSchedules() throws ModelException
    {
        Map<String, Map<String, String>> schedules =
            (Map<String, Map<String, String>>) mappings.get("BackupNameToSchedule");
        Set<Map.Entry<String, Map<String, String>>> set = schedules.entrySet();
        for (Map.Entry<String, Map<String, String>> entry : set)
        {
            IBackup backup =
                BackupFactory.findBackupByName(entry.getKey(), project.getId());
            if (backup == null)
            {
                getLog().warning(this, "Backup schedule references missing backup: " + entry.getKey());
                continue;
            }
            
            Map<String, String> data = entry.getValue();
            int month = Integer.valueOf(data.get("month"));
            int day = Integer.valueOf(data.get("day"));
            int dayMask = Integer.valueOf(data.get("dayMask"));
            int hour = Integer.valueOf(data.get("hour"));
            int minute = Integer.valueOf(data.get("minute"));
            int interval = Integer.valueOf(data.get("interval"));
            Date lastExecution = null;
            // The last execution date is optional and stored as milliseconds since the epoch;
            // without it the schedule gets null.
            if (data.get("lastExecutionDate") != null)
                lastExecution = new Date(Long.valueOf(data.get("lastExecutionDate")));
            ScheduleInterval scheduleInterval = ScheduleInterval.valueOf(data.get("scheduleInterval"));
            // Boolean.valueOf yields true only for "true" in any case, so a missing value gives an
            // inactive schedule.
            boolean active = Boolean.valueOf(data.get("active"));
            
            ITaskScheduleCalendar schedule = new ScheduleCalendar(lastExecution,
                scheduleInterval, interval, dayMask,
                new ScheduleData(month, day, hour, minute), active, 0);
            BackupScheduleFactory.setBackupSchedule(backup, schedule);
        }
    }
    
    /**
     * Adds the stored users back to the project's reviews. Old review ids are translated through
     * the mapper's "ReviewId" mapping. Active and inactive reviews are both collected so either
     * kind can match.
     */
    private void restoreReviewUsers() throws ModelException
    {
        Map<Integer, Set<String>> reviewToUsers =
            (Map<Integer, Set<String>>) mappings.get("ReviewIdToUserNames");
        Map<Integer, IReview> reviews = new HashMap<Integer, IReview>();
        for (IReview review : ReviewFactory.findActiveReviews(project, null))
            reviews.put(review.getId(), review);
        for (IReview review : ReviewFactory.findInactiveReviews(project, null))
            reviews.put(review.getId(), review);
        for (Integer oldId : reviewToUsers.keySet())
        {
            Integer newId = mapper.getNewId("ReviewId", oldId);
            // A review whose old id has no mapping, or whose new id is not a review of this
            // project, is skipped with a warning.
            if (newId == null || reviews.containsKey(newId) == false)
                getLog().warning(this, "No match for old review ID " + oldId);
            else
            {
                IReview review = reviews.get(newId);
                for (String name : reviewToUsers.get(oldId))
                {
                    // Unknown user names are skipped without a warning.
                    IUser user = findUser(name);
                    if (user != null)
                        review.addUser(user);
                }
            }
        }
    }


    // State used by getTableDumps()
    private HttpClient httpClient;
    private GetMethod getMethod;
    private Socket sock;
    
    /**
     * Requests an export of the selected project over HTTP, then reads the archive from a data
     * socket on the port named in the response. Table entries are saved into a new temp directory,
     * and reading stops at the first content entry.
     */
    private void getTableDumps(IProgressMonitor monitor, final ImportProjectParameter parameter)
        throws VersionCueException
    {
        com.adobe.versioncue.utils.Timer.start("Download Dumpfiles");
        // 21 units, the same count as the LOAD DATA statements in loadTables; each entry whose
        // name starts with "BH" reports one unit.
        monitor.beginTask(null, 21);
        try
        {
            httpClient = new HttpClient();
            // The credentials apply to the given host on any port.
            httpClient.getState().setCredentials(
                new AuthScope(parameter.getHostname(), AuthScope.ANY_PORT),
                new UsernamePasswordCredentials(parameter.getUsername(), parameter.getPassword()));
            URL url = new URL("http", parameter.getHostname(), parameter.getPort(),
                "/migration/export?" + "protocol=3&type=project&select=" + projectInfo.getId());
            getMethod = new GetMethod(url.toString());
            getMethod.setRequestHeader("Connection", "close");
            int responseCode = httpClient.executeMethod(getMethod);
            // Checked right after the request returns, before any temp directory is created.
            checkOperationCanceled(monitor);
            if (responseCode == HttpStatus.SC_OK)
            {
                // get temporary directory on this server
                tmpDir = new File(System.getProperty("java.io.tmpdir"), "ProjectMigrationTmpDir." +
                    System.currentTimeMillis() + '.' + nextCounter());
                if (!tmpDir.mkdir())
                {
                    getLog().error(this, "Could not create temp directory " + tmpDir.getAbsolutePath());
                    throw new MigrationException(errorStatus());
                }
                
                // Convert the temporary path into a relative path, starting with ../../
                StringBuffer relative = new StringBuffer();
                // Example: with java.io.tmpdir /var/tmp, tmpDir
                // /var/tmp/ProjectMigrationTmpDir.5.0 becomes
                // "../../tmp/ProjectMigrationTmpDir.5.0"; only the parent's last name element is
                // kept.
                relative.append("../../").append(tmpDir.getParentFile().getName()).append("/").append(tmpDir.getName());
                relativeTemp = relative.toString();
                
                // The HTTP response only announces the data port in the X-Port header; the archive
                // itself arrives over a separate socket to that port.
                int port = Integer.parseInt(getMethod.getResponseHeader("X-Port").getValue());
                sock = new Socket(parameter.getHostname(), port);
                // The receive buffer is raised to at least 64 KiB and never lowered.
                if (sock.getReceiveBufferSize() < 65536)
                    sock.setReceiveBufferSize(65536);
                paxIn = new PaxInputStream(sock.getInputStream());
                
                // The loop leaves the first "content/" entry in paxEntry with the stream
                // positioned at its data, which is where restoreContent resumes.
                while ((paxEntry = paxIn.getNextEntry()) != null)
                {
                    if (paxEntry.getName().startsWith("content/"))
                        break;
                    checkOperationCanceled(monitor);
                    File outFile = new File(tmpDir, paxEntry.getName());
                    // Each entry's canonical path must lie below tmpDir's canonical path, so a
                    // name like "../x" or one that resolves outside the directory aborts the
                    // import.
                    if (!outFile.getCanonicalPath().startsWith(tmpDir.getCanonicalPath() + File.separator))
                    {
                        getLog().error(this, "Entry outside temp directory: " + paxEntry.getName());
                        throw new MigrationException(errorStatus());
                    }
                    MigrationUtils.saveFile(paxIn, outFile);
                    if (paxEntry.getName().startsWith("BH"))
                        monitor.worked(1);
                }
                // Only files directly in tmpDir whose names start with "BH" count as dump files;
                // users.xml and mappings.obj are left out.
                dumpFiles = tmpDir.listFiles(new FilenameFilter()
                {
                    public boolean accept(File dir, String name)
                    {
                        return name.startsWith("BH");
                    }
                });
            }
            else
            {
                getLog().error(this, "VC2 did not return HTTP OK: " +
                    responseCode + ' ' + getMethod.getStatusText());
                throw new MigrationException(errorStatus());
            }
        }
        catch (IOException e)
        {
            getLog().error(this, "getTableDumps()", e);
            throw new MigrationException(errorStatus(e));
        }
        finally
        {
            monitor.done();
        }
        // Like the other timers, stopped only on success.
        com.adobe.versioncue.utils.Timer.stop("Download Dumpfiles", getLog());
    }

    /**
     * Runs every dump file through one MySqlFileProcessor, one unit of progress per file, with
     * handlers that rewrite rows through the mapper. The project row handler yields the new
     * project id, which replaces projectInfo's id; without it the import fails.
     */
    private void processDumpFiles(IProgressMonitor monitor) throws VersionCueException
    {
        monitor.beginTask(null, dumpFiles.length);
        try
        {
            com.adobe.versioncue.utils.Timer.start("Process Dumpfiles");
            
            // The processor is given the "system" user, found through findUser, and projectInfo's
            // name, which createNewProjectName has already made unique.
            final MySqlFileProcessor processor = new MySqlFileProcessor(
                mapper, findUser("system"),
                new RestoreProjectBackupParameter(null, projectInfo.getName(), true, true, "", null),
                true);
            final ProjectRowHandler projectRowHandler =
                new ProjectRowHandler(mapper, tmpDir.getName());
            // The row handler receives tmpDir's name, which is how the loaded project can later be
            // found by that name.
            processor.addHandler(projectRowHandler);
            processor.addHandler(new PropertyDispatcher(mapper, "BHAssetProperty"));
            processor.addHandler(new PropertyDispatcher(mapper, "BHAssetVersionProperty"));
            processor.addHandler(new ACLDispatcher(mapper, true));
            processor.addHandler(new PhysicalLocDeleter(mapper));
            for (File dumpFile : dumpFiles)
            {
                checkOperationCanceled(monitor);
                try
                {
                    processor.processFile(dumpFile, dumpFile.getName());
                }
                catch (IOException e)
                {
                    throw new MigrationException(errorStatus(e));
                }
                monitor.worked(1);
            }
            
            // No project row means there is nothing to attach the loaded data to, so the import
            // stops here.
            if (projectRowHandler.getNewProjectId() == null)
            {
                getLog().error(this, "New project ID not found");
                throw new MigrationException(errorStatus());
            }
            else
                projectInfo.setId(projectRowHandler.getNewProjectId());
            com.adobe.versioncue.utils.Timer.stop("Process Dumpfiles", getLog());
        }
        finally
        {
            monitor.done();
        }
    }

    /**
     * Bulk-loads each processed dump file from tmpDir into the table of the same name, with an
     * explicit column list per table; {0} is filled with relativeTemp. It then clears child cache
     * fields for the project and its assets.
     */
    private void loadTables(IProgressMonitor monitor) throws VersionCueException
    {
        final String[] statements =
        {
            "LOAD DATA INFILE ''{0}/BHAsset'' INTO TABLE BHAsset (" +
                // explicit field lists for each table
                "id,generation,unionType,parentId,name,type,deleted," +
                "creationDate,creationUserId,modificationDate,modificationUserId," +
                "userId,headRevisionId,settingsId,groupId,projectId,referencedAssetId," +
                "infoText,authRequired,shared,enabled,hasAcl,acl)",
            "LOAD DATA INFILE ''{0}/BHAssetCacheItem'' INTO TABLE BHAssetCacheItem (" +
                "id,basicCache,metadataCache,contentCache,versionsCache,alternateCache,flags)",
            "LOAD DATA INFILE ''{0}/BHAssetProperty'' INTO TABLE BHAssetProperty (" +
                "id,generation,assetId,category,name,isSticky,type,floatValue,booleanValue,intValue," +
                "binValue,smallBinValue,stringValue,smallStringValue,md5sum,dateValue)",
            "LOAD DATA INFILE ''{0}/BHAssetToAsset'' INTO TABLE BHAssetToAsset (" +
                "collectionId,collectionItemId)",
            "LOAD DATA INFILE ''{0}/BHAssetVersion'' INTO TABLE BHAssetVersion (" +
                "id,generation,assetId,version,changelistId,deleted,creationDate,modificationDate," +
                "modificationUserId,physicalLoc,contentSize,mimetype,pending,reclaimable," +
                "xmpMetadataId,readOnly,contentChecksum,blockChecksums,blockSize)",
            "LOAD DATA INFILE ''{0}/BHAssetVersionCacheItem'' INTO TABLE BHAssetVersionCacheItem" +
                " (id,xmpCache,thumbnailCache,metadataCache," +
                "flags)",
            "LOAD DATA INFILE ''{0}/BHAssetVersionProperty'' INTO TABLE BHAssetVersionProperty (" +
                "id,generation,assetVersionId,category,name,isSticky,type,floatValue,booleanValue," +
                "intValue,binValue,smallBinValue,stringValue,smallStringValue,md5sum,dateValue)",
            "LOAD DATA INFILE ''{0}/BHBackup'' INTO TABLE BHBackup (" +
                "id,generation,backupName,projectId," +
                "isIncludeRevisions,isIncludeUser,isIncludeMetadata,isIncludeContent," +
                "comment,backupType,isCompressed,keepBackups,modificationUserId,modificationDate)",
            "LOAD DATA INFILE ''{0}/BHChangelist'' INTO TABLE BHChangelist (" +
                "id,generation,submissionDate,ownerId,comment)",
            "LOAD DATA INFILE ''{0}/BHLabel'' INTO TABLE BHLabel (" +
                "id,generation,name,projectId,submissionDate,ownerId,comment)",
            "LOAD DATA INFILE ''{0}/BHLabelToVersion'' INTO TABLE BHLabelToVersion (" +
                "versionId,labelId)",
            "LOAD DATA INFILE ''{0}/BHLink'' INTO TABLE BHLink (" +
                "id,generation,modificationDate,sourceId,destinationId,type,subType,linkText," +
                "currentUriInFile,uriInFile,isRelative,isDirty)",
            "LOAD DATA INFILE ''{0}/BHPrj2PublishServer'' INTO TABLE BHPrj2PublishServer (" +
                "id,generation,projectId,publishServerId,relPathOnServer)",
            "LOAD DATA INFILE ''{0}/BHPublishServer'' INTO TABLE BHPublishServer (" +
                "id,generation,name,ownerId,creationDate,connectionRelPath,connectionOptions," + 
                "connectionUrl,glId)",
            "LOAD DATA INFILE ''{0}/BHReview'' INTO TABLE BHReview (" +
                "id,generation,comment,deadline,isPrivate,reviewedVersionId,reviewVersionId,state,ownerid)",
            "LOAD DATA INFILE ''{0}/BHReviewComment'' INTO TABLE BHReviewComment (" +
                "id,generation,comment,modificationDate,reviewId,userId,username)",
            "LOAD DATA INFILE ''{0}/BHSettings'' INTO TABLE BHSettings (" +
                "id,generation,modificationDate)",
            "LOAD DATA INFILE ''{0}/BHSettingsSection'' INTO TABLE BHSettingsSection (" +
                "id,generation,settingsId,name,longStringValue,stringValue)",
            "LOAD DATA INFILE ''{0}/BHThumbnail'' INTO TABLE BHThumbnail (" +
                "id,generation,assetVersionId,type,width,height,format,storageType,binValue," +
                "smallBinValue)",
            "LOAD DATA INFILE ''{0}/BHXMPMetadata'' INTO TABLE BHXMPMetadata (" +
                "id,generation,type,keywords,metadata,offset,length)",
            "LOAD DATA INFILE ''{0}/BHXMPProperty'' INTO TABLE BHXMPProperty (" +
                "id,generation,metadataId,category,name,type,floatValue,booleanValue,intValue," +
                "binValue,smallBinValue,stringValue,smallStringValue,md5sum,dateValue)"
        };
        Object[] arguments = new Object[] { relativeTemp };
        com.adobe.versioncue.utils.Timer.start("Restore Dumpfiles");
        // executeSql reports failure by returning false, which aborts the import.
        if (!MigrationUtils.executeSql(monitor, statements, arguments, uow))
            throw new MigrationException(errorStatus());
        com.adobe.versioncue.utils.Timer.stop("Restore Dumpfiles", getLog());
        
        // remove dump files since they are no longer needed
        for (File file : dumpFiles)
            file.delete();
        
        // clear the cached children because the old data is still in the cache
        final String[] updates =
        {
            // Clear childBasicCache/childProperties/childVersions for all assets of the project
            "UPDATE BHAssetCacheItem SET childBasicCache=0,childPropertiesCache=0,childVersionsCache=0 " +
                "WHERE id IN (SELECT id FROM BHAsset WHERE projectId={0})",
            // Clear childBasicCache/childProperties/childVersions for Project
            "UPDATE BHAssetCacheItem SET childBasicCache=0,childPropertiesCache=0,childVersionsCache=0 WHERE id={0}"
        };
        // Example: new project id 57 gives "WHERE projectId=57" for the project's assets and
        // "WHERE id=57" for the project itself.
        final Object[] args = new Object[] { Integer.toString(projectInfo.getId()) };
        // A null monitor, because the given monitor was already used by the load step.
        final IProgressMonitor mon = ProgressMonitorFactory.getNullProgressMonitor();
        if (!MigrationUtils.executeSql(mon, updates, args, uow))
            throw new MigrationException(errorStatus());
    }

    /**
     * Finds a project name not yet in use by appending a counter that starts at 2. Example: if
     * "Photos" and "Photos (2)" exist, the loop tries "Photos (2)", then "Photos (3)", and keeps
     * that. The local counter hides the static field. Returns false after logging a lookup
     * failure.
     */
    private boolean createNewProjectName()
    {
        try
        {
            int counter = 2;
            StringBuffer name = new StringBuffer(projectInfo.getName());
            while (ProjectFactory.findByName(name.toString()) != null)
            {
                name.setLength(0);
                name.append(projectInfo.getName());
                name.append(" (").append(counter++).append(')');
            }
            projectInfo.setName(name.toString());
            return true;
        }
        catch (ModelException e)
        {
            getLog().error(this, "createNewProjectName()", e);
            return false;
        }
    }
    
    /**
     * Writes each "content/<id>" archive entry into the version that the mapper maps the old id
     * to. It continues from the entry getTableDumps stopped at and reads until the stream ends or
     * a non-content entry appears. Progress is measured in bytes relative to the project's disk
     * usage.
     */
    private void restoreContent(IProgressMonitor monitor) throws VersionCueException
    {
        com.adobe.versioncue.utils.Timer.start("Restore Content");
        // A filter matching content-save events from "saveContent" is registered on the current
        // event transaction before the versions are written.
        EventTransaction.getCurrent().addNextEventFilter(new IAssetChangeEventFilter()
        {
            public boolean filterEvent(IAssetChangeEvent event, IAssetChangeListener listener)
            {
                return event instanceof IContentSaveEvent && event.getFunctionName().equals("saveContent");
            }
        });
        // Each written version's content identifier is added to this operation.
        final DeleteFailedContentOperation operation = DeleteFailedContentOperation.getInstance();
        // Bytes to progress units. Example: disk usage 200000 gives factor 0.0005, so a 5000-byte
        // entry adds 2.5, reports 2 units and carries 0.5 forward to the next entry.
        final double factor = 100.0 / projectInfo.getDiskUsage();
        double workBuffer = 0;
        monitor.beginTask(null, 100);
        try
        {
            // A one-element array because findVersionsByIds takes an array of ids.
            final Integer[] versionId = new Integer[1];
            // Each saveContent call reads the current entry's data from this wrapper over the
            // shared archive stream, which must stay usable for getNextEntry afterwards.
            final NonClosingInputStream ncIn = new NonClosingInputStream(paxIn);
            while (paxEntry != null && paxEntry.getName().startsWith("content/"))
            {
                checkOperationCanceled(monitor);
                // "content/" is 8 characters, so "content/1234" yields old version id 1234; a
                // non-numeric suffix throws NumberFormatException, caught below.
                versionId[0] = mapper.getNewId(
                    "AssetVersionId", Integer.parseInt(paxEntry.getName().substring(8)));
                if (versionId[0] != null)
                {
                    // A mapped id with no version here is treated as an error rather than as
                    // orphaned content.
                    IVersion[] version = AssetFactory.findVersionsByIds(versionId);
                    if (version.length == 0)
                    {
                        getLog().error(this, "No version for ID " + versionId[0]);
                        throw new MigrationException(errorStatus());
                    }
                    // progress monitor is handled differently in this method
                    version[0].saveContent(ProgressMonitorFactory.getNullProgressMonitor(), ncIn, 0L);
                    operation.add(version[0].getContentIdentifier());
                    workBuffer += paxEntry.getSize() * factor;
                    if (workBuffer > 1)
                    {
                        int intAmount = (int) workBuffer;
                        monitor.worked(intAmount);
                        workBuffer -= intAmount;
                    }
                }
                else
                    getLog().warning(this, "Orphaned content: " + paxEntry.getName());
                paxEntry = paxIn.getNextEntry();
            }
        }
        catch (IOException e)
        {
            throw new MigrationException(errorStatus(e));
        }
        catch (NumberFormatException e)
        {
            throw new MigrationException(errorStatus(e));
        }
        finally
        {
            monitor.done();
        }
        com.adobe.versioncue.utils.Timer.stop("Restore Content", getLog());
    }
    
    /**
     * Returns null for a null name, prefers a user created by this import, and otherwise asks the
     * user factory.
     */
    private IUser findUser(final String username)
        throws ModelException
    {
        if (username == null)
            return null;
        if (restoredUsers.containsKey(username))
            return restoredUsers.get(username);
        else
            return UserFactory.findByName(username);
    }
    
    /**
     * Same lookup order as findUser, for groups.
     */
    private IGroup findGroup(final String groupname)
    throws ModelException
    {
        if (groupname == null)
            return null;
        if (restoredGroups.containsKey(groupname))
            return restoredGroups.get(groupname);
        else
            return GroupFactory.findByName(groupname);
    }

    
    private IStatus errorStatus()
    {
        return errorStatus(null);
    }
    
    /**
     * Every failure of this call uses the same message code and key; only the attached cause
     * differs.
     */
    private IStatus errorStatus(Exception e)
    {
        return createErrorStatus(
            IMessageCodes.ImportProject.CODE, "inbound.importproject", null, e);
    }

    /**
     * Synchronized because the static counter is shared by imports running at the same time; each
     * call returns a distinct value.
     */
    private static synchronized int nextCounter()
    {
        return counter++;
    }
    
    /**
     * Looks up the user export controller, which restoreUsers uses to parse users.xml and import
     * its users.
     */
    private static IUserExportController getUserExportCtl()
    {
        return ControllerCore.getInstance().getController(IUserExportController.class);
    }
}
