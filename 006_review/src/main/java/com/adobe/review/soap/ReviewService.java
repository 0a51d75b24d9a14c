/*
 * Runs the SOAP review commands (enumerate, update, complete, getDocInfo) that the viewer sends
 * about a document's comments. Each public command first calls initialize, which reads docId,
 * verNum and other fields from the SOAP body into instance fields and opens an authenticated
 * DMSConnection. It then works through a CommentStore, reused from the current HttpServletRequest
 * by getCommentStore, and builds the response Document. The instance fields tie these steps
 * together, so initialize must run before getCommentStore or enumerateHandleSavedComments. Every
 * command closes the connection in a finally block, logging rather than throwing any close
 * failure.
 */
package com.adobe.review.soap;

import com.adobe.review.ReviewComments;
import com.adobe.review.ReviewError;
import com.adobe.review.ReviewUser;
import com.adobe.review.bridge.DMSAuthenticator;
import com.adobe.review.bridge.DMSCommentsStore;
import com.adobe.review.bridge.DMSConnection;
import com.adobe.review.bridge.DMSReview;
import com.adobe.review.comment.Comment;
import com.adobe.review.exception.ReviewException;
import com.adobe.review.servlet.UploadComplete;
import com.adobe.review.util.Base64;

import java.util.ArrayList;
import java.util.Collections;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.axis.MessageContext;
import org.apache.axis.transport.http.HTTPConstants;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** 
 * Implements the SOAP review service invoked by Reader or Acrobat. 
 */
public class ReviewService {

    static final Logger logger = Logger.getLogger(ReviewService.class.getName());   
    
    /**
     * Set by initialize; getCommentStore and enumerateHandleSavedComments read it without a null
     * check, so they may only run after initialize.
     */
    private HttpServletRequest request = null;
    /**
     * Opened by initialize and closed in the finally block of each public command; null until
     * authentication returns a connection.
     */
    private DMSConnection connection = null;
    /**
     * These fields are assigned only when the SOAP body holds the matching element, so an element
     * that is absent leaves the field as it was before the call (null on a new instance).
     */
    private String docId  = null;
    private String verNum = null;
    private String language = null;
    private String userId = null;
    private String viewerVersion = null;
    private String viewerType = null;

    /**
     * None of these three helpers uses body; they read the servlet objects that Axis stores in the
     * current MessageContext and return null when no Axis call is active.
     */
    private static HttpServletRequest getRequest(Document body) {
        MessageContext msgCtx = MessageContext.getCurrentContext();
        if (msgCtx==null) return null;
        return (HttpServletRequest)msgCtx.getProperty(HTTPConstants.MC_HTTP_SERVLETREQUEST);
    }
    private static HttpServletResponse getResponse(Document body) {
        MessageContext msgCtx = MessageContext.getCurrentContext();
        if (msgCtx==null) return null;
        return (HttpServletResponse)msgCtx.getProperty(HTTPConstants.MC_HTTP_SERVLETRESPONSE);
    }
    private static HttpServlet getServlet(Document body) {
        MessageContext msgCtx = MessageContext.getCurrentContext();
        if (msgCtx==null) return null;
        return (HttpServlet)msgCtx.getProperty(HTTPConstants.MC_HTTP_SERVLET);
    }
    
