/*
 * Entry point for multiplexed HTTP connections. Each request's "version" header is checked against
 * the plugin's supported versions; rejected clients get a 406 HTML page, accepted ones run a
 * Multiplexer that blocks the calling thread until it disconnects. While connected, each
 * multiplexer sits in a shared list that a timer task walks to send keep-alive frames. The
 * constructor reads the supported set from ConnectionPlugin, so the plugin must have started
 * before an instance is built.
 */
package com.adobe.versioncue.wire.connection.multiplexer;

import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.wire.connection.ConnectionPlugin;
import com.adobe.versioncue.wire.connection.shared.exception.ConnectionException;
import com.adobe.versioncue.wire.connection.shared.timer.TriggerTimer;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The ConnectionFactoryImpl is the main entry point of the multiplexer. It
 * checks the client version, runs a {@link Multiplexer} for each request and
 * periodically triggers keep alive frames on all running multiplexers.
 */
public class ConnectionFactoryImpl {

	private Set<String> supportedClientVersions;
	private List<Multiplexer> multiplexers;
	
	private TimerTask aliveTrigger;

	/**
	 * Constructor with initialization of an internal ConnectionFactory.
	 */
	public ConnectionFactoryImpl() {
		initSupportedClientVersions();
		// Copy-on-write lets the timer thread iterate while request threads add and remove; each
		// iteration sees a snapshot.
		this.multiplexers = new CopyOnWriteArrayList<Multiplexer>();
		
		// start keep alive connection trigger
		// now sends keep alive frames
		this.aliveTrigger = new TimerTask() {
			public void run() {
				keepAliveTrigger();
			}
		};
		TriggerTimer tt = TriggerTimer.getTriggerTimer();
		// The task runs keepAliveTrigger on the TriggerTimer's schedule.
		tt.addTimerTask(this.aliveTrigger, 5000);
	}

	private boolean checkClientRequestedVersion(String requestedVersion) {
		// A missing header gives null, and since the set holds only non-null tokens, null is
		// rejected.
		return supportedClientVersions.contains(requestedVersion);
	}

	private void sendInvalidVersion(HttpServletResponse response,String clientVersion) throws ConnectionException {
		try {

			// 406 Not Acceptable, followed by a page listing the accepted versions.
			response.setStatus(HttpServletResponse.SC_NOT_ACCEPTABLE);
			response.setCharacterEncoding("utf-8");
			response.setContentType("text/html");
			
			PrintWriter pw = response.getWriter();

			pw.write("<html>"); //$NON-NLS-1$
			pw.write("<body bgcolor=\"#ffffff\">"); //$NON-NLS-1$
			
			pw.write("<p>"); //$NON-NLS-1$
			pw.write("Client-Server version compatibility problem");
			pw.write("<br/>");
			pw.write("<br/>");
			pw.write("VersionCue build number : " + Core.getBuildNr());
			pw.write("<br/>");
			// The client value comes from a request header, so it is escaped before being written
			// into the page.
			pw.write("Received Client version is : " + escapeHtml(clientVersion));
			pw.write("<br/>");
			pw.write("<br/>");
			pw.write("Supported Client versions :");
			pw.write("<br/>");
			
			Iterator<String> iter = supportedClientVersions.iterator();
			while(iter.hasNext()) {
				pw.write(iter.next());
				pw.write("<br/>");
			}
			pw.write("</p>"); //$NON-NLS-1$
			
			pw.write("</body>"); //$NON-NLS-1$
			pw.write("</html>"); //$NON-NLS-1$
			pw.flush();

		} catch (IOException e) {
			// An I/O failure while writing the page is reported with code -1.
			throw new ConnectionException(-1, e.getMessage());
		}
	}

	/**
	 * Replaces the five HTML-special characters with entities, e.g. a<b becomes a&lt;b; null
	 * becomes the text "null".
	 */
	private static String escapeHtml(String text) {
		if (text == null) {
			return "null"; //$NON-NLS-1$
		}
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '<': sb.append("&lt;"); break; //$NON-NLS-1$
			case '>': sb.append("&gt;"); break; //$NON-NLS-1$
			case '&': sb.append("&amp;"); break; //$NON-NLS-1$
			case '"': sb.append("&quot;"); break; //$NON-NLS-1$
			case '\'': sb.append("&#39;"); break; //$NON-NLS-1$
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	protected void initSupportedClientVersions() {
		this.supportedClientVersions = ConnectionPlugin.getInstance().getSupportedVersions();
	}

	public void startMultiplexing(final HttpServletRequest request, final HttpServletResponse response) throws ConnectionException {

		// reject clients with an unsupported version
		String clientVersion = request.getHeader("version"); //$NON-NLS-1$
		if (!checkClientRequestedVersion(clientVersion)) {
			sendInvalidVersion(response,clientVersion);
			// No multiplexer is created; the error page is the whole response.
			return;
		}
		
		// The copied headers later choose the request executor through the "requestexecutor" key.
		Multiplexer multiplexer = new Multiplexer(getHeader(request));
		try {
			// connect blocks until the session ends; the finally removes the multiplexer even if
			// connect throws, so the timer stops pinging it.
			multiplexers.add(multiplexer);
			multiplexer.connect(request, response);
		} finally {
			multiplexers.remove(multiplexer);
		}
	}
	
	private Map<String, String> getHeader(HttpServletRequest request) {
		Map<String, String> headers = new HashMap<String, String>();
		Enumeration<String> headerNames = request.getHeaderNames();
		while (headerNames.hasMoreElements()) {
			String key = headerNames.nextElement();
			// getHeader returns only the first value, so for a repeated header name just that
			// value is kept.
			headers.put(key, request.getHeader(key));
		}
		return headers;
	}
	
	/* internal, called from the TimerTask
	 * to send keep alive frames
	 */
    private void keepAliveTrigger() {
    	Iterator<Multiplexer> muxIter = this.multiplexers.iterator();
    	while(muxIter.hasNext()) {
    		try {
    			// A failure in one multiplexer is swallowed so the remaining ones still get their
    			// keep-alive.
    			muxIter.next().triggerKeepAlive();
    		} catch(Throwable t) {
    			// ignore all errors 
    		}
    	}
    }
}
