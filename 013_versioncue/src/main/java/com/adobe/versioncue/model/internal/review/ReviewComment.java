/*
 * Presents a stored review comment as an IReviewComment by reading and writing fields of the
 * BHReviewComment PDO held in ModelObject, converting PDOExceptions into ModelException through
 * handleException. The review and user the comment belongs to are unwrapped to PDOs on write and
 * wrapped back on read through WrapManager. setComment stamps a modification date on each write.
 * setUser stores the user's name alongside the user, giving the comment a username that Review's
 * lookups can match by name.
 */
package com.adobe.versioncue.model.internal.review;

import com.adobe.versioncue.edgextend.BHReview;
import com.adobe.versioncue.edgextend.BHReviewComment;
import com.adobe.versioncue.edgextend.BHUser;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.internal.ModelObject;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.review.IReview;
import com.adobe.versioncue.model.review.IReviewComment;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;

import java.util.Date;

public class ReviewComment extends ModelObject implements IReviewComment {
	public ReviewComment(PDO pdo)
    {
        super(pdo);
    }

    public String getComment() throws ModelException
    {
        try {
            return _getReviewComment().getComment();
        }
        catch(PDOException pdoe) {
            throw handleException(pdoe);
        }
    }

    /**
     * Stamps the modification date with the current time before storing the text, so even clearing
     * the text counts as a modification. A null or empty string is stored as null.
     */
    public void setComment(String comment) throws ModelException
    {
        assertWriteInvariant();

        try {
            _getReviewComment().setModificationDate(new java.util.Date());
        	if (comment == null || comment.length() == 0) 
        	{
        		_getReviewComment().setComment(null);
        	}
        	else
        	{
        		_getReviewComment().setComment(comment);
        	}
        }
        catch(PDOException pdoe) {
            throw handleException(pdoe);
        }
    }
    
    /**
     * Returns the date stamped by setComment.
     */
    public Date getModificationDate() throws ModelException
    {
        try {
            return _getReviewComment().getModificationDate();
        }
        catch(PDOException pdoe) {
            throw handleException(pdoe);
        }
    }
    
    public int getGeneration() throws ModelException
    {
        try {
            return _getReviewComment().getGeneration();
        }
        catch(PDOException pdoe) {
            throw handleException(pdoe);
        }
    }

    public String getUsername() throws ModelException
    {
        try {
            return _getReviewComment().getUsername();
        }
        catch(PDOException pdoe) {
            throw handleException(pdoe);
        }
    }

    /**
     * With assertions enabled the comment must have a stored review; without them a null PDO is
     * passed to wrapObject.
     */
    public IReview getReview() throws ModelException
    {
        try {
            BHReview reviewPdo = _getReviewComment().getReview();
            assert reviewPdo != null : "reviewPdo != null";
            return (IReview) WrapManager.getInstance().wrapObject(reviewPdo);
        }
        catch(PDOException pdoe) {
            throw handleException(pdoe);
        }
    }

    public void setReview(IReview review) throws ModelException
    {
        assertWriteInvariant();
        assert review != null : "review != null";

        try {
            BHReview reviewPdo = (BHReview) WrapManager.getInstance().unwrapObject(review);
            _getReviewComment().setReview(reviewPdo);
        }
        catch(PDOException pdoe) {
            throw handleException(pdoe);
        }

    }

    /**
     * Stores the user's PDO and copies user.getName() into the username field. getUsername returns
     * this copy, and Review's comment lookups match against it.
     */
    public void setUser(IUser user) throws ModelException
    {
        assertWriteInvariant();
        assert user != null : "user != null";

        try {
            BHUser userPdo = (BHUser) WrapManager.getInstance().unwrapObject(user);
            _getReviewComment().setUser(userPdo);
            _getReviewComment().setUsername(user.getName());
        }
        catch(PDOException pdoe) {
            throw handleException(pdoe);
        }
    }

    public IUser getUser() throws ModelException
    {
        try {
            return (IUser) WrapManager.getInstance().wrapObject(_getReviewComment().getUser());
        }
        catch(PDOException e) {
            throw handleException(e);
        }
    }

    /**
     * Boxes the comment PDO's int id as an Integer for the ModelObject base.
     */
    protected Integer internalGetId() throws ModelException
    {
        try {
            return new Integer(_getReviewComment().getId());
        }
        catch(PDOException e) {
            throw handleException(e);
        }
    }

	/**
	 * Narrows the base PDO to BHReviewComment for every accessor.
	 */
	private BHReviewComment _getReviewComment()
    {
        return (BHReviewComment) _getPDO();
    }
}
