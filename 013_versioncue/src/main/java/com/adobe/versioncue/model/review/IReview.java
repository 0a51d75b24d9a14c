package com.adobe.versioncue.model.review;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IVersion;

/**
 * represents repository review
 */
public interface IReview extends com.adobe.versioncue.model.IModelObject
{
    /**
     * returns the user that created the review
     * 
     * @return the IUser
     * 
     * @exception ModelException
     */
    public IUser getOwner() throws ModelException;

    /**
     * sets the owner of the review
     * 
     * @param owner
     *            value that will be set as the owner of the review
     */
    public void setOwner(IUser owner) throws ModelException;

    /**
     * gets the comments of the review
     * 
     * @return the comment
     * 
     * @exception ModelException
     */
    public String getComment() throws ModelException;

    /**
     * sets the comment associated with the review
     *
     * the comment provided by the end user for the entire review
     * 
     * @param comment
     *            value that will be set as the comment of the review
     */
    public void setComment(String comment) throws ModelException;

    /**
     * the type of document associated with the review, i.e. not the type of the associated IAsset
     *
     * 
     * @return the document type
     * 
     * @exception ModelException
     */
    public String getDocumentType() throws ModelException;

    /**
     * returns the deadline of the review
     * 
     * @return the deadline
     * 
     * @exception ModelException
     */
    public java.util.Date getDeadline() throws ModelException;

    /**
     * determine whether the review has a deadline set
     * 
     * @return true if the review has a deadline
     * 
     * @exception ModelException
     */
    public boolean hasDeadline() throws ModelException;

    /**
     * sets the deadline of the review
     * 
     * @param deadline
     *            the deadline
     */
    public void setDeadline(java.util.Date deadline) throws ModelException;

    /**
     * returns the private/public flag of the review
     *
     * each review can be private or public
     * 
     * @return the value of the isPrivate attribute
     * 
     * @exception ModelException
     */
    public boolean isPrivate() throws ModelException;

    /**
     * Sets the value of the isPrivate property
     * 
     * @param isPrivate
     *            the value
     */
    public void setPrivate(boolean isPrivate) throws ModelException;

    /**
     * returns the state of the review
     *
     * this can be uninitiated, active or inactive
     * 
     * @return the state of the attribute
     * 
     * @exception ModelException
     */
    public ReviewState getState() throws ModelException;

    /**
     * Sets the value of the state property
     * 
     * @param state
     *            value for the state property
     */
    public void setState(ReviewState state) throws ModelException;

    /**
     * returns the generation of the review; this is a 0 based index that indicates which generation this review
     * represents
     * 
     * @return the generation of the review
     * 
     * @exception ModelException
     */
    public int getGeneration() throws ModelException;

    /**
     * returns the IVersion of the IAsset associated with the review
     *
     * this is the file that was reviewed
     * 
     * @return the version of the asset that was reviewed
     * 
     * @exception ModelException
     */
    public IVersion getReviewedVersion() throws ModelException;

    /**
     * sets the version of the reviewed IAsset
     * 
     * @param reviewedVersion
     *            the version of the asset being reviewed
     */
    public void setReviewedVersion(IVersion reviewedVersion) throws ModelException;

    /**
     * fetches the IVersion of the IAsset that represents the review itself
     * 
     * @return the version of the asset that is a review
     * 
     * @exception ModelException
     */
    public IVersion getReviewVersion() throws ModelException;

    /**
     * attaches a IVersion of the IFile representing the review
     * 
     * @param reviewVersion
     *            the version of the asset that is a review
     */
    public void setReviewVersion(IVersion reviewVersion) throws ModelException;

    /**
     * returns the comments of the review
     * 
     * @return the comment of the review
     */
    public IReviewComment[] getComments() throws ModelException;

    /**
     * returns the comment of the review for a particular user
     * 
     * @return the comment
     */
    public IReviewComment getCommentsForUser(IUser user) throws ModelException;

    /**
     * changes, adds, deletes comment of the review for a particular user.
     * 
     * @return the comment
     */
    public IReviewComment setCommentsForUser(IUser user, String comment) throws ModelException;

    /**
     * Returns whether the user has a comment
     * 
     * @return true if the user has a comment
     */
    public boolean hasCommentsForUser(IUser user) throws ModelException;

    /**
     * Sets the comments for a review
     * 
     * @param comments
     *            the value that will be set as the comments of the review
     */
    public void setComments(IReviewComment[] comments) throws ModelException;

    /**
     * adds comments to the review
     * 
     * @param comments
     *            the value that will be added as the comments of the review
     */
    public void addComments(IReviewComment[] comments) throws ModelException;

    /**
     * removes comments from a review
     * 
     * @param comments
     *            the value that will be removed as the comments of the review
     */
    public void removeComments(IReviewComment[] comments) throws ModelException;

    /**
     * adds a user to the review as a participant
     * 
     * @param user
     *            adds the user as a participant in the review
     */
    public void addUser(IUser user) throws ModelException;

    /**
     * removes a user from the review as a participant
     * 
     * @param user
     *            removes the user as a participant in the review
     */
    public void removeUser(IUser user) throws ModelException;

    /**
     * sets the users involved in the review
     * 
     * @param users
     *            the values that will be set for the review
     */
    public void setUsers(IUser[] users) throws ModelException;

    /**
     * returns the users involved in the review
     * 
     * @return the users of the review
     */
    public IUser[] getUsers() throws ModelException;

    /**
     * whether the user has a reviewer role in this review
     * 
     * @return true if the user is a participant in this review
     */
    public boolean hasParticipant(IUser user) throws ModelException;

}
