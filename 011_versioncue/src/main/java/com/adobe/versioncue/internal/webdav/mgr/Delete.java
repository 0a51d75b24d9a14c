package com.adobe.versioncue.internal.webdav.mgr;

import com.adobe.versioncue.controller.asset.api.IAssetController;
import com.adobe.versioncue.controller.asset.api.parameter.DeleteParameter;
import com.adobe.versioncue.controller.core.changelist.ChangelistDescriptor;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.internal.webdav.property.Multistatus;
import com.adobe.versioncue.internal.webdav.property.ResponseProperty;
import com.adobe.versioncue.internal.webdav.protocol.Response;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelPlugin;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IChangelistDescriptor;
import com.adobe.versioncue.model.asset.IFileItem;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.internal.lock.LockHandler;
import com.adobe.versioncue.model.lock.ILock;
import com.adobe.versioncue.model.lock.LockToken;
import com.adobe.versioncue.webapp.IUserAgent;
import com.adobe.versioncue.webdav.IWebDAVResponse;
import com.adobe.versioncue.webdav.IWebDavErrorCodes;
import com.adobe.versioncue.webdav.WebDavPlugin;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Collection;
import java.util.Locale;
import java.util.Map;

/**
 * Implements the WebDAV DELETE method.
 * It deletes a resource (file or collection) from the Version Cue Store
 *
 *
 */
public class Delete extends BaseMethod {

    /**
     * The steps run in this order: path check, item lookup, not-found check, lock check, delete.
     * Controller failures are then mapped to HTTP codes.
     */
    public IWebDAVResponse execute(Context context, Path basePath, Path resource,
               Map header, Map parameter, InputStream data) throws Exception {

        Response res = null; // response to be returned
        IFileItem file;

        validatePathSegmentCount(context, resource);

        try {
            file = getFileItem(context, resource);

            // item not in the store, but requested to delete -> 404 Not found
            validateAssetNotFound(context, file, resource);

            // if there is the if header, there is a lock to check!
            String locktoken = getUUIDFromLocktoken(getLocktokenFromIfHeader(header));

            // The token array always holds one entry, even when the If header carries no token.
            // Any conflicting lock stops the request with 423 before anything is deleted.
            if (hasLockConflict(file, new LockToken[] { LockToken.valueOf( locktoken)})) {
                // The resource is locked right now, so we have to deny the request
                return new Response(IWebDavErrorCodes.SC_RESOURCE_LOCKED);
            }

            // Otherwise everything is ok, we only have to delete the resource file
            // - which includes every member resources of a collection
            try {
               // On success the response is 204 with no body. Deleting a collection also removes
               // its members.
               deleteAssets(context, file, locktoken);
               res = new Response(IWebDavErrorCodes.SC_NO_CONTENT);

            } catch (VersionCueException vce) {
                IUserAgent userAgent = (IUserAgent) context.get(IUserAgent.class.getName());
                // Map the controller status code to an HTTP response
                IStatus status = vce.getStatus();

                // Only the first child of a composite status decides the response, and the status
                // must have at least one child. Any other children are ignored.
                if (status.isCompositeStatus())
                    status = status.getChildren()[0];

                // Controller codes are mapped as follows: 200 becomes 403, 435 becomes 404, 465
                // becomes a 207 multistatus, and any other code becomes 500 carrying the code and
                // message.
                switch (status.getCode()) {
                    case 200: {
                        res = new Response(IWebDavErrorCodes.SC_FORBIDDEN, status.getMessage());
                        break;
                    }
                    case 435: {
                        res = new Response(IWebDavErrorCodes.SC_NOT_FOUND, status.getMessage());
                        break;
                    }
                    case 465: {
                        res = generateErrorResponse(status, basePath, userAgent);
                        break;
                    }
                    default: {
                        res = new Response(IWebDavErrorCodes.SC_INTERNAL_SERVER_ERROR, "statuscode not switched: " + status.getCode() +
                            "Message : " + status.getMessage());
                    }
                }

            }

        } catch (ModelException e) {
            // A ModelException from the lookup or the lock check reaches the caller unchanged.
            throw e;
        }

        return res;
    }

