/*
 * Decides when a chunk should be sent and reports the chunk size.
 */
package com.adobe.versioncue.soap.base.chunking;

public interface IChunkStrategy {

	public boolean sendChunk();

	public int getChunkSize();
}
