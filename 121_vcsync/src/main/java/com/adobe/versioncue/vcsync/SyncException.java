package com.adobe.versioncue.vcsync;

import java.net.ProtocolException;

/**
 * a subclass of ProtocolException that also adds a field for describing the particular protocol error. You should
 * choose from one of the available types, or add more here as needed. Each of the type constants has a static String to
 * match.
 * 
 */
public final class SyncException extends ProtocolException
{
	/**
	 * The message comes only from type, never from a superclass detail string.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * protocol error: e.g. unsupported command was sent.
	 */
	public static final int TYPE_PROTOCOL_ERROR = 0;

	/**
	 * didn't receive enough bytes from remote host, and socket appears to be closed.
	 */
	public static final int TYPE_UNEXPECTED_EOT = 1;

	/**
	 * checksum failure from target host: transmitted file didn't match expectations.
	 */
	public static final int TYPE_CHECKSUM_FAILURE = 2;

	/**
	 * file replacement failure: couldn't rename temp file for the one being synced.
	 */
	public static final int TYPE_FILE_REPLACEMENT = 3;

	private static final String MSG_PROTOCOL_ERROR = "Protocol Error";

	private static final String MSG_UNEXPECTED_EOT = "Unexpected end of transmission.";

	private static final String MSG_CHECKSUM_FAILURE = "Checksum comparison failed.";

	private static final String MSG_FILE_REPLACEMENT = "File could not be replaced.";

	/**
	 * Any int is accepted; values without a constant fall to the default text in getMessage.
	 */
	private final int type;

	/**
	 * create a new SyncException of one of the specified types.
	 * 
	 * @param type
	 *            the particular error to use in creating the exception.
	 */
	public SyncException(int type)
	{
		super();
		this.type = type;
	}

	/**
	 * get the type of exception. The available predefined types are:
	 * <ul>
	 * <li><code>TYPE_PROTOCOL_ERROR</code></li>
	 * <li><code>TYPE_UNEXPECTED_EOT</code></li>
	 * <li><code>TYPE_CHECKSUM_FAILURE</code></li>
	 * <li><code>TYPE_FILE_REPLACEMENT</code></li>
	 * </ul>
	 * 
	 * @return the type of exception
	 */
	public int getType()
	{
		return this.type;
	}

	/**
	 * get a description of this exception.
	 * 
	 * @return the ProtocolException specific error message
	 */
	public String getMessage()
	{
		// This replaces the superclass message entirely, so callers see only the text chosen by
		// type.
		switch (this.type)
		{
		case TYPE_PROTOCOL_ERROR:
			return MSG_PROTOCOL_ERROR;
		case TYPE_UNEXPECTED_EOT:
			return MSG_UNEXPECTED_EOT;
		case TYPE_CHECKSUM_FAILURE:
			return MSG_CHECKSUM_FAILURE;
		case TYPE_FILE_REPLACEMENT:
			return MSG_FILE_REPLACEMENT;
		default:
			return "Unknown SyncException type: " + this.type;
		}
	}

}