    /**
     * Get the Document name and version for a given request.
     * Also, authenticate the HttpServletRequest to ensure that the
     * connection is established and logged in.
     * @param body the SOAP XML body
     * @return true if the connection is logged in, false if an HTTP challenge was sent
     * @throws ReviewException for protocol errors
     */
    private boolean initialize(Document body)
    throws ReviewException {
        // Any exception other than ReviewException raised below, including parsing failures, is
        // turned into a ReviewException carrying the GENERAL_ERROR message.
        try {
            request = getRequest(body);
            HttpServletResponse response = getResponse(body);
            String authenticationString = null;
            
            // read the fields 
            Node soapElement = body.getFirstChild();
            // The first child of the body is the command element, such as update or complete; its
            // direct children carry the request fields.
            NodeList soapBody = soapElement.getChildNodes();
            for (int i=0; i<soapBody.getLength(); i++) {
                Node current = soapBody.item(i);
                String name = current.getLocalName();
                // Text and other nodes without a local name are skipped, and element names are
                // matched without regard to case.
                if (name==null) continue;
                if (name.equalsIgnoreCase("docId")) {
                    docId = current.getFirstChild().getNodeValue();
                    // Each value is also copied to a request attribute so that later code handling
                    // this request can read it from the request.
                    request.setAttribute("SOAPRequestDocId", docId);
                } else if (name.equalsIgnoreCase("verNum")) {
                    verNum = current.getFirstChild().getNodeValue();
                    request.setAttribute("SOAPRequestVerNum", verNum);
                } else if (name.equalsIgnoreCase("auth")) {
                    authenticationString = current.getFirstChild().getNodeValue();
                    request.setAttribute("SOAPRequestAuthenticationString", authenticationString);
                } else if (name.equalsIgnoreCase("language")) {
                    language = current.getFirstChild().getNodeValue();
                    request.setAttribute("SOAPRequestLanguage", language);
                } else if (name.equalsIgnoreCase("userId")) {
                    userId = current.getFirstChild().getNodeValue();
                    request.setAttribute("SOAPRequestUserId", userId);
                } else if (name.equalsIgnoreCase("viewerVersion")) {
                    viewerVersion = current.getFirstChild().getNodeValue();
                    request.setAttribute("SOAPRequestViewerVersion", viewerVersion);
                } else if (name.equalsIgnoreCase("viewerType")) {
                    viewerType = current.getFirstChild().getNodeValue();
                    request.setAttribute("SOAPRequestViewerType", viewerType);
                }
            }
    
            // authenticate and establish the connection
            ServletContext application = getServlet(body).getServletContext();
            // With no auth element, the authenticator works from the request alone; otherwise the
            // Base64 value from the body is decoded and passed in as well.
            DMSAuthenticator authenticator = DMSAuthenticator.getAuthenticator(application);
            if (authenticationString==null) {
                connection = authenticator.getConnection(request);
            }
            else {
                // If authentication info is passed, use that.
                String decodedAuthString = Base64.decode(authenticationString);
                connection = authenticator.getConnection(decodedAuthString, request);
            }
            // Success needs both a connection and a logged-in state; any other outcome falls
            // through to one of the two challenge paths below.
            if (connection != null && connection.isLoggedIn())
                return true;
    
            // We are not logged in for this document.

            // For a web service request, point the viewer to the form authentication page;
            // otherwise we perform regular HTTP authentication
            if (authenticator.isWebServiceRequest(request)) {
                // The docId and verNum read in the loop above go into the page the form login
                // returns to, so that loop must come first.
                String nextURL = UploadComplete.getUploadCompleteURL(request, docId, verNum);
                // The "[AUTHENTICATE] " prefix followed by the form login URL goes back to the
                // viewer inside the ReviewException instead of an HTTP challenge.
                throw new ReviewException("[AUTHENTICATE] "+authenticator.getFormAuthenticationURL(request, nextURL));
            }
            else {
                // The challenge is written to the servlet response, and returning false tells the
                // caller to stop and return a null Document.
                authenticator.doHttpAuthenticationChallenge(request, response);
                
                return false;
            }
        }
        catch(Exception e) {

            // A ReviewException, such as the [AUTHENTICATE] one above, is rethrown as is so its
            // message reaches the client unchanged.
            if(e instanceof ReviewException)
                throw (ReviewException)e;

            String msg = ReviewError.getErrorMessage(ReviewError.GENERAL_ERROR, request);
            throw new ReviewException(msg, e);
        }
    }

    /**
     * Uploads comments that were kept in the HTTP session for the document and version recorded
     * there, before enumerate reads the comment list.
     */
    private void enumerateHandleSavedComments() 
    throws ReviewException {
        HttpSession session = request.getSession();
        // Without saved comments there is nothing to upload, and the method returns without
        // touching the connection.
        ReviewComments savedComments= (ReviewComments) session.getAttribute("SavedComments");
        if (savedComments == null)
            return;
        
        // The docId/versionId of the saved comments are kept in the session
        String savedCommentsDocId = (String) session.getAttribute("SavedCommentsDocId");
        String savedCommentsVerNum = (String) session.getAttribute("SavedCommentsVerNum");
        // Saved comments without their document id or version can't be placed, so they are removed
        // from the session.
        if (savedCommentsDocId == null || savedCommentsVerNum == null) {
            session.setAttribute("SavedComments", null);
            return;
        }
        
        DMSCommentsStore commentsStore = connection.getCommentsStore(
                savedCommentsDocId, savedCommentsVerNum);
        
        // Make sure current user is allowed to add comments
        DMSReview review = commentsStore.getReview();
        // If the current user may not add comments, the method returns quietly and the saved
        // comments stay in the session.
        if (!review.isUserAllowedToAddComments())
            return;
        
        // Make sure current user is same as user who added the comments
        String savedUserId = (String)session.getAttribute("SavedCommentsUserId");
        // When the saving user is recorded and differs from the logged-in user, the stored id is
        // put on the request as "userId" before the USER_ACCOUNT_MISMATCH message is built, and
        // the "[ALERT] " prefix marks the exception text.
        if (savedUserId != null && !connection.getCurrentUser().equals(savedUserId)) {
            request.setAttribute("userId", savedUserId);
            String msg = ReviewError.getErrorMessage(ReviewError.USER_ACCOUNT_MISMATCH, request); 
            throw new ReviewException(
                    ReviewError.USER_ACCOUNT_MISMATCH, "[ALERT] "+msg);
        }

        // Receives the session together with the store, so the saved comments in it are handled
        // there.
        UploadComplete.uploadSavedComments(connection, savedComments, 
                commentsStore, session);
    }
    
