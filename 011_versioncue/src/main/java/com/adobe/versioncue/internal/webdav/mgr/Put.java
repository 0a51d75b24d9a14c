package com.adobe.versioncue.internal.webdav.mgr;

import com.adobe.versioncue.controller.asset.api.IAssetController;
import com.adobe.versioncue.controller.asset.api.StoreContentResult;
import com.adobe.versioncue.controller.asset.api.parameter.AddParameter;
import com.adobe.versioncue.controller.asset.api.parameter.SaveParameter;
import com.adobe.versioncue.controller.asset.api.parameter.StoreContentParameter;
import com.adobe.versioncue.controller.core.changelist.ChangelistDescriptor;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.internal.webdav.exception.WebDavErrorResponse;
import com.adobe.versioncue.internal.webdav.protocol.Response;
import com.adobe.versioncue.model.asset.IFile;
import com.adobe.versioncue.model.asset.IFileContainer;
import com.adobe.versioncue.model.asset.IFileItem;
import com.adobe.versioncue.model.asset.MimeType;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.lock.LockToken;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.webdav.IWebDAVResponse;
import com.adobe.versioncue.webdav.IWebDavErrorCodes;
import com.adobe.versioncue.webdav.WebDavPlugin;

import java.io.InputStream;
import java.util.Hashtable;
import java.util.Map;

/**
 * <p>Handles the PUT method.</p>
 */
public class Put extends BaseMethod {
	/**
	 * Runs a PUT. A new file gives 201 and an overwrite gives 204, both with an ETag. Controller
	 * failures are mapped to HTTP codes below.
	 */
	public IWebDAVResponse execute(Context context, Path contextpath,
			Path localpath, Map header, Map parameter, InputStream data)
			throws Exception {
		Response response = null;

		// Paths of one segment or fewer are rejected with 409 before any lookup or link handling.
		if (localpath.segmentCount() <= 1) {
			throw new WebDavErrorResponse(context, IWebDavErrorCodes.SC_CONFLICT,
					"ERROR_INVALID_PATH", localpath);
		}

		handleLinkManagement(context, header);

		try {
			IFileItem fileItem = getFileItem(context, localpath);

			// Only a real container is refused. A phantom container is not null, so it is
			// overwritten through saveContent.
			if (fileItem != null && fileItem.isContainer()
					&& !fileItem.isPhantom()) {
				return new Response(IWebDavErrorCodes.SC_CONFLICT);
			}

			LockToken locktoken = LockToken.valueOf(getUUIDFromLocktoken(super
					.getLocktokenFromIfHeader(header)));

			MimeType mimetype = MimeType.valueOf((String) (header
					.get("content-type")));
			String lengthHeader = (String) header.get("content-length");
			// A missing content-length is taken as 0. A malformed one throws
			// NumberFormatException, which neither handler catches, so it leaves execute.
			long contentsize = (lengthHeader != null ? Long
					.parseLong(lengthHeader) : 0L);
			String checkincomment = WebDavPlugin.getInstance().getLocMessage(
					context.getLocale(), "CHECK_IN_COMMENT");

			if (fileItem == null) {
				response = addContent(context, localpath, data, locktoken,
						mimetype, contentsize, checkincomment);
			} else //overwrite
			{
				response = saveContent(context, data, fileItem, locktoken,
						mimetype, contentsize, checkincomment);
			}
		} catch (ValidationURLException vue) {
			response = new Response(IWebDavErrorCodes.SC_FORBIDDEN, vue.getMessage());
		} catch (VersionCueException bhe) {
			// The codes tested come from the status returned by getSubStatus, not from the
			// top-level status.
			IStatus status = getSubStatus(bhe.getStatus());
			switch (status.getCode()) {

			// folder is locked?
			case 465:
				response = new Response(IWebDavErrorCodes.SC_RESOURCE_LOCKED, status.getMessage());
				break;

			case 200:
			case 1401:
				response = new Response(IWebDavErrorCodes.SC_FORBIDDEN, status
						.getMessage());
				break;

			case 95:
				response = new Response(IWebDavErrorCodes.SC_INSUFFICIENT_STORAGE, status
						.getMessage());
				break;

			case 436:
				response = new Response(IWebDavErrorCodes.SC_CONFLICT,
						"ERROR_PARENT_NOT_FOUND");
				break;
			// Codes not listed become 500, with the numeric code and message in the body.
			default:
				response = new Response(IWebDavErrorCodes.SC_INTERNAL_SERVER_ERROR,
						"statuscode not switched: " + status.getCode()
								+ "Message : " + status.getMessage());
				break;
			}
		}
		return response;

	}

