/*
 * Wraps text that toString returns verbatim, so serializers emit it unquoted.
 */
package com.adobe.review.javascript;

public class JSLiteral {
	private String value = null;

	public JSLiteral(String value) {
		this.value = value;
	}
	
	public String toString() {
		return value;
	}
}
