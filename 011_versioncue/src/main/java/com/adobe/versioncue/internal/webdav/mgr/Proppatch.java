/*
 * Applies a WebDAV PROPPATCH to one asset. The asset is looked up and its lock is checked against
 * the token from the If header. The request body is then parsed into properties to set and to
 * remove, and only the custom ones are handed to the metadata controller. Removal runs first, and
 * the identity it returns is the target of the addition. The result is always written as a
 * multistatus XML body holding one response, and a controller failure is recorded in its propstat
 * rather than in the HTTP status.
 */
package com.adobe.versioncue.internal.webdav.mgr;

import com.adobe.versioncue.controller.metadata.api.IMetadataController;
import com.adobe.versioncue.controller.metadata.api.parameter.AddAssetPropertiesParameter;
import com.adobe.versioncue.controller.metadata.api.parameter.RemoveAssetPropertiesParameter;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.internal.webdav.exception.WebDavErrorResponse;
import com.adobe.versioncue.internal.webdav.property.CustomProperty;
import com.adobe.versioncue.internal.webdav.property.Multistatus;
import com.adobe.versioncue.internal.webdav.property.Property;
import com.adobe.versioncue.internal.webdav.property.PropertyCollection;
import com.adobe.versioncue.internal.webdav.property.Propstat;
import com.adobe.versioncue.internal.webdav.property.ResponseProperty;
import com.adobe.versioncue.internal.webdav.protocol.Response;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IFileItem;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.internal.lock.LockHandler;
import com.adobe.versioncue.model.lock.ILock;
import com.adobe.versioncue.model.lock.LockToken;
import com.adobe.versioncue.webapp.IUserAgent;
import com.adobe.versioncue.webdav.IWebDAVResponse;
import com.adobe.versioncue.webdav.IWebDavErrorCodes;
import com.adobe.versioncue.webdav.WebDavPlugin;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>Handles the PROPPATCH methods.</p>
 */
