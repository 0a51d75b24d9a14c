package com.adobe.review.bridge;

import com.adobe.review.ReviewComments;
import com.adobe.review.ReviewCommentsEvent;
import com.adobe.review.ReviewCommentsListener;
import com.adobe.review.ReviewUser;
import com.adobe.review.comment.Comment;
import com.adobe.review.exception.InvalidCommentException;
import com.adobe.review.exception.ReviewException;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Provides a basis for a DMSCommentsStore.
 */
public abstract class DMSCommentsStore
{
    static final Logger logger = Logger.getLogger(loadClass("com.adobe.review.bridge.DMSCommentsStore").getName());
    
    /** The document id */
    protected String docId;

    /** The document version number */
    protected String docVerNum;

    /** The document url */
    protected String documentURL;

    /** The connection */
    protected DMSConnection connection;

    /** Listener vector */
    protected Vector commentsListener;

    /**
     * Fetches the comments of the given user.
     *
     * @param user the user that owns these comments
     * @return the comments
     * @throws InvalidCommentException Comment is invalid
     */
    public abstract ReviewComments 
                fetchUserComments(ReviewUser user)
        throws InvalidCommentException;
     
    /** 
     * Constructor for the Comment store.
     *
     * @param docId The document Id
     * @param docVerNum The document version no.
     * @param connection The DMSConnection
     * @throws ReviewException Issuing the warning
     */
    protected DMSCommentsStore(String docId,
                               String docVerNum,
                               DMSConnection connection)
        throws ReviewException
    {
        this.docId = docId;
        this.docVerNum = docVerNum;
        this.connection = connection;
        this.commentsListener = new Vector();
    }

    /** 
     * Gets the document Id
     * @return documentId
     */
    public String getDocId() {
        return docId;
    }

    /** 
     * Gets the document version number
     * @return docVerNum
     */
    public String getDocVerNum() {
        return docVerNum;
    }

    /**
     * Calls the appropriate ReviewCommentsListener method
     * given the ReviewCommentsEvent type
     *
     * @param event ReviewCommentsEvent
     * @throws ReviewException Issuing the warning
     */
    public void notifyReviewCommentsListeners(ReviewCommentsEvent event)
        throws ReviewException
    {
        // The field is protected and may be nulled by a subclass; null means nothing is notified,
        // even for a null event.
        if ( commentsListener == null ) {
            return;
        }
        if ( event == null ) {
            throw new NullPointerException("event cannot be null");
        }
        ReviewCommentsListener listener;
        // The index walk re-reads size on each pass, so listeners added or removed during a
        // notification shift which ones are called.
        for ( int i = 0 ; i < commentsListener.size() ; i++ ) {
            listener = (ReviewCommentsListener)commentsListener.elementAt(i);
            if ( listener != null ) {
                // Event types outside 0 to 3 are ignored without error.
                switch ( event.getType() )
                {
                case ReviewCommentsEvent.BEFORE_SAVE: // before save
                    listener.beforeSaveComments(event);
                    break;
                case ReviewCommentsEvent.AFTER_SAVE: // after save
                    listener.afterSaveComments(event);
                    break;
                case ReviewCommentsEvent.BEFORE_DELETE_COMMENTS_FILE: // before delete
                    listener.beforeDeleteCommentsFile(event);
                    break;
                case ReviewCommentsEvent.AFTER_DELETE_COMMENTS_FILE: // after delete
                    listener.afterDeleteCommentsFile(event);
                    break;
                }
            }
        }
    }

    /**
     * Checks if there are comments for the user within the comment store
     * @param u The ReviewUser
     * @return true if comments exist
     * @throws ReviewException Issuing the warning
     */
    public abstract boolean userCommentsExist(ReviewUser u)
        throws ReviewException;

    /**
     * Stores the comments of the given user in the comment store.
     *
     * @param user the user the comments are stored under.
     * @param content A stream containing the comments in xml form
     * @throws ReviewException Issuing the warning
     */
    public abstract void storeUserComments(ReviewUser user, 
					   InputStream content)
        throws ReviewException;


    /**
     * Gets the DMSConnection
     * @return the DMSConnection
     */
    public DMSConnection getConnection()
    {
        return connection;
    }

    /**
     * Add a listener to the store
     * @param listener The ReviewCommentsListener
     */
    public void addReviewListener( ReviewCommentsListener listener )
    {
        if ( listener == null )
        {
            throw new NullPointerException("listener cannot be null");
        }
        commentsListener.add(listener);
    }

