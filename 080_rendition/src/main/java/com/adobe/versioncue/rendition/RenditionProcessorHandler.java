package com.adobe.versioncue.rendition;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * Singleton handler class to find matching rendition processing methods for different mime types. 
 * 
 *
 */

public class RenditionProcessorHandler 
{
	// rendition data
	private static final String ATTR_CLASS = "class";
	private static final String ATTR_CONVERTMAP = "convertMap";
    private static final String ATTR_SOURCET_MIMEYPE = "sourceMimeType";
    private static final String ATTR_RENDITION_MIMETYPE = "renditionMimeType";  
	
    // rendition processor extension point
    private static final String RENDITION_PROC_EXTENSION_POINT_ID = "com.adobe.versioncue.rendition.renditionProcessor";
    
	// mimetype wildcard
	private static final String WILDCARD = "*/*";
    
    // singleton
	private static RenditionProcessorHandler instance;
	
	/**
	 *  private constructor
	 */
    private RenditionProcessorHandler(){};
    
    /**
     * Method to get the instance of the singleton
     * @return the unique instance of the handler
     */
    public static RenditionProcessorHandler getInstance()
    {
    	// Created on first call and reused for every later one.
    	if(instance==null)
    	{
    		instance = new RenditionProcessorHandler();
    	}
    	
    	return instance;
    }
	
    /**
     * Gets a matching Rendition Processor for a given source and target mimetypes
     * @param sourceMimetype the source mimetype 
     * @param renditionMimetype the target mimetype 
     * @return the matching rendition processors
     * @throws CoreException
     */
    public IRenditionProcessor [] getRenditionProcessors(String sourceMimetype, String renditionMimetype) throws CoreException
    {
        assert sourceMimetype != null : "sourceMimetype != null";
        assert renditionMimetype != null : "renditionMimetype != null";

        List<IRenditionProcessor> matchingProcessors = new ArrayList<IRenditionProcessor>();
        
    	// search the registered processors for the matching mime types
    	IExtensionRegistry registry = Platform.getExtensionRegistry();
        IExtensionPoint extensionPoint = registry.getExtensionPoint(RENDITION_PROC_EXTENSION_POINT_ID);

        // Each extension holds processor elements, and each processor lists convertMap children
        // naming a source and a rendition mime type.
        IExtension[] extensions = extensionPoint.getExtensions();
      
        if(extensions != null)
        {
           for(IExtension extension:extensions)
           {
        	   IConfigurationElement [] convertElements = extension.getConfigurationElements();
        	   for(IConfigurationElement processor: convertElements)
        	   {
                   // get the supported mime type maps and check the mimetype settings
                   IConfigurationElement[] elements = processor.getChildren();
                   for (IConfigurationElement element : elements)
                   {
                	   // Children with any other name are skipped.
                	   if(element.getName().equals(ATTR_CONVERTMAP))
                	   {
                		   // Either attribute may be absent (null); equalsIgnoreCase is then
                		   // false, so only a wildcard on the other side matches it.
                		   String attrSourceType = element.getAttribute(ATTR_SOURCET_MIMEYPE);   
                		   String attrRenditionType = element.getAttribute(ATTR_RENDITION_MIMETYPE);   
                           
                           // now check if there is a mathcing rendition settings
                           if (checkMatching(attrSourceType, sourceMimetype, attrRenditionType, renditionMimetype))
                           {
                        	   // A new instance is created per matching convertMap, so a processor
                        	   // with two matching maps appears twice. A class that fails to load
                        	   // throws CoreException and ends the whole search.
                        	   matchingProcessors.add((IRenditionProcessor)processor
                                       .createExecutableExtension(ATTR_CLASS));                   
                           }
                	   }
                   }        		   
        	   }    	   
           }
        }
        
        // Empty array, never null, when nothing matches.
        return matchingProcessors.toArray(new IRenditionProcessor[matchingProcessors.size()]);
    }
    
    /**
     * This method checks for the matching mime types for the rendition settings
     * @param sourceAcceptType - the source mimetype accepted by the processor
     * @param srcTypeRequested - the requested source mimetype
     * @param rendAcceptType - the rendition mimetype produced by the processor
     * @param rendTypeRequested - the requested rendition mimetype
     * @return true if both the source and the rendition mimetypes match
     */
    private boolean checkMatching(String sourceAcceptType, String srcTypeRequested,
								String rendAcceptType, String rendTypeRequested)
    {
    	// check if mimetype matches. Consider also wildcard for the source mimetype
        if  (   (
        			srcTypeRequested.equalsIgnoreCase(sourceAcceptType)    	// check for mimetype match or ...
                	|| 
                	WILDCARD.equals(sourceAcceptType) 	// ... if the supported type is a wildcard, or ...
                	|| 
                	WILDCARD.equals(srcTypeRequested) 	// ... if the requested type is a wildcard
            	)
            	&&
            	(   
            		rendTypeRequested.equalsIgnoreCase(rendAcceptType)	// check the requested conversion result for a match or 
                    || 
                    WILDCARD.equals(rendAcceptType)	// ... if ist a wildcard
                    ||
                    WILDCARD.equals(rendTypeRequested)// ... if the requested type is a wildcard
                )
            )
        {
      	  	return true;
        }

        return false;
    }
    
    /**
     * Gets a rendition processor if the id is known
     * @param extensionId the rendition processor extension id
     * @return the matching rendition processor
     * @throws CoreException
     */
    public IRenditionProcessor getRenditionProcessor(String extensionId) throws CoreException
    {
    	IExtensionRegistry registry = Platform.getExtensionRegistry();
       
    	// Takes an extension id, not the extension point id; an unknown id gives null.
    	IExtension extension = registry.getExtension(extensionId);
        if (extension != null)
        {
            IConfigurationElement[] elements = extension.getConfigurationElements();

            if (elements.length > 0)
            {
                // Only the first configuration element is used; further elements are ignored.
                return (IRenditionProcessor)(elements[0].createExecutableExtension(ATTR_CLASS));
            }
        }
        
        return null;
    }
    
}
