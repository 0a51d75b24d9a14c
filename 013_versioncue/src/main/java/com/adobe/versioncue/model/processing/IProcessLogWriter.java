package com.adobe.versioncue.model.processing;

import com.adobe.versioncue.model.ModelException;

/**
 * Writes rows to a process log: the values of a row are prepared column by
 * column, then the row is written.
 */
public interface IProcessLogWriter
{
    /**
     * Prepare a value of the next row.
     * @param ix the index of the column
     * @param value the value
     */
    public void prepareColumnById(int ix, Object value);

    /**
     * Write the prepared row to the log.
     * @throws ModelException if the row cannot be written
     */
    public void write() throws ModelException;

    /**
     * Store the rows written so far.
     * @throws ModelException if the rows cannot be stored
     */
    public void flush() throws ModelException;
}
