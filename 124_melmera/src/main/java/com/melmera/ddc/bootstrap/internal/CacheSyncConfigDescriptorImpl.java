/*
 * Holds the cache-synchronization settings for one messenger type, with a separate group of fields
 * for each messenger family that the XML loader fills through the setters. The constructor runs
 * this_ to put every field at its default before any setter is called. validate then reads the
 * chosen messenger type and checks only the fields that type needs, plus a few rules that apply to
 * all types. Each problem is added to one Vector through the inherited buildValidationException,
 * and a single ValidationException carrying them all is thrown at the end.
 */
package com.melmera.ddc.bootstrap.internal;

import com.melmera.ddc.bootstrap.CacheSyncConfigDescriptor;
import com.melmera.ddc.bootstrap.MessengerType;
import com.melmera.ddc.bootstrap.ValidationException;

import java.util.Iterator;
import java.util.Vector;

public class CacheSyncConfigDescriptorImpl extends DescriptorImpl implements CacheSyncConfigDescriptor
{
    /**
     * Read by this_ to seed m_retryCount, so each new instance starts with a retry count of 3;
     * since it is a non-final static, a change to it affects only instances built afterwards.
     */
    private static int RETRY_DEFAULT = 3;

    /**
     * Holds a MessengerType code; it starts as MessengerType.UNDEFINED, and validate reports an
     * error while it remains so.
     */
    private int m_messengerType;
    private String m_jmsConnFactory;
    private String m_oracleAQConnName, m_oracleAQQueueName, m_oracleAQSubscriberName;
    private String m_tibcoDaemon, m_tibcoNetwork, m_tibcoService;
    private String m_sonicBrokerUrl, m_sonicUserName, m_sonicPassword;
    /**
     * Integer flag, not a boolean: this_ sets it to 1, and isSonicEncryptedPassword treats only 0
     * as encrypted.
     */
    private int m_sonicEncryptedPassword;
    private String m_amiSubscriberName, m_amiPublisherName, m_amiPolicyName, m_amiSyncTable;
    private int m_messengerLanguage;
    private String m_messengerClass, m_messengerFactory, m_messengerLibrary;
    /**
     * Created lazily, so it stays null until the first call to either the getter or the adder.
     */
    private Vector m_messengerConfigValues;
    private boolean m_tcpAutoDiscovery;
    private String m_tcpMulticastEndpoint;
    /**
     * A single String built by concatenation in addTCPMessengerEndpoint, not a list of endpoints.
     */
    private String m_tcpEndpointValues;
    private String m_syncGroupName;
    private int m_retryCount;
    private int m_optimismLevel;

    /**
     * this_ must run here so that later setters overwrite defaults, not the other way round.
     */
    public CacheSyncConfigDescriptorImpl() { this_(); }

    public int getMessengerType() { return m_messengerType; }
    public void setMessengerType(int type) { m_messengerType = type; }

    public String getJMSConnFactory() { return m_jmsConnFactory; }
    public void setJMSConnFactory(String connName) { m_jmsConnFactory = connName; }
    
    public String getOracleAQConnName() { return m_oracleAQConnName; }
    public void setOracleAQConnName(String connName) { m_oracleAQConnName = connName; }

    public String getOracleAQQueueName() { return m_oracleAQQueueName; }
    public void setOracleAQQueueName(String name) { m_oracleAQQueueName = name; }
    
    public String getOracleAQSubscriberName() { return m_oracleAQSubscriberName; }
    public void setOracleAQSubscriberName(String name) { m_oracleAQSubscriberName = name; }

    public String getTibcoDaemon() { return m_tibcoDaemon; }
    public void setTibcoDaemon(String daemon) { m_tibcoDaemon = daemon; }

    public String getTibcoNetwork() { return m_tibcoNetwork; }
    public void setTibcoNetwork(String network) { m_tibcoNetwork = network; }

    public String getTibcoService() { return m_tibcoService; }
    public void setTibcoService(String service) { m_tibcoService = service; }

    public String getSonicBrokerURL() { return m_sonicBrokerUrl; }
    public void setSonicBrokerURL(String url) { m_sonicBrokerUrl = url; }

