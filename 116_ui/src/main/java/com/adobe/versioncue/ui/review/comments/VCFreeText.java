/*
 * Wraps a FreeText comment and exposes its callout, intent, arrowhead, width, border and color
 * details. Array-like values come back as comma-delimited strings, and missing ones come back as
 * null rather than empty values.
 */
package com.adobe.versioncue.ui.review.comments;

import com.adobe.review.comment.FreeText;

public class VCFreeText extends VCComment
{
    // ATTRIBUTES
    
    private FreeText freeText = null;
    
    private VCFreeText()
    {
        super();
    }
    
    VCFreeText(FreeText freeText)
    {
        super(freeText);
        this.freeText = freeText;
    }
    
    // METHODS FROM FreeText    
    public boolean isCalloutAnnotation()
    {
        return this.freeText.isCalloutAnnotation();
    }
    
    public String getIntent()
    {
        return this.freeText.getIntent();
    }
    
    public String getFringe()
    {
        String fringeString = null;
        // Returns null when no fringe is set; otherwise the value is flattened with
        // getCommaDelimited.
        if(this.freeText.getFringe() != null)
        {
            fringeString = this.freeText.getFringe().getCommaDelimited();
        }
        
        return fringeString;
    }
    
    public String getCalloutCoordinates()
    {
        String calloutCoordinates = null;
        
        // Uses the same null check as the fringe, so missing callout coordinates give null rather
        // than an empty string.
        if(this.freeText.getCalloutCoordinates() != null)
        {
            calloutCoordinates = this.freeText.getCalloutCoordinates().getCommaDelimited();
        }            
        
        return calloutCoordinates;
    }

    public double getWidth()
    {
        return this.freeText.getWidth();
    }   
    
    public VCColor getInteriorColor()
    {
        VCColor colorVC = null;
        
        // Builds a new VCColor on each call when an interior color exists; if there is none, it
        // returns null.
        if (this.freeText.getInteriorColor() != null)
        {
            colorVC = new VCColor(this.freeText.getInteriorColor());
        }
        
        return colorVC;
    }
    
    public String getArrowHead()
    {
        return this.freeText.getArrowHead();
    }
    
    public int getBorderEffectIntensity()
    {
        return this.freeText.getBorderEffectIntensity();
    }
    
    public boolean isCloudy()
    {
        return this.freeText.isCloudy();
    }

}
