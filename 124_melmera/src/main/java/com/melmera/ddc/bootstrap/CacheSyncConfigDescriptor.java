package com.melmera.ddc.bootstrap;

import java.util.Iterator;

/**
 * The cache synchronization configuration descriptor.
 *
 */
public interface CacheSyncConfigDescriptor {

    /**
     * Undefined messenger type constant.
     */
    int UNDEFINEDMESSENGER = -1;

    /**
     * Java messenger type constant.
     */
    int JAVAMESSENGER = 0;

    /**
     * C++ messenger type constant.
     */
    int CPPMESSENGER = 1;

    /**
     * Get the messenger type value.
     *
     * @return The messenger type value.
     */
    int getMessengerType();

    /**
     * Set the messenger type.
     *
     * @param nMessengerType The messenger type value.
     */
    void setMessengerType(int nMessengerType);

    /**
     * Get the JMS connection factory name for WebLogic JMS.
     *
     * @return The JMS connection factory name.
     */
    String getJMSConnFactory();

    /**
     * Set the JMS connection factory name for WebLogic JMS.
     *
     * @param sJMSConnFactory The JMS connection factory name.
     */
    void setJMSConnFactory(String sJMSConnFactory);

    /**
     * Get the connection name to use for OracleAQ.
     *
     * @return The connection name to use for OracleAQ.
     */
    String getOracleAQConnName();

    /**
     * Set the connection name to use for OracleAQ.
     *
     * @param sOracleAQConnName The connection name to use for OracleAQ.
     */
    void setOracleAQConnName(String sOracleAQConnName);

    /**
     * Get the queue name to use for OracleAQ.
     *
     * @return The queue name to use for OracleAQ.
     */
    String getOracleAQQueueName();

    /**
     * Set the queue name to use for OracleAQ.
     *
     * @param sOracleAQQueueName The queue name to use for OracleAQ.
     */
    void setOracleAQQueueName(String sOracleAQQueueName);

    /**
     * Get the subscriber name to use for OracleAQ.
     *
     * @return The subscriber name to use for OracleAQ.
     */
    String getOracleAQSubscriberName();

    /**
     * Set the subscriber name to use for OracleAQ.
     *
     * @param sOracleAQSubscriberName The subscriber name to use for OracleAQ.
     */
    void setOracleAQSubscriberName(String sOracleAQSubscriberName);

    /**
     * Get the daemon name used for TibCO Rendezvous.
     *
     * @return The daemon name used for TibCO Rendezvous.
     */
    String getTibcoDaemon();

    /**
     * Set the daemon name used for TibCO Rendezvous.
     *
     * @param sTibcoDaemon The daemon name used for TibCO Rendezvous.
     */
    void setTibcoDaemon(String sTibcoDaemon);

    /**
     * Get the network name used for TibCO Rendezvous.
     *
     * @return The network name used for TibCO Rendezvous.
     */
    String getTibcoNetwork();

    /**
     * Set the network name used for TibCO Rendezvous.
     *
     * @param sTibcoNetwork The network name used for TibCO Rendezvous.
     */
    void setTibcoNetwork(String sTibcoNetwork);

    /**
     * Get the service name used for TibCO Rendezvous.
     *
     * @return The service name used for TibCO Rendezvous.
     */
    String getTibcoService();

    /**
     * Set the service name used for TibCO Rendezvous.
     *
     * @param sTibcoService The service name used for TibCO Rendezvous.
     */
    void setTibcoService(String sTibcoService);

    /**
     * Get the Sonic broker URL for SonicMQ.
     *
     * @return The Sonic broker URL for SonicMQ.
     */
    String getSonicBrokerURL();

    /**
     * Set the Sonic broker URL for SonicMQ.
     *
     * @param sSonicBrokerURL The Sonic broker URL for SonicMQ.
     */
    void setSonicBrokerURL(String sSonicBrokerURL);

