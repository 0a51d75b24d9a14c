/*
 * Holds the description of one user export run (name, creation date, info text, number of users
 * and version), all set once in the constructor and read back through the getters.
 */
package com.adobe.versioncue.controller.userexport.api;

import java.util.Date;

public class ExportExecutionResult
{

    private final String executionName;
    /**
     * The Date reference is stored and returned as given, so the caller and this object share the
     * same Date instance.
     */
    private final Date creationDate;
    private final String info;
    private final int userCount;
    private final String version;

    public ExportExecutionResult(String executionName, Date creationDate, String info, int userCount, String version)
    {
        this.executionName = executionName;
        this.creationDate = creationDate;
        this.info = info;
        this.userCount = userCount;
        this.version = version;
    }

    public String getName()
    {
        return executionName;
    }

    public Date getCreationDate()
    {
        return creationDate;
    }

    public String getInfo()
    {
        return info;
    }

    public int getUserCount()
    {
        return userCount;
    }
    
    public String getVersion()
    {
        return version;
    }
}
