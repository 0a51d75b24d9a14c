package com.melmera.container;

/**
 * Commit modes for transactions.
 */
public interface CommitMode
{
    /**
     * The modes are told apart only by these int codes.
     */
    public static final int 
    k_minDatabaseDeadlocks = 0,
    
    k_maxCommitConcurrency = 1;
}
