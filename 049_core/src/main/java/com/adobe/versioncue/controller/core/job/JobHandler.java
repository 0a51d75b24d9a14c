package com.adobe.versioncue.controller.core.job;

import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.core.messages.IMessageCodes;
import com.adobe.versioncue.core.IJob;
import com.adobe.versioncue.core.IJobHandler;
import com.adobe.versioncue.core.IJobStatus;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.preferences.IPreferences;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.context.IContextRunnable;
import com.adobe.versioncue.model.utils.CurrentJob;
import com.adobe.versioncue.model.utils.LocalMode;
import com.adobe.versioncue.persistence.PersistenceComponent;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;

/**
 * The JobHandler is responsible for handling all jobs.
 * Jobs that request access to the database run with shared
 * database access and will be blocked until access is granted.
 * 
 * Jobs start not immediately but are executed when a Thread is available for
 * the Job. The client can poll the status of a executed job by checking the
 * job status.
 */
public class JobHandler implements IJobHandler, IExecutableExtension {
	private static final int DEFAULT_JOB_WAIT_TIMEOUT = 3000; 	// 3 secs
	private static final int DEFAULT_JOB_IDLE_TIMEOUT = 600;
	
	public static final int DEFAULT_MIN_EXECUTORS = 5;
	public static final int DEFAULT_MAX_EXECUTORS = 60;
	
	private static final String KEY_JOB_WAIT_TIMEOUT = "jobWaitTimeout"; //$NON-NLS-1$
	private static final String KEY_JOB_MAX_EXECUTORS = "jobMaxExecutors"; //$NON-NLS-1$
	private static final String KEY_JOB_MIN_EXECUTORS = "jobMinExecutors"; //$NON-NLS-1$
	private static final String KEY_JOB_IDLE_TIME = "jobIdleTime"; //$NON-NLS-1$
	
	private static final RuntimeException JOB_ABORTED_EXCEPTION = new RuntimeException();
	
	private String name;
	private Map<Integer, IJob> jobMap;
	private ThreadPoolExecutor pool;
	private JobCleaner jobCleaner;
	private long waitTimeout = DEFAULT_JOB_WAIT_TIMEOUT;
	
	public void setInitializationData(IConfigurationElement config,
			String propertyName, Object data) throws CoreException {
		
		int maxExecutors = DEFAULT_MAX_EXECUTORS;
		// A missing or unparseable attribute silently keeps the default.
		if (config.getAttribute(KEY_JOB_MAX_EXECUTORS) != null) {
			try {
				maxExecutors = Integer.parseInt(config.getAttribute(KEY_JOB_MAX_EXECUTORS));
			}
			catch (NumberFormatException e) {
			}
		}
		
		int minExecutors = DEFAULT_MIN_EXECUTORS;
		if (config.getAttribute(KEY_JOB_MIN_EXECUTORS) != null) {
			try {
				minExecutors = Integer.parseInt(config.getAttribute(KEY_JOB_MIN_EXECUTORS));
			}
			catch (NumberFormatException e) {
			}
		}
		
		int idleTime = DEFAULT_JOB_IDLE_TIMEOUT;
		if (config.getAttribute(KEY_JOB_IDLE_TIME) != null) {
			try {
				idleTime = Integer.parseInt(config.getAttribute(KEY_JOB_IDLE_TIME));
			}
			catch (NumberFormatException e) {
			}
		}
		
		String theName = config.getAttribute("name");
		
		initialize(theName, minExecutors, maxExecutors, idleTime);
	}
	
	/* (non-Javadoc)
	 * @see com.adobe.versioncue.core.IJobHandler#getName()
	 */
	public String getName() {
		return name;
	}


