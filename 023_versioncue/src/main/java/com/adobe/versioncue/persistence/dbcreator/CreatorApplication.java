/*
 * A boot application that sets up a freshly created database. startup refuses to run unless the
 * persistence project reports a fresh schema. It then runs each entry of DATABASE_CREATORS in
 * order inside a Context with the English locale, giving each one 100 ticks of the monitor. A
 * creator failure or a cancellation surfaces only as a PersistenceException with a generic
 * message. In a single transaction, run deletes the server globals object and writes the required
 * schema version into a new schema-version record, and it logs failures instead of throwing them.
 */
package com.adobe.versioncue.persistence.dbcreator;

import com.adobe.versioncue.boot.BootLog;
import com.adobe.versioncue.boot.IApplication;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.edgextend.BHSchemaVersionHome;
import com.adobe.versioncue.internal.persistence.dbcreator.AccessControlDatabaseCreator;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.context.IContextRunnable;
import com.adobe.versioncue.model.server.IServerGlobals;
import com.adobe.versioncue.model.server.ServerGlobalsFactory;
import com.adobe.versioncue.persistence.IUnitOfWork;
import com.adobe.versioncue.persistence.PersistenceComponent;
import com.adobe.versioncue.persistence.PersistenceException;
import com.adobe.versioncue.persistence.PersistenceRunnableAdapter;
import com.adobe.versioncue.persistence.UnitOfWork;

import java.lang.reflect.InvocationTargetException;
import java.util.Date;
import java.util.Locale;

import org.eclipse.core.runtime.IProgressMonitor;

public class CreatorApplication implements IApplication
{
    /**
     * The creators run in array order; with this single entry the whole job is 100 ticks.
     */
    private static final IDatabaseCreator[] DATABASE_CREATORS =
    {
        new AccessControlDatabaseCreator(),
    };

    /* (non-Javadoc)
     * @see com.adobe.versioncue.boot.IApplication#startup(org.eclipse.core.runtime.IProgressMonitor)
     */
    public void startup(final IProgressMonitor monitor) throws PersistenceException
    {
        // Creators may only fill a new schema, so any other state fails at once with an error
        // status.
        if (!PersistenceComponent.getInstance().getProject().isFreshSchema())
        {
            String message = "Database needs to be in fresh mode.";
            Status status = new Status("com.adobe.versioncue.persistence", IStatus.ERROR, -1, message);
            throw new PersistenceException(status);
        }
        
        // The total is the number of creators times 100, which matches one 100-tick sub-monitor
        // per creator. For example, one creator gives a total of 100.
        monitor.beginTask("", DATABASE_CREATORS.length * 100);
        monitor.setTaskName("Initializing database...");
        try
        {
            // The runnable may throw only InvocationTargetException, so a creator's
            // VersionCueException is wrapped before it leaves the context.
            Context.run(new IContextRunnable()
            {
                public Object run() throws InvocationTargetException
                {
                    try
                    {
                        for (int i=0; i < DATABASE_CREATORS.length; i++)
                        {
                            IProgressMonitor subMonitor = ProgressMonitorFactory.createSubMonitor(monitor, 100);
                            DATABASE_CREATORS[i].execute(subMonitor);
                        }
                    }
                    catch (VersionCueException ex)
                    {
                        // The first failing creator ends the loop, so no later creator runs.
                        throw new InvocationTargetException(ex);
                    }
                    finally
                    {
                        // This ends the parent monitor on success and on failure alike.
                        monitor.done();
                    }
                    return NO_RESULT;
                }
            }, Locale.ENGLISH);
        }
        catch (OperationCanceledException ex)
        {
            // A cancellation is reported with the same message as a failure, and no cause is
            // attached to the status.
            String message = "Failed to create database.";
            Status status = new Status("com.adobe.versioncue.persistence", IStatus.ERROR, -1, message);
            throw new PersistenceException(status);
        }
        catch (InvocationTargetException ex)
        {
            String message = "Failed to create database.";
            Status status = new Status("com.adobe.versioncue.persistence", IStatus.ERROR, -1, message);
            throw new PersistenceException(status);
        }
    }

    /* (non-Javadoc)
     * @see com.adobe.versioncue.boot.IApplication#run()
     */
    public void run()
    {
        try
        {
            Context.run(new IContextRunnable()
            {
                public Object run() throws InvocationTargetException, OperationCanceledException
                {
                    // UnitOfWork.currentUnitOfWork below relies on the transaction that
                    // runWithTransaction opens around this runnable.
                    PersistenceComponent.runWithTransaction(new PersistenceRunnableAdapter()
                    {
                        public void run(Context context, IProgressMonitor monitor)
                            throws InvocationTargetException, OperationCanceledException
                        {
                            // Delete the server globals.
                            IUnitOfWork unitOfWork = UnitOfWork.currentUnitOfWork();
                            try
                            {
                                IServerGlobals globals = ServerGlobalsFactory.get();
                                unitOfWork.deleteObject(globals);
                                // Now write the schemaversion to the new db.
                                String schemaVersion = PersistenceComponent.getInstance().getRequiredSchemaVersion();
                                // The record stores the version the persistence component
                                // requires, stamped with the current time.
                                BHSchemaVersionHome.getInstance().create(0, schemaVersion, new Date());
                            }
                            catch (PersistenceException ex)
                            {
                                // Both checked exceptions are wrapped so they can pass through
                                // runWithTransaction and Context.run to the handler below.
                                throw new InvocationTargetException(ex);
                            }
                            catch (ModelException ex)
                            {
                                throw new InvocationTargetException(ex);
                            }
                        }
                    }, ProgressMonitorFactory.getNullProgressMonitor());
                    return NO_RESULT;
                }
            }, Locale.ENGLISH);
        }
        catch (OperationCanceledException ex)
        {
            // Nothing to do.
        }
        catch (InvocationTargetException ex)
        {
            // The cause is logged rather than the wrapper, and the application keeps running; a
            // cancellation above is ignored without a log entry.
            BootLog.getInstance().error("Failed to delete server globals.", ex.getCause());
        }
    }
}
