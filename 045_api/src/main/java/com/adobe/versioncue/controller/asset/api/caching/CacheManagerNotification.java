/*
 * Swaps in CacheNotification as the calculator used for every operation.
 */
package com.adobe.versioncue.controller.asset.api.caching;

public class CacheManagerNotification extends CacheManager {
	@Override
	protected CacheCalculator getCacheCalculator(){
		return new CacheNotification();
	}

}
