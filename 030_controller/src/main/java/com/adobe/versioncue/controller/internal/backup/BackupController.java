/*
 * Implements the backup controller by handing most requests to a dedicated call object per
 * operation. Long tasks get the caller's monitor, and lookups get a shared no-op monitor. Creating
 * a server backup and restoring one both take a meta lock named after this class, and release it
 * in a finally block. Backup files live under the server's backuppath preference, in a server or
 * project subfolder chosen by backup type, and are found by listing .vcbf files. Executions for
 * display are rebuilt from each file's embedded info properties, with defaults when those cannot
 * be read.
 */
package com.adobe.versioncue.controller.internal.backup;

import com.adobe.versioncue.backup.schedule.ITaskScheduleCalendar;
import com.adobe.versioncue.controller.backup.BackupException;
import com.adobe.versioncue.controller.backup.api.IBackupController;
import com.adobe.versioncue.controller.backup.api.parameter.BackupParameter;
import com.adobe.versioncue.controller.backup.api.parameter.CreateProjectBackupParameter;
import com.adobe.versioncue.controller.backup.api.parameter.CreateServerBackupParameter;
import com.adobe.versioncue.controller.backup.api.parameter.DeleteAllBackupsParameter;
import com.adobe.versioncue.controller.backup.api.parameter.DeleteBackupExecutionParameter;
import com.adobe.versioncue.controller.backup.api.parameter.DeleteBackupParameter;
import com.adobe.versioncue.controller.backup.api.parameter.DeleteScheduleInfomationParameter;
import com.adobe.versioncue.controller.backup.api.parameter.DeleteServerBackupExecutionParameter;
import com.adobe.versioncue.controller.backup.api.parameter.FindBackupByIdParameter;
import com.adobe.versioncue.controller.backup.api.parameter.FindBackupExecutionByIdParameter;
import com.adobe.versioncue.controller.backup.api.parameter.FindBackupExecutionsByBackupParameter;
import com.adobe.versioncue.controller.backup.api.parameter.FindBackupsParameter;
import com.adobe.versioncue.controller.backup.api.parameter.GetContentParameter;
import com.adobe.versioncue.controller.backup.api.parameter.GetScheduleInfomationParameter;
import com.adobe.versioncue.controller.backup.api.parameter.RestoreProjectBackupParameter;
import com.adobe.versioncue.controller.backup.api.parameter.RestoreServerBackupParameter;
import com.adobe.versioncue.controller.backup.api.parameter.SaveProjectBackupParameter;
import com.adobe.versioncue.controller.backup.api.parameter.SetScheduleInfomationParameter;
import com.adobe.versioncue.controller.backup.messages.IMessageCodes;
import com.adobe.versioncue.controller.internal.backup.calls.CreateProjectBackupCall;
import com.adobe.versioncue.controller.internal.backup.calls.CreateServerBackupCall;
import com.adobe.versioncue.controller.internal.backup.calls.DeleteAllBackupsCall;
import com.adobe.versioncue.controller.internal.backup.calls.DeleteBackupCall;
import com.adobe.versioncue.controller.internal.backup.calls.DeleteProjectBackupExecutionCall;
import com.adobe.versioncue.controller.internal.backup.calls.DeleteProjectBackupScheduleInformationCall;
import com.adobe.versioncue.controller.internal.backup.calls.DeleteServerBackupExecutionCall;
import com.adobe.versioncue.controller.internal.backup.calls.ExecuteBackupCall;
import com.adobe.versioncue.controller.internal.backup.calls.ExecuteDirectProjectBackupCall;
import com.adobe.versioncue.controller.internal.backup.calls.ExecuteProjectBackupCall;
import com.adobe.versioncue.controller.internal.backup.calls.ExecuteServerBackupCall;
import com.adobe.versioncue.controller.internal.backup.calls.FindBackupByIdCall;
import com.adobe.versioncue.controller.internal.backup.calls.FindBackupExecutionByIdCall;
import com.adobe.versioncue.controller.internal.backup.calls.FindBackupExecutionsCall;
import com.adobe.versioncue.controller.internal.backup.calls.FindBackupsCall;
import com.adobe.versioncue.controller.internal.backup.calls.FindProjectBackupExecutionsCall;
import com.adobe.versioncue.controller.internal.backup.calls.GetProjectBackupScheduleCall;
import com.adobe.versioncue.controller.internal.backup.calls.RestoreProjectBackupCall;
import com.adobe.versioncue.controller.internal.backup.calls.SaveProjectBackupCall;
import com.adobe.versioncue.controller.internal.backup.calls.SetProjectBackupScheduleCall;
import com.adobe.versioncue.controller.internal.backup.helper.BackupContainerFile;
import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.io.streams.VCFileInputStream;
import com.adobe.versioncue.core.preferences.IPreferences;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.core.systemlock.LockException;
import com.adobe.versioncue.core.systemlock.SystemLock;
import com.adobe.versioncue.core.systemlock.SystemLockHandler;
import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.internal.boot.component.Platform;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.backup.IBackup;
import com.adobe.versioncue.model.backup.IBackupExecution;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.utils.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import org.eclipse.core.runtime.IProgressMonitor;