    /**
     * Deletes the given assets.
     * @param context the current context
     * @param asset the asset to delete
     * @param locktoken the locktoken
     * @throws VersionCueException
     */
    private void deleteAssets(Context context, IAsset asset, String locktoken)
            throws VersionCueException {

            IAssetController controller = WebDavPlugin.getCoreController();
            IUser owner = context.getUser();
            Locale locale = context.getLocale();
            // The changelist comment is the "deleted" message localized to the request locale.
            String comment = ModelPlugin.getInstance().getLocMessage(locale, "deleted"); //$NON-NLS-1$
            IChangelistDescriptor changelistHandler =
                new ChangelistDescriptor(owner, comment);

            // With no token an empty array is passed, so only unlocked assets can be deleted
            // without conflict.
            DeleteParameter parameter = new DeleteParameter(
                asset,
                locktoken != null ? new LockToken[] {LockToken.valueOf(locktoken)}: new LockToken[0],
                changelistHandler,
                null);

            DeleteParameter[] parameters = new DeleteParameter[] {parameter};
            // The parameter array always holds exactly one entry. Failures arrive as
            // VersionCueException and are mapped in execute.
            controller.delete(NULLPROGRESS, parameters);
    }

    /**
     * Generates the multistatus error response.
     * @param status the failure status
     * @param basePath the base path for the href
     * @param userAgent the requesting user agent
     * @return the response
     */
    private Response generateErrorResponse(IStatus status, Path basePath, IUserAgent userAgent) {

        Response res = null;

        try {
            // create Multistatus object: container for response objects
            Multistatus multi = new Multistatus();
                    
            // create response property object and add it to the responsevec
            ResponseProperty respProp = new ResponseProperty();
            // The href comes from the first payload item of the status. The assert is checked only
            // when assertions are enabled.
            IFileItem currItem = (IFileItem)getFirstPayloadItem(status);        
            assert currItem != null : "currItem != null";
            respProp.setHref(super.convertAssetToHref(basePath, currItem));

            // set the responseProperty - statuscode

            String statusResp = "";
            // Only code 465 gets a real status line, which is 423. Any other code gets a plain
            // "unknown ErrorCode" label.
            switch(status.getCode()) {
                case 465: {
                    statusResp = super.getHTTPStatus(IWebDavErrorCodes.SC_RESOURCE_LOCKED);
                    break;
                }
                default: {
                    statusResp = "unknown ErrorCode : " + status.getCode();
                }
            }
            respProp.setStatus(statusResp);
            String respDesc = status.getMessage();
            // If the status has no message, the cause's message is used instead. The description
            // is left out when both are null.
            if(respDesc == null) {
                Throwable cause = status.getException();
                if(cause != null) {
                    respDesc = cause.getMessage();
                }
            }
            if(respDesc != null) {
                respProp.setResponsedescription(respDesc);
            }
            multi.addToResponseList(respProp);
            // transform the object to a byte[]
            byte content[] = super.buildXMLFromObject(multi, userAgent);
       
            res = new Response();
            // The multistatus is returned as 207 with an XML body, and its length is taken from
            // the byte array.
            res = new Response(IWebDavErrorCodes.SC_MULTISTATUS);
            res.setContentLength(content.length);
            res.setContent(new ByteArrayInputStream(content));
            res.setContentType("text/xml; charset=\"utf-8\"");

        } catch (ModelException e) {
            ILog log = WebDavPlugin.getInstance().getLog();
            log.error(this, "Caught ModelException.", e); //$NON-NLS-1$
            // create new response because of error it isn't a multistatus response
            res = new Response(IWebDavErrorCodes.SC_INTERNAL_SERVER_ERROR);
            res.setContentLength(0);
        }

        return res;
    }

    public String getHttpMethod() {
        return "DELETE";
    }

    /**
     * Checks whether the asset is locked by a lock not matching the given tokens.
     * 
     * @param asset the asset to be deleted
     * @param lockToken the token of the lock
     * @return true when a conflicting lock was found, else false
     * @throws ModelException
     */
    private boolean hasLockConflict(IAsset asset, LockToken[] lockToken)
            throws ModelException {
        assert asset != null : "Asset can not be null";
                
        LockHandler lockHandler = LockHandler.getInstance();

        @SuppressWarnings("unchecked")
        Collection conflicts = lockHandler.getConflicts(asset, lockToken, ILock.DEPTH_SELF);
        // Any non-empty conflict collection counts as a conflict. Its contents are not inspected.
        if (conflicts.size() > 0) {
            // There was a conflicting lock, so we have to generate a errorresponse
            return true;

        }
        // The lock is ok for the asset, so the requesting user can proceed
        return false;
    }

}
