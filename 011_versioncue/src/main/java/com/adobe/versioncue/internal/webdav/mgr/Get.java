/*
 * Serves a resource's content for a GET request. The request path is checked and resolved to a
 * file item. An optional "rev" query parameter selects a version, and the head is used otherwise.
 * The asset controller then supplies the content stream, which is returned with status 200, the
 * content length, the MIME type and an ETag header. Controller failures are turned into HTTP
 * responses: code 200 becomes 403, 435 becomes 404, and any other code becomes 500.
 */
package com.adobe.versioncue.internal.webdav.mgr;

import com.adobe.versioncue.controller.asset.api.GetContentResult;
import com.adobe.versioncue.controller.asset.api.IAssetController;
import com.adobe.versioncue.controller.asset.api.parameter.GetContentParameter;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.internal.webdav.exception.WebDavErrorResponse;
import com.adobe.versioncue.internal.webdav.protocol.Response;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IFile;
import com.adobe.versioncue.model.asset.IFileItem;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.asset.IVersionableAsset;
import com.adobe.versioncue.model.asset.MimeType;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.webdav.IWebDAVResponse;
import com.adobe.versioncue.webdav.IWebDavErrorCodes;
import com.adobe.versioncue.webdav.WebDavPlugin;

import java.io.InputStream;
import java.util.Hashtable;
import java.util.Map;

/**
 * Implements the WebDAV GET method.
 * It requests the entity of a resource from the Server/Web store
 *
 *
 */
public class Get extends BaseMethod {

   @SuppressWarnings("unchecked")
    public IWebDAVResponse execute(Context context, Path basePath, Path resource,
               Map header, Map parameter, InputStream data) throws Exception {
      // response to be returned
      Response res = null;
      // Stays null-safe only because later steps reach it through instanceof; a null or
      // non-versionable item leaves version null.
      IFileItem file;

      // Validate the parts of the path. for example only version cue supported asset-types are allowed
      // asset names have to consist of valid characters...
      validatePathSegmentCount(context, resource);

      
      // ModelException is caught and rethrown unchanged, so it reaches the caller exactly as if
      // there were no try block.
      try {
          file = getFileItem(context, resource);
      } catch (ModelException e) {
          throw e;
      }

      // check for revision
      String revStr = (String) parameter.get("rev");
      // Stays null unless the item is versionable; it is then checked for existence before any
      // content is read.
      IVersion version = null;
      Integer revNum = null;
      // Parsing is lenient: "3" gives 3, while "abc" or "" gives null and the head is served
      // without an error.
      if(revStr != null) {
          try {
              revNum = Integer.valueOf(revStr);
          } catch(NumberFormatException nfe) {
              revNum = null;
          }
      }
      if(file instanceof IVersionableAsset) {
        // A revision number the file lacks, such as 7 when there are only 5 versions, silently
        // falls back to the head instead of failing.
        if(revNum != null
                && ((IVersionableAsset) file).hasVersion(revNum)) {
            version = ((IVersionableAsset) file).getVersion(revNum);
        } else {
            version = ((IVersionableAsset) file).getHead();
        }
      }
      
      // Must run before the controller call, because a null version would otherwise be passed to
      // GetContentParameter.
      validateAssetNotFound(context, version, resource);
        
      IAssetController controller = WebDavPlugin.getCoreController();
      InputStream stream = null;
      try {

         GetContentParameter ctlParams = new GetContentParameter(version, null);
         // Exactly one parameter is sent, so only the first result is read.
         GetContentResult[] ctlResult = controller.getContent(NULLPROGRESS, new GetContentParameter[] { ctlParams });
         stream = ctlResult[0].getStream();

         // A missing stream is reported through WebDavErrorResponse carrying SC_NO_CONTENT instead
         // of a 200 with an empty body.
         if(stream == null) {
             throw new WebDavErrorResponse(context,
                     IWebDavErrorCodes.SC_NO_CONTENT, "NO_CONTENT", resource);
         }
         res = new Response(IWebDavErrorCodes.SC_OK);
         res.setContent(stream);
         // The length comes from the version's metadata, not from the stream, so the two must
         // match for clients to read the body correctly.
         res.setContentLength(version.getContentSize());
         MimeType mimeType = version.getMimeType();
         if ( mimeType != null ) {            
           res.setContentType(mimeType.toString());
         }
         
         Map respHeader = (new Hashtable());
         res.setHeader(respHeader);
         // The cast assumes the versionable item is also an IFile; the ETag comes from the file
         // even when an older revision was served.
         super.setETagToHeader((IFile) file, respHeader);

      } catch (VersionCueException vce) {
          // close the open stream ... if any will throw exception
          if( (res != null) && (res.getContent() != null) ) {
              // res becomes non-null only after the 200 response is built, so this closes the
              // stream only when a later step failed; an IOException from close escapes execute.
              res.getContent().close();
          }
          // The code is read from the top-level status without unwrapping any child statuses.
          IStatus status = vce.getStatus();
          switch (status.getCode()) {
              case 200: {
                  res = new Response(IWebDavErrorCodes.SC_FORBIDDEN, status.getMessage());
                  break;
              }
              case 435: {
                  res = new Response(IWebDavErrorCodes.SC_NOT_FOUND, status.getMessage());
                  break;
              }
              default: {
                  res = new Response(IWebDavErrorCodes.SC_INTERNAL_SERVER_ERROR, "statuscode not switched: " + status.getCode() +
                      "Message : " + status.getMessage());
              }
          }
      }

      return res; // status stream to client
   } // execute


   /**
    * @see com.adobe.versioncue.internal.webdav.mgr.BaseMethod#getHttpMethod()
    */
    public String getHttpMethod() {
        
        return "GET";
    }
    
}
