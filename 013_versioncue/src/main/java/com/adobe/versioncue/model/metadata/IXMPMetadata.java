package com.adobe.versioncue.model.metadata;

import com.adobe.versioncue.model.IModelObject;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IVersion;

/**
 * Version relevant XMP Metadata, containing all the search information saved with each {@link IVersion}.
 *
 */
public interface IXMPMetadata extends IModelObject {

    /**
     * How should not defined MetadataTypes be persisted.
     */
    public static final int TYPE_UNDEFINED = -1;

    /**
     * Metadata that is included in the IVersion's content.
     *
     * @see IVersion
     */
    public static final int TYPE_EMBEDDED = 1;

    /**
     * Metadata that is not included in the IVersion's content, but stored next to it.
     *
     * @see IVersion
     */
    public static final int TYPE_SIDECAR = 2;

    /**
     * Metadata that is not included in the IVersion's content and not stored next to it.
     *
     * @see IVersion
     */
    public static final int TYPE_PRIVATE = 3;

    /**
     * Get the {@link IXMPMetadata} type.
     *
     * @return the {@link IXMPMetadata} type
     *
     * @throws ModelException in cases where an exception on the repository level happens
     */
    public int getType() throws ModelException;

    /**
     * Set the {@link IXMPMetadata} type.
     *
     * @param type
     *            the {@link IXMPMetadata} type
     *
     * @throws ModelException
     *             in cases where an exception on the repository level happens
     */
    public void setType(int type) throws ModelException;

    /**
     * Get the parent {@link IVersion}.
     *
     * @return the parent {@link IVersion}
     *
     * @throws ModelException in cases where an exception on the repository level happens
     */
    public IVersion getAssetVersion() throws ModelException;

    /**
     * Get the IModelObject specific XMP that contains all the search information relevant for this version.
     *
     * @return the IModelObject specific XMP that contains all the search information relevant for this version
     *
     * @throws ModelException in cases where an exception on the repository level happens
     */
    public String getRawPacket() throws ModelException;

    /**
     * Get the additional search information, without an XMP structure.
     *
     * @return the additional search information, without an XMP structure
     *
     * @throws ModelException in cases where an exception on the repository level happens
     */
    public String getKeywords() throws ModelException;

    /**
     * Get all the {@link IXMPSearchProperty} objects that are persisted for this {@link IVersion}.
     *
     * @return all the {@link IXMPSearchProperty} objects that are persisted for this {@link IVersion}
     *
     * @throws ModelException in cases where an exception on the repository level happens
     */
    public IXMPSearchProperty[] properties() throws ModelException;

    /**
     * Add a new {@link IXMPSearchProperty}.
     *
     * @param property
     *            the {@link IXMPSearchProperty} that should be added
     *
     * @throws ModelException in cases where an exception on the repository level happens
     */
    public void addProperty(IXMPSearchProperty property) throws ModelException;

    /**
     * Removes the given {@link IXMPSearchProperty}.
     *
     * @param property
     *            the {@link IXMPSearchProperty} that should be removed
     *
     * @throws ModelException in cases where an exception on the repository level happens
     */
    public void removeProperty(IXMPSearchProperty property) throws ModelException;

    /**
     * Get the current generation for this IXMPMetadata.
     * @return the generation version.
     * @throws ModelException in cases where an exception on the repository level happens
     */
    public int getGeneration() throws ModelException;
}
