/*
 * Turns the comment list of a parsed ReviewComments into an array of wrappers, choosing each
 * wrapper class from the comment's subtype string. The array keeps the source order and length,
 * with one wrapper per raw comment. Subtypes it does not name fall back to a plain VCComment.
 */
package com.adobe.versioncue.ui.review.comments;

import com.adobe.review.ReviewComments;
import com.adobe.review.comment.Caret;
import com.adobe.review.comment.Circle;
import com.adobe.review.comment.Comment;
import com.adobe.review.comment.FileAttachment;
import com.adobe.review.comment.FreeText;
import com.adobe.review.comment.Highlight;
import com.adobe.review.comment.Ink;
import com.adobe.review.comment.Line;
import com.adobe.review.comment.PolyLine;
import com.adobe.review.comment.Polygon;
import com.adobe.review.comment.Sound;
import com.adobe.review.comment.Square;
import com.adobe.review.comment.Stamp;
import com.adobe.review.comment.StatusNote;
import com.adobe.review.comment.StrikeOut;
import com.adobe.review.comment.Text;
import com.adobe.review.comment.Underline;

import java.util.ArrayList;

// Wraps each raw comment in the VC type matching its subtype.
public class VCCommentWrapper
{
    /**
     * Holds the parsed comments, whose list getComments reads afresh on every call.
     */
    private ReviewComments reviewComments;
    
    public VCCommentWrapper(ReviewComments reviewComments)
    {
        this.reviewComments = reviewComments;
    }    
    
    /**
     * Every call builds new wrappers, so repeated calls return different instances for the same
     * comments.
     */
    public VCComment[] getComments()
    {
        ArrayList reviewCommentsData = this.reviewComments.getComments();
        
        // An empty source list gives a zero-length array.
        VCComment[] reviewComments = new VCComment[reviewCommentsData.size()];
        for(int i=0; i<reviewCommentsData.size(); i++)
        {
            Comment newComment = (Comment)reviewCommentsData.get(i);
            // Comparisons are exact and case-sensitive, so a subtype of "Polyline" would not match
            // "PolyLine" and would fall through to the plain wrapper.
            String subType = newComment.getSubtype();
            
            // Each branch casts to the class that its subtype string names, so a comment whose
            // subtype and runtime class disagree throws ClassCastException here.
            if(subType.equals("Highlight"))
            {
                reviewComments[i] = new VCHighlight((Highlight)newComment);
            }
            else if(subType.equals("StrikeOut"))
            {
                reviewComments[i] = new VCStrikeOut((StrikeOut)newComment);
            }
            else if(subType.equals("Text"))
            {
                // Status notes share the "Text" subtype with plain text notes. The instanceof test
                // sends them to VCStatusNote so that their state getters stay reachable, while
                // other Text comments become VCText.
                if(newComment instanceof StatusNote)
                {
                    reviewComments[i] = new VCStatusNote((StatusNote)newComment);
                }
                else
                {
                    reviewComments[i] = new VCText((Text)newComment);
                }
            }
            else if(subType.equals("Underline"))
            {
                reviewComments[i] = new VCUnderline((Underline)newComment);
            }
            else if(subType.equals("Caret"))
            {
                reviewComments[i] = new VCCaret((Caret)newComment);
            }
            else if(subType.equals("Stamp"))
            {
                reviewComments[i] = new VCStamp((Stamp)newComment);
            }
            else if(subType.equals("FileAttachment"))
            {
                reviewComments[i] = new VCFileAttachment((FileAttachment)newComment);
            }
            else if(subType.equals("Sound"))
            {
                reviewComments[i] = new VCSound((Sound)newComment);
            }
            else if(subType.equals("Circle"))
            {
                reviewComments[i] = new VCCircle((Circle)newComment);
            }
            else if(subType.equals("Line"))
            {
                reviewComments[i] = new VCLine((Line)newComment);
            }
            else if(subType.equals("Square"))
            {
                reviewComments[i] = new VCSquare((Square)newComment);
            }
            else if(subType.equals("Ink"))
            {
                reviewComments[i] = new VCInk((Ink)newComment);
            }
            else if(subType.equals("Polygon"))
            {
                reviewComments[i] = new VCPolygon((Polygon)newComment);
            }
            else if(subType.equals("PolyLine"))
            {
                reviewComments[i] = new VCPolyLine((PolyLine)newComment);
            }
            else if(subType.equals("FreeText"))
            {
                reviewComments[i] = new VCFreeText((FreeText)newComment);
            }
            else
            {
                // Unlisted subtypes keep only the shared getters, so a new wrapper class needs its
                // own branch above.
                reviewComments[i] = new VCComment(newComment);
            }
        }
        
        return reviewComments;
    }
}
