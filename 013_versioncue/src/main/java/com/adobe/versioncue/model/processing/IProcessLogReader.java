package com.adobe.versioncue.model.processing;

import com.adobe.versioncue.model.ModelException;

/**
 * Reads the rows of a process log one after the other.
 */
public interface IProcessLogReader
{
    /**
     * @param columnName the name of a column
     * @return the value of that column in the current row
     * @throws ModelException if the log cannot be read
     */
    public Object getFieldByColumnName(String columnName) throws ModelException;

    /**
     * @param ix the index of a column
     * @return the value of that column in the current row
     * @throws ModelException if the log cannot be read
     */
    public Object getFieldByColumnIndex(int ix) throws ModelException;

    /**
     * @return true if there is a row after the current one
     * @throws ModelException if the log cannot be read
     */
    public boolean hasNext() throws ModelException;

    /**
     * Makes the next row the current row.
     * @return false if there is no next row
     * @throws ModelException if the log cannot be read
     */
    public boolean loadRow() throws ModelException;

    /**
     * @return the values of the current row, or null before the first or after the last row
     */
    public Object[] getCurrentRow();

    /**
     * @param filter the filter that selects the rows to return, or null for all rows
     */
    public void setLineFilter(IProcessLineFilter filter);
}
