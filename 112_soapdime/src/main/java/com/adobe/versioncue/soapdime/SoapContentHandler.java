package com.adobe.versioncue.soapdime;

import com.adobe.versioncue.controller.core.IReturnCodes;
import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.LowDiskSpaceException;
import com.adobe.versioncue.core.io.IDiskSpaceChecker;
import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.debug.Debug;
import com.adobe.versioncue.debug.IMonitor;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.soapdime.exception.SoapDimeFault;
import com.adobe.versioncue.soapdime.monitor.Scenario;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.soap.SOAPException;

import org.apache.axis.AxisFault;
import org.apache.axis.MessageContext;
import org.apache.axis.encoding.SerializationContext;
import org.apache.axis.handlers.soap.SOAPService;
import org.apache.axis.message.RPCParam;
import org.eclipse.core.runtime.Platform;

public abstract class SoapContentHandler {

	/**
	 * SOAP method names whose requests get a free disk space check; matching is exact and
	 * case-sensitive.
	 */
	private static final String UPLOAD_ACTION_STRINGS[] = { "upload",
			"uploadAssets", "checkinAssets", "saveAssetContents",
			"addAssetContents" };

	public static final List UPLOAD_ACTIONS = Arrays
			.asList(UPLOAD_ACTION_STRINGS);

	public static final String HEADER_SOAP_ACTION_METHOD_DELIMITER = "#";

	public static final String MONITOR_SWITCH = "/monitor";

	public static final String X_CONTENTLENGTH = "x-soap-contentlength";

	private String tempFolderName;
	private SoapDimeServer soapDimeServer;

	/** Creates a new instance of SoapContentHandler */
	public SoapContentHandler(String tempFolderName,
			SoapDimeServer soapDimeServer) {
		this.tempFolderName = tempFolderName;
		this.soapDimeServer = soapDimeServer;
	}

	abstract public void service(HttpServletRequest request,
			HttpServletResponse response, SOAPService soapService);

	protected MessageContext getMessageContext() {
		// Each call creates a new context and registers it on the server as a side effect.
		MessageContext msgContext = new MessageContext(soapDimeServer);

		// Tell Axis the root of the temp directory to use
		msgContext.setProperty("attachments.directory", tempFolderName);

		// We're not using multirefs
		msgContext.setProperty("sendMultiRefs", Boolean.FALSE);

		// store context in the axis engine
		soapDimeServer.setMessageContext(msgContext);
		return msgContext;
	}

	/**
	 * Returns null unless the monitor debug option is exactly "true".
	 */
	protected Scenario createScenario(HttpServletRequest request) {
		Scenario scenario = null;
		// if we are currently monitoring, switch to monitor environment for
		// this
		// scenario
		if ("true".equals(Platform.getDebugOption("com.adobe.versioncue.soapdime/monitor"))) {
			// try to get soap method name from header
			String soapActionHeader = request.getHeader("SOAPAction");
			String soapMethodName = "NO_SOAP_ACTION_ATTRIBUTE_IN_HEADER";

			if (soapActionHeader != null) {
				// Takes the text after the last '#' and drops the final character, e.g. ns#getX"
				// gives getX; with no '#' the text starts at the first character.
				soapMethodName = soapActionHeader.substring(soapActionHeader
						.lastIndexOf(HEADER_SOAP_ACTION_METHOD_DELIMITER) + 1,
						soapActionHeader.length() - 1);
			}

			scenario = new Scenario(System.currentTimeMillis(), soapMethodName,
					request.getHeader("X-QE-PerformaceLogFile"), request
							.getHeader("X-QE-TestDescription"), request
							.getHeader("X-QE-ReportDescription"));
		}
		return scenario;
	}

	/**
	 * The status objects are written as multi-refs (see SBaseSerializer). Axis 1.1 writes the
	 * multi-refs after the body only while multi-refs are on, so they are turned on once the result
	 * has been written.
	 */
	public static RPCParam withMultiRefs(final RPCParam result) {
		return new RPCParam(result.getQName(), result.getValue()) {
			public void serialize(SerializationContext context) throws IOException {
				result.serialize(context);
				context.setDoMultiRefs(true);
			}
		};
	}