    /**
     * Get the user name for the Sonic broker's connection for SonicMQ.
     *
     * @return The user name for the Sonic broker's connection for SonicMQ.
     */
    String getSonicUserName();

    /**
     * Set the user name for the Sonic broker's connection for SonicMQ.
     *
     * @param sSonicUserName The user name for the Sonic broker's connection for SonicMQ.
     */
    void setSonicUserName(String sSonicUserName);

    /**
     * Get the encrypted password value for the Sonic broker's connection for SonicMQ.
     *
     * @return The encrypted password value for the Sonic broker's connection for SonicMQ.
     */
    int getSonicEncryptedPassword();

    /**
     * Set the encrypted password value for the Sonic broker's connection for SonicMQ.
     *
     * @param nBrokerEncryptedPassword The encrypted password value for the Sonic broker's connection for SonicMQ.
     */
    void setSonicEncryptedPassword(int nBrokerEncryptedPassword);

    /**
     * Determine if the the stored Sonic broker password is encrypted.
     *
     * @return The indicator as to whether the stored Sonic broker password is encrypted.
     */
    boolean isSonicEncryptedPassword();

    /**
     * Get the password stored for the Sonic Broker.
     *
     * @return The password stored for the Sonic Broker.
     */
    String getSonicPassword();

    /**
     * Set the password stored for the Sonic Broker.
     *
     * @param sBrokerPassword The password stored for the Sonic Broker.
     */
    void setSonicPassword(String sBrokerPassword);

    /**
     * Get the subscriber name for MQSeries AMI.
     *
     * @return The subscriber name for MQSeries AMI.
     */
    String getAMISubscriberName();

    /**
     * Set the subscriber name for MQSeries AMI.
     *
     * @param sAMISubscriberName The subscriber name for MQSeries AMI.
     */
    void setAMISubscriberName(String sAMISubscriberName);

    /**
     * Get the publisher name for MQSeries AMI.
     *
     * @return The publisher name for MQSeries AMI.
     */
    String getAMIPublisherName();

    /**
     * Set the publisher name for MQSeries AMI.
     *
     * @param sAMIPublisherName The publisher name for MQSeries AMI.
     */
    void setAMIPublisherName(String sAMIPublisherName);

    /**
     * Get the policy name for MQSeries AMI.
     *
     * @return The policy name for MQSeries AMI.
     */
    String getAMIPolicyName();

    /**
     * Set the policy name for MQSeries AMI.
     *
     * @param sAMIPolicyName The policy name for MQSeries AMI.
     */
    void setAMIPolicyName(String sAMIPolicyName);

    /**
     * Get the synchronization table name for MQSeries AMI.
     *
     * @return The synchronization table name for MQSeries AMI.
     */
    String getAMISyncTable();

    /**
     * Set the synchronization table name for MQSeries AMI.
     *
     * @param sAMISyncTable The synchronization table name for MQSeries AMI.
     */
    void setAMISyncTable(String sAMISyncTable);

    /**
     * Get the TCPMessenger auto-discovery indicator.
     *
     * @return The TCPMessenger auto-discovery indicator.
     */
    boolean getTCPMessengerAutoDiscovery();

    /**
     * Set the TCPMessenger auto-discovery indicator.
     *
     * @param bAutoDiscovery The TCPMessenger auto-discovery indicator.
     */
    void setTCPMessengerAutoDiscovery(boolean bAutoDiscovery);

    /**
     * Get the name of the multicast IP endpoint.
     *
     * @return The name of the multicast IP endpoint.
     */
    String getTCPMessengerMulticastEndpoint();

    /**
     * Set the name of the multicast IP endpoint.
     *
     * @param sMulticastEndpoint The name of the multicast IP endpoint.
     */
    void setTCPMessengerMulticastEndpoint(String sMulticastEndpoint);

    /**
     * Get a comma-separated list of IP endpoint names in the cluster.
     *
     * @return A comma-separated list of IP endpoint names in the cluster.
     */
    String getTCPMessengerEndpoints();

