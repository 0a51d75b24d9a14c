package com.adobe.review.bridge;

import com.adobe.review.ReviewUser;
import com.adobe.review.exception.ReviewException;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * The review abstraction connection interface.
 * Must provide:
 * <ul>
 * <li>methods for accessing documents 
 *     {@link #getDocument 
 *      getDocument(String docId, String docVerNum)
 *     }
 * </li>
 * <li>methods for accessing comments stores
 *     {@link #getCommentsStore 
 *      getCommentsStore(String docId, String docVerNum)
 *     }
 * </li>
 * <li>methods for determining users
 *     {@link #getUser getUser}
 * </li>
 * </ul>
 *
 */
public interface DMSConnection {

    /**
     * Get the current servlet request.
     *
     * @return httpServletRequest
     */
    public HttpServletRequest getHttpServletRequest();

    /**
     * Check if this connection is still logged in.
     *
     * @return true if logged in
     */
    public boolean isLoggedIn() throws ReviewException;

    /**
     * Get a document.
     *
     * @param docId       The document identifier.
     * @param docVerNum   The version no. identifier.
     * @return  the document.
     * @throws ReviewException
     */
    public DMSDocument getDocument(String docId, String docVerNum) 
	throws ReviewException;

    /**
     * Gets the current ReviewUser
     * @return The current ReviewUser
     * @throws ReviewException
     */
    public ReviewUser getCurrentUser() throws ReviewException;
    
    /**
     * Gets the user 
     * @param userId The name of the user
     * @throws ReviewException
     */
    public ReviewUser getUser(String userId) throws ReviewException;
    
    /**
     * Returns a comment store for the given document.
     *
     * @param docId The source document identifier.
     * @param docVerNum The version no. identifier.
     * @throws ReviewException
     * @return DMSCommentsStore
     */
    public DMSCommentsStore 
                getCommentsStore(String docId, String docVerNum)
        throws ReviewException;

    /**
     * Closes this connection
     * @throws ReviewException
     */
    public void close() throws ReviewException;
    
    /**
     * Gets a string that describes the authentication token
     * managed by this connection, so that it can later be restored
     * with setAuthenticationString.
     * <pre>
     *     c.setRequest(curHttpServletRequest);
     *     c.setAuthenticationString(previouslySavedAuthenticationString)
     *     if ( c.isLoggedIn() ) {
     * 	// use it
     *     } else {
     * 	// try asking the user again
     *     }
     * </pre>
     *
     * @return authString The authentication string
     * @throws ReviewException
     */
    public String getAuthenticationString() throws ReviewException;

    /**
     * Sets the current servlet request.
     *
     * @param httpServletRequest 
     */
    public void setRequest( HttpServletRequest httpServletRequest) ;

    /**
     * Sets the current authentication string.
     * Please refer to the documentation for getAuthenticationString
     * for more on authentication token management.
     *
     * @param authString 
     * @throws ReviewException
     */
    public void setAuthenticationString( String authString ) throws ReviewException;

    /**
     * Returns a list of Review objects participating in
     * a "watched" review.
     * @return  a list of Review objects
     * @throws ReviewException
     */
    public DMSReview[] getWatchedReviews()
        throws ReviewException;

    /**
     * Returns a list of Review objects in the user's inbox.
     * @return  a list of Review objects
     * @throws ReviewException
     */
    public DMSReview[] getInboxReviews()
        throws ReviewException;

    /**
     * Return information relevant to the user's inbox RSS feed.
     *
     *  @return rssProperties Map
     **/
    public abstract Map getRSSProperties();
}
