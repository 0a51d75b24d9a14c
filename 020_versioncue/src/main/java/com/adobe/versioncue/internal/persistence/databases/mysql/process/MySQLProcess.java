package com.adobe.versioncue.internal.persistence.databases.mysql.process;

import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.preferences.IPreferences;
import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.internal.persistence.databases.mysql.DatabaseConfiguration;
import com.adobe.versioncue.persistence.PersistenceComponent;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.Platform;

/**
 * Abstract base class for client calls (i.e. mysqlimport, mysqldump, mysqladmin)
 * and the server process.
 * 
 *
 */
public abstract class MySQLProcess implements IMySQLProcess {

    static final String OS_WIN32 = "win32";
    static final String OS_MACOSX = "macosx";

    private static final String ARG_USER = "--user=";

    private static final String ARG_PORT = "--port=";

    private static final String ARG_SOCKET = "--socket=";

    private final DatabaseConfiguration configuration;

    /**
     * True only through the two-argument constructor with isClient false; it selects the server
     * argument layout over the client one.
     */
    private final boolean isServer;

    private Process process;

    private Map executableMap = new HashMap(2);

    public MySQLProcess(DatabaseConfiguration theConfiguration) {

        // The one-argument form always creates a client process.
        this(theConfiguration, true);

    }

    public MySQLProcess(DatabaseConfiguration theConfiguration, boolean isClient) {

        assert theConfiguration != null : "theConfiguration != null";

        this.configuration = theConfiguration;
        this.isServer = !isClient;
    }

    public void execute(String[] arguments) throws IOException {

        assert arguments != null : "arguments != null";

        // A subclass must have registered an executable via addExecutable for the current
        // Platform.getOS() value.
        String[] cmdArray = this.getCommandArray(this.getExecutablePath(), arguments);
        // A relative base directory resolves against the JVM working directory; the child starts
        // here, so relative arguments such as the client socket path resolve against it.
        File baseDirectory = new File(this.getExecutionBaseDirectory()).getAbsoluteFile();

        // A client inherits this process's environment plus the password; a null environment
        // makes the server inherit this process's environment. Each call
        // replaces the stored process, and waitFor, destroy and getProcess act on the latest one.
        String[] envp = this.isServer ? null : this.getClientEnvironment();
        this.process = Runtime.getRuntime().exec(cmdArray, envp, baseDirectory);
    }

    /**
     * Waits for the process to end and returns the exit status.
     * 
     * @return the exit status.
     * @throws InterruptedException if the current thread is interrupted by another thread while it is waiting.
     */
    public int waitFor() throws InterruptedException {

        // Only valid after execute has started a process.
        if (this.process == null) {
            throw new IllegalStateException();
        }

        return this.process.waitFor();
    }

    /**
     * Waits for the process to end and returns the exit status, consuming
     * the process' stdout and stderr on separate threads meanwhile.
     * 
     * @return the exit status.
     * @throws InterruptedException if the current thread is interrupted by another thread while it is waiting.
     */
    public int waitForNonBlocking() throws InterruptedException {

        if (this.process == null) {
            throw new IllegalStateException();
        }

        // The consumers start before waiting so that a full stdout or stderr pipe cannot stall the
        // child and keep waitFor from returning.
        new Thread(new InputStreamConsumer(this.process.getInputStream(), this), "MySQL Process StdOut Consumer").start();
        new Thread(new InputStreamConsumer(this.process.getErrorStream(), this), "MySQL Process StdErr Consumer").start();

        return this.waitFor();

    }

    /**
     * Kills the process.
     */
    public void destroy() {

        if (this.process == null) {
            throw new IllegalStateException();
        }

        this.process.destroy();
    }

    /**
     * Returns the internal Process object of this controller.
     * 
     * @return the Process.
     */
    protected Process getProcess() {

        if (this.process == null) {
            throw new IllegalStateException();
        }

        return this.process;
    }

    /**
     * Returns the directory from which process execution begins.
     * By default, this directory is the database home as configured in the server preferences.
     * <p>
     * Subclasses may overwrite this method to set a different directory.
     * 
     * @return the path of the directory from which process execution begins.
     */
    public String getExecutionBaseDirectory() {

        return getBaseDirectory();

    }

    protected void addExecutable(String osArch, String executable) {

        assert osArch != null : "osArch != null";
        assert executable != null : "executable != null";

        this.executableMap.put(osArch, executable);
    }

