/*
 * Wraps a Caret comment, adding its replace-text flag to the shared VCComment getters.
 */
package com.adobe.versioncue.ui.review.comments;

import com.adobe.review.comment.Caret;

public class VCCaret extends VCComment
{
    // ATTRIBUTES
    
    private Caret caret = null;
        
    
    private VCCaret()
    {
        super();
    }
    
    VCCaret(Caret caret)
    {
        super(caret);
        // Kept with its own type so that the Caret-only getter can call it without a cast.
        this.caret = caret;
    }
    
    // METHOD FROM Caret
    public boolean isReplaceTextComment()
    {
        return this.caret.isReplaceTextComment();
    }   
}
