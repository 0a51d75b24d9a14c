/*
 * Wraps one publish run, stored as a BHPublishExecution PDO, for the publish model. Readers return
 * the run's project-to-server link, its label, its process log, its own connection URL, relative
 * path and options, and its transfer counts, converting stored text into IIOConnectionOptions or a
 * Map where needed. The three add methods read a counter and write back the sum, so progress
 * accumulates over many calls. Writers call assertWriteInvariant first; setProjectToPublishServer
 * and setLabel are protected, so only this package or subclasses bind a run to its link and label.
 */
package com.adobe.versioncue.model.internal.publish;

import com.adobe.versioncue.core.io.IIOConnectionOptions;
import com.adobe.versioncue.core.io.IOConnectionOptionsFactory;
import com.adobe.versioncue.core.utils.uri.ConnectionOptionConverter;
import com.adobe.versioncue.edgextend.BHAbstractProcessLog;
import com.adobe.versioncue.edgextend.BHLabel;
import com.adobe.versioncue.edgextend.BHProjectToPublishServer;
import com.adobe.versioncue.edgextend.BHPublishExecution;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.ILabel;
import com.adobe.versioncue.model.internal.IWrapManager;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.internal.processing.Execution;
import com.adobe.versioncue.model.processing.IProcessLog;
import com.adobe.versioncue.model.publish.IProjectToPublishServer;
import com.adobe.versioncue.model.publish.IPublishExecution;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;

import java.math.BigDecimal;
import java.util.Map;

/**
 * A publish execution is an instance for labels to be published to publish servers.
 * It contains information how many files are transferred, wheather there are hidden
 * connection problems or what went wrong during publishing 
 * 
 */
public class PublishExecution extends Execution implements IPublishExecution
{
	public PublishExecution( PDO pdo )
	{
	    super( pdo );
	}
	 
	public IProcessLog getProcessLog() throws ModelException
	{
        try
        {
            // The log is read at its abstract PDO type and cast to IProcessLog after wrapping.
            BHAbstractProcessLog bhLog = _getPublishExecution().getProcessLog();
            return (IProcessLog)WrapManager.getInstance().wrapObject(bhLog);
        }
        catch (PDOException pe)
        {
            throw handleException( pe );
        }  	
    }
	
	public IProjectToPublishServer getProjectPublishServer() throws ModelException
    {
        try
        {
            BHProjectToPublishServer bhProjectToServer = _getPublishExecution().getProjectToPublishServer();
            return (IProjectToPublishServer) WrapManager.getInstance().wrapObject( bhProjectToServer );
        }
        catch( PDOException pe )
        {
            throw handleException( pe );
        }
    }
 
	public ILabel getLabel() throws ModelException
	{
        try
        {
            BHLabel bhLabel = _getPublishExecution().getLabel();
            return (ILabel) WrapManager.getInstance().wrapObject(bhLabel);
        }
        catch( PDOException pe )
        {
            throw handleException( pe );
        }
    }
	
	public int getFilesToTransfer() throws ModelException
    {
        try
        {
            return _getPublishExecution().getFilesToTransfer();
        }
        catch( PDOException pe )
        {
            throw handleException( pe );
        }
    }
	
	public int getFilesTransferred() throws ModelException
	{
        try
        {
            return _getPublishExecution().getFilesTransferred();
        }
        catch( PDOException pe )
        {
            throw handleException( pe );
        }
	}
	
	public long getBytesTransferred() throws ModelException
    {
        try
        {
            // The stored count is a BigDecimal; longValue drops any fractional part, so a stored
            // 1024.7 reads as 1024.
            return _getPublishExecution().getBytesTransferred().longValue();
        }
        catch( PDOException pe )
        {
            throw handleException( pe );
        }
    }

	public int getFilesTransferError() throws ModelException
	{
        try
        {
            // Reads the error counter that addTransferredFilesWithErrors increments.
            return _getPublishExecution().getFilesTransferredError();
        }
        catch( PDOException pe )
        {
            throw handleException( pe );
        }
	}

	public String getConnectionURL() throws ModelException
    {
        try
        {
            // These connection fields belong to the execution itself and are read without
            // consulting its publish server.
            return _getPublishExecution().getConnectionUrl();
        }
        catch( PDOException pe )
        {
            throw handleException( pe );
        }
    }

