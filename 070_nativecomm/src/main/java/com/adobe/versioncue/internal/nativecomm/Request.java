/*
 * Holds one call to a native service: its function name, a parameter map filled through the
 * chained put methods, a timeout and a progress listener. execute hands the request to its
 * NativeService, which writes it through externalize and reports progress responses to listener().
 */
package com.adobe.versioncue.internal.nativecomm;

import com.adobe.versioncue.nativecomm.INativeService;
import com.adobe.versioncue.nativecomm.IRequest;
import com.adobe.versioncue.nativecomm.IResult;
import com.adobe.versioncue.nativecomm.NativeCommException;
import com.adobe.versioncue.nativecomm.msg.INCExternalizable;
import com.adobe.versioncue.nativecomm.msg.NCList;
import com.adobe.versioncue.nativecomm.msg.NCMap;
import com.adobe.versioncue.nativecomm.msg.NCString;
import com.adobe.versioncue.nativecomm.msg.NCType;

import java.nio.ByteBuffer;

class Request implements IRequest, INCExternalizable {

	/**
	 * Shared no-op listener so progress can be reported without a null check.
	 */
	private static IListener NULL_LISTENER = new IListener() {
		@Override
		public void progressChanged(IRequest request, String taskname, double progress) {
			// do nothing
		}
	};
	
	private final NativeService				service;
	private final String					call;
	
	/**
	 * Each put writes into this map; after params(NCMap) that is the caller's map itself, so later
	 * puts change it too.
	 */
	private NCMap							params		= new NCMap();
	/**
	 * Defaults to 0; passed unchanged to the service for the write and every read.
	 */
	private int								timeout;
	private IListener						listener 	= NULL_LISTENER;
	
	public Request(NativeService service, String call) {
		
		assert service != null : "service!= null";
		assert call != null : "call != null";
		
		this.service = service;
		this.call = call;
	}
	
	
	// IRequest
	// ================================================================================

	public INativeService processPool() {
		return this.service;
	}
	
	public INativeService service() {
		return this.service;
	}
	
	public String call() {
		return call;
	}
	
	public NCMap params() {
		return params;
	}
	
	public IRequest params(NCMap params) {
		
		// Null is rejected only when assertions are enabled.
		assert params != null : "params != null";
		
		this.params = params;
		return this;
	}

	
	public int timeout() {
		return timeout;
	}
	
	public IRequest timeout(int timeout) {
		
		assert timeout >= 0 : "timeout >= 0";
		
		this.timeout = timeout;
		return this;
	}	
	
	public IListener  listener() {
		return this.listener;
	}
	
	public IRequest listener(IListener listener) {
		// Passing null restores the no-op listener rather than storing null.
		this.listener = listener != null ? listener : NULL_LISTENER;		
		return this;
	}

	public IResult execute() throws NativeCommException {
		// Returns once the service has read a result response, after any progress callbacks, or
		// throws the error it reported.
		return this.service.execute(this, this.timeout);
	}
	
	public String toString() {
		return	new StringBuilder("[NComm Request id: <")
					.append((this.service).id())
					.append('>').append(" call: '").append(this.call)
					.append('\'').append(" params: ").append(params)
					.append(']')
					.toString();
	}	

	
	public IRequest put(String name, boolean value) {
		params.put(name, value);
		return this;
	}
	
	public IRequest put(String name, ByteBuffer value) {
		params.put(name, value);
		return this;
	}	
	
	public IRequest put(String name, double value) {
		params.put(name, value);
		return this;
	}	
	
	public IRequest put(String name, INCExternalizable value) {
		params.put(name, value);
		return this;
	}	
	
	public IRequest put(String name, int value) {
		params.put(name, value);
		return this;
	}	
	
	public IRequest put(String name, long value) {
		params.put(name, value);
		return this;
	}	

	public IRequest put(String name, NCType value) {
		params.put(name, value);
		return this;
	}	
	
	public IRequest put(String name, String value) {
		params.put(name, value);
		return this;
	}	
	
	// INCExternalizable
	// ================================================================================
	
	public NCType externalize() {
		// Wire form: element 0 is the call name, element 1 the parameter map.
		NCList outgoing = new NCList(2);
		outgoing.add(new NCString(call));
		outgoing.add(params);
		return outgoing;
	}

}
