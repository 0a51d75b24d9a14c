package com.adobe.versioncue.internal.persistence;

import com.adobe.versioncue.persistence.PersistenceException;

/**
 * Hands out ids one at a time. Resynchronize it when the table may already hold larger ids.
 */
public interface ISequence {

    /**
     * @return next sequence number
     */
    public int getNextSequenceNumber() throws PersistenceException;

    /**
     * For the corresponding table, pick the largest id number and
     * update the sequence number accordingly, so that no duplicate
     * ids get generated.
     */
    public void updateSequenceNumbersToActualValues()
            throws PersistenceException;

}
