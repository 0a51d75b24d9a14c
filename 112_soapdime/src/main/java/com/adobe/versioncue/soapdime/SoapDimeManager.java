package com.adobe.versioncue.soapdime;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueRuntimeException;
import com.adobe.versioncue.soapdime.external.VersionedTypeMappingFactory;
import com.adobe.versioncue.webapp.IRequestHandler;

import java.io.File;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.axis.attachments.Attachments;
import org.apache.axis.encoding.TypeMapping;
import org.apache.axis.encoding.TypeMappingRegistry;
import org.apache.axis.handlers.soap.SOAPService;

/**
 * SoapDimeManager can be used to use SoapDime communication stack. SoapDime is
 * used to Serialize and Deserialize XML for the WebServices based on Axis
 * and the SOAPAction header to map a servlet request to the correct method in
 * the core.
 * 
 */
public class SoapDimeManager implements IRequestHandler {

	private SOAPService soapService;

	// one soap engine per thread
	private ThreadLocal<SoapDimeServer> servers = new ThreadLocal<SoapDimeServer>();

	private String tempFolderName;

	/**
	 * Constructor for SoapDimeManager.
	 */
	public SoapDimeManager() {
		// Send type 3 matches the send type set on response attachments by the content handler.
		soapService = new SOAPService();
		soapService.setSendType(Attachments.SEND_TYPE_DIME);

		// register object conversions
		TypeMappingRegistry registry = soapService.getTypeMappingRegistry();
		TypeMapping tm = VersionedTypeMappingFactory.getTypeMapping();
		// Registered for the 2001 XML Schema namespace, the encoding style used for responses.
		registry.register("http://www.w3.org/2001/XMLSchema", tm);

		//create a temp folder for axis
		createTempFolder();
	}

	/**
	 * Only POST and GET are accepted, compared case-sensitively.
	 */
	public boolean isMethodSupported(String httpMethodName) {
		return "POST"
				.equals(httpMethodName)
				|| "GET".equals(httpMethodName);
	}

	/**
	 * service call mapping from WebService to one of the servlets
	 * 
	 * @see com.adobe.versioncue.webapp.IRequestHandler#service(HttpServletRequest,
	 *      HttpServletResponse)
	 */
	public void service(HttpServletRequest request, HttpServletResponse response) {
		// A new handler for every request, while the SOAP engine is reused per thread.
		SoapContentHandler soapHandler = new SoapContentHandlerVersion3(tempFolderName, getSOAPEngine());
		soapHandler.service(request, response, soapService);
	}

	public String getSoapActionNamespace(HttpServletRequest request) {
		// try to get soapaction from header
		String soapAction = request
				.getHeader("soapaction");
		assert soapAction != null : "SoapAction != null";
		// added trace
		SoapDimePlugin.getInstance().logTracingOptions(
				this,
				"/method/soapaction",
				"Soap action received: " + soapAction);

		// E.g. "urn:a#getX" with quotes gives urn:a; a header without '#' makes substring throw
		// StringIndexOutOfBoundsException.
		int startpos = 0;
		// soapaction can provided in two forms: "soapAction" or soapAction
		// check if we have " at the beginning of the SoapAction...
		if (soapAction.startsWith("\"")) {
			startpos = 1;
		}
		// find the hashmark
		int endpos = soapAction.indexOf('#');
		// get the namespace part before the hashmark
		soapAction = soapAction.substring(startpos, endpos);
		return soapAction;
	}

	private SoapDimeServer getSOAPEngine() {
		// The engine holds the current message context, so each thread gets its own engine and
		// reuses it across requests.
		SoapDimeServer server = servers.get();
		if (server == null) {
			server = new SoapDimeServer();
			servers.set(server);
		}
		return server;
	}

	/**
	 * Uses the JVM temp directory itself, not a subfolder; if it cannot be created or written, the
	 * constructor fails with a VersionCueRuntimeException.
	 */
	private void createTempFolder() {

		// create the temp folder
		File tempFolder = new File(System.getProperty("java.io.tmpdir"));
		if (!tempFolder.exists()) {
			tempFolder.mkdirs();
		}
		// check if there is a problem with the temp folder
		if (tempFolder.exists() && tempFolder.canWrite()) {
			tempFolderName = tempFolder.getAbsolutePath();
		} else {
			// throw a wrapper exception embedding the error status
			IStatus status = new Status("com.adobe.versioncue.soapdime",
					IStatus.ERROR, 4,
					"Folder not accessable: " + tempFolder);
			throw new VersionCueRuntimeException(status);
		}
	}

}
