/*
 * Maps each asset or version operation to a fixed list of cache flags and hands it, with the ids
 * and a resolver, to a cache calculator. Every public method first rejects a null id array or null
 * resolver with IllegalArgumentException. It then obtains a fresh calculator from
 * getCacheCalculator, so parent bookkeeping never carries over between calls. Subclasses change
 * how flags are applied only by overriding that method. An empty id array passes validation and
 * changes nothing; only the array reference is checked, not its elements.
 */
package com.adobe.versioncue.controller.asset.api.caching;

import static com.adobe.versioncue.controller.asset.api.caching.CacheFlagsEnum.*;

import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IVersionIdentity;

public class CacheManager 
{

	
	/**
	 * Flags ending in 2 draw their value from the parent's matching CHILD_ counter, while the
	 * others raise the entry's own counter and the parent's CONTENT counter; each list is applied
	 * in the order written.
	 */
	private final static CacheFlagsEnum[] SET_THUMBNAIL = 
		new CacheFlagsEnum[] {
			BASIC, BASIC2,
			VERSION_THUMBNAIL,
			VERSIONS,VERSIONS2,
			CONTENT};
	
	/**
	 * Restoring an asset touches the same basic and version counters as removal but leaves out
	 * DELETE_ASSET.
	 */
	private final static CacheFlagsEnum[] UNDELETE_ASSET = 
		new CacheFlagsEnum[] {
			BASIC, BASIC2,
			VERSIONS, VERSIONS2
	};
	
	private final static CacheFlagsEnum[] REMOVE_ASSET = 
		new CacheFlagsEnum[] {
			BASIC, BASIC2,
			DELETE_ASSET,
			VERSIONS, VERSIONS2
	};
	
	private final static CacheFlagsEnum[] CANCEL_LOCK = 
		new CacheFlagsEnum[] {
			BASIC, BASIC2,
			CONTENT};
	
	private final static CacheFlagsEnum[] UNLOCK_ASSET = 
		new CacheFlagsEnum[] {
			BASIC, BASIC2,
			CONTENT};
	
	/**
	 * Locking also marks version properties and NEW_ASSET, beyond what unlocking or cancelling a
	 * lock touches.
	 */
	private final static CacheFlagsEnum[] LOCK_ASSET = 
		new CacheFlagsEnum[] {
			BASIC, BASIC2,
			CONTENT,VERSIONS,VERSIONS2,
			VERSION_PROPERTIES,
			NEW_ASSET};

	private final static CacheFlagsEnum[] SAVE_VERSION = 
		new CacheFlagsEnum[] {
			BASIC,BASIC2,VERSIONS,VERSIONS2,CONTENT
		};
	
	/**
	 * Unlike saving a version, a new asset gets VERSIONS without VERSIONS2, so no parent
	 * CHILD_VERSIONS value is pulled.
	 */
	private final static CacheFlagsEnum[] NEWASSET = 
		new CacheFlagsEnum[] {
		BASIC,BASIC2, NEW_ASSET, CONTENT, VERSIONS
	};

	
	private final static CacheFlagsEnum[] CHANGE_XMP = 
		new CacheFlagsEnum[] {
			BASIC,BASIC2,VERSION_XMP,PROPERTIES,VERSIONS,CONTENT
		};
	
	/**
	 * A single flag: the version's own counter rises, and through the calculator so does its
	 * parent's CONTENT.
	 */
	private final static CacheFlagsEnum[] CHANGE_VERSION_PROPERTIES = 
		new CacheFlagsEnum[] {
			VERSION_PROPERTIES
		};
	
	private final static CacheFlagsEnum[] CHANGE_ASSET_PROPERTIES = 
		new CacheFlagsEnum[] {
			PROPERTIES, PROPERTIES2, CONTENT
	};	
	
	private final static CacheFlagsEnum[] DELETE_PERMANENT= 
		new CacheFlagsEnum[] {
			CacheFlagsEnum.DELETE_ASSET_PERMANENT
	};	
    
    /**
     * A copy touches every version and property counter, both the plain and the 2 variants.
     */
    private final static CacheFlagsEnum[] COPY = 
        new CacheFlagsEnum[] {
            NEW_ASSET, BASIC,BASIC2, 
            VERSION_PROPERTIES, VERSION_THUMBNAIL, VERSION_XMP, 
            PROPERTIES, PROPERTIES2, 
            VERSIONS,VERSIONS2
    };

    
    /**
     * Moved assets take fresh BASIC2, PROPERTIES2 and VERSIONS2 values from their new parent; the
     * old parents are handled by MOVE_OLD_PARENTS.
     */
    private final static CacheFlagsEnum[] MOVE = 
        new CacheFlagsEnum[] {
            NEW_ASSET, BASIC,BASIC2,
            PROPERTIES2,
            VERSIONS2
    };
    
    /**
     * Applied to the former parents themselves, raising their CONTENT and, through the calculator,
     * their own parent's CONTENT.
     */
    private final static CacheFlagsEnum[] MOVE_OLD_PARENTS = 
        new CacheFlagsEnum[] {
            CONTENT
    };
	
	public CacheManager()
	{}
	
