package com.adobe.versioncue.model;

/**
 * The Types interface contains the well known type integers.
 */
public interface ITypes {

    // Unions
    public String UNION_PROJECT = "Project";
    /**
     * Union names are plain strings, kept apart from the integer type codes below.
     */
    public String UNION_ASSET_LEAF = "AssetLeaf";

    // Project types
    public static final int TYPE_PROJECT_ROOT = 0x001;
    /**
     * Values are unique only within one group. The project, link and user groups all reuse 1, so a
     * type code is meaningful only with its family.
     */
    public static final int TYPE_PROJECT = 0x003;

    // File types
    public static final int TYPE_FILE_ROOT_CONTAINER = 0x004;
    public static final int TYPE_FILE = 0x006;
    public static final int TYPE_FILE_CONTAINER = 0x007;
    public static final int TYPE_FILE_ITEM_REF = 0x009;
    public static final int TYPE_FILE_ITEM_PHANTOM = 0x00a;

    // Color types
    public static final int TYPE_COLOR_CONTAINER = 0x044d;
    /**
     * Each asset family follows the same pattern: container, then item ref, then item, then root
     * container and master root container on consecutive values.
     */
    public static final int TYPE_COLOR_ITEM_REF = 0x044e;
    public static final int TYPE_COLOR = 0x044f;

    public static final int TYPE_COLOR_ROOT_CONTAINER = 0x0450; // Used on Server Root Level
    public static final int TYPE_MASTER_COLOR_ROOT_CONTAINER = 0x0451; // special type of TYPE_COLOR_ROOT_CONTAINER

    // External types
    public static final int TYPE_EXTERNAL_CONTAINER = 0x04b1;
    public static final int TYPE_EXTERNAL_ITEM_REF = 0x04b2;
    public static final int TYPE_EXTERNAL = 0x04b3;

    public static final int TYPE_EXTERNAL_ROOT_CONTAINER = 0x04b4; // Used on Server Root Level
    public static final int TYPE_MASTER_EXTERNAL_ROOT_CONTAINER = 0x04b5; // special type of TYPE_EXTERNAL_ROOT_CONTAINER

    // Font types
    public static final int TYPE_FONT_CONTAINER = 0x0515;
    public static final int TYPE_FONT_ITEM_REF = 0x0516;
    public static final int TYPE_FONT = 0x0517;

    public static final int TYPE_FONT_ROOT_CONTAINER = 0x0518; // Used on Server Root Level
    public static final int TYPE_MASTER_FONT_ROOT_CONTAINER = 0x0519; // special type of TYPE_FONT_ROOT_CONTAINER

    // Generic types
    public static final int TYPE_GENERIC_CONTAINER = 0x0579;
    public static final int TYPE_GENERIC_ITEM_REF = 0x057A;

    public static final int TYPE_GENERIC_ROOT_CONTAINER = 0x057B; // Used on Server Root Level

    // Collection types
    public static final int TYPE_MODIFIABLE_COLLECTION = 0x05df;
    public static final int TYPE_COLLECTION_ROOT_CONTAINER = 0x05e0; // Used on Server Root Level
    public static final int TYPE_ALTERNATE_COLLECTION = 0x05e1;


    // LINK TYPES
    public static final int TYPE_URI_LINK = 0x01;
    public static final int TYPE_LOGICAL_LINK = 0x02;

    // USER TYPES
    public static final int TYPE_USER = 0x01;
    public static final int TYPE_USEREXTERNAL = 0x02;
}
