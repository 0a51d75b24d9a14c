package com.adobe.versioncue.model.processing;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IProject;

/**
 * A run of a file transfer: an import or an export of a project.
 */
public interface IFileTransferExecution extends IExecution
{
    /**
     * The types of file transfers.
     */
    public interface Type
    {
        /**
         * Import of the head revisions of a project.
         */
        public static final Integer IMPORT_HEADREVISIONS = new Integer(1);

        /**
         * Export of the head revisions of a project.
         */
        public static final Integer EXPORT_HEADREVISIONS = new Integer(2);
    }

    /**
     * Get the project.
     * @throws ModelException if this fails
     */
    public IProject getProject() throws ModelException;

    /**
     * Set the project.
     * @throws ModelException if this fails
     */
    public void setProject(IProject project) throws ModelException;

    /**
     * Get the process log.
     * @throws ModelException if this fails
     */
    public IProcessLog getProcessLog() throws ModelException;

    /**
     * Get the file transfer log.
     * @throws ModelException if this fails
     */
    public IFileTransferLog getFileTransferLog() throws ModelException;

    /**
     * Get the type.
     * @throws ModelException if this fails
     */
    public Integer getType() throws ModelException;

    /**
     * Get the connection info.
     * @throws ModelException if this fails
     */
    public String getConnectionInfo() throws ModelException;

    /**
     * Get the connection add info.
     * @throws ModelException if this fails
     */
    public String getConnectionAddInfo() throws ModelException;

    /**
     * Get the files transferred OK.
     * @throws ModelException if this fails
     */
    public Integer getFilesTransferredOK() throws ModelException;

    /**
     * Get the files transferred error.
     * @throws ModelException if this fails
     */
    public Integer getFilesTransferredError() throws ModelException;

    /**
     * Get the bytes transferred.
     * @throws ModelException if this fails
     */
    public Long getBytesTransferred() throws ModelException;

    /**
     * Add files transferred error.
     * @throws ModelException if this fails
     */
    public void addFilesTransferredError() throws ModelException;

    /**
     * Set the files transferred ok.
     * @throws ModelException if this fails
     */
    public void setFilesTransferredOk(int number) throws ModelException;

    /**
     * Add transferred bytes for file.
     * @throws ModelException if this fails
     */
    public void addTransferredBytesForFile(long bytes) throws ModelException;
}
