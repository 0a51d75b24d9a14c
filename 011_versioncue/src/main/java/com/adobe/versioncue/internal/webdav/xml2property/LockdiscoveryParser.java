/*
 * Reads a lockdiscovery property element into a Lockdiscovery that holds one ActiveLock per
 * activelock child. parserXML walks the direct children and hands each activelock element to
 * parseActiveLock, which reads lockscope, locktype and owner from that element's children. Other
 * children and text are ignored. Elements are matched by local name only, so their namespace is
 * never checked, and with onlyElement set an empty Lockdiscovery is returned.
 */
package com.adobe.versioncue.internal.webdav.xml2property;

import com.adobe.versioncue.internal.webdav.property.ActiveLock;
import com.adobe.versioncue.internal.webdav.property.Lockdiscovery;
import com.adobe.versioncue.internal.webdav.property.Lockscope;
import com.adobe.versioncue.internal.webdav.property.Locktype;
import com.adobe.versioncue.internal.webdav.property.Property;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class LockdiscoveryParser extends PropertyParser
{
    @Override
    public Property parserXML(Element element, boolean onlyElement)
    {
        Lockdiscovery ld = new Lockdiscovery();

        if (!onlyElement)
        {
            NodeList nl = element.getChildNodes();
            int length = nl.getLength();

            for (int i = 0; i < length; i++)
            {
                Node n = nl.item(i);
                if (n.getNodeType() == Element.ELEMENT_NODE)
                {
                    String nodeName = n.getLocalName();
                    // This match is case-sensitive, unlike the case-insensitive checks on the lock
                    // properties below.
                    if (nodeName.equals("activelock"))
                        ld.addActiveLock(parseActiveLock((Element)n));
                }
            }
        }

        return ld;
    }

    private ActiveLock parseActiveLock(Element n)
    {
        ActiveLock al = new ActiveLock();

        NodeList nl = n.getChildNodes();
        int size = nl.getLength();

        for (int i = 0; i < size; i++)
        {
            Node prop = nl.item(i);
            if (prop.getNodeType() == Element.ELEMENT_NODE)
            {
                String lockpropName = prop.getLocalName();

                // The scope is the name of the first element child. shared, in any case, selects a
                // shared lock, and every other name selects an exclusive one.
                if (lockpropName.equalsIgnoreCase("lockscope"))
                {
                    String lockscope = getSubElementName((Element)prop);

                    if (lockscope.equalsIgnoreCase("shared"))
                        al.setLockScope(new Lockscope(Lockscope.LOCKSCOPE_SHARED));
                    else
                        al.setLockScope(new Lockscope(Lockscope.LOCKSCOPE_EXCLUSIVE));
                }

                if (lockpropName.equalsIgnoreCase("locktype"))
                {
                    String locktype = getSubElementName((Element)prop);

                    // Only write is recognized. Any other type leaves the lock type unset.
                    if (locktype.equalsIgnoreCase("write"))
                        al.setLockType(new Locktype(Locktype.LOCKSCOPE_WRITE));
                }

                if (lockpropName.equalsIgnoreCase("owner"))
                {
                    // Each element or non-blank text child overwrites the value, so the last one wins. An
                    // element child is stored as serialized XML. No such child gives "".
                    String owner = "";

                    NodeList ownerElements = prop.getChildNodes();

                    int nChilds = ownerElements.getLength();
                    for ( int j=0; j<nChilds; j++ )
                    {
                        Node tmp = ownerElements.item(j);
                        switch ( tmp.getNodeType() )
                        {
                        case Element.ELEMENT_NODE:
                            // getXMLSubTree starts with a fresh declaration list here, so the
                            // owner XML carries declarations for its own prefixes.
                            owner = getXMLSubTree(tmp, null);
                            break;
                        case Element.TEXT_NODE:
                            if (tmp.getNodeValue().trim().length() > 0)
                                owner = tmp.getNodeValue();
                            break;
                        default:
                            break;
                        }
                    }
                    al.setOwner(owner);
                }
            }
        }

        return al;
    }
}
