/*
 * Wraps a result writer so each result is forwarded to the delegate and also kept in a list. On
 * close, the whole list goes to MonitoringDispatcher under the request id, and only then is the
 * delegate closed.
 */
package com.adobe.versioncue.wire.execution.internal.monitor;

import com.adobe.versioncue.serialization.IResult;
import com.adobe.versioncue.serialization.IResultIteratorWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Helper result writer to propagate the result list to the dispatcher
 * when the writer is closed.
 */
public class MonitoringResultWriter implements IResultIteratorWriter<IResult> {
	private IResultIteratorWriter<IResult> delegate;
	private String requestId;
	private List<IResult> result = new ArrayList<IResult>();
	
	public MonitoringResultWriter(String requestId, IResultIteratorWriter<IResult> writer) {
		this.requestId = requestId;
		delegate = writer;
	}
	
	public void close() throws IOException {
		MonitoringDispatcher.getInstance().sendResponseData(requestId, result);
		delegate.close();
	}

	public void next(IResult result) throws IOException {
		// Results stay referenced in memory until close, so the full list for the request is held
		// for as long as the writer is in use.
		this.result.add(result);
		delegate.next(result);
	}

}
