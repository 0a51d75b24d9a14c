/*
 * Wraps the answer map of one named call; the service and call name are kept only so toString can
 * show them beside the results.
 */
package com.adobe.versioncue.internal.nativecomm;

import com.adobe.versioncue.nativecomm.IResult;
import com.adobe.versioncue.nativecomm.msg.NCMap;

/**
 * The result map of one call.
 */
class Result implements IResult {

	private final NativeService		service;
	private final String			call;
	private final NCMap				results;

	/**
	 * The map is kept as given, and results() returns that same instance.
	 */
	Result(NativeService service, String call, NCMap results) {
		this.service = service;
		this.call = call;
		this.results = results;
	}

	public NCMap results() {
		return results;
	}

	public String toString() {
		return "[NComm Result id: <" + service.id() + "> call: '" + call + "' results: " + results + ']';
	}

}
