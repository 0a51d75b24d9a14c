/*
 * Builds the DAV response element from a ResponseProperty and returns it. A responsedescription
 * child and a status child are added when their values are non-null, then one href child per href
 * string, then one child per propstat made by the builder Property2XMLFactory returns for it.
 * Every element name takes the alias the shared NameSpaceAliasMap gives the response's namespace,
 * or stays bare when that namespace is null. Nested builders get false for createNameSpaceAttr, so
 * namespace declarations are left to whichever outer element the caller marks with true.
 */
package com.adobe.versioncue.internal.webdav.property2xml;

import com.adobe.versioncue.internal.webdav.property.Propstat;
import com.adobe.versioncue.internal.webdav.property.ResponseProperty;
import com.adobe.versioncue.webapp.IUserAgent;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * <p>
 *  Converts a {@link ResponseProperty}-object to its XML equivalent.
 * </p>
 *  
 */

public class ResponseBuilder extends WebDAVElementBuilder
{
	public Element build(Document doc, Object build, NameSpaceAliasMap nsMap,
				boolean createNameSpaceAttr, IUserAgent userAgent)
	{
			// The cast throws ClassCastException if the object passed in is not a
			// ResponseProperty.
			ResponseProperty response = (ResponseProperty)build;
			String nameSpace = response.getNameSpace();
			Element responseElement = doc.createElement(super.setAliasToElementName("response",
																					nameSpace,
																					nsMap));
			// Children are appended in the order of the steps below, and a null value just leaves
			// out its element.
			String responsedescription = response.getResponsedescription();
			if (responsedescription != null)
			{
					Element resdescr = doc.createElement(super.setAliasToElementName("responsedescription",
																		nameSpace,
																		nsMap));
					resdescr.appendChild(doc.createTextNode(responsedescription));
					responseElement.appendChild(resdescr);
			}
			String status = response.getStatus();
			if (status != null)
			{
					Element statusResp = doc.createElement(super.setAliasToElementName("status",
																		nameSpace,
																		nsMap));
					statusResp.appendChild(doc.createTextNode(status));
					responseElement.appendChild(statusResp);
			}
			// Each href string becomes its own href element in list order, so an empty list adds
			// nothing.
			List hrefs = response.getHref();
			if (hrefs != null)
			{
					java.util.Iterator refsIter = hrefs.iterator();
					String href = null;
					while (refsIter.hasNext())
					{
							href = (String)refsIter.next();
							Element hrefElem = doc.createElement(super.setAliasToElementName("href",
																		nameSpace,
																		nsMap));
							hrefElem.appendChild(doc.createTextNode(href));
							responseElement.appendChild(hrefElem);
					}
			}
			List propstats = response.getPropstat();
			if (propstats != null)
			{
					WebDAVElementBuilder builder = null;
					java.util.Iterator propIter = propstats.iterator();
					Propstat propstat = null;
					while (propIter.hasNext())
					{
							propstat = (Propstat)propIter.next();
							// The builder is chosen per propstat from the object and the user
							// agent, and a null result from it is skipped.
							builder = Property2XMLFactory.getInstance(propstat, userAgent);
							Element newPropstat = builder.build(doc, propstat, nsMap, false, userAgent);
							if (newPropstat != null)
									responseElement.appendChild(newPropstat);
					}
			}
			// This adds an xmlns attribute for every namespace in nsMap, not only the one this
			// element uses.
			if (createNameSpaceAttr)
					super.setNameSpacesToElement(responseElement, nsMap);
			
			return responseElement;
	}
}
