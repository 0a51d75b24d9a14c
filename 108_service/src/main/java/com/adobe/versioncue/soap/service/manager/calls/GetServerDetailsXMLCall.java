/*
 * Answers a server-details request with an XML document built in memory. The server name, version,
 * build number and id are read once and kept in static state shared by all instances. They are
 * re-read only after globalsChanged flags a change of the server globals, while IP addresses are
 * gathered anew on every call. execute copies the cached record, attaches the addresses and passes
 * it to serialize, which writes one empty element per field with the value in a value attribute.
 */
package com.adobe.versioncue.soap.service.manager.calls;

import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.server.api.IServerGlobalsController;
import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.server.IServerGlobals;
import com.adobe.versioncue.model.server.events.IServerGlobalsEvent;
import com.adobe.versioncue.model.server.events.IServerGlobalsListener;
import com.adobe.versioncue.soapdime.defaultserializer.Binary;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.apache.axis.attachments.MemoryBuffer;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.xml.sax.ContentHandler;
import org.xml.sax.helpers.AttributesImpl;

public class GetServerDetailsXMLCall implements IServerGlobalsListener {

	/**
	 * Cache shared by every instance and rebuilt under the class lock; volatile so the read after
	 * the lock sees the newest record.
	 */
	private static volatile GetServerDetailsCall.ServerDetails detail = null;
	
	public static final String SERVERDETAILS_ELEMENT = "serverdetails";
	
	public static final String SERVERNAME_ELEMENT = "name";
	public static final String SERVERVERSION_ELEMENT = "version";
	public static final String SERVERIP_ELEMENT = "ips";
	public static final String SERVERIP_ITEM_ELEMENT = "ip";
	public static final String SERVERUUID_ELEMENT = "id";
	public static final String SERVERBUILD_ELEMENT = "buildversion";
	
	public static final String ATTRIBUT_VALUE = "value";
	
	/**
	 * Set by globalsChanged without taking the lock; volatile so the next execute sees it and
	 * rebuilds the cache.
	 */
	private static volatile boolean serverGlobalsChangeEvent = false;
	
	
	/**
	 * Holds the class lock only while checking and rebuilding the cache, so cloning, the address
	 * lookup and XML writing run outside it. The monitor is given 100 units, but only beginTask
	 * and done are called.
	 */
	public Binary execute(IProgressMonitor monitor) throws VersionCueException {
		Binary result = null;
		
		monitor.beginTask( null, 100);	
		try {
			String serverName = null;
			String serverVers = null;
			String serverBuild = null;
			String serverUUID = null;
			
			// cache the values once, to update them automatically if a serverglobalschangeEvent was fired
			synchronized (GetServerDetailsXMLCall.class) {
			if (detail == null || serverGlobalsChangeEvent == true){
				// The flag is cleared before the globals are read, so a change reported during the
				// read sets it again and forces one more rebuild on the next call.
				serverGlobalsChangeEvent = false;
				IServerGlobals globals = getServerGlobals();
				serverName = globals.getName();
				serverVers = globals.getVersion();
				serverBuild = getBuildNumber();
				serverUUID = globals.getUuid();
				
				detail = new GetServerDetailsCall.ServerDetails(serverUUID, serverName, serverVers, serverBuild);
			}
			}
			
			// we work on a clone because it is manipulated after this code section
			GetServerDetailsCall.ServerDetails detailsClone = (GetServerDetailsCall.ServerDetails) detail.clone();

			// IP addresses are not cached - get the current values
			detailsClone.setServerIps(getIPAddresses());
			// serialize may throw VersionCueException, and the finally block still closes the
			// monitor.
			result = serialize(detailsClone);
		} finally {
			monitor.done();
		}
		return result;
	}
	
	private Binary serialize(GetServerDetailsCall.ServerDetails detailsClone) throws VersionCueException {
		try {
			
			MemoryBuffer memBuffer = new MemoryBuffer();
			
			// create a serializer for xml: the JDK's identity transformer writes the SAX events as
			// indented UTF-8 XML
			TransformerHandler contenthandler = ((SAXTransformerFactory) TransformerFactory.newInstance()).newTransformerHandler();
			contenthandler.getTransformer().setOutputProperty(OutputKeys.INDENT, "yes");
			// Output goes into the in-memory buffer, whose input stream becomes the returned
			// Binary.
			contenthandler.setResult(new StreamResult(memBuffer));
			
			// start xml-document
			contenthandler.startDocument();
			contenthandler.startElement(null, null, SERVERDETAILS_ELEMENT, null);
			
			// insert details
			serializeName(contenthandler, detailsClone);
			// Together with the name written just before, the children always appear in the order
			// name, version, buildversion, id, ips.
			serializeVersion(contenthandler, detailsClone);
			serializeBuildNumber(contenthandler, detailsClone);
			serializeServerUUID(contenthandler, detailsClone);
			serializeServerIP(contenthandler, detailsClone);
			
			// finish xml-document
			contenthandler.endElement(null, null, SERVERDETAILS_ELEMENT);
			contenthandler.endDocument();
			
			return new Binary(memBuffer.getInputStream(), "");

		} catch (Exception e) {
			// Any exception from the transformer factory or the SAX calls becomes a
			// VersionCueException with error severity and the exception's message.
			throw new VersionCueException(new Status("com.adobe.versioncue.soap.service",
													IStatus.ERROR,
													IStatus.ERROR,
													e.getMessage()));
			
		}
	}
	
