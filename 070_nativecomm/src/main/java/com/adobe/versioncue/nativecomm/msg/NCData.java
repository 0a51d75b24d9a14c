package com.adobe.versioncue.nativecomm.msg;

import java.io.DataOutput;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Raw bytes of the message format.
 */
public final class NCData extends NCType {

	private final byte[]	data;

	/**
	 * Keeps the array; the caller must not change it afterwards.
	 */
	public NCData(byte[] data) {
		assert data != null : "data != null";
		this.data = data;
	}

	/**
	 * Copies the buffer's remaining bytes, leaving its position as it was.
	 */
	public NCData(ByteBuffer buffer) {
		ByteBuffer source = buffer.duplicate();
		this.data = new byte[source.remaining()];
		source.get(data);
	}

	public byte[] byteArray() {
		return data;
	}

	/**
	 * A read-only view of the bytes.
	 */
	public ByteBuffer bytes() {
		return ByteBuffer.wrap(data).asReadOnlyBuffer();
	}

	public void write(DataOutput out) throws IOException {
		out.writeByte(TAG_DATA);
		out.writeInt(data.length);
		out.write(data);
	}

	public boolean equals(Object obj) {
		return obj instanceof NCData && Arrays.equals(((NCData) obj).data, data);
	}

	public int hashCode() {
		return Arrays.hashCode(data);
	}

	public String toString() {
		return "<" + data.length + " bytes>";
	}

}