public class Proppatch extends BaseMethod {
	public IWebDAVResponse execute(Context context, Path contextpath,
			Path vcuepath, Map headers, Map parameters, InputStream is)
			throws Exception {
		Response res = null;

		try {
			// A path with no segments names no asset, so it is rejected with a conflict before any
			// lookup.
			if (vcuepath.segmentCount() < 1) {
				throw new WebDavErrorResponse(context, IWebDavErrorCodes.SC_CONFLICT,
						"ERROR_INVALID_PATH", vcuepath);
			}

			IFileItem fileItem = super.getFileItem(context, vcuepath);

			validateAssetNotFound(context, fileItem, vcuepath);

			// The If header's lock token is reduced to its UUID form before it becomes the single
			// token offered to the conflict check.
			String locktoken = super.getUUIDFromLocktoken(super
					.getLocktokenFromIfHeader(headers));

			if (hasLockConflict(fileItem,
					new LockToken[] { LockToken.valueOf(locktoken) })) {
				// A conflict ends the request here with a bare locked status and no XML body,
				// before the request body is read.
				return new Response(IWebDavErrorCodes.SC_RESOURCE_LOCKED);
			}

			PropertyCollection propSet = new PropertyCollection();
			PropertyCollection propRemove = new PropertyCollection();

			// Fills both collections from one pass over the request body.
			super.parseProppatchContent(context, is, propSet, propRemove);

			IMetadataController controller = WebDavPlugin
					.getMetadataController();

			List props = propRemove.getProperties();
			int size = props.size();
			List keyListRemoveProps = new ArrayList();
			for (int i = 0; i < size; i++) {
				Property tempProp = (Property) props.get(i);
				// Only CustomProperty entries become keys; other property kinds in the remove list
				// are dropped silently. Each key combines the asset URI, namespace and name, so
				// equal names in different namespaces stay distinct.
				if (tempProp instanceof CustomProperty) {
					CustomProperty cp = (CustomProperty) tempProp;
					keyListRemoveProps
							.add(super.generatePersistentPropKey(
									getURI(fileItem), cp.getNameSpace(),
									cp.getPropName()));
				}
			}

			props = propSet.getProperties();
			// Keyed by the same persistent key as removals, so a property named twice in the set
			// list keeps only its last value.
			Map propMapAdd = new HashMap();
			size = props.size();
			for (int i = 0; i < size; i++) {
				Property tempProp = (Property) props.get(i);
				if (tempProp instanceof CustomProperty) {
					CustomProperty cp = (CustomProperty) tempProp;
					propMapAdd.put(super.generatePersistentPropKey(
							getURI(fileItem), cp.getNameSpace(), cp
									.getPropName()), cp.getData());
				}
			}

			// One response with one propstat. propCol is never filled, so the propstat lists no
			// property names.
			Multistatus multi = new Multistatus();
			ResponseProperty responseProp = new ResponseProperty();
			multi.addToResponseList(responseProp);
			responseProp.setHref(super.convertAssetToHref(contextpath, fileItem));

			Propstat propStat = new Propstat();
			responseProp.addPropstat(propStat);
			PropertyCollection propCol = new PropertyCollection();
			propStat.setPropertyCollection(propCol);

			try {
				// Removal runs even with zero keys. The add step uses the identity returned here,
				// so it applies to the asset as left by the removal.
				String[] keys = (String[]) keyListRemoveProps.toArray(new String[0]);
				RemoveAssetPropertiesParameter[] ctlRemoveParameters = {
					new RemoveAssetPropertiesParameter(fileItem, keys, null)
				};
				IAssetIdentity[] identities = controller.removeAssetProperties(
						NULLPROGRESS, ctlRemoveParameters);
				
				AddAssetPropertiesParameter[] ctlAddParameters = {
					new AddAssetPropertiesParameter(identities[0], propMapAdd, null)
				};
				controller.addAssetProperties(NULLPROGRESS, ctlAddParameters);
				
				// One OK status stands for all properties, because both controller calls
				// succeeded.
				propStat.setStatus(super.getHTTPStatus(IWebDavErrorCodes.SC_OK));
				responseProp.setResponsedescription("OK");
			} catch (VersionCueException e) {
				IStatus status = e.getStatus();
				// Status code 465 is reported as locked, with the exception message; any other
				// code becomes an internal error carrying the status message.
				if (status.getCode() == 465) {
					propStat.setStatus(super.getHTTPStatus(IWebDavErrorCodes.SC_RESOURCE_LOCKED));
					responseProp.setResponsedescription(e.getMessage());
				} else {
					propStat.setStatus(super.getHTTPStatus(IWebDavErrorCodes.SC_INTERNAL_SERVER_ERROR));
					responseProp.setResponsedescription(e.getStatus()
							.getMessage());
				}
			}

			// build response
			res = new Response(IWebDavErrorCodes.SC_MULTISTATUS);
			// The user agent stored in the context is passed on so the XML builder can shape its
			// output for the client.
			IUserAgent userAgent = (IUserAgent) context.get(IUserAgent.class
					.getName());

			byte[] content = super.buildXMLFromObject(multi, userAgent);
			res.setContentLength(content.length);
			res.setContent(new ByteArrayInputStream(content));
			res.setContentType("text/xml; charset=\"utf-8\"");
		} catch (ModelException be) {
		    throw be;
		}

		return res;
	}

	public String getHttpMethod() {
		return "PROPPATCH";
	}

	/**
	 * Returns true when the lock handler reports at least one conflict for the asset or any
	 * descendant; a null or empty collection means no conflict.
	 */
	private boolean hasLockConflict(IAsset asset, LockToken[] lockToken)
			throws ModelException {
		assert asset != null : "Asset can not be null";

		LockHandler lh = LockHandler.getInstance();
		Collection conflicts = lh
				.getConflicts(asset, lockToken, ILock.DEPTH_ALLDESCENDANTS);

		if (conflicts != null && conflicts.size() > 0) {
			return true;
		}

		return false;
	}

}
