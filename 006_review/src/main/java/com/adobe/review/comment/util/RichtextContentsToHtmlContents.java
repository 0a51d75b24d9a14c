package com.adobe.review.comment.util;

import com.adobe.review.util.XMLCoder;

import java.io.StringReader;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * Instances of this class will convert string representations
 * of XML into string representations of HTML.
 */
public class RichtextContentsToHtmlContents extends DefaultHandler
{
    /**
     * The name of the SAX parser that will be used.
     */
    private static final String PARSER =
        "org.apache.xerces.parsers.SAXParser";

    private StringBuffer htmltext = new StringBuffer();

    private boolean nbspTime = true;

    /**
     * Converts the input string into a string representation of
     * a browser-independent form.
     *
     * @param richtext String representation of the original rich-text form
     * @return String representation of a browser-independent form
     */
    public static String process (String richtext) throws Exception
    {
        if (richtext == null)
            return null;
        if (richtext.trim().length() == 0)
            return "";

        try {
            RichtextContentsToHtmlContents handler = new RichtextContentsToHtmlContents();
            XMLReader parser = XMLReaderFactory.createXMLReader(PARSER);
            parser.setFeature("http://xml.org/sax/features/validation" , false);
            parser.setFeature("http://xml.org/sax/features/namespaces" , false);
            // do not resolve external entities or DTDs
            parser.setFeature("http://xml.org/sax/features/external-general-entities" , false);
            parser.setFeature("http://xml.org/sax/features/external-parameter-entities" , false);
            parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd" , false);
            StringReader reader = new StringReader(richtext);
            InputSource source = new InputSource(reader);
            parser.setContentHandler(handler);
            parser.parse(source);

            return handler.getHtmlText();
        } catch (Exception e) {
            throw new Exception ("Error parsing comments file", e);
        }
    }

    @Override
    public void startElement (
        String uri,
        String localName,
        String qname,
        Attributes attributes)
    {
        // no namespace support
        String name = qname;
        htmltext.append(startTagToString(name, attributes));
    }

    @Override
    public void characters (char[] chars, int start, int length)
    {
        for (int count = 0; count < length; count++)
        {
            char c = chars[start + count];
            if (c == ' ') {
                htmltext.append(nbspTime ? "&nbsp;" : " ");
                nbspTime = !nbspTime;
            } else {
                htmltext.append(XMLCoder.xmlEscape(c));
                nbspTime = false;
            }
        }
    }

    @Override
    public void endElement (String uri, String localName, String qname)
    {
        // no namespace support
        String name = qname;
        htmltext.append("</"+name+">");
    }

    /**
     * @return Returns the HTML text as a String
     */
    public String getHtmlText () {
        return htmltext.toString();
    }

    /**
     * Converts an XML start tag and its attributes to a String
     * representation.
     *
     * @param qname String representation of the XML element name,
     *              including namespace prefix if applicable
     * @param attrs XML attributes
     * @return String representation of an XML start tag and its attributes
     */
    private String startTagToString (String qname, Attributes attrs)
    {
        StringBuffer retVal =  new StringBuffer();

        retVal.append("<"+qname);

        int numAttrs = attrs.getLength();
        for (int count = 0; count < numAttrs; count++) {
            retVal.append(" "+attrs.getQName(count));
            retVal.append("=\""+XMLCoder.xmlEscape(attrs.getValue(count))+"\"");
        }

        retVal.append(">");

        return retVal.toString();
    }
}
