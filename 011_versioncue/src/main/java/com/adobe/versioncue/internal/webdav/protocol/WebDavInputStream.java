package com.adobe.versioncue.internal.webdav.protocol;

import java.io.IOException;
import java.io.InputStream;

import javax.servlet.http.HttpServletRequest;

/**
 * The body of a WebDAV request. The request's stream is opened on the first read, so a method
 * that reads no body leaves it untouched.
 */
public class WebDavInputStream extends InputStream
{
    private final HttpServletRequest request;

    private InputStream in;

    public WebDavInputStream(HttpServletRequest request)
    {
        this.request = request;
    }

    private InputStream in() throws IOException
    {
        if (in == null)
            in = request.getInputStream();
        return in;
    }

    public int read() throws IOException
    {
        return in().read();
    }

    public int read(byte[] b, int off, int len) throws IOException
    {
        return in().read(b, off, len);
    }

    public long skip(long n) throws IOException
    {
        return in().skip(n);
    }

    public int available() throws IOException
    {
        return in().available();
    }

    public void close() throws IOException
    {
        if (in != null)
            in.close();
    }
}
