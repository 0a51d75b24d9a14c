/*
 * Wraps a Square comment, exposing border width, border effect intensity, cloudy flag and interior
 * color, the same set that VCCircle offers.
 */
package com.adobe.versioncue.ui.review.comments;

import com.adobe.review.comment.Square;

public class VCSquare extends VCComment
{
    // ATTRIBUTES
    
    private Square square = null;
    
    private VCSquare()
    {
        super();
    }
    
    VCSquare(Square square)
    {
        super(square);
        this.square = square;
    }
    // METHODS FROM Square
    public double getWidth()
    {
        return this.square.getWidth();
    }
    
    public int getBorderEffectIntensity()
    {
        return this.square.getBorderEffectIntensity();
    }
    
    public VCColor getInteriorColor()
    {
        VCColor colorVC = null;
        
        // Returns null when there is no interior color; otherwise each call builds a new VCColor.
        if (this.square.getInteriorColor() != null)
        {
            colorVC = new VCColor(this.square.getInteriorColor());
        }
        
        return colorVC;
    }
    
    public boolean isCloudy()
    {
        return this.square.isCloudy();
    }
}
