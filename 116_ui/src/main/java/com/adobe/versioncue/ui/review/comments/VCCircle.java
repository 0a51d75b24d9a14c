/*
 * Wraps a Circle comment and exposes its border width, border effect intensity, cloudy flag and
 * interior color on top of the shared comment getters.
 */
package com.adobe.versioncue.ui.review.comments;

import com.adobe.review.comment.Circle;

public class VCCircle extends VCComment
{
    // ATTRIBUTES
    
    private Circle circle = null;
    
    private VCCircle()
    {
        super();
    }
    
    VCCircle(Circle circle)
    {
        super(circle);
        this.circle = circle;
    }
    
    // METHODS FROM Circle
    public double getWidth()
    {
        return this.circle.getWidth();
    }
    
    public int getBorderEffectIntensity()
    {
        return this.circle.getBorderEffectIntensity();
    }
    
    public VCColor getInteriorColor()
    {
        VCColor colorVC = null;
        
        // Returns null when the circle has no interior color; otherwise each call builds a new
        // VCColor.
        if (this.circle.getInteriorColor() != null)
        {
            colorVC = new VCColor(this.circle.getInteriorColor());
        }
        
        return colorVC;
    }
    
    public boolean isCloudy()
    {
        return this.circle.isCloudy();
    }
}
