/*
 * Sends an FDF whose on-import JavaScript unregisters the review in the viewer and may then open a
 * next URL. The document comes from docId and verNum. The outer FDF only names the document's URL,
 * and a second embedded FDF carries the script. Only GET is overridden, so a POST reaches
 * BaseServlet's empty doAuthenticatedPost.
 */
package com.adobe.review.servlet;

import com.adobe.fdf.FDFDoc;
import com.adobe.review.bridge.DMSCommentsStore;
import com.adobe.review.bridge.DMSConnection;
import com.adobe.review.bridge.DMSDocument;
import com.adobe.review.exception.ReviewException;

import java.net.URI;
import java.net.URISyntaxException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Unregister extends BaseServlet {
    /**
     * Unlike BaseServlet's version, the Referer header is never used, only the nexturl parameter.
     */
    public String getRedirectionURL(HttpServletRequest request) {
        String nexturl = request.getParameter("nexturl");
        if (nexturl != null && isSameServerURL(nexturl, request)) {
            return nexturl;
        } else {
            return null;
        }
    }

    /** Accepts relative URLs and http(s) URLs that point to the server handling the request. */
    private static boolean isSameServerURL(String url, HttpServletRequest request) {
        try {
            URI uri = new URI(url.trim());
            String scheme = uri.getScheme();
            if (scheme == null) {
                // Without a scheme, the URL is accepted only when it has no authority either, so
                // "/review/list" passes and "//other.host/x" is rejected.
                return uri.getRawAuthority() == null;
            }
            if (!scheme.equalsIgnoreCase("http") && !scheme.equalsIgnoreCase("https")) {
                return false;
            }
            String host = uri.getHost();
            // Only the host is compared, ignoring case, so a different port on the same host is
            // still accepted.
            return host != null && host.equalsIgnoreCase(request.getServerName());
        } catch (URISyntaxException x) {
            return false;
        }
    }


    public void doAuthenticatedGet(HttpServletRequest request, HttpServletResponse response, DMSConnection connection)
                               throws ServletException {
        try {
            DMSCommentsStore store = getCommentsStore(request, connection);

            DMSDocument document = store.getReviewDocument();

            String nextUrl = getRedirectionURL(request);
            String docURL = document.getURL();
            FDFDoc container = new FDFDoc();
            container.SetFile(docURL);
            FDFDoc jsDoc = new FDFDoc();
            // The unregister call runs only in viewers reporting version 6 or later.
            String js = "if (app.viewerVersion >= 6){Collab.unregisterReview(this);} ";
            if (nextUrl != null) {
                // Escape the URL so it stays inside the JavaScript string literal
                String escapedUrl = nextUrl.replace("\\", "\\\\").replace("'", "\\'")
                        .replace("\n", "\\n").replace("\r", "\\r");
                // The escaping keeps the URL inside the quoted literal, for example nexturl /a'b
                // is written as this.getURL('/a\'b').
                js += "this.getURL('"+escapedUrl+"');";
            }
            jsDoc.SetOnImportJavaScript(js, true);
            container.EmbedFDF(jsDoc, null);
            sendFDF(response, container);
        } catch (ReviewException x) {
            // A ReviewException keeps its own error id on the error page, while other exceptions
            // are wrapped with a generic message.
            gotoErrorPage(x, request, response);
        } catch (Exception x) {
            gotoErrorPage(new ReviewException("Unable to create Unregister FDF", x), request, response);
            return;
        }
    }
}
