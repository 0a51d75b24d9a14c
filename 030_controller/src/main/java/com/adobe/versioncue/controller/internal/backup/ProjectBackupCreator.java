/*
 * Builds one project's backup archive, using one instance per run whose fields carry state from
 * step to step. It checks disk space and creates a uniquely named temp directory. Then, with the
 * process queue suspended and exclusive database access held, it exports users, collects group,
 * user, review and schedule mappings into a shared map, and runs SQL statements that write
 * per-table dump files into that directory. Each dump file is then prefixed with its project load
 * file, and the mappings and a metadata properties file are written. The asset version dump is
 * parsed into content references, and the temp files plus each referenced version's content go
 * into a temporary archive. That archive is renamed to the backup file and verified, and cleanUp
 * removes the temp directory and, unless the run succeeded, the backup files.
 */
package com.adobe.versioncue.controller.internal.backup;

import com.adobe.versioncue.backup.schedule.BackupScheduleFactory;
import com.adobe.versioncue.backup.schedule.ITaskScheduleCalendar;
import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.internal.backup.helper.ArchiveHelper;
import com.adobe.versioncue.controller.internal.backup.helper.BackupContainerFile;
import com.adobe.versioncue.controller.internal.backup.helper.IArchiveCreator;
import com.adobe.versioncue.controller.internal.backup.helper.PaxArchiveCreator;
import com.adobe.versioncue.controller.internal.backup.helper.RestoreMapper;
import com.adobe.versioncue.controller.internal.backup.helper.StatementParser;
import com.adobe.versioncue.controller.internal.backup.helper.Statements;
import com.adobe.versioncue.controller.internal.backup.mysql.MySqlFileParser;
import com.adobe.versioncue.controller.internal.backup.mysql.MySqlFileProcessor;
import com.adobe.versioncue.controller.userexport.api.IUserExportController;
import com.adobe.versioncue.controller.userexport.api.parameter.ExportParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.io.internal.DiskSpaceChecker;
import com.adobe.versioncue.core.io.streams.VCFileInputStream;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.internal.core.xml.XMLConfigException;
import com.adobe.versioncue.internal.core.xml.XMLConfigSerializer;
import com.adobe.versioncue.internal.model.acl.AccessControlIterator;
import com.adobe.versioncue.internal.model.acl.AccessControlList;
import com.adobe.versioncue.internal.model.acl.AccessControlNode;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelPlugin;
import com.adobe.versioncue.model.PropertyCategoryEnum;
import com.adobe.versioncue.model.accesscontrol.GroupFactory;
import com.adobe.versioncue.model.accesscontrol.IGroup;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.accesscontrol.SecurityIdentifier;
import com.adobe.versioncue.model.accesscontrol.UserFactory;
import com.adobe.versioncue.model.acl.AccessControlFactory;
import com.adobe.versioncue.model.acl.PermissionModifier;
import com.adobe.versioncue.model.asset.AssetFactory;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.backup.BackupFactory;
import com.adobe.versioncue.model.backup.IBackup;
import com.adobe.versioncue.model.backup.IBackupExecution;
import com.adobe.versioncue.model.content.ContentIdentifier;
import com.adobe.versioncue.model.content.ContentStore;
import com.adobe.versioncue.model.content.ContentStoreException;
import com.adobe.versioncue.model.content.IContent;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.review.IReview;
import com.adobe.versioncue.model.review.ReviewFactory;
import com.adobe.versioncue.persistence.IUnitOfWork;
import com.adobe.versioncue.persistence.PersistenceComponent;
import com.adobe.versioncue.persistence.UnitOfWork;
import com.adobe.versioncue.processqueue.ProcessQueuePlugin;
import com.adobe.versioncue.utils.FileUtils;
import com.adobe.versioncue.utils.Timer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Creates the backup archive of a project. Use the static method to start the
 * backup.
 */
@SuppressWarnings("synthetic-access")
public final class ProjectBackupCreator
{
	/**
	 * Written as the DocumentVersion entry of backupMetaData.properties.
	 */
	private static final String CREATED_DOCUMENT_VERSION = "4.0.0";

	/**
	 * Size of the copy buffer used when fusing files: 65536 bytes, i.e. 64 KiB.
	 */
	private static final int IO_BUFFER_SIZE = 65536;

	/**
	 * Process-wide sequence number, read and incremented only under the class lock, that keeps
	 * temp directory names distinct when two backups start in the same millisecond.
	 */
	private static int counter = 0;

	/**
	 * Its include flags for users, revisions, metadata and reviews decide which statements run and
	 * which files reach the archive.
	 */
	private final IBackup backup;

	/**
	 * Receives the final archive size and the stored version count, but only when the run
	 * succeeds.
	 */
	private final IBackupExecution backupExecution;

	/**
	 * Final archive path, reached only by renaming backupTempFile after the archive has been
	 * closed, so an interrupted write leaves just the .tmp file behind.
	 */
	private final File backupFile;

	private final File backupTempFile;

	/**
	 * Filled by the collect methods and written to mappings.xml by serializeMappings; a key is
	 * present only if its collector ran.
	 */
	private final Map<String, Object> mappingEntries;

	private final DiskSpaceChecker spaceChecker;

	/**
	 * Null until executeBackup creates the directory; cleanUp checks for null before deleting it.
	 */
	private File tmpDir;

	/**
	 * Stays true until the very last step of a successful executeBackup, so cleanUp deletes the
	 * partial or unverified archive on every other path.
	 */
	private boolean removeBackupFile = true;

	/**
	 * Number of version references found by parseVersionReferences; it counts version rows, not
	 * distinct assets.
	 */
	private int assetCount;

	/**
	 * Null until parseVersionReferences runs; statBackupFiles and backupVersions both need it set.
	 */
	private List<VersionReference> versionReferences;

