/*
 * Exchanges link URIs with the native parser as Unicode strings (NCString) instead of encoded
 * bytes. Decoding builds a URI from the string and uses the encoding only when escaping is on; the
 * raw bytes are always the UTF-8 form of the string. Encoding escapes string URIs only when an
 * escaper is given, and decodes ByteBuffer sources as UTF-8. One shared instance with no mutable
 * state is handed out.
 */
package com.adobe.versioncue.refparser.internal.nativeparser;

import com.adobe.versioncue.core.utils.unicode.IEscaper;
import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.core.utils.uri.URIEncoding;
import com.adobe.versioncue.nativecomm.msg.NCString;
import com.adobe.versioncue.nativecomm.msg.NCType;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public final class UnicodeLinkSerializer implements ILinkSerializeStrategy
	{
	/**
	 * "UTF8" is the charset name given to String.getBytes; the Charset is used to decode
	 * ByteBuffers.
	 */
	private static final String UTF8_ENCODING = "UTF8";
	private static final Charset UTF8_CODEC = Charset.forName("UTF-8");

	private static final ILinkSerializeStrategy INSTANCE =
		new UnicodeLinkSerializer();

    public static ILinkSerializeStrategy getInstance()
		{
		return INSTANCE;
		}

    private UnicodeLinkSerializer()
        {
        }

	public URI decodeLinkURI(NCType link, URIEncoding encoding)
			throws UnsupportedEncodingException
		{
		String linkStr = ((NCString) link).string();

		// Without escaping, the string is taken as it is and no charset is passed.
		if (! encoding.isEscaping())
		    {
	        return URI.newInstance(linkStr, null, false);
	        }
		else
		    return URI.newInstance(linkStr,encoding.getEncoding());
		}

	public byte[] decodeLinkRawBytes(NCType link, URIEncoding uriEncoding)
			throws UnsupportedEncodingException
		{
		String linkStr = ((NCString) link).string();

		return linkStr.getBytes(UTF8_ENCODING);
		}

	public NCType encodeSourceURI(Object uriObject, String uriEncoding, IEscaper escaper)
			throws UnsupportedEncodingException
		{
		if (uriObject instanceof String)
			{
			String uri = (String)uriObject;
			// With a null escaper, the caller's string is sent unchanged and never parsed.
			if (escaper != null)
			    {
	            URI oldURI = URI.newInstance(uri);
	            uri = oldURI.toString(uriEncoding, escaper);
			    }
			return new NCString(uri);
			}
		else
			{
			// Decoding consumes the buffer, so a duplicate is used; it shares the content but
			// leaves the caller's buffer position unchanged.
			ByteBuffer rawBytes = ((ByteBuffer)uriObject).duplicate();
			String uriString = UTF8_CODEC.decode(rawBytes).toString();
			return new NCString(uriString);
			}
		}

	public NCType encodeTargetURI(String uriString, URI uri, String uriEncoding, IEscaper escaper)
			throws UnsupportedEncodingException
		{
	    String result;

	    // With no escaper, the caller's original string is sent and the parsed uri is ignored.
	    if (null == escaper)
	        {
	        result = uriString;
	        }
	    else
	        result = uri.toString(uriEncoding, escaper);

	    return new NCString(result);
		}

	public byte[] targetURIRawBytes(NCType targetURI)
			throws UnsupportedEncodingException
		{
		// Always UTF-8, matching decodeLinkRawBytes, so the update payload holds UTF-8 bytes
		// whatever uriEncoding is.
		return ((NCString) targetURI).string().getBytes(UTF8_ENCODING);
		}
	}
