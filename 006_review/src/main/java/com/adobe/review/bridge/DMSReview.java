package com.adobe.review.bridge;

import com.adobe.review.ReviewUser;
import com.adobe.review.exception.ReviewException;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;

/**
   This object provides a simplified Review abstraction.  A Review object
   is associated with a single reviewed item, which can be thought of
   as a document.
   @see DMSCommentsStore

*/
public abstract class DMSReview {

     protected DMSCommentsStore store;


    /** date pattern used in
     *  {@link #getDeadline getDeadline()} method.
     */
    public static final String DATE_PATTERN = "yyyyMMddHHmmss";


    protected DMSReview( DMSCommentsStore store ) 
	throws ReviewException
    {
	this.store = store;
    }

     /**
       Returns the Document being reviewed.
       @return the Document instance associated with this review
       @throws ReviewException
    */
    public DMSDocument getReviewDocument()
        throws ReviewException
     {
         return store.getReviewDocument();
     }

    /**
       Returns an array containing the visible reviewers.
       @return array of reviewers
       @throws ReviewException
    */
    public abstract ReviewUser[] getVisibleReviewers()
        throws ReviewException;

    /**
       Builds the resource url of this review from the current request
       and the store's document id and version number.
       @return the resource url
    */
    public String getResourceURL()
    {
        String resurl;

        // This reads the request held by the store's connection, so that connection must already
        // have a request set or this throws NullPointerException.
        HttpServletRequest request = store.connection.getHttpServletRequest();
        
        // Create base url
        int port = request.getServerPort();
        // The lower-cased scheme is used only for the test; the URL keeps the scheme as the
        // request reports it.
        String scheme = request.getScheme().toLowerCase();
        
        String explicit_port;
        if ( port == 80 && scheme.equals("http") ) {
            explicit_port = "";
        } else {
            explicit_port = ":" + port;
        }        
        String serverurl = request.getScheme() + "://" + request.getServerName() + explicit_port;
        
        resurl = serverurl + request.getContextPath() + "/acrobat/" + 
            store.getDocId() + "/" + store.getDocVerNum() + "/";
        return resurl;
    }


    /**
       Returns the deadline for this Review.
     * @return the deadline parameter
     * @see #DATE_PATTERN
    */
    public abstract Date getDeadline();

    /**
       Gets the Description of the Review
       @return The Review description
    */
    public abstract String getDescription();

    /**
       Gets the title of the Review
       @return The Review title
    */
    public abstract String getTitle();

    /**
       Gets the review owner.
       @return the Review Owner
       @throws ReviewException
    */
    public abstract ReviewUser getOwner()
        throws ReviewException;

    /**
     * Gets the comments store that this review is built around
     * @return The DMSCommentsStore object
     */
    public DMSCommentsStore getCommentsStore()
    {
        return store;
    }
    /**
       Gets the docId of the comments store.
       @return The document ID
    */
    public String getDocId()
	throws ReviewException
    {
        return store.getDocId();
    }

    /**
       Determines if the current user is allowed to edit comments of
       other reviewers.
       @return Whether the current user may edit comments of other reviewers
    */
    public abstract boolean isUserAllowedToEditAllComments() 
        throws ReviewException;

    /**
       Determines if the current user is allowed to add
       comments to this review.
       @return   true if the current user is allowed to add comments
       to this review
    */
    public abstract boolean isUserAllowedToAddComments() 
        throws ReviewException;

    /**
       if the user isn't allowed to add comments to a review, says why
    */
    public abstract String getReasonForUserNotAllowedToAddComments();

    public boolean equals(Object o)
    {
	if ( !(o instanceof DMSReview) ) {
	    return false;
	}
	
	DMSReview r = (DMSReview)o;
	
	// Two reviews are equal exactly when their stores are equal, which means the same document,
	// version and current user.
	return r.store.equals( store );
    }
	
    public int hashCode()
    {
	// The hash is derived from the store hash alone, so reviews that are equal always hash alike.
	return store.hashCode()+10;
    }

 }
