/*
 * Reads and writes XMP packets through one bridge IO object, and turns each XMP path and value
 * into a typed IXMPXPath record. getMainPacket asks the bridge for the packet, thumbnails and
 * path/value pairs and wraps them in a ScanResult. parseRawXMPPacket instead parses the bytes with
 * XMPCore and walks the leaf nodes. Both routes send every path through parseXPath, which runs
 * SXPathParser with a fresh SimpleXPathClient and converts the value by the schema type it
 * resolves. Bridge failures are rethrown as VersionCueException carrying a status code, and
 * shutdown drops the bridge reference, so it belongs after every other call.
 */
package com.adobe.versioncue.internal.metadata.scanner;

import com.adobe.internal.xmp.XMPException;
import com.adobe.internal.xmp.XMPIterator;
import com.adobe.internal.xmp.XMPMeta;
import com.adobe.internal.xmp.XMPMetaFactory;
import com.adobe.internal.xmp.options.IteratorOptions;
import com.adobe.internal.xmp.properties.XMPPropertyInfo;
import com.adobe.versioncue.bridge.BridgeException;
import com.adobe.versioncue.bridge.BridgePlugin;
import com.adobe.versioncue.bridge.IBridgeIO;
import com.adobe.versioncue.bridge.IFileSpec;
import com.adobe.versioncue.bridge.IThumbnail;
import com.adobe.versioncue.bridge.IXMPResult;
import com.adobe.versioncue.bridge.IXMPXPaths;
import com.adobe.versioncue.bridge.param.FileSpec;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.internal.metadata.xpath.SXPathParser;
import com.adobe.versioncue.metadata.scanner.IXMPFileSpec;
import com.adobe.versioncue.metadata.scanner.IXMPPacketScanner;
import com.adobe.versioncue.metadata.scanner.IXMPScanResult;
import com.adobe.versioncue.metadata.scanner.IXMPXPath;
import com.adobe.versioncue.metadata.scanner.XMPXpath;
import com.adobe.versioncue.metadata.schema.IXMPType;
import com.adobe.versioncue.model.internal.Thumbnail;
import com.adobe.versioncue.nativecomm.ServiceCallException;
import com.adobe.versioncue.utils.ISO8601DateTime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Implementation to scan, parse and update XMP packets.
 * The XMPPacketScanner is a singleton and thus will only be created 
 * once and shared among all the clients.
 * 
 */
public final class XMPPacketScanner implements IXMPPacketScanner {
	
	/**
	 * Maps a bridge reason code to a scanner error constant; handleException uses -1 for any
	 * reason not listed here.
	 */
	private static final Map<String, Integer> ERROR_MAP = new HashMap<String, Integer>();

	static {
		ERROR_MAP.put("kBridgeIO_XMPBadXML", new Integer(ERROR_BAD_PACKET));
		ERROR_MAP.put("kBridgeIO_XMPError", new Integer(ERROR_UPDATE_MAIN_PACKET_FAILED));
	}
	
	private static final XMPPacketScanner INSTANCE;
	
	public static XMPPacketScanner getInstance() {
		return INSTANCE;
	}
	
	static {
		// Runs after the ERROR_MAP block above, since static initializers run in textual order;
		// the instance holds whatever bridge IO the BridgePlugin singleton returns at class load.
		final BridgePlugin bridge = BridgePlugin.getInstance();
		INSTANCE = new XMPPacketScanner(
			bridge.getBridgeIO()
		);
	}

	
	//
	//
	// attributes
	//
	//
	private IBridgeIO bridgeIO;
	
	
	//
	// 
	// constructor
	//
	//
	private XMPPacketScanner(final IBridgeIO bridgeIO) {
		this.bridgeIO = bridgeIO;
	}

	
	//
	//
	// IXMPPacketScanner interface
	//
	//
	public void updateMainPacket(
		final IXMPFileSpec file,
		final byte[] packet
	) throws VersionCueException {
		assert(file != null);
		assert(packet != null);
		
		try {
			final IFileSpec fspec = makeFileSpec(file);
			bridgeIO.updateXMP(fspec, packet);
		}
		catch (BridgeException e) {			
			// handleException always throws, so this method either completes the update or ends
			// with a VersionCueException.
			handleException(e);
		}
	}
	
