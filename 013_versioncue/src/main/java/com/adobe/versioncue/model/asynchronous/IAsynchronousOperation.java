package com.adobe.versioncue.model.asynchronous;

/**
 * An operation that is told the outcome of the transaction it was registered
 * with (see AsynchronousHandler), e.g. to delete content once the deletion
 * is committed.
 */
public interface IAsynchronousOperation
{
    /**
     * Called before the transaction is committed.
     */
    public void prepareSuccessful();

    /**
     * Called after the transaction was committed.
     */
    public void finishedSuccessful();

    /**
     * Called before the transaction is rolled back.
     */
    public void prepareError();

    /**
     * Called after the transaction was rolled back.
     */
    public void finishedError();
}
