/*
 * Starts and stops a fresh Core under a proxied bundle context to see which temporary files the
 * start deletes. The test writes a settings file whose only entry sets the server's data path, and
 * points versioncue.configpath at its folder. It then runs start twice: first with java.io.tmpdir
 * set to an unrelated shared folder, whose file must survive, then with it set to the data path's
 * own temp folder, whose leftover must go. The finally block restores both system properties and
 * removes the log folder if the start created it.
 */
package com.adobe.versioncue.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.adobe.versioncue.systemintegration.SystemIntegrationPlugin;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Hashtable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/** The server's start, as far as it touches the files of its data and temporary folders. */
public class CoreTest
{
	/**
	 * A fresh folder per test, deleted afterwards with everything in it.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static File file(File parent, String name) throws Exception
	{
		File file = new File(parent, name);
		// Creates an empty file; the stream is closed at once so nothing stays open during the
		// start.
		new FileOutputStream(file).close();
		return file;
	}

	/** The framework's context of the core bundle: its name and version header. */
	private static BundleContext context()
	{
		final Hashtable<String, String> headers = new Hashtable<String, String>();
		headers.put("Bundle-Version", "3.0.0");
		final Bundle bundle = (Bundle) Proxy.newProxyInstance(Bundle.class.getClassLoader(),
			new Class[] { Bundle.class }, new InvocationHandler()
			{
				public Object invoke(Object proxy, Method method, Object[] args)
				{
					// Every other Bundle method answers null, which a proxy can only return from
					// methods with object or void return types.
					return "getSymbolicName".equals(method.getName()) ? Core.ID
						: "getHeaders".equals(method.getName()) ? headers : null;
				}
			});
		return (BundleContext) Proxy.newProxyInstance(BundleContext.class.getClassLoader(),
			new Class[] { BundleContext.class }, new InvocationHandler()
			{
				public Object invoke(Object proxy, Method method, Object[] args)
				{
					// The context answers only getBundle; every other call returns null.
					return "getBundle".equals(method.getName()) ? bundle : null;
				}
			});
	}

	private static void startAndStop() throws Exception
	{
		Core core = new Core();
		BundleContext context = context();
		core.start(context);
		core.stop(context);
	}

	@Test
	public void startEmptiesTheTemporaryFolderOnlyWhereItIsTheServersOwn() throws Exception
	{
		// Created only when absent, so an instance made by an earlier test is kept.
		if (SystemIntegrationPlugin.getInstance() == null) {
			new SystemIntegrationPlugin();
		}
		File data = folder.newFolder("data");
		// The temp folder inside the data path, the one start treats as the server's own.
		File ownTemp = new File(data, "temp");
		ownTemp.mkdir();
		File leftover = file(ownTemp, "soap1soap");
		File sharedTemp = folder.newFolder("shared");
		File othersFile = file(sharedTemp, "other.txt");
		File config = folder.newFolder("config");
		FileOutputStream settings = new FileOutputStream(new File(config, "VersionCueSettings.xml"));
		// The data path is the only setting written, so every other setting keeps its default.
		settings.write(("<?xml version=\"1.0\" encoding=\"UTF-8\"?><vcconfig version=\"1.0\"><vcmap>"
			+ "<vcentry key=\"server\"><vcmap><vcentry key=\"datapath\"><vcstring>" + data.getPath()
			+ "</vcstring></vcentry></vcmap></vcentry></vcmap></vcconfig>").getBytes("UTF-8"));
		settings.close();

		// the log service that the start registers writes logs/VersionCue.log in the working folder
		File logs = new File("logs");
		// Remembered so the finally block deletes the log folder only if this test created it.
		boolean hadLogs = logs.exists();
		String tmpdir = System.getProperty("java.io.tmpdir");
		System.setProperty("versioncue.configpath", config.getPath());
		try {
			// The shared folder runs first: if start emptied any temporary folder it would fail
			// here, before the second run.
			System.setProperty("java.io.tmpdir", sharedTemp.getPath());
			startAndStop();
			assertTrue(othersFile.exists());

			// Now the temporary folder is the data path's own temp folder, so the leftover must be
			// deleted.
			System.setProperty("java.io.tmpdir", ownTemp.getPath());
			startAndStop();
			assertFalse(leftover.exists());
		}
		finally {
			System.setProperty("java.io.tmpdir", tmpdir);
			System.clearProperty("versioncue.configpath");
			if (!hadLogs) {
				new File(logs, "VersionCue.log").delete();
				logs.delete();
			}
		}
	}
}
