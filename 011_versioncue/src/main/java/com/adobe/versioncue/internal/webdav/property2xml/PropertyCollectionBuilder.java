/*
 * Builds a prop element for a PropertyCollection, adding one child per property in list order.
 * Each child is built by the builder registered for that property's class and user agent, and
 * builders that return null add nothing.
 */
package com.adobe.versioncue.internal.webdav.property2xml;

import com.adobe.versioncue.internal.webdav.property.Property;
import com.adobe.versioncue.internal.webdav.property.PropertyCollection;
import com.adobe.versioncue.webapp.IUserAgent;

import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class PropertyCollectionBuilder extends WebDAVElementBuilder {

	/**
	 * @see com.adobe.versioncue.internal.webdav.property2xml.WebDAVElementBuilder#build(Document, Object, NameSpaceAliasMap, boolean, IUserAgent)
	 */
	public Element build ( Document doc, Object build, NameSpaceAliasMap nsMap, 
						   boolean createNameSpaceAttr, IUserAgent userAgent) {

		PropertyCollection pc = (PropertyCollection)build;
		String nameSpace = pc.getNameSpace();
		Element propElement = doc.createElement(setAliasToElementName("prop", nameSpace, nsMap));
		List clients = pc.getProperties();
		Property client;
		Element elemClient;
		// The property list is iterated directly, so getProperties has to return a list; an empty
		// list yields an empty prop.
		Iterator iter = clients.iterator();
		
		while (iter.hasNext()) {
			client = (Property)iter.next();
			WebDAVElementBuilder webBuild = Property2XMLFactory.getInstance(client, userAgent);
			// Nested properties get false so namespace attributes land only on prop, once all
			// children have used nsMap.
			elemClient = webBuild.build(doc, client, nsMap, false, userAgent);
			if (elemClient != null) {
				propElement.appendChild(elemClient);
			}
		}
		
		if (createNameSpaceAttr) {
			setNameSpacesToElement(propElement, nsMap);			
		}
		
		return propElement;
	}

}
