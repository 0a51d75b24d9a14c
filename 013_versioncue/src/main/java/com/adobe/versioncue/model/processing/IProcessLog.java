package com.adobe.versioncue.model.processing;

import com.adobe.versioncue.model.IModelObject;
import com.adobe.versioncue.model.ModelException;
import java.util.Date;

/**
 * A log of a process (e.g. of an import, export, publish or backup): rows of
 * values in typed columns.
 */
public interface IProcessLog extends IModelObject
{
    /**
     * Entry type of a row: the entry was processed.
     */
    public static final int TYPE_OK = 0;

    /**
     * Entry type of a row: the processing was canceled.
     */
    public static final int TYPE_CANCELED = 1;

    /**
     * Entry type of a row: the entry failed.
     */
    public static final int TYPE_ERROR = 2;

    /**
     * Get the type.
     * @throws ModelException if this fails
     */
    public Integer getType() throws ModelException;

    /**
     * Get the num columns.
     */
    public int getNumColumns();

    /**
     * Get the column index.
     */
    public int getColumnIndex(String columnIdentifier);

    /**
     * Get the num rows.
     * @throws ModelException if this fails
     */
    public int getNumRows() throws ModelException;

    /**
     * Get the date first entry.
     * @throws ModelException if this fails
     */
    public Date getDateFirstEntry() throws ModelException;

    /**
     * Get the date last entry.
     * @throws ModelException if this fails
     */
    public Date getDateLastEntry() throws ModelException;

    /**
     * Read row.
     * @throws ModelException if this fails
     */
    public int readRow(Object[] row, int curIx) throws ModelException;

    /**
     * Write row.
     */
    public void writeRow(Object[] row);

    /**
     * Flush.
     * @throws ModelException if this fails
     */
    public void flush() throws ModelException;

    /**
     * Initialize.
     * @throws ModelException if this fails
     */
    public void initialize() throws ModelException;
}
