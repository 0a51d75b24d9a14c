package com.adobe.versioncue.persistence.performance;

import com.adobe.versioncue.model.performance.ISectionFetcher;

/**
 * Base of the fetchers that fill one section of the asset views: holds the fetcher's name and
 * its priority.
 */
public abstract class SectionFetcherBase
    implements ISectionFetcher
{
    private final String name;

    private final int priority;

    /**
     * @param theName the name of the fetcher
     * @param thePriority the priority; a fetcher with a smaller number runs first
     */
    protected SectionFetcherBase(String theName, int thePriority)
    {
        this.name = theName;
        this.priority = thePriority;
    }

    public String getName()
    {
        return this.name;
    }

    public int getPriority()
    {
        return this.priority;
    }
}
