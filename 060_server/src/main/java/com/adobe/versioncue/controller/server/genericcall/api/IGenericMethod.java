package com.adobe.versioncue.controller.server.genericcall.api;

/**
 * A GenericMethod defines a method. <br>
 * Have a look into the interface method descriptions for data details.
 * <p>
 * Definition of an OSGI extension point:
 * 
 * <pre>
 * &lt;extension id=&quot;com.adobe.versioncue.remote&quot; point=&quot;com.adobe.versioncue.controller.server.api.genericCall&quot;&gt;
 *    &lt;genericCall 
 *    	name=&quot;sampleRemoteCall1&quot; 
 *    	namespace=&quot;com.adobe.versioncue.remote.sample1&quot;
 *    	class=&quot;com.adobe.versioncue.remote.samples.SampleRemoteMethod1Call&quot;&gt;
 *    &lt;/genericCall&gt;
 * &lt;/extension&gt;
 * </pre>
 * </p>
 * 
 */
public interface IGenericMethod {

	/**
	 * Return the method name (identifier)
	 * 
	 * @return method name
	 */
	public String getName();

	/**
	 * Return the namespace<br>
	 * Each {@link IGenericCall} result returned by {@link IGenericCall#execute(org.eclipse.core.runtime.IProgressMonitor, java.util.Map)} has properties, these properties have namespaces.
	 * 
	 * @return namespace for the method
	 * @see IGenericCall#execute(org.eclipse.core.runtime.IProgressMonitor, java.util.Map)
	 */
	public String getNamespace();

	/**
	 * Return the class name of the method.<br>
	 * A class implementing this class has to be available in the bundle instance (OSGi)<br>
	 * It has to implement the {@link IGenericCall} interface
	 * 
	 * @return class name of the implemented user method
	 * @see IGenericCall
	 */
	public String getClassName();

	/**
	 * Return the bundle id of the method.<br>
	 * The bundle itself has to be available (and active) in the OSGi instance.
	 * 
	 * @return bundle id for the (plugin) method.
	 * @see #getClassName()
	 */
	public String getBundleIdentifier();

}
