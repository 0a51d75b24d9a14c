package com.adobe.versioncue.boot.log4j;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

import org.apache.log4j.RollingFileAppender;
import org.apache.log4j.spi.ErrorCode;

/**
 * Augments the ordinary {@link RollingFileAppender} with a compression feature. By default the old log-files are compressed. To
 * disable this feature use {@link CompressedRollingFileAppender#setCompression(boolean)}.
 * <p>
 * The options are only activated from the second invocation of {@link #activateOptions()} on, which avoids truncation of the
 * old log-files on the first call.
 */
public class CompressedRollingFileAppender extends RollingFileAppender {
	/**
	 * Postfix for log-files that are compressed.
	 */
	private static final String POSTFIX_COMPRESSED = ".gz";
	/**
	 * Postfix for log-files that aren't compressed.
	 */
	private static final String POSTFIX_UNCOMPRESSED = "";

	/**
	 * Pattern that separates the log-file's name from its index.
	 */
	private static final String SEPARATOR = ".";
	/**
	 * File-postfix - either compressed (=default, {@link #POSTFIX_COMPRESSED}) or uncompressed {@link #POSTFIX_UNCOMPRESSED}).
	 */
	private String filePostfix = POSTFIX_COMPRESSED;
	/**
	 * Indicates if log-file's get compressed - or not.
	 */
	private boolean compression = true;
	/**
	 * Counts the activation of this appender's options.
	 */
	private int activationCount = 0;

	/**
	 * Indicates that the appender should initialize itself based on previously set properties.
	 * <p>
	 * The first invocation is ignored; only from the second invocation on the parent's options get activated.
	 */
	@Override
	public void activateOptions() {
		// The first call only counts, so the parent does not yet open and truncate the log file;
		// from the second call on, the parent's options take effect.
		activationCount++;

		if (activationCount > 1) {
			super.activateOptions();
		}
	}

	/**
	 * Used to switch off or to switch on compression of log-files. If compression is switched off, the log-files will be renamed
	 * as usual. If compression is switched on, the log-files will get compressed (GZIP).
	 * 
	 * @param compressionFlag
	 */
	public void setCompression(boolean compressionFlag) {

		// The postfix follows the flag, so backups are named "app.log.1.gz" or "app.log.1".
		// rollOver only rotates names with the current postfix.
		if (compressionFlag) {

			this.compression = true;
			this.filePostfix = POSTFIX_COMPRESSED;

		} else {

			this.compression = false;
			this.filePostfix = POSTFIX_UNCOMPRESSED;
		}
	}

	/**
	 * Override parent to provide optional compression of files.
	 * 
	 * @see org.apache.log4j.RollingFileAppender#rollOver()
	 */
	public void rollOver() {

		// With maxBackupIndex 0 no backups are kept, and the file is only reopened empty below.
		// Example with 3 and ".gz": app.log.3.gz is deleted, .2.gz becomes .3.gz, .1.gz becomes
		// .2.gz, and app.log becomes app.log.1.gz.
		boolean appendToFile = false;

		if (maxBackupIndex > 0) {
			// delete the oldest file, to keep Windows happy.
			File file = new File(fileName + SEPARATOR + maxBackupIndex + filePostfix);

			if (file.exists()) {
				file.delete();
			}

			// map {filename.n-1, ..., filename.1} to
			// {filename.n, ..., filename.2}
			for (int i = maxBackupIndex - 1; i >= 1; i--) {
				// Walking from the highest index down means index i+1 has already been moved or
				// deleted, so no rename lands on an existing backup.
				file = new File(fileName + SEPARATOR + i + filePostfix);

				if (file.exists()) {
					File finalFile = new File(fileName + SEPARATOR + (i + 1) + filePostfix);
					file.renameTo(finalFile);
				}
			}

			// Rename fileName to fileName.1
			File finalFile = new File(fileName + SEPARATOR + 1 + filePostfix);

			// The writer must release the current file before it is compressed or renamed.
			this.closeFile(); // keep windows happy.

			file = new File(fileName);

			try {
				if (compression) {
					// The source is deleted only after compressFile returns without an exception.
					this.compressFile(file, finalFile);
					file.delete();
				} else {
					file.renameTo(finalFile);
				}

			} catch (IOException e) {
				/*
				 * Here: log4j will still continue. It will append to an old file that still might exist. TODO: implement
				 * mechanism to find this situation to let the server go down.
				 */
				appendToFile = true;
				errorHandler.error("Failed to compress log file " + fileName, e, ErrorCode.GENERIC_FAILURE);
			}
		}

		try {
			// append=false starts an empty log file. This runs even when maxBackupIndex is 0; if
			// the compression above failed, the existing file is appended to instead.
			this.setFile(fileName, appendToFile, bufferedIO, bufferSize);
		} catch (IOException e) {
			/*
			 * TODO: implement mechanism to find this situation to let the server go down.
			 */
			errorHandler.error("Failed to reopen log file " + fileName, e, ErrorCode.FILE_OPEN_FAILURE);
		}
	}

	/**
	 * Compresses a file using GZIP.
	 * 
	 * @param sourceFile
	 * @param destFile
	 * @throws IOException
	 */
	private void compressFile(File sourceFile, File destFile) throws IOException {
		assert sourceFile != null : "sourceFile != null";
		assert destFile != null : "destFile != null";

		FileInputStream sourceStream = null;
		FileOutputStream destStream = null;
		GZIPOutputStream gzipStream = null;

		try {
			sourceStream = new FileInputStream(sourceFile);
			destStream = new FileOutputStream(destFile);
			gzipStream = new GZIPOutputStream(destStream);

			byte[] buffer = new byte[10240];

			int result;

			// Copies in chunks of up to 10240 bytes until read returns -1 at end of file.
			do {
				result = sourceStream.read(buffer);

				if (result != -1) {
					gzipStream.write(buffer, 0, result);
				}
			} while (result != -1);

			gzipStream.flush();
			sourceStream.close();
			gzipStream.close();

		} finally {

			/*
			 * Depending on where an exception happened the underlying streams have to be closed, too.
			 */
			if (sourceStream != null) {
				sourceStream.close();
			}

			// Closing the GZIP stream also closes destStream, so destStream is closed directly
			// only when the GZIP stream was never built.
			if (gzipStream != null) {
				gzipStream.flush();
				gzipStream.close();
			} else if (destStream != null) {
				destStream.flush();
				destStream.close();
			}
		}
	}
}