	/**
	 * sendResponse() send soap response back to the client
	 */
	protected void sendResponse(String method, org.apache.axis.Message responseMsg,
			MessageContext msgContext, HttpServletResponse response)
			throws AxisFault, IOException, SOAPException {
		
		Context context = Context.currentContext();
		
		// Extra response headers may be put into the context as a Map under this key; keys and
		// values must be Strings or the cast fails.
		Object headers = context.get("ADD-SOAP-HEADER");
		if(headers != null && Map.class.isAssignableFrom(headers.getClass())) {
			Iterator iter = ((Map)headers).keySet().iterator();
			while(iter.hasNext()) {
				String key = (String)iter.next();
				String value = (String)((Map)headers).get(key);
				response.addHeader(key, value);
			}
		}

		IMonitor debugMonitor = SoapDimePlugin.getInstance().createMonitor(
				"/monitor/serialize",
				"SoapDimeManager#serialize (" + method + ")");
		debugMonitor.start();

		String contentType;
		try
		{
			// The content type is read before the length because getContentType may serialize the
			// SOAP part.
			contentType = responseMsg.getContentType(msgContext
				.getSOAPConstants());
		}
		finally
		{
			debugMonitor.stop();
		}
		
		// All is right, output the response to the stream

		response.setContentType(contentType);

		long contentlength = responseMsg.getContentLength();
		// The same length is sent under two header names.
		String clen = new Long(contentlength).toString();
		response.addHeader(X_CONTENTLENGTH, clen);
		response.addHeader("x-contentlength", clen);

		// Send the response over socket
		debugMonitor = SoapDimePlugin.getInstance().createMonitor(
				"/monitor/writetosocket",
				"SoapDimeManager#write to socket (" + method + ")");
		debugMonitor.start();
		try
		{
			responseMsg.writeTo(response.getOutputStream());

			// Only flushed if writing did not already commit the response.
			if (!response.isCommitted()) {
				response.flushBuffer();
			}
		} finally
		{
			debugMonitor.stop();
		}

	}

	/**
	 * getDebugMonitor() return a monitor for performance monitoring
	 */
	protected IMonitor getDebugMonitor(boolean monitoring, String method) {
		if (monitoring) {
			return Debug.getInstance().createMonitor(method);
		}
		return Debug.getInstance().createNullMonitor();
	}

	/**
	 * checkFreeDiskSpace() - check if there is enough disk space for the
	 * content of an upload request
	 * 
	 */
	protected void checkFreeDiskSpace(HttpServletRequest request)
			throws LowDiskSpaceException {
		String clStr = null;

		String transferEncoding = request.getHeader("Transfer-Encoding");

		//Fetch content length either from the x-soap-contentlength header in 
		//case of a chunked transfer or from the content-length header 
		if (transferEncoding != null
				&& transferEncoding.indexOf("chunked") != -1) {
			clStr = request.getHeader(X_CONTENTLENGTH);
		} else {
			clStr = Integer.toString(request.getContentLength());
		}
		
		String soapAction = request.getHeader("soapaction");
		if(soapAction != null)
		{
			try
			{
				// The action is the text after the last '#', compared as is; e.g. ns#upload gives
				// upload.
				soapAction = soapAction.substring(soapAction.lastIndexOf('#') + 1, soapAction.length());
			}
			catch(StringIndexOutOfBoundsException e) 
			{
			}

			//check only upload actions
			if(clStr != null && UPLOAD_ACTIONS.contains(soapAction))
			{
				checkFreeDiskSpace(clStr);
			}
		}
	}

