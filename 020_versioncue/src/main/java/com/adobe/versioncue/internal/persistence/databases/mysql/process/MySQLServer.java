package com.adobe.versioncue.internal.persistence.databases.mysql.process;

import com.adobe.versioncue.internal.persistence.databases.mysql.DatabaseConfiguration;

import java.io.IOException;

/**
 * Controller for the MySQL server.
 */
public class MySQLServer extends MySQLProcess {        
       
    private Thread stdOutThread;
    private Thread stdErrThread;
    
    /**
     * Constructor for MySQLServer.
     * 
     * @param configuration contains relevant database configuration info
     */
    public MySQLServer(DatabaseConfiguration configuration) {
              
        // False marks this as the server, so only the caller's arguments plus socket and port are
        // passed.
        super(configuration, false);
        addExecutable("win32", "mysqld-nt.exe");
        addExecutable("macosx", "mysqld");
        addExecutable("linux", "/usr/sbin/mariadbd");
    }

    @Override
    public void execute(String[] arguments) throws IOException {
        
        super.execute(arguments);   
        
        Process process = getProcess();
      
        Runnable r1 = new InputStreamConsumer(process.getInputStream(), this);
        this.stdOutThread = new Thread(r1, "MySQL Server StdOut Consumer");

        Runnable r2 = new InputStreamConsumer(process.getErrorStream(), this);
        this.stdErrThread = new Thread(r2, "MySQL Server StdErr Consumer");
        
        // Both consumers start right after launch; the long-running server would stall if its
        // output pipes filled.
        this.stdOutThread.start();
        this.stdErrThread.start();
    }
    
    /**
     * Checks whether the server process is alive, i.e. its stdout and stderr streams can be read.
     * 
     * @return <code>true</code>, if the server process is alive, <code>false</code> otherwise.
     */
    public boolean isAlive() {
        
        // Only valid after execute, because the threads are null before it. Each consumer ends at
        // end of stream, so this turns false once either output closes.
        return this.stdOutThread.isAlive() && this.stdErrThread.isAlive();
    }    

}
