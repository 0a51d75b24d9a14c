package com.adobe.versioncue.utils.iohandler;

import java.util.Collections;
import java.util.Set;

/**
 * The global connection options of the FTP and HTTP connections. A missing proxy host reads as
 * the empty string and a missing port as 0. No extension is set for ASCII transfers, so files
 * are transferred unchanged (binary).
 */
public class IOGlobalFTPHTTPConnectionOptions implements IIOGlobalFTPHTTPConnectionOptions
{
    private String ftpProxyURL = "";
    private int ftpProxyPort = 0;
    private String httpProxyURL = "";
    private int httpProxyPort = 0;

    public String getFTPProxyURL()
    {
        return ftpProxyURL;
    }

    public void setFTPProxyURL(String url)
    {
        ftpProxyURL = (url != null) ? url : "";
    }

    public int getFTPProxyPort()
    {
        return ftpProxyPort;
    }

    public void setFTPProxyPort(Integer port)
    {
        ftpProxyPort = (port != null) ? port.intValue() : 0;
    }

    public String getHTTPProxyURL()
    {
        return httpProxyURL;
    }

    public void setHTTPProxyURL(String url)
    {
        httpProxyURL = (url != null) ? url : "";
    }

    public int getHTTPProxyPort()
    {
        return httpProxyPort;
    }

    public void setHTTPProxyPort(Integer port)
    {
        httpProxyPort = (port != null) ? port.intValue() : 0;
    }

    public Set getAsciiTransferExtensions()
    {
        return Collections.EMPTY_SET;
    }
}
