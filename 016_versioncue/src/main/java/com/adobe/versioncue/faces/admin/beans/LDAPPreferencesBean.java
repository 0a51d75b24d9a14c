package com.adobe.versioncue.faces.admin.beans;

import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.preferences.IPreferences;
import com.adobe.versioncue.faces.beans.BaseBean;
import com.adobe.versioncue.ldap.LdapPlugin;
import com.adobe.versioncue.utils.uuid.SimpleEncryption;

import javax.faces.event.ValueChangeEvent;

/**
 * Backs the LDAP preferences form. The constructor loads values from the LDAP plugin preferences,
 * except the external-authentication switch, which comes from the server preferences. Nothing in
 * this class writes them back.
 */
public class LDAPPreferencesBean extends BaseBean {

    public static final String BEAN_NAME  = "ldapPreferencesBean";
    
    private boolean useExternalAuthentication;
    private boolean useSecureCommunication;
    private boolean useAutomaticSynchronization;

    private String ldapServerAdress;
    private int ldapServerPort;
    private String ldapSearchBase;
    private String ldapUserIdKey;
    private String ldapUsername;
    private String ldapUserPassword;
    
    private int synchronizationPeriod;
    private String synchronizationPeriodString;
    private int synchronizationPeriodQualifier;    
    
    private String ldapMappingDisplaynameAttribute;
    private String ldapMappingEmailAttribute;
    private String ldapMappingInfoAttribute;
    private String ldapMappingPhoneAttribute;
    
    private boolean passwordChanged;
    
    
    public LDAPPreferencesBean() {
        IPreferences ldapPrefs = LdapPlugin.getInstance().getPreferences();
        IPreferences serverPrefs = Core.getInstance().getServerPreferences();
    
        this.useExternalAuthentication = serverPrefs.getBoolean("LDAPEnabled"); 
    
        // The following settings are read from the LDAP plugin
        this.ldapServerAdress = ldapPrefs.getString("LDAP_SERVER");
        this.ldapServerPort = ldapPrefs.getInt("LDAP_SERVER_PORT");   
        this.ldapSearchBase = ldapPrefs.getString("LDAP_SEARCH_BASE");
        this.ldapUserIdKey = ldapPrefs.getString("LDAP_USERID_KEY");
        this.useSecureCommunication = ldapPrefs.getBoolean("LDAP_USE_SSL");
        this.ldapUsername = ldapPrefs.getString("LDAP_USERNAME");
        // The stored password is decrypted with the username as the second argument, so
        // ldapUsername must be assigned before this line.
        this.ldapUserPassword = SimpleEncryption.decryptUTF8( ldapPrefs.getString( "LDAP_PASSWORD"), ldapUsername);
        this.ldapMappingDisplaynameAttribute = ldapPrefs.getString("attribute_displayname");
        this.ldapMappingEmailAttribute = ldapPrefs.getString("attribute_email");
        this.ldapMappingInfoAttribute = ldapPrefs.getString("attribute_info");
        this.ldapMappingPhoneAttribute = ldapPrefs.getString("attribute_phone");
        this.useAutomaticSynchronization = ldapPrefs.getBoolean("LDAP_USE_SYNCHRONIZATION");
        this.synchronizationPeriodQualifier = ldapPrefs.getInt("LDAP_SYNCHRONIZATION_PERIOD_QUALIFIER");
        this.synchronizationPeriod = ldapPrefs.getInt("LDAP_SYNCHRONIZATION_PERIOD");
        
        // Goes through the string setter so the numeric period is normalised: a stored 15 stays
        // 15, but 120 keeps the text "120" and sets the period to 0. It must run after
        // synchronizationPeriod is read.
        setSynchronizationPeriodString(new Integer(this.synchronizationPeriod).toString());
    }
    
    
    public String getBeanName(){
        return BEAN_NAME;
    }

    /**
     * @return Returns the useExternalAuthentication.
     */
    public boolean isUseExternalAuthentication() {
        return useExternalAuthentication;
    }