	public String getConnectionRelPath() throws ModelException
    {
        try
        {
            return _getPublishExecution().getConnectionRelPath();
        }
        catch( PDOException pe )
        {
            throw handleException( pe );
        }
    }

	public IIOConnectionOptions getConnectionOptions() throws ModelException
    {
        try
        {
            String str = _getPublishExecution().getConnectionOptions();
            // The options are kept in the PDO as a text stream and rebuilt as an
            // IIOConnectionOptions object by the factory on each call.
            return IOConnectionOptionsFactory.getInstance().createFromStream( str );
        }
        catch( PDOException pe )
        {
            throw handleException( pe );
        }
    }

	public Map getPlugInOptions() throws ModelException
    {
        try
        {
            // The plug-in options are stored as a string and converted to a map by
            // ConnectionOptionConverter on each call.
            return ConnectionOptionConverter.toHashMap( _getPublishExecution().getPluginOptions() );
        }
        catch( PDOException pe )
        {
            throw handleException( pe );
        }
    }

	public void addTransferredFiles( int numberOfFiles ) throws ModelException
    {
        assertWriteInvariant();
        try
        {
            // Read then write: with 3 files already counted, a call with 2 stores 5.
            int cnt = _getPublishExecution().getFilesTransferred();
            _getPublishExecution().setFilesTransferred( cnt + numberOfFiles );
        }
        catch( PDOException pe )
        {
            throw handleException( pe );
        }
    }
	
	public void addTransferredFilesWithErrors( int numberOfFiles ) throws ModelException
    {
        assertWriteInvariant();
        try
        {
            // Same read-and-add as addTransferredFiles, but on the error counter.
            int cnt = _getPublishExecution().getFilesTransferredError();
            _getPublishExecution().setFilesTransferredError( cnt + numberOfFiles );
        }
        catch( PDOException pe )
        {
            throw handleException( pe );
        }
    }
	
	public void addBytesTransferred( long bytes ) throws ModelException
    {
        assertWriteInvariant();
        try
        {
            // The sum is formed in long arithmetic and then wrapped in a BigDecimal; 1000 stored
            // plus 500 stores 1500, and any fraction in the stored value is lost by longValue.
            long cnt = _getPublishExecution().getBytesTransferred().longValue();
            _getPublishExecution().setBytesTransferred( new BigDecimal( cnt + bytes ) );
        }
        catch( PDOException pe )
        {
            throw handleException( pe );
        }
    }

    public void dropLabel() throws ModelException
    {
        assertWriteInvariant();
        try
        {
            // Clears the label by writing null straight to the PDO, without passing through
            // WrapManager as setLabel does.
            _getPublishExecution().setLabel( null );
        }
        catch( PDOException pe )
        {
            throw handleException( pe );
        }
    }
    
    public void setFilesToTransfer( int number ) throws ModelException
    {
        assertWriteInvariant();
        try
        {
            // Overwrites the planned file count, unlike the add methods, which accumulate.
            _getPublishExecution().setFilesToTransfer( number );
        }
        catch( PDOException pe )
        {
            throw handleException( pe );
        }
    }
    
    protected void setProjectToPublishServer( IProjectToPublishServer prjToPublishServer ) throws ModelException
    {
        assertWriteInvariant();
        assert prjToPublishServer != null : "prjToPublishServer != null";

        try
        {
            IWrapManager wrapManager = WrapManager.getInstance();
            // The link is unwrapped so the execution references the stored
            // BHProjectToPublishServer rather than the model wrapper.
            BHProjectToPublishServer projectToPublishServer = (BHProjectToPublishServer) wrapManager.unwrapObject( prjToPublishServer );
            _getPublishExecution().setProjectToPublishServer( projectToPublishServer );
        }
        catch( PDOException pe )
        {
            throw handleException( pe );
        }
    }
    
    protected void setLabel( ILabel label ) throws ModelException
    {
        assertWriteInvariant();
        try
        {
            // Passes the argument through unwrapObject before storing the PDO; dropLabel stores
            // null directly instead.
            BHLabel bhLabel = (BHLabel)WrapManager.getInstance().unwrapObject( label );
            _getPublishExecution().setLabel( bhLabel );
        }
        catch( PDOException pe )
        {
            throw handleException( pe );
        }
    }
    
    private BHPublishExecution _getPublishExecution()
    {
        return (BHPublishExecution)_getPDO();
    }
}
