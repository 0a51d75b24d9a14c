/*
 * Declares the AssetVersionCacheItem persistent object as a PDO with a read-only int id and four
 * int attributes, thumbnailCache, xmpCache, metadataCache and flags. Each attribute has a getter
 * and a setter, and there is EntityState transfer for the whole object.
 */
package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.state.EntityState;

/**
 * Represents the AssetVersionCacheItem entity.
 */
public interface BHAssetVersionCacheItem extends PDO
{

	int getId() throws PDOException;

	int getThumbnailCache() throws PDOException;
	void setThumbnailCache(int thumbnailCache) throws PDOException;

	int getXmpCache() throws PDOException;
	void setXmpCache(int xmpCache) throws PDOException;

	int getMetadataCache() throws PDOException;
	void setMetadataCache(int metadataCache) throws PDOException;

	int getFlags() throws PDOException;
	void setFlags(int flags) throws PDOException;

	EntityState getState(int stateFlag) throws PDOException;
	void setState(EntityState state) throws PDOException;
}
