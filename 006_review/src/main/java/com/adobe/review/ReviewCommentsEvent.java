package com.adobe.review;

import com.adobe.review.bridge.DMSCommentsStore;
import com.adobe.review.comment.Comment;
import com.adobe.review.comment.StatusNote;

import java.util.ArrayList;
import java.util.EventObject;

/**
 * Its source is the comments store. The comment arrays are never null: they start empty and
 * setChanges() turns a null argument into an empty array.
 */
public class ReviewCommentsEvent extends EventObject
{
	public static final int BEFORE_SAVE = 0;
	public static final int AFTER_SAVE = 1;
	public static final int BEFORE_DELETE_COMMENTS_FILE = 2;
	public static final int AFTER_DELETE_COMMENTS_FILE = 3;
	
	private ReviewComments previousComments = null;
	private ReviewComments currentComments = null;
	private Comment[] addedComments = new Comment[0];
	private Comment[] modifiedComments = new Comment[0];
	private Comment[] deletedComments = new Comment[0];
	private boolean statusNotesChanged = false; // Is a non-trivial status note add/delete/update
	private int eventType;
	private ReviewUser user;
	private DMSCommentsStore store = null;

	public ReviewCommentsEvent(DMSCommentsStore store, int eventType)
	{
		super(store);
		this.store = store;
		setType(eventType);
	}

    /**
     * Status notes are kept out of the three arrays. Only notes whose state model is set and is
     * not "CollabStatus" mark the event as changed.
     */
    public void setChanges(Comment added[], Comment modified[], Comment deleted[])
    {
        // Status Notes are not comments, so keep them out of the
        // comment lists and only record whether non-trivial ones changed
        addedComments = getProperCommentsOnly(added);
        modifiedComments = getProperCommentsOnly(modified);
        deletedComments = getProperCommentsOnly(deleted);
        statusNotesChanged = containsNonTrivialStatusNotes(added) || containsNonTrivialStatusNotes(modified) || containsNonTrivialStatusNotes(deleted);
    }

    private Comment[] getProperCommentsOnly(Comment[] comments)
    {
        if (comments == null) {
            return new Comment[0];
        }
        ArrayList/*< Comment >*/ retVal = new ArrayList/*< Comment >*/();
        for (int count = 0; count < comments.length; count++) {
            if (!(comments[count] instanceof StatusNote)) {
                retVal.add(comments[count]);
            }
        }
        return (Comment[]) retVal.toArray(new Comment[0]);
    }

    private boolean containsNonTrivialStatusNotes(Comment[] comments)
    {
        if (comments == null) {
            return false;
        }
        for (int count = 0; count < comments.length; count++) {
            if (comments[count] instanceof StatusNote) {
                String stateModel = ((StatusNote) comments[count]).getStateModel();
                if (stateModel != null && !stateModel.equals("CollabStatus")) {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * Returns the DMSCommentsStore instance associated with this event.
     *
     * @return DMSCommentsStore instance that maintains the comments
     **/
    public DMSCommentsStore getCommentsStore() {
    	return store;
    }
    
    /**
     * Returns the document ID
     *
     * @return  Document ID associated with this event's comments store
     **/
    public String getDocId() {
    	return store.getDocId();
    }

    /**
     * Returns the version number
     *
     * @return  Version number associated with this event's comments store
     **/
    public String getVerNum() {
    	return store.getDocVerNum();
    }
    
    /**
     * Determine if a comment was actually changed by the underlying operation
     *
     * @return true if a comment was changed, false if not
     */
    public boolean commentsHaveChanged()
    {
        // Only "CollabStatus" changes, or an empty change set, give false.
        return addedComments.length != 0 || modifiedComments.length != 0 || deletedComments.length != 0 || statusNotesChanged;
    }

	public int getType()
	{
		return eventType;
	}
	
	public void setType(int eventType)
	{
		// Accepts only BEFORE_SAVE through AFTER_DELETE_COMMENTS_FILE, which is 0 to 3.
		if ((eventType < BEFORE_SAVE || eventType > AFTER_DELETE_COMMENTS_FILE))
			throw new IllegalArgumentException("Event type " + eventType + " is invalid");
			
		this.eventType = eventType;
	}
	
	public ReviewUser getUser()
	{
		return user;
	}
	
	public void setUser(ReviewUser user)
	{
		this.user = user;
	}
	
	public Comment[] getAddedComments()
	{
		return addedComments;
	}
	
	public Comment[] getModifiedComments()
	{
		return modifiedComments;
	}
	
	public Comment[] getDeletedComments()
	{
		return deletedComments;
	}
    public boolean getStatusNotesChanged() {
        return statusNotesChanged;
    }
    
	public ReviewComments getPreviousComments()
	{
		return previousComments;
	}
	
	public void setPreviousComments(ReviewComments comments)
	{
		previousComments = comments;
	}
	
	public ReviewComments getCurrentComments()
	{
		return currentComments;
	}
	
	public void setCurrentComments(ReviewComments comments)
	{
		currentComments = comments;
	}

}
