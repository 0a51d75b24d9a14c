/*
 * Exposes a file-transfer execution record, adding a project, a process log and transfer counters
 * to the base Execution behaviour. The wrapped PDO is cast to BHFileTransferExecution. The ok-file
 * count and the byte total are kept up to date by read-modify-write updates, one call per
 * transferred file, while errors are counted one call at a time. Getters box the primitive
 * counters into Integer or Long. Every PDOException becomes a ModelException via handleException.
 */
package com.adobe.versioncue.model.internal.processing;

import com.adobe.versioncue.edgextend.BHAbstractProcessLog;
import com.adobe.versioncue.edgextend.BHFileTransferExecution;
import com.adobe.versioncue.edgextend.BHProject;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.processing.IFileTransferExecution;
import com.adobe.versioncue.model.processing.IFileTransferLog;
import com.adobe.versioncue.model.processing.IProcessLog;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;

import java.math.BigDecimal;

/**
 * Implementation of {@link IFileTransferExecution}.
 */
public class FileTransferExecution
extends Execution
implements IFileTransferExecution
{
    public FileTransferExecution(PDO pdo)
    {
        super(pdo);
    }
    
    /***************************************************************************
     * IFileTransferExecution implementation
     **************************************************************************/
    public IProject getProject() throws ModelException
    {
        try {
            BHProject pdo = _getExecution().getProject();
            // The stored project record is wrapped so callers get an IProject.
            return (IProject)WrapManager.getInstance().wrapObject(pdo);
        }
        catch (PDOException e) {
            throw handleException(e);
        }
    }

    public void setProject(final IProject project) throws ModelException
    {
        assertWriteInvariant();
        try {
            final BHProject pdo = (BHProject)WrapManager.getInstance().unwrapObject(project);
            _getExecution().setProject(pdo);
        }
        catch (PDOException e) {
            throw handleException(e);
        }
    }

    public IProcessLog getProcessLog() throws ModelException
    {
        try {
            BHAbstractProcessLog pdo = _getExecution().getProcessLog();
            // The log is stored as a BHAbstractProcessLog and comes back wrapped as a generic
            // IProcessLog.
            return (IProcessLog)WrapManager.getInstance().wrapObject(pdo);
        }
        catch (PDOException e) {
            throw handleException(e);
        }
    }

    public IFileTransferLog getFileTransferLog() throws ModelException
    {
        // This narrows the same wrapped log, so it only works when the stored log wraps to an
        // IFileTransferLog, such as FileTransferLog; any other log type throws ClassCastException.
        return (IFileTransferLog)getProcessLog();
    }

    public Integer getType() throws ModelException
    {
        try {
            return new Integer(_getExecution().getType());
        }
        catch (PDOException e) {
            throw handleException(e);
        }
    }

    public String getConnectionInfo() throws ModelException
    {
        try {
            return _getExecution().getConnectionInfo();
        }
        catch (PDOException e) {
            throw handleException(e);
        }
    }

    public String getConnectionAddInfo() throws ModelException
    {
        try {
            return _getExecution().getConnectionAddInfo();
        }
        catch (PDOException e) {
            throw handleException(e);
        }
    }

    public Integer getFilesTransferredOK() throws ModelException
    {
        try {
            return new Integer(_getExecution().getFilesTransferredOk());
        }
        catch (PDOException e) {
            throw handleException(e);
        }
    }
    public Integer getFilesTransferredError() throws ModelException
    {
        try {
            return new Integer(_getExecution().getFilesTransferredErr());
        }
        catch (PDOException e) {
            throw handleException(e);
        }
    }

    public Long getBytesTransferred() throws ModelException
    {
        try {
            // The byte total is stored as a BigDecimal, and longValue drops any fractional part
            // when it is boxed into a Long.
            return new Long(_getExecution().getBytesTransferred().longValue());
        }
        catch (PDOException e) {
            throw handleException(e);
        }
    }

    public void addFilesTransferredError() throws ModelException {
        assertWriteInvariant();
        try {
            // The error count is read, raised by one and written back in separate calls on the
            // record.
            int temp = _getExecution().getFilesTransferredErr();
            temp++;
            _getExecution().setFilesTransferredErr(temp);
        }
        catch (PDOException e) {
            throw handleException(e);
        }
    }

    /**
     * Replaces the ok-file count outright, whereas addTransferredBytesForFile raises it by one for
     * each file.
     */
    public void setFilesTransferredOk(int number) throws ModelException {
        assertWriteInvariant();
        try {
          _getExecution().setFilesTransferredOk(number);
        }
        catch (PDOException e) {
          throw handleException(e);
        }
    }

    public void addTransferredBytesForFile(long bytes) throws ModelException
    {
        assertWriteInvariant();
        try {
            // Counts the file as transferred and adds its size to the byte total
            int cnt = _getExecution().getFilesTransferredOk();
            cnt++;
            _getExecution().setFilesTransferredOk(cnt);
            long temp = _getExecution().getBytesTransferred().longValue();
            temp += bytes;
            // The sum is computed as a long and then stored back as a BigDecimal to match the
            // column type.
            _getExecution().setBytesTransferred(new BigDecimal(temp));
        }
        catch (PDOException e) {
            throw handleException(e);
        }
    }

    /***************************************************************************
     * Helper code.
     **************************************************************************/
    private BHFileTransferExecution _getExecution()
    {
        return (BHFileTransferExecution)_getPDO();
    }
}
