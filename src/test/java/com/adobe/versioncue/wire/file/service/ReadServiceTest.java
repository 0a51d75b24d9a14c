/*
 * Drives the read service directly, with no connection: class setup registers a fake channel under
 * a handle, and each test builds a read parameter for that handle and runs the service over a
 * one-item parameter iterator. The test then writes the result in its external wire form and reads
 * the status code back as a client would. A negative length must give -2 and a one-byte read 0.
 */
package com.adobe.versioncue.wire.file.service;

import static org.junit.Assert.assertEquals;

import com.adobe.versioncue.controller.asset.api.IReadableByteChannel;
import com.adobe.versioncue.serialization.IParameter;
import com.adobe.versioncue.serialization.IParameterIterator;
import com.adobe.versioncue.serialization.ISerializationProgressMonitor;
import com.adobe.versioncue.wire.file.FilePlugin;
import com.adobe.versioncue.wire.file.dto.ReadParameterDTO;
import com.adobe.versioncue.wire.file.dto.ReadResultDTO;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Iterator;

import org.junit.BeforeClass;
import org.junit.Test;
import org.osgi.framework.Bundle;

/**
 * A read on an open handle answers with a status code the client reads, also for a length it
 * cannot serve.
 */
public class ReadServiceTest
{
	/**
	 * The key under which setup registers the fake channel; every read parameter in the tests
	 * names it.
	 */
	private static final int HANDLE = 4711;

	@BeforeClass
	public static void openHandle() throws Exception
	{
		// The instance is built only for what its construction does and is not kept; its bundle is
		// a proxy that answers FilePlugin.ID wherever the return type accepts it.
		new FilePlugin()
		{
			public Bundle getBundle()
			{
				return (Bundle) proxy(Bundle.class, FilePlugin.ID);
			}
		};
		AbstractFileService.addOpenStreamMapping(HANDLE, new AbstractFileService.OpenStreamMapping(
				new IReadableByteChannel()
				{
					public void position(long pos)
					{
					}

					// Each read yields one byte, so a request for one byte is fully served.
					public int read(ByteBuffer dst)
					{
						dst.put((byte) 7);
						return 1;
					}

					public boolean isOpen()
					{
						return true;
					}

					public void close()
					{
					}
				}));
	}

	@Test
	public void negativeLengthAnswersWithTheErrorStatus() throws Exception
	{
		assertEquals(-2, status(read(new ReadParameterDTO(HANDLE, 0, -1))));
		assertEquals(0, status(read(new ReadParameterDTO(HANDLE, 0, 1))));
	}

	private static ReadResultDTO read(ReadParameterDTO parameter)
	{
		final Iterator<IParameter> parameters = Collections.<IParameter> singletonList(parameter).iterator();
		// The monitor proxy answers false from boolean methods and null from all the others.
		return new ReadService().execute((ISerializationProgressMonitor) proxy(ISerializationProgressMonitor.class,
				null), new IParameterIterator<IParameter>()
		{
			public boolean hasNext()
			{
				return parameters.hasNext();
			}

			public IParameter next()
			{
				return parameters.next();
			}

			public void remove()
			{
				throw new UnsupportedOperationException();
			}
		});
	}

	/** the status code, as the client reads it from the answer's wire form */
	private static int status(ReadResultDTO result) throws IOException
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		result.writeExternal(out);
		out.flush();
		ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		// The leading byte of the external form comes before the status and is skipped unread.
		in.readByte();
		return in.readInt();
	}

	/** an instance whose every method returns the given value, where the return type takes it */
	private static Object proxy(Class<?> type, final Object value)
	{
		return Proxy.newProxyInstance(ReadServiceTest.class.getClassLoader(), new Class[] { type },
				new InvocationHandler()
				{
					public Object invoke(Object proxy, Method method, Object[] args)
					{
						// A handler that returns null for a primitive return type makes the proxy
						// throw NullPointerException, so boolean methods get an explicit false.
						return method.getReturnType().isInstance(value) ? value
								: method.getReturnType() == boolean.class ? Boolean.FALSE : null;
					}
				});
	}
}