    public String getSonicUserName() { return m_sonicUserName; }
    public void setSonicUserName(String userName) { m_sonicUserName = userName; }

    public int getSonicEncryptedPassword() { return m_sonicEncryptedPassword; }
	public void setSonicEncryptedPassword(int m) { m_sonicEncryptedPassword = m; }
	/**
	 * Returns true only for the value 0, so the default of 1 reads as not encrypted; for example,
	 * setting 0 gives true and setting 2 gives false.
	 */
	public boolean isSonicEncryptedPassword() { return getSonicEncryptedPassword() == 0 ? true : false; }

    public String getSonicPassword() { return m_sonicPassword; }
    public void setSonicPassword(String password) { m_sonicPassword = password; }

    public String getAMISubscriberName() { return m_amiSubscriberName; }
    public void setAMISubscriberName(String amiSubscriberName) { m_amiSubscriberName = amiSubscriberName; }

    public String getAMIPublisherName() { return m_amiPublisherName; }
    public void setAMIPublisherName(String amiPublisherName) { m_amiPublisherName = amiPublisherName; }

    public String getAMIPolicyName() { return m_amiPolicyName; }
    public void setAMIPolicyName(String amiPolicyName) { m_amiPolicyName = amiPolicyName; }

    public String getAMISyncTable() { return m_amiSyncTable; }
    public void setAMISyncTable(String amiSyncTable) { m_amiSyncTable = amiSyncTable; }

    public boolean getTCPMessengerAutoDiscovery() { return m_tcpAutoDiscovery; }
    public void setTCPMessengerAutoDiscovery(boolean autoDiscovery) { m_tcpAutoDiscovery = autoDiscovery; }

    public String getTCPMessengerMulticastEndpoint() { return m_tcpMulticastEndpoint; }
    public void setTCPMessengerMulticastEndpoint(String endpoint) { m_tcpMulticastEndpoint = endpoint; }

    public String getTCPMessengerEndpoints() { return m_tcpEndpointValues; }
    /**
     * Appends with no separator, so adding "a:1" and then "b:2" stores "a:1b:2"; any delimiter has
     * to be part of the endpoint string passed in.
     */
    public void addTCPMessengerEndpoint(String endpoint) {
		if (m_tcpEndpointValues == null) {
			// The first endpoint is stored as given, so adding only "" leaves an empty string,
			// which validate treats the same as no endpoint at all.
			m_tcpEndpointValues = endpoint; 
		}
		else {
			m_tcpEndpointValues = new StringBuffer().append(m_tcpEndpointValues).append(endpoint).toString();
		}
	}

    public int getCustomMessengerMessengerLanguage() { return m_messengerLanguage; }
    public void setCustomMessengerMessengerLanguage(int lang) { m_messengerLanguage = lang; }

    public String getCustomMessengerMessengerClass() { return m_messengerClass; }
    public void setCustomMessengerMessengerClass(String messengerClass) { m_messengerClass = messengerClass; }

    public String getCustomMessengerMessengerFactory() { return m_messengerFactory; }
    public void setCustomMessengerMessengerFactory(String messengerFactory) { m_messengerFactory = messengerFactory; }

    public String getCustomMessengerMessengerLibrary() { return m_messengerLibrary; }
    public void setCustomMessengerMessengerLibrary(String messengerLibrary) { m_messengerLibrary = messengerLibrary; }

    /**
     * Allocates an empty Vector on first use, so callers always get a usable iterator and never
     * null.
     */
    public Iterator getCustomMessengerMessengerConfigValues() {
		if (m_messengerConfigValues == null) {
			m_messengerConfigValues = new Vector();
		}
		return m_messengerConfigValues.iterator();
	}
	public void addCustomMessengerMessengerConfigValue(String messengerConfigValue) {
		if (m_messengerConfigValues == null) {
			m_messengerConfigValues = new Vector();
		}
		m_messengerConfigValues.add(messengerConfigValue);
	}

    public String getSyncGroupName() { return m_syncGroupName; }
    public void setSyncGroupName(String name) { m_syncGroupName = name; }

    public int getRetryCount() { return m_retryCount; }
    public void setRetryCount(int retryCount) { m_retryCount = retryCount; }