    /**
     * Remove the listener
     * @param listener The ReviewCommentsListener
     */
    public void removeReviewListener( ReviewCommentsListener listener )
    {
        if ( listener == null )
        {
            throw new NullPointerException("listener cannot be null");
        }
        commentsListener.remove(listener);
    }

    /**
     * Gets the Review
     * @return the Review
     * @throws ReviewException Issuing warning
     */
    public abstract DMSReview getReview()
        throws ReviewException;

    /**
     * Gets the DMSDocument from the store
     * @return the DMSDocument
     * @throws ReviewException Issuing warning
     */
    public abstract DMSDocument getReviewDocument() 
        throws ReviewException;

    /**
     * Deletes the comments for the user
     * @param u the ReviewUser
     */
    public abstract void deleteUserComments(ReviewUser u)
        throws ReviewException;

    /**
     * Deletes the comments for the user and notifies the listeners
     * @param u the ReviewUser
     */
    public final void deleteUserCommentsAndNotify(ReviewUser u)
        throws ReviewException
    {
        ReviewComments previousComment = null;
        Comment[] deletedComments = new Comment[0];
        try
        {
            // A failed check or fetch is only logged, and the delete still goes ahead. Listeners
            // then get a null previousComments and an empty deleted array.
            if ( userCommentsExist(u) ) {
                previousComment = fetchUserComments(u);
                previousComment.setCommentsOwner(this, u);
                ArrayList listComment = previousComment.getComments();
                deletedComments = (Comment[])listComment.toArray(new Comment[0]);
            }
        }
        catch(Exception e)
        {
            /* an exception here is not fatal in this case */
            logger.log(Level.WARNING,"Exception while fetching comments for ReviewCommentsEvent",e);
        }

        ReviewCommentsEvent ev = null;
        // The event is built only when listeners exist, so with no listeners the fetch result is
        // unused.
        if ( commentsListener != null && commentsListener.size() > 0 )
        {
            ev = new ReviewCommentsEvent(this, ReviewCommentsEvent.BEFORE_DELETE_COMMENTS_FILE);
            ev.setChanges(null,null,deletedComments);
            ev.setPreviousComments(previousComment);
            ev.setUser(u);
            notifyReviewCommentsListeners(ev);
        }

        // If the delete throws, the after-delete event is never sent. A listener that throws in
        // beforeDeleteCommentsFile stops the delete entirely.
        deleteUserComments(u);

        // The same event object is reused with its type switched from 2 to 3. After-delete is only
        // sent if listeners were present before the delete.
        if ( ev != null && commentsListener != null && commentsListener.size() > 0 )
        {
            ev.setType(ReviewCommentsEvent.AFTER_DELETE_COMMENTS_FILE);
            ev.setChanges(null,null,deletedComments);
            ev.setPreviousComments(previousComment);
            ev.setUser(u);
            notifyReviewCommentsListeners(ev);
        }
    }

    /**
     * Releases any resources held by this object.
     * @throws ReviewException Issuing warning
     */
    public void close()
        throws ReviewException
    {
        // The default holds nothing to release.
        return;
    }

    /**
     * Deletes the object in the underlying DMS/FS. 
     * @return 'true' for a successful delete or 'false' otherwise
     * @throws ReviewException Issuing warning
     */
    public abstract boolean delete()
        throws ReviewException;


    /**
     * Equality needs the same docId, version and current user. A null docId or version here throws
     * NullPointerException, and a failed user lookup makes the stores unequal.
     */
    public boolean equals(Object o)
    {
        if ( !(o instanceof DMSCommentsStore) ) {
            return false;
        }
        DMSCommentsStore crs = (DMSCommentsStore)o;
        try {
            return ( crs.docId.equals(docId) &&
                     crs.docVerNum.equals(docVerNum) &&
                     crs.connection.getCurrentUser().equals( connection.getCurrentUser() ));
        } catch (ReviewException e) {
            return false;
        }
    }

    public int hashCode()
    {
        int result = docId.hashCode() + docVerNum.hashCode();
        try {
            // If the user lookup fails, only the document part counts, so hashCode never throws
            // for that reason.
            result += connection.getCurrentUser().getUserId().hashCode();
        } catch (Exception e) {}
        return result;
    }

    static Class loadClass(String name)
    {
            try
            {
                    return Class.forName(name);
            } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
            }
    }
}