public class BackupController implements IBackupController, IMessageCodes {

	public static final String ID = "com.adobe.versioncue.controller.backup";

	/**
	 * Shared monitor for the lookup and schedule calls, whose public methods take no monitor from
	 * their callers.
	 */
	protected static final IProgressMonitor NOOP_MONITOR =
		ProgressMonitorFactory.getNullProgressMonitor();

	/**
	 * Keys read from a backup file's info properties when building display executions; whether the
	 * project-name key is present decides if a file counts as a server or a project backup.
	 */
	private static final String PROPERTIES_BACKUPNAME = "Name";
	private static final String PROPERTIES_PROJECTNAME = "Backup-Of-Project";
	private static final String PROPERTIES_STOREDASSETS = "StoredAssets";
	private static final String PROPERTIES_CREATIONUSER = "Created-By-User";
	private static final String PROPERTIES_COMMENT = "Comment";

	/**
	 * Name of the file that restoreServerBackup writes into the data folder to request a restore
	 * on the next start.
	 */
	private static final String RESTORE_SERVER_PROPERTIES =
		"restoreServerBackup.properties";

	/**
	 * Dispatches on the backup's type to one of three execute calls and returns the execution that
	 * call produces.
	 */
	public IBackupExecution backup(IProgressMonitor monitor, BackupParameter param)
		throws VersionCueException {

		final IBackup backup = param.getBackup();
		ExecuteBackupCall call;

		// choose the correct call corresponding to the backup type
		if (backup.getBackupType() == 3) {
			call = new ExecuteDirectProjectBackupCall();
		} else if (backup.getBackupType() == 2) {
			call = new ExecuteProjectBackupCall();
		} else {
			// Type 1 selects the server call; with assertions disabled, any other type value also
			// falls through to it.
			assert backup.getBackupType() == 1
				: "invalid backuptype";
			call = new ExecuteServerBackupCall();
		}
		return (IBackupExecution) call.execute(monitor, param);
	}

	public void deleteAllBackups(
		IProgressMonitor monitor,
		DeleteAllBackupsParameter param)
		throws VersionCueException, OperationCanceledException {

		new DeleteAllBackupsCall().execute(monitor, param);
	}

	public void deleteBackup(IProgressMonitor monitor, DeleteBackupParameter param)
		throws VersionCueException {

		new DeleteBackupCall().execute(monitor, param);
	}

	public IBackupExecution deleteBackupExecution(
		IProgressMonitor monitor,
		DeleteBackupExecutionParameter param)
		throws VersionCueException {

		return (IBackupExecution) new DeleteProjectBackupExecutionCall().execute(
			monitor,
			param);
	}

	public void deleteServerBackupExecution(
		IProgressMonitor monitor,
		DeleteServerBackupExecutionParameter param)
		throws VersionCueException {

		new DeleteServerBackupExecutionCall().execute(monitor, param);
	}

