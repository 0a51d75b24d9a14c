package com.adobe.versioncue.model.processing;

import com.adobe.versioncue.model.ModelException;
import java.sql.Timestamp;

/**
 * The log of a file transfer (import or export): one row per file.
 */
public interface IFileTransferLog extends IProcessLog
{
    /**
     * Reads the rows of a file transfer log.
     */
    public interface IFileTransferLogReader extends IProcessLogReader
    {
        String getURL() throws ModelException;

        Integer getEntryType() throws ModelException;

        String getErrorText() throws ModelException;
    }

    /**
     * Writes the rows of a file transfer log.
     */
    public interface IFileTransferLogWriter extends IProcessLogWriter
    {
        void writeOK(String url) throws ModelException;

        void writeError(String url, String errorText) throws ModelException;

        void writeCanceled(String msg1, String msg2) throws ModelException;
    }

    /**
     * @return a writer of this log
     * @throws ModelException if the log cannot be read
     */
    public IFileTransferLogWriter getFileTransferLogWriter() throws ModelException;

    /**
     * @return a reader of this log
     * @throws ModelException if the log cannot be read
     */
    public IFileTransferLogReader getFileTransferLogReader() throws ModelException;
}
