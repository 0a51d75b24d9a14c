/*
 * Wraps a PolyLine comment, exposing arrowheads, width, leader values, interior color and its
 * vertices flattened to one comma-delimited string.
 */
package com.adobe.versioncue.ui.review.comments;

import com.adobe.review.comment.PolyLine;

public class VCPolyLine extends VCComment
{
    // ATTRIBUTES
    
    private PolyLine polyLine = null;
    
    private VCPolyLine()
    {
        super();
    }
    
    VCPolyLine(PolyLine polyLine)
    {
        super(polyLine);
        this.polyLine = polyLine;
    }
    // METHODS FROM PolyLine
    public String getStartArrowHead()
    {
        return this.polyLine.getStartArrowHead();
    }
    
    public String getEndArrowHead()
    {
        return this.polyLine.getEndArrowHead();
    }
    
    public double getWidth()
    {
        return this.polyLine.getWidth();
    }
    
    public int getLeaderLength()
    {
        return this.polyLine.getLeaderLength();
    }
    
    public int getLeaderExtend()
    {
        return this.polyLine.getLeaderExtend();
    }
    
    public VCColor getInteriorColor()
    {
        VCColor colorVC = null;
        
        // Returns null when there is no interior color; otherwise a new VCColor wraps it on each
        // call.
        if (this.polyLine.getInteriorColor() != null)
        {
            colorVC = new VCColor(this.polyLine.getInteriorColor());
        }
        
        return colorVC;
    }
    
    public String getVertices()
    {
        // Flattens the vertex array into one comma-delimited string, building it anew on each
        // call.
        return this.polyLine.getVertices().getCommaDelimited();
    }
}