	public IBackup[] findBackups(FindBackupsParameter param)
		throws VersionCueException {

		return (IBackup[]) new FindBackupsCall().execute(NOOP_MONITOR, param);
	}

	public IBackup findBackupById(FindBackupByIdParameter param)
		throws VersionCueException {

		return (IBackup) new FindBackupByIdCall().execute(NOOP_MONITOR, param);
	}

	public IBackupExecution[] findBackupExecutionsByBackup(
		FindBackupExecutionsByBackupParameter param)
		throws VersionCueException {

		return (IBackupExecution[]) new FindBackupExecutionsCall().execute(
			NOOP_MONITOR,
			param);
	}

	public IBackupExecution[] findProjectBackupExecutions()
		throws VersionCueException {

		// This call takes no parameter object, so null is passed.
		return (IBackupExecution[]) new FindProjectBackupExecutionsCall().execute(
			NOOP_MONITOR,
			null);
	}

	public IBackupExecution findBackupExecutionById(FindBackupExecutionByIdParameter param)
		throws VersionCueException {

		return (IBackupExecution) new FindBackupExecutionByIdCall().execute(
			NOOP_MONITOR,
			param);
	}

	public IBackup createProjectBackup(
		IProgressMonitor monitor,
		CreateProjectBackupParameter param)
		throws VersionCueException, OperationCanceledException {

		return (IBackup) new CreateProjectBackupCall().execute(monitor, param);
	}

	public IBackup createServerBackup(
		IProgressMonitor monitor,
		CreateServerBackupParameter param)
		throws VersionCueException, OperationCanceledException {

		// Declared outside the try so the finally block can tell whether a lock was ever created
		// before unlocking it.
		SystemLock lock = null;

		try {
			// just to be sure, a second backup can't be started.
			lock =
				SystemLockHandler.createMetaLock(
					getClass().getName(),
					true);
			// Both this method and restoreServerBackup request the meta lock under this class's
			// name, so they compete for the same lock; a LockException becomes a BackupException
			// carrying the controller ID.
			lock.lock(0);

			// SS prints milliseconds padded to at least two digits, so 5 ms gives 05 and 123 ms
			// gives 123; the formatted time is the single argument to the localized server-backup
			// prefix message.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd#HH-mm-ss-SS");
			String backupName =
				BackupControllerPlugin.getInstance().getLocMessage(
					Context.currentContext().getLocale(),
					"com.adobe.versioncue.controller.backup.prefix_serverbackup",
					new Object[] { sdf.format(new Date())});

			Map settings = param.getSettings();
			// The generated name is written into the caller's settings map and replaces any name
			// already there, so CreateServerBackupCall reads it from the same parameter object.
			settings.put("name", backupName);

			return (IBackup) new CreateServerBackupCall().execute(monitor, param);
		} catch (LockException e) {
			throw new BackupException(
				new Status(
					ID,
					IStatus.ERROR,
					4,
					e.getMessage()));
		} finally {
			if (lock != null) {
				lock.unlock();
			}
		}
	}

	public ITaskScheduleCalendar getScheduleInformationForBackup(GetScheduleInfomationParameter param)
		throws VersionCueException {

		return (ITaskScheduleCalendar) new GetProjectBackupScheduleCall().execute(
			NOOP_MONITOR,
			param);
	}

	public void setScheduleInformationForBackup(SetScheduleInfomationParameter param)
		throws VersionCueException {

		new SetProjectBackupScheduleCall().execute(NOOP_MONITOR, param);
	}

	public void deleteScheduleInformationForBackup(DeleteScheduleInfomationParameter param)
		throws VersionCueException {

		new DeleteProjectBackupScheduleInformationCall().execute(NOOP_MONITOR, param);
	}

	public IProject restoreProjectBackup(IProgressMonitor monitor, RestoreProjectBackupParameter param)
		throws VersionCueException, OperationCanceledException {

		return (IProject) new RestoreProjectBackupCall().execute(monitor, param);
	}

