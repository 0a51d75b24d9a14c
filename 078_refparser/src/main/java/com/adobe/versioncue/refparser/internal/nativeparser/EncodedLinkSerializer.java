/*
 * Exchanges link URIs with the native parser as raw byte blobs (NCData) in the file's URI
 * encoding, with no conversion to Unicode. Decoding reads a link's bytes either as a URI in the
 * given encoding or as they are. Encoding turns a string URI into bytes with the given charset and
 * escaper, while a ByteBuffer source is wrapped unchanged. One shared instance with no mutable
 * state is handed out by getInstance.
 */
package com.adobe.versioncue.refparser.internal.nativeparser;

import com.adobe.versioncue.core.utils.unicode.IEscaper;
import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.core.utils.uri.URIEncoding;
import com.adobe.versioncue.nativecomm.msg.NCData;
import com.adobe.versioncue.nativecomm.msg.NCType;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

public final class EncodedLinkSerializer implements ILinkSerializeStrategy
	{
	private static final ILinkSerializeStrategy INSTANCE =
	        new EncodedLinkSerializer();

	public static ILinkSerializeStrategy getInstance()
	    {
	    return INSTANCE;
	    }

	private EncodedLinkSerializer()
        {
        }

	public URI decodeLinkURI(NCType link, URIEncoding uriEncoding)
	        throws UnsupportedEncodingException
        {
        // Throws ClassCastException if the native side sent anything other than NCData for a link.
        NCData rawData = (NCData) link;
        return URI.newInstance(rawData.byteArray(), uriEncoding
                .getEncoding());
        }

	public byte[] decodeLinkRawBytes(NCType link, URIEncoding uriEncoding)
	        throws UnsupportedEncodingException
        {
        NCData rawData = (NCData) link;
        return rawData.byteArray();
        }

    public NCType encodeSourceURI(Object uriObject, String uriEncoding,
            IEscaper escaper)
            throws UnsupportedEncodingException
        {
        NCData result;

        // Only a String is parsed and re-encoded; any other object is cast to ByteBuffer and fails
        // with ClassCastException if it is not one.
        if (uriObject instanceof String)
            {
            // Java string representation:
            URI oldURI = URI.newInstance((String) uriObject);
            result = new NCData(oldURI.toBytes(uriEncoding, escaper));
            }
        else
            {
            // Link source given as raw bytes in a ByteBuffer:
            result = new NCData((ByteBuffer) uriObject);
            }

        return result;
        }

    public NCType encodeTargetURI(String uriString, URI uri,
            String uriEncoding, IEscaper escaper)
            throws UnsupportedEncodingException
        {
        // The bytes come from the parsed uri and the escaper; with a null escaper toBytes is
        // called without escaping.
        byte[] newBytes = uri.toBytes(uriEncoding, escaper);

        return new NCData(newBytes);
        }

    public byte[] targetURIRawBytes(NCType targetURI) throws UnsupportedEncodingException
        {
        // These are the bytes NativeRefParser reports as written to the file for the new link.
        return ((NCData) targetURI).byteArray();
        }
    }
