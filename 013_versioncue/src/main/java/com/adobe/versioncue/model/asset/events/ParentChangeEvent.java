package com.adobe.versioncue.model.asset.events;

import com.adobe.versioncue.model.IPredicate;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetContainer;

/**
 * Internal class for the IAssetChangeEvent
 * 
 */

class ParentChangeEvent extends AssetChangeEvent implements IParentChangeEvent
{
    /**
     * The parent container
     */
    private final IAssetContainer oldParent;

    /**
     * The new parent
     */
    private final IAssetContainer newParent;

    /**
     * The predicate attached as part of the move.
     */
    private final IPredicate predicate;

    /**
     * Constructs an instance of the ParentChangeEvent class
     * 
     * 
     * @param newComponentName
     *            The name of the component where the event originated
     * @param newFunctionName
     *            The name of the function where the event originated
     * @param newSource
     *            The source of the event
     * @param newOldParent
     *            The parent of this asset before is was moved
     * @param newNewParent
     *            The parent of this asset after is was moved
     * @param thePredicate
     *            The predicate attached as part of the move
     */
    public ParentChangeEvent(
        final String newComponentName,
        final String newFunctionName,
        final IAsset newSource,
        final IAssetContainer newOldParent,
        final IAssetContainer newNewParent,
        final IPredicate thePredicate)
    {
        // The component name, function name and source asset are kept by AssetChangeEvent.
        super(newComponentName, newFunctionName, newSource);
        // The containers and the predicate are stored as given, without checks.
        oldParent = newOldParent;
        newParent = newNewParent;
        predicate = thePredicate;
    }

    /**
     * Get the parent of this asset before is was moved
     * 
     * @return the parrent object before the move
     */
    public final IAssetContainer getOldParent()
    {
        return oldParent;
    }

    /**
     * Get the parent of this asset after it was moved
     * 
     * @return the parrent object after the move
     */
    public final IAssetContainer getNewParent()
    {
        return newParent;
    }

    /**
     * Get the relation attached as part of the move.
     * 
     * @return the predicate
     */
    public IPredicate getPredicate()
    {
        return predicate;
    }

    /**
     * {@inheritDoc}
     */
    Class getEventType()
    {
        // Listeners are looked up by this interface, not by the concrete class, so they register
        // for IParentChangeEvent.
        return IParentChangeEvent.class;
    }
}
