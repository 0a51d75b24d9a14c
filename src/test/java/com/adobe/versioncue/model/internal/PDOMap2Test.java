/*
 * Tests PDOMap2 through NameMap, a subclass whose collection is an in-memory list and whose keys
 * are names kept beside each PDO, so a lookup outside the loaded map falls back to
 * loadKeyFromDatabase scanning that list. The setup installs a preferences stub and a wrap manager
 * that wraps a PDO in a ModelObject and unwraps it back. restore puts the previous wrap manager
 * back. The PDOs are proxies that are equal only to themselves.
 */
package com.adobe.versioncue.model.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.adobe.versioncue.core.preferences.IPreferences;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelPlugin;
import com.melmera.ddc.pdo.PDO;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The lazily loaded name map of a PDO collection, as a container's children use it.
 */
public class PDOMap2Test
{
	/** A backing collection of named PDOs that stands for the database. */
	private static class NameMap extends PDOMap2
	{
		/**
		 * stored acts as both the database and the collection, and names gives each PDO its key.
		 */
		final List<PDO> stored = new ArrayList<PDO>();
		final Map<PDO, String> names = new HashMap<PDO, String>();

		NameMap() throws ModelException
		{
			super(null);
		}

		void store(String name)
		{
			// store goes around the map, so the name is in the collection but not yet among the
			// loaded keys.
			PDO pdo = newPdo();
			names.put(pdo, name);
			stored.add(pdo);
		}

		protected Object createKey(PDO pdo) { return names.get(pdo); }
		protected Collection getCollection() { return stored; }
		protected void addToCollection(PDO pdo) { stored.add(pdo); }
		protected void removeFromCollection(PDO pdo) { stored.remove(pdo); }

		/**
		 * Scans by name and returns null when no stored PDO has the key, as for b.psd in
		 * sizeCountsOnlyStoredNames.
		 */
		protected PDO loadKeyFromDatabase(Object key)
		{
			for (PDO pdo : stored)
			{
				if (key.equals(names.get(pdo)))
					return pdo;
			}
			return null;
		}
	}

	private IWrapManager previous;

	@Before
	public void wrapWithoutCache()
	{
		new ModelPlugin() {
			@Override
			public IPreferences getPreferences() {
				return (IPreferences) Proxy.newProxyInstance(PDOMap2Test.class.getClassLoader(),
						new Class[] { IPreferences.class }, new InvocationHandler() {
							public Object invoke(Object proxy, Method method, Object[] args) {
								if (method.getName().equals("getInt") && "cachesize".equals(args[0]))
									return Integer.valueOf(100);
								throw new UnsupportedOperationException(method.getName());
							}
						});
			}
		};
		previous = WrapManager.getInstance();
		WrapManager.setInstance((IWrapManager) Proxy.newProxyInstance(PDOMap2Test.class.getClassLoader(),
				new Class[] { IWrapManager.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						if (method.getName().equals("wrapObject"))
							return args[0] == null ? null : new ModelObject((PDO) args[0]) {
								protected Integer internalGetId() { return null; }
							};
						if (method.getName().equals("unwrapObject"))
							return ((ModelObject) args[0])._getPDO();
						throw new UnsupportedOperationException(method.getName());
					}
				}));
	}

	@After
	public void restore()
	{
		WrapManager.setInstance(previous);
	}

	private static PDO newPdo()
	{
		return (PDO) Proxy.newProxyInstance(PDOMap2Test.class.getClassLoader(), new Class[] { PDO.class },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						// Identity equals and hashCode let the proxies serve as HashMap keys in
						// names, and any other PDO call throws.
						if (method.getName().equals("equals"))
							return proxy == args[0];
						if (method.getName().equals("hashCode"))
							return System.identityHashCode(proxy);
						if (method.getName().equals("toString"))
							return "pdo";
						throw new UnsupportedOperationException(method.getName());
					}
				});
	}

	@Test
	public void removeOfANameNotYetLoadedTakesItOutOfTheCollection() throws Exception
	{
		NameMap map = new NameMap();
		map.store("a.psd");

		// a.psd was only stored and never read through the map, yet remove must return its object
		// and leave stored empty.
		assertNotNull(map.remove("a.psd"));
		assertTrue(map.stored.isEmpty());
	}

	@Test
	public void sizeCountsOnlyStoredNames() throws Exception
	{
		NameMap map = new NameMap();
		map.store("a.psd");

		// A get of a name with no stored PDO must not be counted, so size stays at the one stored
		// name.
		map.get("b.psd");
		assertEquals(1, map.size());
	}
}
