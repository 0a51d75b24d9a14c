package com.adobe.versioncue.controller.search.api.parameter;

import com.adobe.versioncue.model.identities.IVersionIdentity;

public class ResultSetPage
{
    /**
     * This is a distinct Integer object, so compare ids with equals, not ==. An Integer of -1 from
     * elsewhere need not be the same object.
     */
    public final static Integer NO_PAGES = new Integer(-1);

    private IVersionIdentity[] versionsIdentities;

    private Integer id;

    private int resultSetSize;

    private boolean isSorted;

    private long relativeTimeout;

    /**
     * resultSize is the total size of the result set, which may exceed the length of this page's
     * array. The timeout is stored in milliseconds, exactly as given.
     */
    public ResultSetPage(IVersionIdentity[] versionsIdentities, Integer id, int resultSize, boolean isSorted, long timeOutInMillis)
    {
        this.versionsIdentities = versionsIdentities;

        this.id = id;

        this.resultSetSize = resultSize;

        this.isSorted = isSorted;

        this.relativeTimeout = timeOutInMillis;
    }
    
    /**
     * A constructor for creating an search results object without any pages.  The total number of results will
     * be set based upon the length of the specified versionIdentities array.  The results are considered
     * unsorted and no traversal id exists.
     * 
     * @param versionsIdentities the set of version identities
     */
    public ResultSetPage(IVersionIdentity[] versionsIdentities)
    {
        this.versionsIdentities = versionsIdentities;

        this.id = NO_PAGES;

        // The total equals the array length here, e.g. 3 identities give a size of 3. A null array
        // throws NullPointerException.
        this.resultSetSize = versionsIdentities.length;

        this.isSorted = false;

        this.relativeTimeout = 0l;
    }

    public IVersionIdentity[] getVersions()
    {
        return versionsIdentities;
    }

    public Integer getId()
    {
        return id;
    }

    public int getResultSetSize()
    {
        return resultSetSize;
    }

    public boolean isSorted()
    {
        return isSorted;
    }

    public long getTimeout()
    {
        return relativeTimeout;
    }
}