	/**
	 * Sorted set of version ids whose content the store could not supply; these are logged but do
	 * not fail the backup.
	 */
	private Set<Integer> skippedVersions;

	/**
	 * Every archive entry name written so far, with the .gz suffix added for gzipped entries;
	 * verifyArchive checks the finished file against this list.
	 */
	private List<String> addedPaths;

	/**
	 * Shared by every copyStream call on this instance.
	 */
	private byte[] copyBuffer;

	/**
	 * Expected total bytes to archive: the sizes of the temp files plus all recorded version
	 * content sizes.
	 */
	private long backupFilesSize;

	/**
	 * Bytes that count as one progress tick in the archive phase, at least 1.
	 */
	private long bytesPerTick;

	/**
	 * Bytes added since the last reported tick; updateProgress keeps only the remainder below
	 * bytesPerTick.
	 */
	private long tempFilesSize;

	/**
	 * Restored as the monitor's task name after archiving, because createArchive replaces the
	 * display with a subtask message.
	 */
	private String mainTaskName;

	/**
	 * Private constructor, use static method to start the backup.
	 * 
	 * @param backup
	 *            the backup object
	 * @param backupExecution
	 *            the backup execution, stores all statistics about the backup
	 *            run
	 * @throws VersionCueException
	 */
	private ProjectBackupCreator(IBackup backup, IBackupExecution backupExecution)
			throws VersionCueException
	{
		this.backup = backup;
		this.backupExecution = backupExecution;
		spaceChecker = new DiskSpaceChecker();
		// Both files sit in the directory for this backup type, and the temp name is the final
		// name plus ".tmp".
		backupFile = new File(BackupController
				.createBackupPath(backup.getBackupType()).toString(),
				backupExecution.getBackupFileName());
		backupTempFile = new File(BackupController
				.createBackupPath(backup.getBackupType()).toString(),
				backupExecution.getBackupFileName() + ".tmp");
		// The buffer and collections are created here so the later steps can fill them without
		// null checks.
		mappingEntries = new HashMap<String, Object>();
		copyBuffer = new byte[IO_BUFFER_SIZE];
		skippedVersions = new TreeSet<Integer>();
		addedPaths = new LinkedList<String>();
	}

	/**
	 * Start the backup for a project
	 * 
	 * @param monitor
	 *            the monitor to report progress
	 * @param backup
	 *            the backup object
	 * @param backupExecution
	 *            the backup execution, the statistics object for this run
	 * @return true on succes or false
	 * @throws VersionCueException
	 */
	public static boolean backupProject(final IProgressMonitor monitor,
			final IBackup backup, final IBackupExecution backupExecution)
			throws VersionCueException
	{
		try
		{
			// A fresh instance per call keeps per-run state separate between runs, and the finally
			// block calls monitor.done even when an exception escapes.
			return new ProjectBackupCreator(backup, backupExecution)
					.executeBackup(monitor);
		}
		finally
		{
			monitor.done();
		}
	}

	/**
	 * Creates the backup archive with a metadata file containing all
	 * properties, the content of all referenced asset versions, the dump
	 * files and the user, group and review mappings. The monitor work is
	 * divided into three steps:
	 * <ol>
	 * <li>Collect and dump all metadata (25%)</li>
	 * <li>Fuse the project load files from MySql dump (25%)</li>
	 * <li>Check that the content is not too large and create the archive(50%)</li>
	 * </ol>
	 * 
	 * @param monitor
	 *            the progress monitor
	 */
	private boolean executeBackup(final IProgressMonitor monitor)
			throws VersionCueException
	{
		// Checks that the backup directory's volume has room for the project's disk usage before
		// anything is written. It sits outside the try, so a failure here skips cleanUp, and at
		// this point nothing has been created yet.
		spaceChecker.checkDiskSpace(Path.newInstance(backupFile
				.getParentFile().getAbsolutePath()), backup.getProject()
				.getDiskUsage(true));
		try
		{
			mainTaskName = getMessage(
					"com.adobe.versioncue.controller.backup.progress_execute_backup",
					backup.getName());
			// The 100000 ticks split as 25000 for running the dump statements, 25000 for fusing
			// and 50000 for archiving, the last passed to statBackupFiles.
			monitor.beginTask(mainTaskName, 100000);

			// check backup dir
			final File backupDir = backupFile.getParentFile();
			if (!backupDir.exists())
			{
				// Creating the parent first allows one missing level above backupDir; if more
				// levels are missing, backupDir.mkdir fails and the run returns false.
				backupDir.getParentFile().mkdir();
				if (!backupDir.mkdir())
				{
					getLog().error(this,
							"Could not create directory "
									+ backupDir.getAbsolutePath());
					return false;
				}
			}

			// create tmp directory
			int count;
			synchronized (ProjectBackupCreator.class)
			{
				// The counter is read and incremented under the class lock, so concurrent runs get
				// different values.
				count = counter++;
			}
			// For example, the name comes out as ProjectBackupTmpDir.<millis>.3 inside the JVM
			// temp root.
			tmpDir = new File(System.getProperty("java.io.tmpdir"),
					"ProjectBackupTmpDir." + System.currentTimeMillis() + '.'
							+ count);
			if (!tmpDir.mkdir())
			{
				getLog().error(
						this,
						"backupProject(): could not create temp directory: "
								+ tmpDir.getAbsolutePath());
				return false;
			}

			// serialize members and put them into mappings
			Timer.start("Creating Metadata");

			final ProcessQueuePlugin pqp = ProcessQueuePlugin.getInstance();
			// The queue is suspended before exclusive access is requested. If the request throws,
			// the queue is resumed before rethrowing, so a failed request never leaves it
			// suspended.
			pqp.getQueueManager().suspend();

			try
			{
				PersistenceComponent.getInstance().requestExclusiveDBAccess();
			}
			catch (Exception e)
			{
				pqp.getQueueManager().resume();
				throw e;
			}
			// All database reads happen inside this block; the finally releases exclusive access
			// and then resumes the queue, whatever the outcome.
			try
			{
				// back up users
				if (backup.getIncludeUser().equals(Boolean.TRUE))
				{
					// backupUsers writes users.xml, and the three collectors add their maps to
					// mappingEntries; without included users, both the file and those keys are
					// absent.
					backupUsers();
					collectGroups();
					collectUserIds();
					collectReviewUsers();
				}
				// Backup schedules are collected whether or not users are included, and the dump
				// statements run last while the lock is still held.
				collectBackupSchedules();
				createDumpFiles(monitor);
			}
			finally
			{
				PersistenceComponent.getInstance().releaseExclusiveDBAccess();
				// inform ProcessQueue that db access has ended
				pqp.getQueueManager().resume();
			}

			// fuse project load files from mysql with dump files
			fuseDumpFiles(monitor);
			// From here on only files in tmpDir are used, so the database lock is no longer
			// needed.
			serializeMappings();

			// collect the content references of the asset versions
			versionReferences = parseVersionReferences();
			// A null result means no mapper could be built or the version dump failed to parse;
			// returning false still triggers cleanUp through the finally.
			if (versionReferences == null)
			{
				return false;
			}
			// create backup meta data properties
			serializeProperties();
			Timer.stop("Creating Metadata", getLog());

			createArchive(monitor);
			// Backup size is read from the renamed file, which createArchive has already verified.
			backupExecution.setBackupSizeInBytes(backupFile.length());
			backupExecution.setAssetsInBackup(assetCount);
			// do not delete backup if everything worked
			removeBackupFile = false;
			return true;
		}
		catch (IOException e)
		{
			getLog().error(this, "executeBackup()", e);
			return false;
		}
		catch (InterruptedException e)
		{
			getLog().error(this, "executeBackup()", e);
			return false;
		}
		finally
		{
			cleanUp();
		}
	}

