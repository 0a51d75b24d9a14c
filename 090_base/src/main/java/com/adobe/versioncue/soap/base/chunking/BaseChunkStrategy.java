/*
 * Counts sendChunk calls and answers true on every Nth call, N being the chunk size configured in
 * the SoapDime plugin.
 */
package com.adobe.versioncue.soap.base.chunking;

import com.adobe.versioncue.soapdime.SoapDimePlugin;

public class BaseChunkStrategy implements IChunkStrategy {

	private int counter = 0;
	private int chunksize;
	private int startchunk;

	public BaseChunkStrategy() {
		chunksize = SoapDimePlugin.getInstance().getBaseStrategieChunkSize();
		startchunk = SoapDimePlugin.getInstance().getBaseStrategieChunkStart();
		// The threshold compared in sendChunk ends up equal to the chunk size.
		startchunk = chunksize;

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.adobe.versioncue.soap.base.chunking.IChunkStrategy#getChunkSize()
	 */
	public int getChunkSize() {
		return chunksize;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.adobe.versioncue.soap.base.chunking.IChunkStrategy#sendChunk()
	 */
	public boolean sendChunk() {

		counter++;
		// The counter is incremented before the check, so with a size of 3 the calls return false,
		// false, true, and then the count restarts from zero.
		if (counter == startchunk) {
			counter = 0;
			return true;
		}
		return false;
	}
}
