package com.adobe.versioncue.soapdime;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.xml.namespace.QName;

/**
 * What a SOAP job needs of the servlet request: its headers, its content length, the SOAP action
 * and the stream of the message. The job may read the message in another thread than the one that
 * serves the request; that thread calls {@link #await()} before it answers, so the request is not
 * given back to the servlet container while the job still reads it. The job closes the stream when
 * it is done with it, which ends the wait.
 */
public class SoapRequestParameter {

    /** The header names in lower case, mapped to their values. */
    private final Map<String, String> headers = new HashMap<String, String>();

    private final int contentLength;

    private final QName soapAction;

    private final InputStream inputStream;

    private boolean closed = false;

    public SoapRequestParameter(HttpServletRequest request) throws IOException {
        for (Enumeration names = request.getHeaderNames(); names != null && names.hasMoreElements();) {
            String name = (String) names.nextElement();
            headers.put(name.toLowerCase(), request.getHeader(name));
        }
        contentLength = request.getContentLength();
        soapAction = parseSoapAction(getHeader("SOAPAction"));
        inputStream = new FilterInputStream(request.getInputStream()) {
            public void close() throws IOException {
                try {
                    super.close();
                } finally {
                    closed();
                }
            }
        };
    }

    /**
     * The action header has the form "namespace#method", in quotes or not: e.g.
     * "http://ns.adobe.com/workgroup/service/2.0/#getServerDetails". A header without '#' gives the
     * whole text as the method in no namespace; no header gives null.
     */
    static QName parseSoapAction(String header) {
        if (header == null) {
            return null;
        }
        String action = header.trim();
        if (action.startsWith("\"")) {
            action = action.substring(1);
        }
        if (action.endsWith("\"")) {
            action = action.substring(0, action.length() - 1);
        }
        int pos = action.lastIndexOf('#');
        if (pos < 0) {
            return new QName("", action);
        }
        return new QName(action.substring(0, pos), action.substring(pos + 1));
    }

    /**
     * The value of the named header (the name in any case), or null.
     */
    public String getHeader(String name) {
        return headers.get(name.toLowerCase());
    }

    public int getContentLength() {
        return contentLength;
    }

    public QName getSoapAction() {
        return soapAction;
    }

    /**
     * The message. Closing it tells {@link #await()} that the request has been read.
     */
    public InputStream getInputStream() {
        return inputStream;
    }

    private synchronized void closed() {
        closed = true;
        notifyAll();
    }

    /**
     * Waits until the job has closed the stream of the message.
     */
    public synchronized void await() throws InterruptedException {
        while (!closed) {
            wait();
        }
    }
}
