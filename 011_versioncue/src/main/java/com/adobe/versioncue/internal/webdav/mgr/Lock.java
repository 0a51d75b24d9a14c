/*
 * Handles a WebDAV LOCK request for a file or folder. It checks the path and that the parent item
 * exists, then builds an ActiveLock from the request body and from the Depth, Timeout and If
 * headers, and turns away shared-scope requests. The lock itself goes to the lock controller from
 * WebDavPlugin as a single LockParameter. On success the locked asset is resolved again, and its
 * lock is sent back as a lockdiscovery XML body with a Lock-Token header. On a
 * VersionCueException, the second buildResponse turns the first child status into either a plain
 * error or a one-entry multistatus.
 */
package com.adobe.versioncue.internal.webdav.mgr;

import com.adobe.versioncue.controller.asset.api.ILockController;
import com.adobe.versioncue.controller.asset.api.parameter.LockParameter;
import com.adobe.versioncue.core.IAdaptable;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.internal.webdav.exception.WebDavErrorResponse;
import com.adobe.versioncue.internal.webdav.exception.WebDavException;
import com.adobe.versioncue.internal.webdav.property.ActiveLock;
import com.adobe.versioncue.internal.webdav.property.Lockdiscovery;
import com.adobe.versioncue.internal.webdav.property.Lockscope;
import com.adobe.versioncue.internal.webdav.property.Multistatus;
import com.adobe.versioncue.internal.webdav.property.PropertyCollection;
import com.adobe.versioncue.internal.webdav.property.ResponseProperty;
import com.adobe.versioncue.internal.webdav.protocol.Response;
import com.adobe.versioncue.model.ILockErrorCodes;
import com.adobe.versioncue.model.IModelObject;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IFileItem;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;
import com.adobe.versioncue.model.lock.ILock;
import com.adobe.versioncue.model.lock.LockToken;
import com.adobe.versioncue.webapp.IUserAgent;
import com.adobe.versioncue.webdav.IWebDAVResponse;
import com.adobe.versioncue.webdav.IWebDavErrorCodes;
import com.adobe.versioncue.webdav.WebDavPlugin;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

// implements the WebDav "LOCK" method
public class Lock extends BaseMethod {
	
	/**
	* Implements the WebDav "Lock" method
	* @see com.adobe.versioncue.webdav.IWebdavMethod#execute(com.adobe.versioncue.model.context.Context, Path, Path, Map, Map, InputStream)
	*/
	@Override
	public IWebDAVResponse execute(Context context, Path basePath, Path resource, Map header, Map parameter, InputStream data) throws Exception {
	
        // LOCK-Methode ist nur auf File/Folder Items moeglich 
        validatePathSegmentCount(context, resource);
        
		// parent item muss vorhanden sein 
        IFileItem parent = getFileItem(context, resource.removeLastSegment());

        // A missing parent ends the request by throwing a WebDavErrorResponse with the not-found
        // code, instead of returning a Response.
        if(parent == null) {
            throw new WebDavErrorResponse(context, IWebDavErrorCodes.SC_NOT_FOUND, "ERROR_PARENT_NOT_FOUND", resource);
        }		
		
		IAssetIdentity lockAsset  = super.createIdentity(resource);
        // The result is never null: getActiveLocktoken either parses the body or creates an empty
        // ActiveLock, and in both cases it fills depth, timeout and token from the headers.
        ActiveLock     lock       = getActiveLocktoken(context, header,data);
		
		// Only exclusive locks are granted. A shared scope in the body gets a precondition-failed
		// reply before the controller is called, while a body with no lockscope falls through and
		// is treated as exclusive below.
		if ((lock.getLockScope()!= null) && (lock.getLockScope().getLockscope() == Lockscope.LOCKSCOPE_SHARED)) {
				return new Response(IWebDavErrorCodes.SC_PRECONDITION_FAILED);  // precondition failed
		}		
	    // perform LOCK
	    ILockController lockCtl = WebDavPlugin.getLockFunctionController();
		try {
			LockParameter[] ctlParameters = new LockParameter[1];
			// A missing scope defaults to ILock.SCOPE_EXCLUSIVE and a missing timeout to 86400000.
			// getActiveLocktoken already passes a timeout to setTimeout in each case, with the
			// same default.
			ctlParameters[0] = new LockParameter(lockAsset,
												 lock.getLockToken(),
                                                 lock.getLockScope() != null ? (int)lock.getLockScope().getLockscope() : ILock.SCOPE_EXCLUSIVE,
                                                 lock.getDepth(),
                                                 lock.getTimeout() != null ? lock.getTimeout().longValue() : 86400000L,
                                                 lock.getOwner(),
			                                     false, true, null);
			
			// Only one parameter is sent, so only the first result is read. The asset is resolved
			// from the identity of the returned lock, and buildResponse then reads that asset's
			// lock.
			ILock[] lockResults = lockCtl.lock(NULLPROGRESS, ctlParameters);
			IAsset asset = IdentityResolver.resolve(lockResults[0].getAssetIdentity());
			return buildResponse(context, asset);
		}
		catch (VersionCueException e) {
			// Controller failures become responses here instead of propagating. The Depth header
			// decides whether a failure on a folder is reported as a multistatus.
			return buildResponse(context, e.getStatus(), lockAsset, basePath, super.getDepth(header));
		}
	}