	private void serializeProperties() throws ModelException, IOException
	{
		// Starts from the properties derived from the backup itself, then adds the format version,
		// the stored version count and the owner's name.
		final Properties props = BackupContainerFile
				.createBackupInfoProperties(backup);
		props.setProperty("DocumentVersion", CREATED_DOCUMENT_VERSION);
		props.setProperty("StoredAssets", Integer.toString(assetCount));
		props.setProperty("ProjectOwner", backup.getProject().getOwner()
				.getName());

		final OutputStream out = new FileOutputStream(new File(tmpDir,
				"backupMetaData.properties"));
		try
		{
			// Properties.store writes the comment as a header line, followed by the key-value
			// pairs.
			props.store(out, "VC3 Backup Properties");
		}
		finally
		{
			try
			{
				// Errors while closing are ignored; an error while writing has already propagated
				// from store.
				out.close();
			}
			catch (IOException ignore)
			{}
		}
	}

	/**
	 * Creates the temp files from the MySql load statements.
	 * 
	 */
	private void createDumpFiles(final IProgressMonitor monitor)
			throws ModelException, IOException, OperationCanceledException
	{
		// The statements run through the unit of work bound to the current thread; the assert only
		// fires when assertions are enabled.
		final IUnitOfWork uow = UnitOfWork.currentUnitOfWork();
		assert uow != null : "uow != null";

		// The statement set is loaded from projectbackupstatements.xml next to BackupController;
		// the extend and remove calls below address its entries by table name.
		final Statements statements = StatementParser
				.parse(BackupController.class
						.getResourceAsStream("projectbackupstatements.xml"));

		// Without revisions, each table's statement gets extra tables and conditions that keep
		// only rows tied to an asset's head version, and only if that version is not deleted. The
		// property, cache item and settings tables also keep assets whose headRevisionId is NULL.
		if (backup.getIncludeRevisions().equals(Boolean.FALSE))
		{
			statements.extendTables("BHAsset",
					", BHAssetVersion av");
			statements
					.extendWhere(
							"BHAsset",
							" AND (a.headRevisionId is NULL OR (av.id = a.headRevisionId AND av.deleted = 0))");

			statements.extendTables("BHAssetCacheItem",
					", BHAssetVersion av");
			statements
					.extendWhere(
							"BHAssetCacheItem",
							" AND (a.headRevisionId is NULL OR (av.id = a.headRevisionId AND av.deleted = 0))");

			statements.extendTables("BHAssetProperty",
					", BHAssetVersion av");
			statements
					.extendWhere(
							"BHAssetProperty",
							" AND (a.headRevisionId is NULL OR (av.id = a.headRevisionId AND av.deleted = 0))");

			statements.extendTables("BHAssetToAsset",
					", BHAssetVersion av");
			statements.extendWhere("BHAssetToAsset",
					" AND av.id = a.headRevisionId AND av.deleted = 0");

			statements.extendWhere("BHAssetVersion",
					" AND av.id = a.headRevisionId AND av.deleted = 0");

			statements.extendWhere(
					"BHAssetVersionCacheItem",
					" AND av.id = a.headRevisionId AND av.deleted = 0");

			statements.extendWhere(
					"BHAssetVersionProperty",
					" AND av.id = a.headRevisionId AND av.deleted = 0");

			statements.extendWhere(
					"BHChangelist",
					" AND av.id = a.headRevisionId AND av.deleted = 0");

			statements.extendTables("BHLabelToVersion",
					", BHAssetVersion av, BHAsset a");
			statements
					.extendWhere(
							"BHLabelToVersion",
							" AND ltv.versionId = av.id AND av.assetId = a.id AND av.id = a.headRevisionId AND av.deleted = 0");

			// Links survive only if both the source's and the destination's head versions are not
			// deleted, and the destination belongs to the same project through the {0}
			// placeholder.
			statements.extendTables("BHLink", ", BHAsset da");
			statements
					.extendWhere(
							"BHLink",
							" AND l.destinationId = da.id AND da.projectId = {0} AND "
									+ "(SELECT sav.deleted FROM BHAssetVersion sav      WHERE sav.id = a.headRevisionId) = 0 AND "
									+ "(SELECT dav.deleted FROM BHAssetVersion dav      WHERE dav.id = da.headRevisionId) = 0");

			statements.extendWhere("BHReview",
					" AND av.id = a.headRevisionId AND av.deleted = 0");

			statements
					.extendWhere("BHReviewComment",
							" AND av.id = a.headRevisionId AND av.deleted = 0");

			statements.extendTables("BHSettings", ", BHAssetVersion av");
			statements
					.extendWhere(
							"BHSettings",
							" AND (a.headRevisionId is NULL OR (av.id = a.headRevisionId AND av.deleted = 0))");

			statements.extendTables("BHSettingsSection",
					", BHAssetVersion av");
			statements
					.extendWhere(
							"BHSettingsSection",
							" AND (a.headRevisionId is NULL OR (av.id = a.headRevisionId AND av.deleted = 0))");

			statements.extendWhere("BHThumbnail",
					" AND av.id = a.headRevisionId AND av.deleted = 0");

			statements.extendWhere("BHXMPMetadata",
					" AND av.id = a.headRevisionId AND av.deleted = 0");

			statements.extendWhere("BHXMPProperty",
					" AND av.id = a.headRevisionId AND av.deleted = 0");
		}

		// Without metadata, project, asset and version property rows are limited to the internal
		// category's ordinal, and both XMP tables are dropped from the dump.
		if (backup.getIncludeMetadata().equals(Boolean.FALSE))
		{
			// back up only internal properties
			// - project properties
			statements.extendWhere("BHAssetProperty.project",
					" AND ap.category = "
							+ PropertyCategoryEnum.INTERNAL.getOrdinal());
			// - asset properties
			statements.extendWhere("BHAssetProperty",
					" AND ap.category = "
							+ PropertyCategoryEnum.INTERNAL.getOrdinal());
			// - version properties
			statements
					.extendWhere("BHAssetVersionProperty",
							" AND avp.category = "
									+ PropertyCategoryEnum.INTERNAL
											.getOrdinal());

			statements.removeStatement("BHXMPMetadata");
			statements.removeStatement("BHXMPProperty");
		}

		// Without reviews, neither reviews nor their comments are dumped.
		if (backup.getIncludeReviews().equals(Boolean.FALSE))
		{
			statements.removeStatement("BHReview");
			statements.removeStatement("BHReviewComment");
		}
		// The statements get tmpDir as argument {1} in this relative form: up two levels, then
		// down through the temp root's name and the directory name, for example
		// ../../tmp/ProjectBackupTmpDir.123.0.
		StringBuilder relTmpDir = new StringBuilder();
		relTmpDir.append("../../");
		relTmpDir.append(tmpDir.getParentFile().getName());
		relTmpDir.append("/");
		relTmpDir.append(tmpDir.getName());
		// {0} is the project id as text, and {1} is the relative dump directory, so MessageFormat
		// fills both into each statement.
		final Object[] arguments =
		{ backup.getProject().getId().toString(), relTmpDir.toString() };
		final String[] commands = statements.getStatements();

		// Integer division, so with 16 statements each reports 1562 ticks and the remaining 8 of
		// the 25000 are never reported.
		final int ticksPerTable = 25000 / commands.length;
		for (final String command : commands)
		{
			checkOperationCanceled(monitor);

			// Each statement runs as non-select SQL, with "BHAsset" passed as the first argument
			// for every one of them.
			uow.sendNonSelectSQL("BHAsset", MessageFormat.format(command,
					arguments));
			monitor.worked(ticksPerTable);
		}
	}

