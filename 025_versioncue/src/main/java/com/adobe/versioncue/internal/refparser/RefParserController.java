/*
 * Routes reference parsing, reference rewriting and URI-encoding changes for a file to every
 * parser registered for its MIME type, merging their statuses into one result. Parsers are loaded
 * from the platform extension registry when the controller is built, and they can also be added or
 * removed later. The map from MIME type to parser list is guarded by synchronizing on the map
 * itself. Each of the three public operations makes the path absolute, derives a file URI when
 * none is given, looks up the parsers and calls them one after another.
 */
package com.adobe.versioncue.internal.refparser;

import com.adobe.versioncue.core.CompositeStatus;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.core.utils.uri.URIEncoding;
import com.adobe.versioncue.model.asset.MimeType;
import com.adobe.versioncue.refparser.IParserResults;
import com.adobe.versioncue.refparser.IRefParser;
import com.adobe.versioncue.refparser.IRefParserController;
import com.adobe.versioncue.refparser.RefParser;
import com.adobe.versioncue.refparser.RefParserException;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public final class RefParserController implements IRefParserController {

    /**
     * Each list is a CopyOnWriteArrayList, so an iterator handed out by getParsers walks a
     * snapshot and is not disturbed when a parser registers or deregisters during a run.
     */
    private Map<MimeType, List<IRefParser>> iRefParsers = new HashMap<MimeType, List<IRefParser>>();

    public RefParserController() {
        IExtensionRegistry registry = Platform.getExtensionRegistry();
        IExtensionPoint extensionPoint = registry.getExtensionPoint("com.adobe.versioncue.refparser.refParser");
        IExtension[] extensions = extensionPoint.getExtensions();
        // Only the first configuration element of each extension becomes a parser, and extensions
        // with no elements are skipped. No parser class is loaded here, since RefParserProxy
        // defers that.
        for (int i = 0; i < extensions.length; i++) {
            IConfigurationElement[] elements = extensions[i]
                    .getConfigurationElements();
            if (elements.length == 0) {
                continue;
            }
            IRefParser refParser = new RefParserProxy(elements[0]);
            registerParser(refParser);
        }
    }
    public boolean hasParserFor(MimeType mimetype) {
        if (mimetype == null) {
            return false;
        }
        synchronized (iRefParsers) {
            return iRefParsers.containsKey(mimetype);
        }
    }
    
    public void registerParser(IRefParser parser) {
        assert (parser != null) : "parser must not be null.";

        // Every supported type string is turned into a MimeType before the lock is taken. The
        // parser is then appended to the list of each of its types, so one parser may sit in
        // several lists.
        String[] supportedMimeTypes = parser.getSupportedMimeTypes();
        MimeType[] sTypes = new MimeType[supportedMimeTypes.length];

        for (int i = 0; i < supportedMimeTypes.length; i++) {
            sTypes[i] = com.adobe.versioncue.model.asset.MimeType.valueOf(supportedMimeTypes[i]);
        }
        assert (sTypes != null) : "parser must support at least one mimetype";
        assert (sTypes.length > 0) : "parser must support at least one mimetype";
        synchronized (iRefParsers) {
            // The duplicate check and the insertion share one lock, so two threads cannot both
            // register the same parser; a second attempt is logged and ignored.
            if (isRegistered(parser)) {
                RefParser.getInstance().getLog().error(
                                this,
                                "IRefParser '" + parser + "' tried to register twice.");
                return;
            }
            for (int i = 0; i < sTypes.length; i++) {
                MimeType key = sTypes[i];
                assert(key != null):"key != null";
                List<IRefParser> parsers = iRefParsers.get(key);
                if (parsers == null) {
                    parsers = new CopyOnWriteArrayList<IRefParser>();
                    iRefParsers.put(key, parsers);
                }
                parsers.add(parser);
            }
        }
    }

    public void deregisterParser(IRefParser parser) {
        assert (parser != null) : "parser must not be null.";
        synchronized (iRefParsers) {
            // Lists stay in the map even when they become empty. Afterwards hasParserFor still
            // answers true for that type, and getParsers yields an empty iterator instead of
            // throwing.
            for (List<IRefParser> parserList : iRefParsers.values()) {
                parserList.remove(parser);
            }
        }
    }

    public boolean isRegistered(IRefParser parser) {
        assert (parser != null) : "parser must not be null.";
        synchronized (iRefParsers) {
            for (List<IRefParser> parserList : iRefParsers.values()) {
                if (parserList.contains(parser)) {
                    return true;
                }
            }
        }
        return false;
    }

    public IParserResults parseRefs(String filePath, URI uri,
            MimeType mimetype, URIEncoding uriEncoding) throws RefParserException {
        assert (filePath != null) : "filePath must not be null";
        assert (mimetype != null) : "mimetype must not be null";

        // A relative path such as docs/a.html becomes absolute against the working directory
        // before it reaches any parser or is turned into a URI.
        filePath = new File(filePath).getAbsolutePath();
        uri = (uri != null ? uri : createURIForPath(filePath));

        CompositeStatus status = createEmptyOKStatus();
        ParserResults refs = new ParserResults(this, status);

        // Every parser for the type fills the same results object, and each returned status is
        // merged into the shared composite; an exception thrown by a parser leaves the loop.
        Iterator<IRefParser> parsers = getParsers(mimetype);
        while (parsers.hasNext()) {
            IRefParser parser = parsers.next();
            status.merge(parser.parseRefs(refs, filePath, uri, mimetype
                    .toString(), uriEncoding));
        }
        // The set is frozen only after all parsers have run, so callers receive a set they cannot
        // add to.
        refs.makeImmutable();
        return refs;
    }

    public IStatus updateRefs(String filePath, URI uri, MimeType mimetype,
            URIEncoding uriEncoding, Map<String,String> urlMappings) throws RefParserException {
        assert (filePath != null) : "filePath must not be null";
        assert (mimetype != null) : "mimetype must not be null";
        assert (uriEncoding != null) : "fileEncoding must not be null";
        assert (urlMappings != null) : "urlMappings must not be null";

        filePath = new File(filePath).getAbsolutePath();
        uri = (uri != null ? uri : createURIForPath(filePath));
        // Parsers get a read-only view of the caller's mappings, so none of them can change the
        // map that the next parser sees.
        Map<String,String> staticMap = Collections.unmodifiableMap(urlMappings);
        
        CompositeStatus result = createEmptyOKStatus();

        Iterator<IRefParser> parsers = getParsers(mimetype);
        while (parsers.hasNext()) {
            IRefParser parser = parsers.next();
            result.merge(parser.updateRefs(filePath, uri, mimetype.toString(),
                    uriEncoding, staticMap));
        }
        
        return result;
    }

    public IStatus changeURIEncoding(String filePath, URI uri,
            MimeType mimetype, URIEncoding oldEncoding,
            URIEncoding newEncoding, Map<String,String> uris) throws RefParserException {
        assert (filePath != null) : "filePath != null";
        assert (mimetype != null) : "mimetype != null";
        assert (oldEncoding != null) : "oldEncoding != null";
        assert (newEncoding != null) : "newEncoding != null";
        assert (uris != null) : "uri != null";
        filePath = new File(filePath).getAbsolutePath();
        uri = (uri != null ? uri : createURIForPath(filePath));

        CompositeStatus result = createEmptyOKStatus();

        Iterator<IRefParser> parsers = getParsers(mimetype);
        while (parsers.hasNext()) {
            IRefParser parser = parsers.next();
            result.merge(parser.changeURIEncoding(filePath, uri, mimetype.toString(),
                    oldEncoding, newEncoding, uris));
        }
        
        return result;
    }

    private Iterator<IRefParser> getParsers(final MimeType mimetype)
            throws RefParserException {
        synchronized (iRefParsers) {
            // A type that was never registered throws with STATUS_NO_PARSER, so each operation
            // fails before any parser is called.
            List<IRefParser> parserList = iRefParsers.get(mimetype);
            if (parserList == null) {
                throw new RefParserException(
                        new Status(
                                "com.adobe.versioncue.refparser",
                                IStatus.ERROR,
                                RefParserException.STATUS_NO_PARSER,
                                "No Parser for mimetype"));
            }
            // The iterator is returned while the lock is still held, but because it walks a
            // copy-on-write snapshot it stays valid after the lock is released.
            return parserList.iterator();
        }
    }

    private CompositeStatus createEmptyOKStatus() {
        // The status starts at OK with an empty message, and merge then folds in each parser's
        // status.
        return new CompositeStatus("com.adobe.versioncue.refparser", IStatus.ERRORCODE_OK, ""); //$NON-NLS-1$
    }

    private URI createURIForPath(String filePath) {
        if (File.separatorChar != '/') {
            filePath = filePath.replace(File.separatorChar, '/');
        }
        return URI.newInstance("file://" + new File(filePath).toURI().getRawPath());
    }
}
