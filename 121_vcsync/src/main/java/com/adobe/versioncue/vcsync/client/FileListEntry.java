package com.adobe.versioncue.vcsync.client;

import com.adobe.versioncue.vcsync.ProtocolFlags;

/**
 * Class for an entry of the file list that the server sends: the counterpart of the server's
 * FileListEntry on the client side.
 */
class FileListEntry {

	// the index of this entry in the server's list
	private int index;

	// the flags byte; bit 0 marks a directory
	private byte flags;

	// the path of the entry, relative to the synchronised folder
	private String name;

	// the content length of a file
	private long length;

	// the modification time, in milliseconds
	private long lastModified;

	// the block size of the checksums sent for this entry
	private int blockSize;

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setFlags(byte flags) {
		this.flags = flags;
	}

	/**
	 * Returns if the entry is a directory.
	 * 
	 * @return if the entry is a directory.
	 */
	public boolean isDirectory() {
		return (flags & ProtocolFlags.FILE_DIRECTORY) != 0;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getLength() {
		return length;
	}

	public void setLength(long length) {
		this.length = length;
	}

	public long getLastModified() {
		return lastModified;
	}

	public void setLastModified(long lastModified) {
		this.lastModified = lastModified;
	}

	public int getBlockSize() {
		return blockSize;
	}

	public void setBlockSize(int blockSize) {
		this.blockSize = blockSize;
	}

}
