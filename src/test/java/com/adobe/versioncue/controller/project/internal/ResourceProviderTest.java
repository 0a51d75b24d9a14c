/*
 * Checks that adding and then removing an extension that contributes no provider leaves the
 * already-loaded providers exactly as they were. The singleton and its resourceProviders array are
 * private, so they are reached by reflection. The array is set to one provider before the calls
 * and set back to null after each test.
 */
package com.adobe.versioncue.controller.project.internal;

import static org.junit.Assert.assertArrayEquals;

import com.adobe.versioncue.controller.project.api.IResource;
import com.adobe.versioncue.controller.project.api.IResourceProvider;
import com.adobe.versioncue.model.identities.IProjectIdentity;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.junit.After;
import org.junit.Test;

/** Extensions coming and going after the providers are loaded. */
public class ResourceProviderTest
{
	private static IExtension extensionWithoutProvider()
	{
		// Only getConfigurationElements is answered, with an empty array; code that asks the
		// extension anything else fails with the method's name.
		return (IExtension) Proxy.newProxyInstance(ResourceProviderTest.class.getClassLoader(),
				new Class[] { IExtension.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						if (method.getName().equals("getConfigurationElements"))
							return new IConfigurationElement[0];
						throw new UnsupportedOperationException(method.getName());
					}
				});
	}

	private static Field providersField() throws Exception
	{
		// The name must match the private field; renaming it makes every test fail with
		// NoSuchFieldException.
		Field field = ResourceProvider.class.getDeclaredField("resourceProviders");
		field.setAccessible(true);
		return field;
	}

	private static ResourceProvider instance() throws Exception
	{
		Field field = ResourceProvider.class.getDeclaredField("resourceProvider");
		field.setAccessible(true);
		// The singleton lives in a static field, so the field is read with a null target.
		return (ResourceProvider) field.get(null);
	}

	@After
	public void unload() throws Exception
	{
		// Puts the field back to null so the next test does not inherit this test's providers.
		providersField().set(instance(), null);
	}

	@Test
	public void extensionWithoutProviderLeavesTheProvidersAsTheyAre() throws Exception
	{
		IResourceProvider[] loaded = { new IResourceProvider() {
			public IResource[] getResource(IProjectIdentity projectIdentity, String[] types) {
				return new IResource[0];
			}
		} };
		// Setting the array directly makes the providers count as loaded without reading any
		// extension registry.
		providersField().set(instance(), loaded);
		IExtension extension = extensionWithoutProvider();

		// Null is passed as the first argument; only the extension itself is consulted.
		instance().addExtension(null, extension);
		// assertArrayEquals compares element by element, so the same single provider must still be
		// there.
		assertArrayEquals(loaded, instance().getProviders());
		// The tracker hands back no object for an extension that registered none.
		instance().removeExtension(extension, new Object[0]);
		// Removing with an empty object array must neither drop the loaded provider nor fail.
		assertArrayEquals(loaded, instance().getProviders());
	}
}
