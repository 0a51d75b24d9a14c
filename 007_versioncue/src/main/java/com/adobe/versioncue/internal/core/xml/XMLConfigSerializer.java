package com.adobe.versioncue.internal.core.xml;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Writes a configuration value (a tree of maps, lists, strings, numbers, booleans and nulls) as
 * a "vcconfig" XML document that {@link XMLConfigReader} reads back.
 */
public final class XMLConfigSerializer implements IXMLConfigConstants
{
    private static final String INDENT = "  ";

    private XMLConfigSerializer()
    {
        // static helpers only
    }

    /**
     * Writes the value as an XML document. Map keys are written with their string form.
     * 
     * @param out the stream to write to; it stays open
     * @param encoding the character encoding of the document, e.g. "UTF-8"
     * @param value the value to write
     * @throws XMLConfigException if the value holds an object of a type the format has no tag for
     * @throws IOException if writing fails
     */
    public static void writeXMLConfig(OutputStream out, String encoding, Object value)
        throws XMLConfigException, IOException
    {
        Writer writer = new OutputStreamWriter(out, encoding);
        writer.write("<?xml version=\"1.0\" encoding=\"" + encoding + "\"?>\n");
        writer.write("<!DOCTYPE " + TAG_ROOT + " PUBLIC \"" + DTD_PUBLICID + "\" \"" + DTD_SYSTEMID
            + "\">\n");
        writer.write("<" + TAG_ROOT + " " + ATTR_ROOT_VERSION + "=\"" + DTD_VERSION + "\">\n");
        writeValue(writer, value, 1);
        writer.write("</" + TAG_ROOT + ">\n");
        writer.flush();
    }

    private static void writeValue(Writer writer, Object value, int depth)
        throws XMLConfigException, IOException
    {
        indent(writer, depth);
        if (value == null)
        {
            writer.write("<" + TAG_NULL + "/>\n");
        }
        else if (value instanceof Boolean)
        {
            writer.write("<" + (((Boolean)value).booleanValue() ? TAG_TRUE : TAG_FALSE) + "/>\n");
        }
        else if (value instanceof Integer || value instanceof Long || value instanceof Short
            || value instanceof Byte)
        {
            writeText(writer, TAG_INT, value.toString());
        }
        else if (value instanceof Float || value instanceof Double)
        {
            writeText(writer, TAG_FLOAT, value.toString());
        }
        else if (value instanceof String)
        {
            writeText(writer, TAG_STRING, (String)value);
        }
        else if (value instanceof List)
        {
            writer.write("<" + TAG_LIST + ">\n");
            for (Iterator it = ((List)value).iterator(); it.hasNext();)
            {
                writeValue(writer, it.next(), depth + 1);
            }
            indent(writer, depth);
            writer.write("</" + TAG_LIST + ">\n");
        }
        else if (value instanceof Map)
        {
            writer.write("<" + TAG_MAP + ">\n");
            for (Iterator it = ((Map)value).entrySet().iterator(); it.hasNext();)
            {
                Map.Entry entry = (Map.Entry)it.next();
                indent(writer, depth + 1);
                writer.write("<" + TAG_MAP_ENTRY + " " + ATTR_MAP_ENTRY_KEY + "=\""
                    + escape(String.valueOf(entry.getKey())) + "\">\n");
                writeValue(writer, entry.getValue(), depth + 2);
                indent(writer, depth + 1);
                writer.write("</" + TAG_MAP_ENTRY + ">\n");
            }
            indent(writer, depth);
            writer.write("</" + TAG_MAP + ">\n");
        }
        else
        {
            throw new XMLConfigException("Unsupported value type: " + value.getClass().getName());
        }
    }

    private static void writeText(Writer writer, String tag, String text) throws IOException
    {
        writer.write("<" + tag + ">" + escape(text) + "</" + tag + ">\n");
    }

    private static void indent(Writer writer, int depth) throws IOException
    {
        for (int i = 0; i < depth; i++)
        {
            writer.write(INDENT);
        }
    }

    // Escapes the characters that have a meaning in XML text and attribute values
    private static String escape(String text)
    {
        StringBuffer b = new StringBuffer(text.length() + 16);
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            switch (c)
            {
            case '&':
                b.append("&amp;");
                break;
            case '<':
                b.append("&lt;");
                break;
            case '>':
                b.append("&gt;");
                break;
            case '"':
                b.append("&quot;");
                break;
            case '\r':
                b.append("&#13;");
                break;
            case '\n':
                b.append("&#10;");
                break;
            case '\t':
                b.append("&#9;");
                break;
            default:
                b.append(c);
            }
        }
        return b.toString();
    }
}
