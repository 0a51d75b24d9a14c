package com.adobe.versioncue.core.systemlock;

/**
 * The <code>LockException</code> is used to indicate various errors involving
 * system locks.
 */
public class LockException extends Exception {

	private static final long serialVersionUID = -2266863046132843507L;

	// ~ Constructors
	// ----------------------------------------------------------

	/**
	 * Creates a new <code>LockException</code> with the specified message.
	 * 
	 * @param message
	 *            the message describing the exception
	 */
	public LockException(String message) {
		super(message);
	}

	/**
	 * Creates a new <code>LockException</code> without a message.
	 */
	public LockException() {
		super();
	}

	/**
	 * Used when a lock could not be obtained in time.
	 */
	public static class LockTimeOut extends LockException {

		/**
		 * Extends LockException, so a handler for LockException also catches a timeout.
		 */
		private static final long serialVersionUID = 7307372145590652228L;

		// ~ Constructors
		// ------------------------------------------------------

		/**
		 * Creates a new <code>LockTimeOut</code> without a message.
		 */
		public LockTimeOut() {
			super();
		}

		/**
		 * Creates a new <code>LockTimeOut</code> with the specified message.
		 * 
		 * @param message
		 *            the message describing the exception
		 */
		public LockTimeOut(String message) {
			super(message);
		}
	}
}
