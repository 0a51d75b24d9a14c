/*
 * Holds message values in the order they were added and writes them as a list tag, a 4-byte item
 * count and then each item's own encoding. Values go in through the chainable add methods. The
 * typed getters check an item with instanceof before casting it and report a mismatch through
 * wrongType.
 */
package com.adobe.versioncue.nativecomm.msg;

import java.io.DataOutput;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * An ordered list of message values. The typed getters throw BadMessageException when an item is
 * of another type.
 */
public final class NCList extends NCType {

	/**
	 * Items keep the order they were added in, and write sends them in that order.
	 */
	private final List<NCType>	items;

	public NCList() {
		items = new ArrayList<NCType>();
	}

	public NCList(int capacity) {
		// The capacity only presizes the backing array; the list still starts empty.
		items = new ArrayList<NCType>(capacity);
	}

	public NCList add(NCType value) {
		assert value != null : "value != null";
		items.add(value);
		return this;
	}

	public NCList add(int value) {
		// Wraps the int as an int-tagged number, so write sends it as 4 bytes.
		return add(new NCNumber(value));
	}

	public int size() {
		return items.size();
	}

	public NCType get(int index) {
		// An index outside 0 to size()-1 throws IndexOutOfBoundsException from the list, not
		// BadMessageException.
		return items.get(index);
	}

	public int getInt(int index) throws BadMessageException {
		NCType value = get(index);
		if (!(value instanceof NCNumber))
			throw wrongType(Integer.valueOf(index), value, "number");
		// A long or double item is narrowed by intValue; for example, a double 2.7 gives 2.
		return ((NCNumber) value).intValue();
	}

	public NCMap getMap(int index) throws BadMessageException {
		NCType value = get(index);
		if (!(value instanceof NCMap))
			throw wrongType(Integer.valueOf(index), value, "map");
		return (NCMap) value;
	}

	public ByteBuffer getBytes(int index) throws BadMessageException {
		NCType value = get(index);
		if (!(value instanceof NCData))
			throw wrongType(Integer.valueOf(index), value, "data");
		return ((NCData) value).bytes();
	}

	public void write(DataOutput out) throws IOException {
		out.writeByte(TAG_LIST);
		out.writeInt(items.size());
		for (NCType item : items)
			item.write(out);
	}

	public boolean equals(Object obj) {
		// Two lists are equal when they hold equal items in the same order.
		return obj instanceof NCList && ((NCList) obj).items.equals(items);
	}

	public int hashCode() {
		return items.hashCode();
	}

	public String toString() {
		return items.toString();
	}

}
