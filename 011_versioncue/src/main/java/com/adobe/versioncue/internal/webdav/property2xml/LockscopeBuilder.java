/*
 * Writes a lockscope element holding one empty child: shared for LOCKSCOPE_SHARED and exclusive
 * for any other value.
 */
package com.adobe.versioncue.internal.webdav.property2xml;

import com.adobe.versioncue.internal.webdav.property.Lockscope;
import com.adobe.versioncue.webapp.IUserAgent;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class LockscopeBuilder extends WebDAVElementBuilder {

	/**
	 * @see com.adobe.versioncue.internal.webdav.property2xml.WebDAVElementBuilder#build(Document, Object, NameSpaceAliasMap, boolean, IUserAgent)
	 */
	public Element build ( Document doc, Object build, NameSpaceAliasMap nsMap, 
						   boolean createNameSpaceAttr, IUserAgent userAgent) {

		Lockscope lockScope = (Lockscope)build;
		String nameSpace = lockScope.getNameSpace();
		Element lockscopeElement = doc.createElement (setAliasToElementName ("lockscope", nameSpace, nsMap));
		int tempValue = lockScope.getLockscope();
		
		// The default branch covers every value other than LOCKSCOPE_SHARED, so an unset or
		// unknown scope is reported as exclusive rather than left out.
		switch (tempValue) {
			case Lockscope.LOCKSCOPE_SHARED:
				lockscopeElement.appendChild(doc.createElement (setAliasToElementName ("shared", nameSpace, nsMap)));
				break;
			default:
				lockscopeElement.appendChild(doc.createElement (setAliasToElementName ("exclusive", nameSpace, nsMap)));	
				break;
		}
		
		// Nested callers such as ActiveLockBuilder pass false, so these attributes appear only
		// when this element is built on its own.
		if (createNameSpaceAttr) {
			setNameSpacesToElement(lockscopeElement, nsMap);			
		}
		
		return lockscopeElement;
	}
}
