/*
 * Handles a WebDAV MOVE request. It reads the destination path from the headers and validates both
 * paths, then looks up the source item, the destination's parent container and any item already at
 * the destination. A chain of checks returns early on a missing source or parent, a move across
 * projects, a live target without overwrite, or a lock that the If-header token does not unlock.
 * Only then is the move handed to the core controller. Controller failures map to forbidden, to an
 * internal error, or to a one-entry multistatus that generateErrorResponse builds from the failure
 * status's payload item.
 */
package com.adobe.versioncue.internal.webdav.mgr;

import com.adobe.versioncue.controller.asset.api.IAssetController;
import com.adobe.versioncue.controller.asset.api.parameter.MoveParameter;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.internal.webdav.property.Multistatus;
import com.adobe.versioncue.internal.webdav.property.ResponseProperty;
import com.adobe.versioncue.internal.webdav.protocol.Response;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IFileContainer;
import com.adobe.versioncue.model.asset.IFileItem;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.lock.LockToken;
import com.adobe.versioncue.webapp.IUserAgent;
import com.adobe.versioncue.webdav.IWebDAVResponse;
import com.adobe.versioncue.webdav.IWebDavErrorCodes;
import com.adobe.versioncue.webdav.WebDavPlugin;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Map;

// implements the 'MOVE' methode
public class Move extends BaseMethod {

    @Override
    public IWebDAVResponse execute(Context context, Path basePath, Path resource, Map header, Map parameter, InputStream data) throws Exception {

		Response     res          = null;
		IFileItem       src          = null;
		IFileContainer      dest         = null;
		String       destNewName  = null;
		IFileItem       destItem     = null;
		

		Path destPath = super.getDestinationPath(header, basePath);	// Get the destination full path	
        // check the input parameter 
        super.validatePathNotNull(context, destPath, resource.toString());
        // check if the path has already enough segments (project)
        super.validatePathSegmentCount(context, resource);
        super.validatePathSegmentCount(context, destPath);
				
		// Moving a resource onto its own path is refused as forbidden before any item lookup.
		if ((destPath != null) && (destPath.equals(resource))) {
			return new Response(IWebDavErrorCodes.SC_FORBIDDEN);
		}

		// This token is used only to get past a lock on an existing destination item. It is not
		// passed to the controller, which gets an empty token array.
		LockToken locktoken  = LockToken.valueOf(super.getUUIDFromLocktoken(super.getLocktokenFromIfHeader(header)));

		try {
			src = getFileItem(context, resource);
			
			// The last segment of the destination becomes the new name. For example, moving
			// /proj/a.txt to /proj/docs/b.txt puts the item into container docs as b.txt.
			destNewName = destPath.lastSegment();				// copy/move must have the same name
			dest  = getParentFileItem(context, destPath);        // parent container of copy/move
            destItem = getFileItem(context, destPath);              // exisiting Item in target location
			
			if (src == null) {
				// If the source does not exists, return 404 error status
				return new Response(IWebDavErrorCodes.SC_NOT_FOUND);
			}
			
			if (dest == null) {
				// If the destination does not exists, return 409 error
				return new Response(IWebDavErrorCodes.SC_CONFLICT);
			}
			if (!src.getProject().equals(dest.getProject())) {
                // Move must be in the same project
                return new Response(IWebDavErrorCodes.SC_FORBIDDEN);
			}

			// An existing destination blocks the move only when overwrite is off and the item is
			// live. Deleted or phantom items at the target count as absent here.
			if (!isOverwriteSet(header) && (destItem != null) && !destItem.isDeleted() && !destItem.isPhantom()) {
				// If the destination exists and the overwrite(OW) header is set to false, return 412 error status
				return new Response(IWebDavErrorCodes.SC_PRECONDITION_FAILED);
			}

			// Any lock on the source refuses the move, whatever token was sent. Only a lock on the
			// destination item can be passed, by presenting its ident in the If header.
			if (src.getLock() != null) {
				return new Response(IWebDavErrorCodes.SC_RESOURCE_LOCKED);
			}
			
			if ((destItem != null) && (destItem.getLock() != null) && ((locktoken == null) || !locktoken.equals(destItem.getLock().getIdent())))  {
				return new Response(IWebDavErrorCodes.SC_RESOURCE_LOCKED);
			}
		}
		catch(ModelException me) {
			throw me;
		}
		
		IAssetController    controller = WebDavPlugin.getCoreController();
		MoveParameter ctlParameter = new MoveParameter(src, null, dest, new LockToken[0], destNewName, isOverwriteSet(header), null);
		try {
			controller.move(NULLPROGRESS, new MoveParameter[] {ctlParameter});
			// The status depends only on whether a destination item was found. A deleted or
			// phantom item at the target still yields SC_NO_CONTENT rather than SC_CREATED.
			res = new Response((destItem == null) ? IWebDavErrorCodes.SC_CREATED : IWebDavErrorCodes.SC_NO_CONTENT);   // or no content
		}
		catch (VersionCueException e) {

            // The sub-status code drives the mapping. Codes 4, 460 and 465 are answered with a
            // multistatus that names the affected item, and 200, 453 and 1401 map to forbidden.
            IStatus status = getSubStatus( e.getStatus());

			switch (status.getCode()) {
			
				case 4:
                case 460:
				case 465:       // asset is locked
                    IUserAgent userAgent = (IUserAgent)context.get(IUserAgent.class.getName());
					res = generateErrorResponse(status, basePath, userAgent); 					
					break;
				case 200:
				case 453:
				case 1401:
					res = new Response(IWebDavErrorCodes.SC_FORBIDDEN, status.getMessage());  
					break;
							
				default : res = new Response(IWebDavErrorCodes.SC_INTERNAL_SERVER_ERROR, "statuscode not switched: " + status.getCode() + "Message : " + status.getMessage()); break;
			}
		}
		
		return res;
	}


