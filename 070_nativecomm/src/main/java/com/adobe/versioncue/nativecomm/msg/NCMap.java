/*
 * Holds key, value pairs of message values and writes them as a map tag, a 4-byte entry count and
 * then each key followed by its value. The String-keyed put overloads wrap their arguments into
 * NCString, NCNumber or NCData, and all of them end in put(NCType, NCType). The getters wrap the
 * lookup key into an NCString, so they can only find entries whose keys are strings.
 */
package com.adobe.versioncue.nativecomm.msg;

import java.io.DataOutput;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A map of message values, keyed by strings when Java writes it. The typed getters throw
 * BadMessageException when the entry is missing or of another type; only getString answers null
 * for a missing entry.
 */
public final class NCMap extends NCType {

	/**
	 * A LinkedHashMap, so write emits entries in the order of their first put; putting an existing
	 * key again replaces its value but keeps its place.
	 */
	private final Map<NCType, NCType>	entries = new LinkedHashMap<NCType, NCType>();

	public NCMap put(NCType key, NCType value) {
		assert key != null && value != null : "key != null && value != null";
		entries.put(key, value);
		return this;
	}

	public NCMap put(String key, NCType value) {
		return put(new NCString(key), value);
	}

	public NCMap put(String key, boolean value) {
		// A boolean is stored as a bool-tagged number, 1 or 0, and is read back with getBool.
		return put(key, new NCNumber(value));
	}

	public NCMap put(String key, int value) {
		return put(key, new NCNumber(value));
	}

	public NCMap put(String key, long value) {
		return put(key, new NCNumber(value));
	}

	public NCMap put(String key, double value) {
		return put(key, new NCNumber(value));
	}

	public NCMap put(String key, String value) {
		return put(key, new NCString(value));
	}

	public NCMap put(String key, ByteBuffer value) {
		return put(key, new NCData(value));
	}

	public NCMap put(String key, INCExternalizable value) {
		// The map stores the externalized form of the value, not the object itself.
		return put(key, value.externalize());
	}

	public int size() {
		return entries.size();
	}

	public Set<Map.Entry<NCType, NCType>> entrySet() {
		// A live view: removing through it changes this map and what write sends.
		return entries.entrySet();
	}

	public boolean containsKey(String key) {
		return entries.containsKey(new NCString(key));
	}

	/**
	 * The value of the entry, or null.
	 */
	public NCType get(String key) {
		return entries.get(new NCString(key));
	}

	public String getString(String key) throws BadMessageException {
		NCType value = get(key);
		// A missing entry gives null here, while a present entry of another type still throws.
		if (value == null)
			return null;
		if (!(value instanceof NCString))
			throw wrongType(key, value, "string");
		return ((NCString) value).string();
	}

	public int getInt(String key) throws BadMessageException {
		// Any number type is accepted and narrowed; for example, a long 2^32+5 gives 5 and a
		// double 2.7 gives 2.
		return getNumber(key).intValue();
	}

	public double getDouble(String key) throws BadMessageException {
		return getNumber(key).doubleValue();
	}

	public boolean getBool(String key) throws BadMessageException {
		// True for any nonzero number, so an int 2 and a double 0.5 both read as true.
		return getNumber(key).booleanValue();
	}

	public byte[] getByteArray(String key) throws BadMessageException {
		NCType value = get(key);
		// A missing entry gives null, fails the instanceof test and is reported as missing.
		if (!(value instanceof NCData))
			throw wrongType(key, value, "data");
		return ((NCData) value).byteArray();
	}

	public NCList getList(String key) throws BadMessageException {
		NCType value = get(key);
		if (!(value instanceof NCList))
			throw wrongType(key, value, "list");
		return (NCList) value;
	}

	public NCMap getMap(String key) throws BadMessageException {
		NCType value = get(key);
		if (!(value instanceof NCMap))
			throw wrongType(key, value, "map");
		return (NCMap) value;
	}

	private NCNumber getNumber(String key) throws BadMessageException {
		NCType value = get(key);
		if (!(value instanceof NCNumber))
			throw wrongType(key, value, "number");
		return (NCNumber) value;
	}

	public void write(DataOutput out) throws IOException {
		out.writeByte(TAG_MAP);
		out.writeInt(entries.size());
		for (Map.Entry<NCType, NCType> entry : entries.entrySet()) {
			entry.getKey().write(out);
			entry.getValue().write(out);
		}
	}

	public boolean equals(Object obj) {
		// Map equality ignores entry order, so maps holding the same pairs put in a different
		// order are equal.
		return obj instanceof NCMap && ((NCMap) obj).entries.equals(entries);
	}

	public int hashCode() {
		return entries.hashCode();
	}

	public String toString() {
		return entries.toString();
	}

}
