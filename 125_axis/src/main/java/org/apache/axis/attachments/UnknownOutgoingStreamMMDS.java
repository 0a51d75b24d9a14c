package org.apache.axis.attachments;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.axis.MessageContext;
import org.apache.axis.utils.Messages;

/**
 * Implements the DataSource for outgoing streams of unknown size. The stream is read once and
 * cached in memory; if it exceeds the memory limit it is cached to a temporary file.
 * <p>
 * All streams are cached to the same directory. If not defined this is the systems tempory file
 * location.
 */
public class UnknownOutgoingStreamMMDS extends ManagedMemoryDataSource implements Closeable 
{
	/** Size of the read buffer (64KB) */
	private static final int MAX_READ_BUFFER_SIZE = 65536;

	/** maximum created in Memory. Default is 64KB */
	private static final int MAX_MEMORY_CAHCED = 65536;

	/** The inputStream. */
	private final InputStream is;

	/** Undefined */
	private long size = -1;

	/** The filename of the tempFile, we muss close asap. */
	private File diskCacheFile;

	/** OutputStream for in-memory or file buffer */
	private OutputStream os;

	/**
	 * Prevents the source from being read and cached twice.
	 */
	private boolean alreadyReaded = false;

	/** maximum created in Memory. Default is 64KB */
	private int maxMemoryCached = MAX_MEMORY_CAHCED;

	/**
	 * Create a ByteArrayDS from InputStream is with contentType.
	 * <p>
	 * contentType parameter is necessary.
	 * 
	 * @param is
	 *            the source inputStream
	 * @exception IOException
	 *                I/O operation exceptions may occure
	 */
	public UnknownOutgoingStreamMMDS(InputStream is, String contentType)
			throws IOException {
		super(contentType);
		this.is = is;
		// The source is read to the end and closed here; an I/O error surfaces as a
		// RuntimeException, with size left at -1.
		readAllInMemory(); // obtain data once
	}

	/**
	 * @see ManagedMemoryDataSource#getInputStream()
	 */
	public InputStream getInputStream() throws IOException {
		checkGettingInputstream();

		if (diskCacheFile != null) {
			// Closing the returned stream calls close(), which deletes the temp file.
			return new BufferedInputStream(new FileInputStreamDeleteOnCloseEvent(
					this.diskCacheFile, this));
		} else {
			// os is still the MemoryBuffer here, because it is replaced only when a file is used.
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
		// Releases the stream and the file if close() was never called.
		close();
	}

	/**
	 * Calling this again does nothing, since both fields are cleared.
	 */
	public void close() {
		// close if not closed, should also happen after reading the stream.
		if (this.os != null) {
			try {
				this.os.close();
			} catch (IOException ignored) {
				// FALL-THROUGH
			}
		}
		// delete resource
		if (diskCacheFile != null) {
			try {
				diskCacheFile.delete();
			} catch (Exception e) {
				// fallback
				diskCacheFile.deleteOnExit();
			}
		}
		
		diskCacheFile = null;
		os = null;
	}

	/**
	 * Get the DataHandler content to the memory using a OutputStream.
	 * 
	 * @exception RuntimeException
	 *                Reading this stream failed.
	 */
	private void readAllInMemory() {
		try {
			/*
			 * Do not allow duplicate data caching because memory / disk
			 * constraints
			 */
			if (!alreadyReaded) {
				// check
				alreadyReaded = true;
				// -1 before reading and after a failure; counts up from 0 while reading.
				size = 0;

				// read contents to cache
				byte[] buffer = new byte[MAX_READ_BUFFER_SIZE];
				int readed = 0;

				// allocate in-memory io
				if (os == null) {
					os = new MemoryBuffer();
				}

				// read each block
				while ((readed = is.read(buffer)) > 0) {
					// this will exceed maximum memory cached => go to disk
					if ((diskCacheFile == null)
							&& (((MemoryBuffer) os).size() + readed) > maxMemoryCached) {
						// Spill when the next block would pass the limit, e.g. 65000 cached plus
						// 1000 read exceeds 65536; the cached bytes move to the file first.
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
					// Closing flushes the buffered file stream so the file is complete before it
					// is read.
					os.close();
					os = null;
				}
			}
		} catch (IOException ioe) {
			/* Invalidate this instance and throw exception */
			size = -1;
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
	 * To "Disk" we write a temp file. Temp file: at creation, set to delete on exit. At close or
	 * finalize delete it.
	 * 
	 * @throws IOException
	 * @throws FileNotFoundException
	 */
	private void flushToDisk() throws IOException, FileNotFoundException {
		if (diskCacheFile == null) {
			try {
				MessageContext mc = MessageContext.getCurrentContext();
				// get the attachment directory if mc is present and
				// attachments.directory is set
				String attdir = mc == null ? null : mc.getStrProp("attachments.directory");
				// The attachments.directory property of the current message picks the directory;
				// otherwise the system default is used.
				diskCacheFile = File.createTempFile("AxisOutgoing", "axis", 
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
				// The buffer is copied before closing, since close empties a MemoryBuffer.
				os.close();
				os = temp;
			} catch (SecurityException se) {
				diskCacheFile = null;
				// With disk access denied, everything stays in memory and no further file is
				// attempted.
				maxMemoryCached = Integer.MAX_VALUE;

				log.info(Messages.getMessage("nodisk00"), se);
			}
		}
	}
}
