/*
 * Wraps an Underline review comment in the VCComment base through its Comment type.
 */
package com.adobe.versioncue.ui.review.comments;

import com.adobe.review.comment.Comment;
import com.adobe.review.comment.Underline;

public class VCUnderline extends VCComment
{
    
    private VCUnderline() {
    }
    
    /**
     * Package-private, so only code in this package can create one.
     */
    VCUnderline(Underline under) {
        super((Comment)under);
    }
}
