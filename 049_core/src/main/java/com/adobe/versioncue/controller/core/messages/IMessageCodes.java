package com.adobe.versioncue.controller.core.messages;

/**
 * Internal error code values of the core package of the versioncue Server controller.
 */

public interface IMessageCodes
{

	/** Global message key prefix. */
	String PREFIX = "com.adobe.versioncue.controller.core.";

	/** Error message, access denied. */
	public interface AccessDenied
	{
		/**
		 * Fields here are implicitly public static final compile-time constants, so callers inline
		 * the value; changing a code means recompiling every class that uses it. The codes shown
		 * are all distinct, but their numbers do not follow the order of the types.
		 */
		int CODE = 200;

		/**
		 * PREFIX ends with a dot, so this key is
		 * "com.adobe.versioncue.controller.core.access_denied". The key is also a constant and is
		 * inlined the same way.
		 */
		String LOC_ID = PREFIX + "access_denied";
	}
	
	/** The requested operation is not supported. */
	public interface OperationNotSupported {
		int CODE = 1450;
		String LOC_ID = PREFIX + "operation_not_supported";
	}

	/** The specified URL is invalid. */
	public interface InvalidURL {
		int CODE = 1401;
		String LOC_ID = PREFIX + "invalid_url";
	}
	
	/** The controller server is busy. */
	public interface ServerBusy {
		int CODE = 109;
		String LOC_ID = PREFIX + "server_busy";
	}
	
	/** No job was found for the job ID. */
	public interface JobNotFound {
		int CODE = 105;
		String LOC_ID = PREFIX + "job_not_found";
	}
	
	/** The job for the job ID is still pending. */
	public interface JobPending {
		int CODE = 106;
		String LOC_ID = PREFIX + "jobpending";
	}
	
	/** Server detected a system error. */
	public interface SystemError {
		int CODE = 99;
		String LOC_ID = PREFIX + "system_error";
	}
	
	/** The list call exceeded the maximum list size. */
	public interface ListCallSizeExceeded {
		int CODE = 60;
		String LOC_ID = PREFIX + "exceeded_list_size";
	}

	/** Controller has low disk space. */
	public interface LowDiskSpace {
		int CODE = 95;
		String LOC_ID = PREFIX + "lowdiskspace";
	}

	/** The operation was not executed because the transaction failed. */
	public interface NotExecutedTransactionFailed {
		int CODE = 85;
		String LOC_ID = PREFIX + "not_exec_transaction_failed";
	}
}
