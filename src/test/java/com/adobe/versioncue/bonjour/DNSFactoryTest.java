package com.adobe.versioncue.bonjour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceInfo;

import org.eclipse.core.internal.runtime.InternalPlatform;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.osgi.framework.BundleContext;

public class DNSFactoryTest {

	private static final String TYPE = "_adobe-vcs._tcp.";

	/**
	 * The DNS-SD bridge asks the platform for the OS, which reads the framework property osgi.os
	 * from the runtime's bundle context: the context is given as the framework does on Linux.
	 */
	@BeforeClass
	public static void startRuntime() throws Exception {
		BundleContext context = (BundleContext) Proxy.newProxyInstance(BundleContext.class.getClassLoader(),
				new Class[] { BundleContext.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						return "getProperty".equals(method.getName()) && "osgi.os".equals(args[0]) ? "linux" : null;
					}
				});
		setContext(context);
	}

	@AfterClass
	public static void stopRuntime() throws Exception {
		setContext(null);
	}

	private static void setContext(BundleContext context) throws Exception {
		Field field = InternalPlatform.class.getDeclaredField("context");
		field.setAccessible(true);
		field.set(InternalPlatform.getDefault(), context);
	}

	/**
	 * Registers a service as the broadcaster does; another responder on this host then resolves
	 * it with its port and TXT record, and no longer after stop.
	 */
	@Test
	public void registeredServiceIsResolvedOnTheNetworkUntilStopped() throws Exception {
		final String name = "test-" + System.nanoTime();
		final Map<String, String> txt = new LinkedHashMap<String, String>();
		txt.put("txtvers", "1");
		txt.put("name", "Test Server");
		final IDNSLocalService srv = DNSFactory.getInstance().registerService(TYPE, null, name, 3703, txt);
		final CountDownLatch done = new CountDownLatch(1);
		final String[] outcome = new String[1];
		srv.setListener(new IDNSRegistrationListener() {
			public void dnsRegistrationComplete(IDNSLocalService service) {
				outcome[0] = "registered";
				done.countDown();
			}

			public void dnsNameConflict(IDNSLocalService service) {
				outcome[0] = "conflict";
				done.countDown();
			}

			public void dnsError(IDNSLocalService sender, String description, int errorCode) {
				outcome[0] = "error " + errorCode;
				done.countDown();
			}
		});
		assertTrue(srv.register());
		assertTrue("no registration callback", done.await(30, TimeUnit.SECONDS));
		assertEquals("registered", outcome[0]);

		final JmDNS browser = JmDNS.create();
		try {
			final ServiceInfo info = browser.getServiceInfo(TYPE + "local.", name, 10000);
			assertNotNull("service not resolved", info);
			assertEquals(3703, info.getPort());
			assertEquals("1", info.getPropertyString("txtvers"));
			assertEquals("Test Server", info.getPropertyString("name"));
		} finally {
			srv.stop();
			browser.close();
		}

		final JmDNS later = JmDNS.create();
		try {
			assertNull("service still announced after stop", later.getServiceInfo(TYPE + "local.", name, 3000));
		} finally {
			later.close();
		}
	}
}
