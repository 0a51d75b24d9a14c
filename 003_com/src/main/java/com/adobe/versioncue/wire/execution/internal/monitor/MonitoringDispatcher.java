package com.adobe.versioncue.wire.execution.internal.monitor;

import com.adobe.versioncue.model.ModelPlugin;
import com.adobe.versioncue.serialization.IParameter;
import com.adobe.versioncue.serialization.IParameterIterator;
import com.adobe.versioncue.serialization.IResult;
import com.adobe.versioncue.wire.execution.monitor.IMonitorConnection;

import java.lang.reflect.Method;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * Singleton class to dispatch the request and response to a connected
 * IMonitorConnection.
 * 
 */
public class MonitoringDispatcher {
	/** id of the extension point to connect for receiving extensions */
	private static final String EXT_POINT_NAME = "com.adobe.versioncue.wire.execution.monitorConnection";
	/** attribute of the element for the class */
	private static final String ELEMENT_ATTR_CLASS = "class";

	/** singleton access */
	private static MonitoringDispatcher instance;
	
	/** concurrent access for requests */
	private static final Object REQUEST_LOCK = new Object();
	/** concurrent access for responses */
	private static final Object RESPONSE_LOCK = new Object();
	
	/** the connection loaded from the extension point */
	private IMonitorConnection connection;

	private MonitoringDispatcher() {
		super();
	}

	/** retrieve the dispatcher singleton */
	public static synchronized MonitoringDispatcher getInstance() {
		// Asserts only trip when assertions are enabled; otherwise this also runs outside debug
		// mode.
		assert Platform.inDebugMode() : "Use monitor connection only in debug mode";
		
		if (instance == null) {
			instance = new MonitoringDispatcher();
			// Loaded once under the class lock; a failed load leaves connection null for the life
			// of the singleton.
			instance.loadConnection();
		}
		return instance;
	}

	/**
	 * Dispatch the request data to the connection instance. 
	 * If the dispatcher is not connected, the supplied iterator is returned
	 * unchanged, otherwise a copy of its contents is sent to the connection
	 * and returned, reset to its start.
	 */
	public IParameterIterator<IParameter> sendRequestData(String requestId,
			String methodName, IParameterIterator<IParameter> iterator) {
		
		// Without a connection the original iterator is handed back untouched and nothing is
		// copied.
		if (connection == null)
			return iterator;
		
		// Copying drains the source iterator, so callers must continue with the returned copy.
		MonitoringParameterIterator cpi = new MonitoringParameterIterator(iterator);
		synchronized (REQUEST_LOCK) {
			try {
				connection.send(requestId, methodName, cpi);
			} catch (Throwable t) {
				// Monitoring errors are only printed, so a failing monitor never breaks request
				// handling.
				t.printStackTrace();
			} finally {
				//reset always 
				cpi.reset();
			}		
		}
		return cpi;
	}

	/**
	 * Dispatch the response data to the connected instance, if any.
	 * 
	 * @see #sendRequestData(String, String, IParameterIterator)
	 */
	public void sendResponseData(String requestId, List<IResult> result) {
		// No connection means responses are silently dropped.
		if (connection == null)
			return;
		
		// A separate lock from requests, so a request and a response can be sent at the same time.
		synchronized (RESPONSE_LOCK) {
			try {
				connection.send(requestId, result);
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
	}

	/** try to connect a connection */
	private void loadConnection() {
		//ensure it is only loaded once
		assert connection == null: "connection must only be loaded once";
		
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IExtensionPoint extensionPoint = registry.getExtensionPoint(EXT_POINT_NAME);
		if (extensionPoint != null) {
			// Every extension is visited, and a loadable element from a later extension replaces
			// the connection taken from an earlier one.
			for (IExtension extension : extensionPoint.getExtensions()) {
				for (IConfigurationElement element : extension.getConfigurationElements()) {
					try {
						connection = getSingletonInstance(element);
						//only the first loadable element of an extension is used
						break;
					} catch (Exception e) {
						//connection type is just ignored
						String message = "Can not load monitor connection from: " + extension.getNamespaceIdentifier(); 
						ModelPlugin.getInstance().getLog().error(this, message, e);
					}
				}
			}
		}
	}
	
	/** ask for the singleton instance */
	private IMonitorConnection getSingletonInstance(IConfigurationElement element) throws Exception {
		String pluginName = element.getDeclaringExtension().getContributor().getName();
		Bundle bundle = Platform.getBundle(pluginName);
		Class<?> javaClass = bundle.loadClass(element.getAttribute(ELEMENT_ATTR_CLASS));
		// getInstance must be declared on the class itself and take no arguments; the receiver
		// passed to invoke is ignored for a static method.
		Method m = javaClass.getDeclaredMethod("getInstance");
		IMonitorConnection connection = (IMonitorConnection) m.invoke(javaClass);
		return connection;
	}

}
