/*
 * Wraps an Ink comment, exposing its line width and its gestures as strings.
 */
package com.adobe.versioncue.ui.review.comments;

import com.adobe.review.comment.Ink;
import com.adobe.review.javascript.JSArray;

public class VCInk extends VCComment
{
    // ATTRIBUTES
    
    private Ink ink = null;
    
    private VCInk()
    {
        super();
    }
    
    VCInk(Ink ink)
    {
        super(ink);
        this.ink = ink;
    }
    
    public double getWidth()
    {
        return this.ink.getWidth();
    }
    
    public String[] getGestures()
    {
        JSArray[] gesturesJS = this.ink.getGestures();
        // Produces one string per gesture, in the same order, each being that gesture's
        // comma-delimited form; no gestures gives an empty array.
        String[] gestures = new String[gesturesJS.length];
        for(int i=0; i<gesturesJS.length; i++)
        {
            gestures[i] = gesturesJS[i].getCommaDelimited();
        }
        
        return gestures;
    }
}
