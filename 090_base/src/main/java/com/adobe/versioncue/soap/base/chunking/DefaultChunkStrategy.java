/*
 * Strategy that never requests a chunk and reports size 0, so a ChunkHandler using it keeps every
 * leaf in its delegate.
 */
package com.adobe.versioncue.soap.base.chunking;

public class DefaultChunkStrategy implements IChunkStrategy {

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.adobe.versioncue.soap.base.chunking.IChunkStrategy#getChunkSize
	 * ()
	 */
	public int getChunkSize() {
		return 0;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.adobe.versioncue.soap.base.chunking.IChunkStrategy#sendChunk()
	 */
	public boolean sendChunk() {
		return false;
	}
}