    /**
     * @param useExternalAuthorization The useExternalAuthentication to set.
     */
    public void setUseExternalAuthentication(boolean useExternalAuthorization) {
        this.useExternalAuthentication = useExternalAuthorization;
    }

    /**
     * @return Returns the ldapSearchBase.
     */
    public String getLdapSearchBase() {
        return ldapSearchBase;
    }

    /**
     * @param ldapSearchBase The ldapSearchBase to set.
     */
    public void setLdapSearchBase(String ldapSearchBase) {
        this.ldapSearchBase = ldapSearchBase;
    }

    /**
     * @return Returns the ldapServerAdress.
     */
    public String getLdapServerAdress() {
        return ldapServerAdress;
    }

    /**
     * @param ldapServerAdress The ldapServerAdress to set.
     */
    public void setLdapServerAdress(String ldapServerAdress) {
        this.ldapServerAdress = ldapServerAdress;
    }
    
    /**
     * @return Returns the ldapServerPort.
     */
    public int getLdapServerPort() {
        return ldapServerPort;
    }

    /**
     * @param ldapServerPort The ldapServerPort to set.
     */
    public void setLdapServerPort(int ldapServerPort) {
        this.ldapServerPort = ldapServerPort;
    }

    /**
     * @return Returns the ldapUserIdKey.
     */
    public String getLdapUserIdKey() {
        return ldapUserIdKey;
    }

    /**
     * @param ldapUserIdKey The ldapUserIdKey to set.
     */
    public void setLdapUserIdKey(String ldapUserIdKey) {
        this.ldapUserIdKey = ldapUserIdKey;
    }

    /**
     * @return Returns the ldapUsername.
     */
    public String getLdapUsername() {
        return ldapUsername;
    }

    /**
     * @param ldapUsername The ldapUsername to set.
     */
    public void setLdapUsername(String ldapUsername) {
        this.ldapUsername = ldapUsername;
    }
   
    /**
     * @return Returns the ldapUserPassword, or a placeholder if it was not changed.
     */
    public String getLdapUserPassword() {
        // Until the change listener fires, the form gets the placeholder, not the decrypted
        // password.
        if(this.passwordChanged) {
            return ldapUserPassword;
        } else {
            return "###@NOT_CHANGED@###";
        }
    }
    
    /**
     * Callback method for changing the User Password
     * @param event the value change event
     */
    public void passwordChanged (ValueChangeEvent event) {
        // JSF fires value change listeners before the update model phase, so this flag is already
        // set when setLdapUserPassword is called in the same request.
        this.passwordChanged  = true;
    }
    
    /**
     * @param ldapUserPassword The ldapUserPassword to set.
     */
    public void setLdapUserPassword(String ldapUserPassword) {
        // Submitted values are ignored while the password is unchanged, so the placeholder posted
        // back by the form does not replace the stored password.
        if(this.passwordChanged) {
            this.ldapUserPassword = ldapUserPassword;
        }
    }

    /**
     * @return Returns the useSecureCommunication.
     */
    public boolean isUseSecureCommunication() {
        return useSecureCommunication;
    }
    
    /**
     * @param useSecureCommunication The useSecureCommunication to set.
     */
    public void setUseSecureCommunication(boolean useSecureCommunication) {
        this.useSecureCommunication = useSecureCommunication;
    }
    
    /**
     * @return Returns the ldapMappingDisplaynameAttribute.
     */
    public String getLdapMappingDisplaynameAttribute() {
        return ldapMappingDisplaynameAttribute;
    }

    /**
     * @param ldapMappingDisplaynameAttribute The ldapMappingDisplaynameAttribute to set.
     */
    public void setLdapMappingDisplaynameAttribute(String ldapMappingDisplaynameAttribute) {
        this.ldapMappingDisplaynameAttribute = ldapMappingDisplaynameAttribute;
    }
    