    private String[] getClientEnvironment() {

        Map env = new HashMap(System.getenv());
        env.put("MYSQL_PWD", this.configuration.getPassword());
        String[] envp = new String[env.size()];
        int i = 0;
        for (Iterator it = env.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            envp[i++] = entry.getKey() + "=" + entry.getValue();
        }
        return envp;
    }

    private String[] getCommandArray(String executable, String[] arguments) {

        assert executable != null : "executable != null";
        assert arguments != null : "arguments != null";

        return this.isServer ? getServerCommandArray(executable, arguments) : getClientCommandArray(executable, arguments);
    }

    private String getExecutablePath() {

        String executable = (String) this.executableMap.get(Platform.getOS());
        assert executable != null;
        if (new File(executable).isAbsolute()) return executable; // the system's own (linux)

        // Example: mysqladmin on macosx resolves to <databasepath>/bin/<os arch>/mysqladmin, made
        // absolute.
        executable = "bin" + File.separatorChar + Platform.getOSArch() + File.separatorChar + executable;

        return new File(getBaseDirectory(), executable).getAbsolutePath();
    }

    private String[] getClientCommandArray(String executable, String[] arguments) {

        File socketFile = this.configuration.getSocketFile();

        // Connection arguments come first and the caller's arguments follow. The socket path is
        // relative to the execution base directory, matching the working directory set in execute.
        String[] cmdArray = { executable, ARG_SOCKET + getRelativeSocketPath(socketFile.getAbsolutePath(), 
                               getExecutionBaseDirectory(), true),
                              ARG_PORT + this.configuration.getPort(), 
                              ARG_USER + this.configuration.getUserName() };

        String[] result = new String[cmdArray.length + arguments.length];
        System.arraycopy(cmdArray, 0, result, 0, cmdArray.length);
        System.arraycopy(arguments, 0, result, cmdArray.length, arguments.length);

        return result;
    }

    private String getRelativeSocketPath(String absSockFilePath, String execBasePath, boolean execIsDir) {
        
        // preferences could suspend the following relativization from happening
        IPreferences preferences = PersistenceComponent.getInstance().getPreferences();

        // Any value for "socketfiledir", even an empty one, keeps the socket path absolute.
        if (preferences.getString("socketfiledir") != null) {
            // For a non-default socket file directory relativization must not be done
            //
            return absSockFilePath;
        }
        
        String relSockPath = null;
        
        Path   sockFilePath    = Path.newInstance(absSockFilePath.replace(File.separatorChar, '/'), false, false).forceAbsolute().forcePathToFile();   
       
        String absExecBaseDir  = new File(execBasePath).getAbsolutePath();
        Path   baseDirPath     = Path.newInstance(absExecBaseDir.replace(File.separatorChar, '/'), false, false).forceAbsolute();
        
        // Client calls pass a directory. The server passes the executable path, which is left as a
        // file path.
        if (execIsDir) {
            baseDirPath = baseDirPath.forcePathToFolder();                            // calculateRelativePath is intolerant
        }

        relSockPath = baseDirPath.calculateRelativePath(sockFilePath).toString();
    
        return relSockPath;
    }
    
    private String[] getServerCommandArray(String executable, String[] arguments) {

        File socketFile = this.configuration.getSocketFile();

        String[] cmdArray = { executable };

        String[] result = new String[cmdArray.length + arguments.length + 2];
        System.arraycopy(cmdArray, 0, result, 0, cmdArray.length);
        System.arraycopy(arguments, 0, result, cmdArray.length, arguments.length);
        // For the server, socket and port follow the caller's arguments, and no user or password
        // is passed.
        result[result.length - 2] = ARG_SOCKET + getRelativeSocketPath(socketFile.getAbsolutePath(), executable, false);
        result[result.length - 1] = ARG_PORT + this.configuration.getPort();

        return result;
    }

    /*
     * returns the database home of the server as determined by the "databasepath" server preference setting.
     */
    private String getBaseDirectory() {
        IPreferences serverPreferences = Core.getInstance().getServerPreferences();
        String componentPath = serverPreferences.getString("databasepath");
            
        // A missing "databasepath" preference makes new File throw a NullPointerException here.
        componentPath = new File(componentPath).getPath();
        // The result always ends with a separator, so "/db" becomes "/db/".
        componentPath += File.separatorChar;

        return componentPath;
    }
}
