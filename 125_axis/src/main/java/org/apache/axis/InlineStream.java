package org.apache.axis;

import java.io.InputStream;

/**
 * A encapsulating object (InputStream, encoding, streamPosition). ATTENTION! The InilneStream can
 * be used for one SOAP-Message only. Don't use it for different or two or more SOAP-Messages.
 * 
 */
public class InlineStream {
	private final InputStream inlineStream;

	/**
	 * InlineInputStream delivers exactly this many bytes from the stream, even if it holds more.
	 */
	private final long size;

	private final String encoding;

	/**
	 * Defines where the inlineStream starts in the message stream. To avoid illegal position
	 * numbers use LowFootprintWriter.addInlineStream()!
	 */
	private long position;

	/**
	 * Creates a new object. Please use method
	 * {@link LowFootprintWriter#addInlineStream(InlineStream)}.
	 * 
	 * @param inlineStream
	 *            if inlineStream != null
	 * @param size
	 *            the size of the inline data
	 * @param encoding
	 *            if encoding != null
	 */
	public InlineStream(InputStream inlineStream, long size, String encoding) {
		// These checks run only with assertions enabled; a null encoding also has a fallback
		// below.
		assert inlineStream != null : "inlineStream != null";
		assert encoding != null : "encoding != null";

		this.inlineStream = inlineStream;
		this.size = size;
		this.encoding = encoding != null ? encoding : "UTF-8;";
	}

	/** The inline InputStream. */
	public InputStream getInlineStream() {
		return inlineStream;
	}

	/** Defines the encoding of the inlineStrean object. */
	public String getEncoding() {
		return encoding;
	}

	/** Defines the size of the inlineStrean object. */
	public long getSize() {
		return size;
	}

	/**
	 * Sets the StremPosition of the inline object in the stream, where the stream will start.
	 */
	void setStreamPosition(long position) {
		// Package-private; LowFootprintWriter.addInlineStream sets it to the number of bytes
		// written before this stream.
		this.position = position;
	}

	/**
	 * Gets the StremPosition of the inline object in the stream, where the stream will start.
	 */
	long getStreamPosition() {
		return this.position;
	}
}
