package org.apache.axis.attachments;

import com.adobe.versioncue.core.io.streams.IInputStreamSize;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.activation.DataSource;

import org.apache.axis.components.logger.LogFactory;
import org.apache.commons.logging.Log;

/**
 * This class represents an abstraction of a DataSource for DataHandlers associated to an
 * AttachmentPart. If we add and want to get the ContentType it will be stored. Different
 * implementations will deal with how to store it. When we want to write (serialize) we write. When
 * we just want to add, we add.
 */
public abstract class ManagedMemoryDataSource implements DataSource {
	protected static Log log = LogFactory.getLog(ManagedMemoryDataSource.class.getName());

	/** If byte's size less, data will persistene in memory */
	private static final int MAX_IN_MEMORY = 16384;

	/** The content type associated with the data. */
	private final String contentType;

	/** Defines how often the inputstream getter was called. */
	private int inputStreamCounter = 0;

	/**
	 * Create a DataSource from byte array.
	 */
	public static final ManagedMemoryDataSource createForOutgoing(byte[] data, String contentType)
			throws IOException {
		ManagedMemoryDataSource result;
		// Below 16384 bytes the data stays in memory; 16384 bytes or more go to a temp file.
		if (data.length < MAX_IN_MEMORY) {
			result = new InMemoryMMDS(data, contentType);
		} else {
			result = new OutMemoryMMDS(data, contentType);
		}
		return result;
	}

	/**
	 * Create a DataSource from InputStream is.
	 */
	public static final ManagedMemoryDataSource createForOutgoing(InputStream is, String contentType)
			throws IOException {
		ManagedMemoryDataSource result;
		// streams which know their size need no caching
		if (is instanceof IInputStreamSize) {
			// -1 remains as the size if the stream fails to report it.
			long size = -1;
			try {
				size = ((IInputStreamSize) is).size();
			} catch (IOException e) {
				log.error("Exception occured " + e.toString());
			}
			result = new KnownOutgoingStreamMMDS(is, size, contentType);
		} else {
			result = new UnknownOutgoingStreamMMDS(is, contentType);
		}
		return result;
	}

	/**
	 * Create a DataSource from InputStream is.
	 */
	public static final ManagedMemoryDataSource createForIncoming(InputStream data, String contentType)
			throws IOException {
		// The incoming stream is read completely during construction.
		return new IncomingStreamMMDS(data, contentType);
	}

	/**
	 * Constructs a ManagedMemmoryDataSource for the given data with the specified content type.
	 * 
	 * @param contentType
	 *            the content type of the data that this DataSource will provide access to
	 */
	protected ManagedMemoryDataSource(String contentType) {
		this.contentType = contentType;
	}

	/**
	 * @see javax.activation.DataSource#getInputStream()
	 */
	public abstract InputStream getInputStream() throws IOException;

	/**
	 * Returns a File object, used for DataHandler's writeTo() method.
	 * <p>
	 * Normally returns <code>null</code>, but if implementation has File reference or it is
	 * almost trivial to create one, it should return it.
	 */
	public File getDiskCacheFile() {
		return null;
	}

	/**
	 * <p>
	 * Returns the content type of the data that this DataSource provides access to. The type
	 * returned is based on content type that was specified in the constructor of this
	 * ManagedMemoryDataSource object. It is not parsed to determine what mime type the attachment
	 * actually contains.
	 * </p>
	 * 
	 * @return the declared content type used to created this ManagedMemoryDataSource
	 */
	public String getContentType() {
		return contentType;
	}

	/**
	 * Returns the name of the object or file that this DataSource represents. This method is not
	 * implemented here and will always throw UnsupportedOperationException.
	 * 
	 * @exception UnsupportedOperationException
	 *                on all calls
	 */
	public String getName() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Not supported; the inputStream() method should be used instead.
	 * 
	 * @exception UnsupportedOperationException
	 *                on all calls
	 */
	public OutputStream getOutputStream() throws IOException {
		throw new UnsupportedOperationException();
	}

	/**
	 * check and count multiple input stream handling.
	 */
	protected void checkGettingInputstream() {
		// Counts every call, including ones that throw; the second and every later call throw,
		// since each source hands out one stream.
		inputStreamCounter++;
		if (inputStreamCounter > 1)
			throw new IllegalStateException(
					"it's not supported to get more than one inputstream");
	}
	
	/**
	 * Returns the size of this DataSource
	 */
	public abstract long getSize();

	/**
	 * Axis's attachments call this once the part has been written: a source that holds a stream
	 * or a temporary file releases it, as closing its stream does.
	 * 
	 * @return whether there was something to release
	 */
	public boolean delete() {
		if (this instanceof Closeable) {
			try {
				((Closeable) this).close();
				return true;
			} catch (IOException e) {
				log.error("Exception occured " + e.toString());
			}
		}
		return false;
	}
}
