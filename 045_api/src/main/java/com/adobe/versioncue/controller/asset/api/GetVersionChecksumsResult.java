package com.adobe.versioncue.controller.asset.api;

import com.adobe.versioncue.model.asset.IBlockChecksums;
import com.adobe.versioncue.model.identities.IVersionIdentity;

/**
 * One entry of getVersionChecksums' result array: the requested version identity with the block
 * size, the block checksums and the checksum of the whole file of that version.
 */
public class GetVersionChecksumsResult {

	private final IVersionIdentity identity;
	private Integer blockSize;
	private IBlockChecksums blockChecksums;
	private byte[] fileChecksum;

	public GetVersionChecksumsResult(final IVersionIdentity identity) {
		this.identity = identity;
	}

	public IVersionIdentity getVersionIdentity() {
		return identity;
	}

	public Integer getBlockSize() {
		return blockSize;
	}

	public void setBlockSize(Integer blockSize) {
		this.blockSize = blockSize;
	}

	public IBlockChecksums getBlockChecksums() {
		return blockChecksums;
	}

	public void setBlockChecksums(IBlockChecksums blockChecksums) {
		this.blockChecksums = blockChecksums;
	}

	public byte[] getFileChecksum() {
		return fileChecksum;
	}

	public void setFileChecksum(byte[] fileChecksum) {
		this.fileChecksum = fileChecksum;
	}

}
