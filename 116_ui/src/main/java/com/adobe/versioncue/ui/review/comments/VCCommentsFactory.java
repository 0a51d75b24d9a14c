/*
 * Eagerly created singleton that parses a review data string into comment wrappers. It encodes the
 * string as UTF-8 bytes, hands them to ReviewComments as a stream, then lets VCCommentWrapper map
 * each comment to its subtype wrapper.
 */
package com.adobe.versioncue.ui.review.comments;

import com.adobe.review.ReviewComments;
import com.adobe.review.exception.ReviewException;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public class VCCommentsFactory 
{
    private static VCCommentsFactory instance = new VCCommentsFactory();
    
    private VCCommentsFactory()
    {
    }
    
    public static VCCommentsFactory getInstance()
    {
        return instance;
    }
    
    public VCComment[] getReviewComments(String reviewData) throws ReviewException
    {        
        try
        {
            InputStream is = new ByteArrayInputStream(reviewData.getBytes("UTF-8"));
            ReviewComments reviewComments = new ReviewComments(is);
            
            VCCommentWrapper commentsWrapped = new VCCommentWrapper(reviewComments);
            
            return commentsWrapped.getComments();
        }
        catch (UnsupportedEncodingException e)
        {
            throw new ReviewException(e);
        }
    }
}
