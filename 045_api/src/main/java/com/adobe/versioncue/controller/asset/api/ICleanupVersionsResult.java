package com.adobe.versioncue.controller.asset.api;

/**
 * Element type of the array that cleanupVersions returns.
 */
public interface ICleanupVersionsResult {
	// RemovedAssetVersionsCount (Number of removed versions)
	int getRemovedAssetVersionsCount();

	// FreedFilesystemSpace (if present)
	long getFreedFilesystemSpace();

}
