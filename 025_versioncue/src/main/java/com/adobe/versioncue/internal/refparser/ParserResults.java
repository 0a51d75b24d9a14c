/*
 * Collects the links that the registered parsers report for one file, together with the controller
 * and the status of that run. The controller creates it, hands it to each parser in turn, then
 * calls makeImmutable before returning it. The HashSet drops any link equal to one already added,
 * so a reference reported twice is kept once.
 */
package com.adobe.versioncue.internal.refparser;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.core.utils.uri.URIEncoding;
import com.adobe.versioncue.refparser.IParserLink;
import com.adobe.versioncue.refparser.IParserLinks;
import com.adobe.versioncue.refparser.IParserResults;
import com.adobe.versioncue.refparser.IRefParserController;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

class ParserResults implements IParserLinks, IParserResults {
    private final RefParserController ctl;
    private final IStatus status;
    private Set<IParserLink> links = new HashSet<IParserLink>();
    private boolean readOnly = false;

    ParserResults(RefParserController ctl, IStatus status) {

        this.ctl = ctl;
        this.status = status;
    }

    /**
     * Wraps the set so that any later addParserLink call throws UnsupportedOperationException,
     * freezing what the parsers reported.
     */
    void makeImmutable() {
        this.links = Collections.unmodifiableSet(this.links);
    }

    public void addParserLink(byte[] uri, URIEncoding uriEncoding, String linkText, int type) throws UnsupportedEncodingException {
        // The URI is decoded from the raw bytes with the given encoding, and those same bytes are
        // kept as the link's raw data.
        URI derivedUri = URI.newInstance(uri, uriEncoding
                .getEncoding());
        links.add(new ParserLink(derivedUri, linkText, type, uri));
    }

    public void addParserLink(String uri, URIEncoding uriEncoding, String linkText, int type, byte[] rawData) throws UnsupportedEncodingException {
        URI derivedUri = URI.newInstance(uri, uriEncoding
                .getEncoding());
        links.add(new ParserLink(derivedUri, linkText, type, rawData));
    }

    public void addParserLink(URI uri, String linkText, int type, byte[] rawData) throws UnsupportedEncodingException {
        links.add(new ParserLink(uri, linkText, type, rawData));
    }

    public void addParserLink(IParserLink link) {
        assert (link != null) : "link must not be null";
        links.add(link);
    }

    /**
     * Returns a new array on each call; its order follows the HashSet, not the order in which
     * links were added.
     */
    public IParserLink[] getParserLinks() {
        return links.toArray(new IParserLink[links.size()]);
    }

    public IRefParserController getRefParserCtl() {
        return ctl;
    }

    public IStatus getStatus() {
        return status;
    }

    public void setReadOnly() {
        this.readOnly = true;
    }

    public boolean isReadOnly() {
        return this.readOnly;
    }
}
