/*
 * Runs named calls against a pool of native connections: request() builds a Request, and its
 * execute comes back here to borrow a connection from the ConnectionPool, run one transaction on
 * it and return it. Within a transaction the request is written once, then responses are read and
 * parsed until one yields a result. Progress responses go to the request's listener and error
 * responses become exceptions. totalRequests counts finished attempts, failed ones included.
 */
package com.adobe.versioncue.internal.nativecomm;

import com.adobe.versioncue.internal.nativecomm.io.ConnectionPool;
import com.adobe.versioncue.nativecomm.INativeService;
import com.adobe.versioncue.nativecomm.IRequest;
import com.adobe.versioncue.nativecomm.NativeCommException;
import com.adobe.versioncue.nativecomm.ServiceAbortException;
import com.adobe.versioncue.nativecomm.ServiceCallException;
import com.adobe.versioncue.nativecomm.io.IConnection;
import com.adobe.versioncue.nativecomm.io.IConnectionFactory;
import com.adobe.versioncue.nativecomm.msg.BadMessageException;
import com.adobe.versioncue.nativecomm.msg.NCList;
import com.adobe.versioncue.nativecomm.msg.NCMap;
import com.adobe.versioncue.nativecomm.msg.NCType;

import java.util.concurrent.atomic.AtomicInteger;

public class NativeService implements INativeService, IConstants {

	private final ServiceConfig				config;
	private final ConnectionPool			pool;
	/**
	 * Incremented once per execute call when it finishes, whether it returned or threw.
	 */
	private AtomicInteger					requestCount = new AtomicInteger();
	
	public NativeService(ServiceConfig config, IConnectionFactory factory) {
		assert config != null : "config != null";
		assert factory != null : "factory != null";
		
		this.config = config;
		this.pool = new ConnectionPool(this, factory);
	}
	
	
	// INativeService	
	// ==========================================================================================
	
	
	public IRequest request(String function) {
		return new Request(this, function);
	}

	public void dispose() {
		pool.dispose();
	}
	
	public boolean isValid() {
		return pool.isValid();
	}

	
	
	// NativeService 	
	// ==========================================================================================


	public String id() {
		return config.id();
	}
	
	public int maxConnections() {
		return config.maxConnections();
	}
	
	public int poolSize() {
		return pool.poolSize();
	}
	
	public int totalRequests() {
		return requestCount.get();
	}
	
	public String toString() {
		return	new StringBuilder("[NativeService id:")
					.append(config.id()).append(']')
					.toString();
	}

	protected Result execute(Request request, int timeout) throws NativeCommException {
		
		IConnection con = pool.aquireConnection();
		
		try {
			return transact(con, request, timeout);
		}
		finally {
			// Done in finally so a failed transaction still frees its connection; release comes
			// after transact has already ended the transaction.
			requestCount.incrementAndGet();
			pool.releaseConnection(con);
		}
		
	}
	
	
	protected Result transact(IConnection con, Request request, int timeout) throws NativeCommException {

		con.beginTransaction();
		
		try {
			
			con.write(request, timeout);
			
			Result result;
			// Progress responses make parseResponse return null, so reading continues; e.g. ids 2,
			// 2, 0 give two listener calls and then the result.
			do {
				NCType incoming = con.read(timeout);
				result = parseResponse(request, incoming);
			}
			 while (result == null);
			
			return result;
			
		}
		catch(ServiceAbortException tex) {
			// On abort the connection is disposed before rethrowing; endTransaction still runs in
			// the finally, and execute then hands the disposed connection back to the pool.
			con.dispose();
			throw tex;
		}
		finally {
			con.endTransaction();
		}
		
	}

	
	private Result parseResponse(Request request, NCType incoming) throws NativeCommException {
		
		int responseCode;
		NCMap results;
		
		// A well-formed response is a list with the message id at element 0 and a map at element
		// 1; a wrong type or missing element is wrapped as a NativeCommException naming this
		// service.
		try {
			NCList response = (NCList) incoming;
			responseCode = response.getInt(0);
			results = response.getMap(1);
		}
		catch(Exception badResponse) {
			throw new NativeCommException("Illegal response <"+id()+">: "+incoming, badResponse);
		}
		

		switch(responseCode) {
		
		case MSGID_RESULT:
			return new Result(this, request.call(), results);
			
		case MSGID_ERROR: 
			return handleError(request, results);
			
		case MSGID_PROGRESS: 
			return handleProgress(request, results);
	
		default:
			throw new BadMessageException("Illegal response <"+id()+">: "+incoming);
			
		}
		
	}
	
	private Result handleError(Request request, NCMap results) throws NativeCommException {
		
		String reasonCode = results.getString(ERROR_REASON_CODE);
		String errWhy = results.getString(ERROR_MESSAGE);
		
		// A missing message becomes an empty string; the reason code is passed on as read, null
		// included.
		errWhy = ( errWhy != null ) ? errWhy : "";
		
		throw new ServiceCallException(request.call(), reasonCode, errWhy);
	}

	private Result handleProgress(Request request, NCMap info) throws NativeCommException {
		IRequest.IListener		listener = request.listener();
		
		String taskname 		= info.getString(PROGRESS_TASKNAME);
		double progress = info.getDouble(PROGRESS_VALUE);
		
		listener.progressChanged(request, taskname, progress);
		// Null tells transact to keep reading.
		return null;	
	}
	
}
