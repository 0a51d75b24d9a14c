package com.adobe.versioncue.persistence;

import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VCPlugin;
import com.adobe.versioncue.core.VersionCueRuntimeException;
import com.adobe.versioncue.core.preferences.IPreferences;
import com.adobe.versioncue.internal.persistence.AsynchronousHandlerImpl;
import com.adobe.versioncue.internal.persistence.ModelExceptionHandler;
import com.adobe.versioncue.internal.persistence.NullSessionManager;
import com.adobe.versioncue.internal.persistence.PersistenceModificationRunnable;
import com.adobe.versioncue.internal.persistence.QueryRepository;
import com.adobe.versioncue.internal.persistence.SequenceManager;
import com.adobe.versioncue.internal.persistence.SessionManager;
import com.adobe.versioncue.internal.persistence.mapping.VersionCueProject;
import com.adobe.versioncue.model.IModelExceptionHandler;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asynchronous.AsynchronousHandler;
import com.adobe.versioncue.model.backup.BackupFactory;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.internal.CacheFlagManager;
import com.melmera.container.ContainerException;
import com.melmera.ddc.admin.CacheMgr;
import com.melmera.ddc.admin.ServiceAdmin;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.transaction.TransactionException;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.Collection;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

public class PersistenceComponent extends VCPlugin 
{
    public static final String ID = "com.adobe.versioncue.persistence";
    public static final String SOCKFILE_KEY = "socketfiledir";
    
    private static final String EXTENSION_POINT_DATABASE = "com.adobe.versioncue.persistence.database";
    private static final int RETRY_COUNT = 3;
    private static final String PROPERTY_DATABASE_TYPE = "databaseType";
    private static final String PS_TRANSACTION_NESTED = "ps.transaction.nested";
    private static final String PS_CONFIG_FILE = "ps.configFile";
    private static final String PS_HOME = "ps.home";
    /**
     * Per-thread attempt budget for run(); each thread starts at RETRY_COUNT and nested runs lower
     * it to 1 while they execute.
     */
    private static ThreadLocal<Integer> tlsRetryCount = new ThreadLocal<Integer>() {
                            protected Integer initialValue() {
                                return new Integer(RETRY_COUNT);
                            }
                        };
    /**
     * Set by the constructor, so getInstance() returns null until the component has been
     * constructed.
     */
    private static PersistenceComponent instance;
    /**
     * Static and replaced over the lifecycle: a NullSessionManager after start(), a SessionManager
     * after internalStartup(), and null after stop() or internalShutdown().
     */
    private static ISessionManager sessionManager;
        

    private IDatabase database;
    private VersionCueProject project;
        
    /**
     * Guards shared and exclusive access to the database.
    */
    private ReadWriteLock dbAccess = new ReentrantReadWriteLock();
    /**
     * Serializes all callers of the shared CacheMgr in getAllInstances().
     */
    private Lock cacheMgrSync = new ReentrantLock();

    
    /**
     * Default constructor.
     */
    public PersistenceComponent()
    {
        instance = this;    
    }
    
    //-------------------------------------------------------------------------
    // Plugin
    //-------------------------------------------------------------------------
    
    public static final PersistenceComponent getInstance()
    {
        return instance;
    }

    public static final ISessionManager getSessionManager()
    {
        return sessionManager;
    }
    
    public static final QueryRepository getQueryRepository()
    {
        // Valid only after internalStartup() has built the project, because project is null before
        // that.
        return PersistenceComponent.getInstance().getProject().getQueryRepository();
    }
    
    /**
     * Executes an <code>IPersistenceRunnable</code>, retrying it on optimistic lock conflicts.
     * 
     * @param runnable  The <code>IPersistenceRunnable</code> to be executed.
     * @param monitor   An <code>IProgressMonitor</code> that can be used to display progress to the user
     * @throws InvocationTargetException  If an error occurs while trying to execute runnable.
     *      Inspect the cause object for further information.
     * @throws OperationCanceledException If the progress monitor was cancelled while waiting for the execution
     *                                    of the runnable to complete.
     */
    public static void run( IPersistenceRunnable runnable, IProgressMonitor monitor)
                    throws InvocationTargetException, OperationCanceledException
    {
        run(runnable, Context.currentContext(), monitor);
    }