	/**
	 * Prepends the project load files to the matching dump files (files
	 * starting with 'BH').
	 * 
	 */
	private void fuseDumpFiles(IProgressMonitor monitor) throws IOException,
			OperationCanceledException
	{
		// fuse project load files from mysql with dump files
		final File[] dumpFiles = tmpDir.listFiles(new FilenameFilter()
		{
			public boolean accept(File dir, String name)
			{
				return name.startsWith("BH") && !name.endsWith(".project");
			}
		});
		// The 25000 fusing ticks are shared out per dump file by integer division, in the same way
		// as the statement ticks.
		final int ticksPerFile = 25000 / dumpFiles.length;
		for (int i = 0; i < dumpFiles.length; i++)
		{
			checkOperationCanceled(monitor);

			final File projectFile = new File(tmpDir, dumpFiles[i].getName()
					+ ".project");
			// If a dump has no matching load file, it stays unchanged, but its ticks are still
			// reported so the phase total is kept.
			if (!projectFile.isFile())
			{
				monitor.worked(ticksPerFile);
				continue;
			}
			// The temp file is created inside tmpDir, so the rename in fuseFiles stays within one
			// directory.
			final File tempFile = File.createTempFile("fuse", null, tmpDir);
			try
			{
				fuseFiles(projectFile, dumpFiles[i], tempFile);
			}
			finally
			{
				// After a successful fuse the temp file has already been renamed away, so this
				// only removes a leftover from a failed fuse.
				if (tempFile.exists() && !tempFile.delete())
				{
					tempFile.deleteOnExit();
				}
			}
			monitor.worked(ticksPerFile);
		}
	}

