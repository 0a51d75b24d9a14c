package org.apache.axis.attachments;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.axis.MessageContext;
import org.apache.axis.utils.Messages;

/**
 * MIME body parts, as derived from the AttachmentPart can be easily handled by implementing this as
 * javax.activation.DataSource.
 * 
 */
public class IncomingStreamMMDS extends ManagedMemoryDataSource {
	/** Size of the read buffer (64KB) */
	private static final int MAX_READ_BUFFER_SIZE = 65536;

	/** maximum created in Memory. Default is 64KB */
	private static final int MAX_MEMORY_CACHED = 65536;

	/** size of dataHandler */
	private long size;
	
	/**
	 * Set once the data has spilled past maxMemoryCached; from then on os writes to this file.
	 */
	private File diskCacheFile;

	/** OutputStream for in-memory or file buffer */
	private OutputStream os;

	/**
	 * Prevents the source from being read and cached twice.
	 */
	private boolean alreadyReaded = false;

	/** maximum created in Memory. Default is 64KB */
	private int maxMemoryCached = MAX_MEMORY_CACHED;

	/**
	 * Create a DataSource from InputStream is.
	 * 
	 * @param is
	 *            the source InputStream
	 * @throws IOException
	 */
	public IncomingStreamMMDS(InputStream is, String contentType) throws IOException {
		super(contentType);
		// The whole source is read and closed here, so the caller's stream is spent afterwards; a
		// read failure becomes a RuntimeException.
		readAllInMemory(is); // obtain data, once
	}

	/**
	 * Moves the data to disk so a file can be returned; returns null if disk access is denied or
	 * I/O fails.
	 */
	public File getDiskCacheFile() {
		try {
			flushToDisk();
			// Closing flushes every buffered byte to the file before it is read.
			if (os != null) { // close the file stream so the file can be read
				os.close();
				os = null;
			}

			return diskCacheFile;
		} catch (IOException ignored) {
			// FALL-Through
		}
		return null;
	}

	/**
	 * @see ManagedMemoryDataSource#getInputStream()
	 */
	public InputStream getInputStream() throws IOException {
		checkGettingInputstream();

		if (diskCacheFile != null) {
			return new FileInputStream(diskCacheFile);
		} else {
			// Reached only while the data stayed in memory, where os is still the MemoryBuffer.
			return ((MemoryBuffer) os).getInputStream();
		}
	}

	/**
	 * @see ManagedMemoryDataSource#getSize()
	 */
	public long getSize() {
		return size;
	}

	/**
	 * (Guaranted) release the cached diskfile
	 */
	protected void finalize() throws Throwable {
		super.finalize();
		// The stream is closed before deletion so the file can be removed.
		if (os != null) {
			os.close();
		}
		realDelete();
	}

	private void realDelete() {
		// delete resources
		if (diskCacheFile != null) {
			try {
				diskCacheFile.delete();
			} catch (Exception e) {
				diskCacheFile.deleteOnExit();
			}
			diskCacheFile = null;
		}
	}

	/**
	 * Get the DataHandler content to the memory using a OutputStream.
	 * 
	 * @throws RuntimeException
	 *             Reading this stream failed.
	 */
	private void readAllInMemory(InputStream is) {
		try {
			/*
			 * Do not allow duplicate data caching because memory / disk
			 * constraints
			 */
			if (!alreadyReaded) {
				alreadyReaded = true;

				// read contents to cache
				byte[] buffer = new byte[MAX_READ_BUFFER_SIZE];
				int readed = 0;

				// allocate in-memory io
				if (os == null) {
					os = new MemoryBuffer();
				}

				// Loops until end of stream; a read into a non-empty buffer returns at least one
				// byte or -1.
				while ((readed = is.read(buffer)) > -1) {
					// Spill once the next block would pass the limit, e.g. 60000 bytes cached plus
					// 8192 read exceeds 65536.
					if ((diskCacheFile == null)
							&& (((MemoryBuffer) os).size() + readed) > maxMemoryCached) {
						// If disk access is denied, the data stays in memory, and the raised limit
						// keeps this check from firing again.
						flushToDisk();
					}

					// write the data
					os.write(buffer, 0, readed);

					// count size
					size += readed;
				}

				// if a diskFile is used, close the stream to make the file
				// available.
				if (diskCacheFile != null) {
					// Closing flushes the buffered file stream so the file is complete.
					os.close();
					os = null;
				}
			}
		} catch (IOException ioe) {
			/* Invalidate this instance and throw exception */
			size = -1;
			// size was set to -1 above to mark this instance as unusable.
			throw new RuntimeException(ioe);
		} finally {
			try {
				// The source is closed after both success and failure.
				is.close();
			} catch (IOException ioe) {
				log.error("Exception occured closing InputStream : " + ioe.toString());
			}
		}
	}

	/**
	 * To "Disk" we write a temp file. Temp file: at creation, set to delete on exit. At finalize,
	 * delete it.
	 * 
	 * @throws IOException
	 * @throws FileNotFoundException
	 */
	private void flushToDisk() throws IOException, FileNotFoundException {
		if (diskCacheFile == null) {
			try {
				// The attachments.directory property of the current message chooses the temp
				// directory; without it the system default is used.
				MessageContext mc = MessageContext.getCurrentContext();
				// get the attachment directory if mc is present and
				// attachments.directory is set
				String attdir = mc == null ? null : mc.getStrProp("attachments.directory");
				diskCacheFile = File.createTempFile("AxisIncoming", "axis", 
						                            attdir == null ? null : new File(attdir));
				diskCacheFile.deleteOnExit();

				OutputStream temp = new BufferedOutputStream(new FileOutputStream(diskCacheFile));

				try {
					((MemoryBuffer) os).writeTo(temp);
				} catch (IOException ioe) {
					try {
						temp.close();
					} catch (IOException ignored) {
						// the original failure is reported below
					}
					throw ioe;
				}
				// The buffer is copied to the file before it is closed, because closing a
				// MemoryBuffer drops its data.
				os.close();
				os = temp;
			} catch (SecurityException se) {
				diskCacheFile = null;
				// Without disk access everything is kept in memory, however large.
				maxMemoryCached = Integer.MAX_VALUE;

				log.info(Messages.getMessage("nodisk00"), se);
			}
		}
	}
}
