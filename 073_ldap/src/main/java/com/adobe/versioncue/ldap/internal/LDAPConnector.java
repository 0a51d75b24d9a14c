/*
 * Opens a JNDI connection to one LDAP server URL and runs subtree searches below a given base.
 * Each search method creates its own context through createContext, which reads the forced
 * protocol version, bind user and password from the plugin preferences at every call. The search
 * methods close that context in a finally block, log a failed search and return null, so callers
 * must check for null. escapeFilterValue is shared with the user handler so that typed names are
 * matched literally inside filters.
 */
package com.adobe.versioncue.ldap.internal;

import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.preferences.IPreferences;
import com.adobe.versioncue.ldap.LdapPlugin;
import com.adobe.versioncue.utils.uuid.SimpleEncryption;

import java.util.Properties;

import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;

/**
 *  A simple LDAP connector class to create a preconfigured ldap implementation
 *
 */
public class LDAPConnector 
{
    /**
     * JNDI's LDAP provider factory class, which the user handler also passes to its JNDI realm so
     * that logins and searches go through the same provider.
     */
    protected static final String CONTEXT_FACTORY = "com.sun.jndi.ldap.LdapCtxFactory";
    /**
     * Name of the JNDI environment property that selects the LDAP protocol version. It is set only
     * when the forced-version preference is not empty.
     */
    protected static final String LDAP_VERSION = "java.naming.ldap.version";
    /**
     * The full server URL, used as the provider URL of every context. The handler builds it from
     * host, port and SSL flag through LDAPURIFactory.
     */
    private final String ldapServerURL;
        

    public LDAPConnector(String strLdapServerURL)
    {
        ldapServerURL = strLdapServerURL;
    }
    
    /**
     * Builds a "key=value" filter from the escaped user name and searches with
     * getDefaultSearchControls. For example, key "uid" and name "a*b" give "uid=a\2ab", so the
     * star is matched literally and not as a wildcard. If the context cannot be created or the
     * search fails, the explanation is logged and null is returned.
     */
    public NamingEnumeration searchAttributesForUser(String strUidKey, String strSearchbase, String strUserName)
    {
        DirContext context = null;
        try
        {           
            context = createContext();
        
            String strSearchFilter = strUidKey +"="+escapeFilterValue(strUserName);         
            SearchControls cons = getDefaultSearchControls();
            NamingEnumeration result = context.search( strSearchbase, strSearchFilter, cons );
            return result;
        }
        catch(NamingException nEx)
        {
            ILog logger = LdapPlugin.getInstance().getLog();
            logger.error(this, nEx.getExplanation());
            return null;
        }
        finally
        {
            // Runs on success and on failure. A close error is ignored because the result or null
            // has already been chosen.
            try
            {
                if(context != null)
                {
                    context.close();
                }
            }
            catch(NamingException nEx)
            {
                // Ignore Exception
            }            
        }
    }
    
        
    public SearchControls getDefaultSearchControls()
    {
        // A null attribute list asks the server for every attribute of each entry, and subtree
        // scope covers the base entry and everything below it.
        SearchControls searchControls = new SearchControls();
        searchControls.setReturningAttributes(null);
        searchControls.setSearchScope(SearchControls.SUBTREE_SCOPE);
        return searchControls;
    }
    
    /**
     * Works like searchAttributesForUser but takes a ready filter and the caller's attribute list.
     * A null list again returns all attributes. It returns null after logging when the search
     * fails.
     */
    public NamingEnumeration search(String strSearchbase, String strFilter, String returnedAtts[])
    {
        DirContext context = null;
        try
        {           
            context = createContext();        
            SearchControls searchControls = new SearchControls();
            searchControls.setReturningAttributes(returnedAtts);
            searchControls.setSearchScope(SearchControls.SUBTREE_SCOPE);

            NamingEnumeration result = context.search( strSearchbase, strFilter, searchControls );
            return result;
        }
        catch(NamingException nEx)
        {
            ILog logger = LdapPlugin.getInstance().getLog();
            logger.error(this, nEx.getExplanation());
            return null;
        }
        finally
        {
            try
            {
                if(context != null)
                {
                    context.close();
                }            
            }
            catch(NamingException nEx)
            {
                // Ignore Exception
            }
        }        
    }
    
    /**
     * Opens a new directory context each time it is called. A forced protocol version is added
     * only when the preference holds a non-empty string.
     */
    public DirContext createContext() throws NamingException
    {

        IPreferences prefs = getPreferences();

        Properties env = new Properties();        
        env.put(Context.INITIAL_CONTEXT_FACTORY, CONTEXT_FACTORY);
        env.put(Context.PROVIDER_URL, getLDAPServer());
        String strForcedVersion = prefs.getString(LdapPlugin.LDAP_FORCED_VERSION);
        if(strForcedVersion != null && strForcedVersion.length() > 0)
        {
            env.put(LDAP_VERSION, strForcedVersion );
        }
        
        String strUserName = prefs.getString(LdapPlugin.LDAP_USERNAME);
        // With a configured bind user, the stored password is decrypted using the user name as the
        // key and both are sent as credentials. With an empty user name no credentials are set, so
        // the server is accessed without a bind account.
        if(strUserName.length() > 0)
        {
            env.put(Context.SECURITY_PRINCIPAL, strUserName );
            String strPassword = SimpleEncryption.decryptUTF8(prefs.getString(LdapPlugin.LDAP_PASSWORD), strUserName);
            env.put(Context.SECURITY_CREDENTIALS, strPassword);            
        }
        
        DirContext context = new InitialDirContext(env);
        return context;
    }
    public IPreferences getPreferences()
    {
        // Read from the plugin singleton on every call, so a changed preference applies to the
        // next context that is created.
        return LdapPlugin.getInstance().getPreferences();
    }
    private String getLDAPServer()
    {
        return ldapServerURL;
    }
    
    /**
     * Escapes the characters that have a special meaning inside an LDAP search filter value.
     */
    static String escapeFilterValue(String value)
    {
        // Null is passed through unchanged rather than turned into an empty string.
        if(value == null)
        {
            return null;
        }
        StringBuilder escaped = new StringBuilder(value.length());
        // Each filter-special character becomes a backslash followed by its two hex digits, and
        // every other character is copied as is. For example, "a*(b)" becomes "a\2a\28b\29".
        for(int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);
            switch(c)
            {
                case '\\':
                    escaped.append("\\5c");
                    break;
                case '*':
                    escaped.append("\\2a");
                    break;
                case '(':
                    escaped.append("\\28");
                    break;
                case ')':
                    escaped.append("\\29");
                    break;
                case '\0':
                    escaped.append("\\00");
                    break;
                default:
                    escaped.append(c);
            }
        }
        return escaped.toString();
    }
    
}
