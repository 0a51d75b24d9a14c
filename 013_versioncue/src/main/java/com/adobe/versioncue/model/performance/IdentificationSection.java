/*
 * Carries the identity of one asset or version together with a generation counter for each section
 * of its data. Each cache-flag getter pairs a counter with the id it belongs to: the asset id for
 * asset-wide sections, and the version id for thumbnail, XMP and version metadata. The result is a
 * CacheFlag that IncomingCacheFlags compares against what a client already holds. Set the ids
 * before the generations. The checked setters throw IllegalStateException when assetId is
 * Integer.MIN_VALUE. The version-level setters and getters unbox versionId, so they throw
 * NullPointerException while it is unset.
 */
package com.adobe.versioncue.model.performance;

import com.adobe.versioncue.core.utils.uri.URI;

public final class IdentificationSection
{
    /**
     * IncomingCacheFlags compares this with ITypes.TYPE_FILE to decide whether head state matters.
     */
    private int type;
    private String namespace;
    private int assetId;
    private int projectId;
    /**
     * Boxed and null until set; every version-scoped cache-flag getter unboxes it.
     */
    private Integer versionId;
    private String name;
    private URI uri;
    private boolean isHead;
    private boolean isDeleted;
    private Integer versionNumber;

    /**
     * First set of generation counters; each defaults to 0, and only the setters of this set check
     * the owning id.
     */
    private int alternateGeneration;
    private int basicGeneration;
    private int contentGeneration;
    private int metadataGeneration;

    private int thumbnailGeneration;
    private int versionsGeneration;
    private int xmpGeneration;
    private int versionMetadataGeneration;

    private int iconGeneration;

    /**
     * Second set of counters, stored without any id check and read through the getters whose names
     * end in 2.
     */
    private int basicGeneration2;
    private int contentGeneration2;
    private int versionsGeneration2;
    private int thumbnailGeneration2;
    private int xmpGeneration2;
    private int propertiesGeneration2;
    private int versionPropertiesGeneration2;
    private int iconGeneration2;

    /**
     * Nullable child counters, returned as raw Integers rather than CacheFlags.
     */
    private Integer childBasicGeneration2;
    private Integer childPropertiesGeneration2;
    private Integer childVersionsGeneration2;

    /**
     * Bit set: 0x01 XMP, 0x02 camera raw, 0x04 checksums, as used by the setters below.
     */
    private int flags;

    IdentificationSection()
    {
    }

    public void setHead(boolean value)
    {
        this.isHead = value;
    }

    /**
     * IncomingCacheFlags consults this only for TYPE_FILE sections; any other type counts as head
     * whatever this holds.
     */
    public boolean isHead()
    {
        return this.isHead;
    }

    public void setDeleted(boolean value)
    {
        this.isDeleted = value;
    }

    public boolean isDeleted()
    {
        return this.isDeleted;
    }

    public void setVersionNumber(Integer versionNumber)
    {
        this.versionNumber = versionNumber;
    }

    public Integer getVersionNumber()
    {
        return this.versionNumber;
    }

    /**
     * Replaces every bit at once, whereas the setHas and setIs methods below only add their own
     * bit.
     */
    public void setFlags(int flags)
    {
        this.flags = flags;
    }

    public void setHasXMP()
    {
        // Bits are ORed in and never cleared here: after setFlags(0), calling setHasXMP and
        // setHasChecksums gives 0x05.
        this.flags |= 0x01;
    }

    public void setIsCameraRAW()
    {
        this.flags |= 0x02;
    }

    public void setHasChecksums()
    {
        this.flags |= 0x04;
    }

