/*
 * Carries a prepared protocol Response inside a checked exception, so code can throw an error
 * reply and a handler can fetch it with getResponse and send it back unchanged.
 */
package com.adobe.versioncue.internal.webdav.exception;

import com.adobe.versioncue.internal.webdav.protocol.Response;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.webdav.IWebDAVResponse;

public class WebDavErrorResponse extends Exception
{
    private IWebDAVResponse resp;

    public WebDavErrorResponse(Context context, int errorCode, String errorLocId, Object additionalParam)
    {
        // Wraps the single extra parameter in a one-element array and delegates, so both
        // constructors build the Response the same way.
        this(context, errorCode, errorLocId, new Object[] { additionalParam });
    }

    public WebDavErrorResponse(Context context, int errorCode, String errorLocId, Object[] additionalParams)
    {
        resp = new Response(context, errorCode, errorLocId, additionalParams);
    }

    public IWebDAVResponse getResponse()
    {
        return resp;
    }
}
