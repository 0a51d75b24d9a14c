package com.adobe.versioncue.ldap;

import com.adobe.versioncue.backup.internal.schedule.ScheduleCalendar;
import com.adobe.versioncue.backup.internal.schedule.ScheduleData;
import com.adobe.versioncue.backup.internal.schedule.TaskDetail;
import com.adobe.versioncue.backup.schedule.BackupSchedulerThread;
import com.adobe.versioncue.backup.schedule.ScheduleInterval;
import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.VCPlugin;
import com.adobe.versioncue.core.preferences.IPreferences;
import com.adobe.versioncue.ldap.internal.LdapSynchronizationTask;

import java.util.Calendar;

import org.osgi.framework.BundleContext;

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

    /**
     * The scheduler keeps its tasks only while the server runs, so the synchronization that the
     * LDAP preferences page switched on is scheduled again at each start, as the page does it,
     * then every period. Its first run is two minute marks ahead: the scheduler runs a task up to
     * 15 s early, and a run at the next mark could come before the controllers have started.
     */
    @Override
    public void start(BundleContext context) throws Exception
    {
        super.start(context);
        IPreferences preferences = getPreferences();
        if (preferences.getBoolean(LDAP_USE_SYNCHRONIZATION)
            && Core.getInstance().getServerPreferences().getBoolean("LDAPEnabled"))
        {
            ScheduleInterval[] qualifiers = { ScheduleInterval.INTERVAL_WEEKLY, ScheduleInterval.INTERVAL_DAILY,
                ScheduleInterval.INTERVAL_HOURLY };
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MINUTE, 2);
            ScheduleCalendar schedule = new ScheduleCalendar(null,
                qualifiers[preferences.getInt(LDAP_SYNCHRONIZATION_PERIOD_QUALIFIER)],
                preferences.getInt(LDAP_SYNCHRONIZATION_PERIOD), -1, new ScheduleData(calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)));
            BackupSchedulerThread.getInstance().addTask(new TaskDetail(new LdapSynchronizationTask(), schedule,
                "Task for periodic synchronization with LDAP server"));
        }
    }

     
     
     
    @Override
    public void initializeDefaultPreferences(IPreferences preferences) 
    {
        super.initializeDefaultPreferences(preferences);
        preferences.setDefault(LdapPlugin.LDAP_USE_SSL, false);        
        // Users are created at their first login unless this is switched off (the default that
        // the LDAP preferences bean sets too).
        preferences.setDefault(LdapPlugin.LDAP_AUTO_USERCREATION, true);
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
