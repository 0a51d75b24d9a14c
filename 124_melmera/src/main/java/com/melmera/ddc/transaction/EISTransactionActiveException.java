package com.melmera.ddc.transaction;

/**
 * Thrown when an EIS (engine) transaction is to be started for a container transaction that
 * already has one.
 */
public class EISTransactionActiveException extends TransactionException {

	public EISTransactionActiveException(String message) {
		super(message);
	}
}