    public int getOptimismLevel() { return m_optimismLevel; }
	public void setOptimismLevel(int optimismLevel) { m_optimismLevel = optimismLevel; }

    /**
     * Keeps checking after the first problem so that every error is reported in one pass;
     * warningOnly is passed unchanged to each buildValidationException call.
     */
    public void validate(boolean warningOnly)
        throws ValidationException
    {
		Vector exceptions = new Vector();
		
		// UNDEFINED and INVALID are tested separately so the message can tell a missing value from
		// an unrecognized one.
		if (m_messengerType == MessengerType.UNDEFINED) 
			buildValidationException("    Error: <messenger-type> value not specified.", warningOnly, exceptions);
			
		if (m_messengerType == MessengerType.INVALID) 
			buildValidationException("    Error: <messenger-type> value invalid.", warningOnly, exceptions);
		// 4: OracleAQ
		if (m_messengerType == MessengerType.ORACLEAQ)
		{
			if (m_oracleAQConnName == null || m_oracleAQConnName.equals(""))
				buildValidationException("    Error: <oracleaq-config><connection-pool-link> value must be defined if <messenger-type> value is set to \"OracleAQ\".", warningOnly, exceptions);
			if (m_oracleAQQueueName == null || m_oracleAQQueueName.equals(""))
				buildValidationException("    Error: <oracleaq-config><queue-name> value must be defined if <messenger-type> value is set to \"OracleAQ\".", warningOnly, exceptions);
			if (m_oracleAQSubscriberName == null || m_oracleAQSubscriberName.equals(""))
				buildValidationException("    Error: <oracleaq-config><subscriber-name> value must be defined if <messenger-type> value is set to \"OracleAQ\".", warningOnly, exceptions);
		}
		// 0: WebLogicJMS
		if (m_messengerType == MessengerType.WEBLOGICJMS) 
		{
			if (m_jmsConnFactory == null || m_jmsConnFactory.equals(""))
				buildValidationException("    Error: <jms-conn-factory> value must be defined if <messenger-type> value is set to \"WebLogicJMS\".", warningOnly, exceptions);
		}
		// 2: MQSeries
		if (m_messengerType == MessengerType.MQSERIES) 
		{
			if (m_amiSubscriberName == null || m_amiSubscriberName.equals(""))
				buildValidationException("    Error: <mqseries-ami-config><subscriber-name> value must be defined if <messenger-type> value is set to \"MQSeries\".", warningOnly, exceptions);
				
			// Either field is enough: the publisher name is required only when no sync table is
			// given, so setting just the sync table passes this check.
			if (((m_amiPublisherName == null) || m_amiPublisherName.equals("")) && 
				((m_amiSyncTable == null) || m_amiSyncTable.equals("")))
			{
				buildValidationException("    Error: <mqseries-ami-config><publisher-name> value must be defined if <messenger-type> value is set to \"MQSeries\" and a <sync-table> value is not specified.", warningOnly, exceptions);
			}
				
			if (m_amiPolicyName == null || m_amiPolicyName.equals(""))
				buildValidationException("    Error: <mqseries-ami-config><policy-name> value must be defined if <messenger-type> value is set to \"MQSeries\".", warningOnly, exceptions);
		}
		// 5: TCP
		if (m_messengerType == MessengerType.TCP) 
		{
			// Endpoints are required only when auto discovery is off; this_ turns auto discovery
			// on, so a TCP messenger with no endpoints passes unless discovery is disabled.
			if (!m_tcpAutoDiscovery && (m_tcpEndpointValues == null || m_tcpEndpointValues.equals("")))
				buildValidationException("    Error: At least one <tcp-config><endpoint> element must be defined if <messenger-type> value is set to \"" + MessengerType.getType(m_messengerType) + "\" and auto discovery is disabled.", warningOnly, exceptions);
		}

		// 6: Custom
		if (m_messengerType == MessengerType.CUSTOM) 
		{
			// m_messengerLanguage stays UNDEFINEDMESSENGER from this_ until a language is set, so
			// a custom messenger with no language set fails here.
			if (m_messengerLanguage == UNDEFINEDMESSENGER)
				buildValidationException("    Error: <java-messenger> or <cpp-messenger> must be defined if <messenger-type> value is set to \"" + MessengerType.getType(m_messengerType) + "\".", warningOnly, exceptions);
			if (m_messengerLanguage == JAVAMESSENGER && (m_messengerClass == null || m_messengerClass.equals("")))
				buildValidationException("    Error: <messenger-class> must be defined if <messenger-type> value is set to \"Custom\" and a <java-messenger> tag is specified.", warningOnly, exceptions);
			// For a C++ messenger, the factory and the library are each checked and reported
			// separately, so both errors can appear together.
			if (m_messengerLanguage == CPPMESSENGER)
			{
				if (m_messengerFactory == null || m_messengerFactory.equals(""))
					buildValidationException("    Error: <messenger-factory> must be defined if <messenger-type> value is set to \"Custom\" and a <cpp-messenger> tag is specified.", warningOnly, exceptions);
				if (m_messengerLibrary == null || m_messengerLibrary.equals(""))
					buildValidationException("    Error: <messenger-library> must be defined if <messenger-type> value is set to \"Custom\" and a <cpp-messenger> tag is specified.", warningOnly, exceptions);
			}
		}
		
		// The sync group name is required for every type except CUSTOM, ORACLEAQ and TCP, and that
		// includes UNDEFINED and INVALID; an unset type therefore yields both its type error and
		// this one.
		if ((m_syncGroupName == null || m_syncGroupName.equals("")) &&
			m_messengerType != MessengerType.CUSTOM &&		
			m_messengerType != MessengerType.ORACLEAQ &&
			m_messengerType != MessengerType.TCP 
			)
		{
			buildValidationException("    Error: <sync-group-name> must be specified if <messenger-type> value is set to \"" + MessengerType.getType(m_messengerType) + "\".", warningOnly, exceptions);
		}

		// The negative retry count check applies only to these three types; for any other type, a
		// negative value passes validation.
		if ((m_messengerType == MessengerType.WEBSPHEREP2P  ||
		     m_messengerType == MessengerType.MQSERIES    || 
		     m_messengerType == MessengerType.SONICMQ) &&
		    m_retryCount < 0) {
				buildValidationException("    Error: <retry-count> value must be in the range 0 to 2147483647.", warningOnly, exceptions);
	    }
		// Unlike the retry count, the optimism level is checked whatever the messenger type is.
		if (m_optimismLevel < 0 ) 
			buildValidationException("    Error: <optimism-level> value must be in the range 0 to 2147483647.", warningOnly, exceptions);

		// Throws only when at least one entry was collected, so a descriptor that passes every
		// check returns normally.
		if (!exceptions.isEmpty())
		{
			throw new ValidationException(exceptions);
		}
	}
		
