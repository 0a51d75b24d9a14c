/*
 * Records one problem found while loading the schema description, as a numeric code plus a
 * formatted message, and writes that message to the Metadata log the moment it is built. Codes are
 * grouped by tens: 1 for XML parsing, the 10s for names, prefixes and namespaces, then
 * vocabularies in the 20s, types in the 30s, schemas in the 40s, properties in the 50s, aliases in
 * the 60s and mappings in the 70s.
 */
package com.adobe.versioncue.internal.metadata.schema;

import com.adobe.versioncue.metadata.Metadata;

import java.text.MessageFormat;

/**
 * Wraps a warning from the complete parsing-process
 */
public class ParseWarning {

    public static final int OK = 0;
    public static final int CODE_XML_PARSING = 1;
    
    public static final int CODE_EMPTY_NAME = 10;
    public static final int CODE_EMPTY_PREFIX = 11;
    public static final int CODE_DOUBLE_PREFIX = 12;
    public static final int CODE_EMPTY_NAMESPACE = 13;
    public static final int CODE_DOUBLE_NAMESPACE = 14;

    public static final int CODE_VOC_EMPTY_NAME = 20;
    public static final int CODE_VOC_DOUBLE_NAME = 21;
    public static final int CODE_VOC_EMPTY_ITEM = 22;
    public static final int CODE_VOC_DOUBLE_ITEM = 23;

    public static final int CODE_TYPE_DOUBLE_NAME = 30;
    public static final int CODE_TYPE_VOC_MISSING = 31;
    public static final int CODE_TYPE_VOC_AND_NAMESPACE = 32;
    public static final int CODE_TYPE_INHERITED_MISSING = 33;

    public static final int CODE_SCHEMA_DOUBLE_NAME = 40;

    public static final int CODE_PROPERTY_EMPTY_NAME = 50;
    public static final int CODE_PROPERTY_DOUBLE_NAME = 51;
    public static final int CODE_PROPERTY_NO_TYPE = 52;
    public static final int CODE_PROPERTY_TYPE_MISSING = 53;

    public static final int CODE_ALIAS_DEST_NOT_FOUND = 60;
    public static final int CODE_ALIAS_DIFFERENT_TYPES = 61;
    public static final int CODE_ALIAS_DIFFERENT_COLLS = 62;
    public static final int CODE_ALIAS_CIRCULAR_REF = 63;

    public static final int CODE_MAPPING_EMPTY_PATH = 70;
    public static final int CODE_MAPPING_EMPTY_TABLE = 71;
    public static final int CODE_MAPPING_TABLE_NOT_FOUND = 72;
    public static final int CODE_MAPPING_EMPTY_COLUMN = 73;
    public static final int CODE_MAPPING_COLUMN_NOT_FOUND = 74;
    public static final int CODE_MAPPING_DOUBLE = 75;

    private int code;
    private String message;
    private String[] args;

    /**
     * The message is a MessageFormat pattern filled from args, so {0} takes the first argument and
     * a literal quote has to be written twice. For example, "Type ''{0}''" with the argument
     * "Text" becomes "Type 'Text'". Logging happens here, so building a warning logs it even if no
     * container stores it.
     */
    public ParseWarning(int code, String message, String... args) {
        this.code = code;
        this.args = args;
        this.message = MessageFormat.format(message, (Object[])this.args);
        Metadata.getInstance().getLog().warning(Metadata.class, this.message);
    }

    public int getCode() {
        return code;
    }

    public String[] getArgs() {
        return args;
    }

    public String getMessage() {
        return message;
    }

}