    /** 
     * Implements the SOAP enumerate command.
     * @param body The body of the SOAP POST XML 
     */
    public Document enumerate(Document body)
    throws Exception {
        
        try {

            // Unlike the other commands, enumerate doesn't check isEmpty first; a false result
            // means an HTTP challenge was already sent.
            if (!initialize(body))
                return null;
            
            // The store is obtained before the saved comments are uploaded, and the same store
            // then reads every comment for docId and verNum.
            CommentStore cs = getCommentStore(connection, docId, verNum);
            
            // upload comments saved in the session before reading all comments
            enumerateHandleSavedComments();
            
            ReviewComments comments = cs.getAllComments();
            
	        // Viewers whose version starts with "6" get comments unsorted; for example, "6.0.2"
	        // skips the sort, while "7.0" or a missing version is sorted with
	        // LWAnnotationComparator.
	        ArrayList arrListComments = comments.getComments();
	        // Sort the annotations for all viewers except version 6
	        if (viewerVersion == null || !viewerVersion.startsWith("6")) {
		        Collections.sort(arrListComments, new LWAnnotationComparator());
		    }
	        Comment[] commentsArray = (Comment[])(arrListComments.toArray(new Comment[0]));
            Document response = cs.getEnumerateResponse(commentsArray);
            return response;

        } catch(Exception e) {
            // Only unexpected errors are logged here; ReviewExceptions are expected protocol
            // results and are rethrown without logging.
            if (!(e instanceof ReviewException))
                logger.log(Level.WARNING, "Errow while processing SOAP enumerate response", e);
            throw e;
        }
        finally {
            try {
                if (connection!=null) connection.close();
            } catch(ReviewException exc) {
                logger.log(Level.SEVERE, "Error closing DMSConnection", exc);
            }
        }
    }

