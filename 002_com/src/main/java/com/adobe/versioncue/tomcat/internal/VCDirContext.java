/*
 * Extends Tomcat's resource lookup with a fallback for names below the mount point. When the
 * normal lookup fails, the first path segment after the mount point is treated as a plugin
 * extension id. That extension's docbase folder in its bundle is then served through a
 * FileDirContext, which is cached per id.
 */
package com.adobe.versioncue.tomcat.internal;

import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;

import org.apache.naming.resources.FileDirContext;
import org.apache.naming.resources.ImmutableNameNotFoundException;
import org.apache.naming.resources.ProxyDirContext;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

public class VCDirContext extends ProxyDirContext {

	public static final String MOUNT_POINT = "mount-point";

	private final Map<String, DirContext> dirContextMap = new HashMap<String, DirContext>();

	private String mountPoint;

	/**
	 * The mount point is normalised to end in a slash; for example, "/admin" becomes "/admin/".
	 */
	public VCDirContext(Hashtable env, DirContext dirContext) {
		super(env, dirContext);
		this.mountPoint = (String) env.get(MOUNT_POINT);
		if (!this.mountPoint.endsWith("/")) {
			this.mountPoint = this.mountPoint + '/';
		}
	}

	@Override
	public Attributes getAttributes(String name) throws NamingException {
		try {
			return super.getAttributes(name);
		} catch (NamingException e) {
			if (name.startsWith(this.mountPoint)) {
				DirContext dirContext = this.getContextFromExtension(name);
				return dirContext.getAttributes(this.getNameFromExtension(name));
			}
			throw e;
		}
	}

	@Override
	public Object lookup(String name) throws NamingException {
		try {
			return super.lookup(name);
		} catch (NamingException e) {
			if (name.startsWith(this.mountPoint)) {
				DirContext dirContext = this.getContextFromExtension(name);
				String nameFromExtension = this.getNameFromExtension(name);
				return dirContext.lookup(nameFromExtension);
			}
			throw e;
		}
	}

	/**
	 * Example: with mount point "/admin/", the name "/admin/p1/index.html" finds the slash at
	 * index 9 and yields "index.html".
	 */
	private String getNameFromExtension(String name) {
		int length = this.mountPoint.length();
		int pos = name.indexOf("/", length + 1);
		String nameFromExtension = name.substring(pos + 1);
		return nameFromExtension;
	}
	
	/**
	 * With mount point "/admin/", the name "/admin/p1/index.html" gives the plugin id "p1".
	 * Starting the search at length + 1 means the id must contain at least one character.
	 * Synchronized so that the cache map is read and filled by one thread at a time.
	 */
	private synchronized DirContext getContextFromExtension(String name) throws ImmutableNameNotFoundException {
		int lengthOfMountPoint = this.mountPoint.length();
		int pos = name.indexOf("/", lengthOfMountPoint + 1);
		if (pos < 0) {
			throw new ImmutableNameNotFoundException();
		}
		String plugin = name.substring(lengthOfMountPoint, pos);
		DirContext dirContext = this.dirContextMap.get(plugin);
		if (dirContext == null) {
			IExtensionRegistry extensionRegistry = Platform.getExtensionRegistry();
			IExtension extension = extensionRegistry.getExtension("com.adobe.versioncue.ui.admin.api.pluginAdmin", plugin);
			if (extension == null) {
				throw new ImmutableNameNotFoundException();
			}
			IConfigurationElement[] configurationElements = extension.getConfigurationElements();
			// Exactly one configuration element is required; zero or several make the name
			// unresolvable.
			if (configurationElements.length != 1) {
				throw new ImmutableNameNotFoundException();
			}
			String docbase = configurationElements[0].getAttribute("docbase");
			// A missing docbase attribute means the bundle root is served.
			if (docbase == null) {
				docbase = "";
			}
			Bundle bundle = Platform.getBundle(configurationElements[0].getNamespaceIdentifier());
			URL url = FileLocator.find(bundle, new Path(docbase), null);
			if (url == null) {
				throw new ImmutableNameNotFoundException();
			}
			FileDirContext fileDirContext = new FileDirContext();
			try {
				fileDirContext.setDocBase(FileLocator.toFileURL(url).getPath());
			} catch (IOException e1) {
				throw new ImmutableNameNotFoundException();
			}
			this.dirContextMap.put(plugin, fileDirContext);
			dirContext = fileDirContext;
		}
		return dirContext;
	}

}
