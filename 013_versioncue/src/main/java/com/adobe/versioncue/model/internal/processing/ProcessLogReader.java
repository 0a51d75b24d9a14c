/*
 * Iterates the rows of a process log one at a time, using a character offset into the log text as
 * its cursor. hasNext prefetches the next row that passes the optional line filter into nextRow.
 * loadRow then moves it to currentRow, which the field getters read, and the offset -1 marks the
 * end.
 */
package com.adobe.versioncue.model.internal.processing;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.processing.IProcessLineFilter;
import com.adobe.versioncue.model.processing.IProcessLog;
import com.adobe.versioncue.model.processing.IProcessLogReader;

public class ProcessLogReader implements IProcessLogReader
{
    public ProcessLogReader(IProcessLog processLog)
    {
        this.processLog = processLog;
        currentIndex = 0;
    }
    
    public Object getFieldByColumnName(String columnName) throws ModelException
    {
        assert currentRow != null : "access before fetch or last row";

        int ix = processLog.getColumnIndex(columnName);
        // getColumnIndex returns 0 for an unknown name, so such a name reads the first column
        // instead of failing here.
        if (ix < 0 || ix > processLog.getNumColumns())
        {
            throw new IndexOutOfBoundsException();
        }

        return currentRow[ix];
    }

    public Object getFieldByColumnIndex(int ix) throws ModelException
    {
        assert currentRow != null : "access before fetch or last row";
        if (ix < 0 || ix > processLog.getNumColumns())
        {
            throw new IndexOutOfBoundsException();
        }

        return currentRow[ix];
    }

    public boolean hasNext() throws ModelException
    {
        // Reads only when no row is waiting, so repeated hasNext calls don't skip rows. Rejected
        // rows are overwritten in the same array until one passes or the log ends.
        if (nextRow == null && currentIndex != -1)
        {
            nextRow = new Object[processLog.getNumColumns()];
            currentIndex = processLog.readRow(nextRow, currentIndex);
            if (filter != null)
            {
                while ((currentIndex != -1) && !filter.filter(nextRow))
                {
                    currentIndex = processLog.readRow(nextRow, currentIndex);
                }
            }
        }

        if (currentIndex != -1)
        {
            return true;
        }
        else
        {
            nextRow = null;
            return false;
        }
    }

    /**
     * Must be called before the field getters; after the last row it sets currentRow to null.
     */
    public boolean loadRow() throws ModelException
    {
        if (hasNext())
        {
            currentRow = nextRow;
            nextRow = null;
            return true;
        }

        currentRow = null;
        return false;
    }

    public Object[] getCurrentRow()
    {
        return currentRow;    
    }
    
    public void setLineFilter(IProcessLineFilter filter)
    {
        this.filter = filter;
    }

    private IProcessLog processLog;
    private Object[] currentRow = null;
    private Object[] nextRow = null;
    private IProcessLineFilter filter;
    /**
     * Offset where the next row starts in the log text: 0 before the first read and -1 once
     * exhausted.
     */
    private int currentIndex;
}
