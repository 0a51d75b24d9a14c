/*
 * Exposes the cache operations as static methods that forward unchanged to one shared CacheManager
 * created when the class loads. The manager holds no fields of its own and makes a new calculator
 * per call, so sharing it carries no state between calls. Argument checks and their exceptions
 * come from the manager.
 */
package com.adobe.versioncue.controller.asset.api.caching;

import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IVersionIdentity;

public class CacheManagerFactory 
{

	/**
	 * The plain manager, whose calculators are CacheCalculator instances, in contrast to the
	 * notification factory.
	 */
	private static CacheManager mgr = new CacheManager();

    /**
     * Returns the resolver's entry for the asset; null arguments raise IllegalArgumentException in
     * the manager.
     */
    public static ICacheFlags get(IAssetIdentity id, ICacheFlagsResolver resolver)
    {
        return mgr.get(id, resolver);
    }
    
    public static ICacheFlags get(IVersionIdentity id, ICacheFlagsResolver resolver)
    {
        return mgr.get(id, resolver);
    }
    
	public static void lock(IAssetIdentity[] identities, ICacheFlagsResolver resolver) 
	{
		mgr.lock(identities, resolver);
	}

	public static void unlock(IAssetIdentity[] identities, ICacheFlagsResolver resolver)
	{
		mgr.unlock(identities, resolver);
	}

	public static void cancelLock(IAssetIdentity[] identities, ICacheFlagsResolver resolver)
	{
		mgr.cancelLock(identities, resolver);
	}
	
	public static void changeAssetProperties(IAssetIdentity[] identities, ICacheFlagsResolver resolver)
	{
		mgr.changeAssetProperties(identities, resolver);
	}

	public static void changeVersionProperties(IVersionIdentity[] identities, ICacheFlagsResolver resolver)
	{
		mgr.changeVersionProperties(identities, resolver);
	}
	
	public static void changeXMP(IAssetIdentity[] identities, ICacheFlagsResolver resolver)
	{
		mgr.changeXMP(identities, resolver);
	}
	
	
	public static void newAsset(IAssetIdentity[] identities, ICacheFlagsResolver resolver)
	{
		mgr.newAsset(identities, resolver);
	}

	/**
	 * Version-level save; the ids are versions, not assets.
	 */
	public static void saveVersion(IVersionIdentity[] identities, ICacheFlagsResolver resolver)
	{
		mgr.saveVersion(identities, resolver);
	}
		
	public static void delete(IAssetIdentity[] identities, ICacheFlagsResolver resolver)
	{
		mgr.delete(identities, resolver);
	}	
	
	public static void undelete(IAssetIdentity[] identities, ICacheFlagsResolver resolver)
	{
		mgr.undelete(identities, resolver);
	}	

	public static void deletePermanent(IAssetIdentity[] identities, ICacheFlagsResolver resolver)
	{
		mgr.deletePermanent(identities, resolver);
	}
	
	public static void copy(IAssetIdentity[] identities, ICacheFlagsResolver resolver)
	{
		mgr.copy(identities,resolver);
	}
	
	/**
	 * The new-parent pass runs before the old-parent pass, each with its own calculator.
	 */
	public static void move(IAssetIdentity[] identities, IAssetIdentity[] oldParents, ICacheFlagsResolver resolver)
	{
		mgr.move(identities, oldParents, resolver);
	}
    
    public static void setThumbnail(IAssetIdentity[] identities, ICacheFlagsResolver resolver)
    {
        mgr.setThumbnail(identities, resolver);
    }
    
    /**
     * Lets callers apply any flag list to a single asset instead of one of the manager's fixed
     * lists.
     */
    public static void update(IAssetIdentity identity, CacheFlagsEnum[] cacheFlags, ICacheFlagsResolver resolver)
    {
        mgr.update(identity, cacheFlags, resolver);
    }
}
