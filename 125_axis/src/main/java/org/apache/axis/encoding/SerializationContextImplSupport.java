package org.apache.axis.encoding;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.HashMap;

import javax.xml.namespace.QName;

import org.apache.axis.InlineStream;

/**
 * The members that the SOAP stack needs on a {@link SerializationContextImpl} and that Axis 1.1
 * does not offer: the multi-ref values that a context has collected, the writer it writes to, and
 * a way to write a pre-serialized stream into it. Axis 1.1 keeps the writer and the multi-ref
 * values in private fields, so they are reached through reflection.
 */
public final class SerializationContextImplSupport {

	private static final int BUFFER_SIZE = 8 * 1024;

	private SerializationContextImplSupport() {
	}

	/**
	 * The multi-ref values collected so far (id of the value to its MultiRefItem), or null if there
	 * are none.
	 */
	public static HashMap getMultirefValues(SerializationContextImpl context) {
		return (HashMap) get(context, "multiRefValues");
	}

	/**
	 * Adds multi-ref values to the ones of the context; they are written with the context's
	 * multi-refs after the body.
	 */
	public static void addMultirefValues(SerializationContextImpl context, HashMap values) {
		HashMap own = getMultirefValues(context);
		if (own == null) {
			own = new HashMap();
			set(context, "multiRefValues", own);
		}
		own.putAll(values);
	}

	/**
	 * Makes the context write to the given writer from now on.
	 */
	public static void setWriter(SerializationContextImpl context, Writer writer) {
		set(context, "writer", writer);
	}

	/**
	 * A multi-ref item of the context, as its multi-ref values hold them.
	 */
	public static Object createMultiRefItem(SerializationContextImpl context, String id,
			QName xmlType, Boolean sendType, Object value) {
		try {
			Class itemClass = Class.forName(SerializationContextImpl.class.getName() + "$MultiRefItem");
			Constructor constructor = itemClass.getDeclaredConstructor(new Class[] {
					SerializationContextImpl.class, String.class, QName.class, Boolean.class, Object.class });
			constructor.setAccessible(true);
			return constructor.newInstance(new Object[] { context, id, xmlType, sendType, value });
		} catch (Exception e) {
			throw new IllegalStateException("No multi-ref item in this Axis version: " + e);
		}
	}

	/**
	 * Writes the pre-serialized XML of the stream as it is at the context's current position, and
	 * closes the stream.
	 */
	public static void addInlineStream(SerializationContextImpl context, InlineStream inlineStream)
			throws IOException {
		InputStream in = inlineStream.getInlineStream();
		try {
			Reader reader = new InputStreamReader(in, inlineStream.getEncoding());
			char[] buffer = new char[BUFFER_SIZE];
			int len;
			while ((len = reader.read(buffer)) != -1) {
				context.writeString(new String(buffer, 0, len));
			}
		} finally {
			in.close();
		}
	}

	private static Object get(SerializationContextImpl context, String name) {
		try {
			return field(name).get(context);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e.toString());
		}
	}

	private static void set(SerializationContextImpl context, String name, Object value) {
		try {
			field(name).set(context, value);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e.toString());
		}
	}

	private static Field field(String name) {
		try {
			Field field = SerializationContextImpl.class.getDeclaredField(name);
			field.setAccessible(true);
			return field;
		} catch (NoSuchFieldException e) {
			throw new IllegalStateException("No field " + name + " in this Axis version");
		}
	}
}