	/**
	 * Handle link management out of the "linkingoff" header.
	 * The header value is currently discarded, so the asynchronous
	 * link flag is never set.
	 *
	 * @param context The context of the performed operation.
	 * @param header  The request headers. 
	 */
	private void handleLinkManagement(Context context, Map header) {
		String linkManagement = (String) header.get("linkingoff");
		linkManagement = null;
		if (linkManagement != null && linkManagement.equalsIgnoreCase("on")) {
			context.set("com.adobe.versioncue.controller.link.asyncLinkFlag",
					Boolean.TRUE);
		}
	}

	/**
	 * Helper method for upload. <p>1. find the container 2. add the asset
	 *
	 * @param localPath  the webdav asset path with context path skipped.
	 * @param data       the content to write to the asset.
	 * @param lockident  the lock identifier to use (requires appropriate lock on the parent).
	 * @param mimetype   the type of content.
	 * @param comment    description.
	 * @param contentsize the size of the content.
	 * @return      the response, carrying the etag value of the added asset.
	 * @throws VersionCueException Bauhaus error, should be handled at calling method.
	 */
	private Response addContent(Context context, Path localPath,
			InputStream data, LockToken lockident, MimeType mimetype,
			long contentsize, String comment) throws VersionCueException {
		IFileContainer container = getParentFileItem(context, localPath);
		Response response = null;
		// A missing parent gives 409 without calling the controller.
		if (container != null) {
			IAssetController controller = WebDavPlugin.getCoreController();
			AddParameter parameter = new AddParameter(container, lockident,
					createURI(localPath), (String)null, null, lockident, data,
					contentsize, mimetype, true, false, new ChangelistDescriptor(
							Context.currentContext().getUser(), comment), 
					null, null, -1, null);
			StoreContentParameter[] parameters = { parameter };
			
			// Exactly one parameter is passed, so the single result is at index 0. The cast to
			// IFile below relies on the stored identity being a file.
			StoreContentResult[] uploadResult = controller.storeContent(NULLPROGRESS, parameters);
			IFileItem fileItem = (IFileItem) uploadResult[0].getAssetIdentity();

			response = new Response(IWebDavErrorCodes.SC_CREATED);
			Map respHeader = new Hashtable();
			response.setHeader(respHeader);
			setETagToHeader((IFile) fileItem, respHeader);
		} else {
			response = new Response(IWebDavErrorCodes.SC_CONFLICT,
					"ERROR_PARENT_NOT_FOUND");
		}
		return response;
	}

	/**
	 * Helper method for overwriting an existing asset.
	 *
	 * @param data       the content to write to the asset.
	 * @param fileItem   the asset to save the data to.
	 * @param lockident  the lock identifier to use.
	 * @param mimetype   the type of content.
	 * @param comment    description.
	 * @param contentsize the size of the content.
	 * @return      the response, carrying the etag value of the saved asset.
	 * @throws VersionCueException Bauhaus error, should be handled at calling method.
	 */
	private Response saveContent(Context context, InputStream data,
			IFileItem fileItem, LockToken lockident, MimeType mimetype,
			long contentsize, String comment) throws VersionCueException {

		IAssetController controller = WebDavPlugin.getCoreController();
		StoreContentParameter parameter = new SaveParameter(
				fileItem, lockident, data, contentsize, mimetype, false, false,
				new ChangelistDescriptor(Context.currentContext().getUser(), comment), 
				null, -1, null);
		StoreContentParameter[] parameters = { parameter };
		
		StoreContentResult[] uploadResult = controller.storeContent(NULLPROGRESS, parameters);
		// Reassigned so the ETag comes from the identity returned by the store, not from the item
		// passed in.
		fileItem = (IFileItem) uploadResult[0].getAssetIdentity();
		
		Response response = new Response(IWebDavErrorCodes.SC_NO_CONTENT);
		Map respHeader = new Hashtable();
		response.setHeader(respHeader);

		setETagToHeader((IFile) fileItem, respHeader);

		return response;
	}

	public String getHttpMethod() {
		return "PUT";
	}
}
