package com.melmera.container;

/**
 * Values telling a query where to look for the instances it finds.
 */
public interface FindSource
{
    /**
     * The instances are read from the database, whatever the cache holds.
     */
    public static final int
    k_databaseOnly = 0,

    /**
     * A cached instance is used when there is one; the database is read otherwise.
     */
    k_cacheThenDatabase = 1;
}
