package com.adobe.versioncue.rendition;

import com.adobe.versioncue.core.IStatus;

/**
 * Implementation of IRenditionResult.
 * 
 * 
 */
public class RenditionResult implements IRenditionResult
{
    private IContentInput renditionContent;
    private IStatus status;
    private IRecipe recipe;
    /**
     * Parameter supplied by the processor; may be null.
     */
    private Object getProcessorParameter;
    
    /**
     * Creates a new instance of the result.
     * 
     * @param renditionContent
     *            The rendition (RCI) content object with all information about
     *            the rendition.
     * @param recipe
     * 			  the recipe that was used for the result
     * @param getProcessorParameter 
     * 			  the parameter that has been added by the processor
     * @param status
     *            the return status.
     */
    public RenditionResult (IContentInput renditionContent, IRecipe recipe, Object getProcessorParameter, IStatus status)
    {
        // Checked only when assertions are enabled; otherwise a null status or recipe is stored as
        // is.
        assert status != null : "status != null";
        assert recipe != null : "recipe != null";

        // Content may be null, for example on a failed status; when present the caller must
        // release it.
        this.renditionContent = renditionContent;
        this.status = status;
        this.recipe = recipe;
        this.getProcessorParameter = getProcessorParameter;
    }

    
    /**
     * Creates a new instance of the result.
     * 
     * @param status
     *            the return status.
     * @param recipe
     * 			  the recipe that was used for the result
     * @param getProcessorParameter 
     * 			  the parameter that has been added by the processor
     */
    public RenditionResult (IStatus status, IRecipe recipe, Object getProcessorParameter)
    {
        assert status != null : "status != null";
        assert recipe != null : "recipe != null";

        // This form is for results without content, so getRenditionContent() always returns null
        // here.
        this.renditionContent = null;
        this.status = status;
        this.recipe = recipe;
        this.getProcessorParameter = getProcessorParameter;
    }

    public IContentInput getRenditionContent ()
    {
        return renditionContent;
    }

    public IStatus getStatus ()
    {
        return status;
    }
    
    public IRecipe getRecipe()
    {
        return recipe;        
    }


	public Object getProcessorParameter() 
	{
		return getProcessorParameter;
	}
}
