/*
 * Authenticates logins against an LDAP server, creates local accounts for directory users and
 * searches the directory for user lists, all configured from the LDAP plugin preferences. A login
 * is checked by a freshly configured JNDI realm. On a first login, create checks the credentials
 * and then importUser reads the user's entry into a lowercase-keyed attribute map. It then creates
 * the external account and copies the mapped attributes into the user's properties through the
 * user controller. The account changes run inside Context.run as the "system" user;
 * VersionCueExceptions thrown there are wrapped in InvocationTargetException and unwrapped again
 * in importUser.
 */
package com.adobe.versioncue.ldap.internal;

import com.adobe.versioncue.controller.accesscontrol.api.IAccessController;
import com.adobe.versioncue.controller.accesscontrol.api.parameter.SetSystemRolesForUserParameter;
import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.user.api.IUserController;
import com.adobe.versioncue.controller.user.api.parameter.CreateExternalParameter;
import com.adobe.versioncue.controller.user.api.parameter.SaveParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.messages.IMessageCodes;
import com.adobe.versioncue.core.preferences.IPreferences;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.ldap.LdapPlugin;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IRole;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.accesscontrol.RoleFactory;
import com.adobe.versioncue.model.accesscontrol.UserFactory;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.context.IContextRunnable;
import com.adobe.versioncue.utils.uuid.SimpleEncryption;
import com.adobe.versioncue.webapp.api.ExternalUserHandlerAdapter;
import com.adobe.versioncue.webapp.api.IUserInfo;

import java.lang.reflect.InvocationTargetException;
import java.security.Principal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.PartialResultException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.SearchResult;

import org.apache.catalina.realm.JNDIRealm;

/**
 * 
 * LDAPExternalUserHandler is responsible for authenticating the
 * user from an external datasource. It it also responsible for
 * creating newly visiting external users. The external user administration
 * of this external datasource is done on the external datasource and not
 * inside of adobe versionCue. 
 * 
 */
public class LDAPExternalUserHandler extends ExternalUserHandlerAdapter
{

    /* (non-Javadoc)
     * @see com.adobe.versioncue.webapp.api.ExternalUserHandlerAdapter#authenticate(com.adobe.versioncue.model.accesscontrol.IUser, java.lang.String)
     */
    public boolean authenticate(IUser user, String credentials)
    {
        // A failed name lookup is logged as fatal and treated as a failed login instead of being
        // passed on.
        try
        {
            String name = user.getName();
            return authenticate(name, credentials);            
        }
        catch(ModelException modEx)
        {
            LdapPlugin.getInstance().getLog().fatal(this,"Error get username",modEx);
            return false;
        }
    }    

    protected boolean authenticate(String name, String credentials)
    {
        IPreferences prefs = LdapPlugin.getInstance().getPreferences();
        
        String url = prefs.getString(LdapPlugin.LDAP_SERVER);
        
        // With no server configured the login fails at once, without contacting anything.
        if(url.trim().length() == 0)
        {
            return false;
        }
        else
        {
            
            URI uri = LDAPURIFactory.create(url, prefs.getInt(LdapPlugin.LDAP_SERVER_PORT), prefs.getBoolean(LdapPlugin.LDAP_USE_SSL));        
            // A new realm is configured on every call, so preference changes take effect at the
            // next login.
            JNDIRealm myLDAPRealm = new JNDIRealm();
            myLDAPRealm.setReferrals("follow"); 
            myLDAPRealm.setConnectionURL(uri.toString()); 
            myLDAPRealm.setContextFactory(LDAPConnector.CONTEXT_FACTORY); 
            myLDAPRealm.setUserBase(prefs.getString(LdapPlugin.LDAP_SEARCH_BASE));
            // The realm replaces {0} with the login name; with the default key "uid" and the login
            // "ann" the search is "(uid=ann)". Subtree search finds the user at any depth below
            // the search base.
            myLDAPRealm.setUserSearch("("+prefs.getString(LdapPlugin.LDAP_USERID_KEY)+"={0})");
            myLDAPRealm.setUserSubtree(true);
            String username = prefs.getString(LdapPlugin.LDAP_USERNAME);
            // The bind account is used only when one is configured, and its password is decrypted
            // with the user name as the key, the same way LDAPConnector does it.
            if(username.length() > 0)
            {
                myLDAPRealm.setConnectionName(username);
                String ldapPassword = prefs.getString(LdapPlugin.LDAP_PASSWORD);            
                String pw = SimpleEncryption.decryptUTF8(ldapPassword, username);
                myLDAPRealm.setConnectionPassword(pw);            
            }
            Principal principal =  myLDAPRealm.authenticate(name, credentials);
            // A non-null principal means the realm found the user and accepted the credentials;
            // any other outcome is a failed login.
            return principal != null;            
        }
    }
    
    

