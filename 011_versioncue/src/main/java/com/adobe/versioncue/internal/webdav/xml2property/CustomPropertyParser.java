/*
 * Turns a property element that has no dedicated parser into a CustomProperty keyed by namespace
 * URI and local name, and keeps its whole serialized XML, tags included, as data unless only the
 * element is wanted.
 */
package com.adobe.versioncue.internal.webdav.xml2property;

import com.adobe.versioncue.internal.webdav.property.CustomProperty;
import com.adobe.versioncue.internal.webdav.property.Property;

import org.w3c.dom.Element;

public class CustomPropertyParser extends PropertyParser
{

    @Override
    public Property parserXML(Element element, boolean onlyElement)
    {
        CustomProperty cp = new CustomProperty(element.getNamespaceURI(), element.getLocalName(), null);
        if (!onlyElement)
        {
            String data = PropertyParser.getXMLSubTree(element, null);
            cp.setData(data);
        }
        return cp;
    }
}
