package com.adobe.versioncue.model.processqueue;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelPlugin;
import com.adobe.versioncue.model.asset.IVersion;

/**
 * Persistence API for {@link IPQEntry}.
 * 
 */
public final class PQFactory
{

    // /// CLASS MEMBERS /////////////////////////////////////////////////////////////////////////////
    
    private PQFactory()
    {
        // private constructor
    }

    /**
     * Find a process queue entry by reference to the affected asset version and the queue entry type.
     * @throws ModelException
     */
    public static IPQEntry findByAssetAndType(IVersion assetVersion, int type)
    	throws ModelException
    { 
    	// Looks up the entry for this version and type. What happens when none exists depends on
    	// the implementation.
    	return getInstance().findByAssetAndType(assetVersion, type);
    }
    
    /**
     * Selects a queue entry.
     * 
     * @param excludeEntryIDs the id's of entries which are currently in process and which have to be excluded
     * 					
     * @return an instance of {@link IPQEntry}
     */
    public static IPQEntry findEntry(Integer[] excludeEntryIDs)
    	throws ModelException
    {
    	// excludeEntryIDs holds ids already being processed, so the same entry is not selected
    	// twice while in progress.
    	return getInstance().findEntry(excludeEntryIDs);
    }
    
    /**
     * Creates a new process queue entry and persists it.
     * 
     * @param assetVersion the affected asset version
     * @param entryType the type of the {@link IPQEntry} to create.
     * @param data provide data for this entry.
     * 
     * @return an instance of {@link IPQEntry}
     */
    public static IPQEntry create(IVersion assetVersion, int entryType, String data) 
    	throws ModelException
    {
        // Creates and persists in one step. data is stored with the entry as given.
        return getInstance().create(assetVersion, entryType, data);
    }

    private static IFactory getInstance()
    {
        // Looked up on every call, so the current implementation is always used.
        return ModelPlugin.getFactoryManager().getPQFactory();
    }
    
    // /// INNER TYPES ///////////////////////////////////////////////////////////////////////////////
    
    public interface IFactory
    {
    	/**
    	 * Backing implementation contract. Each static method forwards its arguments unchanged.
    	 */
    	IPQEntry findByAssetAndType(IVersion assetVersion, int type) 
			throws ModelException;
        IPQEntry findEntry(Integer[] excludeEntryIDs) 
        	throws ModelException;   	
        IPQEntry create(IVersion assetVersion, int entryType, String data) 
        	throws ModelException;
    }
    
}
