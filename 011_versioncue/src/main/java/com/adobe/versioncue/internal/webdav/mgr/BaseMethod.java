/*
 * Base class for the WebDAV method handlers; each subclass implements execute and draws on the
 * helpers here. The helpers read request headers (If, Lock-Token, Depth, Timeout, Overwrite,
 * Destination) and turn LOCK, PROPFIND and PROPPATCH request bodies into ActiveLock,
 * PropfindProperty and PropertyCollection objects. Every body is parsed by parseXML, which turns
 * any parse failure into a 400 WebDavException. Response objects go back out through
 * buildXMLFromObject as UTF-8 XML. The rest ties request paths to the VersionCue model: it
 * resolves paths to file items through asset identities that hide deleted assets, collects assets
 * from status payloads, builds hrefs and raises WebDavErrorResponse for missing assets or bad
 * paths. The only state is static: the compiled timeout pattern and a shared null progress
 * monitor.
 */
package com.adobe.versioncue.internal.webdav.mgr;

import com.adobe.versioncue.core.ICompositeStatus;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.IStatusVisitor;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.core.utils.CMDUtil;
import com.adobe.versioncue.core.utils.ETagGenerator;
import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.internal.webdav.exception.WebDavErrorResponse;
import com.adobe.versioncue.internal.webdav.exception.WebDavException;
import com.adobe.versioncue.internal.webdav.property.ActiveLock;
import com.adobe.versioncue.internal.webdav.property.Lockscope;
import com.adobe.versioncue.internal.webdav.property.Locktype;
import com.adobe.versioncue.internal.webdav.property.Property;
import com.adobe.versioncue.internal.webdav.property.PropertyCollection;
import com.adobe.versioncue.internal.webdav.property.PropfindProperty;
import com.adobe.versioncue.internal.webdav.property2xml.NameSpaceAliasMap;
import com.adobe.versioncue.internal.webdav.property2xml.Property2XMLFactory;
import com.adobe.versioncue.internal.webdav.property2xml.WebDAVElementBuilder;
import com.adobe.versioncue.internal.webdav.xml2property.PropertyParser;
import com.adobe.versioncue.internal.webdav.xml2property.XML2PropertyFactory;
import com.adobe.versioncue.model.IPredicate;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelObjectPayload;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IFile;
import com.adobe.versioncue.model.asset.IFileContainer;
import com.adobe.versioncue.model.asset.IFileItem;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IAssetIdentityFilter;
import com.adobe.versioncue.model.identities.Identities;
import com.adobe.versioncue.model.identities.IdentityResolver;
import com.adobe.versioncue.webapp.IUserAgent;
import com.adobe.versioncue.webdav.IWebDAVMethod;
import com.adobe.versioncue.webdav.IWebDAVResponse;
import com.adobe.versioncue.webdav.IWebDavErrorCodes;
import com.adobe.versioncue.webdav.WebDavPlugin;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.ecs.xml.XML;
import org.apache.oro.text.regex.MalformedPatternException;
import org.apache.oro.text.regex.MatchResult;
import org.apache.oro.text.regex.Perl5Compiler;
import org.apache.oro.text.regex.Perl5Matcher;
import org.apache.oro.text.regex.Perl5Pattern;
import org.eclipse.core.runtime.IProgressMonitor;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Base helping class for most of the calls to implement.
 *
 */
@SuppressWarnings("unchecked")
abstract public class BaseMethod implements IWebDAVMethod
{
    /**
     * Shared no-op progress monitor, so subclasses can call model operations that need a monitor
     * without reporting progress.
     */
    protected final static IProgressMonitor NULLPROGRESS = ProgressMonitorFactory.getNullProgressMonitor();
    /**
     * Module identifier passed as the first argument of the WebDavException thrown by parseXML.
     */
    public static final String MODUL_NAME = "WebDAV-CTL";
    /**
     * Compiled once in the static block below and shared by every getTimeOut call; it stays null
     * if compilation fails.
     */
    private static Perl5Pattern lockTimePattern;

    /**
     * Compiles the Timeout header pattern when the class loads; a failure is logged as fatal
     * rather than thrown, so the class still loads.
     */
    static
    {
        // Init the Perl Regex Parser
        Perl5Compiler compiler = new Perl5Compiler();
        try
        {
            // Case-insensitive, and matcher.contains finds it anywhere in the string; "Second-" or
            // "Seconds-" (spaces allowed around the dash) followed by digits puts the digits in
            // group 1, e.g. "Second-3600" gives "3600".
            lockTimePattern = (Perl5Pattern) compiler.compile("seconds?\\s*-\\s*(\\d+).*", Perl5Compiler.CASE_INSENSITIVE_MASK);
        }
        catch (MalformedPatternException e)
        {
            // The plugin log is fetched at the failure site, as in every catch block of this
            // class, instead of being kept in a field.
            ILog log = WebDavPlugin.getInstance().getLog();
            log.fatal(null,"Init Perl5Matcher failed!");
        }

    }

    /**
     * Here are all valid Header fields listed.
     */
    static protected final class Header
    {
        /**
         * The lowercase names are the keys the get* helpers look up in the request header map, so
         * that map must hold them under these exact lowercase strings; MS_AUTHOR, DAV, DAV_VERSION
         * and OPTIONS_ALLOW are not read anywhere in this class.
         */
        public static final String DESTINATION = "destination";
        public static final String IF = "if";
        public static final String DEPTH = "depth";
        public static final String OVERWRITE = "overwrite";
        /**
         * Compared with equalsIgnoreCase in isOverwriteSet, so "T" and "t" both count as true.
         */
        public static final String OVERWRITE_TRUE = "T";
        public static final String LOCKTOKEN = "lock-token";
        public static final String OPAQUELOCKTOKEN = "opaquelocktoken";
        /**
         * Mixed-case name, unlike the lookup keys above; no code in this class reads it.
         */
        public static final String MS_AUTHOR = "MS-Author-Via";
        public static final String DAV = "DAV";
        public static final String DAV_VERSION = "1,2";
        public static final String OPTIONS_ALLOW = "Allow";
        public static final String TIME_OUT = "timeout";
        public static final String TIME_OUT_INFINITE = "infinite";
        public static final String CONTENTTYPE = "content-type";
        public static final String CONTENTLENGTH = "content-length";
    }

