package com.adobe.versioncue.core.io;

import java.util.Set;

/**
 * The server wide connection settings (proxies, transfer modes) that the connection options of
 * each protocol consult.
 */
public interface IIOGlobalConnectionOptions
{
    /** @return the FTP proxy host, or the empty string when there is none */
    public String getFTPProxyURL();

    /** @return the FTP proxy port, or 0 */
    public int getFTPProxyPort();

    /** @return the HTTP proxy host, or the empty string when there is none */
    public String getHTTPProxyURL();

    /** @return the HTTP proxy port, or 0 */
    public int getHTTPProxyPort();

    /** @return the file extensions that are transferred in ASCII mode */
    public Set getAsciiTransferExtensions();
}
