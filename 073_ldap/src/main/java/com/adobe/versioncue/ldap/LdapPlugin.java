package com.adobe.versioncue.ldap;

import com.adobe.versioncue.core.VCPlugin;
import com.adobe.versioncue.core.preferences.IPreferences;

public class LdapPlugin extends VCPlugin
{
    //PLEASE DO NOT RENAME THE FOLLOWING KEYS. THEY MUST STAY THE SAME.
    public static final String LDAP_USERID_KEY  ="LDAP_USERID_KEY";
    public static final String LDAP_SEARCH_BASE ="LDAP_SEARCH_BASE";
    public static final String LDAP_FORCED_VERSION  = "LDAP_FORCED_VERSION";
    public static final String LDAP_SERVER             = "LDAP_SERVER";
    public static final String LDAP_SERVER_PORT     = "LDAP_SERVER_PORT";
    public static final String LDAP_USERNAME        = "LDAP_USERNAME";
    public static final String LDAP_PASSWORD        = "LDAP_PASSWORD";
    public static final String LDAP_USE_SSL         = "LDAP_USE_SSL";
    public static final String ID                  = "com.adobe.versioncue.ldap";


    public static final String ATTRIBUTE_MAPPING_PHONE           = "attribute_phone";
    public static final String ATTRIBUTE_MAPPING_EMAIL           = "attribute_email";
    public static final String ATTRIBUTE_MAPPING_INFO            = "attribute_info";
    public static final String ATTRIBUTE_MAPPING_DISPLAYNAME     = "attribute_displayname";

    public static final String LDAP_AUTO_USERCREATION            = "LDAP_AUTO_USERCREATION";
    public static final String LDAP_USE_SYNCHRONIZATION          = "LDAP_USE_SYNCHRONIZATION";
    public static final String LDAP_SYNCHRONIZATION_PERIOD       = "LDAP_SYNCHRONIZATION_PERIOD";
    public static final String LDAP_SYNCHRONIZATION_PERIOD_QUALIFIER = "LDAP_SYNCHRONIZATION_PERIOD_QUALIFIER";

    private static LdapPlugin instance;
    
     /**
      * The constructor publishes this object as the shared instance. getInstance() returns null
      * until the plugin has been constructed, and every LDAP class here dereferences it without a
      * check.
      */
     public LdapPlugin() 
    {
        instance = this;
    }

    public static LdapPlugin getInstance()
    {
        return instance;
    }

     
     
     
    @Override
    public void initializeDefaultPreferences(IPreferences preferences) 
    {
        super.initializeDefaultPreferences(preferences);
        preferences.setDefault(LdapPlugin.LDAP_USE_SSL, false);        
        // The default port fits plain LDAP only. With LDAP_USE_SSL switched on, the port stays 389
        // unless it is changed, because LDAPURIFactory always uses the configured port.
        preferences.setDefault(LdapPlugin.LDAP_SERVER_PORT, 389);
        // This attribute name goes straight into the user search filters, so the default searches
        // for "(uid=<name>)".
        preferences.setDefault(LdapPlugin.LDAP_USERID_KEY, "uid");
        preferences.setDefault(LdapPlugin.ATTRIBUTE_MAPPING_PHONE, "telephonenumber");
        preferences.setDefault(LdapPlugin.ATTRIBUTE_MAPPING_EMAIL, "mail");
        preferences.setDefault(LdapPlugin.ATTRIBUTE_MAPPING_INFO, "description");
        // The display name mapping only controls which attribute is copied and shown. findUser
        // always searches on cn, whatever is set here.
        preferences.setDefault(LdapPlugin.ATTRIBUTE_MAPPING_DISPLAYNAME, "cn");
        // The stored password is decrypted with the user name, so neither may be missing.
        preferences.setDefault(LdapPlugin.LDAP_USERNAME, "");
        preferences.setDefault(LdapPlugin.LDAP_PASSWORD, "");
        
    }
}
