/*
 * Wraps a Polygon comment, exposing its border width and its vertices as a single comma-delimited
 * string.
 */
package com.adobe.versioncue.ui.review.comments;

import com.adobe.review.comment.Polygon;

public class VCPolygon extends VCComment
{
    // ATTRIBUTES
    
    private Polygon polygon = null;
    
    private VCPolygon()
    {
        super();
    }
    
    VCPolygon(Polygon polygon)
    {
        super(polygon);
        this.polygon = polygon;
    }
    
    // METHODS FROM Polygon
    public double getWidth()
    {
        return this.polygon.getWidth();
    }
    
    public String getVertices()
    {
        // Builds a new string from the vertex array on each call.
        return this.polygon.getVertices().getCommaDelimited();
    }
}
