/*
 * Stands in for a parser declared in the extension registry. Its supported MIME types are read
 * eagerly from the configuration element, while the parser class itself is created only on the
 * first parse, update or encoding call. Each of those calls fetches the real parser through
 * getRefParser and forwards its arguments unchanged.
 */
package com.adobe.versioncue.internal.refparser;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueRuntimeException;
import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.core.utils.uri.URIEncoding;
import com.adobe.versioncue.refparser.IParserLinks;
import com.adobe.versioncue.refparser.IRefParser;

import java.util.ArrayList;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;

public class RefParserProxy implements IRefParser {
    private IConfigurationElement element;
    private IRefParser refParser;
    private final String[] supportedMimeTypes;

    public RefParserProxy(IConfigurationElement theConfigurationElement) {
        
        element = theConfigurationElement;
        // The types are computed once here, so getSupportedMimeTypes can answer during
        // registration without loading the parser class.
        supportedMimeTypes = buildSupportedMimeTypes();
    }
   
    public String[] getSupportedMimeTypes() {
        return supportedMimeTypes;
    }
    public IStatus changeURIEncoding(String filePath, 
            URI uri, 
            String mimetype, 
            URIEncoding oldEncoding, 
            URIEncoding newEncoding, Map<String, String> uris) {
        IRefParser parser = getRefParser();
        return parser.changeURIEncoding(filePath, uri, mimetype, oldEncoding, newEncoding, uris);
    }
    public IStatus parseRefs(IParserLinks refs, String filePath,
            URI url, String mimetype, URIEncoding fileEncoding) {
        IRefParser parser = getRefParser();
        return parser.parseRefs(refs, filePath, url, mimetype, fileEncoding);
    }
    public IStatus updateRefs(String filePath, URI url, String mimetype,
            URIEncoding fileEncoding, Map<String, String> updateURIs) {
        IRefParser parser = getRefParser();
        return parser.updateRefs(filePath, url, mimetype, fileEncoding, updateURIs);
    }
    /**
     * Synchronized so that concurrent first calls create a single instance. If creation fails,
     * refParser stays null and the VersionCueRuntimeException reaches the caller, so the next call
     * tries again.
     */
    private synchronized IRefParser getRefParser() {
        if (refParser == null) {
            try {
                refParser = (IRefParser)element.createExecutableExtension("class"); //$NON-NLS-1$
            } catch (CoreException e) {
                IStatus status = new Status("com.adobe.versioncue.refparser", IStatus.ERROR, -1, "Failed to instantiate ref-parser.", e);
                throw new VersionCueRuntimeException(status);
            }
        }
        return refParser;
    }
    private String[] buildSupportedMimeTypes() {
        // Only children named supports count, each adding its mimetype attribute. An element with
        // none of them yields an empty array, and registerParser then attaches the parser to no
        // type.
        IConfigurationElement[] elements = element.getChildren();
        ArrayList<String> mimeTypes = new ArrayList<String>(elements.length);
        for (int i = 0; i < elements.length; i++) {
            if (elements[i].getName().equals("supports")) { //$NON-NLS-1$
                mimeTypes.add(elements[i].getAttribute("mimetype")); //$NON-NLS-1$
            }
        }
        return mimeTypes.toArray(new String[mimeTypes.size()]);
    }
}
