package com.adobe.versioncue.webapp;

import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.utils.Base64Strategy;
import com.adobe.versioncue.utils.TextUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.util.Collection;
import java.util.HashSet;

import javax.servlet.ServletRequest;

import org.apache.catalina.util.Base64;

public final class WebappUtils
{

    /**
     * Set of extensions that indicate that a given request is for an image,
     * css, javascript or some other kind of resource.
     */
    private static final Collection<String> RESOURCE_EXTENSIONS = new HashSet<String>();
    static {
        RESOURCE_EXTENSIONS.add(".gif");
        RESOURCE_EXTENSIONS.add(".png");
        RESOURCE_EXTENSIONS.add(".jpg");
        RESOURCE_EXTENSIONS.add(".jpeg");
        RESOURCE_EXTENSIONS.add(".ico");
        RESOURCE_EXTENSIONS.add(".css");
        RESOURCE_EXTENSIONS.add(".js");
    }

    /**
     * Returns true if the passed request is a request originating from a local
     * host, that is, is resolves to an inet address of type
     * loopbackAddress().
     * 
     * @param request
     *            Request to test if is local
     * @return Whether it's local or not
     */
    public static boolean isRequestLocal(ServletRequest request)
    {
        try
        {
            // A lookup failure is logged and the request is treated as not local, never as local.
            return InetAddress.getByName(request.getRemoteAddr())
                    .isLoopbackAddress();
        } catch (IOException e)
        {
            getLog().error(WebappUtils.class, "isLocal()", e);
            return false;
        }
    }

    /**
     * Returns true if the passed name has an extension corresponding to a
     * resource. Resources are images, scripts, stylesheets, and other related
     * resources.
     * 
     * @param name
     *            Name to check the extension of
     * @return True if extension is for a resource
     */
    public static boolean isResource(String name)
    {
        // Only the text after the last dot counts, case sensitive: "/a/logo.png" is a resource,
        // but "/a/LOGO.PNG" and "/a.b/file" are not.
        int pos = name.lastIndexOf('.');
        if (pos == -1)
        {
            return false;
        }
        return RESOURCE_EXTENSIONS.contains(name.substring(pos));
    }

    /**
     * Parses basic authentication in a HTTP header. The passed header String
     * can any value, escaped or unescaped.
     * 
     * @param credentials
     *            Credentials to parse
     * @return First by is username, second is password
     */
    public static String[] parseBasicCredentials(String credentials)
    {
        // Both entries default to empty strings, so a null or non-Basic header yields {"", ""}
        // rather than null.
        String[] result =
        { "", "" };
        if (credentials != null && credentials.startsWith("Basic "))
        {
            // Strips the 6-character "Basic " prefix, whose match is case sensitive.
            credentials = credentials.substring(6).trim();
            byte[] bytes = Base64Strategy.decode(credentials.getBytes());
            String plainText;
            try
            {
                // Bytes that are not valid UTF-8 fall back to ISO-8859-1, which maps every byte to
                // a character.
                if (TextUtils.isValidUtf8(bytes))
                {
                    plainText = new String(bytes, "UTF-8");
                } else
                {
                    plainText = new String(bytes, "ISO-8859-1");
                }
            } catch (UnsupportedEncodingException e)
            {
                plainText = new String(Base64.decode(credentials.getBytes()));
            }
            // Splits at the first colon, so passwords may contain colons: "bob:a:b" gives "bob"
            // and "a:b". Without a colon the password stays empty.
            int colon = plainText.indexOf(':');
            if (colon == -1)
            {
                result[0] = plainText;
            } else
            {
                result[0] = plainText.substring(0, colon);
                result[1] = plainText.substring(colon + 1);
            }
        }
        return result;
    }

    /**
     * Returns the plugin log via the singleton through this plugins instance.
     * 
     * @return Log object
     */
    private static ILog getLog()
    {
        // Throws NullPointerException if no WebappPlugin has been constructed yet.
        return WebappPlugin.getInstance().getLog();
    }

}