	public String getHttpMethod() {
		return "LOCK";
	}

    /**
     * Helper to return an ActiveLock Object from an request
     * @param header the request headers
     * @param data the request Data (body contens)
     * @return an ActiveLock Object
     * @throws WebDavException if unable to parse the XML body (in case of an existing content-length header)
     */
    private ActiveLock getActiveLocktoken(Context context, Map header, InputStream data) throws WebDavException {
        
        ActiveLock result = null;
        // check if there is content       
        String contentLength = (String)header.get("content-length");
        // The body is parsed only when a header under the exact key "content-length" holds a
        // positive number. A missing, zero or negative length gives an empty ActiveLock, and a
        // value that is not a number makes Long.valueOf throw NumberFormatException out of this
        // method.
        if( (contentLength != null) && (Long.valueOf(contentLength) > 0)) {
            result = parseLockContent(context, data);
        }
        else {
            result = new ActiveLock();
        }

        // The header values are applied after parsing, so they replace whatever the body supplied
        // for depth, timeout and token. For example, with no Timeout header the timeout becomes
        // 86400000 even if the body set one. The depth is narrowed to short.
        int depth = getDepth(header);
        result.setDepth((short)depth);

        Integer timeout = getTimeOut(header);
        result.setTimeout(timeout != null ? new Long(timeout.longValue()) : new Long(86400000L));
       
        // The If-header token is passed through getUUIDFromLocktoken before LockToken.valueOf
        // wraps it.
        String locktoken = getUUIDFromLocktoken(super.getLocktokenFromIfHeader(header));        
        result.setLockToken(LockToken.valueOf(locktoken));
        return result;
    }     

	/**
	 * Builds a response to be sent to the client.
	 * @param   context The current request context.
	 * @param   asset The asset which the lock has been applied to
	 */	
	private Response buildResponse(Context context, IAsset asset) {
        	
		try {
			Response result = null;
			
			// The reply body is a property collection holding one lockdiscovery with the asset's
			// current lock, serialized for the user agent stored in the context.
			Lockdiscovery ld = new Lockdiscovery();
			ld.addActiveLock(new ActiveLock(asset.getLock()));
			PropertyCollection propColl = new PropertyCollection();
			propColl.addProperty(ld);
			IUserAgent userAgent = (IUserAgent)context.get(IUserAgent.class);

			byte[] content = buildXMLFromObject(propColl, userAgent);
		
			result = new Response(IWebDavErrorCodes.SC_OK);
			Map respHeader = new HashMap();
			respHeader.put("content-type", "text/xml; charset=\"utf-8\"");  
			// The ident of the lock is wrapped as <opaquelocktoken:ident>. Move compares this same
			// getIdent value against the token from a client's If header.
			respHeader.put("lock-token", "<opaquelocktoken:" + asset.getLock().getIdent() + ">");
			result.setHeader(respHeader);
			// If serialization returns null, the SC_OK response goes out with headers only, with
			// no body and no content length.
			if (content != null) {
				result.setContentLength(content.length);
				result.setContent(new ByteArrayInputStream(content));
			}
			return result;
		}
		catch(ModelException e) {
			// A ModelException while reading the lock is logged and answered with an empty
			// internal-server-error response, not rethrown.
			ILog log = WebDavPlugin.getInstance().getLog();
			log.error(this, "Caught ModelException.", e);
			Response res = new Response(IWebDavErrorCodes.SC_INTERNAL_SERVER_ERROR);
			res.setContentLength(0);
			return res;		
		}
	}

