package com.adobe.versioncue.ui.review.comments;

import com.adobe.review.comment.util.Point;

/**
 * A point of a comment, as the review pages show it.
 */
public class VCPoint
{
    private Point point;
    
    VCPoint(Point point)
    {
        this.point = point;
    }
    
    // METHODS FROM Point
    public double getX()
    {
        return this.point.getX();
    }
    
    public double getY()
    {
        return this.point.getY();
    }
}
