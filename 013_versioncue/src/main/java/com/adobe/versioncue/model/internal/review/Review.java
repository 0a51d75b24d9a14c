/*
 * Presents a stored review record as an IReview. Reads and writes go through the BHReview PDO held
 * by ModelObject, PDOExceptions are converted into ModelException by handleException, and linked
 * users, versions and comments are mapped between PDOs and model interfaces by WrapManager.
 * Participants are separate review-to-user link records: addUser, removeUser and hasParticipant
 * look them up by a key built from the review id and the user id, while getUsers reads them
 * through the review's own collection. getState derives an effective state from the stored state
 * and the deadline, which setDeadline stretches to the end of its day. setCommentsForUser reuses a
 * user's existing comment, found by id or by name, before creating a new one.
 */
package com.adobe.versioncue.model.internal.review;

import com.adobe.versioncue.edgextend.BHAssetVersion;
import com.adobe.versioncue.edgextend.BHReview;
import com.adobe.versioncue.edgextend.BHReviewComment;
import com.adobe.versioncue.edgextend.BHReviewToUser;
import com.adobe.versioncue.edgextend.BHReviewToUserHome;
import com.adobe.versioncue.edgextend.BHReviewToUserKey;
import com.adobe.versioncue.edgextend.BHUser;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.internal.ConversionManager;
import com.adobe.versioncue.model.internal.ModelObject;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.review.IReview;
import com.adobe.versioncue.model.review.IReviewComment;
import com.adobe.versioncue.model.review.ReviewFactory;
import com.adobe.versioncue.model.review.ReviewState;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOObjectNotFoundException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

public class Review extends ModelObject implements IReview
{
    public Review(PDO pdo)
    {
        super(pdo);
    }

    public IUser getOwner() throws ModelException
    {
        try {
            return (IUser) WrapManager.getInstance().wrapObject(_getReview().getOwner());
        }
        catch(PDOException pdoe) {
            throw handleException(pdoe);
        }
    }

    /**
     * Stores the owner's PDO, so owner must be a model object that WrapManager can unwrap to a
     * BHUser.
     */
    public void setOwner(IUser owner) throws ModelException
    {
        assertWriteInvariant();
        assert owner != null : "owner != null";

        try {
            _getReview().setOwner((BHUser) WrapManager.getInstance().unwrapObject(owner));
        }
        catch(PDOException e) {
            throw handleException(e);
        }
    }

    public String getComment() throws ModelException
    {
        try {
            return _getReview().getComment();
        }
        catch(PDOException pdoe) {
            throw handleException(pdoe);
        }
    }

    public void setComment(String comment) throws ModelException
    {
        assertWriteInvariant();
        assert comment != null : "comment != null";

        try {
            _getReview().setComment(comment);
        }
        catch(PDOException pdoe) {
            throw handleException(pdoe);
        }
    }

    public Date getDeadline() throws ModelException
    {
        try {
            return _getReview().getDeadline();
        }
        catch(PDOException pdoe) {
            throw handleException(pdoe);
        }
    }
    
    /**
     * True when any deadline is stored; getState checks this before comparing the deadline with
     * the current time.
     */
    public boolean hasDeadline() throws ModelException
    {
        try {
            return _getReview().getDeadline() != null;
        }
        catch(PDOException pdoe) {
            throw handleException(pdoe);
        }
    }

    /**
     * Passing null clears the deadline, after which getState returns the stored state unchanged.
     */
    public void setDeadline(Date deadline) throws ModelException
    {
        assertWriteInvariant();

        try {
            if(deadline == null)
            {
                _getReview().setDeadline(null);
            }
            else
            {
                // set the time of day to 23:59:59.999
                Calendar cal = Calendar.getInstance();
                // The calendar uses the default time zone. For example, a deadline of 10:15 on
                // some day is stored as 23:59:59.999 of that same local day, so getState keeps the
                // review active through its whole last day.
                cal.setTime(deadline);
                cal.set(Calendar.HOUR_OF_DAY, 23);
                cal.set(Calendar.MINUTE, 59);
                cal.set(Calendar.SECOND, 59);
                cal.set(Calendar.MILLISECOND, 999);
                deadline = cal.getTime();
                
                _getReview().setDeadline(deadline);
            }
        }
        catch(PDOException pdoe) {
            throw handleException(pdoe);
        }
    }

