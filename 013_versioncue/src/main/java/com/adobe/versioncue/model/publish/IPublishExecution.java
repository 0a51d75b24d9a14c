package com.adobe.versioncue.model.publish;

import com.adobe.versioncue.core.io.IIOConnectionOptions;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.ILabel;
import com.adobe.versioncue.model.processing.IExecution;
import com.adobe.versioncue.model.processing.IProcessLog;

/**
 * A run of a publish of a project to a publish server.
 */
public interface IPublishExecution extends IExecution
{
    /**
     * Get the process log.
     * @throws ModelException if this fails
     */
    public IProcessLog getProcessLog() throws ModelException;

    /**
     * Get the label.
     * @throws ModelException if this fails
     */
    public ILabel getLabel() throws ModelException;

    /**
     * Get the files to transfer.
     * @throws ModelException if this fails
     */
    public int getFilesToTransfer() throws ModelException;

    /**
     * Get the files transferred.
     * @throws ModelException if this fails
     */
    public int getFilesTransferred() throws ModelException;

    /**
     * Get the bytes transferred.
     * @throws ModelException if this fails
     */
    public long getBytesTransferred() throws ModelException;

    /**
     * Get the files transfer error.
     * @throws ModelException if this fails
     */
    public int getFilesTransferError() throws ModelException;

    /**
     * Get the connection URL.
     * @throws ModelException if this fails
     */
    public String getConnectionURL() throws ModelException;

    /**
     * Get the connection rel path.
     * @throws ModelException if this fails
     */
    public String getConnectionRelPath() throws ModelException;

    /**
     * Get the connection options.
     * @throws ModelException if this fails
     */
    public IIOConnectionOptions getConnectionOptions() throws ModelException;
}
