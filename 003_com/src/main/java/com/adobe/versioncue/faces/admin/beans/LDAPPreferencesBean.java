package com.adobe.versioncue.faces.admin.beans;

import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.preferences.IPreferences;
import com.adobe.versioncue.faces.beans.BaseBean;
import com.adobe.versioncue.ldap.LdapPlugin;
import com.adobe.versioncue.utils.uuid.SimpleEncryption;

import javax.faces.event.ValueChangeEvent;

/**
 * Bean which connects the LDAP view with the LDAP preferences.
 */
public class LDAPPreferencesBean extends BaseBean {

	/** Bean name */
	public static final String BEAN_NAME = "ldapPreferencesBean"; //$NON-NLS-1$

	/** Is external authentication enabled */
	private boolean useExternalAuthentication;

	/** Should we use SSL for the LDAP communication */
	private boolean useSecureCommunication;

	/** Should we create user automatically? */
	private boolean useAutomaticUserCreation = true;

	/** Should the synchronization run automatically */
	private boolean useAutomaticSynchronization;

	/** The LDAP server address */
	private String ldapServerAdress;

	/** The LDAP server port */
	private int ldapServerPort;

	/** Forced LDAP protocol version */
	private String ldapForcedVersion;

	/** The LDAP search base */
	private String ldapSearchBase;

	/** LDAP key to use as user id */
	private String ldapUserIdKey;

	/** The LDAP username to use for login / synchronization */
	private String ldapUsername;

	/** The password for the username */
	private String ldapUserPassword;

	/** Period between synchronizations */
	private int synchronizationPeriod;

	/** Period how to display the period */
	private String synchronizationPeriodString;

	/** Should hours, days, ... be used for the period */
	private int synchronizationPeriodQualifier;

	/** Attribute to use for displayname */
	private String ldapMappingDisplaynameAttribute;

	/** Attribute to use for email */
	private String ldapMappingEmailAttribute;

	/** Attribute to use for info */
	private String ldapMappingInfoAttribute;

	/** Attribute to use for phone */
	private String ldapMappingPhoneAttribute;

	/** Has the password been changed in the UI */
	private boolean passwordChanged;

	/** Create new instance of this preferences bean */
	public LDAPPreferencesBean() {
		// The enabled flag comes from the core server preferences. Every other LDAP setting comes
		// from the LDAP plugin's own preferences.
		IPreferences preferences = LdapPlugin.getInstance().getPreferences();
		IPreferences serverPreferences = Core.getInstance()
				.getServerPreferences();

		// The default is registered before the reads below, so an unset auto-creation preference
		// reads as true, like the field initializer.
		preferences.setDefault("LDAP_AUTO_USERCREATION", //$NON-NLS-1$
				Boolean.TRUE.booleanValue());

		// Reading this flag here does not change the LDAP plugin preferences.
		this.useExternalAuthentication = serverPreferences
				.getBoolean("LDAPEnabled"); //$NON-NLS-1$
		this.ldapServerAdress = preferences
				.getString("LDAP_SERVER"); //$NON-NLS-1$
		this.ldapServerPort = preferences
				.getInt("LDAP_SERVER_PORT"); //$NON-NLS-1$
		this.ldapSearchBase = preferences
				.getString("LDAP_SEARCH_BASE"); //$NON-NLS-1$
		this.ldapForcedVersion = preferences
				.getString("LDAP_FORCED_VERSION"); //$NON-NLS-1$
		this.ldapUserIdKey = preferences
				.getString("LDAP_USERID_KEY"); //$NON-NLS-1$
		this.useSecureCommunication = preferences
				.getBoolean("LDAP_USE_SSL"); //$NON-NLS-1$
		this.ldapUsername = preferences
				.getString("LDAP_USERNAME"); //$NON-NLS-1$
		// The user name is passed as the second argument to the decryption. It must therefore be
		// read first. If the stored user name is changed without rewriting the stored password,
		// the password will no longer decrypt as before.
		this.ldapUserPassword = SimpleEncryption.decryptUTF8(preferences
				.getString("LDAP_PASSWORD"), //$NON-NLS-1$
				ldapUsername);
		this.ldapMappingDisplaynameAttribute = preferences
				.getString("attribute_displayname"); //$NON-NLS-1$
		this.ldapMappingEmailAttribute = preferences
				.getString("attribute_email"); //$NON-NLS-1$
		this.ldapMappingInfoAttribute = preferences
				.getString("attribute_info"); //$NON-NLS-1$
		this.ldapMappingPhoneAttribute = preferences
				.getString("attribute_phone"); //$NON-NLS-1$
		this.useAutomaticSynchronization = preferences
				.getBoolean("LDAP_USE_SYNCHRONIZATION"); //$NON-NLS-1$
		this.useAutomaticUserCreation = preferences
				.getBoolean("LDAP_AUTO_USERCREATION"); //$NON-NLS-1$
		this.synchronizationPeriodQualifier = preferences
				.getInt("LDAP_SYNCHRONIZATION_PERIOD_QUALIFIER"); //$NON-NLS-1$
		// This value is overwritten at once by the string setter below. A stored period outside
		// 1..99 therefore shows up as 0. For example, a stored 120 gives the string "120" and a
		// period of 0.
		this.synchronizationPeriod = preferences
				.getInt("LDAP_SYNCHRONIZATION_PERIOD"); //$NON-NLS-1$
		setSynchronizationPeriodString(new Integer(synchronizationPeriod)
				.toString());
	}

