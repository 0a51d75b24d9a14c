/*
 * Describes one reference found by a parser: a type code from the constants below, its URI, the
 * raw URI bytes and the link's text.
 */
package com.adobe.versioncue.refparser;

import com.adobe.versioncue.core.utils.uri.URI;

public interface IParserLink
{
    static final int                LINK_TYPE_SOURCE                = 1;
    static final int                LINK_TYPE_HYPER                 = 2;
    static final int                LINK_TYPE_COLOR                 = 3;
    static final int                LINK_TYPE_FONT                  = 4;
    /**
     * Anchor uses 100, set apart from the numbered 1 to 4 link kinds.
     */
    static final int                LINK_TYPE_ANCHOR                = 100;

    public int                      getType();
    public URI                      getURI();
    public byte[]                   getRawURIData();
    public String                   getLinkText();
}
