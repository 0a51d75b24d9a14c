/*
 * Wraps a Stamp comment and offers only the shared VCComment getters.
 */
package com.adobe.versioncue.ui.review.comments;

import com.adobe.review.comment.Stamp;

public class VCStamp extends VCComment
{
    private VCStamp()
    {
        super();
    }
    
    VCStamp(Stamp stamp)
    {
        super(stamp);
    }
}
