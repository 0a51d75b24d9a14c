/*
 * Pairs a query with a name; each getter asserts its value was set, so with assertions enabled a
 * read before the matching setter fails instead of returning null.
 */
package com.adobe.versioncue.internal.persistence;

public class QueryContainer
{

    private String name;

    private IQuery query;

    public void setName(String theName)
    {
        assert (theName != null) : "theName != null";
        this.name = theName;
    }

    public String getName()
    {
        assert (this.name != null) : "name != null";
        return this.name;
    }

    public void setQuery(IQuery theQuery)
    {
        assert (theQuery != null) : "theQuery != null";
        this.query = theQuery;
    }

    public IQuery getQuery()
    {
        assert (this.query != null) : "query != null";
        return this.query;
    }

}
