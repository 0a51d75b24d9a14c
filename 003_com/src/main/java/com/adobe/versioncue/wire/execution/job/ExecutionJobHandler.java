/*
 * Runs submitted jobs asynchronously on a thread pool configured from an extension's attributes.
 * setInitializationData must run first: it reads pool sizes, idle time and name, and builds the
 * pool with a direct hand-off queue and a handler that tells the job it was rejected.
 * executeJobAsynchron records the job in a shared synchronized map keyed by job id, wraps it in a
 * JobDecorator and hands it to the pool, retrying a few times when every thread is busy. The
 * decorator calls jobFinished when the job ends, which removes it from the map that getRunningJobs
 * reads.
 */
package com.adobe.versioncue.wire.execution.job;

import com.adobe.versioncue.core.IJob;
import com.adobe.versioncue.core.IJobHandler;
import com.adobe.versioncue.core.IJobStatus;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;

/** An IJobHandler that uses a ThreadPoolExecutor to get job-instances managed.
 */
public class ExecutionJobHandler implements IJobHandler, IExecutableExtension
{

    /**
     * Makes named daemon threads for the pool; newThread is synchronized so two threads created at
     * once never get the same number.
     */
    private static class ThreadFactory implements java.util.concurrent.ThreadFactory
    {
        
        private String baseName;
        private int jobThreadCount;
        
        public ThreadFactory( String theBaseName, String theJobHandlerName )
        {
            // With the base "Execution" and a handler named "fast" this gives "Execution[fast]",
            // so threads are named "Execution[fast]-1", "Execution[fast]-2" and so on.
            baseName = theBaseName + '[' + theJobHandlerName + ']';
        }

        // implements ThreadFactory --------------------------------------------

        public synchronized Thread newThread( Runnable runnable )
        {
            Thread result =  new Thread( runnable, baseName + '-' + ++jobThreadCount );
            // Daemon threads do not keep the JVM alive, so jobs still running at shutdown are not
            // waited for.
            result.setDaemon( true );
            return result;
        }
        
    }

    // properties name's
    private static final String KEY_JOB_MAX_EXECUTORS = "jobMaxExecutors";
    private static final String KEY_JOB_MIN_EXECUTORS = "jobMinExecutors";
    private static final String KEY_JOB_NAME = "name";
    private static final String KEY_JOB_IDLE_TIME = "jobIdleTime";

    /**
     * Number of retries after the first rejection, so one submission gets at most four attempts.
     */
    private static final int MAX_REJECT = 3;

    /**
     * Holds jobs handed to the pool and not yet finished, keyed by job id; a second job with the
     * same id replaces the first entry.
     */
    private Map<Integer, IJob> jobs = Collections.synchronizedMap( new HashMap<Integer,IJob>() );
    private String name;

    private ThreadPoolExecutor pool;


    public void setInitializationData( final IConfigurationElement config,
            @SuppressWarnings("unused") final String propertyName,
            @SuppressWarnings("unused") final Object data ) throws CoreException
    {
        // Each attribute must be present and a decimal integer, or parseInt throws
        // NumberFormatException before any pool exists.
        final int maxExecutors = Integer.parseInt( config.getAttribute( KEY_JOB_MAX_EXECUTORS ) );
        final int minExecutors = Integer.parseInt( config.getAttribute( KEY_JOB_MIN_EXECUTORS ) );
        final int keepAliveTime = Integer.parseInt( config.getAttribute( KEY_JOB_IDLE_TIME ) );

        this.name = config.getAttribute( KEY_JOB_NAME );

        // SynchronousQueue is chosen as the work queue because
        // calling execute() will fail when the queue is full,
        // i.e. when all the threads are busy.
        final BlockingQueue<Runnable> queue = new SynchronousQueue<Runnable>( true );

        // Marks the job as rejected and then rethrows so that execute fails and
        // executeJobAsynchron can retry; it runs on every rejected attempt, not only the last.
        final RejectedExecutionHandler rejectedExecutionHandler = new RejectedExecutionHandler()
        {
            public void rejectedExecution(
                Runnable r,
                @SuppressWarnings("unused") final ThreadPoolExecutor executor )
            {
                assert r instanceof JobDecorator : "runable must instanceof JobDecorator!";
                ( (JobDecorator) r ).rejected();
                throw new RejectedExecutionException();
            }
        };

        // Threads above minExecutors end after keepAliveTime idle seconds; because the queue holds
        // nothing, a task that arrives while maxExecutors threads are all busy is rejected at
        // once.
        pool = new ThreadPoolExecutor(
                minExecutors,
                maxExecutors,
                keepAliveTime, TimeUnit.SECONDS,
                queue,
                rejectedExecutionHandler );
        pool.setThreadFactory( new ThreadFactory( "Execution", name ) );
    }
    
