package com.adobe.versioncue.model.content;

/**
 * Access modes for content; each one is mapped to a lock level by the {@link ContentStore}.
 */
public enum AccessMode {
	READ_ONLY,
	/**
	 * Read access that still maps to the exclusive lock level in ContentStore.
	 */
	READ_ONLY_EXLUSIVE,
	READ_WRITE
}
