/*
 * Sends a Response whose content length is -1 through WebDav.addContentToResponse to a proxied
 * servlet response, and checks that every byte of the content reaches the output stream.
 */
package com.adobe.versioncue.internal.webdav.protocol;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;

public class WebDavTest
{
	@Test
	public void contentOfUnknownLengthIsSentWhole() throws Exception
	{
		final ByteArrayOutputStream sent = new ByteArrayOutputStream();
		final ServletOutputStream out = new ServletOutputStream()
		{
			public void write(int b)
			{
				sent.write(b);
			}
		};
		// The proxy answers getOutputStream with the recording stream and any other call with
		// null.
		HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(
				HttpServletResponse.class.getClassLoader(), new Class[] { HttpServletResponse.class },
				new InvocationHandler()
				{
					public Object invoke(Object proxy, Method method, Object[] args)
					{
						return method.getName().equals("getOutputStream") ? out : null;
					}
				});
		Response resp = new Response(200);
		resp.setContent(new ByteArrayInputStream("abc".getBytes("UTF-8")));
		// A length of -1 is the unknown-length case, and all three bytes must still be written.
		resp.setContentLength(-1);

		new WebDav().addContentToResponse(null, response, resp);

		assertEquals("abc", sent.toString("UTF-8"));
	}
}
