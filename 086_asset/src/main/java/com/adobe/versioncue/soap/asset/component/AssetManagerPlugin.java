package com.adobe.versioncue.soap.asset.component;

import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.VCPlugin;
import com.adobe.versioncue.soap.asset.helper.PreviewThumbnailContainer;

import org.osgi.framework.BundleContext;

/**
 * Plug-in class for the SOAP asset bundle. The constructor records itself as the shared instance,
 * so getInstance returns null until the plug-in has been constructed or setInstance has been
 * called.
 */
public class AssetManagerPlugin extends VCPlugin {

	/**
	 * The plug-in identifier (<code>"com.adobe.versioncue.soap.asset"</code>).
	 */
	public static final String ID = "com.adobe.versioncue.soap.asset"; //$NON-NLS-1$

	
    // The shared instance.
    private static AssetManagerPlugin instance;

	/**
	 * The constructor.
	 */
	public AssetManagerPlugin() {
		instance=this;
	}


    /**
     * returns the singleton
     * @return the shared instance
     */
    public static AssetManagerPlugin getInstance(){
        return instance;
    }
    
    /**
     * sets the singleton.
     */
    public static void setInstance(AssetManagerPlugin newInstance){
        instance = newInstance;
    }

    /**
     * This method is called upon plug-in activation
     */
    public void start(BundleContext context) throws Exception {
        super.start(context);
        // Registers the adapter factory that serves PreviewThumbnailContainer adapters. This only
        // happens during bundle activation, after the superclass start has finished.
        Core.getAdapterManager().registerAdapters(new PreviewThumbnailContainer.PreviewThumbnailContainerAdapterFactory(),
            PreviewThumbnailContainer.class);
    }


}