    /**
     * The stored flag is a short. ConversionManager maps it to a boolean here, and setPrivate uses
     * the reverse mapping so the two stay consistent.
     */
    public boolean isPrivate() throws ModelException
    {
        try {
            short number = _getReview().getIsPrivate();
            return ConversionManager.getInstance().shortValueToBooleanValue(number);
        }
        catch(PDOException pdoe) {
            throw handleException(pdoe);
        }
    }

    public void setPrivate(boolean val) throws ModelException
    {
        assertWriteInvariant();

        try {
            short number = ConversionManager.getInstance().booleanValueToShortValue(val);
            _getReview().setIsPrivate(number);
        }
        catch(PDOException pdoe) {
            throw handleException(pdoe);
        }        
    }

    /**
     * The stored string is read back with ReviewState.valueOf, while setState writes it with
     * toString.
     */
    public ReviewState getState() throws ModelException
    {
        try {
            ReviewState state = ReviewState.valueOf(_getReview().getState());
            
            // if the time has passed the deadline and
            // the state is active then return inactive.
            if(state == ReviewState.ACTIVE && hasDeadline())
            {
                Date now = new Date();
                // Once the current time is past the deadline, an ACTIVE review reports INACTIVE.
                // The stored state is not rewritten, so clearing the deadline or moving it later
                // makes the review report ACTIVE again.
                if(now.after(getDeadline()))
                {
                    return ReviewState.INACTIVE;
                }
            }
            return state;
        }
        catch(PDOException pdoe) {
            throw handleException(pdoe);
        }
    }

    public void setState(ReviewState state) throws ModelException
    {
        assertWriteInvariant();
        assert state != null : "state != null";

        try {
            _getReview().setState(state.toString());            
        }
        catch(PDOException pdoe) {
            throw handleException(pdoe);
        }
    }

    public int getGeneration() throws ModelException
    {
        try {
            return _getReview().getGeneration();
        }
        catch(PDOException pdoe) {
            throw handleException(pdoe);
        }
    }

    public IVersion getReviewedVersion() throws ModelException
    {
        try {
            BHAssetVersion versionPdo = _getReview().getReviewedVersion();
            return (IVersion) WrapManager.getInstance().wrapObject(versionPdo);
        }
        catch(PDOException pdoe) {
            throw handleException(pdoe);
        }
    }

    /**
     * Sets the reviewed-version reference, which is separate from the one set by setReviewVersion;
     * getDocumentType reads the MIME type of this one.
     */
    public void setReviewedVersion(IVersion version) throws ModelException
    {
        assertWriteInvariant();
        assert version != null : "version != null";

        try {
            BHAssetVersion versionPdo = (BHAssetVersion) WrapManager.getInstance().unwrapObject(version);
            _getReview().setReviewedVersion(versionPdo);
        }
        catch(PDOException pdoe) {
            throw handleException(pdoe);
        }
    }

    public IVersion getReviewVersion() throws ModelException
    {
        try {
            BHAssetVersion versionPdo = _getReview().getReviewVersion();
            return (IVersion) WrapManager.getInstance().wrapObject(versionPdo);            
        }
        catch(PDOException pdoe) {
            throw handleException(pdoe);
        }
    }

    public void setReviewVersion(IVersion version) throws ModelException
    {
        assertWriteInvariant();
        assert version != null : "version != null";

        try {
            BHAssetVersion versionPdo = (BHAssetVersion) WrapManager.getInstance().unwrapObject(version);
            _getReview().setReviewVersion(versionPdo);
        }
        catch(PDOException pdoe) {
            throw handleException(pdoe);
        }
    }

    /**
     * Wraps the PDO comment collection and copies it into an array sized to the wrapped
     * collection, so an empty collection gives an empty array.
     */
    public IReviewComment[] getComments() throws ModelException
    {
        try {
            Collection pdoCollection = _getReview().getComments();
            Collection modelCollection = WrapManager.getInstance().wrapCollection(pdoCollection);
            return (IReviewComment[]) modelCollection.toArray(new IReviewComment[modelCollection.size()]);
        }
        catch(PDOException pdoe) {
            throw handleException(pdoe);
        }
    }

