/*
 * Base class for the parsers that turn a DAV property element into a Property. Subclasses
 * implement parserXML, where onlyElement asks for the property's name without its content. The
 * protected helpers return the first element child's name, the first text child's value, or a
 * serialized copy of a whole subtree. getXMLSubTree is static and recursive, building each level
 * with the ECS XML class and declaring namespace prefixes again in each branch.
 */
package com.adobe.versioncue.internal.webdav.xml2property;

import com.adobe.versioncue.core.utils.unicode.Unicode;
import com.adobe.versioncue.internal.webdav.property.Property;

import java.util.ArrayList;
import java.util.List;

import org.apache.ecs.xml.XML;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class PropertyParser
{
    public abstract Property parserXML(Element element, boolean onlyElement);

    /**
     * Skips text and other non-element children, and returns null when there is no element child.
     */
    protected String getSubElementName(Element element)
    {
        NodeList nl = element.getChildNodes();

        int nChilds = nl.getLength();
        for ( int n=0; n<nChilds; n++ )
        {
            Node tmp = nl.item(n);
            if ( tmp.getNodeType() == Element.ELEMENT_NODE )
                return tmp.getLocalName();
        }
        return null;
    }

    /**
     * Returns the first direct text child even if it is only whitespace. For <x> followed by a
     * newline, then <a/>ok</x>, the result is that newline. Returns null if there is no text
     * child.
     */
    protected String getElementData(Element element)
    {
        NodeList elements = element.getChildNodes();
        int nChilds = elements.getLength();

        for ( int n=0; n<nChilds; n++ )
        {
            Node tmp = elements.item(n);

            if ( tmp.getNodeType() == Element.TEXT_NODE )
                return tmp.getNodeValue();
        }

        return null;
    }

    /**
     * Serializes a node and its descendants to XML text. Each child gets a copy of the
     * declaredNamespaces list, so a prefix is declared on the first element of each branch that uses it.
     */
    protected static String getXMLSubTree(Node elementNode, List declaredNamespaces)
    {
        NamedNodeMap attr;

        if (declaredNamespaces == null)
            declaredNamespaces = new ArrayList();

        // Uses prefix:localName when the node has a prefix, otherwise the bare local name.
        String elementName = elementNode.getPrefix();

        if (elementName != null)
            elementName = elementName + ":" + elementNode.getLocalName();
        else
            elementName = elementNode.getLocalName();
        XML doc = new XML(elementName);

        String alias = null;
        if (elementNode.getNodeType() == Element.ELEMENT_NODE)
            alias = elementNode.getPrefix();

        attr = elementNode.getAttributes();
        int attrCount = attr.getLength();
        for (int num = 0; num < attrCount; num++)
        {
            Node attrNode = attr.item(num);

            String nodeName = attrNode.getNodeName();
            // Copied prefix declarations are dropped, and a declaration is added back below only
            // for the element's own prefix. An unprefixed xmlns attribute is copied like any other
            // attribute.
            if (!nodeName.startsWith("xmlns:"))
                doc.addAttribute(nodeName, attrNode.getNodeValue());
        }

        // A declaration is added only when this branch has not yet declared the prefix. Example:
        // for <D:owner><D:href/></D:owner>, owner gets xmlns:D, and href gets none because it
        // receives a copy that already lists xmlns:D.
        if (alias != null && !declaredNamespaces.contains("xmlns:" + alias) && elementNode.getNamespaceURI() != null)
        {
            String nodeName = "xmlns:" + alias;
            declaredNamespaces.add(nodeName);
            doc.addAttribute(nodeName, elementNode.getNamespaceURI());
        }

        NodeList nodes = elementNode.getChildNodes();

        int nChilds = nodes.getLength();
        for ( int nr=0; nr<nChilds; nr++ )
        {
            String enc;
            Node tmp = nodes.item(nr);
            switch ( tmp.getNodeType() )
            {
                case Element.ELEMENT_NODE:
                    // Each child's text, whether a serialized element or a plain text node, is
                    // passed through Unicode.encode, and if that throws, the unencoded text is
                    // used.
                    enc = getXMLSubTree(tmp, new ArrayList(declaredNamespaces));
                    try
                    {
                        enc = Unicode.encode(enc, "utf-8", true);
                    }
                    catch (Exception e)
                    {
                    }
                    doc.addElement(enc);
                    break;
                case Element.TEXT_NODE:
                    enc = tmp.getNodeValue();
                    try
                    {
                        enc = Unicode.encode(enc, "utf-8", true);
                    }
                    catch (Exception e)
                    {
                    }
                    doc.addElement(enc);
                    break;
                // Comments, CDATA sections and processing instructions are not copied.
                default:
                    break;
            }
        }

        try
        {
            // The assembled string is decoded again, falling back to the raw string if decoding
            // throws.
            return Unicode.decode(doc.toString(), "utf-8", true);
        }
        catch (Exception e)
        {
            return doc.toString();
        }
    }
}
