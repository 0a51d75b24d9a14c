package com.adobe.versioncue.model.asset.events;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.IModelObject;
import com.adobe.versioncue.model.context.Context;

/**
 * Abstract base class for all asset change events. Subclasses are responsible
 * for breaking event actions down into distinct function calls on an object so
 * that listeners can subscribe to multiple actions.
 * 
 * @see IAssetChangeListener
 */
abstract class AssetChangeEvent implements IAssetChangeEvent
{
    /**
     * All three fields are set once in the constructor and never change, so an event can be handed
     * to any number of listeners.
     */
    private final String componentName;
    private final String functionName;
    private final IModelObject source;

    /**
     * Initializing constructor for subclasses to use to create event object.
     * 
     * @param newComponentName name of component on which method was called
     *            (one of the components of an asset)
     * @param newFunctionName name of the method being called on the component.
     *            Should match one of the public methods on its interface
     * @param newSource Asset on which method was called
     */
    public AssetChangeEvent(String newComponentName, String newFunctionName, IModelObject newSource)
    {
        // None of the arguments are checked here. The fire methods in AssetChangeSource assert
        // they are non-null before building events.
        componentName = newComponentName;
        functionName = newFunctionName;
        source = newSource;
    }

    /* (non-Javadoc)
     * @see com.adobe.versioncue.model.asset.events.IAssetChangeEvent#getComponentName()
     */
    public final String getComponentName()
    {
        return componentName;
    }

    /* (non-Javadoc)
     * @see com.adobe.versioncue.model.asset.events.IAssetChangeEvent#getFunctionName()
     */
    public final String getFunctionName()
    {
        return functionName;
    }

    /* (non-Javadoc)
     * @see com.adobe.versioncue.model.asset.events.IAssetChangeEvent#getSource()
     */
    public final IModelObject getSource()
    {
        return source;
    }

    /**
     * Fire this event if there is a listener that implements {@link #getEventType()}
     *
     * @param context a context object to be used for data access
     * @param listener an {@link IAssetChangeListener} to fire this event to
     * @throws VersionCueException
     */
    void fire(Context context, IAssetChangeListener listener) throws VersionCueException
    {
        // This is the default delivery. Subclasses may override it to add work around the listener
        // call, but they should still call this method.
        listener.assetChanged(context, this);
    }

    /**
     * Get the event type for this event.
     * 
     * @return the event interface associated with this event object
     */
    abstract Class getEventType();
}
