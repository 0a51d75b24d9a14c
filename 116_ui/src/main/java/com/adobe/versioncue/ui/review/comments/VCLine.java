/*
 * Wraps a Line comment, exposing its endpoints as VCPoint wrappers plus arrowheads, width, leader
 * values and interior color.
 */
package com.adobe.versioncue.ui.review.comments;

import com.adobe.review.comment.Line;

public class VCLine extends VCComment
{
    // ATTRIBUTES
    
    private Line line = null;
    
    private VCLine()
    {
        super();
    }
    
    VCLine(Line line)
    {
        super(line);
        this.line = line;
    }
    // METHODS FROM Line
    public VCPoint getStartPoint()
    {
        // Both endpoint getters wrap their point without a null check and build a new VCPoint on
        // each call.
        return new VCPoint(this.line.getStartPoint());
    }
    
    public VCPoint getEndPoint()
    {
        return new VCPoint(this.line.getEndPoint());
    }
    
    public String getStartArrowHead()
    {
        return this.line.getStartArrowHead();
    }
    
    public String getEndArrowHead()
    {
        return this.line.getEndArrowHead();
    }
    
    public double getWidth()
    {
        return this.line.getWidth();
    }
    
    public int getLeaderLength()
    {
        return this.line.getLeaderLength();
    }
    
    public int getLeaderExtend()
    {
        return this.line.getLeaderExtend();
    }
    
    public VCColor getInteriorColor()
    {
        VCColor colorVC = null;
        
        // Returns null when the line has no interior color; otherwise each call builds a new
        // VCColor.
        if (this.line.getInteriorColor() != null)
        {
            colorVC = new VCColor(this.line.getInteriorColor());
        }
        
        return colorVC;
    }
}
