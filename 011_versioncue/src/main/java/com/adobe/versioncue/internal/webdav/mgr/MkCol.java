/*
 * Handles a WebDAV MKCOL request by creating one folder inside an existing parent container
 * through the core asset controller; the folder is named by the last path segment. A request with
 * a body, a missing parent, or a controller failure is mapped to a WebDAV error response, and
 * success gives a created status.
 */
package com.adobe.versioncue.internal.webdav.mgr;

import com.adobe.versioncue.controller.asset.api.IAssetController;
import com.adobe.versioncue.controller.asset.api.parameter.CreateFileContainerParameter;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.internal.webdav.exception.WebDavErrorResponse;
import com.adobe.versioncue.internal.webdav.protocol.Response;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IFileContainer;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.lock.LockToken;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.webdav.IWebDAVResponse;
import com.adobe.versioncue.webdav.IWebDavErrorCodes;
import com.adobe.versioncue.webdav.WebDavPlugin;

import java.io.InputStream;
import java.util.Map;

/**
 * This class is designed to create a
 * collection (containers) in the specified
 * location of the store
 */

// implements the WebDav "MKCOL" method.
public class MkCol extends BaseMethod {

	/* 
	 * Creates collections according to the given name in
	 * WebDAV parameter 
	 * @see com.adobe.versioncue.webdav.IWebdavMethod#execute(com.adobe.versioncue.model.context.Context, Path, Path, Map, Map, InputStream)
	 */
	@Override
	public IWebDAVResponse execute(Context context, Path basePath, Path resource, Map header, Map parameter, InputStream data) throws Exception {

		Response res = null;
        // check if the path has already enough segments (project)
        super.validatePathSegmentCount(context, resource);

		// A single byte of body is enough to reject the request as an unsupported media type. Only
		// an empty body reads -1 and goes on.
		if (data.read() != -1) {
			return new Response(IWebDavErrorCodes.SC_UNSUPPORTED_MEDIA_TYPE);
		}

		try {
		    String folderName =  resource.lastSegment();

			IFileContainer container = getParentFileItem(context, resource);

			// A missing parent is thrown as a conflict and is not created on the fly, so every
			// intermediate folder must already exist.
			if (container == null) {
				// If the parent does not exists, return 409 error status
				throw new WebDavErrorResponse(context, IWebDavErrorCodes.SC_CONFLICT, "ERROR_PARENT_NOT_FOUND", resource.toString());
			}

			try {
                IAssetController controller = WebDavPlugin.getCoreController();
                CreateFileContainerParameter ctlParameter = new CreateFileContainerParameter(container, folderName, LockToken.NULL, null);
                controller.createFileContainer(NULLPROGRESS, ctlParameter);				
				res = new Response(IWebDavErrorCodes.SC_CREATED);   // created
			}
            catch (ValidationURLException vue) {
                // A URL validation failure maps straight to forbidden, using the exception's own
                // message.
                res = new Response(IWebDavErrorCodes.SC_FORBIDDEN, vue.getMessage());
            }
			catch (VersionCueException bhe) {
                IStatus status = bhe.getStatus();
                
                // A composite status is reduced to its first child, so that child's code and
                // message decide the reply. A non-composite status is used as it is. Codes 200 and
                // 1401 give forbidden, 415 gives method-not-allowed, and any other code gives an
                // internal error whose text carries the code and message.
                if (status.isCompositeStatus()) {
                    status = status.getChildren()[0];
                }
                
                switch (status.getCode()) {
                    
                    case 200:
                    case 1401:
                        res = new Response(IWebDavErrorCodes.SC_FORBIDDEN, status.getMessage());
                        break;
                        
                    case 415:
                        res = new Response(IWebDavErrorCodes.SC_METHOD_NOT_ALLOWED, status.getMessage());
                        break;

                    default : res = new Response(IWebDavErrorCodes.SC_INTERNAL_SERVER_ERROR, "statuscode not switched: " + status.getCode() + "Message : " + status.getMessage()); break;
                }
			}

			return res;			
		}
		catch(ModelException e) {
			throw (e);
		}
	}

	public String getHttpMethod() {
		return "MKCOL";
	}

}
