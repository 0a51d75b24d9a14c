/*
 * Builds a PropertyElement, named by the element's local name, for the simple text-valued DAV
 * properties mapped to this parser, such as getetag.
 */
package com.adobe.versioncue.internal.webdav.xml2property;

import com.adobe.versioncue.internal.webdav.property.Property;
import com.adobe.versioncue.internal.webdav.property.PropertyElement;

import org.w3c.dom.Element;

public class PropertyElementParser extends PropertyParser
{
    @Override
    public Property parserXML(Element element, boolean onlyElement)
    {
        Property prop = null;

        // A null element gives a null result.
        if (element != null)
        {
            String elemName = element.getLocalName();

            prop = new PropertyElement(elemName);
            if (!onlyElement)
            {
                // Only the first direct text child is used, trimmed, and with no text child the
                // data is left unset. Example: <D:getcontentlength> 42 </D:getcontentlength> gives
                // 42.
                String data = super.getElementData(element);
                if (data!=null)
                {
                    data = data.trim();
                    ((PropertyElement)prop).setData(data);
                }
            }
        }

        return prop;
    }
}
