/*
 * Wraps a Text comment; its protected constructor lets VCStatusNote extend it.
 */
package com.adobe.versioncue.ui.review.comments;

import com.adobe.review.comment.Text;

public class VCText extends VCComment
{
    protected VCText()
    {
        super();
    }
    
    VCText(Text text)
    {
        super(text);
    }
}
