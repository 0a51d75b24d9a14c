/*
 * Chooses a PropertyParser for a property element from its local name and namespace. DAV:
 * properties listed in the static table get a new instance of their parser class, made by
 * reflection on each call. Unlisted DAV: names and every other namespace fall back to
 * CustomPropertyParser.
 */
package com.adobe.versioncue.internal.webdav.xml2property;

import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.webdav.WebDavPlugin;

import java.util.Hashtable;
import java.util.Map;

public class XML2PropertyFactory
{

    /**
     * Keys are DAV: local names, matched case-sensitively. Values are parser classes, each needing
     * an accessible no-argument constructor for newInstance.
     */
    private static Map mapping = new Hashtable();
    static
    {
        mapping.put("creationdate", PropertyElementParser.class);
        mapping.put("displayname", PropertyElementParser.class);
        mapping.put("getcontentlanguage", PropertyElementParser.class);
        mapping.put("getcontentlength", PropertyElementParser.class);
        mapping.put("getcontenttype", PropertyElementParser.class);
        mapping.put("getetag", PropertyElementParser.class);
        mapping.put("getlastmodified", PropertyElementParser.class);
        mapping.put("resourcetype", ResourceTypeParser.class);
        mapping.put("lockdiscovery", LockdiscoveryParser.class);
        mapping.put("source", SourceParser.class);
        mapping.put("supportedlock", SupportedLockParser.class);
    }

    public static PropertyParser getPropertyBuilder(String elementName, String nameSpace)
    {
        PropertyParser pp = null;

        // The namespace comparison ignores case, and a null or any other namespace takes the
        // CustomPropertyParser branch. Example: getetag in DAV: gives PropertyElementParser, while
        // getetag in another namespace gives CustomPropertyParser.
        if (nameSpace!=null && nameSpace.equalsIgnoreCase("DAV:"))
        {
            Class c = (Class)mapping.get(elementName);
            if (c == null)
            {
                pp = new CustomPropertyParser();
            }
            else
            {
                try
                {
                    pp = (PropertyParser)c.newInstance();
                }
                catch (InstantiationException e)
                {
                    // If reflection fails, the error is logged and null is returned.
                    ILog log = WebDavPlugin.getInstance().getLog();
                    log.fatal(null, "XML2PropertyFactory error");
                }
                catch (IllegalAccessException e)
                {
                    ILog log = WebDavPlugin.getInstance().getLog();
                    log.fatal(null, "XML2PropertyFactory error");
                }
            }
        }
        else
        {
            pp = new CustomPropertyParser();
        }
        return pp;
    }

}
