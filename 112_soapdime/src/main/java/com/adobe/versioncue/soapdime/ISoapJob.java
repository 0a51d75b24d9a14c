package com.adobe.versioncue.soapdime;

import com.adobe.versioncue.core.IJob;
import com.adobe.versioncue.core.IJobStatus;
import com.adobe.versioncue.core.VersionCueException;

import org.apache.axis.message.RPCParam;

/**
 * An ISoapJob denotes a job for a soap job handler.
 * 
 */
public interface ISoapJob extends IJob<Object> {

	/**
	 * SYNCHRON_MODE Enumeration: indicates in which mode the job will be
	 * executed.
	 * 
	 */
	public enum SYNCHRON_MODE {
		/**
		 * ASYNC.
		 */
		ASYNC,
		/**
		 * SYNC.
		 */
		SYNC
	};

	/**
	 * CHUNK_MODE Enumeration: indicates in which chunk mode a job sends
	 * chunks.
	 * 
	 */
	public enum CHUNK_MODE {
		/**
		 * SUPPORTED mode.
		 */
		SUPPORTED,
		/**
		 * NOTSUPPORTED.
		 */
		NOTSUPPORTED
	};

	/**
	 * IJobStatusConverter interface to convert jobstatus to an RPCParam.
	 * 
	 */
	public interface IJobStatusConverter {

		/**
		 * Returns an RPCParam, which is converted by an IJobStatus object.
		 * 
		 * @param status
		 *            IJobStatus
		 * @return RPCParam
		 */
		public RPCParam convert(final IJobStatus status);
	}

	/**
	 * Returns chunkmode of this job.
	 * 
	 * @return CHUNK_MODE
	 */
	public CHUNK_MODE getChunkMode();

	/**
	 * Returns RPCParam object of the result value.
	 * 
	 * @return RPCParam RPCParam of this job.
	 */
	public RPCParam getRPCParamResult();

	/**
	 * Returns the RPCParam object of the given IJobStatus value.
	 * 
	 * @param status
	 *            IJobStatus
	 * @return RPCParam RPCParam of the given status of this job.
	 */
	public RPCParam getRPCJobStatusResult(final IJobStatus status);

	/**
	 * Sets a chunk and returns true, if all chunks arrived.
	 * 
	 * @param previousResult
	 *            Object
	 * @throws VersionCueException
	 *             if an error occurs while processing the chunk.
	 * @return boolean true, if all chunks arrived.
	 */
	public boolean setChunk(final Object previousResult)
			throws VersionCueException;

	/**
	 * Returns true if the job is in chunk send mode.
	 * 
	 * @return boolean true if the job is in chunk send mode.
	 */
	public boolean hasChunk();

	/**
	 * Returns RPCParam.
	 * 
	 * @return RPCParam
	 */
	public RPCParam getChunk();

}