    // implements IJobHandler ------------------------------------------------
    
    
    public void abortJob( @SuppressWarnings("unused") final Integer jobID ) throws VersionCueException
    {
        throw new UnsupportedOperationException( "not supported" );
    }

    public IJobStatus executeJobAsynchron( final IJob job ) throws VersionCueException
    {
        return executeJobAsynchron( job, 1L );
    }

    public IJobStatus executeJobAsynchron( final IJob job, @SuppressWarnings("unused") final long delay ) throws VersionCueException
    {
        // Counts rejections; the post-increment compares the old value, so rejections one to three
        // retry and the fourth, seeing 3, gives up.
        int rejectCounter = 0;
        while( true )
        {
            try
            {
                // Registered before execute so that a worker finishing quickly and calling
                // jobFinished always finds the entry, rather than leaving a stale one behind.
                jobs.put( job.getId(), job );
                // A fresh decorator is built on each attempt and captures the caller's current
                // context again.
                pool.execute( decorateJob( job ) );
                return null;
            }
            catch ( final RejectedExecutionException re )
            {
                if ( rejectCounter++ == MAX_REJECT )
                {
                    // Removes the registration so that a job the pool never took does not show in
                    // getRunningJobs.
                    jobs.remove( job.getId() );
                    final IStatus status = new Status(
                        "com.adobe.versioncue.wire.execution",
                            IStatus.ERROR,
                            -2,
                        "Server is busy" );
                    throw new VersionCueException( status );
                }
                try
                {
                    // A short pause lets a worker become free; the three pauses add up to about 30
                    // ms before failure.
                    Thread.sleep( 10 );
                }
                catch ( final InterruptedException ie )
                {
                    // Restores the interrupt flag; later sleeps in this loop then throw at once,
                    // so the remaining retries run without pausing.
                    Thread.currentThread().interrupt();
                }
            }
        }
    }
    
    @SuppressWarnings("unchecked")
    private Runnable decorateJob( final IJob<Object> job )
    {
        return new JobDecorator( job, this );
    }

    public IJobStatus executeJobSynchron( @SuppressWarnings("unused") final IJob job ) throws VersionCueException
    {
        throw new UnsupportedOperationException( "Synchron-Mode execution is not supported" );
    }

    public Map getJobMap()
    {
        throw new UnsupportedOperationException( "not supported" );
    }

    public IJobStatus getJobStatus( @SuppressWarnings("unused") final Integer jobID )
    {
        throw new UnsupportedOperationException( "Synchron-Mode execution is not supported" );
    }

    public String getName()
    {
        return name;
    }

    public IJob[] getRunningJobs()
    {
        // Returns a snapshot, so later submissions or completions do not change the array.
        return jobs.values().toArray( new IJob[0] );
    }

    /**
     * Notification that the worker thread finished the job. This may be used to remove a job from a
     * job-cache or send an event.
     */
    public void jobFinished( final IJob job )
    {
        // Called from the decorator's finally block on the worker thread, so it runs whether the
        // job succeeded or threw.
        jobs.remove( job.getId() );
    }
}
