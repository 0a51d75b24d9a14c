/*
 * Handles a WebDAV COPY request. It resolves the source item, the destination's parent container
 * and any item already at the destination, then returns early on the first failed precondition.
 * After that it asks the core asset controller to do the copy. Controller failures are mapped by
 * status code to a multistatus XML body, a forbidden reply or an internal server error.
 */
package com.adobe.versioncue.internal.webdav.mgr;

import com.adobe.versioncue.controller.asset.api.IAssetController;
import com.adobe.versioncue.controller.asset.api.parameter.CopyParameter;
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

/**
 * Copy Class
 * 
 * 
 */
public class Copy extends BaseMethod
{
	/**
	 * @throws Exception
	 */
	@Override
	public IWebDAVResponse execute(Context context, Path basePath, Path resource, Map header, Map parameter,
	        InputStream data) throws Exception
	{
		Response res = null;		
		IFileItem src = null;
		IFileContainer dest = null;
		String destNewName = null;
		IFileItem destItem = null;
		// The destination comes from the request headers, resolved against basePath; it is checked
		// for null before any use.
		Path destPath = this.getDestinationPath(header, basePath);

		this.validatePathNotNull(context, destPath, resource.toString());
		this.validatePathSegmentCount(context, resource);
		this.validatePathSegmentCount(context, destPath);
		// The UUID taken from the If header's lock token becomes a LockToken; later code treats a
		// null result as "no token supplied".
		LockToken locktoken = LockToken.valueOf(this.getUUIDFromLocktoken(this.getLocktokenFromIfHeader(header)));
		try
		{
			src = this.getFileItem(context, resource);
			destNewName = destPath.lastSegment();
			dest = this.getParentFileItem(context, destPath);
			destItem = this.getFileItem(context, destPath);

			// A missing source or missing destination parent gives not found before any lock or
			// overwrite check.
			if (src == null || dest == null)
			{
			    return new Response(IWebDavErrorCodes.SC_NOT_FOUND);
			}
			// Copying an item onto itself is refused by comparing ids, not paths.
			if (destItem != null && src.getId().equals(destItem.getId()))
			{
			    return new Response(IWebDavErrorCodes.SC_FORBIDDEN);
			}

			// With Overwrite not set, an existing destination gives precondition failed.
			if (!(this.isOverwriteSet(header)) && destItem != null)
			{
			    return new Response(IWebDavErrorCodes.SC_PRECONDITION_FAILED);
			}

			// Any lock on the source blocks the copy, even when the request's token matches it.
			if (src.getLock() != null)
			{
			    return new Response(IWebDavErrorCodes.SC_RESOURCE_LOCKED);
			}

			// A locked destination is accepted only when the supplied token equals that lock's
			// ident.
			if (destItem != null && destItem.getLock() != null)
			{
				if (locktoken == null || locktoken.equals(destItem.getLock().getIdent()) == false)
				{
				    return new Response(IWebDavErrorCodes.SC_RESOURCE_LOCKED);
				}
			}
		}
		catch (ModelException me)
		{
			throw me;
		}
		// Get the controller from the plugin
		IAssetController controller = WebDavPlugin.getCoreController();		
		// Get the UserAgent from the context
		IUserAgent userAgent = (IUserAgent) context.get(IUserAgent.class.getName());
		try
		{
			// The token is passed on as a one-element array, or as null when none was supplied;
			// the overwrite flag is read from the header again.
			CopyParameter ctlParameter = new CopyParameter(src, null, dest, locktoken != null ? new LockToken[]
			{ locktoken }
			: null, destNewName, this.isOverwriteSet(header), null);
			controller.copy(NULLPROGRESS, new CopyParameter[]	
			{ ctlParameter });
			// Created means nothing existed at the destination; no content means an existing item
			// was overwritten.
			res = new Response(destItem == null ? IWebDavErrorCodes.SC_CREATED : IWebDavErrorCodes.SC_NO_CONTENT);
		}
		catch (VersionCueException e)
		{
			IStatus status = e.getStatus();
			// Only the sub-status chosen by getSubStatus decides the mapping below.
			status = getSubStatus(status);
			
			switch (status.getCode())
			{				
				// Only these three codes get a multistatus body naming the item involved;
				// generateErrorResponse handles each of them.
				case 4:
				case 460:
				case 465:
			    {
					res = this.generateErrorResponse(status, basePath, userAgent);
					break;
			    }
				case 200:
				case 440:
				case 445:
				case 453:
				case 1401:
				{
					res=new Response(IWebDavErrorCodes.SC_FORBIDDEN, status.getMessage());
					break;
				}
			    default:
			    {
			    	// Codes not listed end up here, with the code and message in the reply text.
			    	res=new Response(IWebDavErrorCodes.SC_INTERNAL_SERVER_ERROR,"statuscode not switched: "+status.getCode() + "Message : " + status.getMessage());
			    }
			}
		}
		
		return res;
	}

	public String getHttpMethod()
	{
		return ("COPY");
	}

	/**
	 * Generate the multi-response for Multistatus
	 * 
	 * @param status
	 *      Error status
	 * @return Response
	 *      Multistatus Xml
	 * 
	 */
	private Response generateErrorResponse(IStatus status, Path basePath, IUserAgent userAgent)
	{
		try
		{
			Multistatus multi = new Multistatus();
			ResponseProperty respProp = new ResponseProperty();

			// The item named in the multistatus entry is the first payload item of the status.
			IFileItem currItem = (IFileItem) getFirstPayloadItem(status);
			assert currItem != null : "currItem != null";

			respProp.setHref(convertAssetToHref(basePath, currItem));

			// Map the error status to an HTTP status
			String statusResp = "";
			switch (status.getCode())
			{
			case 4:
			{
				statusResp = getHTTPStatus(IWebDavErrorCodes.SC_CONFLICT);
				break;
			}
			case 460:
			{
				statusResp = getHTTPStatus(IWebDavErrorCodes.SC_PRECONDITION_FAILED);
				break;
			}
			case 465:
			{
				statusResp = getHTTPStatus(IWebDavErrorCodes.SC_RESOURCE_LOCKED);
				break;
			}
			default:
			    statusResp = "unknown ErrorCode : " + status.getCode();
			}
			respProp.setStatus(statusResp);

			// Get the responseDescription
			String respDesc = status.getMessage();
			// When the status has no message, the cause's message is used; with neither, no
			// description element is set.
			if (respDesc == null)
			{
				Throwable cause = status.getException();
				if (cause != null)
				{
					respDesc = cause.getMessage();
				}
			}
			if (respDesc != null)
			{	
				respProp.setResponsedescription(respDesc);
			}

			multi.addToResponseList(respProp);

			// now build the final multi-status response
			byte[] content = buildXMLFromObject(multi, userAgent);
			Response res = new Response();
			res = new Response(IWebDavErrorCodes.SC_MULTISTATUS);
			// The content length is set from the byte array before it is wrapped in a stream.
			res.setContentLength(content.length);
			res.setContent(new ByteArrayInputStream(content));
			res.setContentType("text/xml; charset=\"utf-8\"");
			return res;
		}
		catch (ModelException e)
		{
			// If building the multistatus fails, the error is logged and a 500 with an empty body
			// is returned, so the caller never sees the exception.
			ILog log = WebDavPlugin.getInstance().getLog();
			log.error(this, "Caught ModelException." , e);
			Response res = new Response(IWebDavErrorCodes.SC_INTERNAL_SERVER_ERROR);
			res.setContentLength(0l);
			return res;
		}

	}

}
