/*
 * Wraps a comment Rectangle, giving its upper-left and lower-right corners as VCPoint wrappers.
 */
package com.adobe.versioncue.ui.review.comments;

import com.adobe.review.comment.util.Rectangle;

public class VCRectangle
{
    private Rectangle rectangle;
    
    private VCRectangle()
    {
    }
    
    VCRectangle(Rectangle rectangle)
    {
        this.rectangle = rectangle;
    }
    
    // METHODS FROM Rectangle
    public VCPoint getLowerRightPoint()
    {
        // Each call wraps the corner anew, so the returned VCPoint objects are never shared
        // between calls.
        return new VCPoint(this.rectangle.getLowerRightPoint());
    }
    
    public VCPoint getUpperLeftPoint()
    {
        return new VCPoint(this.rectangle.getUpperLeftPoint());
    }
}
