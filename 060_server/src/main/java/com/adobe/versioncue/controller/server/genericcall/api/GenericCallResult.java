/*
 * Pairs a GenericCallStatus with a map of named result objects from a generic call; both parts are
 * mutable and may be null.
 */
package com.adobe.versioncue.controller.server.genericcall.api;

import java.util.Map;

public class GenericCallResult {
	
	private GenericCallStatus status = null;
	
	public GenericCallStatus getStatus() {
		return status;
	}

	public void setStatus(GenericCallStatus status) {
		this.status = status;
	}

	public Map<String, Object> getResultContainer() {
		return resultContainer;
	}

	public void setResultContainer(Map<String, Object> resultContainer) {
		this.resultContainer = resultContainer;
	}

	/**
	 * The map is stored by reference, so later changes the caller makes to it show through
	 * getResultContainer.
	 */
	private Map<String,Object> resultContainer = null;

	/**
	 * @param status
	 * @param resultContainer
	 */
	public GenericCallResult(GenericCallStatus status,
			Map<String, Object> resultContainer) {
		super();
		this.status = status;
		this.resultContainer = resultContainer;
	}
	

}
