package com.adobe.review.servlet;

import com.adobe.review.ReviewComments;
import com.adobe.review.ReviewCommentsEvent;
import com.adobe.review.ReviewUser;
import com.adobe.review.bridge.DMSCommentsStore;
import com.adobe.review.bridge.DMSConnection;
import com.adobe.review.bridge.DMSReview;
import com.adobe.review.comment.Comment;
import com.adobe.review.exception.ReviewException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Logger;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Deletes the individual comments named by the "comment" parameters, then redirects.
 */
public class DeleteComment extends BaseServlet {

    final static Logger logger = Logger.getLogger(DeleteComment.class.getName());

    public void doAuthenticatedPost(HttpServletRequest request, HttpServletResponse response, DMSConnection connection)
                                throws ServletException {
        // POST is handled exactly like GET.
        doAuthenticatedGet(request, response, connection);
    }

    /** Implements the doGet (and doPost) method of the
        HttpServlet class. The servlet deletes the comments requested
        by the client and then redirects.
      */
    public void doAuthenticatedGet(HttpServletRequest request, HttpServletResponse response, DMSConnection connection)
                               throws ServletException {
        try {
            String[] deleteCommentsDescriptors = request.getParameterValues("comment");
            // A request with no descriptors still reaches the redirect below rather than an error
            // page.
            if (deleteCommentsDescriptors == null || deleteCommentsDescriptors.length == 0) {
                logger.info("DeleteSingleComments called with no requested comments to delete");
            } else {
                DMSCommentsStore store = getCommentsStore(request, connection);
                deleteComments(store, deleteCommentsDescriptors);
            }
        } catch (Exception x) {
            if (x instanceof ReviewException) {
                gotoErrorPage((ReviewException) x, request, response);
            } else {
                // A ReviewException keeps its own error id; anything else is wrapped with a
                // generic message.
                gotoErrorPage(new ReviewException("Unable to delete comment", x), request, response);
            }
            return;
        }

        sendRedirect(request, response);
    }


