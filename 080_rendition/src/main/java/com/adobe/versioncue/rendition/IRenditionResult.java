package com.adobe.versioncue.rendition;

import com.adobe.versioncue.core.IStatus;

/**
 * The result object of the rendering process. This object contains status and the result content object.   
 * 
 *  
 */
public interface IRenditionResult
{
    /**
     * Returns the content of this result. If there was a status error, this instance will be null.
     * The caller must close the returned objects.    
     * @return the content object.
     */
    public IContentInput getRenditionContent ();

    /**
     * Returns additional parameters that have been defined by the processor. Can be
     * NULL if no parameter has been set. 
     * @return the parameter object.
     */
    public Object getProcessorParameter ();
    
    /**
     * Provides the status of the current job. 
     * @return the status
     */
    public IStatus getStatus ();
    
    /**
     * Provides the Recipe object that defines the output of the rendition.
     * @return the recipe
     */
    public IRecipe getRecipe();
}