    public IUser create(String userName, String password)
    {
        try
        {
            IPreferences prefs = LdapPlugin.getInstance().getPreferences();
            boolean createUser = prefs.getBoolean(LdapPlugin.LDAP_AUTO_USERCREATION);
            
            // The auto-creation switch (on by default) and a successful authentication are both
            // required before anything is imported, so a wrong password never produces a local
            // account.
            if (!createUser || !authenticate(userName, password))
            {
                return null;
            }

            return importUser(userName);
        }
        catch(VersionCueException vcEx)
        {
            // An import failure is logged and reported as "no user", in the same way as a refused
            // login.
            LdapPlugin.getInstance().getLog().fatal(this,"Error create user.", vcEx);
            return null;
        }
        
      }
    
    public IUser importUser(String userName) throws VersionCueException
    {
          IUser result = null;        
          // All account changes below run as this user inside Context.run.
          IUser system = UserFactory.findByName("system");

          // the attributes map is checked before the user is created
          // to avoid creating empty user for a non existing external
          // user.
          try
          {            
            // Empty when no server is configured, no entry matches or the search failed; then null
            // is returned and no account is made.
            Map<String, Attribute> attributes = createAttributesMapping(userName);
            if(!attributes.isEmpty())
            {
                result = createExternalUser(system, userName);
                Map<String, String> localProperties = getRequiredAttributes();
                updateUser(system, result, attributes, localProperties);
                
            }                        
          }            
          catch(OperationCanceledException operationCancel)
          {
              // Cancellation is turned into an unchecked exception because this method declares
              // only VersionCueException.
              throw new RuntimeException(operationCancel);
          }
          catch(InvocationTargetException invocationTargetException)
          {
              // The context runnables wrap controller errors so they can leave Context.run. Here a
              // wrapped VersionCueException is rethrown unchanged, and any other cause becomes a
              // system-error status.
              Throwable cause = invocationTargetException.getTargetException();
              if(cause instanceof VersionCueException)
              {
                  throw (VersionCueException)cause;
              }
              throw new VersionCueException(new Status(LdapPlugin.ID, IStatus.ERROR, IMessageCodes.SystemError.CODE, 
                      "com.adobe.versioncue.core.system_error", cause));
        }
        return result;
    }

    
    /**
     * Does a prefix search on cn: the input "Ann" gives "(cn=Ann*)". Because of the escaping,
     * stars typed by the caller are literal and only the trailing star is a wildcard. Returns an
     * empty array when no server is set or the search returned null.
     */
    public IUserInfo[] findUser(String strSearchFilter)
    {
        IPreferences prefs = LdapPlugin.getInstance().getPreferences();
        String searchbase = prefs.getString(LdapPlugin.LDAP_SEARCH_BASE);
        String ldapServer = prefs.getString(LdapPlugin.LDAP_SERVER);        
        IUserInfo [] result = new IUserInfo[0];
        
        if(ldapServer.trim().length() != 0)
        {
            LDAPConnector connector = getLDAPConnector();             
            String filter;
            // Null asks for all attributes, since createUserInfoArray reads the uid, display-name
            // and "sn" attributes.
            String[] attrib = null;
    
       
                filter = "(cn=" + LDAPConnector.escapeFilterValue(strSearchFilter) + "*" + ")";
                
           
            NamingEnumeration defaultEnumeration = connector.search(searchbase, filter, attrib);
            if(defaultEnumeration != null)
            {
                result = createUserInfoArray(defaultEnumeration);
            }
        }
        return result;       
    }
    public URI createLDAPServerURL(String hostname, int port, boolean isSSL)
    {
        return LDAPURIFactory.create(hostname, port, isSSL);
    }
    public LDAPConnector getLDAPConnector()
    {
        IPreferences prefs = LdapPlugin.getInstance().getPreferences();

        final String strServer = prefs.getString(LdapPlugin.LDAP_SERVER);
        final int port = prefs.getInt(LdapPlugin.LDAP_SERVER_PORT);
        final boolean isSSl = prefs.getBoolean(LdapPlugin.LDAP_USE_SSL);

        return new LDAPConnector(this.createLDAPServerURL(strServer, port, isSSl).toString());        
    }
    /**
     * Builds one UserInfo per entry from the configured uid attribute, the configured display-name
     * attribute and "sn", using "" for any that is missing.
     */
    public IUserInfo[] createUserInfoArray(NamingEnumeration searchResultEnumeration)
    {        
        List<IUserInfo> result = new ArrayList<IUserInfo>();
        
        IPreferences prefs = LdapPlugin.getInstance().getPreferences();
        final String uidField = prefs.getString(LdapPlugin.LDAP_USERID_KEY);
        final String displayNameField = prefs.getString(LdapPlugin.ATTRIBUTE_MAPPING_DISPLAYNAME);        
        try
        {
            while(searchResultEnumeration.hasMore())
            {
                SearchResult res = (SearchResult)searchResultEnumeration.next();
                Attributes atts = res.getAttributes();
                String uid = getSafeAttributeAsString(atts, uidField);
                String displayname  = getSafeAttributeAsString(atts, displayNameField);
                String name  = getSafeAttributeAsString(atts, "sn"); //$NON-NLS-1$
                result.add(new UserInfo(uid, displayname, name));                
            }        
        }
        catch(PartialResultException partialEx)
        {
            //IGNORE - show what is possible to show  
        }
        catch(NamingException nameEx)
        {
            // After other errors the entries gathered so far are returned as well, not an empty
            // array.
            LdapPlugin.getInstance().getLog().error(this, "Error enumerating the search result", nameEx); //$NON-NLS-1$
        }            
        return result.toArray(new IUserInfo[0]);
        
    }
    
    
    private String getSafeAttributeAsString(Attributes attributes, String attributeName) throws NamingException
    {
        assert attributes != null : "attributes != null";
        assert attributeName != null : "attributeName != null";      

        // A missing attribute yields "" so that UserInfo never receives null; when present, only
        // the first value is used.
        String result = ""; //$NON-NLS-1$
        Attribute attrib = attributes.get(attributeName);
        if(attrib != null)
        {
            result = (String)attrib.get(0);
        }
        return result;        
    }  
    
    
    
 
    
