/*
 * Wraps an int, long, double or boolean together with a type tag. The tag picks how write encodes
 * the value: 4 bytes for an int, 8 for a long or double, one for a boolean.
 */
package com.adobe.versioncue.nativecomm.msg;

import java.io.DataOutput;
import java.io.IOException;

/**
 * A number of the message format: an int, a long, a double or a boolean.
 */
public final class NCNumber extends NCType {

	/**
	 * The tag takes part in equality, so int 1, long 1 and true are three different values.
	 */
	private final byte		tag;
	private final Number	value;

	public NCNumber(int value) {
		this(TAG_INT, Integer.valueOf(value));
	}

	public NCNumber(long value) {
		this(TAG_LONG, Long.valueOf(value));
	}

	public NCNumber(double value) {
		this(TAG_DOUBLE, Double.valueOf(value));
	}

	public NCNumber(boolean value) {
		// A boolean is held as Integer 1 or 0 so that the numeric getters also work on it.
		this(TAG_BOOL, Integer.valueOf(value ? 1 : 0));
	}

	private NCNumber(byte tag, Number value) {
		this.tag = tag;
		this.value = value;
	}

	public int intValue() {
		return value.intValue();
	}

	public long longValue() {
		return value.longValue();
	}

	public double doubleValue() {
		return value.doubleValue();
	}

	public boolean booleanValue() {
		// Any nonzero value counts as true, including 0.5 and NaN.
		return value.doubleValue() != 0;
	}

	public void write(DataOutput out) throws IOException {
		out.writeByte(tag);
		switch (tag) {
		case TAG_INT:
			out.writeInt(value.intValue());
			break;
		case TAG_LONG:
			out.writeLong(value.longValue());
			break;
		case TAG_DOUBLE:
			out.writeDouble(value.doubleValue());
			break;
		default:
			// Only the bool tag reaches this branch, since the constructors set no other tag.
			out.writeBoolean(booleanValue());
		}
	}

	public boolean equals(Object obj) {
		return obj instanceof NCNumber && ((NCNumber) obj).tag == tag
				&& ((NCNumber) obj).value.equals(value);
	}

	public int hashCode() {
		return value.hashCode();
	}

	public String toString() {
		return tag == TAG_BOOL ? String.valueOf(booleanValue()) : value.toString();
	}

}