    public int getFlags()
    {
        return this.flags;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    public int getType()
    {
        return this.type;
    }

    public void setNamespace(String namespace)
    {
        this.namespace = namespace;
    }

    public String getNamespace()
    {
        return this.namespace;
    }

    public void setAssetId(int assetId)
    {
        this.assetId = assetId;
    }

    public int getAssetId()
    {
        return this.assetId;
    }

    public void setVersionId(Integer versionId)
    {
        this.versionId = versionId;
    }

    public Integer getVersionId()
    {
        return this.versionId;
    }

    public void setProjectId(int projectId)
    {
        this.projectId = projectId;
    }

    public int getProjectId()
    {
        return this.projectId;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return this.name;
    }

    public void setUri(URI uri)
    {
        this.uri = uri;
    }

    public URI getUri()
    {
        return this.uri;
    }

    public void setAlternateGeneration(int alternateGeneration)
    {
        // assetId starts at 0, so this check trips only after setAssetId(Integer.MIN_VALUE).
        if (assetId == Integer.MIN_VALUE)
        {
            throw new IllegalStateException();
        }
        this.alternateGeneration = alternateGeneration;
    }

    public CacheFlag getAlternatesCacheFlag()
    {
        // With assetId 42 and alternateGeneration 3, this is the flag printed as 42-3.
        return new CacheFlag(assetId, alternateGeneration);
    }

    public void setBasicGeneration(int basicGeneration)
    {
        if (assetId == Integer.MIN_VALUE)
        {
            throw new IllegalStateException();
        }
        this.basicGeneration = basicGeneration;
    }

    public CacheFlag getBasicCacheFlag()
    {
        return new CacheFlag(assetId, basicGeneration);
    }

    public void setContentGeneration(int contentGeneration)
    {
        if (assetId == Integer.MIN_VALUE)
        {
            throw new IllegalStateException();
        }
        this.contentGeneration = contentGeneration;
    }

    public CacheFlag getContentCacheFlag()
    {
        return new CacheFlag(assetId, contentGeneration);
    }

    public void setMetadataGeneration(int metadataGeneration)
    {
        if (assetId == Integer.MIN_VALUE)
        {
            throw new IllegalStateException();
        }
        this.metadataGeneration = metadataGeneration;
    }

    public CacheFlag getMetadataCacheFlag()
    {
        return new CacheFlag(assetId, metadataGeneration);
    }

    public void setThumbnailGeneration(int thumbnailGeneration)
    {
        // Unboxing versionId throws NullPointerException if setVersionId has not been called yet.
        if (versionId.intValue() == Integer.MIN_VALUE)
        {
            throw new IllegalStateException();
        }
        this.thumbnailGeneration = thumbnailGeneration;
    }

    public CacheFlag getThumbnailCacheFlag()
    {
        // Auto-unboxes versionId, so a null version id throws here instead of yielding an unknown
        // flag.
        return new CacheFlag(versionId, thumbnailGeneration);
    }

    public void setVersionsGeneration(int versionsGeneration)
    {
        if (assetId == Integer.MIN_VALUE)
        {
            throw new IllegalStateException();
        }
        this.versionsGeneration = versionsGeneration;
    }

    public CacheFlag getVersionsCacheFlag()
    {
        return new CacheFlag(assetId, versionsGeneration);
    }

    /**
     * Version-scoped like setThumbnailGeneration; the XMP flag is later paired with versionId, not
     * assetId.
     */
    public void setXmpGeneration(int xmpGeneration)
    {
        if (versionId.intValue() == Integer.MIN_VALUE)
        {
            throw new IllegalStateException();
        }
        this.xmpGeneration = xmpGeneration;
    }

    public CacheFlag getXmpCacheFlag()
    {
        return new CacheFlag(versionId, xmpGeneration);
    }

    public void setVersionMetadataGeneration(int versionMetadataGeneration)
    {
        if (versionId.intValue() == Integer.MIN_VALUE)
        {
            throw new IllegalStateException();
        }
        this.versionMetadataGeneration = versionMetadataGeneration;
    }

    public CacheFlag getVersionMetadataCacheFlag()
    {
        return new CacheFlag(versionId, versionMetadataGeneration);
    }

    public void setIconGeneration(int iconGeneration)
    {
        if (assetId == Integer.MIN_VALUE)
        {
            throw new IllegalStateException();
        }
        this.iconGeneration = iconGeneration;
    }

    public CacheFlag getIconCacheFlag()
    {
        return new CacheFlag(assetId, iconGeneration);
    }

    public void setBasicGeneration2(int basicGeneration2)
    {
        this.basicGeneration2 = basicGeneration2;
    }

    public void setContentGeneration2(int contentGeneration2)
    {
        this.contentGeneration2 = contentGeneration2;
    }

    public void setVersionsGeneration2(int versionsGeneration2)
    {
        this.versionsGeneration2 = versionsGeneration2;
    }

    public void setThumbnailGeneration2(int thumbnailGeneration2)
    {
        this.thumbnailGeneration2 = thumbnailGeneration2;
    }

    public void setXmpGeneration2(int xmpGeneration2)
    {
        this.xmpGeneration2 = xmpGeneration2;
    }

    public void setPropertiesGeneration2(int propertiesGeneration2)
    {
        this.propertiesGeneration2 = propertiesGeneration2;
    }

    public void setVersionPropertiesGeneration2(int versionPropertiesGeneration2)
    {
        this.versionPropertiesGeneration2 = versionPropertiesGeneration2;
    }

    public void setIconGeneration2(int iconGeneration2)
    {
        this.iconGeneration2 = iconGeneration2;
    }

    public void setChildBasicGeneration2(Integer childBasicGeneration2)
    {
        this.childBasicGeneration2 = childBasicGeneration2;
    }

    public void setChildPropertiesGeneration2(Integer childPropertiesGeneration2)
    {
        this.childPropertiesGeneration2 = childPropertiesGeneration2;
    }

    public void setChildVersionsGeneration2(Integer childVersionsGeneration2)
    {
        this.childVersionsGeneration2 = childVersionsGeneration2;
    }

    /**
     * Uses assetId like getBasicCacheFlag but reads the second counter, so the two flags can
     * differ for the same asset.
     */
    public CacheFlag getBasicCacheFlag2()
    {
        return new CacheFlag(assetId, basicGeneration2);
    }

    public CacheFlag getContentCacheFlag2()
    {
        return new CacheFlag(assetId, contentGeneration2);
    }

    public CacheFlag getVersionsCacheFlag2()
    {
        return new CacheFlag(assetId, versionsGeneration2);
    }

    /**
     * Version-scoped like getThumbnailCacheFlag, and likewise depends on versionId being set.
     */
    public CacheFlag getThumbnailCacheFlag2()
    {
        return new CacheFlag(versionId, thumbnailGeneration2);
    }

    public CacheFlag getXmpCacheFlag2()
    {
        return new CacheFlag(versionId, xmpGeneration2);
    }

    public CacheFlag getPropertiesCacheFlag2()
    {
        return new CacheFlag(assetId, propertiesGeneration2);
    }

    public CacheFlag getVersionPropertiesCacheFlag2()
    {
        return new CacheFlag(versionId, versionPropertiesGeneration2);
    }

    public CacheFlag getIconCacheFlag2()
    {
        return new CacheFlag(assetId, iconGeneration2);
    }

    /**
     * Returns the stored value directly, which is null when setChildBasicGeneration2 was never
     * called.
     */
    public Integer getChildBasicCache2()
    {
        return this.childBasicGeneration2;
    }

    public Integer getChildPropertiesCache2()
    {
        return this.childPropertiesGeneration2;
    }

    public Integer getChildVersionsCache2()
    {
        return this.childVersionsGeneration2;
    }

}
