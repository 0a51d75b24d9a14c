/*
 * Holds one review read from a backup: its comment, state, owner, privacy flag, deadline, the id
 * and version of the review document and of the reviewed document, and lists of comment entries
 * and review users. The setters for state, deadline, privacy and document ids take raw text and
 * convert it, so string values can be passed in as they are. The lists start empty and the getters
 * return them directly, so callers read and change the same lists.
 */
package com.adobe.versioncue.controller.internal.backup.vc2.dataobjects;

import com.adobe.versioncue.model.review.ReviewState;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ReviewInfo
{
    /**
     * List of <code>ReviewCommentInfo</code> objects
     */
    private List reviewCommentInfoList;
    private List reviewUserList;
    private String comment;
    private ReviewState state;
    private String owner;
    private boolean privateMode;
    private Date deadLine;
    
    private int reviewDocumentId;
    private int reviewDocumentVersion;
    private int reviewedDocumentId;
    private int reviewedDocumentVersion ;
    

    /**
     * Owner starts as an empty string, while comment, state and deadline stay null until their
     * setters run.
     */
    public ReviewInfo()
    {
        reviewCommentInfoList = new ArrayList();
        reviewUserList = new ArrayList();
        owner = "";
    }
    
    public void addReviewCommentInfo(ReviewCommentInfo info)
    {
        reviewCommentInfoList.add(info);
    }

    public String getComment()
    {
        return comment;
    }

    public void setComment(String comment)
    {
        this.comment = comment;
    }

    public ReviewState getState()
    {
        return state;
    }

    public void setState(String state)
    {
        this.state = ReviewState.valueOf(state);        
    }
    
    public List getReviewCommentInfo()
    {
        return reviewCommentInfoList;
    }
    
    public List getReviewUsers()
    {
        return reviewUserList;
    }
    
    public void addReviewUser(ReviewUserInfo userInfo)
    {
        reviewUserList.add(userInfo);
    }
    
    public void setReviewDocumentIds(String ids)
    {
        assert ids != null : "reviewDocumentId == null";
        //format id:version
        assert ids.indexOf(':') != -1 : "reviewDocumentId.indexOf(':') != (-1)";
        // Splits at the first colon: "12:3" gives id 12 and version 3. With assertions off and no
        // colon, pos is -1 and substring throws; a non-numeric part throws NumberFormatException.
        int pos = ids.indexOf(':');
        reviewDocumentId = Integer.parseInt(ids.substring(0, pos));
        reviewDocumentVersion = Integer.parseInt(ids.substring(pos+1));
    }

    public void setReviewedDocumentIds(String ids)
    {
        assert ids != null : "reviewDocumentId == null";
        //format id:version
        assert ids.indexOf(':') != -1 : "reviewedDocumentId.indexOf(':') != (-1)";
        int pos = ids.indexOf(':');
        reviewedDocumentId = Integer.parseInt(ids.substring(0, pos));
        reviewedDocumentVersion = Integer.parseInt(ids.substring(pos+1));
    }

    public int getReviewDocumentId()
    {
        return reviewDocumentId;
    }
    
    public int getReviewDocumentVersion()
    {
        return reviewDocumentVersion;
    }
    
    public int getReviewedDocumentId()
    {
        return reviewedDocumentId;
    }
    
    public int getReviewedDocumentVersion()
    {
        return reviewedDocumentVersion;
    }

    public Date getDeadLine()
    {
        return deadLine;
    }

    public void setDeadLine(String deadLine)
    {
        this.deadLine = new Date();
        // The text is milliseconds since the epoch: "1000" gives one second after it.
        this.deadLine.setTime(Long.parseLong(deadLine));
    }

    public String getOwner()
    {
        return owner;
    }

    public void setOwner(String owner)
    {
        this.owner = owner;
    }
    
    public boolean isPrivate()
    {
        return privateMode;
    }
    
    public void setPrivate(String privateMode)
    {
        // Only "true", in any case, gives true; null or any other text gives false.
        this.privateMode = Boolean.parseBoolean(privateMode);
    }
}
