package com.adobe.versioncue.internal.webapp;

import com.adobe.versioncue.internal.webapp.useragents.DarwinUserAgent;
import com.adobe.versioncue.internal.webapp.useragents.DefaultUserAgent;
import com.adobe.versioncue.webapp.IUserAgent;

/**
 * The <code>UserAgentFactory</code> creates the user agent objects.
 */
public final class UserAgentFactory
{
    /**
     * constructor
     */
    private UserAgentFactory()
    {
        super();
    }

    /**
     * 
     * @param userAgentString
     * @return a proper UserAgent instance
     */
    public static IUserAgent getUserAgent(final String userAgentString)
    {
        // detect "WebDAVFS" user agents
        if (userAgentString != null && userAgentString.startsWith("WebDAVFS"))
        {
            return darwinUserAgent;
        }
        else
        // in all other cases we keep it simple :-)
        {
            return defaultUserAgent;
        }
    }

    /**
     * Return the default user agent.
     * @return The default user agent
     */
    public static IUserAgent getDefaultUserAgent()
    {
        return defaultUserAgent;
    }

    private static DefaultUserAgent defaultUserAgent = new DefaultUserAgent();
    private static DarwinUserAgent darwinUserAgent = new DarwinUserAgent(defaultUserAgent);
}
