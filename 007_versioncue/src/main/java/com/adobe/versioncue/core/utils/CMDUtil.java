package com.adobe.versioncue.core.utils;

/**
 * 
 * <p>
 * Utilities operating on Metadata.
 * </p>
 * 
 */
public final class CMDUtil {

    private CMDUtil() {

    }

    /** Generate Property Key
     * 
     * @param nameSpace
     *            The namespace of the property. Examples =
     *            http://ns.adobe.com/camera/xmp/1.0/
     * @param propName
     *            The name of the property without any namespace prefixes. e.g.
     *            "title" instead of "dc:title"
     * 
     * @return The unique property key.
     */
    public static String generatePropKey(String nameSpace, String propName) {
        if (nameSpace != null && nameSpace.length() > 0) {
            int pos = nameSpace.length() - 1;
            if (propName == null) {
                return (nameSpace.charAt(pos) == '/' ? nameSpace
                        : nameSpace + '/');
            }
            return (nameSpace.charAt(pos) == '/' ? nameSpace
                    : nameSpace + '/') + propName;
        }
        return null;
    }

    /** Gets the namespace from property key.
     * 
     * @param key
     * @return namespace */
    public static String getNamespaceFromPropKey(String key) {
        int pos = key.lastIndexOf('/');
        // Keys whose last '/' is at index 0 to 2 return null. A trailing '/' is skipped, so
        // "a/bc/de/" gives "a/bc/". If no earlier '/' exists, the result is "".
        if (pos > 2) {
            if (pos == key.length() - 1)
                pos = key.lastIndexOf('/', pos - 1);
            return key.substring(0, pos + 1);
        }
        return null;
    }

    /** Gets local part from property key.
     * 
     * @param key
     * @return local part */
    public static String getLocalpartFromPropKey(String key) {
        int pos = key.lastIndexOf('/');
        // Same split as getNamespaceFromPropKey. "a/bc/de/" gives "de/", and a key with no usable
        // '/' is returned whole.
        if (pos > 2) {
            if (pos == key.length() - 1)
                pos = key.lastIndexOf('/', pos - 1);
            return key.substring(pos + 1, key.length());
        }
        return key;
    }
}
