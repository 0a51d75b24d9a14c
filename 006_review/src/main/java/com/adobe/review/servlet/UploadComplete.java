/*
 * Finishes the delayed upload begun by Upload. doAuthenticatedGet checks that the user may add
 * comments and is the one who saved them. When saved comments exist for this document and version,
 * uploadSavedComments stores them between before-save and after-save listener events and then
 * clears the session. The request is then redirected to the URL from getReviewURL; getServletPath
 * supplies the scheme, host, port and context prefix that both URL builders share.
 */
package com.adobe.review.servlet;

import com.adobe.review.ReviewComments;
import com.adobe.review.ReviewCommentsEvent;
import com.adobe.review.ReviewError;
import com.adobe.review.bridge.DMSCommentsStore;
import com.adobe.review.bridge.DMSConnection;
import com.adobe.review.bridge.DMSReview;
import com.adobe.review.comment.Comment;
import com.adobe.review.exception.ReviewException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * @see com.adobe.review.servlet.Upload
 * @see com.adobe.review.servlet.BaseServlet
 */

public class UploadComplete extends BaseServlet {
    private static String getServletPath(HttpServletRequest req)
        throws ReviewException
    {
        // Determine the port; the "arccport" parameter can override it.

        int port = req.getServerPort();
        String arccport = req.getParameter("arccport");
        if (arccport != null)
        {
            // A non-numeric arccport such as "abc" only logs a message, and the request's own
            // server port is kept.
            try {
                port = Integer.parseInt(arccport);
            } catch (Exception x) {
                logger.info("Minor problem determining review server port");
            }
        }

        // Normalize the protocol (scheme).
        String scheme = req.getScheme().toLowerCase();

        // Generate the port suffix. Omit it for port 80 with the http scheme.
        String portSuffix = (port == 80 && scheme.equals("http"))? "" : ":" + port;

        // Generate the server part of the URL.
        String server = scheme + "://" + req.getServerName() + portSuffix + req.getContextPath();

        return server;
    }

    /**
     * Both values are form-encoded by utf8Encode, so a space in a document id becomes "+".
     */
    public static String
            getUploadCompleteURL(HttpServletRequest req,
                                 String docid,
                                 String vernum)
            throws ReviewException
    {
        String server = getServletPath(req);

        // Append the servlet path and parameters.
        String url = server +
                       "/acrobat/UploadComplete" +
                       "?docId=" + utf8Encode(docid) +
                       "&verNum=" + utf8Encode(vernum);

        return url;
    }

    public static String
            getReviewURL(HttpServletRequest req,
                         DMSCommentsStore store)
            throws ReviewException
    {
        String server = getServletPath(req);

        // Append the servlet path and parameters
        String
        url = server + "/acrobat/Annotate.fdf" +
                "?docId=" + utf8Encode(store.getDocId()) +
                "&verNum=" + utf8Encode(store.getDocVerNum());

        return url;
    }

    /**
     * Replaces the current user's stored comments with the given ones. The event reports every new
     * comment as added, none as changed, and every previously stored comment as deleted. A user
     * with nothing stored gets an empty ReviewComments, so the deleted array is empty.
     */
    public static void
            uploadSavedComments(DMSConnection conn,
                                ReviewComments comments,
                                DMSCommentsStore store,
                                HttpSession session)
            throws ReviewException
    {
        Comment[] addedComments = (Comment[]) comments.getComments().toArray(new Comment[0]);

        ReviewComments oldComments;

        if (store.userCommentsExist(conn.getCurrentUser()))
            oldComments = store.fetchUserComments(conn.getCurrentUser());
        else
            oldComments = new ReviewComments();

        Comment[] deletedComments = (Comment[]) oldComments.getComments().toArray(new Comment[0]);

        // event type 0: comments are about to be stored
        ReviewCommentsEvent event = new ReviewCommentsEvent(store, ReviewCommentsEvent.BEFORE_SAVE);
        event.setChanges(addedComments, new Comment[0], deletedComments);
        event.setUser(conn.getCurrentUser());
        event.setPreviousComments(oldComments);
        event.setCurrentComments(comments);

        // The before-save event goes out first, so listeners see the old and new comments while
        // the store still holds the old ones.
        store.notifyReviewCommentsListeners(event);

        //store comments

        store.storeUserComments(conn.getCurrentUser(),
                                comments.getXFDFInputStream());

        //notify listeners that the comments were stored (event type 1)
        event = new ReviewCommentsEvent(store, ReviewCommentsEvent.AFTER_SAVE);
        event.setChanges(addedComments, new Comment[0], deletedComments);
        event.setUser(conn.getCurrentUser());
        event.setPreviousComments(oldComments);
        event.setCurrentComments(comments);

        store.notifyReviewCommentsListeners(event);

        //now delete it from the session
        session.setAttribute("SavedComments", null);
        // These attributes are cleared only after storing and the after-save notification, so a
        // repeated request finds no saved comments and uploads nothing a second time.
        session.setAttribute("SavedCommentsUserId", null);
        session.setAttribute("SavedCommentsDocId", null);
        session.setAttribute("SavedCommentsVerNum", null);
    }

    public void doAuthenticatedGet(HttpServletRequest req,
                                   HttpServletResponse resp,
                                   DMSConnection conn)
    {
        try {
            DMSCommentsStore store = getCommentsStore(req, conn);
            DMSReview review = store.getReview();
            HttpSession session = req.getSession();

            // The permission check comes first, so a user without rights gets the error page even
            // when nothing was saved.
            if (!review.isUserAllowedToAddComments())
                throw new ReviewException(ReviewError.NO_PERMISSION_TO_MODIFY_OWN_COMMENTS);

            String originalUser = (String) session.getAttribute("SavedCommentsUserId");
            // Comments saved under a different user id are neither uploaded nor cleared, and the
            // page receives the original id. A null saved id lets the request continue.
            if (originalUser != null && !conn.getCurrentUser().equals(originalUser))
            {
                req.setAttribute("userId", originalUser);
                gotoJSP("UploadFailed.jsp", req, resp);
                return;
            }
            //get the comments which are to be uploaded
            ReviewComments comments = (ReviewComments) session.getAttribute("SavedComments");
            Object savedDocId = session.getAttribute("SavedCommentsDocId");
            Object savedVerNum = session.getAttribute("SavedCommentsVerNum");
            // No saved comments only logs. Comments saved for another document or version only log
            // and stay in the session. Otherwise they are uploaded. A null saved id or version
            // skips its comparison.
            if (comments == null)
            {
                logger.warning("UploadComplete called but the user has no saved comments");
            }
            else if ((savedDocId != null && !savedDocId.equals(store.getDocId())) ||
                     (savedVerNum != null && !savedVerNum.equals(store.getDocVerNum())))
            {
                logger.warning("UploadComplete called for a document other than the one the comments were saved for");
            }
            else
            {
                uploadSavedComments(conn, comments, store, session);
            }
            String url = getReviewURL(req, store);
            resp.sendRedirect(url);

        } catch (ReviewException x) {
            gotoErrorPage(x, req, resp);
        } catch (Exception x) {
            // Any other exception, such as an I/O failure in sendRedirect, reaches the error page
            // wrapped in a ReviewException.
            gotoErrorPage(new ReviewException(x), req, resp);
        }
    }

    /**
     * The fallback to the platform-default encode is reached only if UTF-8 is reported
     * unsupported.
     */
    private static String utf8Encode(String s)
    {
        try
        {
            return URLEncoder.encode(s, "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            return URLEncoder.encode(s);
        }
    }
}
