/*
 * Writes a method call with MethodSerializer over a HeaderSerializer and reads it back through
 * DeserializationFactory, which checks the header's version entries before giving out the method
 * name, headers and a parameter iterator. Results go out through ResultIteratorWriter and are read
 * back as a header, then a marker byte and an object for each result, then an end byte. Result
 * writes a version byte first, and its readExternal refuses any version but 1 through
 * checkVersion.
 */
package com.adobe.versioncue.serialization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.adobe.versioncue.serialization.impl.HeaderDeserializer;
import com.adobe.versioncue.serialization.impl.HeaderSerializer;
import com.adobe.versioncue.serialization.impl.MethodSerializer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.InputMismatchException;
import java.util.Iterator;

import org.junit.Test;

import test.Main.TestParameter;

/**
 * A call as the client writes it and the answer as the server writes it, read back the way the
 * other side reads them.
 */
public class SerializationTest {

	@Test
	public void callIsReadBackWithHeadersNameAndParametersInOrder() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Both serializers write into one buffer, so the reader finds the header and the call in
		// sequence.
		MethodSerializer serializer = new MethodSerializer(new HeaderSerializer(out), out);
		serializer.addHeader("X-QE-MethodName", "checkin");
		serializer.addHeader("count", Integer.valueOf(3));
		serializer.serializeMethod("wire.asset.checkin_1",
				iterator(new TestParameter("a"), null, new TestParameter("b")));
		out.write(42); // what follows the call is not consumed by it

