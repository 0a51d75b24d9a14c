/*
 * Records the cache flags a client already holds for each section of one asset view, and reports
 * section by section whether an IdentificationSection shows newer data. Every flag starts as
 * CacheFlag.UNKNOWN, which equals a section's flag only when both its id and its generation are
 * Integer.MIN_VALUE, so unset sections normally count as out of date. Basic, asset metadata,
 * content and version metadata are also out of date for any TYPE_FILE section that is not the
 * head. Icon, XMP and thumbnail compare flags only.
 */
package com.adobe.versioncue.model.performance;

import com.adobe.versioncue.model.ITypes;

/**
 * Incoming cache flags
 *
 **/
public class IncomingCacheFlags
{
    /**
     * A single shared instance, so calling its setters would change the flags seen by every holder
     * of UNKNOWN.
     */
    public static final IncomingCacheFlags UNKNOWN = new IncomingCacheFlags();
    
    private CacheFlag basicCacheFlag = CacheFlag.UNKNOWN;
    private CacheFlag contentCacheFlag = CacheFlag.UNKNOWN;
    private CacheFlag metadataCacheFlag = CacheFlag.UNKNOWN;
    private CacheFlag iconCacheFlag = CacheFlag.UNKNOWN;
    private CacheFlag xmpCacheFlag = CacheFlag.UNKNOWN;

    private CacheFlag thumbnailCacheFlag = CacheFlag.UNKNOWN;
    private CacheFlag versionMetadataCacheFlag = CacheFlag.UNKNOWN;


    public void setBasicCache(CacheFlag basicCache) {
        this.basicCacheFlag = basicCache;
    }

    public void setContentCache(CacheFlag contentCache) {
        this.contentCacheFlag = contentCache;
    }

    public void setMetadataCache(CacheFlag metadataCache) {
        this.metadataCacheFlag = metadataCache;
    }

    public void setIconCache(CacheFlag iconCache) {
        this.iconCacheFlag = iconCache;
    }

    public void setXmpCache(CacheFlag xmpCache) {
        this.xmpCacheFlag = xmpCache;
    }

    public void setThumbnailCache(CacheFlag thumbnailCache) {
        this.thumbnailCacheFlag = thumbnailCache;
    }

    public void setVersionMetadataCache(CacheFlag versionMetadataCache) {
        this.versionMetadataCacheFlag = versionMetadataCache;
    }

    public boolean isBasicSectionOutOfDate(IdentificationSection idSection) {
        // Example: a stored 42-3 against a head section with asset 42 and basic generation 3 is
        // current; generation 4 makes it out of date.
        return !isHeadRevision(idSection) || !this.basicCacheFlag.equals(idSection.getBasicCacheFlag());
    }

    public boolean isAssetMetadataSectionOutOfDate(IdentificationSection idSection) {
        return !isHeadRevision(idSection) || !this.metadataCacheFlag.equals(idSection.getMetadataCacheFlag());
    }

    public boolean isIconOutOfDate(IdentificationSection idSection) {
        return !this.iconCacheFlag.equals(idSection.getIconCacheFlag());
    }

    public boolean isContentOutOfDate(IdentificationSection idSection) {
        return !isHeadRevision(idSection) || !this.contentCacheFlag.equals(idSection.getContentCacheFlag());
    }

    public boolean isXmpSectionOutOfDate(IdentificationSection idSection) {
        // Compares against the version-scoped XMP flag, so the section's versionId must be set.
        return !this.xmpCacheFlag.equals(idSection.getXmpCacheFlag());
    }

    public boolean isThumbnailSectionOutOfDate(IdentificationSection idSection) {
        return !this.thumbnailCacheFlag.equals(idSection.getThumbnailCacheFlag());
    }

    public boolean isVersionMetadataSectionOutOfDate(IdentificationSection idSection) {
        return !isHeadRevision(idSection) || !this.versionMetadataCacheFlag.equals(idSection.getVersionMetadataCacheFlag());
    }

    private boolean isHeadRevision(IdentificationSection idSection) {
        // only sections of type 6 can be a non-head revision
        if (idSection.getType() == ITypes.TYPE_FILE) {
            return idSection.isHead();
        }
        return true;
    }
    
}