	/**
	 * Does not restore anything directly: it records the chosen backup file name in a request file
	 * and then restarts the platform.
	 */
	public void restoreServerBackup(
		IProgressMonitor monitor,
		RestoreServerBackupParameter param)
		throws VersionCueException {

		String backupFileName = param.getBackupFileName();
		// Checked only when assertions are enabled; the name is stored as given and is not
		// compared with existing files here.
		assert backupFileName.length() > 0 : "backupFileName.length() > 0";

		IPreferences prefs =
			Core.getInstance().getServerPreferences();
		// The request file goes into the server data folder, not the backup folder.
		String pathToDataFolder = prefs.getString("datapath");

		File backupPropertiesFile =
			new File(pathToDataFolder, RESTORE_SERVER_PROPERTIES);
		Properties properties = new Properties();
		properties.setProperty("backupFileName", backupFileName);

		SystemLock lock = null;

		try {
			lock =
				SystemLockHandler.createMetaLock(
					getClass().getName(),
					true);
			lock.lock(0);

			// try-with-resources closes and flushes the file before Platform.restart() runs, so
			// the request is on disk by the time the restart begins.
			try (FileOutputStream out = new FileOutputStream(backupPropertiesFile)) {
				properties.store(
					out,
					"Server Backup to Restore at the next Server Startup!");
			}

			// The restart follows only a successful write; if opening or writing the file fails,
			// an exception is thrown instead and no restart is requested.
			Platform.restart();
		} catch (FileNotFoundException e) {
			// FileNotFoundException must be caught before its superclass IOException; both, like
			// LockException, map to the same error status.
			throw new BackupException(
				new Status(
					ID,
					IStatus.ERROR,
					4,
					e.getMessage()));
		} catch (IOException e) {
			throw new BackupException(
				new Status(
					ID,
					IStatus.ERROR,
					4,
					e.getMessage()));
		} catch (LockException e) {
			throw new BackupException(
				new Status(
					ID,
					IStatus.ERROR,
					4,
					e.getMessage()));
		} finally {
			// Releases the lock whether the write succeeded or threw.
			if (lock != null) {
				lock.unlock();
			}
		}
	}

	/**
	 * Returns executions only for server backup files whose info properties carry DocumentVersion
	 * 4.0.0; a missing key reads as the empty string and is excluded, as is any file whose
	 * properties throw IOException.
	 */
	public IBackupExecution[] findServerBackupExecutions() throws ModelException {
		Path backupDirectory = createBackupPath(1);
		File[] files = getServerBackupExecutionFiles();
		List<File> fileList = new ArrayList<File>();
		for (int i = 0; i < files.length; i++) {
			try {
				Properties props = getBackupInfoProperties(backupDirectory, files[i]);
				String version = props.getProperty("DocumentVersion","");
				if (version.equals("4.0.0")) {
					fileList.add(files[i]);
				}
			} catch (IOException e) {
				// unreadable backup files are left out
			}
		}
		// The files that pass have their properties read a second time while the executions are
		// built.
		return createBackupExecutionsFromFilesystem(1, fileList.toArray(new File[fileList.size()]));
	}
	
	/**
	 * Passes only the file's name to BackupContainerFile, so the file is looked up relative to
	 * backupDirectory rather than by its own path.
	 */
	protected Properties getBackupInfoProperties(Path backupDirectory, File file)
		throws IOException, FileNotFoundException {

		return BackupContainerFile.getBackupInfoProperties(backupDirectory, file.getName());
	}

	public InputStream getContent(GetContentParameter param)
		throws ModelException {

		int backupType = param.getBackupType();
		IBackupExecution execution = param.getExecution();

		// The backup type picks the folder: 1 reads from the server subfolder, 2 and 3 from the
		// project subfolder.
		Path path = createBackupPath(backupType);
		File projectBackupFile =
			new File(path.toString(), execution.getBackupFileName());

		try {
			// The stream is returned open and the caller must close it; a missing file yields null
			// instead of an exception.
			return new VCFileInputStream(projectBackupFile);
		} catch (FileNotFoundException e) {
		}
		return null;
	}

	public IBackup saveProjectBackup(IProgressMonitor monitor, SaveProjectBackupParameter param) throws VersionCueException, OperationCanceledException {
		return (IBackup) new SaveProjectBackupCall().execute(monitor, param);
	}

