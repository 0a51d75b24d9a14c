package com.adobe.versioncue.model.content.compressed;

import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.io.streams.VCFileInputStream;
import com.adobe.versioncue.model.content.AccessMode;
import com.adobe.versioncue.model.content.ContentIdentifier;
import com.adobe.versioncue.model.content.ContentStoreException;
import com.adobe.versioncue.model.content.IContent;
import com.adobe.versioncue.model.content.IContentAdapter;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.internal.content.AbstractContentHandler;
import com.adobe.versioncue.model.internal.content.Policy;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Content handler implementation.
 * 
 */
public class CompressedContentHandler extends AbstractContentHandler {

	/** Compression scheme identifier. */
	private static final String SCHEME = "gzip"; // $NON-NLS-1$

	/** Buffer size. */
	private static final int BUFFER_SIZE = 0x10000;

	/**
	 * {@inheritDoc}
	 * 
	 */
	public void removeContent(IProgressMonitor monitor, ContentIdentifier identifier)
			throws ContentStoreException, OperationCanceledException {
		try {
			delete(new File(getBasePath(), identifier.getPath()));
		} catch (IOException e) {
			throw new ContentStoreException(Policy.statusFor(
					"Failed to remove content.", e)); //$NON-NLS-1$
		}
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	public IContent retrieveContent(IProgressMonitor monitor, ContentIdentifier identifier,
			AccessMode accessMode) throws ContentStoreException, OperationCanceledException {
		// Stored content is never modified in place, so READ_WRITE is rejected before the monitor
		// is started.
		if (accessMode == AccessMode.READ_WRITE) {
			throw new UnsupportedOperationException("GzipContentHandler is read-only"); //$NON-NLS-1$
		}

		monitor.beginTask("", 1000); //$NON-NLS-1$
		try {
			// No file is opened here. The content file is read only when the adapter's
			// getInputStream or getFile is called.
			return new ContentAdapter(identifier);
		} finally {
			monitor.done();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void storeContent(IProgressMonitor monitor, IContentAdapter adapter, InputStream content,
			long contentSize) throws ContentStoreException, OperationCanceledException {
		// The uncompressed size is the space check, since the compressed output is usually
		// smaller.
		checkDiskSpace(contentSize);

		try {
			// Every store gets a new identifier, so existing content files are never reused.
			ContentIdentifier physicalId = newContentIdentifier(SCHEME);
			File contentFile = new File(getBasePath(), physicalId.getPath());
			createFolder(contentFile.getParentFile());
			// This is the number of uncompressed bytes read from content, not the size of the
			// compressed file.
			long bytesWritten = writeCompressed(monitor, content, contentFile);
			// The adapter is updated only after the write finished. On an IOException or
			// cancellation it keeps its previous identifier and size.
			adapter.setContentIdentifier(physicalId);
			adapter.setContentSize(bytesWritten);
		} catch (IOException e) {
			throw new ContentStoreException(Policy.statusFor(
					"Failed to store content.", e)); //$NON-NLS-1$
		}
	}

	/**
	 * Writes data obtained from an input stream to a file.
	 * 
	 * @param monitor
	 *            the progress monitor
	 * @param stream
	 *            the input stream to read from
	 * @param file
	 *            the file to write to
	 * @return the number of bytes copied during this operation.
	 * @throws OperationCanceledException
	 *             if the operation was canceled
	 * @throws IOException
	 *             if an I/O error occurs
	 */
	private long writeCompressed(IProgressMonitor monitor, InputStream stream, File file)
			throws OperationCanceledException, IOException {
		assert stream != null : "stream != null"; //$NON-NLS-1$
		assert file != null : "file != null"; //$NON-NLS-1$

		// Assertions may be disabled, so null is rejected explicitly as well.
		if (stream == null) {
			throw new NullPointerException();
		}

		int mon = 1000;
		monitor.beginTask(null, mon);
		boolean completed = false;
		try {
			// This method takes over closing stream: it is closed when the old file cannot be
			// removed and after the copy.
			if (!file.exists()) {
				file.createNewFile();
			} else if (!file.delete()) {
				stream.close();
				throw new IOException(file.getAbsolutePath() + " could not be overwritten."); //$NON-NLS-1$
			}

			OutputStream os = null;
			long bytesWritten = 0;
			try {
				byte[] buffer = new byte[BUFFER_SIZE];
				os = createOutputStream(file);
				int result;
				do {
					result = stream.read(buffer);
					if (result != -1) {
						os.write(buffer, 0, result);
						bytesWritten += result;
						// Progress halves with each chunk: 500, 250, 125 and so on. The total
						// stays under the 1000 units begun, and from the tenth chunk on it adds 0.
						mon /= 2;
						monitor.worked(mon);
					}
				} while (result != -1 && !monitor.isCanceled());
			} finally {
				try {
					if (os != null) {
						// Closing the deflater stream writes the last compressed block. Without it the
						// file would be truncated.
						os.close();
					}
				} finally {
					stream.close();
				}
			}

			// Cancellation is checked after each chunk. The streams are already closed when the
			// cancel is reported.
			if (monitor.isCanceled()) {
				// English is the fallback when no current Context exists.
				Locale locale = java.util.Locale.ENGLISH;
				if (Context.hasContext()) {
					locale = Context.currentContext().getLocale();
				}

				throw new OperationCanceledException(
						"com.adobe.versioncue.core", locale); //$NON-NLS-1$
			}

			completed = true;
			return bytesWritten;
		} finally {
			if (!completed) {
				file.delete();
			}
			monitor.done();
		}
	}

	/**
	 * Creates an output stream suitable for storing the content in compressed
	 * format.
	 * 
	 * @param file
	 *            The file to write to.
	 * @return the object to use for output
	 * @throws FileNotFoundException
	 *             if the file could not be created
	 */
	private OutputStream createOutputStream(File file) throws FileNotFoundException {
		// Raw deflate with nowrap set, so the file has no zlib header or trailer.
		// createInputStream must keep Inflater(true) to read it back.
		return new DeflaterOutputStream(new FileOutputStream(file), new Deflater(
				Deflater.BEST_COMPRESSION, true), 4096) {
			public void close() throws IOException {
				try {
					super.close();
				} finally {
					def.end();
				}
			}
		};
	}

	/**
	 * Creates a stream that decompressed content read from <code>file</code>.
	 * 
	 * @param file
	 *            the file to read from
	 * @return the object to use for input
	 * @throws FileNotFoundException
	 *             if the file does not exist
	 */
	private InputStream createInputStream(File file) throws FileNotFoundException {
		// Must stay paired with createOutputStream. Switching either side to wrapped deflate or
		// gzip makes stored files unreadable.
		return new InflaterInputStream(new VCFileInputStream(file), new Inflater(true), 4096) {
			public void close() throws IOException {
				try {
					super.close();
				} finally {
					inf.end();
				}
			}
		};
	}

	/**
	 * Creates a stream to retrieve a particular version of an asset.
	 * 
	 * @param identifier
	 *            The content identifier.
	 * @return the input stream to use
	 * @throws FileNotFoundException
	 *             if the file does not exist
	 */
	private InputStream getInputStream(IProgressMonitor monitor, ContentIdentifier identifier)
			throws IOException, OperationCanceledException {
		// The monitor is finished as soon as the stream is opened. The stream is returned open and
		// the caller must close it.
		monitor.beginTask(null, 1000);
		try {
			File contentPath = new File(getBasePath(), identifier.getPath());
			return createInputStream(contentPath);
		} finally {
			monitor.done();
		}
	}

	/**
	 * Creates a temporary file with the contents of the identifier.
	 * 
	 * @param monitor
	 *            The progress monitor
	 * @param identifier
	 *            The content identifier
	 * @return the temporary file
	 * @throws IOException
	 *             if an I/O error occurs
	 * @throws OperationCanceledException
	 *             if the operation was canceled
	 */
	private File getFile(IProgressMonitor monitor, ContentIdentifier identifier)
			throws IOException, OperationCanceledException {
		File result = File.createTempFile("ContentHandler", ".gz"); //$NON-NLS-1$ //$NON-NLS-2$

		InputStream is = null;
		OutputStream os = null;
		try {
			is = getInputStream(monitor, identifier);
			os = new FileOutputStream(result);
			byte[] buffer = new byte[BUFFER_SIZE];
			int readCount;
			while ((readCount = is.read(buffer)) != -1) {
				os.write(buffer, 0, readCount);
			}
		} finally {
			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {
				}
			}
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}

		return result;
	}

	/**
	 * Adapts an existing file to the iContent interface.
	 */
	public class ContentAdapter implements IContent {

		/** The unique identifier for the data this object represents. */
		private ContentIdentifier identifier;

		/** A temporary file containing the content of this data element. */
		private File tempFile = null;

		/**
		 * Constructs an adapter for the data identified by the given identifier.
		 * 
		 * @param contentIdentifier
		 *            The data identifier.
		 */
		public ContentAdapter(ContentIdentifier contentIdentifier) {
			identifier = contentIdentifier;
		}

		/**
		 * Returns an input stream that yields the decompressed content data. After use the input stream should be
		 * closed to release resources.
		 * 
		 * @return the input stream
		 * @throws ContentStoreException
		 *             if an error occurs
		 */
		public InputStream getInputStream() throws ContentStoreException {
			// Once getFile has been called, the adapter serves neither streams nor another file.
			// Before that, every call returns a new stream.
			if (tempFile != null) {
				throw new IllegalStateException();
			}

			try {
				return CompressedContentHandler.this.getInputStream(Policy.monitorFor(null),
						identifier);
			} catch (OperationCanceledException e) {
				// IContent methods may throw only ContentStoreException, so cancellation is
				// wrapped unchecked.
				throw new RuntimeException(e);
			} catch (IOException e) {
				throw new ContentStoreException(Policy
						.statusFor("Failed to retrieve content.", //$NON-NLS-1$
								e));
			}
		}

		/**
		 * Returns a temporary file that contains the decompressed content data.
		 * 
		 * @return the temporary file
		 * @throws ContentStoreException
		 *             if an error occurs
		 */
		public File getFile() throws ContentStoreException {
			if (tempFile != null) {
				throw new IllegalStateException();
			}

			try {
				// tempFile is assigned before the copy, so even a failed copy makes later getFile
				// and getInputStream calls throw IllegalStateException.
				tempFile = File.createTempFile("ContentHandler", ".gz"); //$NON-NLS-1$ //$NON-NLS-2$

				InputStream is = null;
				OutputStream os = null;
				try {
					is = CompressedContentHandler.this.getInputStream(Policy.monitorFor(null),
							identifier);
					os = new FileOutputStream(tempFile);
					byte[] buffer = new byte[BUFFER_SIZE];
					int readCount;
					while ((readCount = is.read(buffer)) != -1) {
						os.write(buffer, 0, readCount);
					}
				} finally {
					if (os != null) {
						try {
							// Close failures are ignored so that an exception thrown by the copy
							// propagates instead.
							os.close();
						} catch (IOException e) {
						}
					}
					if (is != null) {
						try {
							is.close();
						} catch (IOException e) {
						}
					}
				}

				return tempFile;
			} catch (OperationCanceledException e) {
				throw new RuntimeException(e);
			} catch (IOException e) {
				throw new ContentStoreException(Policy
						.statusFor("Failed to retrieve content.", //$NON-NLS-1$
								e));
			}
		}

		/**
		 * Releases all the resources used by this data object. The temporary file is deleted now, or when the JVM
		 * exits if it cannot be deleted immediately.
		 */
		public void release() {
			identifier = null;
			if (tempFile != null) {
				if (!tempFile.delete()) {
					tempFile.deleteOnExit();
				}
			}
		}

	}

}
