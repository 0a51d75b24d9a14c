package com.adobe.versioncue.internal.persistence.databases.mysql.process;

import com.adobe.versioncue.internal.persistence.databases.mysql.DatabaseConfiguration;

/**
 * Controller for mysqladmin utility.
 */
public class MySQLAdmin extends MySQLProcess implements IMySQLProcess {
            
    /**
     * Constructor for MySQLAdmin.
     * 
     * @param configuration contains relevant database configuration info
     */
    public MySQLAdmin(DatabaseConfiguration configuration) {
                
        super(configuration);
        // Keys must match Platform.getOS() values. The file is looked up under bin/<os arch> below
        // the database home, and this is started as a client.
        addExecutable("win32", "mysqladmin.exe");
        addExecutable("macosx", "mysqladmin");
        addExecutable("linux", "/usr/bin/mysqladmin");
    }
        
}
