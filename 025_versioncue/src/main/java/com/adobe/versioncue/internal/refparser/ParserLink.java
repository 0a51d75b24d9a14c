/*
 * Holds one reference found in a parsed file: its resolved URI, the raw bytes it was read from,
 * its visible text and a link type constant, all fixed at construction. Instances compare by
 * value, so a set of them keeps a repeated reference only once.
 */
package com.adobe.versioncue.internal.refparser;

import com.adobe.versioncue.core.IAdaptable;
import com.adobe.versioncue.core.VersionCueObject;
import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.refparser.IParserLink;

import java.util.Arrays;

public class ParserLink extends VersionCueObject implements IParserLink, IAdaptable {
    private final int type;
    private final byte[] rawData;
    private final URI uri;
    private final String linkText;

    public ParserLink(URI uri, String linkText, int type, byte[] rawData) {
        assert (type == LINK_TYPE_SOURCE || type == LINK_TYPE_HYPER
                || type == LINK_TYPE_COLOR || type == LINK_TYPE_FONT
                || type == LINK_TYPE_ANCHOR) : "invalid type";
        assert (uri != null) : "uri != null";
        assert (rawData != null) : "uri != null";
        this.type = type;
        this.uri = uri;
        this.rawData = rawData;
        // A null text is stored as empty, so equals can call linkText.equals without a null check,
        // and a null text and an empty text count as the same.
        this.linkText = (linkText == null ? "" : linkText);
    }
    public int getType() {
        return type;
    }
    public byte[] getRawURIData() {
        return rawData;
    }
    public URI getURI() {
        return uri;
    }
    public String getLinkText() {
        return linkText;
    }
    public String toString() {
        StringBuffer b = new StringBuffer();
        b.append(getClass().getName()).append(' ');
        b.append(uri).append(' ');
        b.append(getLinkText()).append(' ');
        b.append(type);
        return b.toString();
    }
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (obj instanceof ParserLink) {
            ParserLink other = (ParserLink) obj;
            return type == other.type
                    && linkText.equals(other.linkText)
                    && uri.equals(other.uri)
                    && Arrays.equals(rawData, other.rawData);
        }
        return false;
    }
    /**
     * Only uri and type feed the hash. Equal links always share both, so this agrees with equals,
     * while links that differ only in text or bytes land in the same bucket.
     */
    public int hashCode() {
        int hashCode = uri.hashCode();
        hashCode = 31 * hashCode + type;
        return hashCode;
    }

}
