/*
 * Describes a generic call's outcome as a severity, an error code, an optional sub-code and a
 * message. The no-argument constructor gives OK severity, error code 0, and a null sub-code and
 * message.
 */
package com.adobe.versioncue.controller.server.genericcall.api;

/**
 * Status for the GenericCallResult class
 *
 */
public class GenericCallStatus {
	
	public static enum Severity {
		OK,ERROR
	}
	
	public static enum Error {
		OK(0),
		INFO(1),
		WARNING(2),
		ERROR(4)
		;
		private final int code;
		
		private Error(int code) {
			this.code = code;
		}
	
		public int code() {
			return code;
		}
	}
	
	private Severity severity = Severity.OK;
	private int errorcode = Error.OK.code();
	private Integer subErrorCode;
	private String message;
	
	public GenericCallStatus() {
		super();
	}
	
	public GenericCallStatus(int errorcode,int subErrorCode, String message) {
		super();
		this.errorcode = errorcode;
		this.subErrorCode = subErrorCode;
		this.message = message;
		// Any positive code makes severity ERROR: for example, (0, 3, msg) gives ERROR, while (0,
		// 0, msg) or (-1, 0, msg) gives OK.
		if (errorcode <= 0 && subErrorCode <= 0) {
			this.severity = Severity.OK;	
		} else {
			this.severity = Severity.ERROR; 
		}
		
	}

	
	public int getErrorCode() {
		return errorcode;
	}

	public String getMessage() {
		return message;
	}
	
	public Severity getSeverity() {
		return severity;
	}

	public Integer getSubErrorCode() {
		return subErrorCode;
	}

}
