package com.adobe.versioncue.nativecomm.msg;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * A value of the native communication message format. Both ends write a value as a one-byte type
 * tag and its payload, big-endian: numbers as 4 or 8 bytes, booleans as one byte, strings as a
 * 4-byte length and UTF-8 bytes, data as a 4-byte length and the bytes, lists as a 4-byte count
 * and the items, maps as a 4-byte count and key, value pairs.
 */
public abstract class NCType {

	static final byte	TAG_INT		= 'i';
	static final byte	TAG_LONG	= 'l';
	static final byte	TAG_DOUBLE	= 'd';
	static final byte	TAG_BOOL	= 'b';
	static final byte	TAG_STRING	= 's';
	static final byte	TAG_DATA	= 'x';
	static final byte	TAG_LIST	= 'L';
	static final byte	TAG_MAP		= 'M';

	NCType() {
	}

	/**
	 * Writes this value, tag first.
	 */
	public abstract void write(DataOutput out) throws IOException;

	/**
	 * Reads one value as {@link #write(DataOutput)} wrote it.
	 *
	 * @throws BadMessageException for an unknown type tag or a negative length
	 */
	public static NCType read(DataInput in) throws IOException, BadMessageException {
		byte tag = in.readByte();
		switch (tag) {
		case TAG_INT:
			return new NCNumber(in.readInt());
		case TAG_LONG:
			return new NCNumber(in.readLong());
		case TAG_DOUBLE:
			return new NCNumber(in.readDouble());
		case TAG_BOOL:
			return new NCNumber(in.readBoolean());
		case TAG_STRING:
			return new NCString(new String(readBytes(in), "UTF-8"));
		case TAG_DATA:
			return new NCData(readBytes(in));
		case TAG_LIST: {
			int count = readLength(in);
			NCList list = new NCList(count);
			for (int i = 0; i < count; i++)
				list.add(read(in));
			return list;
		}
		case TAG_MAP: {
			int count = readLength(in);
			NCMap map = new NCMap();
			for (int i = 0; i < count; i++) {
				NCType key = read(in);
				map.put(key, read(in));
			}
			return map;
		}
		default:
			throw new BadMessageException("Unknown type tag: " + tag);
		}
	}

	private static int readLength(DataInput in) throws IOException, BadMessageException {
		int length = in.readInt();
		if (length < 0)
			throw new BadMessageException("Negative length: " + length);
		return length;
	}

	private static byte[] readBytes(DataInput in) throws IOException, BadMessageException {
		byte[] bytes = new byte[readLength(in)];
		in.readFully(bytes);
		return bytes;
	}

	static BadMessageException wrongType(Object where, NCType value, String expected) {
		return new BadMessageException(
				(value == null ? "Missing" : "Not a " + expected) + " at <" + where + ">: " + value);
	}

}
