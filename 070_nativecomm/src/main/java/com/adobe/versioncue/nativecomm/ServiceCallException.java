package com.adobe.versioncue.nativecomm;

/**
 * The native service answered a call with an error message: it carries the call name, the
 * service's reason code (may be null) and its explanation.
 */
public class ServiceCallException extends NativeCommException {

	private static final long serialVersionUID = 1L;

	private final String	call;
	private final String	reasonCode;

	public ServiceCallException(String call, String reasonCode, String message) {
		super("Call '" + call + "' failed <" + reasonCode + ">: " + message);
		this.call = call;
		this.reasonCode = reasonCode;
	}

	public String call() {
		return call;
	}

	public String reasonCode() {
		return reasonCode;
	}

}
