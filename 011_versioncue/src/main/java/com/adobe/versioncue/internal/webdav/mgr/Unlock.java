/*
 * Handles WebDAV UNLOCK. The asset is looked up, and its token from the Lock-Token header is
 * passed to the lock controller together with a localized check-in comment. A missing asset gives
 * not found and a successful unlock gives no content. Controller failures are translated by their
 * sub-status code into HTTP statuses.
 */
package com.adobe.versioncue.internal.webdav.mgr;

import com.adobe.versioncue.controller.asset.api.ILockController;
import com.adobe.versioncue.controller.asset.api.parameter.UnlockParameter;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.internal.webdav.protocol.Response;
import com.adobe.versioncue.model.ILockErrorCodes;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.lock.LockToken;
import com.adobe.versioncue.webdav.IWebDAVResponse;
import com.adobe.versioncue.webdav.IWebDavErrorCodes;
import com.adobe.versioncue.webdav.WebDavPlugin;

import java.io.InputStream;
import java.util.Map;

/**
 * <p>Handles the UNLOCK method.</p>
 */
public class Unlock extends BaseMethod {
	public IWebDAVResponse execute(Context context, Path contextpath,
			Path localpath, Map header, Map parameter, InputStream data)
			throws Exception {
		Response res = null;
		// The lookup sits outside the try block, so its exceptions reach the caller unmapped.
		IAsset asset = getFileItem(context, localpath);

		if (asset == null) {
			res = new Response(IWebDavErrorCodes.SC_NOT_FOUND, localpath.toString());
		} else {
			try {
				LockToken locktoken = LockToken
						.valueOf(getLocktokenFromLocktokenHeader(header));
				String comment = WebDavPlugin.getInstance().getLocMessage(
						context.getLocale(), "CHECK_IN_COMMENT");

				ILockController lockCtl = WebDavPlugin
						.getLockFunctionController();
				
				UnlockParameter[] ctlParameters = { new UnlockParameter(
						asset, comment, locktoken, null) };
				lockCtl.unlock(NULLPROGRESS, ctlParameters);
				
				res = new Response(IWebDavErrorCodes.SC_NO_CONTENT);
			} catch (VersionCueException be) {
				// The switch uses the sub-status returned by getSubStatus, not the top-level
				// status of the exception.
				IStatus status = getSubStatus(be.getStatus());
				switch (status.getCode()) {

				// Unlocking an asset that holds no lock counts as success and returns the same
				// no-content status as a real unlock.
				case ILockErrorCodes.UNLOCK_TRY_UNLOCK_NOT_LOCKED:
					res = new Response(IWebDavErrorCodes.SC_NO_CONTENT);
					break;

				case 200:
					res = new Response(IWebDavErrorCodes.SC_FORBIDDEN, status
							.getMessage());
					break;

				// A token that is not a valid UUID fails the precondition and keeps the
				// controller's message.
				case ILockErrorCodes.UNLOCK_INVALID_UUID:
					res = new Response(IWebDavErrorCodes.SC_PRECONDITION_FAILED, status.getMessage());
					break;
				
				// Unmapped codes become an internal error whose text joins the code and the
				// message.
				default:
					res = new Response(IWebDavErrorCodes.SC_INTERNAL_SERVER_ERROR,
							"statuscode not switched: " + status.getCode()
									+ "Message : " + status.getMessage());
					break;
				}
			}
		}
		return res;
	}

	public String getHttpMethod() {
		return "UNLOCK";
	}

}