    private void updateUser(IUser system, final IUser user, final Map<String, Attribute> attributes, final Map<String, String> attributeMapping) throws OperationCanceledException, InvocationTargetException        
    {
        assert system != null : "system != null"; 
        assert user != null : "user != null"; 
        assert attributes != null : "attributes != null" ;
        assert attributeMapping != null : "attributeMapping != null" ;
        
        // Runs as the given system user with the English locale. Each mapping entry pairs an
        // internal key such as "email" with a lowercased attribute name, and the first value of
        // the matching directory attribute is taken. The match works because both sides are
        // lowercased: the preference "Mail" becomes "mail", and the directory ID "MAIL" was stored
        // as "mail".
        Context.run(new IContextRunnable()
        {
            public Object run() throws InvocationTargetException
            {
                try
                {
                    Map<Object, Object> changes = new HashMap<Object, Object>();
                    Iterator iter = attributeMapping.entrySet().iterator();
                    while (iter.hasNext())
                    {
                        Map.Entry element = (Map.Entry) iter.next();                        
                        BasicAttribute attribute = (BasicAttribute)attributes.get(element.getValue());
                        if(attribute != null)
                        {
                            try
                            {
                                changes.put(element.getKey(), attribute.get());
                            }
                            catch (NamingException nex)
                            {
                                // A value that cannot be read is logged at info level and skipped,
                                // and the other attributes are still saved.
                                ILog log = LdapPlugin.getInstance().getLog();
                                log.info(this, nex.getMessage());
                            }
                        }
                    }
                    // The controller's save is called only when at least one mapped attribute had
                    // a value.
                    if (changes.size() != 0)
                    {
                        // update new UserAttributes
                        SaveParameter parameter = new SaveParameter(user, changes, null);
                        getUserController().save(ProgressMonitorFactory.getNullProgressMonitor(), parameter);
                    }
                }
                catch (VersionCueException e)
                {
                    // Wrapped because run may only throw InvocationTargetException. importUser
                    // unwraps it again.
                    throw new InvocationTargetException(e);
                }
                return IContextRunnable.NO_RESULT;
            }
        }, system, Locale.ENGLISH);        
    }
    /**
     * Refreshes an existing user's properties from the directory, using the same lookup and
     * mapping as importUser. Nothing changes when the directory returns no attributes.
     */
    protected void updateUser(IUser user) throws VersionCueException, InvocationTargetException 
    {
      IUser system = UserFactory.findByName("system");
      Map<String, Attribute> attributes = createAttributesMapping(user.getName());
      if(!attributes.isEmpty())
      {
          Map<String, String> localProperties = getRequiredAttributes();
          updateUser(system, user, attributes, localProperties);
      }      
    }       
    
