package com.adobe.versioncue.rendition;

import com.adobe.versioncue.core.VersionCueException;

import java.util.Map;

/**
 * 
 * Interface used for the rendition plugin extension point. In order for other
 * plugins to be able to plug in a procssing of renditions, the plugin has to implement
 * this interface.
 * 
 */
public interface IRenditionProcessor
{
	/**
	 * Returns the rendition types that are supported for this processor. 
	 * @return a hashmap with key- and value pairs for supported types.
	 * The key is the mime type of the source file and the value the mime
	 * type of the target rendition. 
	 */
	   public Map <String, String> getRenditionTypes ();
	
    /**
     * Method that checks if a template parameter and a media type is supported
     * by this plugin.
     * 
     * @param sourceMimeType
     *            The mime type of the source content that is to be converted.
     * @param recipe
     *            instance defining the crop rules and output type.
     * @return true if the conversion is supported by this plugin.
     */
    public boolean isRecipeSupported (String sourceMimeType, IRecipe recipe) throws VersionCueException;

    
    /**
     * The actual rendition generation. Additional infomation may be needed to be passed
     * as parameters, as only the minimum required information is defined in the method. 
     * However caution is recommended to make sure that all involved parties (conversion caller and implemetation
     * of this conversion) know of the additional required parameters. 
     * @param contentInput - The input content of the source file that will be the source for the conversion.
     * @param recipes - The recipe(s) that defines the target format of the rendition.  
     * @return - the status property is set to success or fail. The method will return a result even in cases that
     * 			 the the status of a result is not IStatus.OK.
     * @throws VersionCueException
     */
    public IRenditionResult [] execute(IContentInput contentInput, IRecipe [] recipes) throws VersionCueException;
}
