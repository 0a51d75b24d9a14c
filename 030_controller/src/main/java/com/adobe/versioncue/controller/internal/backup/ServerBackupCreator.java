/*
 * Creates a full server backup archive and fills in the size and file count of the given backup
 * execution. The model layer first dumps the database into a temporary "versioncue.bup" folder
 * under the database path. A pax archive is then written holding a metadata properties file, a
 * serialized map of preferences, the gzipped database dump and the content folder. The archive is
 * checked against the list of entry paths recorded while adding. The dump folder is deleted in
 * every outcome, and a partial archive is deleted when the run does not complete. Progress is
 * reported as 50000 ticks for the database dump plus about 50000 more spread over the bytes
 * archived.
 */
package com.adobe.versioncue.controller.internal.backup;

import com.adobe.versioncue.controller.backup.messages.IMessageCodes;
import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.internal.backup.helper.ArchiveHelper;
import com.adobe.versioncue.controller.internal.backup.helper.BackupContainerFile;
import com.adobe.versioncue.controller.internal.backup.helper.IArchiveCreator;
import com.adobe.versioncue.controller.internal.backup.helper.PaxArchiveCreator;
import com.adobe.versioncue.controller.server.api.IServerGlobalsController;
import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.logging.LogLevelConverter;
import com.adobe.versioncue.core.preferences.IPreferences;
import com.adobe.versioncue.core.preferences.IPreferencesService;
import com.adobe.versioncue.core.preferences.IPreferencesServiceVisitor;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.backup.BackupFactory;
import com.adobe.versioncue.model.backup.IBackup;
import com.adobe.versioncue.model.backup.IBackupExecution;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.server.IServerGlobals;
import com.adobe.versioncue.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.eclipse.core.runtime.IProgressMonitor;

