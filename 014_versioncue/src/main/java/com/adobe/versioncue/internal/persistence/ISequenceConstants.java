/*
 * Holds a fixed set of string names as constants, with no behaviour of its own. All but one value
 * carry the "BH" prefix followed by an entity-like name such as an asset, lock, user or
 * changelist. Because the interface is package-private, only types in this package can refer to
 * these names, and a value changed here changes for every such reference.
 */
package com.adobe.versioncue.internal.persistence;

/**
 * Fields of an interface are implicitly public, static and final, so the modifiers on each
 * constant below restate what the language already gives.
 */
interface ISequenceConstants
{
    /**
     * Unlike every other constant in the interface, this value carries no "BH" prefix.
     */
    public static final String CONTENT_IDENTIFIER = "ContentIdentifier";
    
    public static final String THUMBNAIL = "BHThumbnail";

    public static final String REVIEW_COMMENT = "BHReviewComment";
    
    public static final String REVIEW = "BHReview";
    
    public static final String XMP_METADATA = "BHXMPMetadata";
    
    public static final String USER = "BHUser";
    
    public static final String SETTINGS_SECTION = "BHSettingsSection";
    
    public static final String SETTINGS = "BHSettings";
    
    public static final String ROLE = "BHRole";
    
    public static final String PUBLISH_STATE_ITEM = "BHPublishStateItem";
    
    public static final String PUBLISH_SERVER = "BHPublishServer";
    
    public static final String PROJECT_TO_PUBLISH_SERVER = "BHProjectToPublishServer";
    
    public static final String PQ_ENTRY = "BHPQEntry";
    
    public static final String MESSAGE = "BHMessage";
    
    public static final String LOCK = "BHLock";
    
    public static final String LINK = "BHLink";
    
    public static final String LABEL = "BHLabel";
    
    public static final String GROUP = "BHGroup";
    
    public static final String CHANGELIST = "BHChangelist";

    public static final String EXECUTION = "BHExecution";
    
    public static final String BACKUP = "BHBackup";

    public static final String ASSET_VERSION = "BHAssetVersion";

    public static final String MODEL_OBJECT_PROPERTY = "BHModelObjectProperty";

    public static final String ASSET = "BHAsset";

    public static final String ABSTRACT_PROCESS_LOG = "BHAbstractProcessLog";
}