    /**
     * @return Returns the ldapMappingEmailAttribute.
     */
    public String getLdapMappingEmailAttribute() {
        return ldapMappingEmailAttribute;
    }

    /**
     * @param ldapMappingEmailAttribute The ldapMappingEmailAttribute to set.
     */
    public void setLdapMappingEmailAttribute(String ldapMappingEmailAttribute) {
        this.ldapMappingEmailAttribute = ldapMappingEmailAttribute;
    }
    
    /**
     * @return Returns the ldapMappingInfoAttribute.
     */
    public String getLdapMappingInfoAttribute() {
        return ldapMappingInfoAttribute;
    }

    /**
     * @param ldapMappingInfoAttribute The ldapMappingInfoAttribute to set.
     */
    public void setLdapMappingInfoAttribute(String ldapMappingInfoAttribute) {
        this.ldapMappingInfoAttribute = ldapMappingInfoAttribute;
    }

    /**
     * @return Returns the ldapMappingPhoneAttribute.
     */
    public String getLdapMappingPhoneAttribute() {
        return ldapMappingPhoneAttribute;
    }

    /**
     * @param ldapMappingPhoneAttribute The ldapMappingPhoneAttribute to set.
     */
    public void setLdapMappingPhoneAttribute(String ldapMappingPhoneAttribute) {
        this.ldapMappingPhoneAttribute = ldapMappingPhoneAttribute;
    }
    
    
    /**
     * @return Returns the synchronizationPeriod.
     */
    public int getSynchronizationPeriod() {
        return this.synchronizationPeriod;
    }
    /**
     * @param synchronizationPeriod The synchronizationPeriod to set.
     */
    public void setSynchronizationPeriod(int synchronizationPeriod) {
        // Does not update synchronizationPeriodString, so the two values can differ after this
        // call.
        this.synchronizationPeriod = synchronizationPeriod;
    }
        
    /**
     * @return Returns the synchronizationPeriod string.
     */
    public String getSynchronizationPeriodString() {
        return this.synchronizationPeriodString;
    }
    /**
     * Sets the period string; the numeric period becomes 0 unless it is between 1 and 99.
     * @param selectedPeriod The synchronizationPeriod String to set.
     */
    public void setSynchronizationPeriodString(String selectedPeriod) {
         
        // The raw text is kept even when it is invalid, so the form can show what was typed while
        // the numeric period is 0.
        this.synchronizationPeriodString = selectedPeriod;
        
        try {
            // Null, empty or non-numeric text throws NumberFormatException and gives 0. Parsing as
            // long sends values beyond the int range to the range check, so the int cast below
            // only sees 1 to 99.
            long number = Long.parseLong(selectedPeriod);
            if(number < 1 || number > 99) {
                // Out-of-range numbers reuse the parse-failure path, so every invalid input ends
                // as 0.
                throw new NumberFormatException();
            }
            this.synchronizationPeriod = (int) number;
        } catch (NumberFormatException nfe) {
            this.synchronizationPeriod = 0;
        }
    }

    /**
     * @return Returns the synchronizationPeriod Qualifier.
     */
    public int getSynchronizationPeriodQualifier() {
        return this.synchronizationPeriodQualifier;
    }    
    /**
     * @param selectedPeriodQualifier The synchronizationPeriod Qualifier to set.
     */
    public void setSynchronizationPeriodQualifier(int selectedPeriodQualifier) {
        this.synchronizationPeriodQualifier = selectedPeriodQualifier;
    }
    
    public boolean isUseAutomaticSynchronization() {
        return this.useAutomaticSynchronization;
    }
    
    public void setUseAutomaticSynchronization(boolean useAutomaticSynchronization) {
        this.useAutomaticSynchronization = useAutomaticSynchronization;
    }

    /**
     * Used to grab the password without the magic string
     * @return String
     */
    public String getInternalLdapUserPassword() {
        // Returns the decrypted stored value until a changed password is submitted, whatever
        // passwordChanged is.
        return this.ldapUserPassword;
    }
}
