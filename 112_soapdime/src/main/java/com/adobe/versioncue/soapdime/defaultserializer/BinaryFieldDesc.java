package com.adobe.versioncue.soapdime.defaultserializer;

import org.apache.axis.description.FieldDesc;

/**
 * Describes the field of a {@link Binary} that goes over the wire: its data handler, written as a
 * child element (see {@link Binary#getTypeDesc()}).
 */
public class BinaryFieldDesc extends FieldDesc {

	public BinaryFieldDesc() {
		// An element, not an attribute
		super(true);
	}
}
