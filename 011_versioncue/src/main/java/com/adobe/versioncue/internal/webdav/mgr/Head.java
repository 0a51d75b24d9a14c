/*
 * Answers a HEAD request with the same metadata a GET of the head version would carry, but without
 * a body. The path is validated and resolved, and missing, phantom or folder items are handed to
 * validateAssetNotFound. For a file, the response gets status 200, the head version's size and
 * MIME type, and an ETag header.
 */
package com.adobe.versioncue.internal.webdav.mgr;

import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.internal.webdav.protocol.Response;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IFile;
import com.adobe.versioncue.model.asset.IFileItem;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.webdav.IWebDAVResponse;
import com.adobe.versioncue.webdav.IWebDavErrorCodes;

import java.io.InputStream;
import java.util.Hashtable;
import java.util.Map;

/**
 *
 * Implements the WebDAV HEAD method.
 * It requests the metadata of a resource as in a GET request but without a message
 * body in the response.
 *
 */
public class Head extends BaseMethod {

    @SuppressWarnings("unchecked")
    public IWebDAVResponse execute(Context context, Path basePath, Path resource,
               Map header, Map parameter, InputStream data) throws Exception {
        // response to be returned
        Response res = null;
        validatePathSegmentCount(context, resource);

        IFileItem fileItem = getFileItem(context, resource);
        // The checks are ordered so that a null item is never dereferenced: isPhantom and
        // isContainer run only after the null test passes.
        if(fileItem == null || fileItem.isPhantom() || fileItem.isContainer()) {
            validateAssetNotFound(context, (IAsset)null, resource);
        }
        res = new Response(IWebDavErrorCodes.SC_OK);
        // validate file -> FileItem, no phantom ...    
        assert(!fileItem.isContainer()) : "!fileItem.isContainer()";

        // The cast relies on the container check above; the later steps read fileItem as a file.
        IFile file = (IFile)fileItem;
        // Unlike GET, no "rev" parameter is read, so the metadata always describes the head
        // version.
        IVersion head = file.getHead();
        // The length is set without any content, so the header states the size a GET would return
        // for the head.
        res.setContentLength(head.getContentSize());
        if(head.getMimeType() != null) {
            res.setContentType(head.getMimeType().toString());
        }
        Map respHeader = new Hashtable();
        setETagToHeader(file, respHeader);
        res.setHeader(respHeader);

        return res;
    }

    public String getHttpMethod() {
        return "HEAD";
    }
}
