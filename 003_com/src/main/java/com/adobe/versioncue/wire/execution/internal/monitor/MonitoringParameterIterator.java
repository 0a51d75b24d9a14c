/*
 * Copies a parameter iterator into a list so the same parameters can be read twice: once by the
 * monitor connection, then again after reset by the method execution. The constructor exhausts the
 * source iterator, so only this copy still holds the parameters.
 */
package com.adobe.versioncue.wire.execution.internal.monitor;

import com.adobe.versioncue.serialization.IParameter;
import com.adobe.versioncue.serialization.IParameterIterator;

import java.util.ArrayList;
import java.util.InputMismatchException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Helper iterator to copy the iterator contents and return the copy of the same
 * content.
 */
public class MonitoringParameterIterator implements
		IParameterIterator<IParameter> {

	private List<IParameter> parameterList = new ArrayList<IParameter>();
	private Iterator<IParameter> iterator;

	MonitoringParameterIterator(IParameterIterator<IParameter> iterator) {
		while (iterator.hasNext()) {
			parameterList.add(iterator.next());
		}
		this.iterator = parameterList.iterator();
	}

	/**
	 * Replaces the cursor with a fresh one at the list's start; the list is unchanged, so a replay
	 * yields the same parameters in the same order.
	 */
	void reset() {
		this.iterator = parameterList.iterator();
	}

	public IParameter next() throws InputMismatchException {
		return iterator.next();
	}

	public boolean hasNext() {
		return iterator.hasNext();
	}

	public void remove() {
	}

	public int getParameterCount() {
		return parameterList.size();
	}

	public long getCalculatedUsedOfPackages() {
		return 0;
	}

	public Map<String, String> getAdditionalMethodParameter() {
		return null;
	}

}