public class ServerBackupCreator
	implements IMessageCodes {

	/**
	 * The document version written into the backup meta data.
	 */
	private static final String	CREATED_DOCUMENT_VERSION	=	"4.0.0";

	/**
	 * The backup record whose id is handed to the database dump and whose data fills the metadata
	 * properties.
	 */
	private final IBackup backup;
	private final IBackupExecution backupExecution;
	/**
	 * Target archive, placed in the folder that BackupController derives from the backup type and
	 * named after the execution's file name.
	 */
	private final File backupFile;
	private final File dbBackupFolder;
	/**
	 * Files that were given up after three failed attempts because they lay in a part of the tree
	 * that may be skipped; they are logged as warnings.
	 */
	private final List<File>	skippedFiles;

	/**
	 * Archive entry names in the order they were added, with ".gz" appended for gzipped entries;
	 * passed to verifyArchive once the archive is closed.
	 */
	private List<String> addedPaths;
	/**
	 * Number of files counted by statDirectory before anything is added, so skipped files are
	 * included; stored in the metadata and in the execution.
	 */
	private long filesArchived;
	private long backupFilesSize;
	/**
	 * Bytes of archived data per progress tick, derived so that all stat-ed bytes map to about
	 * 50000 ticks; it is at least 1.
	 */
	private long bytesPerTick;
	/**
	 * Bytes added since the last reported tick; always kept below bytesPerTick after each progress
	 * update.
	 */
	private long tempFilesSize;

	protected ServerBackupCreator(final IUser backupCreationUser, final IBackup backup,
			final IBackupExecution backupExecution) throws VersionCueException {
		// These asserts only run when assertions are enabled; without them, a null backup or
		// execution fails at the field setup below.
		assert backupCreationUser != null : "backupCreationUser != null";
		assert backup != null : "backup != null";
		assert backupExecution != null : "backupExecution != null";
		this.backup = backup;
		this.backupExecution = backupExecution;
		this.backupFile =
			new File(BackupController.createBackupPath(backup.getBackupType()).toString(),
					backupExecution.getBackupFileName());

		// The dump folder sits under the server's database path preference, and executeBackup
		// deletes it afterwards.
		final String databasePath = Core.getInstance().getServerPreferences().getString("databasepath"); //$NON-NLS-1$
		this.dbBackupFolder = new File(databasePath, "versioncue.bup"); //$NON-NLS-1$
		this.skippedFiles = new LinkedList<File>();
		this.addedPaths = new LinkedList<String>();
	}

	/**
	 * Creates a complete backup of all projects.
	 *
	 * @param monitor
	 *            a monitor to report progress and to cancel this operation
	 * @return true if the action succeeded otherwise false
	 *
	 * @throws VersionCueException
	 *             if an error occurred
	 */
	public static boolean createBackup(final IUser backupCreationUser, final IBackup backup,
			final IBackupExecution backupExecution, final IProgressMonitor monitor) throws VersionCueException {
		// A new instance is built for each call, so the counters and path lists start empty every
		// time.
		return new ServerBackupCreator(backupCreationUser, backup, backupExecution).executeBackup(monitor);
	}

	/**
	 * This method implements the logic of createBackup(IProgressMonitor).
	 *
	 * @param monitor
	 * @return true if the action succeeded otherwise false
	 * @throws VersionCueException
	 */
	protected boolean executeBackup(final IProgressMonitor monitor) throws VersionCueException {
		// The finally block reads this flag to delete a partial archive when a VersionCueException
		// or an unchecked exception escapes; the IOException path cleans up on its own and returns
		// false.
		boolean completed = false;
		try {
			final File backupDir = this.backupFile.getParentFile();
			if (backupDir.exists() == false) {
				// The parent is created first because mkdir creates only one level; at most one
				// missing level above backupDir is handled, and deeper gaps make mkdir fail and
				// the method return false.
				backupDir.getParentFile().mkdir();
				if (backupDir.mkdir() == false) {
					getLog().error(this, "Could not create directory " + backupDir.getAbsolutePath()); //$NON-NLS-1$
					return false;
				}
			} // End if.

			// The dump has to exist before createArchive, because both the size count and the
			// archive step read dbBackupFolder.
			backupDatabase(monitor);

			createArchive(monitor);

			// The length is read only after createArchive has closed and verified the archive, so
			// it is the final file size.
			this.backupExecution.setBackupSizeInBytes(this.backupFile.length());
			this.backupExecution.setAssetsInBackup(this.filesArchived);
			completed = true;
		} catch (final IOException e) {
			getLog().error(this, "executeBackup()", e); //$NON-NLS-1$
			if (this.backupFile.delete() == false) {
				this.backupFile.deleteOnExit();
			}
			return false;
		} finally {
			// The dump folder is removed whether the run succeeds, fails or throws, so no stale
			// dump is left for the next run.
			FileUtils.delete(this.dbBackupFolder.getAbsoluteFile());
			if (completed == false && this.backupFile.exists() && this.backupFile.delete() == false) {
				this.backupFile.deleteOnExit();
			}
		}

		return true;
	}

	protected void backupDatabase(final IProgressMonitor monitor) throws ModelException {
		BackupFactory.executeServerBackup(this.backup.getId(), this.dbBackupFolder.getPath());
		// The database step accounts for a fixed 50000 ticks, whatever its size; the archive step
		// adds about 50000 more.
		monitor.worked(50000);
	}

	protected void createArchive(final IProgressMonitor monitor) throws OperationCanceledException, IOException,
			VersionCueException {
		// The archive is opened before any entry is written, and the finally block below closes it
		// even when adding fails.
		final IArchiveCreator creator = new PaxArchiveCreator(this.backupFile);
		creator.createArchive();
		final ArchiveHelper helper = ArchiveHelper.newInstance();
		helper.setCreator(creator);
		// Source deletion stays on for the temporary properties, settings and dump files, and is
		// switched off just before the content folder is added.
		helper.setDeleteSourceFiles(true);

		try {
			// stat backup files size
			this.backupFilesSize = 0;
			this.tempFilesSize = 0;

			// Both trees are counted before anything is added, because bytesPerTick must be known
			// before the first updateProgress call.
			statDirectory(Core.getContentFolder());

			statDirectory(this.dbBackupFolder);

			// Example: 1,000,000 bytes give 20 bytes per tick, so adding everything reports 50000
			// ticks. At 50000 bytes or fewer the value is 1, one tick per byte, which also keeps
			// the divisor above zero.
			this.bytesPerTick = this.backupFilesSize > 50000 ? this.backupFilesSize / 50000 : 1;

			// Add backupMetaData.properties file
			final Properties props = BackupContainerFile.createBackupInfoProperties(this.backup);

			// Set version number of backup document
			props.setProperty("DocumentVersion", CREATED_DOCUMENT_VERSION); //$NON-NLS-1$

			// filesArchived already holds the count from the stat step at this point.
			props.setProperty("StoredAssets", Long.toString(this.filesArchived)); //$NON-NLS-1$

			IServerGlobals serverGlobals = getServerGlobals();
			IPreferences serverPrefs = Core.getInstance().getServerPreferences();

			props.setProperty("PrefServerName", serverGlobals.getName()); //$NON-NLS-1$
			props.setProperty("PrefShareProjects", serverGlobals.isShareProjects().toString()); //$NON-NLS-1$
			props.setProperty("PrefLogLevel", LogLevelConverter.levelToString(serverGlobals.getLogLevel())); //$NON-NLS-1$
			props.setProperty("PrefLogSize", serverGlobals.getLogSize()); //$NON-NLS-1$
			props.setProperty("PrefLogCompress", serverGlobals.isCompressLogs().toString()); //$NON-NLS-1$
			props.setProperty("PrefReviewUrl", serverPrefs.getString("reviewUrl")); //$NON-NLS-1$ //$NON-NLS-2$

			// The properties are written to a temporary file first, because entries are added to
			// the archive from files on disk.
			final File propsFile = File.createTempFile("ServerBackupCreator", "tmp"); //$NON-NLS-1$ //$NON-NLS-2$
			final OutputStream propsOut = new FileOutputStream(propsFile);
			try {
				props.store(propsOut, "VC3 Backup Properties"); //$NON-NLS-1$
			} finally {
				propsOut.close();
			}
			addFile(propsFile, "backupMetaData.properties", helper, false, false); //$NON-NLS-1$

			// Add VersionCueSettings.map file
			final File settingsFile = File.createTempFile("ServerBackupCreator", "tmp"); //$NON-NLS-1$ //$NON-NLS-2$
			// The preferences are copied into a plain map by the visitor below and written with
			// Java serialization, so a restore must read the map back with an ObjectInputStream.
			final ObjectOutputStream settingsOut = new ObjectOutputStream(new FileOutputStream(settingsFile));
			try {
				final IPreferencesService service = Core.getInstance().getPreferencesService();
				final PreferencesServiceVisitor visitor = new PreferencesServiceVisitor();
				service.accept(visitor);
				settingsOut.writeObject(visitor.getResult());
			} finally {
				settingsOut.close();
			}
			addFile(settingsFile, "VersionCueSettings.map", helper, false, false); //$NON-NLS-1$

			// Add database backup directory
			addDirectory(monitor, this.dbBackupFolder, this.dbBackupFolder.getName(), helper, true, false);

			// Add content directory; content files must not be deleted after adding
			helper.setDeleteSourceFiles(false);
			addContentDirectory(monitor, helper);
		} finally {
			try {
				// Errors on closing are swallowed here; verifyArchive below still detects a broken
				// archive and turns it into an IOException.
				creator.closeArchive();
			} catch (final IOException e) {
				// nothing to do at this level
			}

			monitor.done();
		}
		
		// The verification throws an IOException, which executeBackup catches; it then returns
		// false and deletes the archive.
		final String[] paths = this.addedPaths.toArray(new String[this.addedPaths.size()]);
		if (helper.verifyArchive(this.backupFile, paths, getLog()) == false) {
			// verification failed, an error has been logged
			throw new IOException("Faulty backup file, an error has been logged");
		}
	}

	private void addContentDirectory(final IProgressMonitor monitor, final ArchiveHelper helper) throws IOException,
			OperationCanceledException {
		// One builder is reused for every entry: the name is appended, and the length is cut back
		// to "content/" after each entry, so each entry path is built without new prefixes.
		final StringBuilder entryPath = new StringBuilder(50);
		entryPath.append("content").append('/'); //$NON-NLS-1$
		final int cutoff = entryPath.length();

		for (final File file : Core.getContentFolder().listFiles()) {
			// Cancellation is checked before each top-level entry, and again per entry inside
			// addDirectory.
			BackupController.checkOperationCanceled(Context.currentContext(), monitor);
			final String fileEntryPath = entryPath.append(file.getName()).toString();

			// Only files under the top-level "stateLocation" entry may be skipped when unreadable;
			// the flag is passed down to every file below it.
			final boolean maySkip = file.getName().equals("stateLocation"); //$NON-NLS-1$
			if (file.isDirectory()) {
				addDirectory(monitor, file, fileEntryPath, helper, false, maySkip);
			} else {
				addFile(file, fileEntryPath, helper, false, false);
				updateProgress(monitor, file.length());
			} // End if.
			entryPath.setLength(cutoff);
		} // End for.
	}

	/**
	 * Walks a tree depth-first and adds each file as currentPath + "/" + relative name, with the
	 * gzip and maySkip flags inherited down the tree. A path that is not a directory is ignored
	 * without error.
	 */
	protected void addDirectory(final IProgressMonitor monitor, final File directory, final String currentPath,
			final ArchiveHelper helper, final boolean gzip, final boolean maySkip) throws IOException, OperationCanceledException {
		if (directory.isDirectory() == false) {
			return;
		} // End if.

		// now add the files
		final StringBuilder entryPath = new StringBuilder(50);
		entryPath.append(currentPath).append('/');
		final int cutoff = entryPath.length();

		for (final File file : directory.listFiles()) {
			BackupController.checkOperationCanceled(Context.currentContext(), monitor);
			final String fileEntryPath = entryPath.append(file.getName()).toString();

			if (file.isDirectory()) {
				addDirectory(monitor, file, fileEntryPath, helper, gzip, maySkip);
			} else {
				addFile(file, fileEntryPath, helper, gzip, maySkip);
				updateProgress(monitor, file.length());
			} // End if.
			// Resetting to the cutoff drops the child name, so the next sibling starts again from
			// the parent's prefix.
			entryPath.setLength(cutoff);
		} // End for.

	}

	private void addFile(final File file, final String entryPath, final ArchiveHelper helper, final boolean gzip,
			final boolean maySkip) throws IOException {
		int failures = 0;
		boolean success = false;
		// Up to 3 attempts, sleeping 500 ms after each failure, so about 1.5 s per unreadable
		// file. An interrupt aborts the backup.
		while (success == false && failures < 3) {
			success = helper.addFile(file, entryPath, gzip);
			if (success == false) {
				failures += 1;
				try {
					Thread.sleep(500);
				} catch (final InterruptedException e) {
					Thread.currentThread().interrupt();
					throw new InterruptedIOException("Interrupted while accessing: " + file);
				}
			}
		}
		
		if (success) {
			// The recorded name gets ".gz" when gzip is set, so the list passed to verifyArchive
			// carries the suffix for gzipped entries.
			this.addedPaths.add(gzip ? entryPath + ".gz" : entryPath);
		} else if (maySkip == false) {
			throw new IOException("Could not access: " + file);
		} else {
			this.skippedFiles.add(file);
			getLog().warning(this, "Could not access: " + file); //$NON-NLS-1$
		} // End if.
	}

	/**
	 * Recurses into an entry only when it is a directory whose length is 0. Every other entry adds
	 * 1 to filesArchived and its length to backupFilesSize; both totals accumulate across calls.
	 */
	protected void statDirectory(final File directory) {
		final File files[] = directory.listFiles();
		for (int i = 0; i < files.length; i++) {
			final long length = files[i].length();
			if (length == 0 && files[i].isDirectory()) {
				statDirectory(files[i]);
			} else {
				this.filesArchived += 1;
				this.backupFilesSize += length;
			}
		}
	}

	private void updateProgress(final IProgressMonitor monitor, final long filesize) {
		this.tempFilesSize += filesize;
		// Example: with bytesPerTick 20, a pending total of 5 and a 45-byte file, the total is 50.
		// That reports 2 ticks and keeps 10 for the next call.
		if (this.tempFilesSize / this.bytesPerTick > 0) {
			monitor.worked((int) (this.tempFilesSize / this.bytesPerTick));
			this.tempFilesSize %= this.bytesPerTick;
		} // End if.
	}

	private static ILog getLog() {
		return BackupControllerPlugin.getInstance().getLog();
	}

	private static IServerGlobals getServerGlobals() throws VersionCueException {
		IServerGlobalsController ctl =
			ControllerCore.getInstance().getController(
					IServerGlobalsController.class);
		return ctl.getServerGlobals();
	}

	/**
	 * Helper class to copy preferences to a map. This map is later serialized (while the original preferences do not
	 * implement Serializable)
	 */
	private static class PreferencesServiceVisitor
		implements IPreferencesServiceVisitor {

		/**
		 * The keys are String arrays, so HashMap compares them by identity; a lookup with a newly
		 * built array finds nothing, and only iterating over the entries recovers them.
		 */
		private final Map<String[], Object> result = new HashMap<String[], Object>();

		public Map<String[], Object> getResult() {
			return this.result;
		}

		/*****************************************************************************
		 * The logging and thumbnail preference nodes are not backed up.
		 *
		 * IPreferencesServiceVisitor
		 ****************************************************************************/

		public boolean visit(final String[] key) {
			// Only single-element keys are tested, so nested nodes that happen to share these
			// names are still visited.
			if (key.length == 1) {
				if (key[0].equals("logging") || key[0].equals("com.adobe.versioncue.thumbnail")) { //$NON-NLS-1$ //$NON-NLS-2$
					return false;
				}
			}
			return true;
		}

		public void visit(final String[] key, final String value) {
			addToResult(key, value);

		}

		public void visit(final String[] key, final Boolean value) {
			addToResult(key, value);

		}

		public void visit(final String[] key, final Integer value) {
			addToResult(key, value);

		}

		public void visit(final String[] key, final List value) {
			// The list is copied into an ArrayList, so the map holds a serializable list for the
			// ObjectOutputStream.
			addToResult(key, new ArrayList(value));
		}

		private void addToResult(final String[] key, final Object value) {
			// Under the "server" node only the SSL and LDAP flags named below are kept, and any
			// other two-or-more-element "server" key is dropped. Keys outside "server", including
			// the one-element key ["server"] itself, are always stored.
			if (key.length > 1 && key[0].equals("server")) { //$NON-NLS-1$
				if (key[1].equals("useSSL")) { //$NON-NLS-1$
					this.result.put(key, value);
				} else if (key[1].equals("isSSLinitialized")) { //$NON-NLS-1$
					this.result.put(key, value);
				} else if (key[1].equals("isSSLinitialized")) { //$NON-NLS-1$
					this.result.put(key, value);
				} else if (key[1].equals("LDAPEnabled")) { //$NON-NLS-1$
					this.result.put(key, value);
				}
			} else {
				this.result.put(key, value);
			}
		}
	}
}
