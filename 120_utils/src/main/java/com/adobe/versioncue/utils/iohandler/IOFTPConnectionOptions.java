/*
 * Holds three per-connection FTP flags (proxy, passive mode, link resolving) and converts them to
 * and from a key/value string through the base class helpers convertToMap, getBooleanValue,
 * writeString and writeBoolean. Proxy host, proxy port and the ASCII-mode extension list are not
 * stored here; each call reads them from the shared global options. streamToString writes the same
 * three keys that initFromString reads, plus a type entry of ftp.
 */
package com.adobe.versioncue.utils.iohandler;

import com.adobe.versioncue.core.io.IOConnectionOptions;

import java.util.Map;
import java.util.Set;

public class IOFTPConnectionOptions extends IOConnectionOptions implements IIOFTPConnectionOptions
{
    private boolean useProxy = false;
    /**
     * Passive mode starts on only for the no-argument constructor. initFromString sets it to false
     * when its key is missing from the string.
     */
    private boolean usePassiveMode = true;
    private boolean useResolveLinks = false;
    
    public IOFTPConnectionOptions()
    {
        super();
    }

    public IOFTPConnectionOptions(String options)
    {
        super();
        initFromString(options);
    }

    public IOFTPConnectionOptions(boolean useProxy, boolean usePassiveMode, boolean useResolveLinks)
    {
        super();
        this.useProxy = useProxy;
        this.usePassiveMode = usePassiveMode;
        this.useResolveLinks = useResolveLinks;
    }

    public boolean usePassiveMode()
    {
        return this.usePassiveMode;
    }

    public boolean useProxy()
    {
        return this.useProxy;
    }

    public boolean useResolveLinks()
    {
        return this.useResolveLinks;
    }

    public String getProxyURL()
    {
        // Returns null when there are no global options or the proxy URL is blank after trimming.
        // getProxyPort uses the same test, so it reports a port only together with a URL and
        // returns 0 otherwise.
        if ((super.getGlobalOptions() != null) && (super.getGlobalOptions().getFTPProxyURL().trim().length() > 0))
        {
            return super.getGlobalOptions().getFTPProxyURL();
        }
        else
        {
            return null;
        }
    }

    public int getProxyPort()
    {
        if ((super.getGlobalOptions() != null) && (super.getGlobalOptions().getFTPProxyURL().trim().length() > 0))
        {
            return super.getGlobalOptions().getFTPProxyPort();
        }
        else
        {
            return 0;
        }
    }

    public void setUseProxy(boolean useProxy)
    {
        this.useProxy = useProxy;
    }
    
    public void setResolveLinks(boolean useResolveLinks)
    {
        this.useResolveLinks = useResolveLinks;
    }
    
    public void setUsePassiveMode(boolean usePassiveMode)
    {
        this.usePassiveMode = usePassiveMode;
    }

    public boolean isTransferModeAscii(String extension)
    {
        // Looks up the extension exactly as passed in the global set. Without global options, or
        // without a set, the result is false.
        if(super.getGlobalOptions() != null)
        {
            Set asciiModeExts = super.getGlobalOptions().getAsciiTransferExtensions();
            if(asciiModeExts != null)
            {
                return asciiModeExts.contains(extension);
            }
        }
        return false;
    }

    public void initFromString(String initStream)
    {
        Map keyValueMap = convertToMap(initStream);

        // Every flag is overwritten, so any value set earlier through a setter or constructor is
        // lost.
        this.useProxy = getBooleanValue(keyValueMap, "ftpuseproxy", false);
        this.usePassiveMode = getBooleanValue(keyValueMap, "ftpusePassive", false);
        this.useResolveLinks = getBooleanValue(keyValueMap, "ftpresolveLinks", false);
    }

    public String streamToString()
    {
        StringBuffer out = new StringBuffer();
        writeString(out, "type", "ftp");
        writeBoolean(out, "ftpuseproxy", this.useProxy);
        writeBoolean(out, "ftpusePassive", this.usePassiveMode);
        writeBoolean(out, "ftpresolveLinks", this.useResolveLinks);

        return out.toString();
    }

    public String toString()
    {
        return streamToString();
    }
}
