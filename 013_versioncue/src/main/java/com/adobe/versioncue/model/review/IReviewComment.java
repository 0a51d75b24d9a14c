package com.adobe.versioncue.model.review;

import com.adobe.versioncue.model.IModelObject;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import java.util.Date;

/**
 * A comment of a user on a review.
 */
public interface IReviewComment extends IModelObject
{
    /**
     * Get the comment.
     * @throws ModelException if this fails
     */
    public String getComment() throws ModelException;

    /**
     * Set the comment.
     * @throws ModelException if this fails
     */
    public void setComment(String comment) throws ModelException;

    /**
     * Get the modification date.
     * @throws ModelException if this fails
     */
    public Date getModificationDate() throws ModelException;

    /**
     * Get the generation.
     * @throws ModelException if this fails
     */
    public int getGeneration() throws ModelException;

    /**
     * Get the username.
     * @throws ModelException if this fails
     */
    public String getUsername() throws ModelException;

    /**
     * Get the review.
     * @throws ModelException if this fails
     */
    public IReview getReview() throws ModelException;

    /**
     * Set the review.
     * @throws ModelException if this fails
     */
    public void setReview(IReview review) throws ModelException;

    /**
     * Set the user.
     * @throws ModelException if this fails
     */
    public void setUser(IUser user) throws ModelException;

    /**
     * Get the user.
     * @throws ModelException if this fails
     */
    public IUser getUser() throws ModelException;
}