	private void fuseFiles(File projectFile, File dumpFile, File tempFile)
			throws IOException
	{
		InputStream in = null;
		OutputStream out = null;
		try
		{
			in = new VCFileInputStream(projectFile);
			out = new FileOutputStream(tempFile);

			copyStream(in, out);

			// The first stream is closed before the variable is reused, so the finally block only
			// has to close the second one.
			in.close();
			in = new VCFileInputStream(dumpFile);

			copyStream(in, out);
		}
		finally
		{
			if (in != null)
			{
				try
				{
					in.close();
				}
				catch (IOException ignore)
				{}
			}
			if (out != null)
			{
				try
				{
					out.close();
				}
				catch (IOException ignore)
				{}
			}
		}

		// Both sources are deleted only after the streams are closed; if a delete fails, the file
		// is scheduled for deletion at JVM exit instead.
		if (!dumpFile.delete())
		{
			dumpFile.deleteOnExit();
		}
		if (!projectFile.delete())
		{
			projectFile.deleteOnExit();
		}
		// A failed rename raises IOException, which makes executeBackup return false and clean up.
		if (!tempFile.renameTo(dumpFile))
		{
			throw new IOException("Could not rename file: "
					+ tempFile.getAbsolutePath() + " to: "
					+ dumpFile.getAbsolutePath());
		}
	}

	private void createArchive(final IProgressMonitor monitor)
			throws IOException, OperationCanceledException
	{
		Timer.start("Creating Archive");

		// The archive phase owns 50000 ticks. The second disk check uses the real total of temp
		// files and version content, which is known only now.
		statBackupFiles(50000);
		spaceChecker.checkDiskSpace(Path.newInstance(backupFile
				.getParentFile().getAbsolutePath()), backupFilesSize);

		// Entries are written to the .tmp file; the final name is only given after the archive is
		// closed.
		final IArchiveCreator creator = new PaxArchiveCreator(backupTempFile);
		creator.createArchive();
		final ArchiveHelper helper = ArchiveHelper.newInstance();
		helper.setCreator(creator);
		helper.setDeleteSourceFiles(true);
		// A null parameter makes getMessage look the message up without arguments.
		monitor.subTask(getMessage(
				"com.adobe.versioncue.controller.backup.progress_adding_assets",
				null));
		try
		{
			// add backup metadata properties
			File file = new File(tmpDir, "backupMetaData.properties");
			long size = 0;
			// Absent files are skipped silently, for example users.xml when users were not
			// included.
			if (file.isFile())
			{
				size = file.length();
				addFile(file, file.getName(), helper, false);
				updateProgress(monitor, size);
			}
			// add users
			file = new File(tmpDir, "users.xml");
			if (file.isFile())
			{
				size = file.length();
				addFile(file, file.getName(), helper, true);
				updateProgress(monitor, size);
			}
			// add mappings
			file = new File(tmpDir, "mappings.xml");
			if (file.isFile())
			{
				size = file.length();
				addFile(file, file.getName(), helper, true);
				updateProgress(monitor, size);
			}
			// add BH-files
			File[] dumpFiles = tmpDir.listFiles(new FilenameFilter()
			{
				// Unlike the filter in fuseDumpFiles, this one also accepts names ending in
				// ".project".
				public boolean accept(File dir, String name)
				{
					return name.startsWith("BH");
				}

			});
			for (int i = 0; i < dumpFiles.length; i++)
			{
				size = dumpFiles[i].length();
				addFile(dumpFiles[i], dumpFiles[i].getName(), helper, true);
				updateProgress(monitor, size);
			}
			// add the content of the versions
			backupVersions(monitor, helper);
		}
		finally
		{
			// The archive is closed whether or not adding succeeded; a close error is ignored
			// here, and an unclosed or faulty archive shows up in verifyArchive or in an earlier
			// exception.
			try
			{
				// close the archive in any case
				creator.closeArchive();
			}
			catch (IOException ignore)
			{}
			monitor.setTaskName(mainTaskName);
		}
		Timer.stop("Creating Archive", getLog());

		// rename backup temp file to real backup file
		if (!backupTempFile.renameTo(backupFile))
		{
			throw new IOException("Could not rename temp file to "
					+ backupFile);
		}
		final String[] paths = addedPaths
				.toArray(new String[addedPaths.size()]);
		// A failed check throws while removeBackupFile is still true, so cleanUp deletes the
		// renamed file as well.
		if (!helper.verifyArchive(backupFile, paths, getLog()))
		{
			throw new IOException("Faulty backup file, an error has been logged");
		}
	}

	private void addFile(File file, String entryPath, ArchiveHelper helper,
			boolean gzip) throws IOException
	{
		// The helper reports failure through its return value, which is turned into an IOException
		// so that archiving stops.
		if (!helper.addFile(file, entryPath, gzip))
		{
			throw new IOException("Could not archive file " + file);
		}
		// Records the name as it appears in the archive, for example users.xml becomes
		// users.xml.gz when gzipped.
		addedPaths.add(gzip ? entryPath + ".gz" : entryPath);
	}

