/*
 * Builds a propstat element whose children come in this order: an optional responsedescription, an
 * optional status text, then the prop element that the registered builder produces for its
 * PropertyCollection.
 */
package com.adobe.versioncue.internal.webdav.property2xml;

import com.adobe.versioncue.internal.webdav.property.PropertyCollection;
import com.adobe.versioncue.internal.webdav.property.Propstat;
import com.adobe.versioncue.webapp.IUserAgent;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class PropstatBuilder extends WebDAVElementBuilder {

	/**
	 * @see com.adobe.versioncue.internal.webdav.property2xml.WebDAVElementBuilder#build(Document, Object, NameSpaceAliasMap, boolean, IUserAgent)
	 */
	public Element build ( Document doc, Object build, NameSpaceAliasMap nsMap, 
						   boolean createNameSpaceAttr, IUserAgent userAgent) {

		Propstat propstat = (Propstat)build;
		String nameSpace = propstat.getNameSpace();
		Element propstatElement = doc.createElement (setAliasToElementName ("propstat", nameSpace, nsMap));

		/***************************************************************************
		 * Response Description is optional or zero or one
		 */
		
		String responsedescription = propstat.getResponsedescription();
			
		// Each optional part is added only when its getter returns non-null, so a Propstat with
		// none of them set yields an empty propstat element.
		if (responsedescription != null) {
			Element propstatDescr = doc.createElement(setAliasToElementName ("responsedescription", nameSpace, nsMap));
			propstatDescr.appendChild(doc.createTextNode(responsedescription));
			propstatElement.appendChild(propstatDescr);
		}

		/***************************************************************************
		 * Status is optional or zero or one for a propstat
		 */

		String status = propstat.getStatus();
		
		// The status string is written exactly as given, for example HTTP/1.1 200 OK; no
		// formatting happens here.
		if (status != null) {
			Element statusResp = doc.createElement(setAliasToElementName("status", nameSpace, nsMap));
			statusResp.appendChild(doc.createTextNode(status));
			propstatElement.appendChild(statusResp);
		}
		
		/***************************************************************************
		 * PropertyCollection, added when present
		 */
		
		PropertyCollection propColl = propstat.getPropertyCollection();

		if (propColl != null) {			
			WebDAVElementBuilder builder = Property2XMLFactory.getInstance (propColl, userAgent);
			// Passing false keeps namespace attributes off the nested prop; they are added to
			// propstat below if the caller asked for them.
			Element newElement = builder.build (doc, propColl, nsMap, false, userAgent);

			if (newElement != null) {
				propstatElement.appendChild(newElement);
			}
		}

		
		if (createNameSpaceAttr) {
			setNameSpacesToElement(propstatElement, nsMap);			
		}
		
		return propstatElement;
	}

}