    /**
     * These are the Method values which are handled.
     */
    static protected final class MethodName
    {
        /**
         * Method-name constants for subclasses; no code in this class branches on them.
         */
        public static final String GET = "GET";
        public static final String PUT = "PUT";
        public static final String LOCK = "LOCK";
        public static final String UNLOCK = "UNLOCK";
        public static final String MKCOL = "MKCOL";
        public static final String COPY = "COPY";
        public static final String MOVE = "MOVE";
        public static final String DELETE = "DELETE";
        public static final String PROPFIND = "PROPFIND";
        public static final String PROPPATCH = "PROPPATCH";
        public static final String HEAD = "HEAD";
        public static final String OPTIONS = "OPTIONS";
    }

    /**
     * This is the call of a webdav method.
     *
     * @param context - the current context
     * @param resourcePath - the resource, which one the calls points.
     * @param contextPath - the base path of the context
     * @param headers - valid HTTP-Headerfields
     * @param parameters - valid HTTP-Parameters
     * @param content - inputstream for the body of the HTTP-Message call.
     *
     */
    abstract public IWebDAVResponse execute(Context context, Path resourcePath,
                                            Path contextPath, Map headers, Map parameters, InputStream content)
        throws Exception;

    // Header
    protected String getLocktokenFromIfHeader(Map header)
    {
        // Extracts a lock token from the If header by locating "opaquelocktoken" and cutting up to
        // the next '>' or, failing that, ')'. For "(<opaquelocktoken:abc>)" the result is
        // "opaquelocktoken:abc", with the prefix kept because getUUIDFromLocktoken is not applied
        // here. It returns null if the header is absent, holds no such token or has no closing
        // character after it.
        String locktoken = null;

        String ifHeaderField = (String) header.get(Header.IF);
        if (ifHeaderField != null)
        {
            // The match is case-sensitive and only the first occurrence is used, so further tokens
            // in the header are ignored.
            int pos = ifHeaderField.indexOf(Header.OPAQUELOCKTOKEN);
            if (pos != -1)
            {
                // The search starts after pos so the closing character must come after the token;
                // a '>' placed before it in the header is never picked.
                int closingBracket = ifHeaderField.indexOf(">", pos + 1);

                //isn't there a closing bracket?
                //try a closing parenthesis
                if (closingBracket == -1)
                    closingBracket = ifHeaderField.indexOf(")", pos + 1);

                // Without any closing character the token length is unknown, so null is returned
                // rather than the rest of the header.
                if (closingBracket != -1)
                {
                    // The substring starts at the token name itself, so any opening '<' is already
                    // excluded.
                    locktoken = ifHeaderField.substring(pos, closingBracket);
                    locktoken = locktoken.trim();
                }
            }
        }
        return locktoken;
    }

    protected String getLocktokenFromLocktokenHeader(Map header)
    {
        // Reads the Lock-Token header, strips surrounding brackets and the "opaquelocktoken:"
        // prefix. For "<opaquelocktoken:abc>": startCut = max(0, -1) + 1 = 1, e1 is the index of
        // '>' and e2 is -1, so endCut = e1 and the cut text "opaquelocktoken:abc" becomes "abc". A
        // null header gives null.
        String locktoken = (String) header.get(Header.LOCKTOKEN);
        if (locktoken != null)
        {
            locktoken = locktoken.trim();
            // Whichever opening bracket comes later wins; with neither present both indexOf calls
            // give -1 and startCut becomes 0, so the whole string is kept from the start.
            int startCut = Math.max(locktoken.indexOf('<'),
                                    locktoken.indexOf('(')) + 1;
            int endCut = 0;
            int e1 = locktoken.lastIndexOf('>');
            int e2 = locktoken.lastIndexOf(')');
            // When both closers occur past index 0, the earlier one ends the token; otherwise max
            // picks the one that exists, or -1 when neither does.
            if ((e1 > 0) && (e2 > 0))
                endCut = Math.min(e1, e2);
            else
                endCut = Math.max(e1, e2);
            // No closing bracket means the token runs to the end, so a bare "opaquelocktoken:abc"
            // header still yields "abc".
            if (endCut == -1)
                endCut = locktoken.length();
            // The prefix is stripped only here; getLocktokenFromIfHeader keeps it, so callers
            // comparing both must account for the difference.
            locktoken =
            getUUIDFromLocktoken(locktoken.substring(startCut, endCut));
        }

        return locktoken;
    }

    /**
     * Checks the header field "overwrite" and returns it.
     * The default value if the field doesn't exists, is true.
     *
     * @param header Map with positiv-valid header fields
     * @return true, if this field is set or false.
     */
    protected boolean isOverwriteSet(Map header)
    {
        // An absent Overwrite header counts as true. Any present value other than "T"
        // (case-insensitive) gives false, so "F" and malformed values are treated alike.
        boolean result = true;

        String overwriteHeader = (String) header.get(Header.OVERWRITE);
        if (overwriteHeader != null)
            result =
            overwriteHeader.equalsIgnoreCase(Header.OVERWRITE_TRUE);

        return result;
    }

    /**
     * Helping method to get the destionation
     *
     * @param header Map with Header-Information
     * @param basePath Path of the Base (Context)
     * @return cleaned Path
     */
    protected Path getDestinationPath(Map header, Path basePath)
    {
        // Stays null when there is no Destination header, which validatePathNotNull then reports
        // as DESTINATION_NOT_SET.
        Path dest = null;
        String path = (String) header.get(Header.DESTINATION);
        if (path != null)
        {
            try
            {
                // Only absolute http(s) URLs are reduced to a path relative to basePath; any other
                // value comes back from removeHostFromResource as an empty string.
                path = removeHostFromResource(path, basePath);
                // Percent-encoded characters in the Destination value are decoded as UTF-8 when
                // the Path is built.
                dest = Path.newInstance(path,"UTF8");
            }
            catch (UnsupportedEncodingException e)
            {
                //should never happens...
            }
        }
        return dest;
    }

