/*
 * Builds the DAV supportedlock element from a Supportedlock object and passes each lock entry item
 * to the builder Property2XMLFactory picks for it. Element names carry the alias of the object's
 * namespace from the shared NameSpaceAliasMap.
 */
package com.adobe.versioncue.internal.webdav.property2xml;

import com.adobe.versioncue.internal.webdav.property.Supportedlock;
import com.adobe.versioncue.webapp.IUserAgent;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * <p>
 *  Converts a {@link Supportedlock}-object to its XML equivalent.
 * </p>
 *  
 */

public class SupportedlockBuilder extends WebDAVElementBuilder
{
	public Element build(Document doc, Object build, NameSpaceAliasMap nsMap,
				boolean createNameSpaceAttr, IUserAgent userAgent)
	{
			Supportedlock supportedLock = (Supportedlock)build;
			String nameSpace = supportedLock.getNameSpace();
			Element supportedLockElement = doc.createElement(super.setAliasToElementName("supportedlock",
																					nameSpace,
																					nsMap));
			List lockentries = supportedLock.getLockentries();
			if (lockentries != null)
			{
					// A single lockentry element is created whenever the list is non-null, even an
					// empty one, and every item's element goes into it, e.g. two items give
					// supportedlock(lockentry(x, y)).
					Element lockentry = doc.createElement(super.setAliasToElementName("lockentry",
																		nameSpace,
																		nsMap));
					supportedLockElement.appendChild(lockentry);
					java.util.Iterator lockentrIter = lockentries.iterator();
					WebDAVElementBuilder builder = null;
					Object lockTypeScope = null;
					while (lockentrIter.hasNext())
					{
							lockTypeScope = lockentrIter.next();
							builder = Property2XMLFactory.getInstance(lockTypeScope, userAgent);
							// Passing false asks nested builders not to write xmlns attributes,
							// and null results are skipped.
							Element newLockentryElement = builder.build(doc, lockTypeScope, nsMap, false, userAgent);
							if (newLockentryElement != null)
									lockentry.appendChild(newLockentryElement);
					}
			}
			// Declarations go on the outer supportedlock element only when the caller asks for
			// them.
			if (createNameSpaceAttr)
					super.setNameSpacesToElement(supportedLockElement, nsMap);
			
			return supportedLockElement;
	}
}
