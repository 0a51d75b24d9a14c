/*
 * Signals that a URL failed validation, passing status code 0 with the URL as the message and
 * reading the URL back from that status.
 */
package com.adobe.versioncue.model.urlvalidation;

import com.adobe.versioncue.model.ValidationException;

public class ValidationURLException extends ValidationException {

	private static final long serialVersionUID = 2759870196126437128L;

	public ValidationURLException(String violationURL) {
        super(0, violationURL);
    }
	
	public String getViolatingURL() {
		return this.getStatus().getMessage();
	}

}