    /**
     * Scans the review's comments in collection order. It wraps and returns the first comment
     * whose user id equals the user's id or whose stored username equals the user's name, and
     * returns null when none matches. Matching on the name as well finds a comment by its stored
     * username even when the ids differ.
     */
    public IReviewComment getCommentsForUser(IUser user) throws ModelException
    {
        assert user != null : "user != null";

        try {
            Integer userId = user.getId();
            String userName = user.getName();

            for(Iterator it = _getReview().getComments().iterator(); it.hasNext(); )
            {
                BHReviewComment element = (BHReviewComment)it.next();
				if( (element.getUserId() == userId.intValue()) || (element.getUsername().equals(userName)) )
                {
					IReviewComment comment = (IReviewComment) WrapManager.getInstance().wrapObject(element);
					return comment;
                }
            }
            return null;
        }
        catch(PDOException pdoe) {
            throw handleException(pdoe);
        }
    }

    /**
     * Applies the same id-or-name test as getCommentsForUser but only reports whether a match
     * exists, without wrapping it.
     */
    public boolean hasCommentsForUser(IUser user) throws ModelException
    {
        assert user != null : "user != null";

        try {
            Integer userId = user.getId();
            String userName = user.getName();

            for(Iterator it = _getReview().getComments().iterator(); it.hasNext(); )
            {
                BHReviewComment element = (BHReviewComment) it.next();
				if( (element.getUserId() == userId.intValue()) || (element.getUsername().equals(userName)) )
                {
					return true;
                }
            }
            return false;
        }
        catch(PDOException pdoe) {
            throw handleException(pdoe);
        }
    }

    /**
     * Replaces the whole comment collection with the unwrapped PDOs of the given array, whereas
     * addComments and removeComments change it one element at a time.
     */
    public void setComments(IReviewComment[] comments) throws ModelException
    {
        assertWriteInvariant();
        assert comments != null : "comments != null";
        
        try {
            Collection pdoCollection = WrapManager.getInstance().unwrapCollection(Arrays.asList(comments));
            _getReview().setComments(pdoCollection);            
        }
        catch(PDOException e) {
            throw handleException(e);
        }
    }

    /**
     * Returns the user's existing comment if getCommentsForUser finds one, otherwise creates one
     * through ReviewFactory. Either way the text is then set through setComment, which also stamps
     * the modification date and stores empty text as null. The user must already be a participant,
     * but this is checked only by assertion.
     */
    public IReviewComment setCommentsForUser(IUser user, String commentData) throws ModelException
    {
    	assertWriteInvariant();
    	assert hasParticipant(user) : "hasParticipant(user)";
    	
    	IReviewComment comment = getCommentsForUser(user);
    	if(comment == null) {
    		comment = ReviewFactory.createReviewComment(this, commentData, user);
    	}
    	
    	comment.setComment(commentData);
    	
    	// return comment
    	return comment;
    }
    
    /**
     * Each comment is unwrapped and added to the review's PDO collection in array order.
     */
    public void addComments(IReviewComment[] comments) throws ModelException
    {
        assertWriteInvariant();
        assert comments != null : "comments != null";

        try {
            for(int i = 0; i < comments.length; i++) {
                BHReviewComment reviewPdo = (BHReviewComment) WrapManager.getInstance().unwrapObject(comments[i]);
                _getReview().addToComments(reviewPdo);
            }
        }
        catch(PDOException pdoe) {
            throw handleException(pdoe);
        }
    }

    public void removeComments(IReviewComment[] comments) throws ModelException
    {
        assertWriteInvariant();
        assert comments != null : "comments != null";

        try {
            for(int i = 0; i < comments.length; i++) {
                BHReviewComment reviewPdo = (BHReviewComment) WrapManager.getInstance().unwrapObject(comments[i]);
                _getReview().removeFromComments(reviewPdo);
            }
        }
        catch(PDOException pdoe) {
            throw handleException(pdoe);
        }
    }

	/**
	 * Returns the MIME type of the reviewed version, not of the review version, as a string.
	 */
	public String getDocumentType() throws ModelException
	{
		String mimeType = getReviewedVersion().getMimeType().toString();
		return mimeType;
	}