	/**
	 * Looks the entry up without changing any counter; the calculator simply asks the resolver.
	 */
	public ICacheFlags get(IAssetIdentity id, ICacheFlagsResolver resolver){
		validateIdentity(id);
		validateResolver(resolver);
		return getCacheCalculator().get(id, resolver);
	}
	
	public ICacheFlags get(IVersionIdentity id, ICacheFlagsResolver resolver){
		validateIdentity(id);
		validateResolver(resolver);
		return getCacheCalculator().get(id, resolver);
	}
	
	public void changeAssetProperties(IAssetIdentity[] identities, ICacheFlagsResolver resolver){
		validateIdentities(identities);
		validateResolver(resolver);
		getCacheCalculator().update(identities, CHANGE_ASSET_PROPERTIES, resolver);
	}
	public void changeVersionProperties(IVersionIdentity[] identities, ICacheFlagsResolver resolver){
		validateIdentities(identities);
		validateResolver(resolver);
		getCacheCalculator().update(identities, CHANGE_VERSION_PROPERTIES, resolver);
	}
	public void changeXMP(IAssetIdentity[] identities, ICacheFlagsResolver resolver){
		validateIdentities(identities);
		validateResolver(resolver);
		getCacheCalculator().update(identities, CHANGE_XMP, resolver);
	}
	

	public void newAsset(IAssetIdentity[] identities, ICacheFlagsResolver resolver){
		validateIdentities(identities);
		validateResolver(resolver);
		getCacheCalculator().update(identities, NEWASSET, resolver);
	}
	

	/**
	 * Checks the array directly rather than through validateIdentities, with the same effect of
	 * rejecting only null.
	 */
	public void saveVersion(IVersionIdentity[] identities, ICacheFlagsResolver resolver){
		if(identities == null)
			throw new IllegalArgumentException("identities should not be null.");
		validateResolver(resolver);
		getCacheCalculator().update(identities, SAVE_VERSION, resolver);
	}
	

	public void lock(IAssetIdentity[] identities, ICacheFlagsResolver resolver){
		validateIdentities(identities);
		validateResolver(resolver);
		getCacheCalculator().update(identities, LOCK_ASSET, resolver);
	}
	public void unlock(IAssetIdentity[] identities, ICacheFlagsResolver resolver){
		validateIdentities(identities);
		validateResolver(resolver);
		getCacheCalculator().update(identities, UNLOCK_ASSET, resolver);
	}
	public void cancelLock(IAssetIdentity[] identities, ICacheFlagsResolver resolver){
		validateIdentities(identities);
		validateResolver(resolver);
		getCacheCalculator().update(identities, CANCEL_LOCK, resolver);
	}
	
    public void delete(IAssetIdentity[] identities, ICacheFlagsResolver resolver){
        validateIdentities(identities);
        validateResolver(resolver);

        getCacheCalculator().update(identities, REMOVE_ASSET, resolver);
    }
    

    public void undelete(IAssetIdentity[] identities, ICacheFlagsResolver resolver){
        validateIdentities(identities);
        validateResolver(resolver);
        getCacheCalculator().update(identities, UNDELETE_ASSET, resolver);
    }
    

    public void deletePermanent(IAssetIdentity[] identities, ICacheFlagsResolver resolver){
        validateIdentities(identities);
        validateResolver(resolver);
        getCacheCalculator().update(identities, DELETE_PERMANENT, resolver);
    }
    
    public void copy(IAssetIdentity[] identities, ICacheFlagsResolver resolver){
        validateIdentities(identities);
        validateResolver(resolver);
        getCacheCalculator().update(identities, COPY, resolver);
    }

    /**
     * Both arrays must be non-null. Each update gets its own calculator, so a parent reached in
     * both passes is raised in each.
     */
    public void move(IAssetIdentity[] identities, IAssetIdentity[] oldParents, ICacheFlagsResolver resolver){
        validateIdentities(identities);
        validateIdentities(oldParents);
        validateResolver(resolver);
        getCacheCalculator().update(identities, MOVE, resolver);
        getCacheCalculator().update(oldParents, MOVE_OLD_PARENTS, resolver);
    }

    
    public void setThumbnail(IAssetIdentity[] identities, ICacheFlagsResolver resolver){
		validateIdentities(identities);
		validateResolver(resolver);
		getCacheCalculator().update(identities, SET_THUMBNAIL, resolver);
	}
    
    /**
     * Applies a caller-chosen flag list to one asset; only the identity and resolver are checked.
     */
    public void update(IAssetIdentity identity, CacheFlagsEnum[] cacheFlags, ICacheFlagsResolver resolver){
        validateIdentity(identity);
        validateResolver(resolver);
        getCacheCalculator().update(identity, cacheFlags, resolver);
    }
	
	private void validateResolver(ICacheFlagsResolver resolver) {
        if(resolver == null)
            throw new IllegalArgumentException("resolver should not be null");
    }

    private void validateIdentity(Object id) {
        if(id == null)
            throw new IllegalArgumentException("identity should not be null");
    }

    private void validateIdentities(Object[] identities) {
        if(identities == null)
            throw new IllegalArgumentException("identities should not be null");
    }

    /**
     * Called once per operation and twice in move; returning a new instance keeps the calculator's
     * record of updated parents limited to that call. CacheManagerNotification overrides this to
     * supply a different calculator.
     */
    protected CacheCalculator getCacheCalculator(){
		return new CacheCalculator();
	}

}
