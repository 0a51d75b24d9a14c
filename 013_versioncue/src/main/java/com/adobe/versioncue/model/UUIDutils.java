package com.adobe.versioncue.model;

import com.adobe.versioncue.core.VersionCueRuntimeException;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.model.server.ServerGlobalsFactory;

/**
 * Utility class for UUID management.
 */
public final class UUIDutils
{

    /**
     * The server UUID must not contain '_', because parsing takes the id from the first '_' and
     * the namespace from the last.
     */
    private final static char UUID_DELIMITER = '_';

    private final static char UUID_DELIM_CHAR = UUID_DELIMITER;
    private final static char NAMESPACE_DELIM_CHAR = '-';

    private final static String UUID_DELIM = Character.toString(UUID_DELIM_CHAR);

    public static final String VCNAMESPACE = "com.adobe.versioncue";

    private static String serverUUID = null;

    private UUIDutils()
    {
    // empty private constructor
    }

    /**
     * Create a Global Version Cue ID based on the VC project uid and asset uid.
     */
    public static String createGlobalVersionCueId(Integer projID, Integer assetID)
    {
        return createGlobalId(VCNAMESPACE, projID, assetID);
    }

    public static String createGlobalId(String namespace, Integer projID, Integer id)
    {
        assert namespace != null : "namespace != null";
        assert projID != null : "projectId != null";
        assert id != null : "assetId != null";
        // Returns null when the namespace, the server UUID or the id is null, instead of building
        // a partial id.
        if (namespace == null || getServerUUID() == null || id == null) {
            return null;
        }
        return createGlobalId(namespace, projID.intValue(), id.intValue());
    }

    /**
     * Create a global id based on a namespace, a projectID and an objectID.
     */
    public static String createGlobalId(String namespace, int projID, int id)
    {
        assert namespace != null : "namespace != null";
        if (namespace == null || getServerUUID() == null) {
            return null;
        }
        // The Version Cue namespace is left out of the id, so a missing namespace reads back as
        // Version Cue.
        boolean isNotVCNs = !namespace.equals(VCNAMESPACE);

        // Example with server UUID "S", id 42 and project 7: the VC namespace gives "S_42_7", and
        // namespace "ns" gives "S_42-ns_7-ns".
        StringBuilder buf = new StringBuilder(namespace.length() + 16);
        buf.append(getServerUUID());
        buf.append(UUID_DELIM).append(id);
        if (isNotVCNs) {
            buf.append(NAMESPACE_DELIM_CHAR).append(namespace);
        }
        buf.append(UUID_DELIM).append(projID);
        if (isNotVCNs) {
            buf.append(NAMESPACE_DELIM_CHAR).append(namespace);
        }
        return buf.toString();
    }

    /**
     * Inverse function for createGlobalVersionCueId. Extracts the locally
     * used id from a global id.
     * 
     * @param uuid A global ID based on the Version Cue global uid.
     * @return Integer AssetID
     */
    public static Integer getIdFromGlobalId(String uuid)
    {
        if (uuid == null) {
            return null;
        }
        String assetIdNamespace = getIdSegment(uuid);
        if (assetIdNamespace == null) {
            return null;
        }
        // Strips the "-namespace" suffix, so "42-ns" becomes 42. Integer.valueOf throws
        // NumberFormatException on a non-numeric id.
        int ix = assetIdNamespace.indexOf(NAMESPACE_DELIM_CHAR, 1);
        String assetID =  ix > 0 ?  assetIdNamespace.substring(0, ix) : assetIdNamespace;
        return Integer.valueOf(assetID);
    }

    /**
     * Return the namespace in this assetUUID.
     * 
     * @param assetUUID
     * @return null if no namespace in UUID, otherwise the namespace in the UUID.
     */
    public static String extractNamespace(String assetUUID)
    {
        if (assetUUID == null) {
            return null;
        }

        // Only the last segment after '_' is looked at: "S_42-ns_7-ns" gives "ns", and "S_42_7"
        // gives null.
        String seg = getNamespaceSegment(assetUUID);
        int ix = seg.indexOf(NAMESPACE_DELIM_CHAR, 1);
        if (ix > 0) {
            return seg.substring(ix+1);
        }
        return null;
    }

    /** 
     * Check if a SOAP UUID contains the UUID of this server.
     */
    public static boolean matchThisServerUUID(String soapUUID)
    {
        if (soapUUID != null) {
            // Matches the server UUID anywhere in the string, not only as the prefix.
            return soapUUID.indexOf(getServerUUID()) >= 0;
        }
        return false;
    }

    /**
     * Return true if namespace is null or empty or equals VCNAMESPACE.
     */
    public static boolean isVCnamespace(String namespace)
    {
        return namespace == null || namespace.length() == 0 || namespace.equals(VCNAMESPACE);
    }

    /**
     * Return true if uuid has null namespace or if namespace is null or empty
     * or if namespace equals VCNAMESPACE.
     */
    public static boolean isVCUUID(String uuid)
    {
        // A null uuid gives a null namespace and counts as a Version Cue UUID.
        String namespace = extractNamespace(uuid);
        return namespace == null || namespace.length() == 0 || namespace.equals(VCNAMESPACE);
    }

    /**
     * Set the server UUID.
     */
    public static void setUUID(String uuid)
    {
        // Setting null makes the next getServerUUID() reload the value from ServerGlobalsFactory.
        serverUUID = uuid;
    }

    /**
     * Check invalid strings.
     */
    public static boolean containsUUIDDelimiter(String uuid)
    {
        assert (uuid != null) : "uuid != null";

        char[] illegalChars = getUUIDDelimiter();

        for (int i = 0; i < illegalChars.length; i++) {
            if (uuid.indexOf(illegalChars[i]) >= 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Return the UUID delimiter.
     */
    public static String getUUIDDelimiterAsString()
    {
        final StringBuilder out;
        out = new StringBuilder();
        final char[] chars = getUUIDDelimiter();

        for (int i = 0; i < chars.length; i++) {
            if (i > 0) {
                out.append(", ");
            }
            out.append(chars[i]);
        }
        return out.toString();
    }

    /**
     * Return the UUID of this server, loading it on first use.
     */
    private static String getServerUUID()
    {
        try {
            // Loaded once and cached. A load failure is logged and rethrown unchecked, so every id
            // builder can throw VersionCueRuntimeException.
            if (serverUUID == null) {
                serverUUID = ServerGlobalsFactory.get().getUuid();
            }
            return serverUUID;
        }
        catch (ModelException e) {
            ILog log = ModelPlugin.getInstance().getLog();
            log.error(null, "Can't load serverUUID", e);
            throw new VersionCueRuntimeException(e.getStatus());
        }
    }

    private static String getNamespaceSegment(String uuid)
    {
        int pos = uuid.lastIndexOf(UUID_DELIM_CHAR);
        // Without a '_', the whole string is returned.
        return uuid.substring(pos + 1);
    }

    private static String getIdSegment(String uuid)
    {
        int pos1 = uuid.indexOf(UUID_DELIM_CHAR);
        int pos2 = uuid.indexOf(UUID_DELIM_CHAR, pos1 + 1);
        // A '_' at position 0, or no '_' at all, yields null. Without a second '_', the rest of
        // the string is used.
        if (pos1 > 0) {
            if (pos2 > 0) {
                return uuid.substring(pos1 + 1, pos2);
            }
            else {
                return uuid.substring(pos1 + 1);
            }
        }
        return null;
    }

    private static char[] getUUIDDelimiter()
    {
        return new char[]
        {
        UUID_DELIM_CHAR
        };
    }
}
