/*
 * Wraps a TransformerHandler so that each namespaced element is written with a qualified name, and
 * its prefix is declared by an xmlns attribute only on the element where the namespace first
 * becomes active. startElement and endElement must be called in nested pairs. startElement
 * registers the namespace or adds a reference to it, and endElement reuses the registered prefix
 * and releases one reference. The mapping is dropped when its count reaches zero, so a later
 * sibling declares the namespace again.
 */
package com.adobe.versioncue.internal.webdav.serialize;

import java.util.HashMap;
import java.util.Map;

import javax.xml.transform.sax.TransformerHandler;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public final class NamespacePrefixer
{
    private final TransformerHandler handler;
    /**
     * Cleared and refilled on every startElement, so the attributes passed to the handler stay
     * valid only until the next call.
     */
    private final AttributesImpl atts;

    // map namespace -> PrefixReference
    private final Map prefixMap;
    /**
     * Counter for generated prefixes. It is never reset, so unnamed namespaces get pref0, pref1
     * and so on in order of first registration, even after earlier ones were released.
     */
    private int prefixCount=0;

    public NamespacePrefixer(TransformerHandler handler)
    {
        this.handler=handler;
        atts=new AttributesImpl(); // use one for the entire object
        prefixMap=new HashMap();
    }

    public void startElement(String namespaceURI, String prefix, String elementName) throws SAXException
    {
        atts.clear();

        if ((namespaceURI!=null) &&(namespaceURI.length()>0))
        {
            // A null or empty namespace leaves the name unqualified and adds no declaration.
            elementName=expandElementName(elementName,namespaceURI,prefix,atts);
        }

        handler.startElement(namespaceURI,prefix,elementName,atts);
    }

    public void endElement(String namespaceURI, String prefix, String elementName) throws SAXException
    {
        if ((namespaceURI!=null) &&(namespaceURI.length()>0))
        {
            // namespaces are added in startElement, so they need
            // to be already registered
            assert prefixMap.containsKey(namespaceURI):"namespaceURI not registerd";

            // Null attributes tell expandElementName not to add a reference, so the name is
            // rebuilt from the registered prefix, not the one passed in, and the count is left for
            // removeNamespace to lower.
            elementName=expandElementName(elementName,namespaceURI,prefix,null);
        }

        handler.endElement(namespaceURI,prefix,elementName);

        removeNamespace(namespaceURI);
    }

    /**
     * Returns prefix:elementName. A new namespace gets the caller's prefix or a generated one, a
     * count of 1 and, when atts is non-null, an xmlns declaration. A known namespace reuses its
     * stored prefix and gains a reference only when atts is non-null. Example: start(DAV:, D,
     * prop) gives D:prop with xmlns:D=DAV:, and a nested start(DAV:, "", href) gives D:href with
     * count 2 and no declaration.
     */
    private String expandElementName(String elementName, String namespaceURI, String prefix, AttributesImpl atts)
    {
        if ((namespaceURI!=null) && (namespaceURI.length()>0))
        {
            String expandedName=null;
            PrefixReference prefixRef=(PrefixReference)prefixMap.get(namespaceURI);
            if (prefixRef==null)
            {
                prefix=validatePrefix(prefix);
                expandedName=addPrefixMapping(namespaceURI,prefix);
                if (atts!=null)
                {
                    atts.addAttribute("", "", "xmlns:"+prefix, "", namespaceURI);
                }
            }
            else
            {
                expandedName=prefixRef.getPrefix();
                if (atts!=null)
                {
                    prefixRef.increaseReference();
                }
            }
            elementName=expandedName+":"+elementName;
        }
        return elementName;
    }

    private void removeNamespace(String namespaceURI)
    {
        PrefixReference prefixRef=(PrefixReference)prefixMap.get(namespaceURI);
        // elements without a namespace never registered a prefix
        if (prefixRef!=null && prefixRef.decreaseReference())
        {
            // namespace has to be removed
            prefixMap.remove(namespaceURI);
        }
    }

    private String addPrefixMapping(String uri, String prefix)
    {
        assert uri != null : "uri != null";

        PrefixReference prefixRef=new PrefixReference(prefix);

        prefixMap.put(uri,prefixRef);
        return prefix;
    }

    private String validatePrefix(String prefix)
    {
        if (prefix == null || prefix.length() == 0)
        {
            prefix = "pref"+(prefixCount++);
        }
        return prefix;
    }

    /**
     * Pairs a prefix with the number of open elements using it. The constructor counts the
     * registering element, and decreaseReference reports when the last one closes.
     */
    private class PrefixReference
    {
        private String prefix;
        private int reference;

        public PrefixReference(String prefix)
        {
            this.prefix=prefix;
            increaseReference();
        }

        public String getPrefix()
        {
            return prefix;
        }
        public void increaseReference()
        {
            reference++;
        }
        public boolean decreaseReference()
        {
            reference--;
            return (reference==0);
        }
    }
}
