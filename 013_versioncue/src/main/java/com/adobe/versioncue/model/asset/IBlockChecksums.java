package com.adobe.versioncue.model.asset;

/**
 * Simple interface exposing the block checksums
 */
public interface IBlockChecksums
{
	/**
	 * Weak and strong checksums come as separate arrays of byte arrays.
	 */
	public byte[][] getWeakChecksums();
	
	public byte[][] getStrongChecksums();
}
