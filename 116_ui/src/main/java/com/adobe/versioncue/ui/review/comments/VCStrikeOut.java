/*
 * Wraps a StrikeOut comment and offers only the shared VCComment getters.
 */
package com.adobe.versioncue.ui.review.comments;

import com.adobe.review.comment.StrikeOut;

public class VCStrikeOut extends VCComment
{
    private VCStrikeOut()
    {
        super();
    }
    
    VCStrikeOut(StrikeOut strikeOut)
    {
        super(strikeOut);
    }
}
