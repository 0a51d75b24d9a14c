package com.adobe.review.servlet;

import com.adobe.fdf.FDFDoc;
import com.adobe.review.ReviewComments;
import com.adobe.review.exception.ReviewException;
import com.adobe.review.util.ReviewUtil;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * <p>Servlet that receives a user's comments as XFDF in a <code>POST</code>.
 * The comments are kept in the servlet session, together with the user id,
 * document id and version number, so that <code>UploadComplete</code> can
 * upload them later. The client is then redirected to the <code>nexturl</code>
 * parameter.</p>
 * <p>If the comments cannot be stored, an FDF containing javascript is sent
 * that shows an alert to the user.</p>
 */

public class Upload extends HttpServlet {

    /**
     * The logger takes this class's fully qualified name. uploadClass has no initializer, so it is
     * still null here and classForName fills it in.
     */
    static final Logger logger = Logger.getLogger( (Upload.uploadClass == null
                                                 ? (Upload.uploadClass =
                classForName("com.adobe.review.servlet.Upload"))
                : Upload.uploadClass).getName());
    /**
     * Stores the posted comments in the session and redirects to the <code>nexturl</code> parameter.
     * @param req  {@link javax.servlet.http.HttpServletRequest HttpServletRequest}
     * @param resp {@link javax.servlet.http.HttpServletResponse HttpServletResponse}
     */
    public void doPost(HttpServletRequest req, HttpServletResponse resp) {
        // Any exception, including a rejected nexturl, ends in the FDF alert reply instead of a
        // redirect.
        try {
            // Read comments from XFDF
            ReviewComments comments = new ReviewComments(req.getInputStream());
            // An empty post leaves any comments saved earlier in this session untouched, but the
            // client is still redirected.
            if (comments.isEmpty() == false) {
                //save it in session for the delayed upload
                HttpSession session = req.getSession();
                session.setAttribute("SavedComments", comments);
                // Stored as sent, null if absent; UploadComplete refuses to upload when a saved
                // user id differs from the current user.
                String userid = req.getParameter("userId");
                session.setAttribute("SavedCommentsUserId", userid);
                String docid = req.getParameter("docId");
                session.setAttribute("SavedCommentsDocId", docid);
                String verid = req.getParameter("verNum");
                session.setAttribute("SavedCommentsVerNum", verid);
            }
            String nexturl = req.getParameter("nexturl");
            // Only a relative URL or an http/https URL whose host equals the request's server name
            // is followed; anything else raises so the client gets the alert.
            if (nexturl != null && !isServerLocation(req, nexturl))
                throw new IllegalArgumentException("nexturl does not point to this server");
                resp.sendRedirect(nexturl);
        } catch (Exception x) {
            logger.log(Level.WARNING, "Failure storing user's comments for delayed upload.", x);

            // Send FDF containing javascript to tell Acrobat about the failure
            try {
                ResourceBundle bundle = ReviewUtil.getResourceBundle(req);
                String msg = bundle.getString("core.acrobat.dialog.cant.remember.comments");
                if (msg == null)
                    msg = "Your session has timed out and your comments cannot be retained on the server.  Please try to review this document again.";
                sendFDFErrorResponse(resp, msg);
            } catch (Exception y) {
                logger.log(Level.WARNING, "Could not send error message", y);
            }
        }
    }

    private static boolean isServerLocation(HttpServletRequest req, String url) {
        try {
            URI uri = new URI(url);
            String scheme = uri.getScheme();
            if (scheme == null && uri.getRawAuthority() == null)
                return true;
            return scheme != null
                    && (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https"))
                    && uri.getHost() != null
                    && uri.getHost().equalsIgnoreCase(req.getServerName());
        } catch (URISyntaxException e) {
            return false;
        }
    }

    private void sendResponse(HttpServletResponse resp, String nexturl)
            throws Exception {

        FDFDoc container = new FDFDoc();
        FDFDoc doc = new FDFDoc();

        // Send FDF containing javascript to tell Acrobat our status
        String js = "console.println('Your comments were saved.');\n"
                + "this.getURL(" + ReviewUtil.doubleQuoteString(nexturl) + ");";
        doc.SetOnImportJavaScript(js, true);

        container.EmbedFDF(doc, null);
        sendFDF(resp, container);
    }

    /**
     * Sends a java script indicating an error to the client.
     * @param resp  {@link javax.servlet.http.HttpServletResponse HttpServletResponse}
     * @param message  Message to send to the client.
     * @throws Exception if there is a problem obtaining the fdf as a stream (contained in the <code>HttpServletResponse</code>), there is an
     * exception thrown.
     */
    protected void sendFDFErrorResponse(HttpServletResponse resp, String message)
            throws Exception {

        FDFDoc doc = new FDFDoc();
        String js = "app.alert("
                + ReviewUtil.doubleQuoteString(message) + ");";
        doc.SetOnImportJavaScript(js, true);
        sendFDF(resp, doc);
    }
    /**
     * Sends an <code>FDFDoc</code> to the client.
     * @param resp {@link javax.servlet.http.HttpServletResponse HttpServletResponse}
     * @param doc      The <code>FDFDoc</code> to be sent to the client.
     * @throws ReviewException if there is a problem obtaining the fdf as a byte array of the <code>FDFDoc</code> object.
     * @throws IOException if writing to the response fails.
     */
    protected void sendFDF(HttpServletResponse resp, FDFDoc doc)
            throws ReviewException, IOException {
        // Saving comes first, so a failure here leaves the response without any headers or body.
        // The declared length is the saved byte count, and clients may cache the reply for 5
        // seconds.
        byte[] contents = doc.Save();
        resp.setHeader("Connection", "Keep-Alive");
        resp.setHeader("Cache-Control", "max-age=" + 5);
        resp.setContentType("application/vnd.fdf");
        resp.setContentLength(contents.length);
        resp.getOutputStream().write(contents);
    }

    /**
     * Wraps the checked exception in an error so this can be called from a static field
     * initializer.
     */
    static Class classForName(String s) {

        try {
            return Class.forName(s);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    static Class uploadClass;
    static
    {
        // Static initializers run in textual order, so logger is already assigned here.
        logger.setLevel(Level.ALL);
    }
}
