/*
 * Shows a document's comments. GET and POST both gather either the comments of every visible
 * reviewer or, when a userId parameter is given, those of one user. They then sort the root
 * comments and forward them to viewcomments.jsp, together with the document, store, review and a
 * Base64-encoded authentication string. Failures are routed to the error page as a
 * ReviewException.
 */
package com.adobe.review.servlet;

import com.adobe.review.ReviewComments;
import com.adobe.review.ReviewError;
import com.adobe.review.ReviewUser;
import com.adobe.review.bridge.DMSCommentsStore;
import com.adobe.review.bridge.DMSConnection;
import com.adobe.review.bridge.DMSDocument;
import com.adobe.review.bridge.DMSReview;
import com.adobe.review.comment.Comment;
import com.adobe.review.exception.InvalidCommentException;
import com.adobe.review.exception.ReviewException;
import com.adobe.review.util.Base64;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p> The class is a complete working servlet for the <code>GET</code> and <code>POST</code>
 * for viewing the comments of a specific document.
 *
 * <p>The <code>GET</code> request renders viewcomments.jsp with the sorted root
 * comments of all visible reviewers, or only of the reviewer given by the
 * <code>userId</code> parameter.</p>
 * <p> The <code>POST</code> request is handled the same way as the <code>GET</code>.
 */

public class ViewComments extends BaseServlet {

    /**
     * POST has no behaviour of its own and delegates to the GET handler.
     */
    public void doAuthenticatedPost(HttpServletRequest req, HttpServletResponse resp, DMSConnection conn)
            throws ServletException {

        doAuthenticatedGet(req, resp, conn);

    }

    public void doAuthenticatedGet(HttpServletRequest req, HttpServletResponse resp, DMSConnection conn)
            throws ServletException {
        try {
            DMSCommentsStore store = getCommentsStore(req, conn);
            DMSDocument doc = store.getReviewDocument();

            String userId = req.getParameter("userId");

            ReviewComments comments;

            if (userId == null) {
                comments = getAllUserComments(store);
            } else {
                // An unknown user id ends on the error page with INVALID_USER_ID. A known user
                // with no stored comments gets an empty list.
                ReviewUser commentUser = conn.getUser(userId);
                if (commentUser == null)
                    throw new ReviewException(ReviewError.INVALID_USER_ID);

                if (store.userCommentsExist(commentUser)) {
                    comments = store.fetchUserComments(commentUser);
                    comments.setCommentsOwner(store, commentUser);
                } else {
                    comments = new ReviewComments();
                }

                req.setAttribute("userId", userId);
                req.setAttribute("user", conn.getUser(userId));
            }

            // Only root comments are sorted and passed on, using Collections.sort's natural
            // ordering, so the elements must be mutually Comparable.
            ArrayList rootLevelComments = comments.getRootComments();
            Collections.sort(rootLevelComments);

           // Base64-encoded authentication string passed to the page
            String authStr = conn.getAuthenticationString();
            // This ServletException is caught by the generic handler below and reaches the error
            // page wrapped in a ReviewException.
            if (authStr == null) { throw new ServletException("DMSConnection has invalid authentication string." ); }
            authStr = new String (Base64.encode(authStr) );

            req.setAttribute("comments", rootLevelComments);
            req.setAttribute("doc", doc);
            req.setAttribute("store", store);
            req.setAttribute("review", store.getReview());
            req.setAttribute("authenticationString", authStr);
            
            gotoJSP("viewcomments.jsp", req, resp);
        } catch (ReviewException x) {
            gotoErrorPage(x, req, resp);
        } catch (Exception x) {
            gotoErrorPage(new ReviewException(x), req, resp);
        }
    }

    /**
     * Merges the comments of every visible reviewer into one flat ReviewComments. Reviewers with
     * nothing stored are skipped, and an empty reviewer array gives an empty result. Each
     * reviewer's comments are tagged through setCommentsOwner before they are added.
     */
    protected ReviewComments getAllUserComments(DMSCommentsStore store)
            throws InvalidCommentException, ReviewException {
        ReviewComments retVal = new ReviewComments();
        DMSReview review = store.getReview();
        ReviewUser[] reviewUser = review.getVisibleReviewers();
        for (int reviewCount = 0; reviewCount < reviewUser.length; reviewCount++) {
            ReviewComments reviewComments;
            if (store.userCommentsExist(reviewUser[reviewCount])) {
                reviewComments = store.fetchUserComments(reviewUser[reviewCount]);
                reviewComments.setCommentsOwner(store, reviewUser[reviewCount]);
                if ( reviewComments != null ){
                    ArrayList commentsList = reviewComments.getComments();
                    for ( Iterator i = commentsList.iterator();i.hasNext(); ) {
                        Comment comment = (Comment) i.next();
                        retVal.addComment(comment);
                    }
                }
            }

        }

        return retVal;
    }
}
