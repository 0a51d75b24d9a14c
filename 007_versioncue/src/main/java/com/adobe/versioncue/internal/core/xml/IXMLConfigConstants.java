/*
 * Holds the names shared by the XML configuration format: the DTD file name, version and
 * identifiers, and the element and attribute names for the root, list, map, map entry and each
 * scalar value kind.
 */
package com.adobe.versioncue.internal.core.xml;

interface IXMLConfigConstants
{
    // dtd
    public final String DTD_FILENAME = "vc-config.dtd";
    public final String DTD_VERSION = "1.0";
    /**
     * Built from DTD_VERSION at compile time, so raising the version also changes this public
     * identifier.
     */
    public final String DTD_PUBLICID = "-//Example Vendor Ltd//DTD Version Cue Config V " +
        DTD_VERSION + "//EN";
    public final String DTD_SYSTEMID = "http://www.vendor.example/vcconfig.dtd"; 

    // tags and attributes for the version cue object model types
    public final String TAG_ROOT = "vcconfig";
    public final String ATTR_ROOT_VERSION = "version";
    public final String TAG_LIST = "vclist";
    public final String TAG_MAP = "vcmap";
    public final String TAG_MAP_ENTRY = "vcentry";
    public final String ATTR_MAP_ENTRY_KEY = "key";
    public final String TAG_DATA = "vcdata";
    public final String TAG_FLOAT = "vcfloat";
    public final String TAG_INT = "vcint";
    public final String TAG_STRING = "vcstring";
    public final String TAG_NULL = "vcnull";
    public final String TAG_TRUE = "vctrue";
    public final String TAG_FALSE = "vcfalse";

}
