/*
 * Drives a native link parser through requests on an INativeService pool. parseRefs asks it to
 * list a file's links and feeds each one into an IParserLinks collector, while updateRefs and
 * changeURIEncoding ask it to rewrite links. Each public call first passes the caller's
 * URIEncoding through the IEncodingFilter, then sends the file path, mimetype, encoding name,
 * escaping flag and the file URI as bytes. How link URIs travel in either direction is delegated
 * to an ILinkSerializeStrategy chosen once in the constructor. The catch clauses turn unsupported
 * charsets into an error Status with code 1 and native communication failures into one with code
 * 2.
 */
package com.adobe.versioncue.refparser.internal.nativeparser;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.utils.unicode.EscaperGolive;
import com.adobe.versioncue.core.utils.unicode.IEscaper;
import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.core.utils.uri.URIEncoding;
import com.adobe.versioncue.nativecomm.INativeService;
import com.adobe.versioncue.nativecomm.IRequest;
import com.adobe.versioncue.nativecomm.IResult;
import com.adobe.versioncue.nativecomm.NativeCommException;
import com.adobe.versioncue.nativecomm.msg.BadMessageException;
import com.adobe.versioncue.nativecomm.msg.NCData;
import com.adobe.versioncue.nativecomm.msg.NCList;
import com.adobe.versioncue.nativecomm.msg.NCMap;
import com.adobe.versioncue.nativecomm.msg.NCNumber;
import com.adobe.versioncue.nativecomm.msg.NCString;
import com.adobe.versioncue.nativecomm.msg.NCType;
import com.adobe.versioncue.refparser.IParserLink;
import com.adobe.versioncue.refparser.IParserLinks;
import com.adobe.versioncue.refparser.nativeparser.IEncodingFilter;
import com.adobe.versioncue.refparser.nativeparser.INativeParserConstants;
import com.adobe.versioncue.refparser.nativeparser.INativeRefParser;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class NativeRefParser implements INativeRefParser, INativeParserConstants
    {
    /**
     * Shared success status returned by parseRefs; the update paths build a fresh Status instead,
     * because they attach a payload.
     */
    private static final Status STATUS_OK = new Status(
            "com.adobe.versioncue.refparser.nativeparser");

    /**
     * Applied to link strings only when the filtered encoding has escaping turned on.
     */
    private static final IEscaper GOLIVE_ESCAPER = EscaperGolive.getInstance();

    /**
     * Cloned in the constructor, but getSupportedMimeTypes returns this array itself.
     */
    private final String[] mimetypes;

    private final INativeService pool;

    private final IEncodingFilter encodingFilter;

    /**
     * Fixed for the parser's lifetime, so every request and response from this instance uses the
     * same link representation.
     */
    private final ILinkSerializeStrategy linkSerialzer;

    public NativeRefParser(final INativeService pool,
            final String[] mimetypes, final IEncodingFilter filter,
            boolean sendUnicode)
        {
        // These asserts only run with assertions enabled; otherwise a null mimetypes fails at
        // clone with NullPointerException.
        assert (pool != null) : "pool != null";
        assert (mimetypes != null) : "mimetypes != null";
        assert (filter != null) : "filter != null";

        this.mimetypes = mimetypes.clone();
        this.pool = pool;
        this.encodingFilter = filter;
        this.linkSerialzer = this.getLinkSerializer(sendUnicode);
        }

    public INativeService processPool()
        {
        return this.pool;
        }

    public String[] getSupportedMimeTypes()
        {
        return this.mimetypes;
        }

    public IStatus parseRefs(final IParserLinks refs, final String filePath,
            final URI uri, final String mimetype,
            final URIEncoding passedEncoding)
        {
        assert (uri != null) : "uri must not be null";

        // The filtered encoding is used both in the request and to decode the returned links, so
        // both sides read link bytes the same way.
        final URIEncoding uriEncoding = this.encodingFilter.filterEncoding(
                filePath, mimetype, passedEncoding);

        final IRequest msg = this.pool.request(
                "parseRefs").put(
                "filePath", filePath).put(
                "mimetype", mimetype).put(
                "uriEncoding",
                uriEncoding.getEncoding()).put(
                "uriEscaping",
                uriEncoding.isEscaping());

        try
            {
            // Done inside the try because toBytes can throw UnsupportedEncodingException for an
            // unknown charset.
            msg.put("fileURI", new NCData(uri.toBytes(uriEncoding)));

            final IResult result = msg.execute();

            this.interpretParseRefsResponse(refs, result.results(),
                    uriEncoding);
            }
        catch (final UnsupportedEncodingException unsuppEnc)
            {
            return new Status("com.adobe.versioncue.refparser.nativeparser", IStatus.ERROR,
                    1, unsuppEnc.getMessage(),
                    unsuppEnc);
            }
        catch (final NativeCommException ex)
            {
            return new Status("com.adobe.versioncue.refparser.nativeparser", IStatus.ERROR,
                    2, ex.getMessage(), ex);
            }

        return NativeRefParser.STATUS_OK;
        }

    public IStatus updateRefs(final String filePath, final URI uri,
            final String mimetype, final URIEncoding passedEncoding,
            final Map<String, String> urlMappings)
        {
        final URIEncoding uriEncoding = this.encodingFilter.filterEncoding(
                filePath, mimetype, passedEncoding);
        // Passing the same encoding as old and new makes the native side swap links without
        // re-encoding the rest.
        return internalUpdate(filePath, uri, mimetype, uriEncoding, uriEncoding, urlMappings);
        }

    public IStatus changeURIEncoding(String filePath, URI uri, String mimetype, 
            final URIEncoding oldEncoding, final URIEncoding newEncoding, 
            final Map<String, String> uris)
        {
        final URIEncoding oldEnc = this.encodingFilter.filterEncoding(
                filePath, mimetype, oldEncoding);
        final URIEncoding newEnc = this.encodingFilter.filterEncoding(
                filePath, mimetype, newEncoding);
        
        // The comparison is on the filtered encodings. If the filter maps two different passed
        // encodings to the same value, no request is sent and an OK status with an empty payload
        // comes back.
        if(oldEnc.equals(newEnc))
            {
            Status status = new Status("com.adobe.versioncue.refparser.nativeparser");
            status.setPayload(Collections.EMPTY_MAP);
            return status;
            }
        
        return internalUpdate(filePath, uri, mimetype, oldEnc, newEnc, uris);
        }
    
    /**
     * Shared by updateRefs and changeURIEncoding. Old links and the file URI are written in
     * oldEncoding, new links in newEncoding.
     */
    private IStatus internalUpdate(final String filePath, final URI uri,
    		final String mimetype, URIEncoding oldEncoding, URIEncoding newEncoding,
            final Map<String, String> urlMappings)
	{
		assert (uri != null) : "uri must not be null";
		
		Map<String, byte[]> updatedBytes = null;
		
		final IRequest msg = this.pool.request(
		        "updateRefs");
		msg.put("filePath", filePath);
		msg.put("mimetype", mimetype);
		
		msg.put("oldUriEncoding",
		        oldEncoding.getEncoding());
		msg.put("oldUriEscaping",
		        oldEncoding.isEscaping());
		
		msg.put("uriEncoding",
		        newEncoding.getEncoding());
		msg.put("uriEscaping",
		        newEncoding.isEscaping());
		
		try
		    {
		    // The file URI is encoded with the old encoding, the form the file is currently stored
		    // in.
		    msg.put("fileURI",
		            new NCData(uri.toBytes(oldEncoding)));
		    // The link lists must be in the request parameters before execute, so this call has to
		    // come first.
		    updatedBytes = this.addLinkMapping(msg.params(), urlMappings,
		            oldEncoding, newEncoding);
		
		    msg.execute();
		    }
		catch (final UnsupportedEncodingException unsuppEnc)
		    {
		    return new Status("com.adobe.versioncue.refparser.nativeparser", IStatus.ERROR,
		            1, unsuppEnc.getMessage(),
		            unsuppEnc);
		    }
		catch (final NativeCommException ex)
		    {
		    return new Status("com.adobe.versioncue.refparser.nativeparser", IStatus.ERROR,
		            2, ex.getMessage(), ex);
		    }
		
		// updatedBytes is non-null here, because any exception from addLinkMapping returns early.
		// The payload maps each new link string to the bytes stored for it.
		final Status stat = new Status("com.adobe.versioncue.refparser.nativeparser");
		stat.setPayload(Collections.unmodifiableMap(updatedBytes));
		return stat;
	}

    /**
     * Puts the old and new link lists into <code>msg</code>.
     *
     * @return the bytes written to the file for each new link
     */
    private Map<String, byte[]> addLinkMapping(final NCMap msg,
            final Map<String, String> urlMappings,
            final URIEncoding oldEncoding, final URIEncoding newEncoding) throws UnsupportedEncodingException
        {
        final String oldEncName = oldEncoding.getEncoding();
        // A null escaper means the strategy sends strings or bytes without escaping.
        final IEscaper oldEscaper = oldEncoding.isEscaping() ?
                NativeRefParser.GOLIVE_ESCAPER
                : null;

        final String newEncName = newEncoding.getEncoding();
        final IEscaper newEscaper = newEncoding.isEscaping() ?
                NativeRefParser.GOLIVE_ESCAPER
                : null;

        // The two lists are parallel: entry i of oldLinks is replaced by entry i of newLinks, in
        // the map's iteration order.
        final NCList oldLinks = new NCList(urlMappings.size());
        final NCList newLinks = new NCList(urlMappings.size());
        final Map<String, byte[]> updatedBytes = new HashMap<String, byte[]>(
                urlMappings.size());
        for (final Map.Entry entry : urlMappings.entrySet())
            {
        	Object oldLink = entry.getKey();
            // The key goes through encodeSourceURI, which accepts either a String or a ByteBuffer
            // of raw link bytes.
            NCType oldValue = this.linkSerialzer.encodeSourceURI(oldLink,
                    oldEncName, oldEscaper);
            oldLinks.add(oldValue);

            String newLink = (String)entry.getValue();
            // Targets go through vcTypeForTargetURI so that font URIs lose their escaper.
            NCType newValue = this.vcTypeForTargetURI(newLink, newEncName,
                    newEscaper);
            newLinks.add(newValue);

            // If two old links map to the same new link, the lists hold both pairs, but
            // updatedBytes keeps one entry for that string.
            byte[] bytesInFile = this.linkSerialzer.targetURIRawBytes(newValue);
               updatedBytes.put(newLink, bytesInFile);
            }

        msg.put("oldLinks", oldLinks);
        msg.put("newLinks", newLinks);
        return updatedBytes;
        }

    private NCType vcTypeForTargetURI(final String uriString,
            final String encName, IEscaper escaper)
            throws UnsupportedEncodingException
        {
        final URI newURI = URI.newInstance(uriString);
        final String scheme = newURI.getScheme();

        // A URI with no scheme yields null here, so it keeps the escaper. Only a URI such as
        // "font:Foo" is sent without escaping, whatever the encoding says.
        if (scheme != null && scheme.equals("font"))
            {
            // font URIs are sent unescaped
            escaper = null;
            }
        return this.linkSerialzer.encodeTargetURI(uriString, newURI,
                 encName, escaper);
        }

    private void interpretParseRefsResponse(final IParserLinks refs,
    		final NCMap response, final URIEncoding uriEncoding)
            throws UnsupportedEncodingException, BadMessageException
        {
        // The link list is required, but linkType and linkText are fetched with get and are null
        // when the response omits them.
        final NCList links = response.getList("link");
        final NCList linkTypes = (NCList) response.get("linkType");
        final NCList linkTexts = (NCList) response.get("linkText");

        // containsKey is checked first, so a response without fileReadOnly leaves the collector
        // writable.
        if (response.containsKey("fileReadOnly") && 
                response.getBool("fileReadOnly"))
            refs.setReadOnly();

        // When linkType or linkText lists are present, they are read at the same index, so each
        // must be at least as long as the link list.
        final int count = links.size();
        for (int idx = 0 ; idx < count ; ++idx)
            {
        	NCType link = links.get(idx);
            URI linkURI = this.linkSerialzer.decodeLinkURI(link, uriEncoding);
            // The raw bytes come from the strategy: the NCData bytes as sent, or the UTF-8 form of
            // a Unicode string.
            byte[] rawBytes = this.linkSerialzer.decodeLinkRawBytes(link, uriEncoding);

            int linkType = this.getLinkType(linkTypes, idx);

            String linkText = this.getLinkText(linkTexts, idx);
            
            refs.addParserLink(linkURI, linkText, linkType, rawBytes);
            }
        }


    private int getLinkType(final NCList linkTypes, final int idx)
        {
        // Without a type list, every link is reported as a hyperlink.
        if (linkTypes != null)
            {
            NCNumber linkType = (NCNumber) (Object) linkTypes.get(idx);

            return linkType.intValue();
            }

        return IParserLink.LINK_TYPE_HYPER;
        }

    private String getLinkText(final NCList linkTexts, final int idx)
        {
        // Without a text list, every link gets null text.
        if (linkTexts != null)
            {
            final NCString linkText = (NCString) linkTexts.get(idx);

            return linkText.string();
            }
        return null;
        }

    private ILinkSerializeStrategy getLinkSerializer(boolean sendUnicode)
        {
        return sendUnicode ?
                // Native parser that exchanges link URIs as Unicode strings:
                UnicodeLinkSerializer.getInstance()
                // Native parser that exchanges link URIs as encoded bytes:
                : EncodedLinkSerializer.getInstance();
        }
    }
