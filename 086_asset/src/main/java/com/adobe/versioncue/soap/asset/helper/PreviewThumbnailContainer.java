/*
 * Pairs a model version with its thumbnail so the pair can be adapted through the core adapter
 * manager. The nested factory answers a request for IModelObject with a one-element IModelObject
 * array holding the version, and any other adapter type with an empty array.
 */
package com.adobe.versioncue.soap.asset.helper;

import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.IAdaptable;
import com.adobe.versioncue.core.IAdapterFactory;
import com.adobe.versioncue.model.IModelObject;
import com.adobe.versioncue.model.asset.IThumbnail;
import com.adobe.versioncue.model.asset.IVersion;

import java.util.ArrayList;
import java.util.List;

public class PreviewThumbnailContainer implements IAdaptable
{
    private IVersion version;
    private IThumbnail thumbnail;
    
    public PreviewThumbnailContainer(IVersion version, IThumbnail thumbnail)
    {
        this.version = version;
        this.thumbnail = thumbnail;
    }
    
    public IThumbnail getThumbnail()
    {
        return thumbnail;
    }
    
    public IVersion getVersion()
    {
        return version;
    }

    @SuppressWarnings("unchecked")
    public Object getAdapter(Class clazz)
    {
        return Core.getAdapterManager().getAdapter(this, clazz);
    }
    
    public static class PreviewThumbnailContainerAdapterFactory implements IAdapterFactory
    {
        @SuppressWarnings("unchecked")
        public Object getAdapter(Object adaptable, Class adapterType)
        {
            List result = new ArrayList();
            // The adaptable is cast without a check, so it must be a PreviewThumbnailContainer.
            // Its version field is read directly.
            if(adapterType == IModelObject.class)
            {
                result.add(((PreviewThumbnailContainer)adaptable).version);
            }
            // The result is an array rather than a single object, so a caller asking for
            // IModelObject gets an IModelObject[] of length one, and of length zero for any other
            // type.
            return result.toArray(new IModelObject[0]);
        }
    
        @SuppressWarnings("unchecked") 
        public Class[] getAdapterList()
        {
            return new Class[] { IModelObject.class };
        }
    }
}
