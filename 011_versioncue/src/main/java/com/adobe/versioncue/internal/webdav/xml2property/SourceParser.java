/*
 * Reads a source property into a Source with one Link per link child element. Each link's element
 * children are split by local name: src values become sources, and every other element becomes a
 * destination. Matching is case-sensitive and ignores namespaces, and with onlyElement set an
 * empty Source is returned.
 */
package com.adobe.versioncue.internal.webdav.xml2property;

import com.adobe.versioncue.internal.webdav.property.Link;
import com.adobe.versioncue.internal.webdav.property.Property;
import com.adobe.versioncue.internal.webdav.property.Source;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SourceParser extends PropertyParser
{
    @Override
    public Property parserXML(Element element, boolean onlyElement)
    {
        Source source = new Source();

        if (!onlyElement)
        {
            NodeList nl = element.getChildNodes();
            int size = nl.getLength();
            for (int i = 0; i < size; i++)
            {
                Node link = nl.item(i);
                if (link.getNodeType() == Element.ELEMENT_NODE)
                {
                    String nodeName = link.getLocalName();

                    if (nodeName.equals("link"))
                    {
                        Link lnk = new Link();
                        // The link is added before its children are read, so a link with no usable
                        // src or destination is still kept.
                        source.addLinks(lnk);

                        NodeList dstSrcs = link.getChildNodes();
                        int length = dstSrcs.getLength();
                        for ( int j=0; j<length; j++ )
                        {
                            Node dstSrc = dstSrcs.item(j);
                            if ( dstSrc.getNodeType()==Element.ELEMENT_NODE )
                            {
                                String ds = dstSrc.getLocalName();
                                if ( ds.equals("src") )
                                {
                                    // Uses the first text child, trimmed. An element without text
                                    // adds nothing.
                                    String value = super.getElementData((Element)dstSrc);
                                    if (value!=null)
                                    {
                                        value=value.trim();
                                        lnk.addSource(value);
                                    }
                                }
                                else
                                {
                                    // Any name other than src lands here, so a dst element and any
                                    // unexpected element are both treated as destinations.
                                    String value = super.getElementData((Element)dstSrc);
                                    if (value!=null)
                                    {
                                        value=value.trim();
                                        lnk.addDestination(value);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return source;
    }
}
