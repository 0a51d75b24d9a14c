/*
 * Builds, once per process, an index from role name to the functions declared for it through the
 * Eclipse extension registry. getInstance lazily creates the singleton, whose constructor first
 * reads role names from the roles extension point and then attaches functions read from the
 * functions extension point. This order is required because functions are filed only under role
 * keys that already exist. After loading, the index is only read, by role, or by role plus
 * qualified function name. Unexpected XML elements are logged and skipped rather than failing the
 * load.
 */
package com.adobe.versioncue.model.internal.accesscontrol;

import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.model.ModelPlugin;
import com.adobe.versioncue.model.accesscontrol.IFunction;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public final class FunctionCache {

	private static FunctionCache instance;
	
	public static synchronized FunctionCache getInstance() {
		if( instance == null ) {
			instance = new FunctionCache();
		}
		return instance;
	}

	/**
	 * Key is a role name; value maps a qualified function name such as "com.x.edit" to its
	 * IFunction.
	 */
	private Map roleToFunctionMap; //Map<String,Map<String,IFunction>>

	private FunctionCache() {
		initialize();
	}

	/**
	 * Returns null both when the role is unknown and when the role lacks that function.
	 */
	public IFunction getFunction( String theRole, String theFullQualifiedFunctionName ) {
		Map map = (Map)roleToFunctionMap.get( theRole );
		if( map != null ) {
			return (IFunction)map.get( theFullQualifiedFunctionName );
		}
		return null;
	}

	/**
	 * An unknown role yields an empty array, never null; the element order follows HashMap
	 * iteration, not declaration order.
	 */
	public IFunction[] getFunctions( String theRole ) {
		Map map = (Map)roleToFunctionMap.get( theRole );
		if( map != null ) {
			Collection values = map.values();
			return (IFunction[])values.toArray( new IFunction[ values.size() ] );
		}
		return new IFunction[0];
	}

	/**
	 * The synchronized wrapper is applied only after both loading passes have finished writing the
	 * map.
	 */
	private void initialize() {
		initializeRoles();
		initializeFunctions();
		roleToFunctionMap = Collections.synchronizedMap( roleToFunctionMap );
	}

 	private void initializeFunctions() {
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IExtensionPoint point = registry.getExtensionPoint( "com.adobe.versioncue.model.functions" );
		IExtension[] extensions = point.getExtensions();
		for( int i = 0; i < extensions.length; ++i ) {
			// The contributing plugin's namespace becomes the function's component, so a function
			// "edit" from plugin "com.x" is keyed as "com.x.edit".
			String pluginId = extensions[i].getNamespaceIdentifier();
			IConfigurationElement[] functions = extensions[i].getConfigurationElements();
			for( int j = 0; j < functions.length; ++j ) {
				if( functions[j].getName().equals( "function" ) ) {
					String functionName = functions[j].getAttribute("name");
					IFunction function = new Function( pluginId, functionName );
					String initialRoleType = null;
					IConfigurationElement[] roles = functions[j].getChildren();
					for( int k = 0; k < roles.length; ++k ) {
						if( initialRoleType == null ) {
							initialRoleType = roles[k].getName();
						}
						// System roles and project roles are filed the same way; the distinction
						// is not kept in the index.
						if( roles[k].getName().equals( "systemRole" ) ) {
							String role = roles[k].getAttribute("name");
							// The role name must have been registered by initializeRoles, because
							// only those names have an inner map here.
							Map functionMap = (Map)roleToFunctionMap.get( role );
							functionMap.put( function.getFullQualifiedName(), function );
						} else if( roles[k].getName().equals( "projectRole" ) ) {
							String role = roles[k].getAttribute("name");
							Map functionMap = (Map)roleToFunctionMap.get( role );
							functionMap.put( function.getFullQualifiedName(), function );
						} else {
							// Only this child is skipped; the function stays registered under its
							// other valid role children.
							logIllegalElement( pluginId, roles[k].getName() );
						}
					}
				} else {
					logIllegalElement( pluginId, functions[j].getName() );					
				}
			}					
		}
		// Replace each value map with a copy of itself
		Iterator it = roleToFunctionMap.entrySet().iterator();
		// Replacing values of existing keys does not change the map's structure, so the iteration
		// is not disturbed.
		while( it.hasNext() ) {
			Map.Entry entry = (Map.Entry)it.next();
			roleToFunctionMap.put( entry.getKey(), new HashMap( (Map) entry.getValue() ) );
		}
	}

	private void initializeRoles() {
		roleToFunctionMap = new HashMap();
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IExtensionPoint point = registry.getExtensionPoint( "com.adobe.versioncue.model.roles" );
		IExtension[] extensions = point.getExtensions();
		for( int i = 0; i < extensions.length; ++i ) {
			IConfigurationElement[] roles = extensions[i].getConfigurationElements();
			for( int j = 0; j < roles.length; ++j ) {
				if( roles[j].getName().equals( "role" ) ) {
					String role = roles[j].getAttribute("name");
					// A role name declared twice simply gets a fresh empty map; nothing is lost,
					// since functions are added only afterwards.
					roleToFunctionMap.put( role, new HashMap() );
				} else {
					logIllegalElement( extensions[i].getNamespaceIdentifier(), roles[j].getName() );
				}
			}
		}
		// Copy all the keys (values will be added later on)
		roleToFunctionMap = new HashMap( roleToFunctionMap );
	}
	
	/**
	 * For element "foo" from plugin "p", logs: Element 'foo' is not legal in the enclosing
	 * extension point (p).
	 */
	private void logIllegalElement( String pluginId, String element ) {
		ILog log = ModelPlugin.getInstance().getLog();
		StringBuffer reason = new StringBuffer( "Element '" );
		reason.append( element );
		reason.append( "' is not legal in the enclosing extension point ").append( '(' ).append( pluginId ).append( ')' );
		log.error( this, reason.toString() );
	}
}