    public static void run(IPersistenceRunnable runnable, Context context, IProgressMonitor monitor)
                      throws InvocationTargetException, OperationCanceledException
    {
        if (runnable == null) {
            throw new IllegalArgumentException("runnable == null");
        }
        
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }

        if (monitor == null) {
            throw new IllegalArgumentException("monitor == null");
        }
        
        // An outermost call reads 3 here, but a call nested inside another run() reads 1, so only
        // the outermost level retries.
        int initialRetryCount = tlsRetryCount.get().intValue();
        tlsRetryCount.set(1); // Nested runs do not retry on their own
        try {
            // i is the number of attempts left, counting the current one.
            for (int i = initialRetryCount; i > 0; i--)
            {                
                // Cancellation is checked before every attempt, including retries.
                if (monitor.isCanceled()) {
                    throw new OperationCanceledException(PersistenceComponent.ID,
                                                         Context.currentContext().getLocale());
                }
                try {
                    runnable.run(context, monitor);                    
                    return;
                } catch (InvocationTargetException e) {
                    /**
                     * Only an OptimisticLockException as cause leads to a retry.
                     */
                    Throwable cause = e.getCause();
                    if (cause instanceof OptimisticLockException) {
                        // onRetry receives the attempts that remain and runs before the pause and
                        // the next attempt. The last attempt rethrows instead.
                        if (i - 1 > 0) {
                            runnable.onRetry(context, i - 1);
                        }
                        else {
                            throw e;
                        }
                    }
                    else {
                        throw e;
                    }
                }
                catch (PDOException e) {
                    // Every PDOException is logged at error level, including ones that are then
                    // retried.
                    PersistenceComponent.getInstance().getLog().error( null, "PDOException shouldn't appear here!", e);
                    /**
                     * Database errors that map to an optimistic lock conflict are retried.
                     */
                    if (shouldTreatAsOptimisticLockException(e)) {
                        if (i - 1 > 0) {
                            runnable.onRetry(context, i - 1);
                        }
                        else {
                            Throwable t = e.getCause();
                            while (t instanceof PDOException) {
                                t = t.getCause();
                            }
                            ContainerException cause = (ContainerException) t;
                            // Once attempts run out, an optimistic conflict reaches the caller
                            // wrapped the same way as any other failure.
                            throw new InvocationTargetException(PersistenceException.fromContainerException(cause));
                        }
                    }
                    else {
                        /**
                         * If it's some other unknown problem, just forward it on up.
                         */
                        Throwable t = e.getCause();
                        // Callers always see a PersistenceException as the cause of the
                        // InvocationTargetException, whatever the PDOException held.
                        if (t instanceof ContainerException) {
                            ContainerException cause = (ContainerException) t;
                            throw new InvocationTargetException(PersistenceException.fromContainerException(cause));                   
                        }
                        else if (t instanceof TransactionException) {
                            TransactionException cause = (TransactionException) t;
                            throw new InvocationTargetException(PersistenceException.fromTransactionException(cause));                   
                        }
                        else {
                            // return all other possibilities as PersistenceExceptions
                            Status s = new Status(PersistenceComponent.ID, IStatus.ERROR, 0, e.getMessage(), e.getCause()); 
                            throw new InvocationTargetException(new PersistenceException(s));
                        }
                    }
                }
                // The pause grows with each retry: 200 ms after the first failed attempt (i = 3)
                // and 300 ms after the second (i = 2). Interruption is swallowed, which clears the
                // thread's interrupt flag.
                try {
                    /**
                     * We are going to do a tiny sleep after "rolling back".  This way other work
                     * can get in between bodies and potentially we will get better chances at 
                     * succeeding eventually.
                     */
                    Thread.sleep(100 + (100 * (RETRY_COUNT - (i - 1))));
                } catch (InterruptedException ie) {
                    // interruption is ignored
                }
            }
        } finally {
            // Restored in finally so the caller's budget survives both success and exceptions.
            tlsRetryCount.set(initialRetryCount);
        }
    }
    
    /**
     * Executes an IPersistenceRunnable within a transaction. 
     * This is a special form of the run() method for modifying persistence work.
     * 
     * @param runnable The <code>IPersistenceRunnable</code> to be executed.
     * @param monitor An <code>IProgressMonitor</code> that can be used to display progress to the user
     * @throws InvocationTargetException If an error occurs while trying to execute runnable.
     *      Inspect the cause object for further information.
     * @throws OperationCanceledException If the progress monitor was cancelled while waiting for the execution
     *                                    of the runnable to complete.
     */
    public static void runWithTransaction( final IPersistenceRunnable runnable, 
                                           IProgressMonitor monitor)
                                    throws InvocationTargetException, OperationCanceledException {
        runWithTransaction(runnable, Context.currentContext(), monitor);
    }

    public static void runWithTransaction( final IPersistenceRunnable runnable, 
                                           Context               context, 
                                           IProgressMonitor           monitor)
                                    throws InvocationTargetException, OperationCanceledException {
        /**
         * Wrap the runnable in a modification runnable so that its work runs inside a transaction.
         */
        run(new PersistenceModificationRunnable() { 
            // The wrapped runnable's run body becomes the transactional body. Setup, onRetry and
            // teardown are forwarded unchanged, and retries still come from the outer run().
            public void setup(Context context,IProgressMonitor monitor) {
                runnable.setup(context, monitor);
            }
            protected void runWithTransaction(Context context, IProgressMonitor monitor) 
                    throws InvocationTargetException, OperationCanceledException 
            {
                runnable.run(context, monitor);
            }
            public void onRetry(Context context, int retryCount) throws InvocationTargetException {
                runnable.onRetry(context, retryCount);
            }
            public void teardown(Context context,IProgressMonitor monitor) {
                runnable.teardown(context, monitor);
            }
        }, context, monitor);
    }


    /**
     * Creates a new provider instance on each call instead of using the running database. Any
     * PersistenceException yields "Unknown".
     */
    public static String getDatabaseVersion()
    {
        PersistenceComponent componentInstance = PersistenceComponent.getInstance();
        try {
            DatabaseType databaseType = componentInstance.getDatabaseType();
            IDatabase db = componentInstance.instantiateDatabase(databaseType);
            return db.getVersionString();
        } catch (PersistenceException e) {
            componentInstance.getLog().error( null, "Unable to determine database version.", e);
            return "Unknown";
        }
    }

    /**
     * @see Plugin#start(BundleContext)
     */
    public void start( BundleContext context ) throws Exception {
        // The superclass must start first, because the steps below rely on the plugin being
        // active.
        super.start( context );
        
        /**
         * Install the model exception handler with a reference to any
         * existing handler.
        */
        IModelExceptionHandler oldHandler = ModelException.getModelExceptionHandler();
        // The new handler keeps the previous one, so handlers form a chain instead of being
        // replaced.
        ModelException.setModelExceptionHandler(new ModelExceptionHandler(oldHandler));
        /*
         * Install a "null session" manager until the project has been built.
         */
        sessionManager = new NullSessionManager();

        /**
         * Finish initialization of the asynch layer.     
         */
        AsynchronousHandler.setInstance(new AsynchronousHandlerImpl());
    }
    
    /**
     * @see Plugin#stop(BundleContext)
     */
    public void stop( BundleContext context ) throws Exception {
        // The session manager is cleared before the superclass stops, so later callers get null
        // rather than a manager of a stopped plugin.
        sessionManager = null;
        AsynchronousHandler.setInstance(null);
        super.stop( context );
    }

    /**
     * Synchronized so concurrent callers cannot create or start two database instances.
     */
    public synchronized void ensureRunningDatabase(boolean forceStart)
    		throws Exception {
        
        // No-op while the bundle is stopping, so shutdown cannot restart the database.
        if (getBundle().getState() == Bundle.STOPPING) {
            return;
        }
        
        // Do we have already instantiated a database?
        if (database == null)
            database = instantiateDatabase(getDatabaseType());
            
        // If not already running, we must start the DB
        if (forceStart || (!database.isRunning() && !database.isShuttingDown())) 
        {
            // With forceStart the database is started even if it already reports running.
            // Otherwise it starts only when it is neither running nor shutting down.
            database.start();
        }
    }
    

    /**
     * Used to initialize this component: restores and starts the database and builds the project.
     */
    public void internalStartup() {
        // The order below matters. Files are restored before the database starts, the database
        // runs before the server restore, and the schema is checked before the project is built.
        getLog().debug( this, "Initializing project" );

        try 
        {
        	restoreDatabaseFiles();
            ensureRunningDatabase(true);
    
            BackupFactory.executeServerRestore();
    
            CacheFlagManager cacheFlagManager = new com.adobe.versioncue.internal.persistence.CacheFlagManager();
            CacheFlagManager.setInstance(cacheFlagManager);
            
            // Configure the project
            project = new VersionCueProject(getEdgextendProperties(), database);
            project.init();
            project.assertSchemaVersion(getRequiredSchemaVersion());
            // The real SessionManager replaces the null one only after the project built without
            // error.
            project.build();
            
            // Create the session manager.
            sessionManager = new SessionManager();
        }
        catch( Exception e )
        {
            // Any startup failure ends the JVM with status 1, so the server never runs
            // half-initialized.
            getLog().always( this, "Server shutting down due to database error...", e );
            // Shut down the JVM.
            System.exit( 1 );
        }
    }

	/**
	 * Reads VersionCue.ddl next to the database implementation class. Returns null when the
	 * resource has no schema line or cannot be read.
	 */
	public String getRequiredSchemaVersion() {
		try {
			InputStream is = 
			 		database.getClass().getResourceAsStream("VersionCue.ddl");
	
			BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			try {
			
			String line;
			while( (line = reader.readLine() ) != null) {
				int pos = line.lastIndexOf("//");
				// Only a line whose one and only "//" is at column 0 counts. For example,
				// //@schemaVersion "1.2" yields 1.2.
				if (pos == 0 && line.startsWith("//@schemaVersion")) {
					int startPos= line.indexOf('"') + 1;
					int endPos = line.lastIndexOf('"');
					
					// With no quote at all, endPos is -1 and the line is skipped. startPos is at
					// least 0, since indexOf returns -1 and then 1 is added.
					if (startPos != -1 && endPos != -1) {
						return line.substring(startPos, endPos);
					}
						
				}
					
			}
			
			} finally {
				reader.close();
			}
		} catch(IOException e) {
			getLog().error(this, "Failed to retrieve required schema version.");
		}

		return null;
	}
	
    public Collection getAllInstances() throws Exception
    {
        cacheMgrSync.lock();
        try
        {
            CacheMgr cacheMgr = ServiceAdmin.getInstance().getCacheMgr();
            // Class id 0 is passed as shown. The lock is released in finally, even when CacheMgr
            // throws.
            Collection instances = cacheMgr.getAllInstances( /* classid */ 0 );
            return instances;
        }
        finally
        {
            cacheMgrSync.unlock();
        }        
    }
	
    public DatabaseType getDatabaseType() throws PersistenceException {

		/*
		 * The returned (and, presumably, running) type must be the same as the
		 * database type that was used for the creation of the db connection.
		 * So, if we have a connection, it must be used (it should have been 
		 * initialized based on the properties).
		 */  
        if (database != null) {
            // Once a database exists, its type wins over the preference, so the reported type
            // always matches the live connection.
            return database.getType();
        }

        String typeString = getPreferences().getString(PROPERTY_DATABASE_TYPE);       
        // The preference value is upper-cased, so the stored type name is case-insensitive.
        DatabaseType databaseType = DatabaseType.valueOf( typeString.toUpperCase());
        if (databaseType == null) {
            String message = "Unknown database type.";
            IStatus status = new Status(PersistenceComponent.ID, IStatus.ERROR, 4, "Unknown database type.");

            throw new PersistenceException(status);
        }
        else if (databaseType == DatabaseType.PRIMEBASE || databaseType == DatabaseType.POSTGRESQL) {
                String message = "Unsupported database type.";
                IStatus status = new Status(PersistenceComponent.ID, IStatus.ERROR, 4, "Unsupported database type.");

                throw new PersistenceException(status);
        }
        
        return databaseType;
    }
    
    /**
     * @see Plugin#shutdown
     */
    public void internalShutdown() {
        // Teardown runs in reverse of startup: sequences, then sessions, then the project, and the
        // database last.
        SequenceManager.getInstance().shutdown();
        sessionManager = null;
        
        getProject().shutdown();
        
        try {
            database.stop();
        } catch( Exception e) {
            String message = "Unexpected error stopping the database server.";
            Status status = new Status(PersistenceComponent.ID, IStatus.ERROR, -1, 
                                       "Unexpected error stopping the database server.", e);

            // A failure to stop the database surfaces unchecked, and the method propagates it
            // instead of completing quietly.
            throw new VersionCueRuntimeException(status);
        }
    }
    
    /**
     * Returns the Project object for the lifetime of the component.
     * 
     * @return VersionCueProject The single entry point into the persistence 
     *                           layer.
     */
    public VersionCueProject getProject() {
        return project;
    }

    /***************************  Private Methods ***************************/

    /**
     * Called to restore database files from a stored copy. This method executes
     * every time the server starts, but if the database files appear to exist 
     * this is a no-op.
     */
    private void restoreDatabaseFiles() throws Exception {
        // A no-op when the database path already exists.
        DatabaseRestorer dbr = new DatabaseRestorer();
        dbr.execute();
    }
    
    /**
     * Called to instantiate a new database instance.
     */
    private IDatabase instantiateDatabase(DatabaseType databaseType) {
        IExtensionRegistry registry = Platform.getExtensionRegistry();
        IExtensionPoint extensionPoint = registry.getExtensionPoint(EXTENSION_POINT_DATABASE);
        IExtension[] extensions = extensionPoint.getExtensions();
        
        // Only the first configuration element of each extension is examined, and extensions
        // without elements are skipped. The first extension whose type matches wins.
        for( int i = 0; i < extensions.length; i++ )
        {
            IConfigurationElement[] elements = extensions[i].getConfigurationElements();
            if( elements.length == 0 ) continue;
            DatabaseType type = DatabaseType.valueOf( elements[0].getAttribute( "type" ));

            /**
             * Find the implementing class to return.
             */
            if( type == databaseType )
            {
                try 
                {
                    return (IDatabase)elements[0].createExecutableExtension( "class" );
                } 
                catch( CoreException e ) 
                {
                    String message = "Failed to instantiate database provider.";
                    Status status = new Status(PersistenceComponent.ID, IStatus.ERROR, -1, 
                            "Failed to instantiate database provider.", e);

                    throw new DatabaseNotFoundException(status);
                }
            }
        }

        String message = "Database provider not found.";
        Status status = new Status(PersistenceComponent.ID, IStatus.ERROR, -1, "Database provider not found.");

        // Reached when no registered extension declares the requested type.
        throw new DatabaseNotFoundException(status);
    }

    /**
     * Extracts the database properties and produces a properties object that 
     * EdgeXtend can process.
     */
    private Properties getEdgextendProperties()
    {
        try
        {
            URL psHomeEntry = this.getBundle().getEntry( "pshome" );
            // Converts the bundle entry to a file URL so that a real filesystem path can be passed
            // to the persistence engine.
            URL path = FileLocator.toFileURL( psHomeEntry );
            
            Properties props = new Properties();
            props.put( PS_HOME, new File(path.getPath()).getCanonicalPath());
            // Nested transactions are turned off for the engine.
            props.put( PS_TRANSACTION_NESTED, "false");
            // The config file is expected in the directory named by the system property
            // versioncue.configpath.
            File psConfigFile = new File( System.getProperty( "versioncue.configpath" ) + File.separatorChar + "ps-config.xml" ); 
            props.put( PS_CONFIG_FILE, psConfigFile.getCanonicalPath());
            
           return props;
            
        } catch( IOException e ) {
            // IO failures surface unchecked. Because internalStartup catches Exception, the JVM
            // then exits.
            throw new RuntimeException( e );
        }
    }
    
    /*-----------------------------------------------------------------*
     * Shutdown methods
     *-----------------------------------------------------------------*/
    /** 
     * Shuts down the entire Platform after a fatal database error.
     * 
     * A daemon watchdog thread exits the VM if the shutdown has not
     * finished within five seconds.
     */
    public static void fatalShutdown() {
        getInstance().getLog().fatal(PersistenceComponent.class, "Server shutdown due to Database error.");
        
        // do the 'work' in a separate thread so we
        // can setup a watchDog to kill the process.
        Thread t = new Thread( new Runnable() {
            public void run() {
            	com.adobe.versioncue.internal.boot.component.Platform.shutdown();  
            }
        }, "Persistence_Shutdown" );
        t.start();

        Thread wd = new Thread( new Runnable() {
            public void run() {
                try {
                    // If the process is still alive 5000 ms later, it exits with status 0.
                    Thread.sleep(5000L);
                    System.exit(0);
                } catch( InterruptedException e ) {
                }
            }
        }, "Persistence_SHUTDOWN_Watchdog");
        // As a daemon, the watchdog does not keep the VM alive once every other thread has
        // finished.
        wd.setDaemon(true);
        wd.start();
    }

    /**
     * Request shared access to the database.  This call will block if any
     * thread has currently requested exclusive access and not yet
     * relinquished it.
     */
    public void requestSharedDBAccess() throws InterruptedException {
        dbAccess.readLock().lock();
    }

    /**
     * Like requestSharedDBAccess(), but gives up once the timeout is
     * exceeded.  Timeout is in milliseconds.
     */
    public boolean requestSharedDBAccess(int msecs) throws InterruptedException {
        // Returns false on timeout. The caller must release the shared lock only when this
        // returned true.
        return dbAccess.readLock().tryLock(msecs, TimeUnit.MILLISECONDS);
    }

    /**
     * Request exclusive access to the database.  This call will block
     * until all threads have relinquished their shared access locks.  Note
     * that this implies that the caller must hold one shared lock and that
     * after obtaining exclusive access, this lock no longer exists.  The
     * caller returns to shared access using releaseExclusiveDBAccess().
     */
    public void requestExclusiveDBAccess() throws InterruptedException {
        /**
         * Relinquish the caller's shared lock before acquiring
         * exclusive access.
         */
        dbAccess.readLock().unlock();
        // ReentrantReadWriteLock cannot upgrade a read lock to a write lock, so the shared lock is
        // released first. Other writers may get in during that gap. A thread holding more than one
        // shared lock blocks here for good.
        dbAccess.writeLock().lock();
    }

    /**
     * Relinquishes one shared access lock.
     */
    public void releaseSharedDBAccess() {
        // Each successful shared request needs exactly one matching release.
        dbAccess.readLock().unlock();
    }

    /**
     * Relinquish exclusive access, moving back down to shared access.
     * The shared lock is acquired first and the exclusive lock is
     * released afterwards.
     */
    public void releaseExclusiveDBAccess() throws InterruptedException {
        // re-acquire shared access before giving up exclusive access
        dbAccess.readLock().lock();
        // ReentrantReadWriteLock allows taking the read lock while holding the write lock. This
        // order is a downgrade in which no other writer can get in between.
        dbAccess.writeLock().unlock();
    }

	public void initializeDefaultPreferences(IPreferences preferences) {
	    /*
	     *  Default socket file location is the system temp
	     *  directory.
	     */
	    
	    /*
	     *  Socket file must live on the localhost and shared
	     *  by all processes that need database access.
	     */
	    preferences.setDefault( SOCKFILE_KEY, System.getProperty("java.io.tmpdir") ); // $NON-NLS-1$
        
        /**
         * Default database type is blank.
         */
        preferences.setDefault( PROPERTY_DATABASE_TYPE, "" ); // $NON-NLS-1$

        // connection pool options
        /**
         * Default min number of database connections.
         */
        preferences.setDefault( "min-connections", 1 );
        /**
         * Default max number of database connections.
         */
        preferences.setDefault( "max-connections", 50 );
        /**
         * Default idle timeout in seconds.
         */
        preferences.setDefault( "idle-timeout", 30 );
	}
	
    static private boolean shouldTreatAsOptimisticLockException(Throwable cause)
    {
        // Nested PDOExceptions are unwrapped recursively until a non-PDO cause is reached.
        if (cause instanceof PDOException) {
            /**
             * Unwraps the PDOException and inspects its cause.
             */
            return shouldTreatAsOptimisticLockException( ((PDOException)cause).getCause());
        }
        else if (cause instanceof ContainerException) {
            // Classification reuses fromContainerException, so one error code can pause the
            // calling thread for 500 ms here.
            PersistenceException e = PersistenceException.fromContainerException((ContainerException)cause);
            if (e instanceof OptimisticLockException) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * DatabaseRestorer is responsible for restoring the database files from 
     * the database-template directory in the persistence subsystem.
     */ 
    private static class DatabaseRestorer
    {
        private final boolean isMacOSX;
        private final File dbPath;
        /**
         * Relative paths resolve against the process working directory.
         */
        private final File templatePath = new File("database-template"); 
        private final File tmpPath = new File("data/temp/database");
        
        public DatabaseRestorer()
        {
            // Detect OS
            String os = Platform.getOS();
            isMacOSX = os.equals(Platform.OS_MACOSX);
            dbPath = new File(Core.getInstance().getServerPreferences().getString( "databasepath" ));
        }

        public void execute() throws IOException
        {
            if (!dbPath.exists()) {
                if (isMacOSX) {
                    restoreMacOSX();
                } else {
                    restoreWin32();
                }
            }
        }

        /**
         * On MacOSX, we do a full copy and move.
         */
        private void restoreMacOSX() throws IOException
        {
            // The copy goes to a temp directory and is then renamed, so dbPath appears only after
            // the copy has fully succeeded.
            copy(templatePath, tmpPath);
            move(tmpPath, dbPath);
        }

        /**
         * On Windows, we can just move the database from the template 
         * location. If this fails, we have to copy/move from data/temp.
         */
        private void restoreWin32() throws IOException
        {
            // A successful rename moves the template away rather than copying it. The fallback
            // copies it into the temp directory and renames that.
            if (!templatePath.renameTo(dbPath)) {
                copy(templatePath, tmpPath);
                move(tmpPath, dbPath);
            }
        }

        /**
         * Rename/Move a file or directory.
         */
        private void move(File from, File to) throws IOException
        {
            // renameTo reports failure by returning false, which is turned into an IOException
            // here.
            if (!from.renameTo(to)) {
                throw new IOException("Failed to restore database files from template. Move '" + from + "' to '" + to + "' failed.");
            }
        }

        /**
         * Copy a file or directory.
         * Uses platform-specific system commands.
         */
        private void copy(File from, File to) throws IOException
        {
            String cmd[];
            if (isMacOSX) {
                // cp -R copies recursively and -p keeps permissions and timestamps.
                cmd = new String[]{"/bin/cp", "-Rp", templatePath.toString(), tmpPath.toString()};
            } else {
                // XCOPY: /E copies subdirectories including empty ones, /Q is quiet, /Y never
                // prompts, and /I treats the target as a directory.
                cmd = new String[]{"XCOPY", templatePath.toString(), tmpPath.toString(), "/E", "/Q", "/Y", "/I" };
            }
            Process proc = Runtime.getRuntime().exec(cmd);
            try {
                // Blocks until the copy command exits. Any nonzero exit code fails the restore.
                int result = proc.waitFor();
                if (result != 0) {
                    throw new IOException("Failed to restore database files from template. Copy '" + from + "' to '" + to + "' failed with code: " + result);
                }
            } catch (InterruptedException e) {
                // Interruption while waiting is rethrown unchecked instead of being ignored.
                throw new RuntimeException(e);
            }
        }
    }
}
