/*
 * Deletes either one user's comments file or the whole comments store for the document named by
 * the docId and verNum parameters, checking review permissions first, then redirects through
 * BaseServlet.sendRedirect. GET and POST both end in doAuthenticatedGet, which BaseServlet only
 * calls once the user is logged in. Any failure is shown on the error page and the redirect is
 * skipped.
 */
package com.adobe.review.servlet;

import com.adobe.review.ReviewError;
import com.adobe.review.ReviewUser;
import com.adobe.review.bridge.DMSCommentsStore;
import com.adobe.review.bridge.DMSConnection;
import com.adobe.review.bridge.DMSReview;
import com.adobe.review.exception.ReviewException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DeleteCommentsFile extends BaseServlet {

    public void doAuthenticatedPost(HttpServletRequest request, HttpServletResponse response, DMSConnection connection)
                                throws ServletException {
        doAuthenticatedGet(request, response, connection);
    }

    public void doAuthenticatedGet(HttpServletRequest request, HttpServletResponse response, DMSConnection connection)
                               throws ServletException {
        try {
            DMSCommentsStore store = getCommentsStore(request, connection);

            DMSReview review = store.getReview();
            String userId = request.getParameter("userId");
            // A non-empty userId selects a single user's file; a null or empty value means the
            // whole store is deleted.
            if (userId != null && !userId.equals("")) {
                //first check if the current user is not the user
                if (!store.getConnection().getCurrentUser().equals(userId)) {
                    // Deleting another user's file needs the edit-all permission, while deleting
                    // one's own needs the add-comments permission.
                    if (!review.isUserAllowedToEditAllComments()) {
                        throw new ReviewException(ReviewError.NO_PERMISSION_TO_DELETE_COMMENTS,
                        "You do not have permission to delete "+userId+"'s comments.");
                    }
                } else{
                    if (!review.isUserAllowedToAddComments()) {
                        throw new ReviewException(ReviewError.NO_PERMISSION_TO_MODIFY_OWN_COMMENTS,
                        "You do not have permission to edit your comments.");
                    }
                }
                ReviewUser user = connection.getUser(userId);
                // Existence is checked before deleting, so a missing file ends on the error page
                // instead of reaching deleteUserCommentsAndNotify.
                if (!store.userCommentsExist(user)) {
                    throw new ReviewException("Requested comments file not found");
                }
                store.deleteUserCommentsAndNotify(user);
            } else {
                if (!review.isUserAllowedToEditAllComments()) {
                    throw new ReviewException(ReviewError.NO_PERMISSION_TO_DELETE_COMMENTS,
                    "You do not have permission to delete all comments.");
                }
                // Removing the whole store is allowed only with the edit-all permission checked
                // just above.
                store.delete();
            }
        } catch (Exception e) {
            if (e instanceof ReviewException) {
                gotoErrorPage((ReviewException) e, request, response);
            } else {
                gotoErrorPage(new ReviewException(e), request, response);
            }
            // Returning here skips sendRedirect, because the error page has already been forwarded
            // to.
            return;
        }

        sendRedirect(request, response);
    }
}
