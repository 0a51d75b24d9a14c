package com.adobe.versioncue.core.jobs;

import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.logging.ILog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * This class is responsible for the management of running jobs. Jobs can be scheduled for execution using the method
 * {@link #execute(ISystemJob)}. Up to three jobs are executed in parallel by the thread pool executor associated to
 * this handler. The scheduling of jobs, however, only takes into account the priority of a job - but not the number
 * of jobs which can be executed in parallel. In other words, as long as there are threads available, jobs will be
 * executed. Only when all threads are busy will queued jobs be processed in order of priority.
 * 
 */
public class SystemJobHandler {

    private final ExecutorService executor;
    private final Map<Integer, JobWrapper> jobMap;

    /**
     * Creates a new system job handler.
     */
    public SystemJobHandler() {
        final ThreadFactory threadFactory = new ThreadFactory("SystemJobHandler");

        // As we use an unbounded blocking queue instance we will never end up in
        // cases where jobs are rejected.
        executor = new ThreadPoolExecutor(3, 3, 0, TimeUnit.MILLISECONDS,
                new PriorityBlockingQueue<Runnable>(11, new SystemJobComparator()), threadFactory);
        // Synchronized because pool threads remove entries while callers add and read them.
        jobMap = Collections.synchronizedMap(new HashMap<Integer, JobWrapper>());
    }

    /**
     * Schedules the given job instance for asynchronous execution.
     * 
     * @param job
     *            job to execute
     */
    public void execute(final ISystemJob job) {
        final JobWrapper jobWrapper = new JobWrapper(job);
        // Registered before it is handed to the executor, so getProgress reports a queued job as
        // pending rather than done.
        jobMap.put(job.getId(), jobWrapper);
        executor.execute(jobWrapper);
    }

    /**
     * This method returns all jobs which are queued or running.
     * 
     * @return all jobs which are queued or running
     */
    public ISystemJob[] getJobs() {
        // Iterating the values of a synchronized map needs its lock held. The array holds the
        // wrappers, not the objects passed to execute.
        synchronized (jobMap) {
            final ArrayList<JobWrapper> result = new ArrayList<JobWrapper>(jobMap.values());
            final JobWrapper[] resultArray = result.toArray(new JobWrapper[result.size()]);

            // To ensure that the outcome of this method does not depend on the command disposition
            // policy of the underlying thread pool executor we sort the results just like
            // the thread pool executor itself.
            Arrays.sort(resultArray, new SystemJobComparator());
            return resultArray;
        }
    }

    /**
     * Returns a {@link ProgressState} object which described the current progress state of this job.
     * 
     * @param job
     *            job to return the current progress state for
     * @return a {@link ProgressState} object which described the current progress state of this job
     */
    public ProgressState getProgress(final ISystemJob job) {
        final JobWrapper jobWrapper = jobMap.get(job.getId());

        if (jobWrapper != null) {
            return jobWrapper.getProgress();
        }

        // As there is no job associated with this id we know that the job was
        // already worked down - so we just return a corresponding static progress state
        final ProgressState alreadyDone = new ProgressState();
        alreadyDone.setTaskname(job.getName());
        alreadyDone.setTotalWork(1);
        alreadyDone.worked(1d);
        return alreadyDone;
    }

    /**
     * Terminates this job handler without waiting for a job to finish.
     */
    public void stop() {
        executor.shutdownNow();
    }

    /**
     * Carries the job through the priority queue and counts its progress. The comparator reads id
     * and priority through the ISystemJob methods here.
     */
    private class JobWrapper implements Runnable, ISystemJob {
        private final ISystemJob job;
        private final ProgressMonitor monitor;

        public JobWrapper(final ISystemJob job) {
            this.job = job;
            this.monitor = new ProgressMonitor();
        }

        public int getId() {
            return job.getId();
        }

        public String getName() {
            return job.getName();
        }

        public int getPriority() {
            return job.getPriority();
        }

        public void run(final IProgressMonitor monitor) {
            job.run(monitor);
        }

        public void run() {
            // Maps the job priority to a thread priority: 500 gives 5 (NORM_PRIORITY), 1000 gives
            // 10, and anything below 100 is raised to 1.
            Thread.currentThread().setPriority(mapPriority(getPriority()));
            try {
                run(monitor);
            } catch (Throwable t) {
                if (t instanceof ThreadDeath) {
                    // allow the job to be killed instantly
                    throw (ThreadDeath) t;
                }
                ILog log = Core.getInstance().getLog();
                log.error(this, "Uncaught exception during system job execution.", t);
            } finally {
                // Runs whatever the outcome, so a job that failed also reads as done. The thread
                // priority is reset because the pool reuses the thread for the next job.
                jobMap.remove(Integer.valueOf(this.job.getId()));
                monitor.done();
                Thread.currentThread().setPriority(Thread.NORM_PRIORITY);
            }
        }

        public ProgressState getProgress() {
            return monitor.getProgress();
        }

        public ISystemJob getJob() {
            return this.job;
        }

        private int mapPriority(final int priority) {
            int result = priority / 100;
            result = result < Thread.MIN_PRIORITY ? Thread.MIN_PRIORITY : result;
            return result;
        }
    }

    /**
     * Records only the task name, total work and worked units. Cancellation is never reported, and
     * done and subTask are ignored.
     */
    private static class ProgressMonitor implements IProgressMonitor {
        private final ProgressState progressState = new ProgressState();

        public ProgressState getProgress() {
            // Callers get a copy, so they can read it while the job keeps updating the original.
            return (ProgressState) progressState.clone();
        }

        public void beginTask(final String name, final int totalWork) {
            progressState.setTaskname(name);
            progressState.setTotalWork(totalWork);
        }

        public void done() {
        }

        public void internalWorked(final double work) {
            progressState.worked(work);
        }

        public boolean isCanceled() {
            return false;
        }

        public void setCanceled(final boolean value) {
        }

        public void setTaskName(final String name) {
            progressState.setTaskname(name);
        }

        public void subTask(final String name) {
        }

        public void worked(final int work) {
            progressState.worked(work);
        }
    }
}