	/**
	 * checkFreeDiskSpace() - check if there is enough disk space for the
	 * given number of bytes
	 * 
	 */
	protected void checkFreeDiskSpace(String bytes)
			throws LowDiskSpaceException {
		long cl = 0;
		try {
			// An unparsable value is logged and checked as 0 bytes.
			cl = Long.parseLong(bytes);
		} catch (NumberFormatException e) {
			// if it's not parsable, just log it and check with 0 bytes
			SoapDimePlugin.log(this,
					"NumberFormatException parsing header x-contentlength",
					null, SoapDimePlugin.LOG_DEBUG);
		}
		Path axisTmpPath = Path.newInstance(tempFolderName, false);
		getDiskSpaceChecker().checkDiskSpace(axisTmpPath, cl);
	}

	/**
	 * Overridable so another disk space checker can be supplied.
	 */
	protected IDiskSpaceChecker getDiskSpaceChecker() {
		return Core.getDiskSpaceChecker();
	}

	/**
	 * sendFault() sends a soap fault back to the client
	 */
	protected void sendFault(Exception e, MessageContext msgContext,
			HttpServletResponse response, Locale locale) {
		assert e != null : "exception != null";

		// used as placeholder for SoapFault message
		org.apache.axis.Message msg = null;

		// IO errors and low disk space get fixed fault codes and localized texts, the latter
		// including the exception message; other exceptions use the fault's defaults.
		if (e instanceof IOException) {
			msg = new org.apache.axis.Message(new SoapDimeFault(e, Integer
					.toString(90), SoapDimePlugin
					.getInstance().localizeString(locale, "UNDEF_IO_ERROR",
							null)));
		} else if (e instanceof LowDiskSpaceException) {
			msg = new org.apache.axis.Message(new SoapDimeFault(e, Integer
					.toString(IReturnCodes.ERROR_LOW_DISKSPACE), SoapDimePlugin
					.getInstance().localizeString(locale, "LOW_DISKSPACE_ERROR",
							new Object[] { e.getMessage() }), null, false));
		} else {
			msg = new org.apache.axis.Message(new SoapDimeFault(e));
		}
		msg.setMessageContext(msgContext);
		try {
			// If even the fault cannot be sent, the client gets a plain HTTP 500 page instead.
			sendResponse("send error", msg, msgContext, response);
		} catch (Exception ex) {
			// there is no way left to send a soap fault back
			setInternalServerError(response, ex);
		}
	}

	//httpStatusCode 500
	protected void setInternalServerError(HttpServletResponse response,
			Exception ex) {
		try {
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			response.setContentType("text/html");
			StringBuffer content = new StringBuffer();
			content.append("<html>");
			content.append("<head>");
			content
					.append("<meta http-equiv=\"content-type\" content=\"text/html;charset=iso-8859-1\"/>");
			content.append("<title>Internal Server Error</title>");
			content.append("</head>");
			content.append("<body bgcolor=\"#ffffff\">");
			content.append("<h1>Errordescription:</h1>");
			content.append("<p>");
			if (ex.getMessage() != null) {
				// The exception message is escaped because it is embedded in the HTML page.
				content.append(escapeHtml(ex.getMessage()));
			}
			content.append("</p>");
			content.append("</body>");
			content.append("</html>");
			
			response.setContentLength(content.length());
			
			// The output stream is used because the failed response may already have obtained it.
			response.getOutputStream().write(content.toString().getBytes("iso-8859-1"));
			response.getOutputStream().flush();
		} catch (IOException ioe) {
			// don't care anymore
			SoapDimePlugin.log(this, "Error creating 501 Response", null,
					SoapDimePlugin.LOG_FATAL);
		}
	}

	// escapes markup characters so the text can be embedded in an HTML page
	private static String escapeHtml(String text) {
		// Replaces the five HTML markup characters with entities, e.g. a<b becomes a&lt;b.
		StringBuffer escaped = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '<':
				escaped.append("&lt;");
				break;
			case '>':
				escaped.append("&gt;");
				break;
			case '&':
				escaped.append("&amp;");
				break;
			case '"':
				escaped.append("&quot;");
				break;
			case '\'':
				escaped.append("&#39;");
				break;
			default:
				escaped.append(c);
			}
		}
		return escaped.toString();
	}

}
