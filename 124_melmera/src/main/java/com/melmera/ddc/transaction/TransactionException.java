package com.melmera.ddc.transaction;

/**
 * Thrown when a transaction cannot be started, ended or queried. When the engine failed, its
 * ContainerException is the cause.
 */
public class TransactionException extends Exception {

	public TransactionException(String message) {
		super(message);
	}

	public TransactionException(String message, Throwable cause) {
		super(message, cause);
	}
}