    /** 
     * Implements the SOAP update command.  
     * @param body The body (XML) of the SOAP POST 
     */
    public Document update(Document body)
    throws Exception {
        try  {
        
            // The empty check runs before initialize, so an empty POST returns null without any
            // authentication or connection.
            if (isEmpty(body))
                return null;
            
            // annotations representing new annotations to be added
            ArrayList addArray = new ArrayList();
            // annotation-refs representing annotations to be deleted
            ArrayList deleteArray = new ArrayList();
            // annotations representing new comments to be updated
            ArrayList updateArray = new ArrayList();
            
            // A false return means an HTTP challenge was already written to the response.
            if (!initialize(body)) {
                logger.info("Unauthenticated request to update");
                return null;
            }
            
            // Ensure the request comes from the logged-in user
            ReviewUser currentUser = connection.getCurrentUser();
            // The check runs only when the body supplied a userId and the connection has a current
            // user; if they differ, the update is refused with USER_ACCOUNT_MISMATCH.
            if (userId != null && currentUser != null && !currentUser.equals(userId)) {
                String msg = ReviewError.getErrorMessage(ReviewError.USER_ACCOUNT_MISMATCH, request); 
                throw new ReviewException(
                        ReviewError.USER_ACCOUNT_MISMATCH, "[ALERT] "+msg);
            }

            // The children of the command element are grouped into "add", "upd" and "del"
            // sections, matched by local name without regard to case.
            Node updateElement = body.getFirstChild();
            NodeList addOrDelSet = updateElement.getChildNodes();
            int numOfChilds = addOrDelSet.getLength();
            
            for (int i=0; i < numOfChilds; i++) {
                Node current= addOrDelSet.item(i);
                String name = current.getLocalName();
                if (name == null)
                    continue;
                
                if (name.equalsIgnoreCase("add")) {
                    NodeList hwAnnotationNodes= current.getChildNodes();
                    int numOfComments = hwAnnotationNodes.getLength();
                    for (int c=0; c < numOfComments; c++) {
                        Node hwAnnotationNode= hwAnnotationNodes.item(c);
                        String nodeName = hwAnnotationNode.getNodeName();
                        // Inside a section, names are compared through getNodeName with exact
                        // case, so only elements named exactly HWAnnotation or AnnotationRef count
                        // and any other child is skipped.
                        if (nodeName != null && nodeName.equals("HWAnnotation")) {
                            Comment comment = Comment.create(hwAnnotationNode);
                            addArray.add(comment);
                        }
                    }
                }
                else if(name.equalsIgnoreCase("upd")){
                	NodeList hwAnnotationNodes= current.getChildNodes();
                    int numOfComments = hwAnnotationNodes.getLength();
                    for (int c=0; c < numOfComments; c++) {
                        Node hwAnnotationNode= hwAnnotationNodes.item(c);
                        String nodeName = hwAnnotationNode.getNodeName();
                        if (nodeName != null && nodeName.equals("HWAnnotation")) {
                            Comment comment = Comment.create(hwAnnotationNode);
                            updateArray.add(comment);
                        }
                    }
                }
                else if (name.equalsIgnoreCase("del")) {
                    NodeList lwAnnotationNodes= current.getChildNodes();
                    int numOfComments = lwAnnotationNodes.getLength();
                    for (int c=0; c < numOfComments; c++) {
                        Node annotationRefNode= lwAnnotationNodes.item(c);
                        String cName = annotationRefNode.getNodeName();
                        if (cName != null && cName.equals("AnnotationRef")) {
                            // Deletions are sent as references to existing annotations, not as
                            // full comments.
                            AnnotationRef annotRef = new AnnotationRef(annotationRefNode);
                            deleteArray.add(annotRef);
                        }
                    }
                }
            } 

            // get the comments store and dispatch on command
            CommentStore cs = getCommentStore(connection, docId, verNum);

            // A missing section gives an empty array, not null, so the store always gets all three
            // arrays.
            Comment[] addAnnotsArray = (Comment[]) (addArray.toArray(new Comment[0]));
            AnnotationRef[] deleteAnnotsArray = (AnnotationRef[]) deleteArray.toArray(new AnnotationRef[0]);
            Comment[] updateAnnotsArray = (Comment[]) (updateArray.toArray(new Comment[0]));
            
            // Additions, updates and deletions are passed together in one call, and its boolean
            // result is encoded by getUpdateResponse.
            boolean result = cs.update(request, addAnnotsArray, updateAnnotsArray, deleteAnnotsArray);
            
            Document response = cs.getUpdateResponse(result);
            return response;
            
        } finally {
            try {
                if (connection!=null) connection.close();
            } catch(ReviewException exc) {
                logger.log(Level.SEVERE, "Error closing DMSConnection", exc);
            }
        }
    }

    /** 
     * Implements the SOAP Import Comments command.
     * @param body The body (XML) of the SOAP POST
     */
    public Document complete(Document body) 
    throws Exception {
        try  {

            // Returns null for the empty second POST the viewer may send, before the structure
            // check or any authentication.
            if (isEmpty(body))
                return null;
            
            Node completeElement = body.getFirstChild();
    		// The command element must have local name "complete"; this is checked before
    		// authentication, so a wrong body fails without opening a connection.
    		if (!completeElement.getLocalName().equals("complete"))
    			throw new ReviewException("Expected complete element");
    		
            // A false return means an HTTP challenge was already written to the response.
            if (!initialize(body)) {
                logger.info("Unauthenticated request to complete");
                return null;
            }

            // collect the references of the requested comments
            java.util.Vector annots = new java.util.Vector();
            NodeList lwAnnotationOrRef = completeElement.getChildNodes();
            int numOfChilds = lwAnnotationOrRef.getLength();
            
            for (int i=0; i < numOfChilds; i++) {
                Node current= lwAnnotationOrRef.item(i);
                String name = current.getLocalName();
                if (name == null)
                    continue;
                
                // Only children named "comments" (any case) are searched; inside them, both
                // LWAnnotation and AnnotationRef elements are read as AnnotationRef.
                if (name.equalsIgnoreCase("comments")) {
	                NodeList annotationNodes= current.getChildNodes();
	                int numOfComments = annotationNodes.getLength();
	                
	                for (int c=0; c < numOfComments; c++) {
	                    Node annotationNode= annotationNodes.item(c);
	                    String cName = annotationNode.getNodeName();
	                    if (cName != null && (cName.equals("LWAnnotation") ||
	                                         cName.equals("AnnotationRef"))) {
	                        AnnotationRef annotRef = new AnnotationRef(annotationNode);
	                        annots.addElement(annotRef);
	                    }
	                }
                }
            }

            // get the comments store and dispatch on command
            CommentStore cs = getCommentStore(connection, docId, verNum);
            // The empty array only fixes the element type, so toArray returns an AnnotationRef[]
            // holding every collected reference.
            AnnotationRef[] dummyArray = new AnnotationRef[0];
            AnnotationRef[] annotationRefs = (AnnotationRef[]) (annots.toArray(dummyArray));
            // The store looks up the full comments for the requested references, and
            // getCompleteResponse wraps them in the reply.
            Comment[] comments = cs.getComments(annotationRefs);
            
            Document response = cs.getCompleteResponse(comments);
            return response;

        } catch(Exception e) {
            // Only unexpected errors are logged; ReviewExceptions are rethrown without logging.
            if (!(e instanceof ReviewException))
                logger.log(Level.WARNING, "Errow while processing SOAP complete response", e);
            throw e;
        }
        finally {
            try {
                if (connection!=null) connection.close();
            } catch(ReviewException exc) {
                logger.log(Level.SEVERE, "Error closing DMSConnection", exc);
            }
        }
    }
    
