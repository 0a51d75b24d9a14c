package com.adobe.versioncue.controller.core.job;

import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.core.IJob;
import com.adobe.versioncue.core.VCThreadPool;
import com.adobe.versioncue.core.logging.ILog;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;

/**
 * This class schedules the removal of jobs from the job map.
 * All jobs that are registered at the <code>JobCleaner</code> will be removed
 * after a certain amount of delay by using the default thread pool. 
 */
class JobCleaner {
	private final Map<Integer, IJob> jobMap;
	private final Map<Integer, Future> executorMap;
	
	public JobCleaner(Map<Integer, IJob> jobMap) {
		this.jobMap = jobMap;
		// This map is synchronized because add and defer run on request threads while
		// JobCleanerRunnable removes entries from pool threads.
		this.executorMap = Collections.synchronizedMap(new HashMap());
	}
	
	/**
	 * Adds a job to the queue of jobs to be cleaned up. Queue
	 * is handled via the default thread pool.
	 * 
	 * @param job
	 * @param delay
	 */
	public void add(IJob job, long delay) {
		Integer jobId = job.getId();
		
		Runnable runnable = new JobCleanerRunnable(jobId);
		executorMap.put(jobId, VCThreadPool.executeAfterDelay(runnable, delay));
	}
	
	/**
	 * Removes a job from the queue to be cleaned up.
	 * 
	 * @param job the job to be removed
	 */
	public void remove(IJob job) {
		Integer jobId = job.getId();
		
		Future future = executorMap.remove(jobId);
		if (future != null) {
			future.cancel(true);
		}
	}
	
	/**
	 * Defers a job in the cleanup queue.
	 * Found job will be removed from all queued jobs.
	 * If the scheduled cleanup is successfully cancelled, then
	 * the job will be put back into the queue with the given delay.
	 * 
	 * This method is used if a job is requested and
	 * therefor should not be removed soon.
	 * 
	 * Calling <code>defer</code> for a job that is not queued has no effect.
	 * 
	 * @param job job to be deferred
	 * @param delay
	 */
	public void defer(IJob job, long delay) {
		Integer jobId = job.getId();
		
		Future future = executorMap.remove(jobId);
		if (future != null) {
			// cancel returns false when the cleanup has already run or is running. The job is then
			// not rescheduled and stays out of executorMap.
			if (future.cancel(true)) {
				Runnable runnable = new JobCleanerRunnable(jobId);
				
				executorMap.put(jobId, VCThreadPool.executeAfterDelay(runnable, delay));
			}
		}
	}
	
	
	// cleanup runnable which is executed delayed
	// by the thread pool
	private final class JobCleanerRunnable implements Runnable {
		private final Integer jobId;
		
		public JobCleanerRunnable(Integer theJobId) {
			jobId = theJobId;
		}
		
		public void run() {
			
			try {
				// jobMap is shared with JobHandler. getJobStatus may already have removed the job,
				// in which case nothing is logged.
				if (jobMap.remove(jobId) != null) {
					ILog log = ControllerCore.getInstance().getLog();
					log.info(this, "Removed stale Job: " + jobId);
				}
			}
			finally {
				// This runs in finally so the future entry is dropped even if logging fails.
				executorMap.remove(jobId);
			}
		}
	}
}
