package com.adobe.versioncue.internal.webdav.property2xml.darwin;

import com.adobe.versioncue.internal.webdav.property.ActiveLock;
import com.adobe.versioncue.internal.webdav.property2xml.NameSpaceAliasMap;
import com.adobe.versioncue.webapp.IUserAgent;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * <p>
 *  Converts a {@link ActiveLock}-object to its XML equivalent.
 *  This is a special version for the Darwin WebDAV client.
 * </p>
 *  
 */

public class ActiveLockBuilder extends com.adobe.versioncue.internal.webdav.property2xml.ActiveLockBuilder
{
	/**
	 * For this client the owner element is written empty. The owner value only decides whether the
	 * element appears at all.
	 */
	protected void addElementForOwner(Document doc, Element activeLockElement, 
	                            ActiveLock activeLock, String nameSpace, NameSpaceAliasMap nsMap,
	                            IUserAgent userAgent)
	{
			String ownerValue = activeLock.getOwner();
			if (ownerValue != null)
			{
					Element owner = doc.createElement(super.setAliasToElementName("owner",
																					   nameSpace,
																					   nsMap));
					activeLockElement.appendChild(owner);
			}
	}
}
