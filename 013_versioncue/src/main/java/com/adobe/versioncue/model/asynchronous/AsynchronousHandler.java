/*
 * Holds a single process-wide IHandler that receives asynchronous operations. setInstance must run
 * before getInstance, which throws IllegalStateException while no handler is set; both methods
 * synchronize on the class.
 */
package com.adobe.versioncue.model.asynchronous;

public final class AsynchronousHandler {
	private AsynchronousHandler() {
	}

	private static IHandler instance;

	public static synchronized void setInstance(IHandler factory) {
		instance = factory;
	}

	public void registerOperation(IAsynchronousOperation asyncOp) {
		getInstance().registerOperation(asyncOp);
	}

	public static synchronized IHandler getInstance() {
		if (instance == null) {
			throw new IllegalStateException("No Asynchronous Handler set.");
		}

		return instance;
	}

	public static interface IHandler {
		public void registerOperation(IAsynchronousOperation asyncOp);
	};
}