    /**
     * Add an IP endpoint name to the cluster.
     *
     * @param sIPEndpoint The IP endpoint name.
     */
    void addTCPMessengerEndpoint(String sIPEndpoint);

    /**
     * Get the custom messenger messenger language value.
     *
     * @return The custom messenger messenger language value.
     */
    int getCustomMessengerMessengerLanguage();

    /**
     * Set the custom messenger messenger language value.
     *
     * @param nMessengerLang The custom messenger messenger language value.
     */
    void setCustomMessengerMessengerLanguage(int nMessengerLang);

    /**
     * Get the custom messenger messenger class name.
     *
     * @return The custom messenger messenger class name.
     */
    String getCustomMessengerMessengerClass();

    /**
     * Set the custom messenger messenger class name.
     *
     * @param sMessengerClass The custom messenger messenger class name.
     */
    void setCustomMessengerMessengerClass(String sMessengerClass);

    /**
     * Get the factory method name for the custom messenger.
     *
     * @return The factory method name for the custom messenger.
     */
    String getCustomMessengerMessengerFactory();

    /**
     * Set the factory method name for the custom messenger.
     *
     * @param sMessengerFactory The factory method name for the custom messenger.
     */
    void setCustomMessengerMessengerFactory(String sMessengerFactory);

    /**
     * Get the custom messenger library name.
     *
     * @return The custom messenger library name.
     */
    String getCustomMessengerMessengerLibrary();

    /**
     * Set the custom messenger library name.
     *
     * @param sMessengerLibrary The custom messenger library name.
     */
    void setCustomMessengerMessengerLibrary(String sMessengerLibrary);

    /**
     * Get an Iterator over all of the custom messenger's configuration values.
     *
     * @return An Iterator over all of the custom messenger's configuration values.
     */
    Iterator getCustomMessengerMessengerConfigValues();

    /**
     * Add a configuration value to the custom messenger.
     *
     * @param sConfigValue The configuration value to add.
     */
    void addCustomMessengerMessengerConfigValue(String sConfigValue);

    /**
     * Get the synchronization group name for this set of synchronizing servers.
     *
     * @return The synchronization group name for this set of synchronizing servers.
     */
    String getSyncGroupName();

    /**
     * Set the synchronization group name for this set of synchronizing servers.
     *
     * @param sSyncGroupName The synchronization group name for this set of synchronizing servers.
     */
    void setSyncGroupName(String sSyncGroupName);

    /**
     * Get the retry count that will be used to synchronize persistent entity cache duplicate or missing
     * object problems.
     *
     * @return The retry count that will be used to synchronize persistent entity cache duplicate or missing
     * object problems.
     */
    int getRetryCount();

    /**
     * Set the retry count that will be used to synchronize persistent entity cache duplicate or missing
     * object problems.
     *
     * @param nRetryCount The retry count that will be used to synchronize persistent entity cache duplicate
     * or missing object problems.
     */
    void setRetryCount(int nRetryCount);

    /**
     * Get the optimism level that will be used to determine how any
     * conflicting cache syncronization updates will be resolved.
     *
     * @return The optimism level that will be used to determine how any conflicting cache syncronization
     * updates will be resolved.
     */
    int getOptimismLevel();

    /**
     * Set the optimism level that will be used to determine how any conflicting cache syncronization
     * updates will be resolved.
     *
     * @param nOptimismLevel The optimism level that will be used to determine how any conflicting cache
     * syncronization updates will be resolved.
     */
    void setOptimismLevel(int nOptimismLevel);

    /**
     * Validate the cache synchronization configuration's information.
     *
     * @param bFix Optional parameter that if set to true corrects invalid information.
     * @throws ValidationException Thrown if the cache synchronization configuration's information is not
     * valid.
     */
    void validate(boolean bFix) throws ValidationException;

}
