/*
 * Parses a vcconfig XML document with a DOM parser and turns its top value into plain Java
 * objects. readXMLConfig builds the DOM, checks the root tag and hands the first child element to
 * readValue, which recurses through list and map elements. childElements drops text and comment
 * nodes at every level, so whitespace used for indentation never counts as a value. Malformed XML,
 * unknown tags and bad numbers all end as an XMLConfigException.
 */
package com.adobe.versioncue.internal.core.xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Reads a "vcconfig" XML document, as {@link XMLConfigSerializer} writes it, back into a value:
 * maps become HashMaps, lists ArrayLists, integers Integers (Longs when they do not fit),
 * floats Doubles.
 */
public final class XMLConfigReader implements IXMLConfigConstants
{
    private XMLConfigReader()
    {
        // static helpers only
    }

    /**
     * Reads the document and returns the value it holds.
     * 
     * @param in the stream to read; it is closed when the document has been read
     * @return the value, null for an empty document
     * @throws XMLConfigException if the stream is no "vcconfig" document
     * @throws IOException if reading fails
     */
    public static Object readXMLConfig(InputStream in) throws XMLConfigException, IOException
    {
        Document document;
        try
        {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            // The DTD ships with this class, so the document is read without network access.
            builder.setEntityResolver(new EntityResolver()
            {
                // Called for every external entity, whatever its ids, and answers with the bundled
                // DTD; if that resource is missing, null lets the parser resolve the entity in its
                // default way.
                public InputSource resolveEntity(String publicId, String systemId)
                {
                    InputStream dtd = XMLConfigReader.class.getResourceAsStream(DTD_FILENAME);
                    return (dtd != null) ? new InputSource(dtd) : null;
                }
            });
            document = builder.parse(in);
        }
        catch (ParserConfigurationException e)
        {
            throw new XMLConfigException(e.getMessage(), e);
        }
        catch (SAXException e)
        {
            throw new XMLConfigException("Invalid config document: " + e.getMessage(), e);
        }
        finally
        {
            // The stream is closed whether parsing succeeds or fails.
            in.close();
        }
        Element root = document.getDocumentElement();
        // Only the root tag is checked here; its version attribute is not read.
        if (!TAG_ROOT.equals(root.getTagName()))
        {
            throw new XMLConfigException("Unexpected root element: " + root.getTagName());
        }
        List<Element> children = childElements(root);
        if (children.isEmpty())
        {
            return null;
        }
        // Only the first child element holds the value; any further ones are ignored.
        return readValue(children.get(0));
    }

    private static Object readValue(Element element) throws XMLConfigException
    {
        String tag = element.getTagName();
        // The text is read once up front for the scalar cases and for the number error message;
        // lists and maps do not use it.
        String text = element.getTextContent();
        try
        {
            if (TAG_NULL.equals(tag))
            {
                return null;
            }
            else if (TAG_TRUE.equals(tag))
            {
                return Boolean.TRUE;
            }
            else if (TAG_FALSE.equals(tag))
            {
                return Boolean.FALSE;
            }
            else if (TAG_STRING.equals(tag))
            {
                return text;
            }
            else if (TAG_INT.equals(tag))
            {
                // Parsed as a long first so large values survive: "12" gives Integer 12, while
                // "3000000000" is beyond Integer.MAX_VALUE and gives a Long; text that is out of
                // long range or not a number raises NumberFormatException.
                long value = Long.parseLong(text.trim());
                if (value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE)
                {
                    return new Integer((int)value);
                }
                return new Long(value);
            }
            else if (TAG_FLOAT.equals(tag))
            {
                // Double's string constructor also accepts forms such as "1e3", read as 1000.0,
                // and "NaN".
                return new Double(text.trim());
            }
        }
        catch (NumberFormatException e)
        {
            // Malformed numbers are reported as config errors that name the tag and the offending
            // text.
            throw new XMLConfigException("Invalid number in <" + tag + ">: " + text, e);
        }
        // Lists and maps sit outside the try, so only the number parsing above is wrapped; errors
        // from nested values already arrive as XMLConfigException.
        if (TAG_LIST.equals(tag))
        {
            List<Object> list = new ArrayList<Object>();
            for (Element child : childElements(element))
            {
                list.add(readValue(child));
            }
            return list;
        }
        else if (TAG_MAP.equals(tag))
        {
            Map<String, Object> map = new HashMap<String, Object>();
            for (Element entry : childElements(element))
            {
                // Each child of a map must be an entry element with a key attribute; anything else
                // fails the whole document.
                if (!TAG_MAP_ENTRY.equals(entry.getTagName()) || !entry.hasAttribute(ATTR_MAP_ENTRY_KEY))
                {
                    throw new XMLConfigException("Unexpected element in <" + TAG_MAP + ">: "
                        + entry.getTagName());
                }
                List<Element> value = childElements(entry);
                // An entry with no child element maps to null, only its first child is read, and a
                // repeated key keeps the value of the last entry.
                map.put(entry.getAttribute(ATTR_MAP_ENTRY_KEY), value.isEmpty() ? null
                    : readValue(value.get(0)));
            }
            return map;
        }
        throw new XMLConfigException("Unknown element: " + tag);
    }

    private static List<Element> childElements(Element parent)
    {
        // Only element nodes are kept, in document order, so whitespace between tags, comments and
        // loose text are skipped.
        List<Element> result = new ArrayList<Element>();
        NodeList nodes = parent.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++)
        {
            Node node = nodes.item(i);
            if (node.getNodeType() == Node.ELEMENT_NODE)
            {
                result.add((Element)node);
            }
        }
        return result;
    }
}
