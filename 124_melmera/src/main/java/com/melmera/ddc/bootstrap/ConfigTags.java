/*
 * Holds the XML element names of the configuration file as string constants, so code that reads or
 * writes that file can use one shared name for each element instead of repeating literals. The
 * class has no methods or state. Each field is a public static final String set from a literal,
 * which makes it a compile-time constant that Java copies into every class that refers to it, so a
 * changed value reaches other classes only after they are recompiled too.
 */
package com.melmera.ddc.bootstrap;

/**
 * ConfigTags contains XML tag constants.
 *
 */
public final class ConfigTags {

    /**
     * Unlike the other constants, this is not an element name from the file, and it cannot clash
     * with one, because XML names may not begin with '#'.
     */
    public static final String DOCUMENT = "#document";  // #document is returned as the document node's name.
    public static final String PS_CONFIG = "ps-config";
    public static final String CONNECTION_POOL = "connection-pool";
    public static final String JAR_FILE = "jar-file";
    public static final String SERVER = "server";
    public static final String CACHE_SYNC_CONFIG = "cache-sync-config";

    /**
     * Generic names such as NAME, PASSWORD or LOCATION are not tied to one parent element by this
     * class, so the same string serves wherever a child element of that name appears.
     */
    public static final String NAME = "name";
    public static final String DATABASE_TYPE = "database-type";
    public static final String DATABASE_SERVER_NAME = "database-server-name";
    public static final String DATABASE_NAME = "database-name";
    public static final String USER_NAME = "user-name";
    public static final String ENCRYPTED_PASSWORD = "encrypted-password";
    public static final String PASSWORD = "password";
    public static final String MIN_CONNECTIONS = "min-connections";
    public static final String MAX_CONNECTIONS = "max-connections";
    public static final String MAX_CURSORS = "max-cursors";
    public static final String WAIT_MODE = "wait-mode";
    public static final String WAIT_TIME = "wait-time";
    public static final String BATCH_WRITE_BUF_SIZE = "batch-write-buf-size";
    public static final String TRIM_TRAIL_BLANKS = "trim-trail-blanks";
    public static final String CHAR_COL_TYPE = "char-col-type";
    public static final String LOB_COL_TYPE = "lob-col-type";
    public static final String APP_NAME = "app-name";
    public static final String CHAR_SET = "char-set";
    public static final String NATL_LANG = "natl-lang";
    public static final String LOCATION = "location";
    public static final String JAR_NAME = "jar-name";
    public static final String CONNECTION_POOL_LINK = "connection-pool-link";
    public static final String CACHE_CLEARING = "cache-clearing";
    public static final String CACHE_SYNC = "cache-sync";
    public static final String SPARSE_UPDATE = "sparse-update";

    /**
     * The constants below come in plural and singular pairs (ENTITIES/ENTITY,
     * CACHE_INDEXES/CACHE_INDEX, ATTRIBUTES/ATTRIBUTE, JAR_FILE_LINKS/JAR_FILE_LINK), and each of
     * the two is a distinct string to match against.
     */
    public static final String ENTITIES = "entities";
    public static final String ENTITY = "entity";

    public static final String CACHE_INDEXES = "cache-indexes";
    public static final String CACHE_INDEX = "cache-index";

    public static final String ATTRIBUTES = "attributes";
    public static final String ATTRIBUTE = "attribute";

    public static final String JAR_FILE_LINKS = "jar-file-links";
    public static final String JAR_FILE_LINK = "jar-file-link";

    public static final String MONITORING = "monitoring";
    public static final String STAT_LEVEL = "stat-level";
    public static final String RESET_ON_ACCESS = "reset-on-access";

    public static final String LOGGING = "logging";
    public static final String GENERAL = "general";
    public static final String LEVEL = "level";
    public static final String CORE = "core";
    public static final String PATH = "path";

    /**
     * These names parallel ServerDescriptor's cache sync participation, its two sync URLs, write
     * timing, lock on read and lazy fetch.
     */
    public static final String CACHE_SYNC_PARTICIPATION = "cache-sync-participation";
    public static final String WEBLOGIC_JMS_SYNC_URL = "weblogic-jms-sync-url";
    public static final String WEBSPHERE_P2P_SYNC_URL = "websphere-p2p-sync-url";
    public static final String TRANSACTION_MODES = "transaction-modes";
    public static final String WRITE_TIMING = "write-timing";
    public static final String LOCK_ON_READ = "lock-on-read";
    public static final String LAZY_FETCH = "lazy-fetch";

