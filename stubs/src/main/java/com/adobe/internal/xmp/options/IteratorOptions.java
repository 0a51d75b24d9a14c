/*
 * Stand-in for the XMP toolkit's IteratorOptions (com.adobe.internal.xmp.options), which no
 * registry serves: what an XMPMeta iterator leaves out.
 */
package com.adobe.internal.xmp.options;

public final class IteratorOptions {

	private boolean justLeafnodes;
	private boolean omitQualifiers;

	/**
	 * Only properties with a simple value, no arrays or structs.
	 */
	public IteratorOptions setJustLeafnodes(boolean value) {
		justLeafnodes = value;
		return this;
	}

	public boolean isJustLeafnodes() {
		return justLeafnodes;
	}

	/**
	 * No qualifiers (such as xml:lang) and nothing below them.
	 */
	public IteratorOptions setOmitQualifiers(boolean value) {
		omitQualifiers = value;
		return this;
	}

	public boolean isOmitQualifiers() {
		return omitQualifiers;
	}

}
