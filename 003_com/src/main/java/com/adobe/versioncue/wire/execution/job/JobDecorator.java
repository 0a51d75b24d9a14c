/*
 * Wraps a job so that it runs on a pool thread with the submitting thread's user, locale and
 * remote address. The constructor captures these from the caller's context, and run restores them
 * through Context.run. Around the job, run holds shared database access and logs any failure. In
 * every case it reports completion to the handler, which drops the job from its running set.
 */
package com.adobe.versioncue.wire.execution.job;

import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.core.IJob;
import com.adobe.versioncue.core.IJobHandler;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.context.IContextRunnable;
import com.adobe.versioncue.model.utils.RemoteAddress;
import com.adobe.versioncue.persistence.PersistenceComponent;

import java.lang.reflect.InvocationTargetException;
import java.util.Locale;

/**
 * Invokes {@link IJob}s after attaching the necessary context.
 */
public class JobDecorator implements Runnable
{

    private final IJob<Object> job;
    private final IUser user;
    private final Locale locale;
    private final String remoteAddress;
    private final IJobHandler handler;

    /**
     * Must be built on the submitting thread, since it reads that thread's current context and
     * remote address.
     */
    public JobDecorator( final IJob<Object> job, final IJobHandler handler )
    {
        super();
        assert job != null : "job != null";
        assert handler != null : "handler != null";
        this.handler = handler;
        this.job = job;
        final Context context = Context.currentContext();
        this.user = context.getUser();
        this.locale = context.getLocale();
        this.remoteAddress = RemoteAddress.getRemoteAddress();
    }

    /**
     * Called by the pool's rejection handler; one submission can reach the job several times
     * because the caller retries.
     */
    public void rejected(){
        this.job.rejected();
    }

    public void run()
    {
        try
        {

            Context.run(
                    new IContextRunnable()
                    {
                        public Object run()
                        {
                            // Worker threads are reused, so the address is set afresh for every
                            // job.
                            RemoteAddress.setRemoteAddress( remoteAddress );
                            try
                            {
                                PersistenceComponent.getInstance().requestSharedDBAccess();
                                try
                                {
                                    job.run();
                                }
                                finally
                                {
                                    // Released in finally so that a failing job never leaves
                                    // shared access held.
                                    PersistenceComponent.getInstance().releaseSharedDBAccess();
                                }
                            }
                            catch ( final Throwable t )
                            {
                                // ThreadDeath is passed on so that stopping a thread still works;
                                // every other Throwable is logged and swallowed.
                                if ( t instanceof ThreadDeath )
                                {
                                    throw (ThreadDeath) t;
                                }
                                final ILog log = ControllerCore.getInstance().getLog();
                                log.error( this, "Uncaught exception during job execution.", t );
                                // Wakes any threads waiting on the job's monitor so that they are
                                // not left blocked after a failure.
                                synchronized ( job )
                                {
                                    job.notifyAll();
                                }
                            }
                            return NO_RESULT;
                        }
                    },
                    user,
                    locale );
        }
        catch ( final OperationCanceledException e )
        {
            // Checked exceptions from Context.run are wrapped as unchecked because Runnable.run
            // cannot declare them.
            throw new RuntimeException( e );
        }
        catch ( final InvocationTargetException e )
        {
            throw new RuntimeException( e );
        }
        finally
        {
            // Runs even when Context.run throws, so the handler's job map does not keep finished
            // jobs.
            handler.jobFinished( job );
        }
    }
}
