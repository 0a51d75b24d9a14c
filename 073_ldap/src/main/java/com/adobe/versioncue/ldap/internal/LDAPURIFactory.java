package com.adobe.versioncue.ldap.internal;

import com.adobe.versioncue.core.utils.uri.URI;

/**
 * Factory for creating LDAP server URIs
 */
public class LDAPURIFactory {
    /** default protocol name */
    private final static String LDAP_PROTOCOL_DEFAULT = "ldap";
    /** default protocol name for secure connection */
    private final static String LDAP_PROTOCOL_SSL = "ldaps";

    /** default LDAP port number */
    private static final int LDAP_DEFAULT_PORT = 389;
    /** default LDAPS port number */
    private static final int LDAP_SSL_PORT = 636;

    /**
     * Constructs a server URL specified by the given parameters.
     * 
     * @param hostname
     *            the host name
     * @param portNmbr
     *            the port number
     * @param ssl
     *            Indicating if the URL should use SSL
     * @return Returns the created URI
     */
    public static URI create(String hostname, int portNmbr, boolean ssl) {
        // SSL chooses only the scheme. The port logic below always ends up with portNmbr.
        String protocol = ssl ? LDAP_PROTOCOL_SSL : LDAP_PROTOCOL_DEFAULT;
        int port = ssl ? LDAP_SSL_PORT : LDAP_DEFAULT_PORT;

        // The result is always the given port. create("host", 389, true) gives an ldaps URI on
        // port 389, and port 0 is written as "0".
        if (portNmbr != port) {
            port = portNmbr;
        }

        return URI.newInstance(protocol, null, hostname, Integer
                .toString(port), "", "", "");
    }
}