    /**
     * Builds a response to be sent to the client.
     * @param   context The current request context.
     * @param   depth   The depth header.
     */ 
    private Response buildResponse(Context context, IStatus status, IAssetIdentity identity, Path basePath, int depth) {

        try {

            // Only the first child status is examined, so the status must have at least one child.
            // The outer status supplies only the message in the code 200 case.
            IStatus ls = status.getChildren()[0]; // fist child there ?
            Response result = null;
            int errCode = -1;
            
            // Codes 436, 99 and 200, and any code not listed, return at once. Lock-conflict codes
            // and the shared-scope code fall through to the locked or precondition-failed reply
            // built below.
            switch (ls.getCode()) {

                case 436: 
                    result = new Response(IWebDavErrorCodes.SC_CONFLICT, "ERROR_PARENT_NOT_FOUND"); // conflict
                    return result;                 
                               
                case 99: 
                    result = new Response(IWebDavErrorCodes.SC_INTERNAL_SERVER_ERROR, ls.getMessage()); // internal server error   
                    return result;                                    

                case 200:
                    result = new Response(IWebDavErrorCodes.SC_FORBIDDEN, status.getMessage());
                    return result;                   

                case 465:
                case ILockErrorCodes.LOCK_PARENT_LOCK_CONFLICT:
                case ILockErrorCodes.LOCK_ASSET_LOCK_CONFLICT:
                case ILockErrorCodes.LOCK_CHILD_LOCK_CONFLICT:
                // The conflict codes leave errCode at -1, which becomes SC_RESOURCE_LOCKED further
                // down.
                break;

                case ILockErrorCodes.LOCK_SHARED_SCOPE_UNSUPPORTED:
                    errCode = errCode == -1 ? IWebDavErrorCodes.SC_PRECONDITION_FAILED : errCode;  // precondition failed
                break;
                
                default : 
                    result = new Response(IWebDavErrorCodes.SC_INTERNAL_SERVER_ERROR, "statuscode not switched: " + ls.getCode() + "Message : " + ls.getMessage()); 
                    return result;
            }

 
            IAsset asset = IdentityResolver.resolve(identity);

            IAsset errAsset = null;
            // When the payload is adaptable, the asset it adapts to becomes the href of the
            // multistatus entry. Otherwise errAsset stays null.
            if ((ls.getPayload() != null) && (ls.getPayload() instanceof IAdaptable)) {
                errAsset = (IAsset)((IAdaptable)ls.getPayload()).getAdapter(IModelObject.class);
            }      

            // locked unless another code was chosen above
            errCode = errCode == -1 ? IWebDavErrorCodes.SC_RESOURCE_LOCKED : errCode;

            // A multistatus is sent when the identity does not resolve, or when it resolves to a
            // container and depth is not 0. For example, a child-lock conflict on a folder locked
            // at depth other than 0 gives SC_MULTISTATUS with one entry: the payload asset, the
            // status line from getHTTPStatus(SC_RESOURCE_LOCKED) and the failure message. The same
            // conflict on a file gives a plain locked response.
            if ((asset == null) || (( asset.isContainer()) && (depth != 0))) {
                
                Multistatus multi = new Multistatus();
                ResponseProperty respProp = new ResponseProperty();
                respProp.setHref(convertAssetToHref(basePath, errAsset));
                respProp.setStatus(getHTTPStatus(errCode));
                respProp.setResponsedescription(ls.getMessage());
                multi.addToResponseList(respProp);
                
                IUserAgent userAgent = (IUserAgent)context.get(IUserAgent.class);
                byte[] content = buildXMLFromObject(multi, userAgent);
                
                result = new Response(IWebDavErrorCodes.SC_MULTISTATUS);
                Map respHeader = new HashMap();
                respHeader.put("content-type", "text/xml; charset=\"utf-8\"");  
                result.setHeader(respHeader);
                if (content != null) {
                    result.setContentLength(content.length);
                    result.setContent(new ByteArrayInputStream(content));
                }
            }
            else {
                result = new Response(errCode, getHTTPStatus(errCode));
            }
            return result;
        }
        catch(ModelException e) {
            ILog log = WebDavPlugin.getInstance().getLog();
            log.error(this, "Caught ModelException.", e);
            Response res = new Response(IWebDavErrorCodes.SC_INTERNAL_SERVER_ERROR);
            res.setContentLength(0);
            return res;        
        }
    }
}
