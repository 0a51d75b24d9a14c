/*
 * Wraps an InlineStream that MultiRefPreserializedSerializer registers with the serialization
 * context instead of writing elements.
 */
package com.adobe.versioncue.soapdime.defaultserializer;

import org.apache.axis.InlineStream;

public class MultiRefPreserialized {

	private InlineStream inStream;

	public MultiRefPreserialized(InlineStream inStream) {
		super();
		this.inStream = inStream;
	}

	public InlineStream getInlineStream() {
		return inStream;
	}

}
