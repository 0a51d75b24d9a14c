package com.adobe.versioncue.core;

/**
 * The adapter manager holds the adapter factories registered for adaptable types and asks them
 * for adapters.
 * 
 * @see IAdaptable
 * @see IAdapterFactory
 */
public interface IAdapterManager
{
    /**
     * Returns an adapter of the given type for the adaptable object: the object itself if it is
     * already of that type, else the first adapter that a factory registered for one of the
     * object's types creates, else null.
     * 
     * @param adaptable the object being adapted
     * @param adapterType the type of adapter to be returned
     * @return the adapter, or null
     */
    public Object getAdapter(Object adaptable, Class adapterType);

    /**
     * Registers the factory for objects of the given adaptable type (and its subtypes).
     * 
     * @param factory the factory
     * @param adaptableType the type of the objects the factory adapts
     */
    public void registerAdapters(IAdapterFactory factory, Class adaptableType);

    /**
     * Removes a registration made with {@link #registerAdapters(IAdapterFactory, Class)}.
     * 
     * @param factory the factory
     * @param adaptableType the type of the objects the factory adapts
     */
    public void unregisterAdapters(IAdapterFactory factory, Class adaptableType);
}