	/**
	 * @return the name of this bean
	 */
	public String getBeanName() {
		return LDAPPreferencesBean.BEAN_NAME;
	}

	/**
	 * @return Returns the useExternalAuthentication.
	 */
	public boolean isUseExternalAuthentication() {
		return this.useExternalAuthentication;
	}

	/**
	 * @param useExternalAuthorization
	 *            The useExternalAuthentication to set.
	 */
	public void setUseExternalAuthentication(boolean useExternalAuthorization) {
		this.useExternalAuthentication = useExternalAuthorization;
	}

	/**
	 * @return Returns the ldapSearchBase.
	 */
	public String getLdapSearchBase() {
		return this.ldapSearchBase;
	}

	/**
	 * @param ldapSearchBase
	 *            The ldapSearchBase to set.
	 */
	public void setLdapSearchBase(String ldapSearchBase) {
		this.ldapSearchBase = ldapSearchBase;
	}

	/**
	 * @return Returns the ldapServerAdress.
	 */
	public String getLdapServerAdress() {
		return this.ldapServerAdress;
	}

	/**
	 * @param ldapServerAdress
	 *            The ldapServerAdress to set.
	 */
	public void setLdapServerAdress(String ldapServerAdress) {
		this.ldapServerAdress = ldapServerAdress;
	}

	/**
	 * @return Returns the ldapServerPort.
	 */
	public int getLdapServerPort() {
		return this.ldapServerPort;
	}

	/**
	 * @param ldapServerPort
	 *            The ldapServerPort to set.
	 */
	public void setLdapServerPort(int ldapServerPort) {
		this.ldapServerPort = ldapServerPort;
	}

	/**
	 * @return Returns the ldapUserIdKey.
	 */
	public String getLdapUserIdKey() {
		return this.ldapUserIdKey;
	}

	/**
	 * @param ldapUserIdKey
	 *            The ldapUserIdKey to set.
	 */
	public void setLdapUserIdKey(String ldapUserIdKey) {
		this.ldapUserIdKey = ldapUserIdKey;
	}

	/**
	 * @return Returns the ldapUsername.
	 */
	public String getLdapUsername() {
		return this.ldapUsername;
	}

	/**
	 * @param ldapUsername
	 *            The ldapUsername to set.
	 */
	public void setLdapUsername(String ldapUsername) {
		this.ldapUsername = ldapUsername;
	}

	/**
	 * @return Returns the ldapUserPassword.
	 */
	public String getLdapUserPassword() {
		return this.ldapUserPassword;
	}

	/** Marks the password as changed in the UI so that the setter accepts it. */
	public void passwordChanged(ValueChangeEvent event) {
		// JSF runs value change listeners before it applies the model values, so this flag is set
		// before setLdapUserPassword is called on the same submit.
		this.passwordChanged = true;
	}

	/**
	 * @param ldapUserPassword
	 *            The ldapUserPassword to set.
	 */
	public void setLdapUserPassword(String ldapUserPassword) {
		// If no change event fired, the submitted value is ignored and the decrypted stored
		// password is kept. The flag is never reset, so once it is set, every later submit from
		// this bean is accepted.
		if (passwordChanged) {
			this.ldapUserPassword = ldapUserPassword;
		}
	}

	/**
	 * @return Returns the useSecureCommunication.
	 */
	public boolean isUseSecureCommunication() {
		return this.useSecureCommunication;
	}

	/**
	 * @param useSecureCommunication
	 *            The useSecureCommunication to set.
	 */
	public void setUseSecureCommunication(boolean useSecureCommunication) {
		this.useSecureCommunication = useSecureCommunication;
	}

	/**
	 * @return Returns the ldapMappingDisplaynameAttribute.
	 */
	public String getLdapMappingDisplaynameAttribute() {
		return this.ldapMappingDisplaynameAttribute;
	}

	/**
	 * @param ldapMappingDisplaynameAttribute
	 *            The ldapMappingDisplaynameAttribute to set.
	 */
	public void setLdapMappingDisplaynameAttribute(
			String ldapMappingDisplaynameAttribute) {
		this.ldapMappingDisplaynameAttribute = ldapMappingDisplaynameAttribute;
	}