    private IUser createExternalUser(IUser system, final String userName) throws OperationCanceledException, InvocationTargetException                
    {
        assert system != null : "system != null" ;
        assert userName != null : "userName != null" ;
        
        // Three steps run in one system context: the external account is created, its display name
        // is set to the login name, and it is given the single system role "User". importUser then
        // calls updateUser, which replaces that display name when the mapped display attribute has
        // a value.
        IUser user = (IUser)Context.run(new IContextRunnable()
        {
            public Object run() throws InvocationTargetException, OperationCanceledException
            {
                try
                {
                    CreateExternalParameter createUserParameter = new CreateExternalParameter(userName, "", null);
                    IUser user = getUserController().createExternal(ProgressMonitorFactory.getNullProgressMonitor(), createUserParameter);
                    
                    // update properties to provide more user friendly name
                    Map<String, String> changes = new HashMap<String, String>();
                    changes.put("dispname", userName);
                    SaveParameter saveUserParameter = new SaveParameter(user, changes, null);
                    getUserController().save(ProgressMonitorFactory.getNullProgressMonitor(), saveUserParameter);
                    
                    // at last add default role
                    IRole role = RoleFactory.findByName("User");
                    IRole[] roles = new IRole[] {role};
                    SetSystemRolesForUserParameter setSystemRolesProperties = new SetSystemRolesForUserParameter(user, roles, 
                    		null);
                    getAccessController().setSystemRolesForUser(setSystemRolesProperties);
                    return user;
                }
                catch (VersionCueException e)
                {
                    throw new InvocationTargetException(e);
                }
            }
        }, system, Locale.ENGLISH);        
        
        return user;
    }    
    
    
    
    /**
     * Returns null when no server is configured or when the connector's search fails. Otherwise it
     * returns the entries that match the configured uid key and search base.
     */
    private NamingEnumeration retrieveUserAttributes(String userName)
    {
        IPreferences prefs = LdapPlugin.getInstance().getPreferences();
        final String strUidKey = prefs.getString(LdapPlugin.LDAP_USERID_KEY);
        final String strSearchbase = prefs.getString(LdapPlugin.LDAP_SEARCH_BASE);      
        final String ldapServer = prefs.getString(LdapPlugin.LDAP_SERVER);
        
        if(ldapServer.trim().length() != 0)
        {
            LDAPConnector connector = getLDAPConnector();             
            NamingEnumeration attr = connector.searchAttributesForUser(strUidKey, strSearchbase, userName);
            return attr;
        }
        return null;
    }    
    
