package com.adobe.versioncue.ui.review.comments;

import com.adobe.review.util.Color;

/**
 * A color of a comment, as the review pages show it.
 */
public class VCColor
{
    private Color color;
    
    VCColor(Color color)
    {
        this.color = color;
    }
    
    // METHODS FROM Color
    public String getHexColorString()
    {
        return this.color.getHexColorString();
    }
}