		InputStream in = new ByteArrayInputStream(out.toByteArray());
		IMethodDeserializer call = DeserializationFactory.getMethodDeserializer(in);
		assertEquals("wire.asset.checkin_1", call.getMethodName());
		assertEquals("checkin", call.getHeader("X-QE-MethodName"));
		assertEquals(Integer.valueOf(3), call.getHeader("count"));
		assertEquals(null, call.getHeader("missing"));
		IParameterIterator<IParameter> parameters = call.getParameterIterator();
		assertTrue(parameters.hasNext());
		// hasNext is asked twice here and at the end, to check that it does not move the iterator
		// on.
		assertTrue(parameters.hasNext());
		assertEquals(new TestParameter("a"), parameters.next());
		assertEquals(new TestParameter("b"), parameters.next());
		assertFalse(parameters.hasNext());
		assertFalse(parameters.hasNext());
		assertEquals(42, in.read());
	}

	@Test
	public void callOfAnotherSerializationVersionIsRejected() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		HeaderSerializer header = new HeaderSerializer(out);
		// The method version is the current one but the serializer version is 2, which the factory
		// must refuse.
		header.addHeader("method.ser.vers", MethodSerializer.METHODSERIALIZATION_VERSION);
		header.addHeader("ser.vers", Integer.valueOf(2));
		header.serializeHeader();
		try {
			DeserializationFactory.getMethodDeserializer(new ByteArrayInputStream(out.toByteArray()));
			fail("version 2 accepted");
		} catch (SerializationException e) {
			// expected
		}
		try {
			DeserializationFactory.getMethodDeserializer(new ByteArrayInputStream(new byte[] { 1, 0 }));
			fail("header version 1 accepted");
		} catch (SerializationException e) {
			// expected
		}
	}

	@Test
	public void parameterThatIsNoParameterIsAMismatch() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// A null iterator writes a call without parameters, whose iterator must be empty.
		new MethodSerializer(new HeaderSerializer(out), out).serializeMethod("m", null);
		byte[] empty = out.toByteArray();
		assertFalse(DeserializationFactory.getMethodDeserializer(new ByteArrayInputStream(empty))
				.getParameterIterator().hasNext());

		// A call built by hand: a header with the current versions, the raw bytes 1 and 'm', then
		// in an object stream a PARAMETER_NEXT marker followed by a String where an IParameter is
		// expected.
		out = new ByteArrayOutputStream();
		HeaderSerializer header = new HeaderSerializer(out);
		header.addHeader("method.ser.vers", MethodSerializer.METHODSERIALIZATION_VERSION);
		header.addHeader("ser.vers", SerializationFactory.getSerializerWithoutHeader(out).getVersion());
		header.serializeHeader();
		out.write(1);
		out.write('m');
		ObjectOutputStream objects = new ObjectOutputStream(out);
		objects.writeByte(MethodSerializer.PARAMETER_NEXT);
		objects.writeObject("not a parameter");
		objects.flush();
		Iterator<IParameter> parameters = DeserializationFactory.getMethodDeserializer(
				new ByteArrayInputStream(out.toByteArray())).getParameterIterator();
		try {
			// The marker announces a parameter, so reading the String must make next throw
			// InputMismatchException.
			parameters.next();
			fail("string accepted as parameter");
		} catch (InputMismatchException e) {
			// expected
		}
	}

	@Test
	public void resultsFollowTheHeaderEachAfterAOneByteAndEndWithAZeroByte() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The writer with header puts the header before the first result.
		ResultIteratorWriter writer = new ResultIteratorWriter(SerializationFactory.getSerializerWithHeader(out));
		writer.next(new Result(7));
		writer.next(new Result(8));
		// A second close and a next after closing must add nothing: the stream must end right
		// after the single end byte.
		writer.close();
		writer.close();
		writer.next(new Result(9));

		InputStream in = new ByteArrayInputStream(out.toByteArray());
		HeaderDeserializer header = HeaderDeserializer.getHeaderDeserializer(in);
		header.deserializeHeader();
		assertEquals(Integer.valueOf(1), header.getHeader(ISerializer.SERILIZATION_VERSION_KEY));
		ObjectInputStream objects = new ObjectInputStream(in);
		// Each result is preceded by byte 1, and byte 0 ends the sequence.
		assertEquals(1, objects.readByte());
		assertEquals(7, ((Result) objects.readObject()).value);
		assertEquals(1, objects.readByte());
		assertEquals(8, ((Result) objects.readObject()).value);
		assertEquals(0, objects.readByte());
		assertEquals(-1, objects.read());
	}

	@Test
	public void resultOfAnotherVersionIsRejected() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ObjectOutputStream objects = new ObjectOutputStream(out);
		Result result = new Result(1);
		// Written with version byte 2, so checkVersion against 1 in readExternal throws
		// SerializationException while readObject runs.
		result.version = 2;
		objects.writeObject(result);
		objects.flush();
		try {
			new ObjectInputStream(new ByteArrayInputStream(out.toByteArray())).readObject();
			fail("version 2 accepted");
		} catch (SerializationException e) {
			// expected
		}
	}

	/**
	 * The public no-argument constructor is what the object stream uses to create a Result before
	 * readExternal fills it.
	 */
	public static class Result extends CheckResultDTO {
		private static final long serialVersionUID = 1L;
		int value;
		/**
		 * Written as the first byte; a test sets another value to produce a result that the reader
		 * must refuse.
		 */
		byte version = 1;

		public Result() {
		}

		Result(int value) {
			this.value = value;
		}

		public void readExternal(java.io.ObjectInput in) throws IOException {
			checkVersion((byte) 1, in.readByte());
			value = in.readInt();
		}

		public void writeExternal(java.io.ObjectOutput out) throws IOException {
			out.writeByte(version);
			out.writeInt(value);
		}
	}

	/**
	 * Adapts the given parameters, nulls included, to the iterator type that serializeMethod
	 * takes; remove is not supported.
	 */
	private static IParameterIterator<IParameter> iterator(IParameter... parameters) {
		final Iterator<IParameter> iterator = Arrays.asList(parameters).iterator();
		return new IParameterIterator<IParameter>() {
			public boolean hasNext() {
				return iterator.hasNext();
			}

			public IParameter next() {
				return iterator.next();
			}

			public void remove() {
				throw new UnsupportedOperationException();
			}
		};
	}
}
