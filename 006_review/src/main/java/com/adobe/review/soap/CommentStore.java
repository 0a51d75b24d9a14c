package com.adobe.review.soap;

import com.adobe.review.ReviewComments;
import com.adobe.review.ReviewCommentsEvent;
import com.adobe.review.ReviewError;
import com.adobe.review.ReviewUser;
import com.adobe.review.bridge.DMSCommentsStore;
import com.adobe.review.bridge.DMSConnection;
import com.adobe.review.bridge.DMSReview;
import com.adobe.review.comment.Comment;
import com.adobe.review.exception.ReviewException;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

/**
 * The comments of one document version as the SOAP review service
 * (ReviewService) sees them: all visible reviewers' comments to enumerate and
 * complete, and the current user's own comments to update. Responses are
 * &lt;result&gt; documents, the form the annotation streams of
 * com.adobe.review.comment.io write.
 */
public class CommentStore {

    static final Logger logger = Logger.getLogger(CommentStore.class.getName());

    private static final String XML_HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";

    private DMSConnection connection;
    private DMSCommentsStore store;
    private ReviewUser currentUser;
    private String docId;
    private String verNum;

    public CommentStore(DMSConnection connection, String docId, String verNum)
            throws ReviewException {
        this.connection = connection;
        this.docId = docId;
        this.verNum = verNum;
        this.store = connection.getCommentsStore(docId, verNum);
        this.currentUser = connection.getCurrentUser();
    }

    public ReviewUser getCurrentUser() {
        return currentUser;
    }

    public String getDocId() {
        return docId;
    }

    public String getVerNum() {
        return verNum;
    }

    /**
     * The comments of every reviewer visible to the current user, each marked with
     * its owner and whether the current user may edit it.
     */
    public ReviewComments getAllComments() throws ReviewException {
        ReviewComments all = new ReviewComments();
        ReviewUser[] reviewers = store.getReview().getVisibleReviewers();
        for (int i = 0; i < reviewers.length; i++) {
            if (!store.userCommentsExist(reviewers[i])) {
                continue;
            }
            ReviewComments reviewerComments = store.fetchUserComments(reviewers[i]);
            if (reviewerComments == null) {
                continue;
            }
            reviewerComments.setCommentsOwner(store, reviewers[i]);
            ArrayList list = reviewerComments.getComments();
            for (int c = 0; c < list.size(); c++) {
                all.addComment((Comment) list.get(c));
            }
        }
        return all;
    }

    /**
     * The stored comments that the references name (by name and page); references
     * to comments that are not there are left out.
     */
    public Comment[] getComments(AnnotationRef[] refs) throws ReviewException {
        ReviewComments all = getAllComments();
        ArrayList found = new ArrayList();
        for (int i = 0; i < refs.length; i++) {
            Comment comment = all.getComment(refs[i].getName(), refs[i].getPage());
            if (comment != null) {
                found.add(comment);
            }
        }
        return (Comment[]) found.toArray(new Comment[0]);
    }

    /**
     * Applies the current user's changes to his or her comments and stores them,
     * notifying the store's listeners before and after as the servlets do. A set
     * left without comments is deleted.
     *
     * @return true once the comments are stored
     * @throws ReviewException if the user may not comment on this review
     */
    public boolean update(HttpServletRequest request, Comment[] added, Comment[] updated,
            AnnotationRef[] deleted) throws ReviewException {
        DMSReview review = store.getReview();
        if (!review.isUserAllowedToAddComments()) {
            throw new ReviewException(ReviewError.NO_PERMISSION_TO_MODIFY_OWN_COMMENTS,
                    ReviewError.getErrorMessage(ReviewError.NO_PERMISSION_TO_MODIFY_OWN_COMMENTS, request));
        }

        ReviewComments previous = store.userCommentsExist(currentUser)
                ? store.fetchUserComments(currentUser) : new ReviewComments();
        ReviewComments current = (ReviewComments) previous.clone();

        for (int i = 0; i < added.length; i++) {
            current.addComment(added[i]);
        }
        for (int i = 0; i < updated.length; i++) {
            current.updateComment(updated[i]);
        }
        ArrayList deletedComments = new ArrayList();
        for (int i = 0; i < deleted.length; i++) {
            Comment comment = current.getComment(deleted[i].getName(), deleted[i].getPage());
            if (comment != null) {
                deletedComments.add(comment);
                current.deleteComment(deleted[i].getName(), deleted[i].getPage());
            }
        }

        if (current.isEmpty()) {
            store.deleteUserCommentsAndNotify(currentUser);
            return true;
        }

        Comment[] deletedArray = (Comment[]) deletedComments.toArray(new Comment[0]);
        store.notifyReviewCommentsListeners(createEvent(ReviewCommentsEvent.BEFORE_SAVE,
                added, updated, deletedArray, previous, current));
        store.storeUserComments(currentUser, current.getXFDFInputStream());
        store.notifyReviewCommentsListeners(createEvent(ReviewCommentsEvent.AFTER_SAVE,
                added, updated, deletedArray, previous, current));
        return true;
    }

    private ReviewCommentsEvent createEvent(int type, Comment[] added, Comment[] updated,
            Comment[] deleted, ReviewComments previous, ReviewComments current) {
        ReviewCommentsEvent event = new ReviewCommentsEvent(store, type);
        event.setChanges(added, updated, deleted);
        event.setUser(currentUser);
        event.setPreviousComments(previous);
        event.setCurrentComments(current);
        return event;
    }

    /** The comments as LWAnnotation elements. */
    public Document getEnumerateResponse(Comment[] comments) throws ReviewException {
        StringBuffer xml = new StringBuffer("<result>");
        for (int i = 0; i < comments.length; i++) {
            try {
                xml.append(comments[i].getLWAnnotation());
            } catch (Exception ex) {
                logger.log(Level.SEVERE, "Error retrieving LWAnnotation for " + comments[i].getSubtype() + " comment", ex);
            }
        }
        return parse(xml.append("</result>").toString());
    }

    /** The comments in full, as HWAnnotation elements. */
    public Document getCompleteResponse(Comment[] comments) throws ReviewException {
        StringBuffer xml = new StringBuffer("<result>");
        for (int i = 0; i < comments.length; i++) {
            try {
                xml.append(comments[i].getHWAnnotation());
            } catch (Exception ex) {
                logger.log(Level.SEVERE, "Error retrieving HWAnnotation for " + comments[i].getSubtype() + " comment", ex);
            }
        }
        return parse(xml.append("</result>").toString());
    }

    /** Whether the update was stored. */
    public Document getUpdateResponse(boolean result) throws ReviewException {
        return parse("<result>" + result + "</result>");
    }

    static Document parse(String xml) throws ReviewException {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            return factory.newDocumentBuilder().parse(
                    new ByteArrayInputStream((XML_HEADER + xml).getBytes("UTF-8")));
        } catch (Exception e) {
            throw new ReviewException("Unable to build the SOAP response", e);
        }
    }
}
