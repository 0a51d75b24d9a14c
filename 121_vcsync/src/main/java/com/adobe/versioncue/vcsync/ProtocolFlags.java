package com.adobe.versioncue.vcsync;

/**
 * Protocol Data Units.
 */
public interface ProtocolFlags
{

	/**
	 * flag for a file, or file directory entry
	 */
	public static final int FILE_DIRECTORY = 0x01;

	/**
	 * Type bytes that begin each instruction in the diff stream.
	 */
	public static final byte MSG_BLOCKS = 0x1;

	public static final byte MSG_BYTES = 0x2;

	public static final byte MSG_DONE = 0x3;

}
