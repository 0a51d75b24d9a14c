package com.adobe.versioncue.internal.persistence.databases.mysql.process;

import com.adobe.versioncue.internal.persistence.databases.mysql.DatabaseConfiguration;

/**
 * Controller for utility that creates an SQL-dump (backup) for a given database schema.
 * 
 *
 */
public class MySQLDump extends MySQLProcess {    
        
    /**
     * Constructor for MySQLDump.
     * 
     * @param configuration contains relevant database configuration info
     */
    public MySQLDump(DatabaseConfiguration configuration) {             
        super(configuration);
        // Same OS keys as the other tools; the one-argument super constructor makes this a client,
        // so connection arguments go first.
        addExecutable("win32", "mysqldump.exe");
        addExecutable("macosx", "mysqldump");
        addExecutable("linux", "/usr/bin/mysqldump");
    }
}
