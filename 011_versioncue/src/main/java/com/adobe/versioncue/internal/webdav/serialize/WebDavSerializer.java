/*
 * Writes a WebDAV XML response to a stream as UTF-8 by driving a JAXP identity TransformerHandler
 * through NamespacePrefixer, which supplies prefixes and xmlns declarations. Callers must call
 * startDocument first, then balanced startElement and endElement calls with text, CDATA or
 * unescaped data in between, and endDocument last. A stack of open elements lets the no-argument
 * endElement close the innermost element with the same namespace, prefix and name it was opened
 * with. Failures from JAXP, SAX or the stack are rethrown as VersionCueException.
 */
package com.adobe.versioncue.internal.webdav.serialize;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;

import java.io.OutputStream;
import java.util.Stack;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.SAXException;

public class WebDavSerializer
{
    /**
     * Holds the contentHandler for generating the output
     */
    private TransformerHandler handler;

    /**
     * Stack is used to store the entries <tt>namespace, prefix, elementName</tt>.
     */
    private Stack elementStack;

    /**
     * Shares the handler and keeps the per-namespace reference counts, so every element started
     * through it must also be ended through it.
     */
    private NamespacePrefixer prefixer;

    /**
     *   constructor.
     *   @param os A <tt>OutputStream</tt>
     */
    public WebDavSerializer(OutputStream os) throws VersionCueException
    {
        assert os != null : "os != null";

        elementStack = new Stack();

        try
        {
            SAXTransformerFactory saxFactory = (SAXTransformerFactory) SAXTransformerFactory.newInstance();

            handler = saxFactory.newTransformerHandler();
            Transformer transformer = handler.getTransformer();

            transformer.setParameter("http://xml.org/sax/features/namespaces", Boolean.TRUE);
            transformer.setParameter("http://xml.org/sax/features/namespace-prefixes", Boolean.TRUE);
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            transformer.setOutputProperty(OutputKeys.METHOD, "xml");

            // The result must be set before startDocument. From then on every event is serialized
            // to os as it arrives.
            handler.setResult(new StreamResult(os));
            prefixer=new NamespacePrefixer(handler);
        }
        catch (Exception e)
        {
            throwBauhausException(e);
        }
    }

    // ========================================================================
    // Public Methods
    // ========================================================================

    public void startDocument() throws VersionCueException
    {
        try
        {
            handler.startDocument();
        }
        catch (Exception e)
        {
            throwBauhausException(e);
        }
    }

    public void endDocument() throws VersionCueException
    {
        assert elementStack.isEmpty() : "elementStack.isEmpty()";

        try
        {
            handler.endDocument();
        }
        catch (Exception e)
        {
            throwBauhausException(e);
        }
    }

    public void startElement(String namespace, String prefix, String elementname) throws VersionCueException
    {
        // Nulls become empty strings before being pushed, so the no-argument endElement gives the
        // prefixer the same values it saw at start.
        if ( namespace == null )
        {
            namespace = "";
        }

        if ( prefix == null )
        {
            prefix = "";
        }

        try
        {
            // Pushed before the prefixer call, so if writing the start tag fails, the entry is
            // still on the stack.
            elementStack.push(new StackEntry(namespace, prefix, elementname));

            prefixer.startElement(namespace,prefix,elementname);
        }
        catch (Exception e)
        {
            throwBauhausException(e);
        }
    }

    public void endElement() throws VersionCueException
    {
        try
        {
            // On an empty stack, pop throws EmptyStackException, which is wrapped like any other
            // failure.
            StackEntry stackEntry = (StackEntry) elementStack.pop();

            prefixer.endElement(stackEntry.getNamespace(),stackEntry.getPrefix(),stackEntry.getElementName());
        }
        catch (Exception e)
        {
            throwBauhausException(e);
        }
    }

    /**
     * Pops and discards the stack entry and closes with the given names instead. These must match
     * the innermost open element, because the prefixer releases its reference by this namespace.
     */
    public void endElement(String namespace, String prefix, String elementname) throws VersionCueException
    {
        try
        {
            elementStack.pop();

            prefixer.endElement(namespace,prefix,elementname);
        }
        catch (Exception e)
        {
            throwBauhausException(e);
        }
    }
    /**
     * Null writes nothing. Otherwise the text is sent as one characters event, which the
     * serializer escapes.
     */
    public void writeData(String data) throws VersionCueException
    {
        if ( data != null )
        {
            char[] chars = data.toCharArray();
            try
            {
                handler.characters(chars, 0, chars.length);
            }
            catch (Exception e)
            {
                throwBauhausException(e);
            }
        }
    }

    /**
     * The CDATA markers are emitted even when data is null, which gives an empty section. A
     * VersionCueException from writeData passes through unchanged, because only SAXException is
     * caught here.
     */
    public void writeCData(String data) throws VersionCueException
    {
        try
        {
            handler.startCDATA();
            writeData(data);
            handler.endCDATA();
        }
        catch (SAXException e)
        {
            throwBauhausException(e);
        }
    }

    /**
     * Brackets the text with the disable and enable output-escaping processing instructions, so
     * markup in data is written as-is. Null writes neither the instructions nor any text.
     */
    public void writeDirect(String data) throws VersionCueException
    {
        if ( data != null )
        {
            try
            {
                handler.processingInstruction(StreamResult.PI_DISABLE_OUTPUT_ESCAPING, null);
                writeData(data);
                handler.processingInstruction(StreamResult.PI_ENABLE_OUTPUT_ESCAPING, null);
            }
            catch (Exception e)
            {
                throwBauhausException(e);
            }
        }
    }

    /**
     * Emits an empty element. The stack push and pop cancel out.
     */
    public void addElement(String namespace, String prefix, String elementname) throws VersionCueException
    {
        startElement(namespace, prefix, elementname);
        endElement(namespace, prefix, elementname);
    }

    public void addElement(String namespace, String prefix, String elementname, String data) throws VersionCueException
    {
        startElement(namespace, prefix, elementname);
        writeData(data);
        endElement(namespace, prefix, elementname);
    }

    /**
     * Always throws. An existing VersionCueException passes through unwrapped, and anything else
     * becomes one with a WebDav ERROR status, code 4, keeping the message and cause.
     */
    protected void throwBauhausException(Exception e) throws VersionCueException
    {
        if (e instanceof VersionCueException)
            throw (VersionCueException)e;
        else
            throw new VersionCueException(new Status("WebDav", IStatus.ERROR, 4, e.getMessage(), e));
    }

    /**
     * Records the namespace, prefix and name an element was opened with, for use by the
     * no-argument endElement.
     */
    private class StackEntry
    {
        private String namespace;
        private String prefix;
        private String elementName;

        public StackEntry(String namespace, String prefix, String elementName)
        {
            this.namespace=namespace;
            this.prefix=prefix;
            this.elementName=elementName;
        }

        public String getElementName()
        {
            return elementName;
        }

        public String getNamespace()
        {
            return namespace;
        }

        public String getPrefix()
        {
            return prefix;
        }
    }
}