	private void backupVersions(IProgressMonitor monitor, ArchiveHelper helper)
			throws IOException, OperationCanceledException
	{
		// add versions
		StringBuilder name = new StringBuilder(50);
		name.append("content").append('/');
		int cutoff = name.length();
		DecimalFormat format = new DecimalFormat("00000000");
		for (VersionReference reference : versionReferences)
		{
			checkOperationCanceled(monitor);
			// Null means the content store could not find the content; the version id is then
			// remembered instead of failing the run.
			InputStream in = reference.getContent();

			if (in != null)
			{
				try
				{
					String entryPath = name.append(
							format.format(reference.getId())).toString();
					// Content is added with its recorded size and without gzip.
					boolean success = helper.addStream(in, entryPath, reference
							.getContentSize(), false);
					if (!success)
					{
						throw new IOException("Could not archive version "
								+ reference.getId());
					}
					addedPaths.add(entryPath);
				}
				finally
				{
					// in any case we need to close the stream
					try
					{
						in.close();
					}
					catch (IOException ignore)
					{
						// ignore, closing stream
					}
				}
			}
			else
			{
				// remember the version whose content was not found
				skippedVersions.add(reference.getId());
			}
			// The builder is cut back to "content/", and progress counts the recorded size even
			// for skipped versions, so the ticks still reach the phase budget.
			name.setLength(cutoff);
			updateProgress(monitor, reference.getContentSize());
		}
		// Skipped versions are logged one per line with a project-relative path and the version
		// number.
		if (skippedVersions.size() > 0)
		{
			// Log Missing Content asset
			try
			{
				String projectName = backup.getProject().getName();
				Integer[] versionIds = skippedVersions
						.toArray(new Integer[skippedVersions.size()]);
				StringBuilder msg = new StringBuilder(100);
				// The ids are looked up again through the model; if the lookup fails, that is
				// logged and the backup still succeeds.
				for (IVersion version : AssetFactory
						.findVersionsByIds(versionIds))
				{
					Path path = version.getAsset().getURI().getPath();
					// The first path segment is replaced by the project name and the path made
					// relative, so the log shows the asset as seen inside the project.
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
				getLog()
						.error(this, "Error logging missing content", e);
			}
		}
	}

	private List<VersionReference> parseVersionReferences()
	{
		// The mapper built over tmpDir gives the column positions within the dump tables; if none
		// can be built, null is returned and the backup stops.
		final RestoreMapper mapper = RestoreMapper.newInstance(tmpDir);
		if (mapper == null)
		{
			return null;
		}

		final List<VersionReference> result = new LinkedList<VersionReference>();

		// collect assetcount to update assets in backup
		final int[] assetCounter = new int[1];

		final int idColumn = mapper.getColumnIndex("BHAssetVersion",
				"AssetVersionId");
		final int refColumn = mapper.getColumnIndex("BHAssetVersion",
				"PhysicalLocation");
		final int sizeColumn = mapper.getColumnIndex("BHAssetVersion",
				"ContentSize");

		// The parser reports each column of each row. The listener keeps id, location and size
		// until all three are set within the row, then adds one reference; rowComplete resets them
		// for the next row.
		final MySqlFileParser.Listener listener = new MySqlFileParser.Listener()
		{
			private int versionId = -1;

			private String reference = null;

			private long size = -1L;

			public void columnRead(int row, int column, byte[] columnBytes)
					throws IOException
			{
				// Null bytes are skipped, so a row with a NULL in any of the three columns yields
				// no reference.
				if (columnBytes == null)
				{
					return;
				}

				if (column == idColumn)
				{
					versionId = Integer.parseInt(MySqlFileProcessor
							.getString(columnBytes));
				}
				else if (column == refColumn)
				{
					reference = MySqlFileProcessor.getString(columnBytes);
				}
				else if (column == sizeColumn)
				{
					size = Long.parseLong(MySqlFileProcessor
							.getString(columnBytes));
				}
				else
				{
					return;
				}

				// Nothing is added until the last of the three values arrives; with columns in the
				// order id, location, size, the reference is added at the size column.
				if (versionId == -1 || reference == null || size == -1)
				{
					return;
				}

				result.add(new VersionReference(versionId, reference, size));
				assetCounter[0]++;
			}

			public void rowComplete(int row)
			{
				versionId = -1;
				reference = null;
				size = -1L;
			}
		};

		try
		{
			new MySqlFileParser().parse(new File(tmpDir, "BHAssetVersion"),
					listener, false);
		}
		catch (IOException e)
		{
			getLog().error(this, "parseVersionReferences()", e);
			return null;
		}

		// assetCount is the number of references added, which is later stored in the metadata and
		// the execution.
		assetCount = assetCounter[0];

		return result;
	}

	/**
	 * A simple class for accessing the reference of an asset version
	 */
	private static class VersionReference
	{

		private final int id;

		private final String reference;

		private final long contentSize;

		/**
		 * Holds one version's id, content store reference and recorded size, as read from the
		 * version dump.
		 */
		public VersionReference(int id, String reference, long contentSize)
		{
			this.id = id;
			this.reference = reference;
			this.contentSize = contentSize;
		}

		/**
		 * Returns the inputstream for the content of this asset version or null
		 * if there is no content stored.
		 */
		public InputStream getContent() throws IOException
		{
			IContent content = null;
			try
			{
				// The content is retrieved with a null monitor, using the identifier parsed from
				// the stored reference string.
				ContentStore store = ModelPlugin.getInstance()
						.getContentStore();
				content = store.retrieveContent(null, ContentIdentifier
						.valueOf(reference));
				// The stream is taken before the finally block releases the content handle.
				return content.getInputStream();
			}
			catch (OperationCanceledException e)
			{
				// should not happen because of the null monitor
				throw newIOException("Cannot get content for " + reference, e);
			}
			catch (ContentStoreException e)
			{
				// if we cannot find the content, we cope with it by just
				// skipping it
				// we don't want to fail the whole backup job because of that
				return null;
			}
			finally
			{
				if (content != null)
				{
					content.release();
				}
			}
		}

		/**
		 * IOException gets its cause through initCause, so the content store failure stays
		 * attached to it.
		 */
		private IOException newIOException(String message, Exception cause)
		{
			IOException e = new IOException(message);
			e.initCause(cause);
			return e;
		}

		public int getId()
		{
			return id;
		}

		public long getContentSize()
		{
			return contentSize;
		}

		public String getReference()
		{
			return reference;
		}

		@Override
		public String toString()
		{
			StringBuilder result = new StringBuilder();
			result.append(id).append(" / ");
			result.append(reference).append(" / ");
			result.append(contentSize);
			return result.toString();
		}
	}

	/**
	 * Maps the names of all users to their ids.
	 */
	private void collectUserIds() throws ModelException
	{
		final Map<String, Integer> result = new HashMap<String, Integer>();
		// If two users share a name, the later one's id is kept.
		final IUser[] users = UserFactory.getUsers(false, true);
		for (int i = 0; i < users.length; i++)
		{
			result.put(users[i].getName(), users[i].getId());
		}
		mappingEntries.put("UserNameToId", result);
	}

	/**
	 * Maps the names of the groups allowed in the project's access control
	 * list to their ids.
	 */
	private void collectGroups() throws ModelException
	{
		// Only identifiers granted ALLOW on the project's own access control list are examined,
		// and group ids that no longer resolve are left out.
		final AccessControlList acl = AccessControlFactory
				.getAccessControlList(backup.getProject());
		final SecurityIdentifier[] identifiers = acl
				.getAssignedSecurityIdentifiers(PermissionModifier.ALLOW);
		final Map<String, Integer> groupNameToId = new HashMap<String, Integer>();
		IGroup group;
		for (int i = 0; i < identifiers.length; i++)
		{
			// type 2: group identifier
			if (identifiers[i].getType() == SecurityIdentifier.TYPE_GROUP)
			{
				group = GroupFactory.findById(identifiers[i].getId());
				if (group != null)
				{
					groupNameToId.put(group.getName(), group.getId());
				}
			}
		}
		mappingEntries.put("GroupNameToId", groupNameToId);
	}

	/**
	 * Maps the ids of the project's active and inactive reviews to the names
	 * of their users.
	 */
	private void collectReviewUsers() throws ModelException
	{
		final Map<String, List<String>> reviewToUser;
		reviewToUser = new HashMap<String, List<String>>();
		// Active and inactive reviews are merged into one list, and each review id string maps to
		// the names of its users, in the order getUsers returns them.
		List<IReview> reviews = new LinkedList<IReview>();
		reviews.addAll(Arrays.asList(ReviewFactory.findActiveReviews(backup
				.getProject(), null)));
		reviews.addAll(Arrays.asList(ReviewFactory.findInactiveReviews(backup
				.getProject(), null)));

		for (IReview review : reviews)
		{
			IUser[] users = review.getUsers();
			List<String> userList = new ArrayList<String>(users.length);
			for (int i = 0; i < users.length; i++)
			{
				userList.add(users[i].getName());
			}
			reviewToUser.put(review.getId().toString(), userList);
		}
		mappingEntries.put("ReviewIdToUserNames", reviewToUser);
	}

	/**
	 * Stores the schedules of the project's backups of type 2, keyed by
	 * backup id.
	 */
	@SuppressWarnings("boxing")
	private void collectBackupSchedules() throws ModelException
	{
		// Asks for the project's backups of type 2; if there are none, the BackupSchedules key is
		// not written at all.
		final IBackup[] backups = BackupFactory.findBackupByType(
				2, backup.getProject().getId());
		if (backups == null || backups.length == 0)
		{
			return;
		}

		final Map<String, Map<String, Object>> backupSchedules = new HashMap<String, Map<String, Object>>();

		for (int i = 0; i < backups.length; i++)
		{
			final ITaskScheduleCalendar calendar = BackupScheduleFactory
					.getBackupSchedule(backups[i]);
			// Backups without a schedule calendar are left out of the map.
			if (calendar != null)
			{
				final Map<String, Object> scheduleData = new HashMap<String, Object>();
				// Numbers and booleans are autoboxed into the map.
				scheduleData.put("day", calendar.getDay());
				scheduleData.put("dayMask", calendar.getDayMask());
				scheduleData.put("hour", calendar.getHour());
				scheduleData.put("interval", calendar.getInterval());
				Date lastExecutionDate = calendar.getLastExecutionDate();
				// The last execution time is stored as epoch milliseconds, and only if one exists.
				if (lastExecutionDate != null)
				{
					scheduleData
							.put("lastExecutionDate", lastExecutionDate.getTime());
				}
				scheduleData.put("minute", calendar.getMinute());
				scheduleData.put("month", calendar.getMonth());
				scheduleData.put("scheduleInterval", calendar
						.getScheduleInterval().toString());
				scheduleData.put("active", calendar.isActive());
				// Keyed by the backup's id as a string.
				backupSchedules.put(backups[i].getId().toString(), scheduleData);
			}
		}

		mappingEntries.put("BackupSchedules", backupSchedules);
	}

	/**
	 * Exports to a <i>users.xml</i> file all enabled users used by this
	 * project, whether it is the project owner or a user assigned directly or
	 * via a group in an access control list.
	 * 
	 * @throws VersionCueException
	 */
	private void backupUsers() throws VersionCueException
	{
		File userFile = new File(tmpDir, "users.xml").getAbsoluteFile();
		Set<IUser> users = new HashSet<IUser>();
		Set<IGroup> groups = new HashSet<IGroup>();
		processAcls(backup.getProject(), users, groups);

		// The capacity allows for the two names excluded below, and Math.max keeps it at least 0;
		// for example, one collected user gives 0 rather than a negative value.
		List<String> usernames = new ArrayList<String>(Math.max(users.size() - 2, 0));
		for (IUser user : users)
		{
			String username = user.getName();
			// Users named "system" and "exploreProjects" are excluded from the export even when
			// the ACLs or ownership brought them in.
			if (username.equals("system") || username.equals("exploreProjects"))
			{
				// do not add the system and explore projects users
				continue;
			}
			usernames.add(username);
		}
		// The export takes the collected names and the absolute users.xml path in tmpDir.
		ExportParameter exportParameter = new ExportParameter(usernames
				.toArray(new String[usernames.size()]), null, userFile, false,
				null);
		// The export reports to a null progress monitor, so it adds no ticks to the backup's
		// progress.
		getUserExportCtl().exportUsers(
				ProgressMonitorFactory.getNullProgressMonitor(), exportParameter);
	}

	/**
	 * This method will recursively add users and groups from all access control
	 * nodes that contain a permission to the given asset and any of its
	 * decendants.
	 * 
	 * @param project
	 *            the current project or folder
	 * @param users
	 *            set to collect users in
	 * @param groups
	 *            set that collects groups in
	 * @throws ModelException
	 */
	private void processAcls(final IAsset project, final Set<IUser> users,
			final Set<IGroup> groups) throws ModelException
	{
		// Walks the access control lists that the iterator yields for the project.
		final AccessControlIterator it = new AccessControlIterator(project);
		while (it.hasNext())
		{
			final AccessControlList acl = it.next();
			SecurityIdentifier identifier;
			for (AccessControlNode node : acl.getAccessControlNodes())
			{
				// Nodes that grant no permissions contribute neither users nor groups.
				if (node.getPermissionSet().size() == 0)
				{
					// skip empty nodes
					continue;
				}
				identifier = node.getSecurityIdentifier();
				// type 1: user, type 2: group
				switch (identifier.getType())
				{
				case SecurityIdentifier.TYPE_USER:
					IUser user = UserFactory.findById(identifier.getId());
					// Directly assigned users count only if they still exist and are enabled.
					if (user != null && user.isEnabled())
					{
						users.add(user);
					}
					break;
				case SecurityIdentifier.TYPE_GROUP:
					IGroup group = GroupFactory.findById(identifier.getId());
					if (group != null)
					{
						groups.add(group);
					}
					break;
				}
			}
		}
		// add all enabled users from all assigned groups
		for (IGroup group : groups)
		{
			// Group members are added after all lists are processed, again only if enabled; the
			// sets drop duplicates.
			for (IUser user : group.getUsers())
			{
				if (user.isEnabled())
				{
					users.add(user);
				}
			}
		}
		// The owner is always added, whether or not enabled.
		users.add(project.getOwner());
	}

	/**
	 * Serializes the mapping table into a temporary file.
	 * 
	 * @throws IOException
	 */
	private void serializeMappings() throws IOException
	{
		OutputStream out = new FileOutputStream(new File(tmpDir, "mappings.xml"));
		try
		{
			// Writes the whole mapping table as UTF-8 XML.
			XMLConfigSerializer.writeXMLConfig(out, "UTF-8", mappingEntries);
		}
		catch (XMLConfigException e)
		{
			// A serializer failure becomes an IOException carrying only its message.
			throw new IOException(e.getMessage());
		}
		finally
		{
			try
			{
				out.close();
			}
			catch (IOException ignore)
			{}
		}
	}

	private void cleanUp()
	{
		// After a failed run, both the final and the temp archive are removed, or scheduled for
		// deletion at exit if removal fails.
		if (removeBackupFile)
		{
			if (backupFile.exists() && !backupFile.delete())
			{
				backupFile.deleteOnExit();
			}
			if (backupTempFile.exists() && !backupTempFile.delete())
			{
				backupTempFile.deleteOnExit();
			}
		}
		// The temp directory is removed whatever the outcome, once it was created.
		if (tmpDir != null)
		{
			FileUtils.delete(tmpDir);
		}
	}

	private void copyStream(InputStream in, OutputStream out)
			throws IOException
	{
		int read = 0;
		// Copies until end of stream, writing only the count of bytes each read returned.
		while ((read = in.read(copyBuffer)) != -1)
		{
			out.write(copyBuffer, 0, read);
		}
	}

	private void statBackupFiles(int ticks)
	{
		backupFilesSize = 0;
		tempFilesSize = 0;
		// determine the total size of the temp files and the version content
		final File[] tmpFiles = tmpDir.listFiles();
		// Adds up the lengths of the entries directly in tmpDir, then the recorded content sizes
		// of every version reference.
		for (int i = 0; i < tmpFiles.length; i++)
		{
			backupFilesSize += tmpFiles[i].length();
		}
		for (VersionReference ref : versionReferences)
		{
			backupFilesSize += ref.getContentSize();
		}
		// For example, 209715200 bytes over 50000 ticks gives 4194 bytes per tick; a total of at
		// most 50000 bytes gives 1 byte per tick.
		bytesPerTick = (backupFilesSize > ticks) ? backupFilesSize / ticks : 1L;

	}

	private void updateProgress(IProgressMonitor monitor, long filesize)
	{
		tempFilesSize += filesize;
		// Reports whole ticks and keeps the remainder: with 4194 bytes per tick, adding 10000
		// bytes reports 2 ticks and carries 1612.
		if (tempFilesSize / bytesPerTick > 0)
		{
			monitor.worked((int) (tempFilesSize / bytesPerTick));
			tempFilesSize %= bytesPerTick;
		}
	}

	private static ILog getLog()
	{
		return BackupControllerPlugin.getInstance().getLog();
	}

	private static IUserExportController getUserExportCtl()
	{
		return ControllerCore.getInstance()
				.getController(IUserExportController.class);
	}

	private static String getMessage(String messageId, Object parameter)
	{
		final String message;

		// Messages are localized for the locale of the current context, and the parameter is
		// passed as the only argument when given.
		if (parameter == null)
		{
			message = BackupControllerPlugin.getInstance().getLocMessage(
					Context.currentContext().getLocale(), messageId);
		}
		else
		{
			message = BackupControllerPlugin.getInstance().getLocMessage(
					Context.currentContext().getLocale(), messageId,
					new Object[]
					{ parameter });
		}
		// A missing message yields an empty string, never null.
		return message != null ? message : "";
	}

	private static void checkOperationCanceled(IProgressMonitor monitor)
			throws OperationCanceledException
	{
		// Cancellation is checked before each dump statement, each file to fuse and each version
		// added, and it turns into an OperationCanceledException.
		if (monitor.isCanceled())
		{
			throw new OperationCanceledException(
					"com.adobe.versioncue.controller.backup", Context
							.currentContext().getLocale());
		}
	}
}
