/*
 * Read-only adapter over a Comment from the review library, where each getter delegates to the
 * wrapped comment. Getters that return points, rectangles, colors, parents, replies or status
 * notes build fresh VC wrappers on every call. It also turns the HTML body into plain text by
 * keeping only the text between tags.
 */
package com.adobe.versioncue.ui.review.comments;

import com.adobe.review.comment.Comment;
import com.adobe.review.comment.StatusNote;
import com.adobe.review.exception.InvalidCommentException;
import com.adobe.review.util.Color;

import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VCComment
{
    /**
     * Each match is an optional run of whole tags (group 1) followed by the text up to the next
     * '<' (group 2). The plain-text helper keeps only group 2.
     */
    private static Pattern patternContent = Pattern.compile("(<[^>]*>)*([^<]*)");
    
    private final Comment comment;
    
    /**
     * Leaves the wrapped comment null; the delegating getters need an instance built with the
     * package constructor below.
     */
    protected VCComment()
    {
        this.comment = null;
    }
    
    VCComment(Comment comment)
    {
        this.comment = comment;
    }
    
    // METHODS FROM Comment
    public String getSubject()
    {
        return this.comment.getSubject();
    }
    
    public int getPage()
    {
        return this.comment.getPage();
    }
    
    public String getIcon()
    {
        return this.comment.getIcon();
    }
    
    String getSubtypeName()
    {
        return this.comment.getSubtypeName();
    }
    
    public String getDefaultContents()
    {
        return this.comment.getDefaultContents();
    }
    
    public String getDefaultContentsPlain()
    {
        // Strips tags from the HTML body, turning each "<br/>" into a line break first.
        return stripHtmlComment(this.comment.getDefaultContents());
    }
    
    public String getHWAnnotation()
    {
        return this.comment.getHWAnnotation();
    }

    public String getLWAnnotation()
    {
        return this.comment.getLWAnnotation();
    }
    
    public Date getModificationDate()
    {
        return this.comment.getModificationDate();
    }
    
    public VCPoint getPoint()
    {
        return new VCPoint(this.comment.getPoint());
    }
        
    public VCRectangle getRec()
    {
        return new VCRectangle(this.comment.getRect());
    }
        
    public String getOwner()
    {
        return this.comment.getOwner();
    }
    
    public String getAnnotationName()
    {
        return this.comment.getAnnotationName();
    }
    
    public VCComment getParentComment()
    {
        // Returns null rather than wrapping a missing parent. The parent is wrapped as a plain
        // VCComment, whatever its subtype.
        if(this.comment.getParentComment() == null)
        {
            return null;
        }
        return new VCComment(this.comment.getParentComment());
    }
    
    public VCColor getColor()
    {
        VCColor vcColor;
        try 
        {
            vcColor = new VCColor(this.comment.getColor());
        } 
        catch(InvalidCommentException e)
        {
            // TODO better exception handling
            // InvalidCommentException thrown :( -> Default Color black will be used
            vcColor = new VCColor(new Color(0, 0, 0));
        }
        
        return vcColor;
    }
    
    public double getOpacity()
    {
        return this.comment.getOpacity();
    }
    
    public boolean getEditable()
    {
        return this.comment.getEditable();
    }
    
    public VCRectangle getPopupRect() {
        VCRectangle rect = null;
        // A missing popup rectangle gives null, unlike getRec, which always builds a wrapper.
        if (this.comment.getPopupRect() != null)
        {
            rect = new VCRectangle(this.comment.getPopupRect());
        }
        return rect;
    }
    
    public VCComment[] getReplies()
    {
        VCComment[] replies;
        ArrayList repliesData = this.comment.getReplies();
        // Null and empty reply lists both yield a zero-length array, so callers can loop without a
        // null check. Each reply becomes a plain VCComment, not a subtype wrapper.
        if(repliesData == null || repliesData.size() == 0)
        {
            replies = new VCComment[0];
        }
        else
        {
            replies = new VCComment[repliesData.size()];
            for(int i=0; i<repliesData.size(); i++)
            {
                replies[i] = new VCComment((Comment)repliesData.get(i));
            }
        }
        return replies;
    }
    
    public VCStatusNote[] getStatusNotes()
    {
        VCStatusNote[] statusNotes;
        ArrayList statusNotesData = this.comment.getStatusNotes();
        if( statusNotesData == null || statusNotesData.size() == 0)
        {
            statusNotes = new VCStatusNote[0];
        }
        else
        {
            statusNotes = new VCStatusNote[statusNotesData.size()];
            for(int i=0; i<statusNotesData.size(); i++)
            {
                statusNotes[i] = new VCStatusNote((StatusNote)statusNotesData.get(i));
            }
        }
        return statusNotes;
    }
    
    public Comment getRawComment()
    {
        return this.comment;
    }
    
    public String toString()
    {
        return this.comment.getSubtype()+":" + " Subjet:" + this.comment.getSubject() +" User :" + this.comment.getOwner() ;
    }

    private String stripHtmlComment(String htmlContent) {
        // Only the exact text "<br/>" becomes a newline; "<br>" or "<br />" is later dropped as an
        // ordinary tag.
        htmlContent = htmlContent.replaceAll("<br/>", "\n");
        Matcher m = patternContent.matcher(htmlContent);
        // Example: "<p>Hi<br/>there</p>" becomes "<p>Hi\nthere</p>". The first match yields
        // "Hi\nthere", and the later matches after "</p>" yield "", so the result is "Hi\nthere".
        // A '<' with no closing '>' is lost, so "a < b" gives "a  b".
        if (m.find()) {
            String res = m.group(2);
            while (m.find()) {
                res += m.group(2);
            }
            return res;
        }
        else
        {
            return "";
        }
    }
}
