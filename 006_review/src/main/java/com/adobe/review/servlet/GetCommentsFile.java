/*
 * Streams one user's XFDF comments file for the document named by docId and verNum back to the
 * client. doAuthenticatedGet, which POST also uses, checks the userId parameter and gets the store
 * through BaseServlet.getCommentsStore. If that user has a file, it fetches it, sets its owner and
 * hands it to sendComments. sendComments sets the headers and copies the XFDF stream through
 * writeToResponse. A missing userId or file goes to the error page, and other failures become a
 * ServletException.
 */
package com.adobe.review.servlet;

import com.adobe.review.ReviewComments;
import com.adobe.review.ReviewError;
import com.adobe.review.ReviewUser;
import com.adobe.review.bridge.DMSCommentsStore;
import com.adobe.review.bridge.DMSConnection;
import com.adobe.review.exception.ReviewException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class GetCommentsFile extends BaseServlet {

    public void doAuthenticatedPost(HttpServletRequest request, HttpServletResponse response, DMSConnection connection)
                                throws ServletException {
        doAuthenticatedGet(request, response, connection);
    }

    /** Implements the doGet (and doPost) method of the
        HttpServlet class. The servlet downloads the file requested
        by the client.
      */
    public void doAuthenticatedGet(HttpServletRequest request, HttpServletResponse response, DMSConnection connection)
                               throws ServletException {
        String userId = request.getParameter("userId");

        // An empty userId is treated the same as an absent one.
        if (userId == null || userId.equals("")) {
            ReviewException e = new ReviewException(ReviewError.MISSING_USERID_PARAM);
            gotoErrorPage(e, request, response);
            return;
        }
        try {
            ReviewUser user = connection.getUser(userId);
            DMSCommentsStore store = getCommentsStore(request, connection);
            // A user who has never saved comments has no file, so the client gets a
            // NO_COMMENTS_FILE error page instead of an empty XFDF body.
            if (store.userCommentsExist(user)){
                ReviewComments comments = store.fetchUserComments(user);
                comments.setCommentsOwner(store, user);
                sendComments (response, comments);
            } else {
                //Then no comments previously existed, such is the fate of a first time user
                ReviewException e = new ReviewException(ReviewError.NO_COMMENTS_FILE);
                gotoErrorPage(e, request, response);
            }
        } catch (Exception e) {
            // Failures, including a ReviewException, are rethrown as ServletException.
            // BaseServlet.doRequest then wraps that in a new ReviewException carrying only the
            // message "Error retrieving comments file".
            throw new ServletException("Error retrieving comments file", e);
        }
    }


    /**
     * Copies the contents of the supplied input stream to the servlet
     * response.
     */
    private void writeToResponse(HttpServletResponse response, InputStream input)
    throws ReviewException {
        try {
            OutputStream out = response.getOutputStream();
            // Copies in 4096-byte chunks until read returns -1; a 10000-byte file is written as
            // 4096, 4096 and 1808 bytes.
            byte [] buffer = new byte[4096];
            int len = 0;
            while ((len=input.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException x) {
            throw new ReviewException("Unable to read file:"+x.getMessage(), x);
        } finally {
            try {
                // The input is closed whether or not copying failed, and a failure to close is
                // ignored so it cannot hide the earlier result.
                input.close();
            } catch (IOException ignored) {
            }
        }
    }
    /**
    * Send a comments file to the browser.
    */
    protected void sendComments(HttpServletResponse response, ReviewComments comments) throws ReviewException {
        try {
            // Headers are set before the first byte is written, since they cannot change once the
            // response is committed; no content length is set.
            response.setHeader("Connection", "Keep-Alive");
            response.setContentType("application/vnd.xfdf");
            writeToResponse(response, comments.getXFDFInputStream());
        } catch (Exception x) {
            // Any failure, including the ReviewException from writeToResponse, is wrapped again
            // here with its cause kept.
            throw new ReviewException("Problems sending comments", x);
        }
    }
}
