/*
 * Declares the operations of an AssetVersion persistent object as a PDO: attribute getters and
 * setters, single related objects and related collections, plus whole-state transfer through
 * EntityState. Every method can throw PDOException. Some attributes, such as the id, generation
 * and the asset, changelist and XMP metadata ids, have a getter but no setter here.
 * getLabelToVersions is the only collection that has no modifiers.
 */
package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.state.EntityState;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;

/**
 * Represents the AssetVersion entity.
 */
public interface BHAssetVersion extends PDO
{

	int getId() throws PDOException;

	/**
	 * Declared as Integer rather than int, so this and the other boxed getters can return null
	 * where the primitive ones cannot.
	 */
	Integer getAssetId() throws PDOException;

	int getVersion() throws PDOException;
	void setVersion(int version) throws PDOException;

	String getPhysicalLoc() throws PDOException;
	void setPhysicalLoc(String physicalLoc) throws PDOException;

	Date getCreationDate() throws PDOException;
	void setCreationDate(Date creationDate) throws PDOException;

	Date getModificationDate() throws PDOException;
	void setModificationDate(Date modificationDate) throws PDOException;

	/**
	 * The deleted, pending, reclaimable and readOnly attributes are all typed short.
	 */
	short getDeleted() throws PDOException;
	void setDeleted(short deleted) throws PDOException;

	Integer getChangelistId() throws PDOException;

	BigDecimal getContentSize() throws PDOException;
	void setContentSize(BigDecimal contentSize) throws PDOException;

	String getMimetype() throws PDOException;
	void setMimetype(String mimetype) throws PDOException;

	short getPending() throws PDOException;
	void setPending(short pending) throws PDOException;

	int getGeneration() throws PDOException;

	short getReclaimable() throws PDOException;
	void setReclaimable(short reclaimable) throws PDOException;

	Integer getXmpMetadataId() throws PDOException;

	short getReadOnly() throws PDOException;
	void setReadOnly(short readOnly) throws PDOException;

	/**
	 * Checksums travel as raw byte arrays, and the blockSize setter takes an Integer, so it
	 * accepts null.
	 */
	byte[] getContentChecksum() throws PDOException;
	void setContentChecksum(byte[] contentChecksum) throws PDOException;

	byte[] getBlockChecksums() throws PDOException;
	void setBlockChecksums(byte[] blockChecksums) throws PDOException;

	Integer getBlockSize() throws PDOException;
	void setBlockSize(Integer blockSize) throws PDOException;

	/**
	 * Two separate BHAsset relationships, headRevisionAsset and asset, each have their own getter
	 * and setter.
	 */
	BHAsset getHeadRevisionAsset() throws PDOException;
	void setHeadRevisionAsset(BHAsset headRevisionAsset) throws PDOException;

	BHAsset getAsset() throws PDOException;
	void setAsset(BHAsset asset) throws PDOException;

	BHChangelist getChangelist() throws PDOException;
    void setChangelist(BHChangelist changelist) throws PDOException;

	BHXMPMetadata getXmpMetadata() throws PDOException;
	void setXmpMetadata(BHXMPMetadata xmpMetadata) throws PDOException;

	/**
	 * Related collections come back as untyped Collection, and the add and remove methods take a
	 * single element of the specific related type.
	 */
	Collection getVersionProperties() throws PDOException;
	void setVersionProperties(Collection versionProperties) throws PDOException;
	void addToVersionProperties(BHAssetVersionProperty versionProperty) throws PDOException;
	void removeFromVersionProperties(BHAssetVersionProperty versionProperty) throws PDOException;

	Collection getLabelToVersions() throws PDOException;

	Collection getPublishStateItems() throws PDOException;
	void setPublishStateItems(Collection publishStateItems) throws PDOException;
	void addToPublishStateItems(BHPublishStateItem publishStateItem) throws PDOException;
	void removeFromPublishStateItems(BHPublishStateItem publishStateItem) throws PDOException;

	Collection getReviewsForMe() throws PDOException;
	void setReviewsForMe(Collection reviewsForMe) throws PDOException;
	void addToReviewsForMe(BHReview review) throws PDOException;
	void removeFromReviewsForMe(BHReview review) throws PDOException;

	Collection getReviewsWithMe() throws PDOException;
	void setReviewsWithMe(Collection reviewsWithMe) throws PDOException;
	void addToReviewsWithMe(BHReview review) throws PDOException;
	void removeFromReviewsWithMe(BHReview review) throws PDOException;
	Collection getThumbnails() throws PDOException;
	void setThumbnails(Collection thumbnails) throws PDOException;
	void addToThumbnails(BHThumbnail thumbnail) throws PDOException;
	void removeFromThumbnails(BHThumbnail thumbnail) throws PDOException;
	/**
	 * getState(int) can also be called through the PDO type, as
	 * BHAssetToAssetState.getStateCollection does.
	 */
	EntityState getState(int stateFlag) throws PDOException;
	void setState(EntityState state) throws PDOException;
}
