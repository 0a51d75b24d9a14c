package com.adobe.versioncue.model;

import com.adobe.versioncue.core.IAdaptable;

/**
 * This payload class holds one or more IModelObject instances. It adapts to
 * IModelObject[] (all objects) or IModelObject (the first object, or null if empty).
 */
public class ModelObjectPayload implements IAdaptable
{
    private final IModelObject[] objects;

    public IModelObject[] getObjects()
    {
        return objects;
    }

    public ModelObjectPayload(IModelObject just_one)
    {
        objects = new IModelObject[]
        {
            just_one
        };
    }

    public ModelObjectPayload(IModelObject[] more_than_one)
    {
        // The array is stored as given, so later changes to the caller's array show through
        // getObjects().
        objects = more_than_one;
    }

    public Object getAdapter(Class adapter)
    {
        if (adapter == IModelObject[].class) {
            return getObjects();
        }
        else if (adapter == IModelObject.class) {
            // An empty array yields null, and so does a null first element.
            return getObjects().length > 0 ? getObjects()[0] : null;
        }
        return null;
    }
}
