/*
 * Applies a list of cache flags to the entries of assets or versions found through a resolver,
 * raising each entry's own counters and its parent's counters. The array update methods loop over
 * single-id updates, all of which run through updateInternal. One instance remembers across those
 * calls which parents were already raised, so a parent shared by several ids in one call is
 * incremented only for the first of them.
 */
package com.adobe.versioncue.controller.asset.api.caching;

import static com.adobe.versioncue.controller.asset.api.caching.CacheFlagsEnum.*;

import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IVersionIdentity;

import java.util.HashSet;
import java.util.Set;

/**
 * Updates the cache flags.
 * 
 *
 */
public class CacheCalculator 
{	
	/**
	 * Parents already counted for an earlier id handled by this instance. The set only grows, and
	 * a parent enters only after all flags of one id are applied, so several flags of that id may
	 * each raise the parent.
	 */
	private Set<ICacheFlags> updatedParents = new HashSet<ICacheFlags>();
	
	public ICacheFlags get(IVersionIdentity id, ICacheFlagsResolver resolver){
		return resolver.find(id);
	}
	public ICacheFlags get(IAssetIdentity id, ICacheFlagsResolver resolver){
		return resolver.find(id);
	}
	
	public void update(IAssetIdentity[] ids, CacheFlagsEnum[] flags, ICacheFlagsResolver resolver){
		for(IAssetIdentity id: ids){
			update(id, flags, resolver);
		}
	}
	
	public void update(IVersionIdentity[] ids, CacheFlagsEnum[] flags, ICacheFlagsResolver resolver){
		for(IVersionIdentity id: ids){
			update(id, flags, resolver);
		}
	}
	
	public void update(IAssetIdentity id, CacheFlagsEnum[] flags, ICacheFlagsResolver resolver){
		ResolverHelper resolverHelper = new ResolverHelper(id, resolver);
		updateInternal(flags, resolver, resolverHelper);
	}
	
	public void update(IVersionIdentity id, CacheFlagsEnum[] flags, ICacheFlagsResolver resolver){
		ResolverHelper resolverHelper = new ResolverHelper(id, resolver);
		updateInternal(flags, resolver, resolverHelper);
	}

	private void updateInternal(CacheFlagsEnum[] flags,
			ICacheFlagsResolver resolver, ResolverHelper resolverHelper) {
		ICacheFlags cacheFlags = resolverHelper.resolve();
		// An id for which the resolver yields no entry is skipped without error.
		if(cacheFlags != null){
			ICacheFlags parent = null;
			// Example with flags BASIC, BASIC2, CONTENT and ids a then b under parent P: for a, P
			// gets CONTENT twice and CHILD_BASIC once, and a stores the new CHILD_BASIC value as
			// BASIC2; for b, P is already recorded, so P is untouched and b copies P's current
			// CHILD_BASIC.
			for(CacheFlagsEnum flag: flags){
				switch(flag){
				case BASIC2 :
					parent = updateParentCache(resolverHelper, CHILD_BASIC, BASIC2, cacheFlags);
					break;
				case PROPERTIES2 :
					parent = updateParentCache(resolverHelper, CHILD_PROPERTIES, PROPERTIES2, cacheFlags);
					break;
				case VERSIONS2 :
					parent = updateParentCache(resolverHelper, CHILD_VERSIONS, VERSIONS2, cacheFlags);
					break;
				default :
					parent = increment(cacheFlags, flag, resolverHelper);
					break;
				}
			}
			// Only the parent from the last flag is recorded; a null parent adds nothing.
			if(parent != null) 
				updatedParents.add(parent);
		}
	}
	
	/**
	 * Flags without a parent counterpart raise the entry's own counter and mark the parent's
	 * CONTENT, unless that parent is already recorded.
	 */
	private ICacheFlags increment(ICacheFlags cacheFlags, CacheFlagsEnum flag, ResolverHelper resolverHelper){
		cacheFlags.increment(flag);
		ICacheFlags parent = resolverHelper.resolveParent();
		if(parent != null && !updatedParents.contains(parent)){
			parent.increment(CONTENT);
		}
		return parent;
		
	}

	/**
	 * The child's 2-flag takes the parent's CHILD_ counter value, freshly incremented for the
	 * first child and read unchanged for later ones; with no parent, the child's flag is left as
	 * is.
	 */
	private ICacheFlags updateParentCache(
			ResolverHelper resolverHelper,
			CacheFlagsEnum flagParent,
			CacheFlagsEnum flagChild, 
			ICacheFlags cacheFlags) {
		CacheValue val;
		ICacheFlags parent = resolverHelper.resolveParent();
		if(parent != null){
			if(!updatedParents.contains(parent))
				val = parent.increment(flagParent);
			else
				val = parent.get(flagParent);
			cacheFlags.update(flagChild, val);
		}
		
		return parent;
	}
			
   
}