    /**
     * The cache sync settings follow, one group per messaging provider, each group opened by its
     * *_CONFIG name and paralleling the getters of CacheSyncConfigDescriptor.
     */
    public static final String MESSENGER_TYPE = "messenger-type";
    public static final String JMS_CONN_FACTORY = "jms-conn-factory";

    public static final String ORACLEAQ_CONFIG = "oracleaq-config";
    /**
     * Holds the same string as CONNECTION_POOL_LINK, so the OracleAQ connection name matches the
     * connection-pool-link element name, and changing one constant leaves the other as it was.
     */
    public static final String CONN_NAME = "connection-pool-link";
    public static final String QUEUE_NAME = "queue-name";
    public static final String SUBSCRIBER_NAME = "subscriber-name";

    public static final String TIBCO_CONFIG = "tibco-config";
    public static final String DAEMON = "daemon";
    public static final String NETWORK = "network";
    public static final String SERVICE = "service";

    /**
     * Only BROKER_URL carries the sonic- prefix in its value; matching uses these literal values,
     * not the Java names.
     */
    public static final String SONIC_MQ_CONFIG = "sonicmq-config";
    public static final String BROKER_URL = "sonic-broker-url";
    public static final String CONNECTION_USER_NAME = "connection-username";
    public static final String CONNECTION_PASSWORD = "connection-password";

    public static final String MQSERIES_AMI_CONFIG = "mqseries-ami-config";
    public static final String PUBLISHER_NAME = "publisher-name";
    public static final String POLICY_NAME = "policy-name";
    public static final String SYNC_TABLE = "sync-table";

    public static final String TCP_CONFIG = "tcp-config";
    public static final String AUTO_DISCOVERY = "auto-discovery";
    public static final String MULTICAST_ENDPOINT = "multicast-endpoint";
    public static final String IP_ADDRESS = "ip-address";
    public static final String ENDPOINT = "endpoint";
    public static final String HOST = "host";
    public static final String PORT = "port";

    public static final String SERVER_LINK = "server-link";

    /**
     * These are element names, while CacheSyncConfigDescriptor's JAVAMESSENGER and CPPMESSENGER
     * are the int codes 0 and 1, so the two kinds are not interchangeable.
     */
    public static final String CUSTOM_MESSENGER = "custom-messenger";
    public static final String JAVA_MESSENGER = "java-messenger";
    public static final String CPP_MESSENGER = "cpp-messenger";
    public static final String MESSENGER_CLASS = "messenger-class";
    public static final String MESSENGER_FACTORY = "messenger-factory";
    public static final String MESSENGER_LIBRARY = "messenger-library";
    public static final String MESSENGER_CONFIG_VALUES = "messenger-config-values";
    public static final String MESSENGER_CONFIG_VALUE = "messenger-config-value";

    public static final String SYNC_GROUP_NAME = "sync-group-name";
    public static final String RETRY_COUNT = "retry-count";
    public static final String OPTIMISM_LEVEL = "optimism-level";

    public static final String DIRECT_ALERT = "direct-alert";

    public static final String CONFIG_FILE = "config-file";
    public static final String CACHE = "cache";
    public static final String SHARED = "shared";
    public static final String TRANSACTIONAL = "transactional";
    public static final String CAPACITY = "capacity";
    public static final String STORED_PROCEDURES = "stored-procedures";
    public static final String STORED_PROCEDURE = "stored-procedure";
    public static final String OPERATION_TYPE = "operation-type";

    public static final String IDLE_TIMEOUT = "idle-timeout";
    
    public static final String APPLICATION_SERVICES = "application-services";
    public static final String APPLICATION_SERVICE = "application-service";
    public static final String CLASS = "class";

    /**
     * These parallel CacheClearingAlgorithmDescriptor's name, class and on-access flag, and
     * PROPERTY, NAME and VALUE parallel its PropertyDescriptor name and value.
     */
    public static final String CACHE_CLEARING_ALGRTHM = "cache-clearing-algorithm";
    public static final String CACHE_CLEARING_ALGRTHM_LINK = "cache-clearing-algorithm-link";
    public static final String CACHE_CLEARING_CLASS = "cache-clearing-class";
    public static final String ON_ACCESS_NOTIFICATION = "on-access-notification";

    public static final String PROPERTY = "property";
    public static final String VALUE = "value";

}
