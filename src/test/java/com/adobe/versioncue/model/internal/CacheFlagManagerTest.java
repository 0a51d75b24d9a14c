/*
 * Tests CacheFlagManager with dynamic proxies standing in for the preferences, the wrap manager,
 * the asset and its PDO. The first test makes getCacheItem find nothing and expects an unset flag
 * and a zero value. The second checks that an event notification filter pushed on one thread is
 * not seen by another. WrapManager is a static singleton, so unwrapToAnAsset swaps in the stub and
 * restore puts the previous one back.
 */
package com.adobe.versioncue.model.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.adobe.versioncue.core.preferences.IPreferences;
import com.adobe.versioncue.edgextend.BHAsset;
import com.adobe.versioncue.edgextend.BHAssetCacheItem;
import com.adobe.versioncue.model.ModelPlugin;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.identities.section.IEventNotificationFilter;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Flags of an asset whose cache item row is not written yet, as for an asset created in the
 * running transaction.
 */
public class CacheFlagManagerTest
{
	private IWrapManager previous;

	/**
	 * Each stub answers unwrapObject with a BHAsset stub and getInt("cachesize") with 100, and
	 * throws on any other call, so a test fails on any call it did not plan for.
	 */
	private static Object stub(Class<?> type)
	{
		return Proxy.newProxyInstance(CacheFlagManagerTest.class.getClassLoader(), new Class[] { type },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						if (method.getName().equals("unwrapObject"))
							return stub(BHAsset.class);
						if (method.getName().equals("getInt") && "cachesize".equals(args[0]))
							return Integer.valueOf(100);
						throw new UnsupportedOperationException(method.getName());
					}
				});
	}

	@Before
	public void unwrapToAnAsset()
	{
		new ModelPlugin() {
			@Override
			public IPreferences getPreferences() {
				return (IPreferences) stub(IPreferences.class);
			}
		};
		previous = WrapManager.getInstance();
		WrapManager.setInstance((IWrapManager) stub(IWrapManager.class));
	}

	@After
	public void restore()
	{
		WrapManager.setInstance(previous);
	}

	@Test
	public void assetWithoutCacheItemReadsAsUnset() throws Exception
	{
		CacheFlagManager manager = new CacheFlagManager() {
			protected BHAssetCacheItem getCacheItem(BHAsset assetPdo) {
				// as after the lookup found no row
				return null;
			}
		};
		IAsset asset = (IAsset) stub(IAsset.class);

		assertFalse(manager.getFlag(asset, 0));
		// With no cache item, retrieving any flag, here 9, gives 0.
		assertEquals(0, manager.retrieveCacheFlag(asset, 9));
	}

	@Test
	public void filterPushedByOneThreadLeavesAnotherThreadsCommitsUnfiltered() throws Exception
	{
		final CacheFlagManager manager = new CacheFlagManager();
		final IEventNotificationFilter[] seen = new IEventNotificationFilter[1];
		// NONE is pushed only on the test thread, so the other thread, with nothing pushed, must
		// see ALL, and join makes its result visible here.
		manager.pushEventNotificationFilter(IEventNotificationFilter.NONE);
		Thread other = new Thread() {
			public void run() {
				seen[0] = manager.getEventNotificationFilter();
			}
		};
		other.start();
		other.join();

		assertSame(IEventNotificationFilter.ALL, seen[0]);
	}
}
