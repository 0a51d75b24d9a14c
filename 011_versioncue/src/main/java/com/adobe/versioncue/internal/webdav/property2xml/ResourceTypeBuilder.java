/*
 * Writes a resourcetype element that holds an empty collection child when the resource is a
 * collection and stays empty otherwise.
 */
package com.adobe.versioncue.internal.webdav.property2xml;

import com.adobe.versioncue.internal.webdav.property.ResourceType;
import com.adobe.versioncue.webapp.IUserAgent;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ResourceTypeBuilder extends WebDAVElementBuilder {

	/**
	 * @see com.adobe.versioncue.internal.webdav.property2xml.WebDAVElementBuilder#build(Document, Object, NameSpaceAliasMap, boolean, IUserAgent)
	 */
	public Element build ( Document doc, Object build, NameSpaceAliasMap nsMap, 
						   boolean createNameSpaceAttr, IUserAgent userAgent) {

		ResourceType resType = (ResourceType)build;
		String nameSpace = resType.getNameSpace();
		Element resTypeElement = doc.createElement (setAliasToElementName ("resourcetype", nameSpace, nsMap));
		
		if (resType.isCollection()) {
			Element collection;
			collection = doc.createElement(setAliasToElementName("collection", nameSpace, nsMap));
			resTypeElement.appendChild(collection);
		}
					
		// Runs after the collection child is added, so the element is complete before namespace
		// attributes are set on it.
		if (createNameSpaceAttr) {
			setNameSpacesToElement(resTypeElement, nsMap);			
		}

		return resTypeElement;

	}

}