	/**
	 * Writes an ips element with one empty ip child per address, each carrying the address in its
	 * value attribute. Two addresses give ips with two ip children, and none gives an empty ips
	 * element. The array must be non-null, which getIPAddresses ensures.
	 */
	private void serializeServerIP(ContentHandler contenthandler, GetServerDetailsCall.ServerDetails detailsClone) throws Exception {
		contenthandler.startElement(null, null, SERVERIP_ELEMENT, null);
		
		String[] ips = detailsClone.getServerIps();
		for (String ip : ips){
			AttributesImpl attr = new AttributesImpl();
			attr.addAttribute(null, null, ATTRIBUT_VALUE, null, ip);
			contenthandler.startElement(null, null, SERVERIP_ITEM_ELEMENT, attr);	
			contenthandler.endElement(null, null, SERVERIP_ITEM_ELEMENT);
		}
		
		contenthandler.endElement(null, null, SERVERIP_ELEMENT);
	}
	
	/**
	 * The id element is written even when the id is null; it then simply has no value attribute.
	 * The build, version and name writers below follow the same pattern.
	 */
	private void serializeServerUUID(ContentHandler contenthandler, GetServerDetailsCall.ServerDetails detailsClone) throws Exception {
		AttributesImpl attr = new AttributesImpl();
		String serverUUID = detailsClone.getServerGlobalId();
		if (serverUUID != null){
			attr.addAttribute(null, null, ATTRIBUT_VALUE, null, serverUUID);
		}
		
		contenthandler.startElement(null, null, SERVERUUID_ELEMENT, attr);
		
		contenthandler.endElement(null, null, SERVERUUID_ELEMENT);
	}
	
	private void serializeBuildNumber(ContentHandler contenthandler, GetServerDetailsCall.ServerDetails detailsClone) throws Exception {
		AttributesImpl attr = new AttributesImpl();
		String serverBuildNumber = detailsClone.getBuildVersion();
		if (serverBuildNumber != null){
			attr.addAttribute(null, null, ATTRIBUT_VALUE, null, serverBuildNumber);
		}
		
		contenthandler.startElement(null, null, SERVERBUILD_ELEMENT, attr);
		
		contenthandler.endElement(null, null, SERVERBUILD_ELEMENT);
	}
	
	private void serializeVersion(ContentHandler contenthandler, GetServerDetailsCall.ServerDetails detailsClone) throws Exception {
		AttributesImpl attr = new AttributesImpl();
		String serverVersion = detailsClone.getServerVersion();
		if (serverVersion != null){
			attr.addAttribute(null, null, ATTRIBUT_VALUE, null, serverVersion);
		}
		
		contenthandler.startElement(null, null, SERVERVERSION_ELEMENT, attr);
		
		contenthandler.endElement(null, null, SERVERVERSION_ELEMENT);
	}
	
	private void serializeName(ContentHandler contenthandler, GetServerDetailsCall.ServerDetails detailsClone) throws Exception {
		AttributesImpl attr = new AttributesImpl();
		String serverName = detailsClone.getServerName();
		if (serverName != null){
			attr.addAttribute(null, null, ATTRIBUT_VALUE, null, serverName);
		}
		
		contenthandler.startElement(null, null, SERVERNAME_ELEMENT, attr);
		
		contenthandler.endElement(null, null, SERVERNAME_ELEMENT);
	}
	
	/**
	 * Fetches the globals through the controller singleton; execute calls it only while rebuilding
	 * the cache.
	 */
	protected IServerGlobals getServerGlobals() throws VersionCueException {
		ControllerCore core = ControllerCore.getInstance();
		IServerGlobalsController globalsCtl =
			core.getController(IServerGlobalsController.class);
		return globalsCtl.getServerGlobals();
	}
	
	protected String getBuildNumber() {
		return Core.getBuildNr();
	}
	
	/**
	 * Collects every IPv4 address that is not loopback, across all network interfaces in
	 * enumeration order, as text. IPv6 addresses are skipped, and an empty array is returned when
	 * none qualify.
	 */
	protected String[] getIPAddresses() throws VersionCueException {
		List<String> ips = new ArrayList<String>();
		try {
			Enumeration interfaces = NetworkInterface.getNetworkInterfaces();
	        while (interfaces.hasMoreElements()) {
	            NetworkInterface netintf = (NetworkInterface) interfaces.nextElement();
	            Enumeration addresses = netintf.getInetAddresses();
	            while (addresses.hasMoreElements()){
	            	InetAddress inetaddr = (InetAddress)addresses.nextElement();
	            	if (inetaddr instanceof Inet4Address && !inetaddr.isLoopbackAddress()){
	            		String hostAddress = inetaddr.getHostAddress();
	            		ips.add(hostAddress);
	            	}
	            }
	        }
	    } catch (IOException e) {
	    	// A SocketException from the interface lookup is an IOException, so it lands here and
	    	// is wrapped together with its cause.
	    	Status status = new Status("com.adobe.versioncue.soap.service", IStatus.ERROR,IStatus.ERROR, e.getMessage(), e);
			throw new VersionCueException(status);
	    }
		return ips.toArray(new String[0]);
	}

	/**
	 * Only raises the flag, so the globals are re-read lazily on the next execute rather than
	 * inside the event; GetServerDetailsCall is notified through changeEvent.
	 */
	public void globalsChanged(IServerGlobalsEvent event) {
		serverGlobalsChangeEvent = true;
		GetServerDetailsCall.changeEvent();
	}
}
