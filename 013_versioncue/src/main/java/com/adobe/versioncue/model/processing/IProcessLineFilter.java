package com.adobe.versioncue.model.processing;

/**
 * Selects the rows that a process log reader returns.
 */
public interface IProcessLineFilter
{
    /**
     * @param row the values of a row, one per column
     * @return true if the row is returned, false if it is skipped
     */
    public boolean filter(Object[] row);
}
