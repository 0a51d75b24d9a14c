package com.adobe.versioncue.soap.linkmgnt.helper;

import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.IAdaptable;
import com.adobe.versioncue.core.IAdapterFactory;
import com.adobe.versioncue.model.IModelObject;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.link.ILink;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper object for a downlevel object link Model
 */
public class LinkContainer implements IAdaptable {
    /** source asset */
    private IAsset asset;
    
    /** list of googie link models */
    private List linkList = new ArrayList();
    
    /**
     * create a link container around an asset
     * @param asset
     */
    public LinkContainer(IAsset asset) {
        this.asset = asset;
    }
    
    /**
     * get the asset
     * @return IAsset
     */
    public IAsset getAsset() {
        return asset;
    }
    
    /**
     * get Link upstream
     * @return ILink[]
     */
    public ILink[] getLinks() {
        // Returns a fresh array on each call, so changing it does not alter the container's list.
        return (ILink[]) linkList.toArray(new ILink[linkList.size()]);
    }
    
    /**
     * add a set of links to the DMLinkAssets
     * @param links
     */
    public void addLinks(ILink links[]) {
        // A null array is ignored; null elements and duplicates inside it are stored as given, in
        // order.
        if(links !=null) {
            for (int i = 0; i < links.length; i++) {
                linkList.add(links[i]);
            }
        }
    }

    /**
     * object adapter
     * @param adapter
     */
    public Object getAdapter(Class adapter) {
        // Lookup goes through the core adapter manager, which reaches LinkContainerAdapterFactory
        // once the plugin's start has registered it.
        return Core.getAdapterManager().getAdapter(this, adapter);
    }
    
    /**
     * link container aditionalApapterfactory
     */
    public static class LinkContainerAdapterFactory
		implements IAdapterFactory {
        	
        /**
         * get an adapter on a link container
         * @param adaptableObj
         * @param adapterType
         * @return specific adapter
         */
        public Object getAdapter(Object adaptableObj, Class adapterType) {
	        // For IModelObject the result is the links in insertion order followed by the source
	        // asset; any other type yields an empty array, never null.
	        List result = new ArrayList();
            if(adapterType == IModelObject.class) {
                result.addAll(((LinkContainer) adaptableObj).linkList);
                result.add(((LinkContainer) adaptableObj).asset);
            }
		    return result.toArray(new IModelObject[0]);
        }
        
        /**
         * returns object arrays
         * @return list of Class
         */
        public Class[] getAdapterList() {
	        return new Class[]{IModelObject.class};
        }
	}
}
