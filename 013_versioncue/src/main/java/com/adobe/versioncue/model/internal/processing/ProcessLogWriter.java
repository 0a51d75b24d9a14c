/*
 * Gathers one log row by column index into a reused array and hands it to the IProcessLog. Callers
 * prepare the columns, call write once per row, then flush.
 */
package com.adobe.versioncue.model.internal.processing;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.processing.IProcessLog;
import com.adobe.versioncue.model.processing.IProcessLogWriter;

import java.util.Arrays;

public class ProcessLogWriter implements IProcessLogWriter
{
    public ProcessLogWriter(IProcessLog processLog)
    {
        this.processLog = processLog;
        // One slot per log column, so ix must lie in 0 to getNumColumns()-1. Columns that are not
        // prepared go into the row as null.
        this.currentRow = new Object[processLog.getNumColumns()];
    }

    public void prepareColumnById(int ix, Object value)
    {
        currentRow[ix] = value;
    }

    /**
     * Hands the prepared row to the log, which buffers it until flush(), and starts a new empty
     * row.
     */
    public void write() throws ModelException
    {
        processLog.writeRow(currentRow);
        Arrays.fill(currentRow, null);
    }

    public void flush() throws ModelException
    {
        processLog.flush();
    }

    private IProcessLog processLog;
    private Object[] currentRow;
}
