/*
 * Reads the platform extension registry to list each generic call contributed to the genericCall
 * extension point. Each configuration element becomes an IGenericMethod holding its name,
 * namespace and class attributes plus the contributing bundle's namespace identifier. Nothing is
 * loaded or instantiated here; the descriptors only carry strings.
 */
package com.adobe.versioncue.controller.server.genericcall.api;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * Accessor class for GenericCall methods
 * 
 */
public class GenericCalls {
	/**
	 * Id of the extension point
	 */
	public static final String EXT_PNT="com.adobe.versioncue.controller.server.api";
	   
	/**
	 * Returns an array of available GenericCall methods
	 * @return Array of methods descriptors, might be an empty array
	 */
	public static IGenericMethod[] getCalls() {
		IExtensionRegistry rgt =  Platform.getExtensionRegistry();
		// Builds the full extension point id by appending ".genericCall" to EXT_PNT.
		String ext = EXT_PNT
				+"."+"genericCall"; //$NON-NLS-1$ //$NON-NLS-2$
		IExtensionPoint iep = rgt.getExtensionPoint(ext);
		IExtension extension[] = iep.getExtensions();
		List<IGenericMethod> calls = new ArrayList<IGenericMethod>();
		for(int i=0;i< extension.length;++i) {
			IConfigurationElement confele[] = extension[i].getConfigurationElements();
			for(int j=0; j< confele.length;++j) {
				// getAttribute returns null for an attribute that is absent, and the descriptor
				// then hands back that null.
				final String name = confele[j].getAttribute("name"); //$NON-NLS-1$
				final String namespace = confele[j].getAttribute("namespace"); //$NON-NLS-1$
				final String className = confele[j].getAttribute("class"); //$NON-NLS-1$
				final String bundleIdentifier = confele[j].getNamespaceIdentifier();
				// The values are captured once in final locals, so each descriptor is a fixed
				// snapshot taken when getCalls runs.
				calls.add(new IGenericMethod() {

					@Override
					public String getName() {
						return name;
					}

					@Override
					public String getNamespace() {
						return namespace;
					}

					@Override
					public String getClassName() {
						return className;
					}
					
					@Override
					public String getBundleIdentifier() {
						return bundleIdentifier;
					}

				}
				);
			}
		}
		// Yields an empty array when no extension contributes any elements.
		return 	calls.toArray(new IGenericMethod[0]);
	}
}
