package com.adobe.versioncue.utils.iohandler;

import com.adobe.versioncue.utils.ftp.FtpBean;
import com.adobe.versioncue.utils.ftp.FtpException;

import java.io.IOException;

/**
 * This class just extends the FtpBean to support an FTP proxy which can
 * be globaly configured.
 */
public class FtpBeanExtender extends FtpBean
{
    private static final int FTPSTANDARDPORT = 21;
    private static final String LOOPBACKADDR = "127.0.0.1";

    private static String ftpProxyHost = null;
    private static int ftpProxyPort = FTPSTANDARDPORT;
    private boolean iUseFtpProxy = false;
    private boolean iUseFtpPassiv = false;
    private int iPort = FTPSTANDARDPORT;

    public FtpBeanExtender(boolean useProxy, boolean usePassive)
    {
        super();

        iUseFtpProxy = useProxy;
        iUseFtpPassiv = usePassive;
    }

    /**
     * @return the ftpProxyHost
     */
    static public String getFtpProxyHost()
    {
        return ftpProxyHost;
    }

    /**
     * @return the ftpProxyPort
     */
    static public int getFtpProxyPort()
    {
        return ftpProxyPort;
    }

    /**
     * @param host the ftpProxyHost to set
     */
    static public void setFtpProxyHost(String host)
    {
        ftpProxyHost = host;
    }

    /**
     * @param port the ftpProxyPort to set
     */
    static public void setFtpProxyPort(int port)
    {
        ftpProxyPort = port;
    }
    
   /**
     * @return the iUseFtpProxy
     */
    public boolean getUseFTPProxy()
    {
        return iUseFtpProxy;
    }
    
   /**
     * @return the iUseFtpPassiv
     */
    public boolean getUseFTPPassiv()
    {
        return iUseFtpPassiv;
    }
        
    /**
     * @see com.adobe.versioncue.utils.ftp.FtpBean#setDirectory(java.lang.String)
     */
    public void setDirectory(String directory) throws IOException, FtpException	
    {		
		// If a client with odd behaviour sends an setDirectory with a empty 
		// argument, just ignore this request!
		if (directory.length() != 0)
		{
			super.setDirectory(directory);
		}
	}
	   
    /**
     * @see com.adobe.versioncue.utils.ftp.FtpBean#ftpConnect(java.lang.String, java.lang.String, java.lang.String)
     */
    public void ftpConnect(String host, String username, String password) throws IOException
    {
        if (iUseFtpProxy && ftpProxyHost != null && ftpProxyHost.length() != 0 && !host.equals(LOOPBACKADDR))
        {
            // Connect to the proxy and pass the real target in the user name.
            if (iPort == FTPSTANDARDPORT)
            {
                username = username + '@' + host;
            }
            else
            {
                username = username + '@' + host + ':' + iPort;
            }
            host = ftpProxyHost;
            super.setPort(ftpProxyPort);
        }
        else
        {
            super.setPort(iPort);
        }
        super.setPassiveModeTransfer(iUseFtpPassiv);
        super.ftpConnect(host, username, password);
    }

    /**
     * @see com.adobe.versioncue.utils.ftp.FtpBean#setPort(int)
     */
    public void setPort(int port)
    {
        super.setPort(port);
        iPort = port;
    }

}
