/*
 * Writes a simple property as an element named by its property name in its namespace, holding its
 * data as text when data is present.
 */
package com.adobe.versioncue.internal.webdav.property2xml;

import com.adobe.versioncue.internal.webdav.property.PropertyElement;
import com.adobe.versioncue.webapp.IUserAgent;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class PropertyElementBuilder extends WebDAVElementBuilder {
	
	/**
	 * @see com.adobe.versioncue.internal.webdav.property2xml.WebDAVElementBuilder#build(Document, Object, NameSpaceAliasMap, boolean, IUserAgent)
	 */
	public Element build ( Document doc, Object build, NameSpaceAliasMap nsMap, 
						   boolean createNameSpaceAttr, IUserAgent userAgent) {
		PropertyElement property = (PropertyElement) build;
		String nameSpace 	= property.getNameSpace();
		String elementName	= property.getPropName();
		String data 		= property.getData();
		
		Element propertyElement = null;
		
		// With no property name no element is created and null is returned; the collection
		// builders skip null results when appending.
		if (elementName != null) {
			propertyElement =  doc.createElement (setAliasToElementName(elementName, nameSpace, nsMap));
			if (data != null) {
				propertyElement.appendChild(doc.createTextNode (data));				
			}
		}

		if (createNameSpaceAttr) {
			setNameSpacesToElement(propertyElement, nsMap);			
		}
		
		return propertyElement;
	}
}
