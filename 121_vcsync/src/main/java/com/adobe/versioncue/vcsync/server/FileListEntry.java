package com.adobe.versioncue.vcsync.server;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IAsset;

/**
 * Class for an entry in the file list
 */
class FileListEntry {

	// the path of the entry
	private final String path;

	// the id of the asset
	private final Integer id;

	// if this entry is a directory
	private final boolean isDirectory;

	// the index of this entry
	private int index;

	/**
	 * Creates a new file list entry.
	 * 
	 * @param asset
	 *        the asset this entry is for
	 * @param path
	 *        the path of the entry
	 * @throws ModelException
	 *         if there is a problem builing the entry.
	 */
	public FileListEntry(IAsset asset, String path) throws ModelException {
		this.path = path;
		this.id = asset.getId();
		this.isDirectory = asset.isContainer();
	}

	/**
	 * Gets the id of the entry.
	 * 
	 * @return the id of the entry.
	 */
	public Integer getId() {
		return id;
	}

	/**
	 * Returns if the entry is a directory.
	 * 
	 * @return if the entry is a directory.
	 */
	public boolean isDirectory() {
		return isDirectory;
	}

	/**
	 * Gets the path of the entry.
	 * 
	 * @return the path of the entry.
	 */
	public String getPath() {
		return path;
	}

	/**
	 * Gets the index of the entry.
	 * 
	 * @return the index of the entry.
	 */
	public int getIndex() {
		return index;
	}

	/**
	 * Sets the index of the entry.
	 * 
	 * @param index
	 *        the index of the entry.
	 */
	public void setIndex(int index) {
		this.index = index;
	}

	/*
	 * @see Object#toString()
	 */
	@Override
	public String toString() {
		StringBuffer result = new StringBuffer(40);
		result.append(path).append(' ').append(id);
		if (isDirectory) {
			result.append(' ').append("DIR");
		}
		return result.toString();
	}
}
