/*
 * Holds the settings of one connection pool as paired getters and setters; once they are filled,
 * validate checks them together and reports each problem found through a single
 * ValidationException.
 */
package com.melmera.ddc.bootstrap;

/**
 * The connection pool descriptor: the attributes of a <code>&lt;connection-pool&gt;</code>
 * element. The integer flags read 0 for true and 1 for false; -1 marks a value that was not given
 * and -2 one that was not valid.
 *
 */
public interface ConnectionPoolDescriptor {

    String getName();

    void setName(String name);

    int getDatabaseType();

    void setDatabaseType(int databaseType);

    String getDatabaseServerName();

    void setDatabaseServerName(String databaseServerName);

    String getDatabaseName();

    void setDatabaseName(String databaseName);

    String getUserName();

    void setUserName(String userName);

    int getEncryptedPassword();

    void setEncryptedPassword(int encryptedPassword);

    boolean isEncryptedPassword();

    /**
     * A password marked encrypted is kept in its stored form, which the configured PasswordHelper
     * decodes; PasswordHelperImpl reads it as Base64.
     */
    String getPassword();

    void setPassword(String password);

    int getMinConnections();

    void setMinConnections(int minConnections);

    int getMaxConnections();

    void setMaxConnections(int maxConnections);

    int getMaxCursors();

    void setMaxCursors(int maxCursors);

    int getIdleTimeout();

    void setIdleTimeout(int idleTimeout);

    int getWaitModeInt();

    /**
     * Keeps the element text; WaitMode.getMode maps it, ignoring case, to NO_WAIT 0, INFINITE 1 or
     * TIMED 2, giving -1 when absent and -2 when unknown.
     */
    String getWaitMode();

    void setWaitMode(String waitModeString);

    /**
     * Under the TIMED wait mode, an operation waits this long for a free connection.
     */
    int getWaitTime();

    void setWaitTime(int waitTime);

    int getBatchWriteBufSize();

    void setBatchWriteBufSize(int batchWriteBufSize);

    int getTrimTrailBlanks();

    void setTrimTrailBlanks(int trimTrailBlanks);

    /**
     * Takes CharColType.getType codes: CHAR 0 or VARCHAR 1.
     */
    int getCharColType();

    void setCharColType(int charColType);

    int getLobColType();

    void setLobColType(int lobColType);

    String getAppName();

    void setAppName(String appName);

    String getCharSet();

    void setCharSet(String charSet);

    String getNatlLang();

    void setNatlLang(String natlLang);

    void validate(boolean strict) throws ValidationException;
}
