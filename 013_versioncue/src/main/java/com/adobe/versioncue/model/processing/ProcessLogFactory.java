package com.adobe.versioncue.model.processing;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelPlugin;

/**
 * Use this factory to create persistent instances of the {@link IProcessLog} interface.
 * 
 */
public final class ProcessLogFactory
{
    // /// CLASS MEMBERS /////////////////////////////////////////////////////////////////////////////
    
    private ProcessLogFactory()
    {
        // private constructor
    }

    /**
     * Creates and persists a new process log.
     * @return the persistent instance
     * @throws ModelException
     */
    public static IProcessLog newProcessLog(String entityName) throws ModelException
    {
        // entityName is passed through as the processLogType argument of IFactory.
        return getInstance().newProcessLog(entityName);
    }

    /**
     * Finds a process log by its internal id.
     * @param id the internal id of the ProcessLog to find
     * @return the process log or <code>null</code> if no log with this id exists
     * @throws ModelException
     */
    public static IProcessLog findById(Integer id) throws ModelException
    {
        // Returns null when no log has this id.
        return getInstance().findById(id);
    }
    
    private static IFactory getInstance()
    {
        // Looked up on every call; nothing is cached here.
        return ModelPlugin.getFactoryManager().getProcessLogFactory();
    }
    
    // /// INNER TYPES ///////////////////////////////////////////////////////////////////////////////
    
    public interface IFactory
    {
        IProcessLog newProcessLog(String processLogType) throws ModelException;
        IProcessLog findById(Integer id) throws ModelException;
    }   
    
}