	public IXMPScanResult getMainPacket(
		final IXMPFileSpec file,
		final int thumbSize,
		final int previewSize
	) throws VersionCueException {
		assert file != null;
		
		IXMPResult result = null;
		
		try {
			IFileSpec fspec = makeFileSpec(file);
			result = bridgeIO.getXMP(fspec, thumbSize, previewSize);
	
			return createScanResult(result);
		}
		catch (BridgeException e) {
			// Unlike updateMainPacket, the status code here is always -1 and the bridge reason
			// code is not looked up.
			IStatus status = new Status("com.adobe.versioncue.metadata", IStatus.ERROR, -1, e.getMessage(), e);
			throw new VersionCueException(status);
		}
	}
	
	public IXMPXPath[] parseRawXMPPacket(byte[] rawPacket) throws VersionCueException { 
		assert rawPacket != null;
		
		// use the XMPCore parser.
		try {
			return parseXMP(rawPacket);
		}
		catch (XMPException e) {	// xmp-parser
			// Every parse failure is reported as ERROR_BAD_PACKET, and the XMPException is not
			// attached as the cause.
			IStatus status = new Status("com.adobe.versioncue.metadata", IStatus.ERROR, ERROR_BAD_PACKET, e.getMessage());
			throw new VersionCueException(status);
		}
	}
	
	public void shutdown() {
		// release the bridge
		bridgeIO = null;
	}
		
	
	//
	//
	// internal operations
	//
	//
	private IXMPScanResult createScanResult(IXMPResult response) {
		ScanResult result = new ScanResult();
		
		// A missing packet leaves the result's packet null, so hasMetadata on the result returns
		// false.
		byte[] packet = response.getMainPacket();
		if (packet != null) {
			result.setMainPacket(packet);
		}
		
		IXMPXPaths xpaths = response.getXPaths();
		// Without xpaths from the bridge, the result's getXPaths returns null rather than an empty
		// array.
		if (xpaths != null) {
			result.setXPaths(createXPaths(xpaths.getNamespaces(), xpaths.getXPaths()));
		}
		
		result.setCameraRaw(response.isCameraRaw());
		result.setPreviewThumbnail(makeThumb(response.getPreview()));
		result.setSmallThumbnail(makeThumb(response.getThumbnail()));
		
		return result;
	}
	
	private IXMPXPath[] createXPaths(final Map<String, String> namespaces, Map<String, String> properties) {
		// The list is presized to the number of entries, but paths that fail to parse are dropped,
		// so the returned array can be shorter.
		int count = properties.size();
		ArrayList<IXMPXPath> retValues = new ArrayList<IXMPXPath>(count);
		
		Iterator it = properties.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry e = (Map.Entry)it.next();
			IXMPXPath xpath = parseXPath(namespaces, (String)e.getKey(), (String)e.getValue());
			if (xpath != null) {
				retValues.add(xpath);
			}
		}
				
