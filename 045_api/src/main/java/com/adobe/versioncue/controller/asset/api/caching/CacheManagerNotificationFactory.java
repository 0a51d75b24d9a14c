/*
 * Offers the same static operations as CacheManagerFactory but routes them through one shared
 * CacheManagerNotification, so every update is applied by a CacheNotification calculator. Each
 * method forwards its arguments unchanged, and validation happens in the inherited CacheManager
 * methods. The two factories hold separate managers, so the factory a caller picks decides which
 * calculator type handles the call.
 */
package com.adobe.versioncue.controller.asset.api.caching;

import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IVersionIdentity;

public class CacheManagerNotificationFactory 
{

	/**
	 * Declared as CacheManager so the inherited operations are used; only getCacheCalculator
	 * differs.
	 */
	private static CacheManager mgr = new CacheManagerNotification();

	/**
	 * Lookups also go through a CacheNotification calculator.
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
	 * Takes version ids; a null array is rejected by the manager's own check.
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
	 * Updates the moved assets first and their former parents second, each pass with a fresh
	 * calculator.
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
     * Applies caller-supplied flags to one asset; only the identity and resolver are checked.
     */
    public static void update(IAssetIdentity identity, CacheFlagsEnum[] cacheFlags, ICacheFlagsResolver resolver)
    {
        mgr.update(identity, cacheFlags, resolver);
    }
}
