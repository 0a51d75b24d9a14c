package com.adobe.versioncue.model.processing;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelPlugin;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IProject;

import java.util.Date;

/**
 * Use the factory to create persistent instances of the {@link IFileTransferExecution} interface.
 * 
 */
public final class FileTransferExecutionFactory
{
    
    // /// CLASS MEMBERS /////////////////////////////////////////////////////////////////////////////
    
    private FileTransferExecutionFactory()
    {
        // private constructor
    }

    /**
     * Used to create and persist a new FileTransferExecution.  
     * @param project The project corresponding to this executions
     * @param usage The type of this execution
     * @param connection The connectionInfo for this execution
     * @param type Additional connection info for this execution
     * @param processLog the refrence to attached ProcessLog entity which contains detailed info on processed files 
     * @param user the owner
     * @return a new instance of {@link IFileTransferExecution}
     */
    public static IFileTransferExecution create(IProject project, 
    		Integer usage, String connection,
    		String type, IFileTransferLog processLog, IUser user) throws ModelException
    {
        // Delegates to the implementation held by ModelPlugin's factory manager. The new execution
        // is persisted there, not in this class.
        return getInstance().create(project, usage, connection, type, processLog, user);
    }

    /**
     * Used to find a FileTransferExecution by its internal id.
     * @param id
     * @return an instance of {@link IFileTransferExecution} or <code>null</code> if no object with this id exists
     * @throws ModelException
     */
    public static IFileTransferExecution findById(Integer id) throws ModelException
    {
        // Returns null when no execution has this id.
        return getInstance().findById(id);
    }

    /**
     * Finds all executions 
     * @param type
     * @param pseudoAssetId
     * @param startDate
     * @param endDate
     * @return an array of {@link IFileTransferExecution} objects which match the specified criteria
     * @throws ModelException
     */
    public static IFileTransferExecution[] find(
    		Integer type, 
    		Integer pseudoAssetId,
            Date startDate, Date endDate) throws ModelException
    {
        // Passes every criterion through unchanged. How null criteria or dates are treated is up
        // to the implementation.
        return getInstance().find(type, pseudoAssetId, startDate, endDate);
    }
    
    /**
     * The implementation is looked up on every call and never cached, so a replaced factory takes
     * effect right away.
     */
    private static IFactory getInstance()
    {
        return ModelPlugin.getFactoryManager().getFileTransferExecutionFactory();
    }
    
    // /// INNER TYPES ///////////////////////////////////////////////////////////////////////////////
    
    public interface IFactory
    {
        /**
         * Contract for the backing implementation. The static methods above forward to it
         * one-to-one, with the same argument order.
         */
        IFileTransferExecution create(
        	IProject project, 
    		Integer usage, String connection,
        	String type, IFileTransferLog log, IUser user) throws ModelException;
        IFileTransferExecution findById(Integer id) throws ModelException;
        IFileTransferExecution[] find(
	        Integer type, 
    		Integer pseudoAssetId,
            Date startDate, Date endDate) throws ModelException;
    }
    
}
