package com.adobe.versioncue.soap.linkmgnt.helper;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.UUIDutils;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.link.ILink;
import com.adobe.versioncue.model.link.LinkFactory;
import com.adobe.versioncue.soap.linkmgnt.isobject.version2.ISLink2;

/**
 * soao utilities
 */
public final class SoapLinkUtils {

	/**
	 * Convert an SLink array to ILink array
	 * @param context
	 * @param soapLinks
	 * @return ILink[]
	 * @throws VersionCueException
	 */
	public static ILink[] findLinks(Context context, ISLink2[] soapLinks)
			throws VersionCueException {
		// The result keeps the order of soapLinks, one entry per link, each being whatever
		// findLink returns for its id.
		ILink modLinks[] = new ILink[soapLinks.length];
		for (int i = 0; i < soapLinks.length; i++) {
			modLinks[i] = findLink(context, soapLinks[i].getId());
		}
		return modLinks;
	}

	/**
	 * find a link from it's global id
	 * @param context
	 * @param globalID
	 * @return ILink
	 * @throws VersionCueException
	 */
	public static ILink findLink(Context context, String globalID) throws VersionCueException {
		// The assert only runs when assertions are enabled; otherwise a null id reaches UUIDutils.
		assert (globalID != null) : "globalID == null";
		Integer id = UUIDutils.getIdFromGlobalId(globalID);
		return LinkFactory.findById(id);
	}
}
