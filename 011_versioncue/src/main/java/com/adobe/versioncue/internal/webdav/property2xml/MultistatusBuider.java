/*
 * Builds a multistatus element with an optional responsedescription text child first. After it
 * comes one child per ResponseProperty, in list order, each produced by the builder the factory
 * registers for it and the user agent.
 */
package com.adobe.versioncue.internal.webdav.property2xml;

import com.adobe.versioncue.internal.webdav.property.Multistatus;
import com.adobe.versioncue.internal.webdav.property.ResponseProperty;
import com.adobe.versioncue.webapp.IUserAgent;

import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MultistatusBuider extends WebDAVElementBuilder {

	
	/**
	 * @see com.adobe.versioncue.internal.webdav.property2xml.WebDAVElementBuilder#build(Document, Object, NameSpaceAliasMap, boolean, IUserAgent)
	 */
	public Element build ( Document doc, Object build, NameSpaceAliasMap nsMap, 
						   boolean createNameSpaceAttr, IUserAgent userAgent) {
		
		Multistatus multiStatus = (Multistatus)build;
		String nameSpace = multiStatus.getNameSpace();
		Element multistatusElement = doc.createElement (setAliasToElementName("multistatus", nameSpace, nsMap));
		String responsedescription = multiStatus.getResponsedescription();
							
		// Skipped when null, so a missing description adds no empty element; when present it
		// always comes before the responses.
		if (responsedescription != null) {			
			Element resdescr = doc.createElement (setAliasToElementName("responsedescription", nameSpace, nsMap));
			resdescr.appendChild(doc.createTextNode(responsedescription));
			multistatusElement.appendChild(resdescr);
		}

		List		  responses 	= 		multiStatus.getResponseList();
		Iterator	  iterResp;
		ResponseProperty    currResp;
		
		// A null response list gives a multistatus holding at most the description.
		if (responses != null) {
			iterResp = responses.iterator();
			while(iterResp.hasNext()) {
				currResp = (ResponseProperty) iterResp.next();
				WebDAVElementBuilder builder = Property2XMLFactory.getInstance (currResp, userAgent);
				// Responses are built with createNameSpaceAttr false, so the namespace
				// declarations are set once, on multistatus, after every nested build has used
				// nsMap.
				Element newElem = builder.build(doc, currResp, nsMap, false, userAgent);

				if (newElem != null) {
					multistatusElement.appendChild(newElem);
				}
			}
		}
		
		if (createNameSpaceAttr) {
			setNameSpacesToElement(multistatusElement, nsMap);			
		}

		return multistatusElement;
	}
}
