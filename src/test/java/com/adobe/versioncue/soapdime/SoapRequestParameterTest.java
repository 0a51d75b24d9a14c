/*
 * Builds SoapRequestParameter from a proxied HttpServletRequest that answers only header names,
 * headers, content length and a four-byte body. One test checks how the SOAPAction header becomes
 * a QName: quotes dropped, the last # separating namespace from method, and no # leaving the
 * namespace empty. The other has a job thread read and close the input stream while the test
 * thread blocks in await, which must return only after the close.
 */
package com.adobe.versioncue.soapdime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.xml.namespace.QName;

import org.junit.Test;

/**
 * The request of a SOAP job: the method it names and the release of the request once the job has
 * read it.
 */
public class SoapRequestParameterTest {

    /**
     * Any other request method throws, so a test fails if SoapRequestParameter uses more of the
     * request than these four.
     */
    private static HttpServletRequest request(final String soapAction) {
        final Map<String, String> headers = new HashMap<String, String>();
        headers.put("SOAPAction", soapAction);
        final InputStream body = new ByteArrayInputStream("<x/>".getBytes());
        return (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(),
                new Class[] { HttpServletRequest.class }, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        String name = method.getName();
                        if (name.equals("getHeaderNames")) {
                            return Collections.enumeration(headers.keySet());
                        }
                        if (name.equals("getHeader")) {
                            return headers.get(args[0]);
                        }
                        if (name.equals("getContentLength")) {
                            // Four is the length of the body <x/>.
                            return new Integer(4);
                        }
                        if (name.equals("getInputStream")) {
                            // Each call gives a new stream over the same shared body, so a later
                            // stream continues where an earlier one stopped.
                            return new ServletInputStream() {
                                public int read() throws java.io.IOException {
                                    return body.read();
                                }
                            };
                        }
                        throw new UnsupportedOperationException(name);
                    }
                });
    }

    @Test
    public void soapActionNamesNamespaceAndMethod() throws Exception {
        assertEquals(new QName("http://ns.adobe.com/workgroup/service/2.0/", "getServerDetails"),
                new SoapRequestParameter(request("\"http://ns.adobe.com/workgroup/service/2.0/#getServerDetails\""))
                        .getSoapAction());
        // With two # signs the split is at the last: urn:a#b#c gives namespace urn:a#b and method
        // c.
        assertEquals(new QName("urn:a#b", "c"), new SoapRequestParameter(request("urn:a#b#c")).getSoapAction());
        // Without #, the whole value is the method and the namespace is empty.
        assertEquals(new QName("", "ping"), new SoapRequestParameter(request("ping")).getSoapAction());
        SoapRequestParameter param = new SoapRequestParameter(request("urn:a#c"));
        // The proxy's getHeader matches only the exact name SOAPAction, so this lower-case lookup
        // passes only if SoapRequestParameter matches header names regardless of case.
        assertEquals("urn:a#c", param.getHeader("soapaction"));
        assertEquals(4, param.getContentLength());
    }

    /**
     * The timeout turns an await that never returns into a failure instead of a hung build.
     */
    @Test(timeout = 10000)
    public void awaitEndsWhenTheJobHasClosedTheRequest() throws Exception {
        final SoapRequestParameter param = new SoapRequestParameter(request("urn:a#c"));
        final boolean[] read = new boolean[1];
        Thread job = new Thread() {
            public void run() {
                try {
                    // The delay makes it likely that the test thread is already waiting in await
                    // before the job reads.
                    Thread.sleep(200);
                    read[0] = param.getInputStream().read() == '<';
                    param.getInputStream().close();
                } catch (Exception e) {
                    // run cannot throw checked exceptions; a failure here ends the job without
                    // closing, and await then runs into the timeout.
                    throw new RuntimeException(e);
                }
            }
        };
        job.start();
        // Checked while the job still sleeps, so the later check shows the read happened before
        // await returned.
        assertFalse(read[0]);
        param.await();
        assertTrue(read[0]);
    }
}
