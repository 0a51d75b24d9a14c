package com.adobe.versioncue.soap.search.version3.serialize;

import com.adobe.versioncue.soap.base.isobject.version2.ISoapObject2;
import com.adobe.versioncue.soap.base.version3.serialize.SSerializableStatus3;
import com.adobe.versioncue.soap.search.isobject.version3.ISResultSetPage3;

/**
 * SOAP transfer object for a VersionCue result set page object.
 *
 */
public class SResultSetPage3 extends SSerializableStatus3 implements ISResultSetPage3
{

    /** Indicates whether the result set is sorted */
    private boolean sorted;
    /** The size of the entire result set */
    private long size;
    /** The page matching data */
    private ISoapObject2[] results;
    /** The relative timeout of this result set */
    private long reltimeout;
    /** The server assigned id for this result set */
    private int id;

    /**
     * Constructor for SResultSetPage3.
     */
    public SResultSetPage3()
    {
        super();
    }

    /**
     * Defaults to false when the page did not say whether the set is sorted.
     */
    public boolean getSorted()
    {
        return this.sorted;
    }

    public void setSorted(boolean sorted)
    {
        this.sorted = sorted;
    }

    /**
     * This is the size of the whole result set, not of this page, so it can exceed the length of
     * the results array.
     */
    public long getSize()
    {
        return this.size;
    }

    public void setSize(long size)
    {
        this.size = size;
    }

    public ISoapObject2[] getResults()
    {
        return this.results;
    }

    /**
     * The array reference is stored as given. It stays null when no results element was decoded.
     */
    public void setResults(ISoapObject2[] results)
    {
        this.results = results;
    }

    public long getReltimeout()
    {
        return this.reltimeout;
    }

    public void setReltimeout(long reltimeout)
    {
        this.reltimeout = reltimeout;
    }

    /**
     * This server-assigned id is what a later SResultSetPageRequest3 carries to ask for more pages
     * of the same set.
     */
    public int getId()
    {
        return this.id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

}
