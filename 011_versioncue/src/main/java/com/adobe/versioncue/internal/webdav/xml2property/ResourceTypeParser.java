/*
 * Always yields a ResourceType constructed with false, ignoring both the element's content and
 * onlyElement.
 */
package com.adobe.versioncue.internal.webdav.xml2property;

import com.adobe.versioncue.internal.webdav.property.Property;
import com.adobe.versioncue.internal.webdav.property.ResourceType;

import org.w3c.dom.Element;

public class ResourceTypeParser extends PropertyParser
{
    @Override
    public Property parserXML(Element element, boolean onlyElement)
    {
        ResourceType rt = new ResourceType(false);

        return rt;
    }
}