    private boolean hasPermissionToDelete(DMSCommentsStore store, String commentOwnerId) throws ReviewException {
        DMSReview review = store.getReview();
        // Another user's comments need edit-all permission, while one's own need permission to add
        // comments.
        if (!store.getConnection().getCurrentUser().equals(commentOwnerId)) {
            if (review.isUserAllowedToEditAllComments()) {
                return true;
            } else {
                logger.info("User does not have permission to delete " + commentOwnerId + "'s comments.");
                return false;
            }
        } else {
            if (review.isUserAllowedToAddComments()) {
                return true;
            } else {
                logger.info("User does not have permission to comment.");
                return false;
            }
        }
    }
    /**
    * Delete specific comments from reviewer's comment files.
    * This method allows editing multiple reviewer's comments
    * with a single request.
    *
    * The 'deleteCommentsDescriptors' object is assumed to be an array of string, with each string identifying the comment to be deleted.
    * The comment identifier is in the format "userId/commentId"
    *
    * E.g., string 1 may be "reviewer42/9434C100"
    */
    private void deleteComments (DMSCommentsStore store, String[] deleteCommentsDescriptors) throws ReviewException {
        //Map of Review Comments of each user whose comments are actually changed as a result of this deletion,
        // the key is the userId.
        DMSConnection connection = store.getConnection();
        HashMap commentsFiles = new HashMap();
        // The previous comments per user whose comments actually changed
        HashMap previousCommentsFiles = new HashMap();
        // A map from userId to a list of the comments affected ONLY.
        // this is used to notify the ReviewCommentListeners of the comments changed.
        HashMap deletedComments = new HashMap();

        for (int i=0; i < deleteCommentsDescriptors.length; i++) {
            String descriptor = deleteCommentsDescriptors[i];

            // Locate the separator char
            int slashLocation = descriptor.indexOf("/");
            // A descriptor without a slash is logged and skipped, and the rest of the batch still
            // runs.
            if (slashLocation < 0) {
                logger.warning("Slash not found in requested FDF comment descriptor: "+descriptor);
            } else {
                // Split at the first slash: "reviewer42/9434C100" gives owner "reviewer42" and
                // comment "9434C100", and any later slash stays in the comment id.
                String commentOwnerId = descriptor.substring(0, slashLocation);
                ReviewUser commentOwner = connection.getUser(commentOwnerId);
                String commentId = descriptor.substring(slashLocation+1);

                // A refused descriptor is skipped; the other descriptors in the request are still
                // processed.
                if (hasPermissionToDelete (store, commentOwnerId)) {

                    ReviewComments comments = (ReviewComments)commentsFiles.get(commentOwnerId);
                    // Each owner's file is fetched once, but a null result is not cached, so a
                    // later descriptor for that owner fetches it again.
                    if (comments == null) {
                        // Comments for the comment owner are not loaded yet.
                        comments = store.fetchUserComments(commentOwner);
                        // keep the comments before change per owner:
                        if (comments != null) {
                            // The clone is taken before any deletion so listeners can compare
                            // before and after.
                            previousCommentsFiles.put(commentOwnerId, comments.clone());
                        }
                    }

                    if (comments == null) {
                        logger.info("Comments for user not found: userId="+commentOwnerId+", docId="+store.getDocId());
                    } else {
                        commentsFiles.put(commentOwnerId, comments);
                        //first get the comment before it gets deleted to notify listeners
                        Comment deletedComment = comments.getComment(commentId);
                        comments.deleteComment(commentId);
                        ArrayList userAffectedCommentList = (ArrayList) deletedComments.get(commentOwnerId);
                        if (userAffectedCommentList == null) {
                            userAffectedCommentList = new ArrayList();
                            deletedComments.put(commentOwnerId, userAffectedCommentList);
                        }
                        // The list holds only the comments named in this request, not every
                        // comment in the file.
                        userAffectedCommentList.add(deletedComment);
                    }
                }
            }
        }

        // Update each reviewer's comments accordingly
        Iterator commentOwnerIdIterator = commentsFiles.keySet().iterator();
        while (commentOwnerIdIterator.hasNext()) {
            String commentOwnerId = (String)commentOwnerIdIterator.next();
            ReviewUser commentOwner = connection.getUser(commentOwnerId);

            ReviewComments comments = (ReviewComments)commentsFiles.get(commentOwnerId);
            // An emptied file is removed as a whole rather than stored, and the events below are
            // not sent for it.
            if (comments.isEmpty()) {
                // If no more comments in this file, delete the file.
                store.deleteUserCommentsAndNotify(commentOwner);
            } else {
                ArrayList deletedCommentsList = (ArrayList) deletedComments.get(commentOwnerId);
                Comment[] deleteArray = (Comment[]) deletedCommentsList.toArray(new Comment[0]);
                // Listeners are notified once before the store and once after, with identical
                // changes apart from the event code.
                ReviewCommentsEvent event = new ReviewCommentsEvent(store, ReviewCommentsEvent.BEFORE_SAVE);
                // Only the third array carries changes; the first two are empty.
                event.setChanges (new Comment[0], new Comment[0], deleteArray);
                event.setUser(connection.getCurrentUser());
                event.setPreviousComments((ReviewComments) previousCommentsFiles.get(commentOwnerId));
                event.setCurrentComments(comments);
                store.notifyReviewCommentsListeners(event);


                // Save the comments file
                store.storeUserComments(commentOwner, comments.getXFDFInputStream());

                event = new ReviewCommentsEvent(store, ReviewCommentsEvent.AFTER_SAVE);
                event.setChanges (new Comment[0], new Comment[0], deleteArray);
                event.setUser(connection.getCurrentUser());
                event.setPreviousComments((ReviewComments) previousCommentsFiles.get(commentOwnerId));
                event.setCurrentComments(comments);
                store.notifyReviewCommentsListeners(event);

            }
        }
    }
}
