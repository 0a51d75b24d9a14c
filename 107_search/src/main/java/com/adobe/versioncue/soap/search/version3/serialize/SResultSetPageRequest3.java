package com.adobe.versioncue.soap.search.version3.serialize;

import com.adobe.versioncue.soap.base.version3.serialize.SoapObject3;
import com.adobe.versioncue.soap.search.isobject.version3.ISResultSetPageRequest3;

/**
 * SOAP transfer object for a VersionCue result set page request object.
 */
public class SResultSetPageRequest3 extends SoapObject3 implements ISResultSetPageRequest3
{
    /** The number of items to return from the result set */
    private int size;
    /** The index of the page to return */
    private int index;
    /** The server assigned id for this result set */
    private int id;

    /**
     * Constructor for SResultSetPageRequest3.
     */
    public SResultSetPageRequest3()
    {
        super();
    }

    /**
     * The page size is an int here, while the page response reports the whole set's size as a
     * long.
     */
    public int getSize()
    {
        return this.size;
    }

    public void setSize(int size)
    {
        this.size = size;
    }

    public int getIndex()
    {
        return this.index;
    }

    public void setIndex(int index)
    {
        this.index = index;
    }

    public int getId()
    {
        return this.id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    @Override
    public String toString()
    {
        // For id 7, index 2 and size 50 this gives "{id: 7 index: 2 size: 50}".
        String str = "{id: " + this.id + " index: " + this.index + " size: " + this.size + "}";
        return str;
    }

}
