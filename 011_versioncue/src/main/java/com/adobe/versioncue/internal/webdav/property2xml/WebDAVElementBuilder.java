package com.adobe.versioncue.internal.webdav.property2xml;

import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.webapp.IUserAgent;
import com.adobe.versioncue.webdav.WebDavPlugin;

import java.util.Set;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * <p>
 *  Abstract class for converts a &lt;DAV:&gt;-{@link Object} to its XML equivalent.
 * </p>
 *  
 */

public abstract class WebDAVElementBuilder
{
	/**
	 * This command converts an object to its XML equivalent.
	 *
	 * @param doc Document that owns the XML-element.
	 * @param build Object that should be converted into XML.
	 * @param nsMap Map with namespaces.
	 * @param createNameSpaceAttr If true, the namespace attributes are set.
	 * @param userAgent User-Agent that calls the builder.
	 * @return Constructed element or null, if no element was created.
	 */
	
	public abstract Element build(Document doc, Object build, NameSpaceAliasMap nsMap,
				boolean createNameSpaceAttr, IUserAgent userAgent);
				
	/**
	 * This command adds all name spaces to the element.
	 *
	 * @param elementToSet Element that should get the namespace entrys. 
	 * @param nsMap Map with namespaces.
	 */
				
	protected void setNameSpacesToElement(Element elementToSet, NameSpaceAliasMap nsMap)
	{
			// Each namespace in the map gets an xmlns:alias attribute. For example, a namespace
			// mapped to alias D is declared as xmlns:D on the element.
			Set keys = nsMap.getMapKeys();
			if (keys != null)
			{
					java.util.Iterator iter = keys.iterator();
					String key = null;
					String alias = null;
					while (iter.hasNext())
					{
							key = (String)iter.next();
							alias = nsMap.getAliasForNameSpace(key);
							elementToSet.setAttribute("xmlns:" + alias, key);
					}
			}
	}
	
	/**
	 * This command prefixes the element name with the alias of its name space.
	 *
	 * @param elementName Name of the element.
	 * @param nameSpace Name space, the element belongs to.
	 * @param nsMap NamespaceAliasMap.
	 * @return Element name with alias prefix, or the plain element name if no name space is given.
	 */
	
	protected String setAliasToElementName(String elementName,
				String nameSpace, NameSpaceAliasMap nsMap)
	{
			// With a null namespace the plain name is returned. Otherwise, if the map gives alias
			// D, "href" becomes "D:href".
			if (nameSpace != null)
			{
					String alias = nsMap.getAliasForNameSpace(nameSpace);
					return alias + ":" + elementName;
			}
			return elementName;
	}
	
	/**
	 * This command encodes an URI with UTF8 and returns it in ASCII-style.
	 *
	 * @param strURI String with URI.
	 * @return URI in ASCII-encoding.
	 */

	protected String encodeURI(String strURI)
	{
			// A null URI or an unsupported encoding both give an empty string. The failure is only
			// logged.
			if (strURI != null)
			{
					Path path = Path.newInstance(strURI);
					try
					{
							return path.toString("UTF8", true);
					}
					catch (java.io.UnsupportedEncodingException e)
					{
							ILog log = WebDavPlugin.getInstance().getLog();
							log.fatal(this, "WebDAV encoding not supported");
					}
			}
			return "";
	}
	
	/**
	 * Toplevel element for adapting an element and pushing it to the
	 * current document.
	 *
	 * @param doc Target document.
	 * @param element ElementNode or TextNode that should pushed to the target document.
	 * @param nsMap Map with namespaces.
	 * @return Adapted element or null if no element was found.
	 */

	protected Node adoptElement(Document doc, Node element, NameSpaceAliasMap nsMap)
	{
			Node newElement = null;
			// Only element and text nodes are copied. Comments, CDATA and other node types return
			// null and are dropped by the caller.
			switch (element.getNodeType())
			{
				case Node.ELEMENT_NODE:
					newElement = adoptElementNode(doc, element, nsMap);
					break;
				case Node.TEXT_NODE:
					newElement = adoptTextNode(doc, element);
					break;
			}
			return newElement;
	}
	
	
	/**
	 * Internal helper for adapting an element and pushing it to the current document.
	 * <span>To adapt the namespace duplicates, the method {@link #adoptElement} can
	 *	be used instead of this one.</span>
	 *
	 * @param doc Target document.
	 * @param element ElementNode that should be pushed to the target document.
	 * @param nsMap HashMap with namespaces.
	 * @return Adapted ElementNode.
	 */
	
	private Node adoptElementNode(Document doc, Node element, NameSpaceAliasMap nsMap)
	{
			// The node is rebuilt in the target document with createElement, so attributes and
			// children are copied one by one instead of moved.
			String elementName = element.getNodeName();
			Element newElement = doc.createElement(elementName);
			NamedNodeMap nnm = element.getAttributes();
			Attr attr = null;
			String attrName = null;
			String value = null;
			int pos = 0;
			Attr tempAttr = null;
			for (int j = 0; j < nnm.getLength(); j++)
			{
					attr = (Attr)nnm.item(j);
					attrName = attr.getName();
					value = attr.getValue();
					// A prefixed declaration is left out when the map already binds the same
					// namespace to the same alias, because that declaration comes from the outer
					// element. A different alias is kept.
					if (attrName.startsWith("xmlns"))
					{
							if (nsMap.existsNameSpace(value))
							{
									pos = attrName.indexOf(':');
									// A colon past index 1 means a prefixed "xmlns:x" form. A
									// plain "xmlns" default declaration has no colon and is always
									// kept.
									if (pos > 1)
									{
											String alias = attrName.substring(pos + 1);
											if (!(nsMap.getAliasForNameSpace(value).equals(alias)))
											{
													tempAttr = doc.createAttribute(attrName);
													tempAttr.setValue(value);
													newElement.setAttributeNode(tempAttr);
											}
									}
									else
									{
											tempAttr = doc.createAttribute(attrName);
											tempAttr.setValue(value);
											newElement.setAttributeNode(tempAttr);
									}
							}
							else
							{
									tempAttr = doc.createAttribute(attrName);
									tempAttr.setValue(value);
									newElement.setAttributeNode(tempAttr);
							}
					}
					else
					{
							tempAttr = doc.createAttribute(attrName);
							tempAttr.setValue(value);
							newElement.setAttributeNode(tempAttr);
					}
			}
			NodeList nl = element.getChildNodes();
			Node currElement = null;
			Node tempElement = null;
			// Children are copied depth-first in document order, through adoptElement, so the same
			// node-type filter applies at every level.
			for (int i = 0; i < nl.getLength(); i++)
			{
					currElement = nl.item(i);
					tempElement = adoptElement(doc, currElement, nsMap);
					if (tempElement != null)
							newElement.appendChild(tempElement);
			}
			return newElement;
	}
	
	/**
	 * Internal helper for adapting a TextNode and pushing it to the current document.
	 *
	 * @param doc Target document.
	 * @param element TextNode that should be pushed to the target document.
	 * @return Adapted TextNode.
	 */

	private Node adoptTextNode(Document doc, Node element)
	{
			String data = element.getNodeValue();
			return doc.createTextNode(data);
	}
}
