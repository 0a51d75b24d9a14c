package com.adobe.versioncue.internal.persistence.databases.mysql.process;

import com.adobe.versioncue.internal.persistence.databases.mysql.DatabaseConfiguration;

import java.io.File;

/**
 * Controller for the mysqlimport utility.
 * Imports tables from textfiles into corresponding MySQL tables.
 * 
 *
 */
public class MySQLImport extends MySQLProcess {
    
    private final String baseDirectory;

        
    /**
     * Constructor for MySQLImport.
     * 
     * @param configuration contains relevant database configuration info
     */
    public MySQLImport(DatabaseConfiguration configuration, File theBaseDirectory) {
        super(configuration);
        addExecutable("win32", "mysqlimport.exe");
        addExecutable("macosx", "mysqlimport");
        addExecutable("linux", "/usr/bin/mysqlimport");
        
        // Kept as a path string; it becomes the working directory of the process and the base that
        // the client socket path is made relative to.
        this.baseDirectory = theBaseDirectory.getPath();
    }
        
    /*
     * overrides MySQLProcess.getExecutionBaseDirectory().
     * 
     * <p>
     * The base directory is the one passed to the constructor.
     *     
     * @see com.adobe.versioncue.internal.persistence.databases.mysql.process.MySQLProcess#getExecutionBaseDirectory()
     */
    @Override
    public String getExecutionBaseDirectory() {
            
        // Also used by getClientCommandArray, so the socket path stays relative to this directory.
        return this.baseDirectory;
    }

}