	//----------------------------------------------------
	// BackupPaths
	//----------------------------------------------------
	public static synchronized Path createBackupPath(int projectType) {
		// backup path for backups
		Path pathToBackupFolder =
			Path.newInstance(
				Core.getInstance().getServerPreferences().getString("backuppath"));

		// Example: with backuppath set to a folder B, type 1 resolves to B/server and types 2 and
		// 3 both resolve to B/project, so direct and regular project backups share one folder.
		switch (projectType) {
			case 1 :
				// create the subfolders
				pathToBackupFolder = pathToBackupFolder.append("server");
				break;
			case 2 :
			case 3 :
				pathToBackupFolder = pathToBackupFolder.append("project");
				break;
			// Any other type trips the assertion when assertions are enabled; otherwise the backup
			// root is returned without a subfolder.
			default :
				assert false;
				break;
		}
		return pathToBackupFolder;
	}

	//----------------------------------------------------
	// BACKUP FILE
	//----------------------------------------------------

	public File[] getServerBackupExecutionFiles() {
		return getBackupFilesFromDirectory(1);
	}

	/**
	 * Lists the project folder, so files of type 3 are returned here too; nothing in this path
	 * filters by type.
	 */
	public File[] getProjectBackupExecutionFiles() {
		return getBackupFilesFromDirectory(2);
	}

	public static void deleteBackupFile(
		int backupType,
		IBackupExecution execution)
		throws ModelException {

		assert (backupType
			== 2
			|| backupType == 1
			|| backupType == 3)
			: "backupType == IBackup.BACKUPTYPE_PROJECT || backupType == IBackup.BACKUPTYPE_DIRECT || backupType == IBackup.BACKUPTYPE_SERVER";
		assert execution != null : "execution != null";

		// The execution's file name is resolved inside the folder for its type before the file is
		// deleted.
		Path backupPath = createBackupPath(backupType);
		File backupFile =
			new File(backupPath.toString(), execution.getBackupFileName());

		deleteBackupFile(backupFile);
	}

	public static void deleteBackupFile(File backupFile) {
		FileUtils.delete(backupFile);
	}

	/**
	 * Builds one DisplayBackupExecution per accepted file from the file's modification time, name,
	 * size and info properties; files rejected by skipBackup are left out, so the result can be
	 * shorter than the input.
	 */
	public IBackupExecution[] createBackupExecutionsFromFilesystem(
		int backupType,
		File[] backupFiles)
		throws ModelException {

		List<IBackupExecution> backupExecutions =
			new ArrayList<IBackupExecution>(backupFiles.length);

		Path backupDirectory = createBackupPath(backupType);

		for (int i = 0; i < backupFiles.length; i++) {
			final File backupFile = backupFiles[i];

			Properties properties =
				loadPropertiesFromBackupFile(backupDirectory, backupFile);

			// null if the properties could not be read
			if (properties == null || properties.isEmpty()) {
				// Defaults stand in for an empty or unreadable property set and lack a project
				// name, so under type 2 such a file is skipped, while under type 1 it is shown as
				// a server backup with no comment, no user and 0 assets.
				properties = new Properties();
				properties.put(PROPERTIES_COMMENT, "No Comment");
				properties.put(PROPERTIES_CREATIONUSER, "No User");
				properties.put(PROPERTIES_STOREDASSETS, "0");
			}

			// shall the backup be suppressed
			if (skipBackup(backupType, backupFile, properties)) {
				continue;
			}

			// Missing values stay null here; only the asset count gets a fallback, and a
			// non-numeric count makes Integer.parseInt throw NumberFormatException.
			final String backupComment = (String) properties.get(PROPERTIES_COMMENT);
			final String backupCreator =
				(String) properties.get(PROPERTIES_CREATIONUSER);

			final String assetsInBackup =
				(String) properties.get(PROPERTIES_STOREDASSETS);
			final String projectName =
				(String) properties.get(PROPERTIES_PROJECTNAME);
			final String backupName =
				(String) properties.get(PROPERTIES_BACKUPNAME);
			
			// create backupexecution from file-informations
			IBackupExecution backupExecution =
				new DisplayBackupExecution(
					new Timestamp(backupFile.lastModified()),
					backupFile.getName(),
					backupFile.length(),
					Integer.parseInt(assetsInBackup == null ? "0" : assetsInBackup),
					0,
					backupComment,
					backupCreator);

			backupExecution.setProjectName(projectName);
			backupExecution.setBackupName(backupName);
			// The display backup is built from the whole property set, including any defaults
			// substituted above.
			backupExecution.setBackup(new DisplayBackup(properties));

			// The id is the hash code of the file name, so the same file gets the same id on every
			// listing, while a renamed file gets a new one.
			Integer id = new Integer(backupFile.getName().hashCode());
			((DisplayBackupExecution) backupExecution).setId(id);

			backupExecutions.add(backupExecution);
		}

		// Every element is a DisplayBackupExecution, so storing them in an array of that runtime
		// type succeeds; callers receive that array type.
		IBackupExecution[] excutions = (IBackupExecution[]) backupExecutions.toArray(
			new DisplayBackupExecution[backupExecutions.size()]);

		return excutions;
	}

