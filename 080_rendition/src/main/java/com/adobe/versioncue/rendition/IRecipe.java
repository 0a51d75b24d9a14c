package com.adobe.versioncue.rendition;

import java.util.Map;

/**
 * This interface defines a recipe with the specified target mime type and specific processor instruction. The type of the
 * extraParameter object shall not be defined in this interface for maximum flexibility of the rendition extension.  
 *
 */
public interface IRecipe 
{
	/**
	 * Returns the mime type of the rendition output
	 * @return the mime type of this rendition
	 */
	String getRenditionMimeType();
	
	/**
	 * Returns the processor instruction for the recipe. This may be provided in a HashMap structure.
	 * @return the processor instruction
	 */
	Map getProcessorInstructions();
}