    /**
     * Sets the defaults that validate relies on: the type starts as UNDEFINED, auto discovery
     * starts on, the retry count comes from RETRY_DEFAULT, and the optimism level starts at 0.
     */
    private final void this_()
	{
		m_messengerType = MessengerType.UNDEFINED;
		
		m_jmsConnFactory = null;
		
		m_oracleAQConnName = null;
		m_oracleAQQueueName = null;
		m_oracleAQSubscriberName = null;
		
		// The Tibco fields start as empty strings while the other string fields start as null, so
		// their getters return "" when they are unset.
		m_tibcoDaemon = "";
		m_tibcoNetwork = "";
		m_tibcoService = "";

		m_sonicBrokerUrl = null;
		m_sonicUserName = null;
		m_sonicPassword = null;
		// A default of 1 makes isSonicEncryptedPassword return false until 0 is set.
		m_sonicEncryptedPassword = 1;

		m_amiSubscriberName = null;
		m_amiPublisherName = null;
		m_amiPolicyName = null;
		m_amiSyncTable = null;
		
		m_messengerLanguage = UNDEFINEDMESSENGER;
		m_messengerClass = null;
		m_messengerFactory = null;
		m_messengerLibrary = null;
		// Left null here; the lazy creation in the getter and the adder handles first use.
		m_messengerConfigValues = null;
		
		m_tcpAutoDiscovery = true;
		m_tcpMulticastEndpoint = null;
		m_tcpEndpointValues = null;
		
		m_syncGroupName = null;
		m_retryCount = RETRY_DEFAULT;
		m_optimismLevel = 0;
	}
}