	public static void checkOperationCanceled(Context context, IProgressMonitor monitor)
		throws OperationCanceledException {

		// Throws, using the context's locale, once the monitor reports cancellation; otherwise
		// returns with no effect.
		if (monitor.isCanceled()) {
			Locale locale = context.getLocale();
			throw new OperationCanceledException(ID, locale);
		}
	}

	/**
	 * get the list of all "files" that are in the specified backupdirectory
	 * @param backupType
	 * @return an array containing all backup-files inside the specified directory or an empty array when nothing was found
	 */
	protected File[] getBackupFilesFromDirectory(int backupType) {
		final File backupDirectory = new File(createBackupPath(backupType).toString());
		// Never null: a missing or unreadable folder yields an empty array.
		final File[] backupExecutionFiles = findAllBackupsInDirectory(backupDirectory);
		return backupExecutionFiles;
	}

	protected boolean skipBackup(int backupType, File backupFile, Properties props) {
		// Type 2 keeps only files that name their project, and type 1 only files that don't; type
		// 3 and any other type are never skipped. Example: a file with Backup-Of-Project set is
		// hidden from server listings but shown in project listings.
		if (backupType == 2
			&& !props.containsKey(PROPERTIES_PROJECTNAME)) {
			return true;
		}
		if (backupType == 1
			&& props.containsKey(PROPERTIES_PROJECTNAME)) {
			return true;
		}
		return false;
	}

	protected File[] findAllBackupsInDirectory(File serverBackupDirectory) {
		List<File> serverBackups = new ArrayList<File>();
		File[] backups = serverBackupDirectory.listFiles();
		// listFiles returns null when the folder is missing or cannot be read, which leaves the
		// list empty.
		if (backups != null) {
			for (int i = 0; i < backups.length; i++) {
				File backupFile = backups[i];

				if (backupFile.isDirectory()) {
					// only accept "files"
					continue;
				}

				// Lower-casing makes the extension check case-insensitive, so NAME.VCBF is
				// accepted.
				final String filename = backupFile.getName().toLowerCase();
				if (!filename.endsWith(".vcbf")) {
					// some other file that is not from a backup
					continue;
				}

				serverBackups.add(backupFile);
			}
		}
		return serverBackups.toArray(new File[serverBackups.size()]);
	}

	protected Properties loadPropertiesFromBackupFile(
		Path backupDirectory,
		File backupFile) {
		try {
			return BackupContainerFile.getBackupInfoProperties(
				backupDirectory,
				backupFile.getName());
		} catch (IOException e) {
			// The error is logged and null is returned, so one unreadable file does not stop a
			// listing; the caller substitutes default properties.
			BackupControllerPlugin.getInstance().getLog().error(
				null,
				"BackupController.loadPropertiesFromBackupFile() failed.",
				e);
		}
		return null;
	}
}