    /**
     * Sets the ETag to the header, according to the result of the
     * generateETag method.
     * @param fileAsset The fileAsset the etag should be generated for.
     * @param generatedHeader The header with the ETag field
     * @see generateETag
     */
    protected void setETagToHeader(IFile fileAsset, Map generatedHeader)
    {
        // Either argument being null makes this a no-op, so no ETag header is added.
        if ((fileAsset != null) && (generatedHeader != null))
        {
            // The value is wrapped in double quotes, as HTTP entity tags are sent quoted;
            // generateETag itself returns the bare value.
            generatedHeader.put("etag","\""+generateETag(fileAsset)+"\"");
        }
    }

    /**
     * This method generates an ETag from the version id, version generation
     * and content size of the head version. Falls back to the current time
     * if the head version can't be read.
     */
    protected String generateETag(IFile fileAsset)
    {
        try
        {
            // The ETag depends only on the head version's id, generation and content size, so it
            // changes whenever a new head version is stored or these values differ.
            IVersion head = fileAsset.getHead();
            return ETagGenerator.generate(head.getVersionId(),
                                          new Integer(head.getVersionGeneration()),
                                          head.getContentSize());
        }
        catch (ModelException e)
        {
            ILog log = WebDavPlugin.getInstance().getLog();
            log.error(this, "Caught ModelException.", e);
        }
        // Fallback after a ModelException: the current millisecond time, so each failing call
        // yields a different ETag and clients cannot match it against a cached one.
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * parses the request body form the LOCK command to get lock-information for
     * the client.
     * @param context Controls user specific stuff
     * @param content body content of the Lock request.
     * @return ActiveLock  a Data object with lock information from the body parser
     */
    protected ActiveLock parseLockContent(Context context,
                                          InputStream content)
        throws WebDavException
    {
        // The ActiveLock starts with its defaults, and only elements found in the body overwrite
        // them; an empty or unrecognized body returns it unchanged.
        ActiveLock lock = new ActiveLock();

        Document document = null;
        Element root = null;

        // A malformed body makes parseXML throw a 400 WebDavException, so this method never
        // reaches the loop with bad XML.
        document = parseXML(context, content);
        if (document != null)
        {
            root = document.getDocumentElement();
            NodeList propList = root.getChildNodes();
            String lockpropName = null;
            int propListLength = propList.getLength();
            for (int elemPos = 0; elemPos < propListLength; elemPos++)
            {
                Node requestedProperty = propList.item(elemPos);
                if (requestedProperty.getNodeType() == Node.ELEMENT_NODE)
                {
                    lockpropName = requestedProperty.getLocalName();
                    // getNodeValue returns the local name of the first child element, e.g.
                    // "shared" for a lockscope holding a shared element; any other name, including
                    // an empty lockscope, selects exclusive.
                    if (lockpropName.equalsIgnoreCase("lockscope"))
                    {
                        //Get sub tag inside "lockscope"
                        String lockscope = getNodeValue(requestedProperty);
                        // 1 = shared lock, 0 = exclusive lock
                        if (lockscope.equalsIgnoreCase("shared"))
                            lock.setLockScope(new Lockscope(Lockscope.LOCKSCOPE_SHARED));
                        else
                            lock.setLockScope(new Lockscope(Lockscope.LOCKSCOPE_EXCLUSIVE));
                    }
                    // Only a "write" child sets the type; any other value leaves the ActiveLock's
                    // default type in place.
                    if (lockpropName.equalsIgnoreCase("locktype"))
                    {
                        String locktype = getNodeValue(requestedProperty);
                        if (locktype.equalsIgnoreCase("write"))
                        {
                            // 0 = write lock
                            lock.setLockType(new Locktype(Locktype.LOCKSCOPE_WRITE));
                        }
                    }
                    // The owner is stored as a string: a nested element is serialized to XML,
                    // while a text-only owner keeps its raw text.
                    if (lockpropName.equalsIgnoreCase("owner"))
                    {
                        lock.setOwner(getSubElements(requestedProperty.getChildNodes())) ;
                    }
                }
            }
        }
        return lock;
    }
    /**
     * Returns the first element child serialized through getXMLSubTree, even if text nodes precede
     * it. If there is no element child it returns the value of the first node (typically the
     * owner's text), or "" for an empty owner.
     */
    private String getSubElements(NodeList ownerElements)
    {

        int i=0;
        for (i=0; i<=ownerElements.getLength()-1; i++)
        {

            if (ownerElements.item(i).getNodeType() == Node.ELEMENT_NODE )
            {

                // Only the first element is serialized; later sibling elements inside the owner
                // are dropped.
                return getXMLSubTree(ownerElements.item(i));
            }
        }

        //hmm, the node is only a leaf
        return ownerElements.getLength() > 0 ? ownerElements.item(0).getNodeValue() : "";
    }

    /**
     * Rebuilds a DOM node as an ECS XML string, recursing into child elements. The tag uses the
     * local name with the namespace URI set as a default xmlns attribute, so a prefixed element
     * such as D:href comes out unprefixed in its namespace. Attributes are copied by their node
     * names.
     */
    private static String getXMLSubTree(Node elementNode)
    {

        XML doc = new XML(elementNode.getLocalName());
        String namespace = elementNode.getNamespaceURI();
        // getNamespaceURI returns null for an element with no namespace, and that null is passed
        // to addAttribute as the value.
        doc.addAttribute("xmlns",namespace);

        NamedNodeMap attr = elementNode.getAttributes();
        int attrCount = attr.getLength();
        Node attrNode;
        for (int num=0; num<attrCount; num++)
        {
            attrNode = attr.item(num);
            doc.addAttribute(attrNode.getNodeName(),
                             attrNode.getNodeValue());
        }
        NodeList nodes = elementNode.getChildNodes();
        int nChilds = nodes.getLength();
        Node tmp;
        for (int nr=0; nr<nChilds; nr++)
        {
            tmp = nodes.item(nr);
            // Only element and text children are carried over; comments, CDATA sections and
            // processing instructions are silently dropped.
            switch(tmp.getNodeType())
            {

            case Node.ELEMENT_NODE :
            {
                doc.addElement(getXMLSubTree(tmp));
                break;
            }
            // Text is appended as raw content, so its whitespace, including indentation between
            // elements, is kept.
            case Node.TEXT_NODE :
            {
                doc.addElement(tmp.getNodeValue());
                break;
            }
            }
        }
        return doc.toString();
    }

    /**
     * Returns the local name, not the text, of the first child element, e.g. "exclusive" for a
     * lockscope holding an exclusive element; it returns an empty string when there is no element
     * child, so callers can call equalsIgnoreCase without a null check.
     */
    private String getNodeValue(Node node)
    {
        NodeList nodeList = node.getChildNodes();
        int nChilds = nodeList.getLength();
        Node tmp;
        for (int n=0; n<nChilds; n++)
        {
            tmp = nodeList.item(n);
            if (tmp.getNodeType() == Node.ELEMENT_NODE)
                return tmp.getLocalName();
        }
        return new String();
    }

    /**
     * Like getNodeValue but returns the first child element itself, or null; parsePropfindContent
     * uses it to reach the prop element whose name getNodeValue just matched.
     */
    private Node getNodeElement(Node node)
    {
        NodeList nodeList = node.getChildNodes();
        int nChilds = nodeList.getLength();
        Node tmp;
        for (int n=0; n<nChilds; n++)
        {
            tmp = nodeList.item(n);
            if (tmp.getNodeType() == Node.ELEMENT_NODE)
                return tmp;
        }
        return null;
    }

    /**
     * Parses a request body into a namespace-aware DOM, which the local-name and namespace checks
     * in the parse* methods depend on. Any failure, including I/O errors, malformed XML, a DOCTYPE
     * or a parser that rejects the feature setting, is logged and rethrown as a 400
     * WebDavException with the localized BAD_CONTENT_XML message.
     */
    private Document parseXML(Context context, InputStream content)
        throws WebDavException
    {

        try
        {
            DocumentBuilderFactory factory =
            DocumentBuilderFactory.newInstance();
            // Without namespace awareness getLocalName and getNamespaceURI would return null, and
            // the DAV: checks and name comparisons below would fail.
            factory.setNamespaceAware(true);
            // reject DTDs so request bodies can't pull in external entities
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            factory.setExpandEntityReferences(false);
            // DOM PARSER
            DocumentBuilder domParser = factory.newDocumentBuilder();
            // PARSE
            InputSource inputSource = new InputSource(content);
            // The stream is read as given; no content length is checked here, and
            // parsePropfindContent does that check before calling.
            return domParser.parse(inputSource);
        }
        catch (Exception e)
        {
            // Catching Exception rather than only SAX or IO errors means a parser configuration
            // problem is also reported to the client as a bad request.
            ILog log = WebDavPlugin.getInstance().getLog();
            log.warning(this, "Exception error: " + e.getMessage());
            throw new WebDavException(MODUL_NAME, IWebDavErrorCodes.SC_BAD_REQUEST,
                                      WebDavPlugin.getInstance()
                                      .getLocMessage(context.getLocale(),
                                                     "BAD_CONTENT_XML",
                                                     new Object[] { e.getMessage() }));
        }
    }

    /*  This method gets depth */
    protected int getDepth(Map header)
    {
        // A missing header, a null map, "0" or any unrecognized value all give 0.
        int depthInt = 0;

        if (header != null)
        {
            String depth = (String) header.get(Header.DEPTH);

            if (depth != null)
            {
                // The match is exact, so " 1" with whitespace falls back to 0.
                if (depth.equals("1"))
                    depthInt = 1;
                // "Infinity" is mapped to Short.MAX_VALUE (32767), which callers treat as an
                // effectively unbounded depth.
                if (depth.equalsIgnoreCase("Infinity"))
                    depthInt = Short.MAX_VALUE;
            }
        }

        return depthInt;
    }

    /**
     * Returns the timeout in seconds.
     *
     * @return null on errors, or infinity requests. In seconds.
     */
    protected Integer getTimeOut(Map requestHeaders)
    {
        // Returns the seconds from a Timeout header such as "Second-600" as 600. It returns null
        // when the header is missing, says "Infinite", does not match the pattern, or has digits
        // too large for an int (e.g. "Second-99999999999" throws NumberFormatException inside and
        // yields null).
        Integer timeout = null;
        if (requestHeaders != null)
        {
            String time = (String) requestHeaders.get(Header.TIME_OUT);
            if (time != null)
            {
                // Only an exact, case-insensitive "infinite" is caught here; a list such as
                // "Infinite, Second-600" falls through to the pattern, which can still find the
                // seconds part.
                if (!time.equalsIgnoreCase(Header.TIME_OUT_INFINITE))
                {
                    Perl5Matcher matcher = new Perl5Matcher();
                    // contains searches anywhere in the string, so the first "Second-N" in a
                    // comma-separated list is used.
                    if (matcher.contains(time, lockTimePattern))
                    {
                        MatchResult result = matcher.getMatch();
                        // groups() counts group 0 (the whole match) too, so a value above 1 means
                        // the digit group exists.
                        if (result.groups() > 1)
                        {
                            try
                            {
                                timeout =
                                Integer.valueOf(result.group(1));
                            }
                            catch (NumberFormatException nfe)
                            {
                                // Overflowing numbers are reported the same way as an absent or
                                // infinite timeout.
                                timeout = null;
                            }
                        }
                    }
                }
            }
        }
        return timeout;
    }

    /**
     *  Side Effekt:
     *  - each Object which's passed to this Method, needs a WebDAVElementBuilder.
     */
    protected byte[] buildXMLFromObject(Object toBuild, IUserAgent userAgent)
    {
        // Serializes a response object to UTF-8 XML bytes. Property2XMLFactory picks a
        // WebDAVElementBuilder for the object's type, the builder builds it under a fresh DOM
        // document, and a JAXP Transformer writes the document out. A null object gives an empty
        // array.
        if (toBuild == null)
            return new byte[0];

        ByteArrayOutputStream value;
        DocumentBuilderFactory documentBuilderFactory =
        DocumentBuilderFactory.newInstance();
        documentBuilderFactory.setNamespaceAware(true);
        documentBuilderFactory.setValidating(false);
        DocumentBuilder documentBuilder = null;
        try
        {
            documentBuilder = documentBuilderFactory.newDocumentBuilder();
        }
        catch (ParserConfigurationException e)
        {
            ILog log = WebDavPlugin.getInstance().getLog();
            log.fatal(this,"Error in parser initialisation: " +
                      e.getMessage());
            // A parser setup failure gives an empty body rather than an exception, so the caller
            // sends an empty response.
            return new byte[0];
        }
        Document doc = documentBuilder.newDocument();
        WebDAVElementBuilder builder =
        Property2XMLFactory.getInstance(toBuild, userAgent);
        NameSpaceAliasMap nsMap = new NameSpaceAliasMap();
        // Elements in the DAV: namespace are written with the "D" prefix; other namespaces are
        // handled by the builder through the same map.
        nsMap.addNameSpaceAlias("DAV:", "D");
        // The builder returns the root element; it is appended to the document only after
        // building.
        Element toBuildElement = builder.build(doc, toBuild, nsMap, true, userAgent);
        doc.appendChild(toBuildElement);

        value = new ByteArrayOutputStream();
        Source source = new DOMSource(doc);
        Result result = new StreamResult(value);
        try
        {
            Transformer transformer =
            TransformerFactory.newInstance().newTransformer();
            // Only the output encoding is set, so indentation and the XML declaration follow the
            // Transformer's defaults.
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            transformer.transform(source, result);
        }
        catch (TransformerConfigurationException e)
        {
            ILog log = WebDavPlugin.getInstance().getLog();
            log.fatal(this, "Error generating WebDAV response: "
                      + e.getMessage());
        }
        catch (TransformerException e)
        {
            ILog log = WebDavPlugin.getInstance().getLog();
            log.fatal(this, "Error generating WebDAV response: "
                      + e.getMessage());
        }
        // After a transform error the failure is only logged, so whatever bytes were written so
        // far are returned, possibly none.
        return value.toByteArray();
    }

    protected PropfindProperty parsePropfindContent(Context context,
                                                    InputStream content, Integer contentLength)
        throws WebDavException
    {
        // Returns a PropfindProperty describing what the client asked for. No body or a content
        // length that is null or not above 0 means allprop. A propfind root with a propname child
        // means PROPNAME, and with a prop child it means PROPERTY plus the requested property
        // names. Any other body leaves the new object's default selection.
        PropfindProperty propFindProp = new PropfindProperty();

        // selection: 0 = allprop, 1 = propname, 2 = prop
        if (content != null)
        {
            // A null contentLength with a non-null stream is treated as no body, so a chunked body
            // without a Content-Length is not parsed.
            if ((contentLength != null)&&(contentLength.intValue() > 0))
            {
                //content-len > 0
                Document doc = parseXML(context, content);
                if (doc != null)
                {
                    Element root = doc.getDocumentElement();
                    String rootName = root.getLocalName();
                    // The root is matched by local name only and its namespace is not checked, so
                    // any propfind element is accepted.
                    if (rootName.equalsIgnoreCase("propfind"))
                    {
                        // getNodeValue gives the local name of the first child element, e.g.
                        // "prop" for a propfind holding a prop element.
                        String subNodeName = getNodeValue(root);
                        if (subNodeName.equalsIgnoreCase("propname"))
                            propFindProp.setSelection(PropfindProperty.PROPNAME);
                        else if (subNodeName.equalsIgnoreCase("prop"))
                        {
                            // Passing true asks the property parsers for names only, since
                            // PROPFIND requests properties without values.
                            Element propElem = (Element) getNodeElement(root);
                            propFindProp.setSelection(PropfindProperty.PROPERTY);
                            propFindProp.setPropertyCollection(parsePropertyContent(propElem,
                                                                                    true));
                        }
                    }
                }
            }
            else
                propFindProp.setSelection(PropfindProperty.ALLPROP);
        }
        else // no Content
            propFindProp.setSelection(PropfindProperty.ALLPROP);

        return propFindProp;
    }

    /**
     * Turns a DAV:prop element into a PropertyCollection, with one Property per child element
     * built by the parser chosen for that child's name and namespace. A null element or one
     * outside the DAV: namespace gives an empty collection without logging; a DAV: element not
     * named prop gives an empty collection and an error log entry.
     */
    protected PropertyCollection parsePropertyContent(Element propElem, boolean onlyElements)
    {
        PropertyCollection propColl = new PropertyCollection();
        String nameSpace = null;
        if (propElem != null)
        {
            nameSpace = propElem.getNamespaceURI();
            // The namespace comparison ignores case, so "dav:" is also accepted.
            if ("DAV:".equalsIgnoreCase(nameSpace))
            {
                String prop = propElem.getLocalName();
                if (prop.equalsIgnoreCase("prop"))
                {
                    //go into instances
                    NodeList nl = propElem.getChildNodes();
                    Element currElem;
                    Node n;
                    Property property;
                    int size = nl.getLength();
                    for (int i = 0; i < size; i++)
                    {
                        n = nl.item(i);

                        if (n.getNodeType() == Node.ELEMENT_NODE)
                        {
                            currElem = (Element) n;
                            // onlyElements is passed through unchanged: true from PROPFIND for
                            // names only, false from PROPPATCH so values are parsed too.
                            property = getPropertyFromXML(currElem, onlyElements);
                            propColl.addProperty(property);
                        }
                    }
                }
                else
                {
                    // Reached only for a DAV: element with the wrong local name; the whole prop
                    // block is then ignored.
                    ILog log = WebDavPlugin.getInstance().getLog();
                    log.error(this, "Invalid Namespace for tag \"prop\"");
                }
            }
        }
        return propColl;
    }

    /**
     * From an XML sub tree calls to concrete Built.parserXML to build the right
     * propertiy from the set of choosen parsers.
     */
    private Property getPropertyFromXML(Element propertyElem, boolean onlyElement)
    {
        // The choice of PropertyParser depends entirely on XML2PropertyFactory; this method only
        // passes along the element's local name and namespace.
        Property newProp = null;
        String elementName = propertyElem.getLocalName();
        String nameSpace = propertyElem.getNamespaceURI();
        // The parser is used without a null check, so the factory must return a parser for every
        // name and namespace pair it is given.
        PropertyParser parser = XML2PropertyFactory.getPropertyBuilder(elementName,nameSpace);
        newProp = parser.parserXML(propertyElem, onlyElement);
        return newProp;
    }

    /**
     * Parses puts the Proppatch sub tags into 2 different tagCollections.
     * The "remove" tags was put into the removeProp List, the "set" tags into
     * the setProp List.
     */
    protected void parseProppatchContent(Context context,
                                         InputStream content, PropertyCollection setProp,
                                         PropertyCollection removeProp)
        throws Exception
    {

        // Fills the caller's setProp and removeProp collections in document order and returns
        // nothing. The root must be named propertyupdate, each set or remove child selects the
        // target collection, and each element inside them is handed to parsePropertyContent, which
        // expects a DAV:prop element. Unknown children are skipped.
        try
        {
            if (content != null)
            {
                // parseXML throws a 400 WebDavException for a malformed body, which the catch
                // below passes on unchanged.
                Document doc = parseXML(context, content);
                Element root = doc.getDocumentElement();
                if (root != null)
                {
                    String rootName = root.getLocalName();
                    if (rootName.equalsIgnoreCase("propertyupdate"))
                    {
                        NodeList srList = root.getChildNodes();
                        if (srList != null)
                        {
                            int srlength = srList.getLength();
                            Node srchild;
                            PropertyCollection propCollUsed, tempColl;
                            for (int i = 0; i < srlength; i++)
                            {
                                srchild = srList.item(i);
                                if (srchild.getNodeType() == Node.ELEMENT_NODE)
                                {
                                    propCollUsed = null;
                                    String childName = srchild.getLocalName();
                                    // The names are matched case-insensitively and without a
                                    // namespace check; any other child element leaves propCollUsed
                                    // null and is skipped.
                                    if (childName.equalsIgnoreCase("set"))
                                        propCollUsed = setProp;
                                    else
                                        if (childName.equalsIgnoreCase("remove"))
                                            propCollUsed = removeProp;
                                    if (propCollUsed != null)
                                    {
                                        NodeList props = srchild.getChildNodes();
                                        if (props != null)
                                        {
                                            int propList = props.getLength();
                                            Node prop;
                                            for (int j = 0; j < propList; j++)
                                            {
                                                prop = props.item(j);
                                                if (prop.getNodeType() == Node.ELEMENT_NODE)
                                                {
                                                    // Passing false makes the parsers read property
                                                    // values as well as names, which PROPPATCH set
                                                    // operations require.
                                                    tempColl =
                                                        parsePropertyContent((Element) prop,
                                                                             false);
                                                    if (tempColl != null)
                                                        propCollUsed.addProperties(tempColl.getProperties());
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }
        catch (WebDavException e)
        {
            throw e;
        }
    }

    /**
     * cleans the whole id with "opaquelocktoken:"
     */
    protected String getUUIDFromLocktoken(String locktoken)
    {
        // Strips a leading "opaquelocktoken:" prefix: "opaquelocktoken:abc" becomes "abc". The
        // prefix test is case-sensitive, a token without it is returned unchanged, and null stays
        // null.
        if (locktoken != null)
        {
            if (locktoken.startsWith(Header.OPAQUELOCKTOKEN + ':'))
                locktoken =
                locktoken.substring((Header.OPAQUELOCKTOKEN + ':').length(),
                                    locktoken.length());
        }
        return locktoken;
    }

    /**
     * Returns the HTTP status code as a String.
     */
    protected String getHTTPStatus(int errCode)
    {
        // Builds an HTTP/1.1 status line from a code. If SC_NOT_FOUND is 404, the result is
        // "HTTP/1.1 404 Not Found"; a code not listed, e.g. 418, is logged at info level and gives
        // "HTTP/1.1 418 " with an empty reason phrase.
        String errCodeString = "";
        switch (errCode)
        {
        case IWebDavErrorCodes.SC_OK:
            errCodeString = "OK";
            break;
        case IWebDavErrorCodes.SC_CREATED:
            errCodeString = "Created";
            break;
        case IWebDavErrorCodes.SC_NO_CONTENT:
            errCodeString = "No Content";
            break;
        case IWebDavErrorCodes.SC_MULTISTATUS:
            errCodeString = "Multi Status";
            break;
        case IWebDavErrorCodes.SC_BAD_REQUEST:
            errCodeString = "Bad Request";
            break;
        case IWebDavErrorCodes.SC_UNAUTHORIZED:
            errCodeString = "Unauthorized";
            break;
        case IWebDavErrorCodes.SC_FORBIDDEN:
            errCodeString = "Forbidden";
            break;
        case IWebDavErrorCodes.SC_NOT_FOUND:
            errCodeString = "Not Found";
            break;
        case IWebDavErrorCodes.SC_METHOD_NOT_ALLOWED:
            errCodeString = "Method Not Allowed";
            break;
        case IWebDavErrorCodes.SC_CONFLICT:
            errCodeString = "Conflict";
            break;
        case IWebDavErrorCodes.SC_PRECONDITION_FAILED:
            errCodeString = "Precondition Failed";
            break;
        case IWebDavErrorCodes.SC_UNPROCESSABLE_ENTITY:
            errCodeString = "Unprocessable Entity";
            break;
        case IWebDavErrorCodes.SC_RESOURCE_LOCKED:
            errCodeString = "Locked";
            break;
        case IWebDavErrorCodes.SC_FAILED_DEPENDENCY:
            errCodeString = "Failed Dependency";
            break;
        case IWebDavErrorCodes.SC_INTERNAL_SERVER_ERROR:
            errCodeString = "Internal Server Error";
            break;
        case IWebDavErrorCodes.SC_INSUFFICIENT_STORAGE:
            errCodeString = "Insufficient Storage";
            break;
        case IWebDavErrorCodes.SC_PROCESSING:
            errCodeString = "Processing";
            break;
        // The unknown-code case does not throw; it only leaves the reason phrase empty.
        default:
            WebDavPlugin.getInstance().getLog().info(this, "Unexpected Status Code: " + errCode);
            break;
        }

        // The numeric code is always included, so the line starts with a valid status even when
        // the reason phrase is empty.
        return "HTTP/1.1 " + String.valueOf(errCode) + " " + errCodeString;
    }

    /**
     * Re-creates the Path from its own string with UTF-8 decoding, turning percent-escapes into
     * characters; if the encoding is unavailable the failure is logged and the original path is
     * returned as it was.
     */
    protected Path decodeURL(Path path)
    {
        try
        {
            return Path.newInstance(path.toString(),"UTF8");
        }
        catch (UnsupportedEncodingException e)
        {
            ILog log = WebDavPlugin.getInstance().getLog();
            log.fatal(this, e.getMessage());
            return path;
        }
    }

    /** cleans the parameter src with basePath
     */
    protected String removeHostFromResource(String src, Path basePath)
    {
        if (src != null && basePath != null)
        {
            String base = basePath.toString();
            // The check is a plain prefix test, so both http and https URLs are handled.
            if (src.startsWith("http"))
            {
                // The first occurrence of the base string is used.
                int pos = src.indexOf(base);
                pos += base.length();
                if (base.charAt(base.length() - 1) == '/')
                    src = src.substring(pos);
                else
                    src = src.substring(pos + 1);
                return src;
            }
        }
        // A null src, a null base, or a src that does not start with "http" all give an empty
        // string.
        return "";
    }

    /*
     * VersionCue implementation
     */

    protected IFileItem getFileItem(Context context, Path path)
        throws VersionCueException
    {
        // Identities made by createIdentity drop deleted assets, so a deleted item resolves as if
        // it did not exist.
        IAssetIdentity identity = createIdentity(path);
        return IdentityResolver.resolveFileItem(identity);
    }

    /**
     * Create an asset identity from the path, which ignores deleted assets.
     *
     * @param path Path
     * @return IAssetIdentity
     */
    protected IAssetIdentity createIdentity(Path path)
    {
        // The filter hides assets that are missing or marked deleted by returning null, which
        // resolution then reports as absent.
        IAssetIdentityFilter filter =
        new IAssetIdentityFilter()
        {
            public IAsset filter(IAssetIdentity identity, IAsset resolved)
            throws ModelException
            {
                // isDeleted may throw ModelException, which the filter passes on to the caller.
                if ((resolved == null) || resolved.isDeleted())
                    return null;

                return resolved;
            }
        };
        // The identity is keyed by the "files" URI that createURI builds, so paths need not start
        // with a slash.
        return Identities.createAssetIdentity("com.adobe.versioncue", null,
                                              createURI(path), filter);
    }

    /**
     * Return an array of IAsset stored as payload (ModelObjectPayload or any other)
     * from the status.
     *
     * @param status the status to collect the payload from
     * @return the assets found in the payloads
     */
    protected IAsset[] getPayloadItems(IStatus status)
    {
        // Collects assets from every leaf status in a possibly nested status tree. A
        // ModelObjectPayload is unwrapped to its objects, arrays are added whole, a single IAsset
        // is added, and any other payload is ignored. Every element of an array payload must be an
        // IAsset, since the final toArray into IAsset[] throws ArrayStoreException otherwise.
        final List assetList = new ArrayList();
        IStatusVisitor visitor = new IStatusVisitor()
        {
            // Returning true makes the visitor descend into composite statuses so that leaf
            // payloads at any depth are reached.
            public boolean visitCompositeStatus(ICompositeStatus status)
            {
                return true;
            }

            public void visitStatus(IStatus status)
            {
                Object payload = status.getPayload();
                if (payload != null)
                {
                    // Unwrapping comes first so that the array check below applies to the wrapped
                    // objects.
                    if (payload instanceof ModelObjectPayload)
                        payload = ((ModelObjectPayload) payload).getObjects();
                    // An array is copied element by element without a type check; only the
                    // non-array case checks for IAsset.
                    if (payload.getClass().isArray())
                        assetList.addAll(Arrays.asList((Object[]) payload));
                    else
                        if (payload instanceof IAsset)
                            assetList.add(payload);
                }
            }
        };
        status.accept(visitor);
        // A status with no usable payload yields an empty array, never null.
        return (IAsset[]) assetList.toArray(new IAsset[0]);
    }

    /**
     * Returns the first asset found in the payload of the status.
     *
     * @param status IStatus
     * @return IAsset or null
     */
    protected IAsset getFirstPayloadItem(IStatus status)
    {
        // Returns null when no asset is found; otherwise the first one collected, in the order the
        // status tree is visited.
        IAsset [] assets = getPayloadItems(status);
        return assets != null && assets.length > 0 ? assets[0] : null;
    }

    /**
     * Getting the parent of a given path as RepositoryFileItem.
     *
     * @param context
     * @param path
     * @return
     * @throws VersionCueException
     */
    protected IFileContainer getParentFileItem(Context context, Path path)
    throws VersionCueException
    {
        // The parent path is found by dropping the last segment. The result is cast to
        // IFileContainer, so a parent that resolves to a plain file throws ClassCastException; a
        // parent that does not resolve returns null.
        return (IFileContainer) getFileItem(context, path.removeLastSegment());
    }

    /**
     * Returns always a rowcast-able prop key. use the methods
     * getNameSpaceFromPersistentPropKey(String) and
     * getLocalpartFromPersistentPropKey(String) for resolve the needed stings.
     *
     */
    protected String generatePersistentPropKey(URI uri, String nameSpace,
                                               String localpart)
    {
        // The key is built from the namespace and local part only;
        // getNameSpaceFromPersistentPropKey and getLocalpartFromPersistentPropKey split it back
        // through CMDUtil, so all three must use the same CMDUtil format.
        return CMDUtil.generatePropKey(nameSpace, localpart);
    }

    /**
     * Returns the namespace, which is need for the directory property plugin.
     *
     */
    protected String getNameSpaceFromPersistentPropKey(String key)
    {
        // Inverse of generatePersistentPropKey for the namespace half; only keys produced by
        // CMDUtil.generatePropKey can be split reliably.
        return CMDUtil.getNamespaceFromPropKey(key);
    }

    /**
     * Returns the localpart, which is need for the directory property plugin.
     *
     */
    protected String getLocalpartFromPersistentPropKey(String key)
    {
        return CMDUtil.getLocalpartFromPropKey(key);
    }

    /**
     * Wraps the path's "files" URI in a DAVAsset, using the same URI form that createIdentity
     * resolves.
     */
    public static IAsset createDAVAsset(Path path)
    {
        return new DAVAsset(createURI(path));

    }

    /**
     * Builds a URI with scheme "files" and only the path part set; the other components are null.
     */
    public static URI createURI(Path path)
    {
        // the path is always made absolute
        return URI.newInstance("files", null, null, null, path.forceAbsolute().toString(),
                               null, null);
    }

    /**
     * Builds the href for an asset as basePath plus the asset's URI path, encoded as UTF-8.
     * Containers get a trailing slash through forcePathToFolder, e.g. "/webdav" with folder
     * "/proj" gives "/webdav/proj/" and file "/proj/a.txt" gives "/webdav/proj/a.txt". If the
     * encoding is unavailable the href falls back to "/".
     */
    protected String convertAssetToHref(Path basePath, IAsset file) throws ModelException
    {
        String path = "/";
        try
        {
            // isContainer and getURI may throw ModelException, which is declared and passed on to
            // the caller, unlike the encoding exception.
            if (file.isContainer())
                path = basePath.append(getURI(file).getPath()).forcePathToFolder().toString("UTF8", true);
            else
                path = basePath.append(getURI(file).getPath()).toString("UTF8", true);
        }
        catch (UnsupportedEncodingException e)
        {
            //should never happens
        }
        return path;
    }

    /**
     * Single place where hrefs read an asset's URI, so a subclass can override it to change the
     * URI used.
     */
    protected URI getURI(IAsset asset) throws ModelException
    {
        return asset.getURI();
    }

    /**
     * Retrieves first non-composite status.
     *
     * @param status The status.
     * @return The first non-composite status.
     */
    protected IStatus getSubStatus(IStatus status)
    {
        // The assert only runs when assertions are enabled; otherwise a null status fails with a
        // NullPointerException at accept.
        assert status != null: "status != null";

        // A one-element array lets the anonymous visitor write the result, since captured locals
        // must be final.
        final IStatus[] result = {null};
        IStatusVisitor visitor = new IStatusVisitor()
        {
            public boolean visitCompositeStatus(ICompositeStatus status)
            {
                return true;
            }

            public void visitStatus(IStatus status)
            {
                // Only the first leaf visited is kept; later leaves are ignored. If the tree has
                // no leaf status, null is returned.
                if (result[0] == null)
                    result[0] = status;
            }
        };
        status.accept(visitor);

        return result[0];
    }

    /**
     * Turns a missing asset into a 404 error response with the FILE_NOT_FOUND message and the
     * requested path as its argument; a non-null asset passes silently.
     */
    public  void validateAssetNotFound(Context context, IAsset asset, Path pathNotFound) throws WebDavErrorResponse
    {
        if (asset == null)
            throw new WebDavErrorResponse(context,
                                          IWebDavErrorCodes.SC_NOT_FOUND,
                                          "FILE_NOT_FOUND",
                                          pathNotFound.toString());
    }

    /**
     * Same 404 check for a version lookup, so callers that fetch an IVersion get the same
     * FILE_NOT_FOUND error.
     */
    public  void validateAssetNotFound(Context context, IVersion asset, Path pathNotFound) throws WebDavErrorResponse
    {
        if (asset == null)
            throw new WebDavErrorResponse(context,
                                          IWebDavErrorCodes.SC_NOT_FOUND,
                                          "FILE_NOT_FOUND",
                                          pathNotFound.toString());
    }

    /**
     * Rejects paths with fewer than two segments with 409 ERROR_INVALID_PATH; e.g. "/proj" (one
     * segment) fails, "/proj/a.txt" (two) passes.
     */
    protected  void validatePathSegmentCount(Context context, Path path) throws WebDavErrorResponse
    {
        if (path.segmentCount() < 2)
            throw new WebDavErrorResponse(context,
                                          IWebDavErrorCodes.SC_CONFLICT,
                                          "ERROR_INVALID_PATH",
                                          path);
    }

    /**
     * Reports an absent destination, such as a null result from getDestinationPath, as 409
     * DESTINATION_NOT_SET; path2String supplies the text shown in the message because path itself
     * is null.
     */
    protected  void validatePathNotNull(Context context, Path path, String path2String) throws WebDavErrorResponse
    {
        if (path == null)
            throw new WebDavErrorResponse(context,
                                          IWebDavErrorCodes.SC_CONFLICT,
                                          "DESTINATION_NOT_SET",
                                          path2String);
    }

    /**
     * DavPredicate
     */
    protected class DavPredicate implements IPredicate
    {
        /**
         * Selects every asset that is not a phantom, plus phantoms that carry a lock. Any object
         * passed in must be an IAsset, or the cast throws ClassCastException.
         */
        public boolean select(Object o)
        {
            try
            {
                // The lock is read only for phantoms, because || stops early for non-phantom
                // assets.
                IAsset asset = (IAsset) o;
                // select non-phantom assets and locked phantoms
                return !(asset.isPhantom()) || (asset.getLock() != null);
            }
            catch (ModelException e)
            {
                ILog log = WebDavPlugin.getInstance().getLog();
                log.error(this, "Caught ModelException.", e);
            }
            // Reached only after a ModelException, so an asset whose state cannot be read is left
            // out of the selection.
            return false;
        }
    }
}