	/* (non-Javadoc)
	 * @see com.adobe.versioncue.core.IJobHandler#getRunningJobs()
	 */
	public IJob[] getRunningJobs() {
		// searching and fetching is a atomic operation, so synchronize.
		synchronized (jobMap) {
			// Iterating a synchronizedMap view requires holding the map's own monitor.
			List<IJob> result = new ArrayList(jobMap.size());
			
			for (Iterator it = jobMap.values().iterator(); it.hasNext();) {
				IJob job = (IJob) it.next();
				if (!job.isComplete()) {
					result.add(job);
				}
			}
			
			return result.toArray(new IJob[result.size()]);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.adobe.versioncue.core.IJobHandler#getJobMap()
	 */
	public Map getJobMap() {
		synchronized (jobMap) {
			// This returns a snapshot: callers can iterate it without the lock, but later changes
			// do not show.
			return Collections.unmodifiableMap(new HashMap(jobMap));
		}
	}
	
	/* (non-Javadoc)
	 * @see com.adobe.versioncue.core.IJobHandler#getJobStatus(java.lang.Integer)
	 */
	public IJobStatus getJobStatus(Integer jobId) {
		assert jobId != null : "jobID != null";
		
		IJobStatus result = null;
		IJob job = jobMap.get(jobId);
		
		if (job == null) {
			result = new JobStatus("com.adobe.versioncue.controller.core", 
									IStatus.ERROR, 
									IMessageCodes.JobNotFound.CODE, 
									ControllerCore.getInstance().getLocMessage(Context.currentContext().getLocale(), "com.adobe.versioncue.controller.core.job_not_found", new Object[] { jobId }),
									null, false);
		}
		else {
			// A completed job's status is delivered once. The job leaves jobMap and its cleanup is
			// cancelled, so a later query for the same id gets the not-found status.
			if (job.isComplete() == true) {
				unregisterJobFromCleanup(job);
				jobMap.remove(jobId);
				
				Throwable jobException = job.getException();
				if (jobException == null) {
					result = new JobStatus("com.adobe.versioncue.controller.core", job, true);
				} 
				else {
					// add jobException to status
					result = new JobStatus("com.adobe.versioncue.controller.core",
									IStatus.ERROR, 
									IMessageCodes.SystemError.CODE,
									jobException.toString(),
									job, true);
					((JobStatus) result).setJobException(jobException);
				}
				
				// store the Job as payload
				((JobStatus) result).setPayload(job);
			} 
			else {
				// A pending job's cleanup is pushed back 15 s. This has no effect unless a cleanup
				// is already scheduled.
				deferJobCleanup(job);
				
				result = new JobStatus("com.adobe.versioncue.controller.core", IStatus.OK, IMessageCodes.JobPending.CODE, 
							ControllerCore.getInstance().getLocMessage(Context.currentContext().getLocale(), "com.adobe.versioncue.controller.core.jobpending"), job, false);
				
				// store the Job as payload
				((JobStatus) result).setPayload(job);
			}
		}
		
		return result;
	}
	
	/* (non-Javadoc)
	 * @see com.adobe.versioncue.core.IJobHandler#abortJob(java.lang.Integer)
	 */
	public void abortJob(Integer jobId) throws VersionCueException {
		assert jobId != null : "jobID != null";
		
		IJob job = jobMap.get(jobId);
		if (job == null)
			throw new VersionCueException(new JobStatus("com.adobe.versioncue.controller.core", 
									IStatus.ERROR, 
									IMessageCodes.JobNotFound.CODE, 
									ControllerCore.getInstance().getLocMessage(Context.currentContext().getLocale(), "com.adobe.versioncue.controller.core.job_not_found", new Object[] { jobId }),
									null, false));
	
		job.abort();
	}

	
	/* (non-Javadoc)
	 * @see com.adobe.versioncue.core.IJobHandler#executeJobAsynchron(com.adobe.versioncue.core.IJob)
	 */
	public IJobStatus executeJobAsynchron(IJob job) throws VersionCueException {
		return executeJobAsynchron(job, waitTimeout);
	}
	
	/* (non-Javadoc)
	 * @see com.adobe.versioncue.core.IJobHandler#executeJobAsynchron(com.adobe.versioncue.core.IJob, long)
	 */
	public IJobStatus executeJobAsynchron(IJob job, long delay) throws VersionCueException {
		assert job != null : "job != null";
		
		// The job is registered before submission so its status can be polled. It is removed again
		// on interruption or rejection.
		jobMap.put(job.getId(), job);
		// The job's monitor is held from before execute until wait releases it. jobFinished needs
		// the same monitor for notifyAll, so a job that finishes at once cannot notify before the
		// wait begins.
		synchronized (job) {
			try {
				pool.execute(decorateJob(job));
				synchronized (job) {
					// after wait, the job is either done or still running and its status can be polled later
					job.wait(delay);
				}
			} catch (InterruptedException e) {
				jobMap.remove(job.getId());
				unregisterJobFromCleanup(job);
				
				ILog log = ControllerCore.getInstance().getLog();
				log.fatal(this, "JobManager.execute was interrupted.", e);
				throw new VersionCueException(new Status("com.adobe.versioncue.controller.core", IStatus.ERROR, -1, "JobManager.execute was interrupted.", e));
			}
			catch (RuntimeException e) {
				jobMap.remove(job.getId());
				unregisterJobFromCleanup(job);
				
				// Only the shared rejection instance becomes a status; any other runtime exception
				// propagates after the job is removed.
				if (e != JOB_ABORTED_EXCEPTION) {
					throw e;
				}
				
				ILog log = ControllerCore.getInstance().getLog();
				log.info(this, "Rejecting request. Server is busy.");
				return new JobStatus("com.adobe.versioncue.controller.core", IStatus.ERROR, IMessageCodes.ServerBusy.CODE,
					ControllerCore.getInstance().getLocMessage(Context.currentContext().getLocale(), "com.adobe.versioncue.controller.core.server_busy"), job, false);
			}
		}
		
		// After the wait of up to delay ms (3000 by default) the job is either complete, and its
		// status is collected now, or still running and reported as pending.
		return getJobStatus(job.getId());
	}
	
	/* (non-Javadoc)
	 * @see com.adobe.versioncue.core.IJobHandler#executeJobSynchron(com.adobe.versioncue.core.IJob)
	 */
	public IJobStatus executeJobSynchron(IJob job) throws VersionCueException {
		assert job != null : "job != null";
		
		jobMap.put(job.getId(), job);
		// This runs on the calling thread with the caller's context. The following getJobStatus
		// removes the job once it is complete.
		decorateJobSynchron(job).run();
		
		return getJobStatus(job.getId());
	}
	
	/* (non-Javadoc)
	 * @see com.adobe.versioncue.core.IJobHandler#jobFinished(com.adobe.versioncue.core.IJob)
	 */
	public void jobFinished(IJob job) {
		assert job != null : "job != null";
		
		synchronized (job) {
			job.notifyAll();
		} 
	}
	
	/*
	 * Initializes this <code>JobHandler</code>. The given parameters serve
	 * as defaults for the values stored in the preferences.
	 * If the controller component is not available, then the given values
	 * will be used.
	 */
	private void initialize(String theName, int minExecutors, int maxExecutors, int idleTimeout) {
		name = theName;
		jobMap = Collections.synchronizedMap(new HashMap());
		
		// initialize parameters
		ControllerCore component = ControllerCore.getInstance();
		// Without ControllerCore the extension values are used as given and waitTimeout stays at
		// 3000 ms.
		if (component != null) {
			IPreferences preferences = component.getPreferences();
			// Keys are prefixed with the handler name, e.g. "main" gives "main-jobMaxExecutors". A
			// stored preference wins over the value from the extension, and the wait timeout is
			// configurable only here.
			String key = name + '-' + KEY_JOB_WAIT_TIMEOUT;
			preferences.setDefault(key, DEFAULT_JOB_WAIT_TIMEOUT);
			waitTimeout = preferences.getInt(key);

			key = name + '-' + KEY_JOB_MIN_EXECUTORS;
			preferences.setDefault(key, minExecutors);
			minExecutors = preferences.getInt(key);

			key = name + '-' + KEY_JOB_MAX_EXECUTORS;
			preferences.setDefault(key, maxExecutors);
			maxExecutors = preferences.getInt(key);

			key = name + '-' + KEY_JOB_IDLE_TIME;
			preferences.setDefault(key, idleTimeout);
			idleTimeout = preferences.getInt(key);
		}
		
		// create pool with synchronous queue
		BlockingQueue<Runnable> queue = new SynchronousQueue<Runnable>(true);
		// A SynchronousQueue holds nothing. execute hands the job to an idle thread or starts a
		// new one up to maxExecutors, and beyond that the rejection handler fires. Threads above
		// minExecutors end after idleTimeout seconds idle.
		this.pool = new ThreadPoolExecutor(minExecutors, maxExecutors, idleTimeout, TimeUnit.SECONDS, queue); 
		this.pool.setRejectedExecutionHandler(new RejectedExecutionHandler() {
			public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
				// The job is marked rejected first. The shared exception then escapes pool.execute
				// into executeJobAsynchron, which identifies it by reference and answers with a
				// server-busy status.
				assert runnable instanceof JobDecorator : "runable must instanceof JobDecorator!";
				
				((JobDecorator) runnable).rejected();
				throw JOB_ABORTED_EXCEPTION;
			}
		});
		// Threads are daemons named like "JobExecutor[main]-1", so they do not keep the JVM alive.
		this.pool.setThreadFactory(new ThreadFactory("JobExecutor", name));
		
		jobCleaner = new JobCleaner(jobMap);
	}
	
	/*
	 * Creates a new <code>JobDecorator</code> for the given
	 * <code>Job</code> instance
	 * 
	 * @param job
	 * 
	 * @return the job decorator
	 */
	private synchronized JobDecorator decorateJob(IJob job) {
		assert job != null : "job != null";
		return new AsynchronousJobDecorator(job);
	}
	
	/*
	 * Creates a new <code>JobDecorator</code> for the given
	 * synchronous <code>Job</code> instance
	 * 
	 * @param job
	 * 
	 * @return the job decorator
	 */
	private synchronized JobDecorator decorateJobSynchron(IJob job) {
		assert job != null : "job != null";
		return new SynchronousJobDecorator(job);
	}
	
	
	/*
	 * Removes the given Job instance from the
	 * list of jobs that are queued for clean up.
	 * 
	 * @param job job to cleanup and remove
	 */
	private void unregisterJobFromCleanup(IJob job) {
		jobCleaner.remove(job);
	}
	
	/*
	 * Adds a Job to the list of jobs to be removed.
	 * 
	 * Jobs will be removed from the <code>JobHandler</code> delayed in
	 * a background thread. This mechanism is needed, because there may
	 * be cases where job status requests are pending. The status requests
	 * can still access the job, because it has not immediately been removed.
	 * 
	 * @param job job to cleanup and remove
	 */
	private void registerJobForCleanup(IJob job) {
		// 15000 ms, i.e. 15 s.
		jobCleaner.add(job, 15000L);
	}
	
	/*
	 * Reschedules the cleanup for the specified job. Usually called when
	 * a job is requested, which is about to be cleaned up.
	 * 
	 * @param job
	 */
	private void deferJobCleanup(IJob job) {
		jobCleaner.defer(job, 15000L);
	}
	
	
	/**
	 * Simple thread factory
	 */
	private static final class ThreadFactory implements java.util.concurrent.ThreadFactory {
		private String baseName;
		private int jobThreadCount;
		
		public ThreadFactory(String theBaseName, String theJobHandlerName) {
			baseName = theBaseName + '[' + theJobHandlerName + ']';
		}
		
		public synchronized Thread newThread(Runnable runnable) {
			Thread result = new Thread(runnable, baseName + '-' + (++jobThreadCount));
			result.setDaemon(true);
			
			return result;
		}
	}
	


	/**
	 * Runnable which acts as a decorator for <code>Job</code>
	 * instances and performs cleanup actions.
	 */
	private class JobDecorator implements Runnable {
		private final IJob job;
		
		public JobDecorator(IJob theJob) {
			assert theJob != null : "theJob != null";
			
			job = theJob;
		}
		
		public void run() {
			try {
				// CurrentJob is set on the executing thread before the job runs.
				CurrentJob.setCurrentJob(job);
				
				// setup DB access, use a Shared DB Access object to pass the DB-Access to the executing Job.
				if (job.isDBRequired() == true) {
					runWithDBAccess();
				} 
				else {
					runJob();
				}
			} 
			catch (InterruptedException e) {
				// Only runWithDBAccess throws this, while waiting for DB access; the job itself
				// never started.
				ILog log = ControllerCore.getInstance().getLog();
				String message = "Uncaught exception during job execution.";
				
				log.error(this, (message = "Uncaught exception during job execution."), e);
				setJobException(e);
			}
		}
		
		protected void runWithDBAccess() throws InterruptedException {
			// setup DB access
			PersistenceComponent.getInstance().requestSharedDBAccess();
			try {
				runJob();
			} 
			finally {
				PersistenceComponent.getInstance().releaseSharedDBAccess();
			}
		}
		
		protected void runJob() {
			try {
				job.run();
			} 
			catch (Throwable t) {
				// ThreadDeath is rethrown so the thread really stops; cleanup still runs in
				// finally.
				if (t instanceof ThreadDeath) {
					throw (ThreadDeath) t;
				}
				
				ILog log = ControllerCore.getInstance().getLog();
				
				log.error(this, "Uncaught exception during job execution.", t);
				setJobException(t);
				
				// This wakes a caller waiting in executeJobAsynchron instead of leaving it to sit
				// out the full timeout.
				synchronized (job) {
					job.notifyAll();
				}
			} 
			finally {
				// cleanup
				cleanup();
			}
		}
		
		protected void setJobException(Throwable t) {
			job.setException(t);
		}
		
		protected void rejected() {
			job.rejected();
		}
		
		protected void cleanup() {
			// A finished asynchronous job stays in jobMap for 15 s so a status poll can still
			// collect it; after that JobCleaner drops it.
			registerJobForCleanup(job);
		}
	}


	/**
	 * Runnable which wraps a <code>Job</code> for asynchronous
	 * invocation and remembers its current execution context.
	 */
	private class AsynchronousJobDecorator extends JobDecorator {
		private IUser user;
		private Locale locale;
		private boolean localMode;
		
		public AsynchronousJobDecorator(IJob theJob) {
			super(theJob);
			
			// remember user and locale
			Context context = Context.currentContext();
			// The context is captured on the submitting thread, because pool threads have none;
			// run reapplies it through Context.run and LocalMode.
			user = context.getUser();
			locale = context.getLocale();
			localMode = LocalMode.isLocal();
		}
		
		public void run() {
			try {
				Context.run(new IContextRunnable() {
					public Object run() {
						LocalMode.setLocal(localMode);
						AsynchronousJobDecorator.super.run();
						
						return NO_RESULT;
					}
				}, user, locale);
			} 
			catch (OperationCanceledException e) {
				// Runnable.run cannot throw checked exceptions, so they are wrapped.
				throw new RuntimeException(e);
			}
			catch (InvocationTargetException e) {
				throw new RuntimeException(e);
			}
		}
	}


	/**
	 * Runnable which wraps a <code>Job</code> for synchronous
	 * invocation.
	 * 
	 * Same execution as with <code>AsynchronousJobDecorator</code>
	 * but no cleanup is performed for synchronous jobs.
	 */
	private class SynchronousJobDecorator extends JobDecorator {
		/**
		 * No cleanup is scheduled, because executeJobSynchron collects the status right after run.
		 */
		public SynchronousJobDecorator(IJob theJob) {
			super(theJob);
		}
		
		// do nothing, no further cleanup
		protected void cleanup() {
		}
	}

}
