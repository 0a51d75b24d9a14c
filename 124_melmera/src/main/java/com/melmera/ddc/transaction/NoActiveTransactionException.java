package com.melmera.ddc.transaction;

/**
 * Thrown when an operation needs a container transaction and none is active.
 */
public class NoActiveTransactionException extends TransactionException {

	public NoActiveTransactionException(String message) {
		super(message);
	}
}
