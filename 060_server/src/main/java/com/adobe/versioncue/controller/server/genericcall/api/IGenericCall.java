package com.adobe.versioncue.controller.server.genericcall.api;

import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A GenericCall define a wrapper for a call - a kind of method.<br>
 * A sample OSGi extension point reference; note: link to the class implementing the method call:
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
 * 
 * 
 */
public interface IGenericCall {

	/**
	 * This method will be called to execute a GenericCall. Jobs it has to do:
	 * <ul>
	 * <li>Execute the GenericCall</li>
	 * <li>Use provided monitor to update user information / stop the job</li>
	 * <li>Process provided arguments (easy use of GenericCall method)</li>
	 * <li>Return a result with finished / error status and a resultset; if any.
	 * </ul>
	 * 
	 * @param monitor
	 *            Monitor is provided for status updates / stop job etc.
	 * @param arguments
	 *            a hash table with objects. This makes a "generic" method call possible. Maps will be filled / used in subclass implementations.
	 *            Can be <code>null</code> in case the GenericCall doesnt have arguments.
	 * @return result object for the call
	 * @see GenericCallResult
	 */
	public GenericCallResult execute(IProgressMonitor monitor,
			Map<String, Object> arguments);

}
