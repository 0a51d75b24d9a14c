package com.adobe.versioncue.controller.internal.imprt;

import com.adobe.versioncue.controller.imprt.ImportControllerPlugin;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.processing.IFileTransferExecution;
import com.adobe.versioncue.model.processing.IFileTransferLog;
import com.adobe.versioncue.model.processing.IProcessLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

/**
 * Helper class to store the result of an import operation.
 * 
 */
public class ImportProgress {
	private Date startDate;
	private long transferredBytes;
	private int filesTransferredErr;
	private int filesTransferredOk;

	private boolean canceled = false;
	private File progressFile;
	private ObjectOutputStream out;

	public ImportProgress() {
		startDate = new Date(System.currentTimeMillis());

		try {
			progressFile = File.createTempFile("ImportProgress", ".tmp");
			out = new ObjectOutputStream(new BufferedOutputStream(
					new FileOutputStream(progressFile), 1024 * 64));
		} catch (IOException e) {
			getLog().error(this, "Error creating progress tempfile", e);
			if (progressFile != null && progressFile.exists()
					&& !progressFile.delete()) {
				progressFile.deleteOnExit();
			}
			progressFile = null;
		}
	}

	/**
	 * Mark this import as cancelled.
	 * 
	 * @param canceled
	 */
	public void setCanceled(boolean canceled) {
		this.canceled = canceled;
	}

	/**
	 * Check if this operation is cancelled.
	 * 
	 * @return true, if user cancelled the import.
	 */
	public boolean getCanceled() {
		return canceled;
	}

	/**
	 * Adds the number of transferred bytes for the given file to the internal
	 * cumulative counter and raises the filesTransferredOK counter.
	 * 
	 * @param bytes
	 *            the number of bytes transferred for a given file.
	 */
	public void addTransferredBytesForFile(long bytes) {
		transferredBytes += bytes;
		filesTransferredOk++;
	}

	public void addFilesTransferredError() {
		filesTransferredErr++;
	}

	/**
	 * Adds an log entry for a file imported OK.
	 * 
	 * @param message
	 *            a text describing the import
	 */
	public void writeOK(String message) {
		storeEntry(new Entry(Entry.OK, message));
	}

	/**
	 * Adds a log entry for a file import that was cancelled.
	 * 
	 * @param msg1
	 *            message 1
	 * @param msg2
	 *            message 2
	 */
	public void writeCanceled(String msg1, String msg2) {
		storeEntry(new Entry(Entry.CANCELED, msg1, msg2));
	}

	/**
	 * Adds an log entry to represent an error in the import.
	 * 
	 * @param message
	 *            text describing the file to import.
	 * @param errorMessage
	 *            text describing error
	 */
	public void writeError(String message, String errorMessage) {
		storeEntry(new Entry(Entry.ERROR, message, errorMessage));
	}

	/**
	 * Store the computed meta-data and the log in the import-execution.
	 * 
	 * @param execution
	 *            the import execution of the current import
	 * @throws ModelException
	 */
	public void storeInExecution(IFileTransferExecution execution)
			throws ModelException {
		assert execution != null : "execution != null"; //$NON-NLS-1$

		execution.addTransferredBytesForFile(transferredBytes);
		execution.setFilesTransferredOk(filesTransferredOk);
		execution.setStartDate(startDate);
		execution.setFinished();

		for (int i = 0; i < filesTransferredErr; i++) {
			execution.addFilesTransferredError();
		}
		if (out != null) {
			IFileTransferLog.IFileTransferLogWriter writer = execution.getFileTransferLog()
					.getFileTransferLogWriter();
			ObjectInputStream in = null;
			try {
				// a null entry marks the end of the stored entries
				out.writeObject(null);
				out.close();
				in = new ObjectInputStream(new BufferedInputStream(
						new FileInputStream(progressFile), 1024 * 64));
				Entry entry = null;
				while ((entry = (Entry) in.readObject()) != null) {
					entry.writeTo(writer);
				}
			} catch (ClassNotFoundException e) {
				getLog().error(this, "storeInExecution()", e);
			} catch (IOException e) {
				getLog().error(this, "storeInExecution()", e);
			} finally {
				try {
					out.close();
				} catch (IOException e) {
				}
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
					}
				}
				if (!progressFile.delete()) {
					progressFile.deleteOnExit();
				}
			}
			writer.flush();
		}
		execution.setFinished();
	}

	private void storeEntry(Entry entry) {
		if (out != null) {
			try {
				out.writeObject(entry);
			} catch (IOException e) {
				getLog().error(this, "storeEntry()", e);
			}
		}
	}

	private static ILog getLog() {
		return ImportControllerPlugin.getInstance().getLog();
	}

	private static class Entry implements Serializable {

		private static final long serialVersionUID = -6663022883731055779L;
		public static final int OK = IProcessLog.TYPE_OK;
		public static final int CANCELED = IProcessLog.TYPE_CANCELED;
		public static final int ERROR = IProcessLog.TYPE_ERROR;

		private int state;
		private String uri;
		private String errorMessage;

		public Entry(int theState, String theUri) {
			this(theState, theUri, null);
		}

		public Entry(int theState, String theUri, String theErrorMessage) {
			state = theState;
			uri = theUri;
			errorMessage = theErrorMessage;
		}

		/**
		 * Use log to write this entry
		 * 
		 * @param writer
		 * @throws ModelException
		 */
		public void writeTo(IFileTransferLog.IFileTransferLogWriter writer) throws ModelException {
			if (state == OK) {
				writer.writeOK(uri);
			} else if (state == CANCELED) {
				writer.writeCanceled(uri, errorMessage);
			} else if (state == ERROR) {
				writer.writeError(uri, errorMessage);
			}
		}
	}
}
