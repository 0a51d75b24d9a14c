package com.adobe.versioncue.core;

/**
 * An adapter factory turns objects of the types it is registered for into adapters of the
 * types it lists.
 * 
 * @see IAdapterManager
 */
public interface IAdapterFactory
{
    /**
     * Returns an adapter of the given type for the adaptable, or null if there is none.
     * 
     * @param adaptable the object being adapted
     * @param adapterType the type of adapter to be returned
     * @return the adapter, or null
     */
    public Object getAdapter(Object adaptable, Class adapterType);

    /**
     * Returns the adapter types this factory can create.
     * 
     * @return the adapter types
     */
    public Class[] getAdapterList();
}
