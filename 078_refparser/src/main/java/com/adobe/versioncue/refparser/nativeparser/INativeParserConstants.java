package com.adobe.versioncue.refparser.nativeparser;

/**
 * Function names and parameter keys for native communication with the reference parser. The string
 * values are sent as they are, so renaming a value changes what the receiving side sees, while
 * renaming a constant changes nothing.
 */
public interface INativeParserConstants {
    /** The refparser native communication PARSE REFS function */
    String PARSE_REFS_FUNCTION = "parseRefs";
    /** The refparser native communication UPDATE REFS function */
    String NC_EXEC_UPDATEREFS = "updateRefs";
    /**
     * Defined parameter keys
     */
    /** The file path key */
    String KEY_FILE_PATH = "filePath";
    /** The file uri key */
    String KEY_FILE_URI = "fileURI";
    /** The mime type key */
    String KEY_MIMETYPE = "mimetype";
    /** The uri encoding key */
    String KEY_URI_ENCODING = "uriEncoding";
    /** The uri escaping key */
    String KEY_URI_ESCAPING = "uriEscaping";
    /** The old uri encoding key */
    String KEY_OLD_URI_ENCODING = "oldUriEncoding";
    /** The old uri escaping key */
    String KEY_OLD_URI_ESCAPING = "oldUriEscaping";
    /** The file encoding key */
    String KEY_FILE_ENCODING = "fileEncoding";
    /** The file is read only key */
    String KEY_FILE_READ_ONLY = "fileReadOnly";

    /* Reference keys */
    /** The link key */
    String KEY_LINK = "link";
    /** The link type key */
    String KEY_LINK_TYPE = "linkType";
    /** The link text key */
    String KEY_LINK_TEXT = "linkText";
    /** The old links key */
    String KEY_OLD_LINKS = "oldLinks";
    /** The new links key */
    String KEY_NEW_LINKS = "newLinks";

}
