/*
 * Writes a locktype element that gets an empty write child when the type equals
 * Locktype.LOCKSCOPE_WRITE.
 */
package com.adobe.versioncue.internal.webdav.property2xml;

import com.adobe.versioncue.internal.webdav.property.Locktype;
import com.adobe.versioncue.webapp.IUserAgent;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class LocktypeBuilder extends WebDAVElementBuilder {

	/**
	 * @see com.adobe.versioncue.internal.webdav.property2xml.WebDAVElementBuilder#build(Document, Object, NameSpaceAliasMap, boolean, IUserAgent)
	 */
	public Element build ( Document doc, Object build, NameSpaceAliasMap nsMap, 
						   boolean createNameSpaceAttr, IUserAgent userAgent) {

		Locktype lockType = (Locktype)build;
		String nameSpace = lockType.getNameSpace();
		// The element takes the lock type's own namespace, aliased through nsMap.
		Element locktypeElement = doc.createElement (setAliasToElementName ("locktype", nameSpace, nsMap));
		
		/* 
		 * At this point we only support write locks
		 */
		switch (lockType.getLocktype()) {
			case Locktype.LOCKSCOPE_WRITE:
				locktypeElement.appendChild(doc.createElement (setAliasToElementName ("write", nameSpace, nsMap)));
				break;
			// Any other type leaves locktype empty instead of failing, so callers still receive an
			// element, never null.
			default:
				break;
		}
		
		if (createNameSpaceAttr) {
			setNameSpacesToElement(locktypeElement, nsMap);			
		}
		
		return locktypeElement;
	}

}