		return retValues.toArray(new IXMPXPath[retValues.size()]);
	}
	
	private IXMPXPath[] parseXMP(byte[] rawPacket) throws XMPException {
		ArrayList<IXMPXPath> retValues = new ArrayList<IXMPXPath>();
		// Malformed bytes make this throw XMPException, which parseRawXMPPacket converts.
		XMPMeta meta = XMPMetaFactory.parseFromBuffer(rawPacket);
		
		// get only leaf nodes, we will parse the xmp-path ourself and are only interested in xmp-child nodes
		final IteratorOptions opts = new IteratorOptions();
		// Only leaf values are wanted, because the parser rebuilds the path structure itself from
		// each path string.
		opts.setJustLeafnodes(true);				// filter childnodes
		opts.setOmitQualifiers(true);				// filter qualifiers
		XMPIterator iter = meta.iterator(opts);
		
		while (iter.hasNext()) {
			XMPPropertyInfo prop = (XMPPropertyInfo)iter.next();

			// filter special xap:Thumbnail attribute node
			if (isThumbnail(prop)) {
				continue;
			}

			String path = prop.getPath();
			// The value is converted to its string form whatever XMP type it has; getXMPValue
			// retypes it later.
			String value = prop.getValue().toString();			// get string-representation of any xmp-value 
			// Passing no namespaces makes SimpleXPathClient resolve prefixes through the XMPCore
			// schema registry.
			IXMPXPath xpath = parseXPath(null, path, value);
			if (xpath != null) {
				retValues.add(xpath);
			}
		}
		
		return retValues.toArray(new IXMPXPath[retValues.size()]);
	}

	private boolean isThumbnail(XMPPropertyInfo prop) {
		final String prefix = "xap:Thumbnails";
		final String suffix = ":image";
		final String path = prop.getPath();

		// Example: "xap:Thumbnails[1]/xmpGImg:image" is 31 characters, longer than 14 + 6, starts
		// with the prefix and ends with ":image", so it is skipped; the bare 20-character
		// "xap:Thumbnails:image" is not.
		if (path.length() > prefix.length() + suffix.length() &&
				path.startsWith(prefix) && path.endsWith(suffix)) {
			return true;
		}

		return false;
	}

	
	private Object[] getXMPValue(IXMPType type, final String rawValue) {
		// The first slot holds the type name and the second the value; with no known type the
		// result is "Text" and the raw string.
		Object[] retValue = { "Text", rawValue };
		
		if (type == null) {
			return retValue;
		}
		
		// get basetype of inherited mixin type. 
		String typeName = type.getName();
		// Walks up the inheritance chain to its root type, stopping early at Base64; a type
		// derived from Date ends as "Date".
		while (type.getInherited() != null && !typeName.equals("Base64")) {
			type = type.getInherited();
			typeName = type.getName();
		}
		retValue[0] = typeName;
		
		// TODO: add Lang-Alt
		if (typeName.equals("Date")) {
			// The value becomes a java.util.Date parsed from the ISO 8601 string.
			Calendar cal = ISO8601DateTime.getInst().toNative(rawValue);
			retValue[1] = cal.getTime();
		}
		else if (typeName.equals("Real")) {
			// keep the raw string value
		}
		else if (typeName.equals("Boolean")) {
			// Boolean.valueOf yields true only for "true" in any letter case, so "1" becomes
			// false.
			retValue[1] = Boolean.valueOf(rawValue);
		}
		else if (typeName.equals("Integer")) {
			// A non-numeric value keeps the raw string value.
			try {
				// "42" becomes Integer 42, while "4.2" keeps the string even though the type name
				// stays "Integer".
				retValue[1] = new Integer(Integer.parseInt(rawValue));
			}
			catch (NumberFormatException e) {
				// keep the raw string value
			}
		}		
		else if (typeName.equals("Text")) {
			// TODO: convert via specifier to type
		}
		else if (typeName.equals("Base64")) {
			// keep the raw string value
		}
		
		return retValue;
	}
	
	private IXMPXPath parseXPath(
		final Map<String, String> namespaces, 
		final String xpath, 
		final String value
	) {
		// A new client is needed for each path because the client accumulates path text and the
		// last type in its fields.
		SimpleXPathClient client = new SimpleXPathClient(namespaces);
		SXPathParser parser = new SXPathParser(client);
		// A path the parser rejects yields null, and both callers leave it out of their arrays.
		boolean result = parser.parse(xpath);
		if (result) {
			// The type comes from the last property the parser reported, so it describes the leaf
			// of the path.
			final Object[] xmpvalue = getXMPValue(client.getType(), value);
			return new XMPXpath(
				client.getXPath(), client.getSimplifiedXPath(), 
				(String)xmpvalue[0], client.getPropertyName(),
				xmpvalue[1]
			);
		}
		
		return null;
	}
	
	private IFileSpec makeFileSpec(final IXMPFileSpec file) {
		// The bridge takes the mimetype as a string.
		return new FileSpec(
			file.getFile(), file.getMimetype().toString(), file.getExtension()
		);
	}
	
	private Thumbnail makeThumb(IThumbnail thumb) {
		if (thumb == null) {
			return null;
		}
		
		return new Thumbnail(
			thumb.getWidth(), thumb.getHeight(),
			thumb.getData(), thumb.getFormat()
		);
	}
	
	private void handleException(final BridgeException e) throws VersionCueException {
		Throwable cause = e.getCause();
		// A null cause fails instanceof and falls through to the generic -1 status below.
		if (cause instanceof ServiceCallException) {
			String reason = ((ServiceCallException)cause).reasonCode();
			Integer code = ERROR_MAP.get(reason);
			if (code == null) {
				code = new Integer(-1);
			}
			
			// Example: reason "kBridgeIO_XMPBadXML" maps to ERROR_BAD_PACKET. This branch does not
			// attach the exception, while the fallback below does.
			IStatus status = new Status("com.adobe.versioncue.metadata", IStatus.ERROR, code.intValue(), e.getMessage());
			throw new VersionCueException(status);
		}
		IStatus status = new Status("com.adobe.versioncue.metadata", IStatus.ERROR, -1, e.getMessage(), e);
		throw new VersionCueException(status);
	}
}
