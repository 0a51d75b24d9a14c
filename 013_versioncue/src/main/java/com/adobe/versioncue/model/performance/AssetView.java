package com.adobe.versioncue.model.performance;

import com.adobe.versioncue.model.ITypes;
import com.adobe.versioncue.model.icon.IIcon;

import java.io.InputStream;

/**
 * Data structure used to hold a subset of the asset {@link ModelObject}s.  The
 * internal data structure gives sections on information that can be retrieved on an
 * asset by or version by version basis.
 * <p>
 * The main idea of the AssetView is that some aspects of an asset are static while
 * others are dynamic.
 * <ul>
 * <li>dynamic: the information can change without any changes to the
 *              Asset Identity.
 * <li>static:  the information DOES NOT change based on the two asset
 *              identity operations (checkin/move).
 * </ul>
 *
 */
public class AssetView {

    /**
     * Static section on the asset.
     * @see AssetViewFactory
     */
    private final IdentificationSection identificationSection;

    /**
     * Some information about the Identity can come back without the Identity and hence
     * the section can never be asked for if the Identity has been seen in earlier
     * persisted session.
     * Example: {@code IVersionIdentity} IVersion creation time.  This is returned
     * busing using {@link com.adobe.versioncue.model.performance.IAssetViewContainer#getVersionIdentities()}
     * but we can not create an IVersionIdentity because we do not have an IAssetIdentity.
     * Asset identification includes information about the version.
     */
    private IncomingCacheFlags incomingCacheFlags = IncomingCacheFlags.UNKNOWN;
    /**
     * Dynamic section on the Model's Asset information that does NOT require
     * a revision identity to be specified.
     * @see AssetViewFactory
     */
    private BasicSection basicSection;
    /**
     * Standard information about IProject objects.
     * @see AssetViewFactory
     */
    private ProjectDetailsSection projectDetailsSection;
    /**
     * Dynamic section on the Model's XMP structure that does require a revision
     * identity to be specified.
     * @see AssetViewFactory
     */
    private XmpSection xmpSection;
    /**
     * Dynamic section on the Model's IAsset metadata structure that does require
     * a revision identity to be specified.
     * @see AssetViewFactory
     */
    private MetadataSection metadataSection;
    /**
     * Dynamic section on the Model's {@link com.adobe.versioncue.model.asset.IVersion} metadata structure
     * that does require a revision identity to be specified.
     * @see AssetViewFactory
     */
    private MetadataSection versionMetadataSection;

    /**
     * Dynamic section on the Model's {@link com.adobe.versioncue.model.asset.IVersion} content structure that does require
     * a revision identity to be specified.
     * @see AssetViewFactory
     */
    private InputStream content;

    /**
     * Dynamic, transient section on the Model's version structure that does require
     * a revision identity to be specified.
     * @see AssetViewFactory
     */
    private ThumbnailSection thumbnailSection;
    /**
     * Dynamic, transient section on the Model's version structure that does require
     * a revision identity to be specified.
     * @see AssetViewFactory
     */
    private IIcon icon;

    public AssetView() {
        // The identification section is final and created eagerly, so the out-of-date checks can
        // always pass it to the flags. Every other section is created on first request.
        identificationSection = new IdentificationSection();
    }

    /**
     * The flags object is replaced as a whole. The containers call this only when the flags map
     * has an entry for the identity.
     */
    public void setIncomingCacheFlags(IncomingCacheFlags flags) {
        incomingCacheFlags = flags;
    }

    public IdentificationSection getIdentificationSection() {
        return identificationSection;
    }

    /*------------------
       Dynamic Sections
      ------------------*/
    public BasicSection getBasicSection() {
        // This getter allocates on demand. Callers that only want to test for presence should use
        // hasBasicSection, which never allocates.
        if (basicSection == null)
            basicSection = new BasicSection();
        return basicSection;
    }

    public boolean isBasicSectionOutOfDate() {
        // Whether a section is out of date is decided by the incoming flags. They stay UNKNOWN
        // until a container sets them.
        return incomingCacheFlags.isBasicSectionOutOfDate(identificationSection);
    }

    public boolean hasBasicSection() {
        return basicSection != null;
    }

    /**
     * Every other identity type gets null, and no section is allocated for it.
     */
    public ProjectDetailsSection getProjectDetailsSection() {
        // only project identities (type 3) carry project details
        if (getIdentificationSection().getType() != ITypes.TYPE_PROJECT)
            return null;
        if (projectDetailsSection == null)
            projectDetailsSection = new ProjectDetailsSection();
        return projectDetailsSection;
    }


    public XmpSection getXmpSection() {
        if (xmpSection == null)
            xmpSection = new XmpSection();
        return xmpSection;
    }

    public boolean isXmpSectionOutOfDate() {
        return incomingCacheFlags.isXmpSectionOutOfDate(identificationSection);
    }

    public boolean hasXmpSection() {
        return xmpSection != null;
    }

    /**
     * Asset-level metadata is kept in its own MetadataSection, apart from the version-level one
     * below.
     */
    public MetadataSection getAssetMetadataSection() {
        if (metadataSection == null)
            metadataSection = new MetadataSection();
        return metadataSection;
    }

    public boolean isAssetMetadataSectionOutOfDate() {
        return incomingCacheFlags.isAssetMetadataSectionOutOfDate(identificationSection);
    }

    public boolean hasAssetMetadataSection() {
        return metadataSection != null;
    }

    public MetadataSection getVersionMetadataSection() {
        if (versionMetadataSection == null)
            versionMetadataSection = new MetadataSection();
        return versionMetadataSection;
    }

    public boolean isVersionMetadataSectionOutOfDate() {
        return incomingCacheFlags.isVersionMetadataSectionOutOfDate(identificationSection);
    }

    public boolean hasVersionMetadataSection() {
        return versionMetadataSection != null;
    }

    /**
     * Content and icon are never created lazily. They stay null until set, and hasContent and
     * hasIcon only report whether a non-null value was stored.
     */
    public void setContent(InputStream stream) {
        content = stream;
    }

    public InputStream getContent() {
        return content;
    }

    public boolean isContentOutOfDate() {
        return incomingCacheFlags.isContentOutOfDate(identificationSection);
    }

    public boolean hasContent() {
        return content != null;
    }


    /*------------------
       Transient Section
      ------------------*/

    public ThumbnailSection getThumbnailSection() {
        if (thumbnailSection == null)
            thumbnailSection = new ThumbnailSection();
        return thumbnailSection;
    }

    public boolean isThumbnailSectionOutOfDate() {
        return incomingCacheFlags.isThumbnailSectionOutOfDate(identificationSection);
    }

    public boolean hasThumbnailSection() {
        return thumbnailSection != null;
    }

    public void setIcon(IIcon iosIcon) {
        icon = iosIcon;
    }

    public IIcon getIcon() {
        return icon;
    }

    public boolean isIconOutOfDate() {
        return incomingCacheFlags.isIconOutOfDate(identificationSection);
    }

    public boolean hasIcon() {
        return icon != null;
    }
}