    /** 
     * Implements the SOAP getDocInfo command.
     * @param body The body (XML) of the SOAP POST 
     */
    public Document getDocInfo(Document body)
    throws Exception {
        try  {

            if (isEmpty(body))
                return null;
            
            // A false return means an HTTP challenge was already written; the log text names
            // setDocInfo although this is getDocInfo.
            if (!initialize(body)) {
                logger.info("Unauthenticated request to setDocInfo");
                return null;
            }
            
            // The language read from the SOAP body is passed to DocInfo together with the document
            // id and version.
            DocInfo docInfo = new DocInfo(connection, docId, verNum, language);
            Document result = docInfo.getDocInfoDocument();
            return result;

        } finally {
            try {
                if (connection!=null) connection.close();
            } catch(ReviewException exc) {
                logger.log(Level.SEVERE, "Error closing DMSConnection", exc);
            }
        }
    }

    /**
     * Returns true when the document has no child nodes or no first child, so the command returns
     * null without doing any work.
     */
    public boolean isEmpty(Document soapBody) {

        Node soapBodyNode = soapBody.getFirstChild();

        // Acrobat may submit a second SOAP POST with no content;
        // in that case we dont want to complete the protocol
        NodeList nodes = soapBody.getChildNodes();
        // Both tests must pass for the body to count as non-empty; a document with children always
        // has a first child.
        if (nodes.getLength()!=0 && soapBodyNode!=null) {
            return false;
        }

        logger.info("Document is empty - Acrobat bug for submitting a second "+
            "SOAP POST with 0 content length.");
        
        return true;
    }
    
    // Get the comment store from request cache, or create new one
    private CommentStore getCommentStore(DMSConnection connection, String docId, String verNum)
    throws ReviewException {
        
        // Look for cached CommentStore in HttpServletRequest
        Object cachedStoreObj = request.getAttribute( CommentStore.class.getName() );
        // The store is cached on the current HttpServletRequest under its class name, so it is
        // shared only by calls made while serving that request.
        if (cachedStoreObj != null && cachedStoreObj instanceof CommentStore) {
            
            Long cacheTime = (Long) request.getAttribute( CommentStore.class.getName() + "-CACHE-TIME" );
            // The time is in milliseconds, so a store is reused only within 30 ms of being cached;
            // a store cached at 1000 is still used at 1029 but not at 1030.
            if (cacheTime != null && cacheTime.longValue() + 30 > System.currentTimeMillis()) {
                CommentStore commentStore = (CommentStore) cachedStoreObj;
                ReviewUser cachedUser = commentStore.getCurrentUser();
                String cachedDocId = commentStore.getDocId();
                String cachedVerNum = commentStore.getVerNum();
                // The cached store is returned only if its user, document id and version all match
                // the current call; any difference falls through and builds a new store.
                if (cachedUser.equals(connection.getCurrentUser())
                        && cachedDocId.equals(docId)
                        && cachedVerNum.equals(verNum)) {
                    return commentStore;
                }
            }
        }
        
        CommentStore retVal = new CommentStore(connection, docId, verNum);
        // The new store and its creation time replace any earlier cache entry, so a later call in
        // the same request can reuse this one.
        request.setAttribute(CommentStore.class.getName(), retVal);
        request.setAttribute( CommentStore.class.getName() + "-CACHE-TIME", new Long(System.currentTimeMillis()));

        return retVal;
    }
}
