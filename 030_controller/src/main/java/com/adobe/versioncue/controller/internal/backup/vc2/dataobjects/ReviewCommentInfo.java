package com.adobe.versioncue.controller.internal.backup.vc2.dataobjects;

/**
 * A comment of a review read from a backup file: the text, the name of its author and the time
 * of its last change in milliseconds.
 */
public class ReviewCommentInfo
{
    private String comment;
    private String username;
    private long modificationDate;

    public String getComment()
    {
        return comment;
    }

    public void setComment(String comment)
    {
        this.comment = comment;
    }

    public String getUsername()
    {
        return username;
    }

    public void setUsername(String username)
    {
        this.username = username;
    }

    public void setModificationDate(long modificationDate)
    {
        this.modificationDate = modificationDate;
    }
}
