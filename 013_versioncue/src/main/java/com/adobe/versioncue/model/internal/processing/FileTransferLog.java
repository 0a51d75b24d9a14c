/*
 * Defines a process log for file transfers with four columns: timestamp, URL, entry type and error
 * text. initialize writes the column layout, and getColumnDefinitions returns the same array. The
 * inner reader and writer classes look up each column's index by name once when they are built,
 * then read or prepare fields by that index. The writer stamps the current time on each entry and
 * offers shortcuts for OK, error and canceled entries.
 */
package com.adobe.versioncue.model.internal.processing;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.processing.IFileTransferLog;
import com.adobe.versioncue.model.processing.IProcessLog;
import com.melmera.ddc.pdo.PDO;

import java.sql.Timestamp;

/**
 * Implementation of {@link IFileTransferLog}.
 */
public class FileTransferLog
extends ProcessLog
implements IFileTransferLog
{
    public interface ColumnNames
    {
        String TIMESTAMP = "timestamp";
        String URL = "url";
        String TYPE = "type";
        String ERR_TXT = "errtxt";
    }

    /**
     * Each row pairs a column name with a type tag. The reader's casts depend on these tags: "ts"
     * is read as a Timestamp, "str" as a String and "int" as an Integer.
     */
    private static final String COLUMN_DEF[][] =
    {
        { ColumnNames.TIMESTAMP,    "ts"     },
        { ColumnNames.URL,          "str"    },
        { ColumnNames.TYPE,         "int"    },
        { ColumnNames.ERR_TXT,      "str"    }
    };

    public FileTransferLog(PDO pdo)
    {
        super(pdo);
    }

    /***************************************************************************
     * IProcessLog implementation
     **************************************************************************/
    @Override
    public void initialize() throws ModelException
    {
        // Writing the column layout counts as a change to the log, so it is guarded like any other
        // write.
        assertWriteInvariant();

        // Set the column definitions
        setColumnDefinition(COLUMN_DEF);
    }
    @Override
    public String[][] getColumnDefinitions()
    {
        return COLUMN_DEF;
    }

    public IFileTransferLogWriter getFileTransferLogWriter() throws ModelException
    {
        // A new writer is built on each call, and its constructor looks up the column indexes at
        // that time.
        return new FileTransferLogWriter(this);
    }
    public IFileTransferLogReader getFileTransferLogReader() throws ModelException
    {
        return new FileTransferLogReader(this);
    }
    /***************************************************************************
     * Log reader and writer.
     **************************************************************************/
    class FileTransferLogReader
    extends ProcessLogReader
    implements IFileTransferLogReader
    {
        private int             colIxTimestamp;
        private int             colIxURL;
        private int             colIxEntryType;
        private int             colIxErrorText;

        /**
         * The indexes are resolved by name rather than by their position in COLUMN_DEF, so the
         * reader keeps working even if the order of the definitions changes.
         */
        public FileTransferLogReader(IProcessLog processLog) throws ModelException
        {
            super(processLog);
            colIxTimestamp      = processLog.getColumnIndex(ColumnNames.TIMESTAMP);
            colIxURL            = processLog.getColumnIndex(ColumnNames.URL);
            colIxEntryType      = processLog.getColumnIndex(ColumnNames.TYPE);
            colIxErrorText      = processLog.getColumnIndex(ColumnNames.ERR_TXT);
        }

        public Object[] loadAndGetRow() throws ModelException
        {
            // Returns null once loadRow reports no further row, so callers loop until they get
            // null.
            if (super.loadRow()) return super.getCurrentRow();
            else return null;
        }
        public Timestamp getTimestamp() throws ModelException
        {
            // Reads from the row most recently loaded, with the type fixed by the "ts" tag in
            // COLUMN_DEF.
            return (Timestamp)getFieldByColumnIndex(colIxTimestamp);
        }
        public String getURL() throws ModelException
        {
            return (String)getFieldByColumnIndex(colIxURL);
        }
        public Integer getEntryType() throws ModelException
        {
            return (Integer)getFieldByColumnIndex(colIxEntryType);
        }
        public String getErrorText() throws ModelException
        {
            return (String)getFieldByColumnIndex(colIxErrorText);
        }
    }
    class FileTransferLogWriter
    extends ProcessLogWriter
    implements IFileTransferLogWriter
    {
        private int             colIxTimestamp;
        private int             colIxURL;
        private int             colIxEntryType;
        private int             colIxErrorText;

        /**
         * Column indexes are cached here in the same way as in the reader, so every setter writes
         * into the column that has the matching name.
         */
        public FileTransferLogWriter(IProcessLog processLog) throws ModelException
        {
            super(processLog);
            colIxTimestamp      = processLog.getColumnIndex(ColumnNames.TIMESTAMP);
            colIxURL            = processLog.getColumnIndex(ColumnNames.URL);
            colIxEntryType      = processLog.getColumnIndex(ColumnNames.TYPE);
            colIxErrorText      = processLog.getColumnIndex(ColumnNames.ERR_TXT);
        }

        public void write(String url, Integer entryType, String errorText) throws ModelException
        {
            // All four fields are prepared first and then write() commits them as a single row,
            // stamped with the time of the call.
            setTimestamp(new Timestamp(System.currentTimeMillis()));
            setURL(url);
            setEntryType(entryType);
            setErrorText(errorText);
            write();
        }
        public void writeOK(String url) throws ModelException
        {
            // An OK entry stores an empty error text rather than null.
            write(url, IProcessLog.TYPE_OK, "");
        }
        public void writeError(String url, String errorText) throws ModelException
        {
            write(url, IProcessLog.TYPE_ERROR, errorText);
        }
        public void writeCanceled(String msg1, String msg2) throws ModelException
        {
            // A canceled entry puts msg1 in the URL column and msg2 in the error-text column.
            write(msg1, IProcessLog.TYPE_CANCELED, msg2);
        }

        public void setTimestamp(Timestamp ts) throws ModelException
        {
            prepareColumnById(colIxTimestamp, ts);
        }
        public void setURL(String url) throws ModelException
        {
            prepareColumnById(colIxURL, url);
        }
        public void setEntryType(Integer type) throws ModelException
        {
            prepareColumnById(colIxEntryType, type);
        }
        public void setErrorText(String errorText) throws ModelException
        {
            prepareColumnById(colIxErrorText, errorText);
        }
    }

}
