/*
 * Builds the lockdiscovery element for a Lockdiscovery. Each ActiveLock in its list is handed, in
 * list order, to the builder the factory registers for that lock's class and the given user agent,
 * so the activelock XML can differ between agents.
 */
package com.adobe.versioncue.internal.webdav.property2xml;

import com.adobe.versioncue.internal.webdav.property.ActiveLock;
import com.adobe.versioncue.internal.webdav.property.Lockdiscovery;
import com.adobe.versioncue.webapp.IUserAgent;

import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class LockDiscoveryBuilder extends WebDAVElementBuilder {

	/**
	 * @see com.adobe.versioncue.internal.webdav.property2xml.WebDAVElementBuilder#build(Document, Object, NameSpaceAliasMap, boolean, IUserAgent)
	 */
	public Element build ( Document doc, Object build, NameSpaceAliasMap nsMap, 
						   boolean createNameSpaceAttr, IUserAgent userAgent) {
		assert doc != null : "Document can not be null";
		
		Lockdiscovery ld			 =		(Lockdiscovery) build;
		String		  nameSpace		 =		ld.getNameSpace();
		Element		  lockdiscovery  = 		doc.createElement( setAliasToElementName ("lockdiscovery", nameSpace, nsMap));
		
		
		Iterator	  iter;
		List		  activeLocks	= 		ld.getActiveLock();
		ActiveLock    currActiveLock;
		Element		  element;
		
		// A null list leaves lockdiscovery empty, as does a list whose builders all return null.
		if (activeLocks != null) {
			iter = activeLocks.iterator();
			while(iter.hasNext()) {
				currActiveLock = (ActiveLock) iter.next();
				WebDAVElementBuilder webBuilder = Property2XMLFactory.getInstance(currActiveLock, userAgent);
				// Nested builds pass false, so namespace attributes are placed only on the outer
				// element, below, once every lock has used nsMap.
				element = webBuilder.build(doc, currActiveLock, nsMap, false, userAgent);

				if (element != null) {
					lockdiscovery.appendChild(element);
				}
			}
		}		

		if (createNameSpaceAttr)
		{
			setNameSpacesToElement(lockdiscovery, nsMap);			
		}
		return lockdiscovery;
	}

}