    /**
     * Merges the attributes of every matching entry into one map keyed by lowercased attribute ID.
     * If several entries match, an attribute on a later entry replaces one with the same ID from
     * an earlier entry. Search errors are logged at info level and whatever was collected is
     * returned, possibly an empty map, which callers read as "no such user".
     */
    private Map<String, Attribute> createAttributesMapping(String userName)
    {
        Map<String, Attribute> attributesMapping = new HashMap<String, Attribute>();
        NamingEnumeration attributes = retrieveUserAttributes(userName);
        try
        {        
            if(attributes != null)
            {            
                while(attributes.hasMore())
                {                               
                    SearchResult res = (SearchResult)attributes.next();
                    Attributes attribs = res.getAttributes();
                    if(attribs != null)
                    {
                        for(NamingEnumeration all = attribs.getAll(); all.hasMore(); ) 
                        {
                            BasicAttribute element = (BasicAttribute) all.next();
                            attributesMapping.put(element.getID().toLowerCase(), element);
                        }
                    }
                }            
            }
        }
        catch(NamingException nEx)
        {
            LdapPlugin.getInstance().getLog().info(this, nEx.getExplanation());
        }
        return attributesMapping;        
    }    
    /* (non-Javadoc)
     * @see com.adobe.versioncue.webapp.api.ExternalUserHandlerAdapter#userExistsInExternalSystem(java.lang.String)
     */
    protected boolean userExistsInExternalSystem(String userName)
    {       
        // True only when the search yields at least one entry. No server, a failed search or an
        // enumeration error all give false.
        NamingEnumeration attr = retrieveUserAttributes(userName);
        try
        {
        
            if(attr == null)
            {
                return false;
            }
            else
            {                
                return attr.hasMore();
            }
        }
        catch(NamingException nEx)
        {
            LdapPlugin.getInstance().getLog().info(this, nEx.getExplanation());
            return false;
        }        
        
        
    }
    /**
     * Returns map of supported attributes.
     * key - Internal compatible name
     * value - the configured attributename
     * @return the attribute mapping
     */
    public Map<String, String> getRequiredAttributes()
    {
         // Currently the same map as the preferences provide. Callers use it as internal property
         // name to lowercased attribute name.
         Map<String, String> attributesMap = getAttributesFromPreferences();
          return attributesMap;
        
    }    
    /**
     * Returns a Map of configured attributes.
     */
    protected Map<String, String> getAttributesFromPreferences()
    {
        IPreferences prefs = LdapPlugin.getInstance().getPreferences();
        // An empty mapping preference leaves its property out, so it is never synchronized. Values
        // are lowercased to match the keys from createAttributesMapping. With the plugin defaults
        // the map is dispname→cn, email→mail, info→description and phone→telephonenumber.
        Map<String, String> attributeMap = new HashMap<String, String>();
        String mappingDisplayName = prefs.getString(LdapPlugin.ATTRIBUTE_MAPPING_DISPLAYNAME);
        if(mappingDisplayName.length() > 0)
        {
            attributeMap.put("dispname", mappingDisplayName.toLowerCase());
        }
        String mappingEmail = prefs.getString(LdapPlugin.ATTRIBUTE_MAPPING_EMAIL);
        if(mappingEmail.length() > 0)
        {
            attributeMap.put("email", mappingEmail.toLowerCase());
        }
        String mappingInfo = prefs.getString(LdapPlugin.ATTRIBUTE_MAPPING_INFO);        
        if(mappingInfo.length() > 0)
        {
            attributeMap.put("info", mappingInfo.toLowerCase());
        }
        String mappingPhone = prefs.getString(LdapPlugin.ATTRIBUTE_MAPPING_PHONE);
        if(mappingPhone.length() > 0)
        {
            attributeMap.put("phone", mappingPhone.toLowerCase());
        }
        
        return attributeMap;
    }    
    
    protected IUserController getUserController()
    {
        // The controller is looked up again on each call, not cached.
        ControllerCore instance = ControllerCore.getInstance();
        return instance.getController(IUserController.class);
    }
    protected IAccessController getAccessController()
    {
        ControllerCore instance = ControllerCore.getInstance();
        return instance.getController(IAccessController.class);
    }    
    
    
}