	/**
	 * The link is created only when findByPrimaryKey throws PDOObjectNotFoundException, so adding
	 * an existing participant changes nothing. The nested try keeps the not-found case apart from
	 * other PDO failures, which the outer catch converts to ModelException.
	 */
	public void addUser(IUser user) throws ModelException 
	{
        assertWriteInvariant();
        assert user != null : "user != null";

        try {
            try 
            {
                // get the pdo
                BHReviewToUserKey key = new BHReviewToUserKey(this.getId(), user.getId());
                // Checks that the key carries the review id and the user id it was built from.
                assert key.getReviewId() == this.getId().intValue();
                assert key.getUserId() == user.getId().intValue();
                
                BHReviewToUserHome.getInstance().findByPrimaryKey(key);
            }
            catch(PDOObjectNotFoundException e)
            {
                // get the user pdo
                BHUser pdo = (BHUser) WrapManager.getInstance().unwrapObject(user);
                
                // create the review-to-user link
                BHReviewToUserHome.getInstance().create(_getReview(), pdo);
            }
        }
        catch(PDOException pdoe) { throw handleException(pdoe); }
	}
	
	/**
	 * Deletes this user's review-to-user link if one exists; a user who is not a participant is
	 * skipped without error.
	 */
	public void removeUser(IUser user) throws ModelException
	{
        assertWriteInvariant();
        assert user != null : "user != null";

        try {
            try 
            {
                // get the pdo
                BHReviewToUserKey key = new BHReviewToUserKey(this.getId(), user.getId());
                assert key.getReviewId() == this.getId().intValue();
                assert key.getUserId() == user.getId().intValue();

                BHReviewToUser pdo = BHReviewToUserHome.getInstance().findByPrimaryKey(key);

                // delete
                pdo.remove();
            }
            catch(PDOObjectNotFoundException e)
            {
            }
        }
        catch(PDOException pdoe) { throw handleException(pdoe); }
	}
		
	/**
	 * Removes every current participant and then adds each given user, so the final set is exactly
	 * users, and a user in both lists has its link deleted and re-created. Duplicates in users
	 * leave one link each, because addUser skips links that already exist.
	 */
	public void setUsers(IUser[] users) throws ModelException 
	{
        assertWriteInvariant();
        assert users != null : "users != null";
        
        // first remove existing users
        IUser[] oldUsers = this.getUsers();
        for(int i = 0; i < oldUsers.length; i++)
        {
        	this.removeUser(oldUsers[i]);
        }
        
        // add new users
        for(int i = 0; i < users.length; i++)
        {
            this.addUser(users[i]);
        }
	}

	/**
	 * Reads participants through the review's collection of link PDOs and wraps each link's user,
	 * returning an empty array when there are none.
	 */
	public IUser[] getUsers() throws ModelException 
	{
        try 
        {
        	ArrayList users = new ArrayList();

            Collection pdousers = _getReview().getReviewToUser();
            for(Iterator iter = pdousers.iterator(); iter.hasNext(); ) 
            {
                BHReviewToUser element = (BHReviewToUser) iter.next();
                users.add(WrapManager.getInstance().wrapObject(element.getUser()));
            }
            return (IUser[]) users.toArray(new IUser[0]);
        }
        catch(PDOException e) { throw handleException(e); }
	}
	
	/**
	 * A user is a participant when a link keyed by this review's id and the user's id exists. The
	 * not-found case maps to false, and any other PDO error maps to ModelException.
	 */
	public boolean hasParticipant(IUser user) throws ModelException {
		
        assert user != null : "user != null";
        
        try 
        {
            // get the pdo
            BHReviewToUserKey key = new BHReviewToUserKey(this.getId(), user.getId());
            assert key.getReviewId() == this.getId().intValue();
            assert key.getUserId() == user.getId().intValue();
            
            BHReviewToUserHome.getInstance().findByPrimaryKey(key);
            return true;
        }
        catch(PDOObjectNotFoundException e)
        {
        	return false;
        }
        catch(PDOException pdoe) { throw handleException(pdoe); }
	}

    /**
     * Boxes the review PDO's int id; the review-to-user keys above are built from getId().
     */
    protected Integer internalGetId() throws ModelException
    {
        try {
            return new Integer(_getReview().getId());
        }
        catch(PDOException pdoe) {
            throw handleException(pdoe);
        }
    }
    
    /**
     * Narrows the base PDO to BHReview for every accessor.
     */
    private BHReview _getReview()
    {
        return (BHReview) _getPDO();
    }
}
