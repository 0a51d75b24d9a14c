package com.adobe.versioncue.utils.iohandler;

import com.adobe.versioncue.core.io.IIOConnectionOptions;

/**
 * The connection options of an FTP connection.
 */
public interface IIOFTPConnectionOptions extends IIOConnectionOptions
{
    /** @return true if the data connections are opened by the client (passive mode) */
    public boolean usePassiveMode();

    public void setUsePassiveMode(boolean usePassiveMode);

    /** @return true if the connection goes through the global FTP proxy */
    public boolean useProxy();

    public void setUseProxy(boolean useProxy);

    /** @return the host of the global FTP proxy, or null when none is set */
    public String getProxyURL();

    /** @return the port of the global FTP proxy, or 0 when none is set */
    public int getProxyPort();

    /**
     * @param extension a file name extension, without the dot
     * @return true if files with this extension are transferred in ASCII mode
     */
    public boolean isTransferModeAscii(String extension);
}
