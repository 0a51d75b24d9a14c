/*
 * Builds the DAV source element from a Source object, with one link child per entry of getLinks,
 * each holding src and dst elements whose text is the string values. Every element name takes the
 * prefix the NameSpaceAliasMap gives the source's namespace, or none when that namespace is null.
 * The xmlns attributes for all namespaces in the map are added to the source element only when
 * createNameSpaceAttr is true.
 */
package com.adobe.versioncue.internal.webdav.property2xml;

import com.adobe.versioncue.internal.webdav.property.Link;
import com.adobe.versioncue.internal.webdav.property.Source;
import com.adobe.versioncue.webapp.IUserAgent;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * <p>
 *  Converts a {@link Source}-object to its XML equivalent.
 * </p>
 *  
 */
public class SourceBuilder extends WebDAVElementBuilder
{
	/**
	 * Each link becomes one link element, holding its src entries first and then its dst entries.
	 */
	public Element build(Document doc, Object build, NameSpaceAliasMap nsMap,
				boolean createNameSpaceAttr, IUserAgent userAgent)
	{
			// The cast throws ClassCastException if the object passed in is not a Source.
			Source source = (Source)build;
			String nameSpace = source.getNameSpace();
			Element sourceElement = doc.createElement(super.setAliasToElementName("source",
																					nameSpace,
																					nsMap));
			List links = source.getLinks();
			if (links != null)
			{
					java.util.Iterator linkIter = links.iterator();
					Link link = null;
					while (linkIter.hasNext())
					{
							// The link element is attached before its Link is read, so a link
							// whose source and destination lists are both null still yields an
							// empty link element.
							Element linkElement = doc.createElement(super.setAliasToElementName("link",
																				nameSpace,
																				nsMap));
							sourceElement.appendChild(linkElement);
							link = (Link)linkIter.next();
							List srcList = link.getSource();
							if (srcList != null)
							{
									java.util.Iterator srcIter = srcList.iterator();
									String src = null;
									while (srcIter.hasNext())
									{
											src = (String)srcIter.next();
											Element srcElement = doc.createElement(super.setAliasToElementName("src",
																																nameSpace,
																																nsMap));
											srcElement.appendChild(doc.createTextNode(src));
											linkElement.appendChild(srcElement);
									}
							}
							// For example, sources [a, b] and destination [c] give link(src a, src
							// b, dst c).
							List destList = link.getDestination();
							if (destList != null)
							{
									java.util.Iterator dstIter = destList.iterator();
									String dst = null;
									while (dstIter.hasNext())
									{
											dst = (String)dstIter.next();
											Element dstElement = doc.createElement(super.setAliasToElementName("dst",
																																nameSpace,
																																nsMap));
											dstElement.appendChild(doc.createTextNode(dst));
											linkElement.appendChild(dstElement);
									}
							}
					}
			}
			// Nested src and dst elements never get their own declarations, since they are created
			// here directly.
			if (createNameSpaceAttr)
					super.setNameSpacesToElement(sourceElement, nsMap);
			
			return sourceElement;
	}
}
