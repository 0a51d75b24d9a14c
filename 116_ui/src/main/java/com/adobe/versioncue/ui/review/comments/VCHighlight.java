/*
 * Wraps a Highlight comment with only the shared VCComment getters and adds no members of its own.
 */
package com.adobe.versioncue.ui.review.comments;

import com.adobe.review.comment.Highlight;

public class VCHighlight extends VCComment
{
    private VCHighlight()
    {
        super();
    }
    
    VCHighlight(Highlight highlight)
    {
        super(highlight);
    }

}
