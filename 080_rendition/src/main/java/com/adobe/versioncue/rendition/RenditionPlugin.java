/*
 * Plug-in activator that stores the most recently constructed instance in a static field, so other
 * code can reach it through getInstance. Startup just calls the base class.
 */
package com.adobe.versioncue.rendition;

import com.adobe.versioncue.core.VCPlugin;

import org.osgi.framework.BundleContext;

public class RenditionPlugin extends VCPlugin
{    
    
    public static final String ID = "com.adobe.versioncue.controller.review"; //$NON-NLS-1$
    
    private static RenditionPlugin instance;
        
    public static RenditionPlugin getInstance()
    {
        return instance;
    }
    
	/**
	 * Constructor
	 */
    public RenditionPlugin()
    {
		super();
		
        // Until this constructor runs, getInstance returns null.
        RenditionPlugin.instance = this;
        
    }
   
    /**
     * This method is called upon plug-in activation
     */
    public void start(BundleContext context) throws Exception
    {
        super.start(context);
        
    }
    
}