   	// build error response by a WebDAVMultistatus Object and return it
	private Response generateErrorResponse(IStatus status, Path basePath, IUserAgent userAgent) {

        try {
            Multistatus multi = new Multistatus();
            ResponseProperty respProp = new ResponseProperty();
            // The first payload item of the status becomes the entry's href. The assert checks it
            // only when assertions are enabled.
            IFileItem currItem = (IFileItem)getFirstPayloadItem(status);
  
            assert  (currItem != null) : "currItem != null";
            respProp.setHref(super.convertAssetToHref(basePath, currItem));
            
            String statusResp = "";
            // The entry's status line follows the code: 4 gives the conflict line, 460
            // precondition failed and 465 locked. Any other code yields the literal text "unknown
            // ErrorCode : " followed by the number.
            switch (status.getCode()) {
                case 4:
                    statusResp = getHTTPStatus(IWebDavErrorCodes.SC_CONFLICT);
                    break;

                case 460: 
                    statusResp = getHTTPStatus(IWebDavErrorCodes.SC_PRECONDITION_FAILED);
                    break;

                case 465:       
                    statusResp = getHTTPStatus(IWebDavErrorCodes.SC_RESOURCE_LOCKED);
                    break;
                default : 
                    statusResp = "unknown ErrorCode : " + status.getCode();
            }

            respProp.setStatus(statusResp);
            // The description falls back from the status message to its exception's message. It is
            // left out of the entry when both are null.
            String respDesc = status.getMessage();
            if (respDesc == null) {
                Throwable ta = status.getException();
                if (ta != null) {
                    respDesc = ta.getMessage();
                }
            }
            if (respDesc != null) {
               respProp.setResponsedescription(respDesc);
            }
            multi.addToResponseList(respProp);

            byte[] content = buildXMLFromObject(multi, userAgent);

            Response res = new Response(IWebDavErrorCodes.SC_MULTISTATUS);
            res.setContentLength(content.length);
            res.setContent(new ByteArrayInputStream(content));
            res.setContentType("text/xml; charset=\"utf-8\"");

            return res;
        }
        catch(ModelException me) {
            ILog log = WebDavPlugin.getInstance().getLog();
            log.error(this, "Caught ModelException.", me);
            Response res = new Response(IWebDavErrorCodes.SC_INTERNAL_SERVER_ERROR);
            res.setContentLength(0);
            return res;
        }

    	
	}


	public String getHttpMethod() {
		return "MOVE";
	}

}
