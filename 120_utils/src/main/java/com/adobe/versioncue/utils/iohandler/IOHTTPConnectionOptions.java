/*
 * Works like the FTP options but keeps only a proxy flag. It serializes the flag as a type entry
 * of http plus httpuseproxy, and reads proxy URL and port from the shared global options on each
 * call.
 */
package com.adobe.versioncue.utils.iohandler;

import com.adobe.versioncue.core.io.IOConnectionOptions;

import java.util.Map;

public class IOHTTPConnectionOptions extends IOConnectionOptions implements IIOHTTPConnectionOptions
{
    private boolean useProxy = false;
    
    public IOHTTPConnectionOptions()
    {
        super();
    }

    public IOHTTPConnectionOptions(String options)
    {
        super();
        initFromString(options);
    }
    
    public IOHTTPConnectionOptions(boolean useProxy)
    {
        super();
        this.useProxy = useProxy;
    }
    
    public boolean useProxy()
    {
        return this.useProxy;
    }

    public String getProxyURL()
    {
        // Returns null when there are no global options or the HTTP proxy URL trims to empty.
        // getProxyPort applies the same test and then returns 0.
        if ((super.getGlobalOptions() != null) && 
            (super.getGlobalOptions().getHTTPProxyURL().trim().length() > 0))
        {
            return super.getGlobalOptions().getHTTPProxyURL();
        } else
        {
            return null;
        }
    }

    public int getProxyPort()
    {
        if ((super.getGlobalOptions() != null) && 
            (super.getGlobalOptions().getHTTPProxyURL().trim().length() > 0))
        {
            return super.getGlobalOptions().getHTTPProxyPort();
        } else
        {
            return 0;
        }
    }
    
    public void setUseProxy(boolean useProxy)
    {
        this.useProxy = useProxy;
    }

    public void initFromString(String initStream)
    {
        Map keyValueMap = convertToMap(initStream);

        // A missing httpuseproxy key sets the flag to false, replacing any earlier value.
        this.useProxy = getBooleanValue(keyValueMap, "httpuseproxy", false);
   }

    public String streamToString()
    {
        StringBuffer out = new StringBuffer();
        // The type entry comes first; initFromString does not read it back.
        writeString(out, "type", "http");
        writeBoolean(out, "httpuseproxy", this.useProxy);

        return out.toString();
    }
    
    public String toString()
    {
        return streamToString();
    }
}
