/*
 * Collects the lock types and scopes advertised in a supportedlock property into a Supportedlock.
 * Every lockentry child is scanned for locktype and lockscope elements, whose first element child
 * names the value, and each value is added to sl through its own call. Example: entries
 * write/exclusive and write/shared produce two addLocktype(write) calls, then addLockscope
 * exclusive followed by shared.
 */
package com.adobe.versioncue.internal.webdav.xml2property;

import com.adobe.versioncue.internal.webdav.property.Lockscope;
import com.adobe.versioncue.internal.webdav.property.Locktype;
import com.adobe.versioncue.internal.webdav.property.Property;
import com.adobe.versioncue.internal.webdav.property.Supportedlock;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SupportedLockParser extends PropertyParser
{

    @Override
    public Property parserXML(Element element, boolean onlyElement)
    {
        Supportedlock sl = new Supportedlock();

        if (!onlyElement)
        {
            NodeList lockentries = element.getChildNodes();
            int length = lockentries.getLength();

            for (int i = 0; i < length; i++)
            {
                Node lockentry = lockentries.item(i);
                if (lockentry.getNodeType() == Element.ELEMENT_NODE)
                {
                    String nodeName = lockentry.getLocalName();
                    // The lockentry match is case-sensitive, while locktype and lockscope below
                    // ignore case.
                    if (nodeName.equals("lockentry"))
                    {
                        NodeList items = lockentry.getChildNodes();
                        int size = items.getLength();

                        for (int j = 0; j < size; j++)
                        {
                            Node lock = items.item(j);

                            if (lock.getNodeType() == Element.ELEMENT_NODE)
                            {
                                String lockpropName = lock.getLocalName();

                                if (lockpropName.equalsIgnoreCase("locktype"))
                                {
                                    String locktype = getSubElementName((Element)lock);

                                    // Only write is added. Any other type adds nothing.
                                    if (locktype.equalsIgnoreCase("write"))
                                        sl.addLocktype(Locktype.LOCKSCOPE_WRITE);
                                }

                                if (lockpropName.equalsIgnoreCase("lockscope"))
                                {
                                    String lockscope = getSubElementName((Element)lock);

                                    // shared, in any case, maps to shared, and every other scope
                                    // name counts as exclusive.
                                    if (lockscope.equalsIgnoreCase("shared"))
                                        sl.addLockscope(Lockscope.LOCKSCOPE_SHARED);
                                    else
                                        sl.addLockscope(Lockscope.LOCKSCOPE_EXCLUSIVE);
                                }
                            }
                        }
                    }
                }
            }
        }
        return sl;
    }
}