	/**
	 * @return Returns the ldapMappingEmailAttribute.
	 */
	public String getLdapMappingEmailAttribute() {
		return this.ldapMappingEmailAttribute;
	}

	/**
	 * @param ldapMappingEmailAttribute
	 *            The ldapMappingEmailAttribute to set.
	 */
	public void setLdapMappingEmailAttribute(String ldapMappingEmailAttribute) {
		this.ldapMappingEmailAttribute = ldapMappingEmailAttribute;
	}

	/**
	 * @return Returns the ldapMappingInfoAttribute.
	 */
	public String getLdapMappingInfoAttribute() {
		return this.ldapMappingInfoAttribute;
	}

	/**
	 * @param ldapMappingInfoAttribute
	 *            The ldapMappingInfoAttribute to set.
	 */
	public void setLdapMappingInfoAttribute(String ldapMappingInfoAttribute) {
		this.ldapMappingInfoAttribute = ldapMappingInfoAttribute;
	}

	/**
	 * @return Returns the ldapMappingPhoneAttribute.
	 */
	public String getLdapMappingPhoneAttribute() {
		return this.ldapMappingPhoneAttribute;
	}

	/**
	 * @param ldapMappingPhoneAttribute
	 *            The ldapMappingPhoneAttribute to set.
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
	 * @param synchronizationPeriod
	 *            The synchronizationPeriod to set.
	 */
	public void setSynchronizationPeriod(int synchronizationPeriod) {
		// This does not update synchronizationPeriodString. The two fields can disagree, and
		// whichever setter runs last decides the period.
		this.synchronizationPeriod = synchronizationPeriod;
	}

	/**
	 * @return Returns the synchronizationPeriodString.
	 */
	public String getSynchronizationPeriodString() {
		return this.synchronizationPeriodString;
	}

	/**
	 * @param selectedPeriod
	 *            The synchronizationPeriodString to set.
	 */
	public void setSynchronizationPeriodString(String selectedPeriod) {
		// The text is kept exactly as entered, even when it is invalid, so the form shows what the
		// user typed while the period falls back to 0.
		this.synchronizationPeriodString = selectedPeriod;
		try {
			// Non-numeric text, null, and numbers too big for a long all throw here. For example,
			// "7" gives 7, while "0", "100" and "abc" all give 0.
			long number = Long.parseLong(selectedPeriod);
			if (number < 1 || number > 99) {
				// An out-of-range number is sent through the same catch block as unparsable text,
				// so both end as 0.
				throw new NumberFormatException();
			}
			// The range check limits the value to 1..99, so this cast cannot change the value.
			this.synchronizationPeriod = (int) number;
		} catch (NumberFormatException e) {
			this.synchronizationPeriod = 0;
		}
	}

	/**
	 * @return Returns the synchronizationPeriodQualifier.
	 */
	public int getSynchronizationPeriodQualifier() {
		return this.synchronizationPeriodQualifier;
	}

	/**
	 * @param selectedPeriodQualifier
	 *            The synchronizationPeriodQualifier to set.
	 */
	public void setSynchronizationPeriodQualifier(int selectedPeriodQualifier) {
		// The qualifier is stored without any range check.
		this.synchronizationPeriodQualifier = selectedPeriodQualifier;
	}

	/**
	 * @return Returns the useAutomaticSynchronization.
	 */
	public boolean isUseAutomaticSynchronization() {
		return this.useAutomaticSynchronization;
	}

	/**
	 * @param useAutomaticSynchronization
	 *            The useAutomaticSynchronization to set.
	 */
	public void setUseAutomaticSynchronization(
			boolean useAutomaticSynchronization) {
		this.useAutomaticSynchronization = useAutomaticSynchronization;
	}

	/**
	 * @return Returns the useAutomaticUserCreation.
	 */
	public boolean isUseAutomaticUserCreation() {
		return this.useAutomaticUserCreation;
	}

	/**
	 * @param useAutomaticUserCreation
	 *            The useAutomaticUserCreation to set.
	 */
	public void setUseAutomaticUserCreation(boolean useAutomaticUserCreation) {
		this.useAutomaticUserCreation = useAutomaticUserCreation;
	}

	/**
	 * @return Real LDAP user password
	 */
	public String getInternalLdapUserPassword() {
		// This returns the same field as getLdapUserPassword.
		return ldapUserPassword;
	}

	/**
	 * @return Returns the forced LDAP version.
	 */
	public String getLdapForcedVersion() {
		return this.ldapForcedVersion;
	}

	/**
	 * @param ldapForcedVersion
	 *            the ldapForcedVersion value to set
	 */
	public void setLdapForcedVersion(String ldapForcedVersion) {
		this.ldapForcedVersion = ldapForcedVersion;
	}

}
