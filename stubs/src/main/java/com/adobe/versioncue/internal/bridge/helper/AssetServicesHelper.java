/*
 * Stand-in for the native asset services helper program that the bridge launches through
 * nativecomm (AssetServices on Windows and Mac OS X), which cannot be had. It speaks the
 * project's own message format and does the plain part of the work: it finds the XMP packet of
 * a file and rewrites it in place, makes JPEG thumbnails of the images that the JDK can read and
 * finds the URI links of uncompressed PDF files. Started by native/linux/AssetServices of the
 * bridge plug-in.
 */
package com.adobe.versioncue.internal.bridge.helper;

import com.adobe.internal.xmp.XMPException;
import com.adobe.internal.xmp.XMPIterator;
import com.adobe.internal.xmp.XMPMetaFactory;
import com.adobe.internal.xmp.XMPSchemaRegistry;
import com.adobe.internal.xmp.options.IteratorOptions;
import com.adobe.internal.xmp.properties.XMPPropertyInfo;
import com.adobe.versioncue.nativecomm.msg.BadMessageException;
import com.adobe.versioncue.nativecomm.msg.NCData;
import com.adobe.versioncue.nativecomm.msg.NCList;
import com.adobe.versioncue.nativecomm.msg.NCMap;
import com.adobe.versioncue.nativecomm.msg.NCString;
import com.adobe.versioncue.nativecomm.msg.NCType;
import com.adobe.versioncue.refparser.IParserLink;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class AssetServicesHelper {

	private static final int MSGID_RESULT = 0;
	private static final int MSGID_ERROR = 1;

	private static final String XPACKET_BEGIN = "<?xpacket begin=";
	private static final String XPACKET_END = "<?xpacket end=";

	/** A URI action of a PDF link annotation: /URI (string). */
	private static final Pattern PDF_URI = Pattern.compile("/URI\\s*\\(((?:\\\\.|[^\\\\)])*)\\)");

	/**
	 * A call that fails: answered with an error message.
	 */
	private static final class CallFailure extends Exception {
		private static final long serialVersionUID = 1L;
		final String reason;

		CallFailure(String reason, String message) {
			super(message);
			this.reason = reason;
		}
	}

	/**
	 * Arguments: -threadCt N (connections to open), -port P (the port to connect to on this
	 * host); others are ignored.
	 */
	public static void main(String[] args) throws IOException {
		int threads = 1;
		int port = -1;
		for (int i = 0; i + 1 < args.length; i++) {
			if ("-threadCt".equals(args[i]))
				threads = Integer.parseInt(args[++i]);
			else if ("-port".equals(args[i]))
				port = Integer.parseInt(args[++i]);
		}
		if (port < 0)
			throw new IllegalArgumentException("-port missing");
		for (int i = 0; i < threads; i++) {
			final Socket socket = new Socket(InetAddress.getByName(null), port);
			new Thread("helper connection " + i) {
				public void run() {
					serve(socket);
				}
			}.start();
		}
	}

	/**
	 * Answers requests until the server closes the connection.
	 */
	static void serve(Socket socket) {
		try {
			DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
			DataOutputStream out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
			while (true) {
				NCType request;
				try {
					request = NCType.read(in);
				}
				catch (EOFException closed) {
					return;
				}
				catch (BadMessageException unreadable) {
					// the stream is out of step: give up the connection
					return;
				}
				NCList answer = new NCList(2);
				try {
					NCList call = (NCList) request;
					answer.add(MSGID_RESULT).add(answer(((NCString) call.get(0)).string(), call.getMap(1)));
				}
				catch (CallFailure failure) {
					answer = new NCList(2).add(MSGID_ERROR).add(error(failure.reason, failure.getMessage()));
				}
				catch (BadMessageException bad) {
					answer = new NCList(2).add(MSGID_ERROR).add(error("kNComm_BadMessage", bad.getMessage()));
				}
				catch (RuntimeException bad) {
					answer = new NCList(2).add(MSGID_ERROR).add(error("kNComm_BadMessage", String.valueOf(bad)));
				}
				answer.write(out);
				out.flush();
			}
		}
		catch (IOException broken) {
			// the server went away
		}
		finally {
			try {
				socket.close();
			}
			catch (IOException ignore) {
				// closed anyway
			}
		}
	}

	private static NCMap error(String reason, String message) {
		return new NCMap().put("errReason", reason).put("errWhy", message == null ? "" : message);
	}

	private static NCMap answer(String call, NCMap params) throws CallFailure, BadMessageException {
		File file = new File(params.getString("filePath"));
		try {
			if ("getMainPacket".equals(call))
				return getMainPacket(file, params);
			if ("updateMainPacket".equals(call))
				return updateMainPacket(file, params.getByteArray("xmp"));
			if ("createThumbnail".equals(call) || "createPageThumbnails".equals(call))
				return thumbnails(file, params.getList("sizes"), true);
			if ("parseRefs".equals(call))
				return parseRefs(file);
		}
		catch (IOException e) {
			throw new CallFailure("kBridgeIO_FileError", file + ": " + e.getMessage());
		}
		throw new CallFailure("kNComm_UnknownCall", "Call not served by this helper: " + call);
	}

	// XMP
	// ==========================================================================================

	private static NCMap getMainPacket(File file, NCMap params) throws IOException, CallFailure, BadMessageException {
		byte[] content = read(file);
		NCMap result = new NCMap().put("isCameraRaw", false);
		int[] packet = findPacket(content);
		if (packet != null) {
			byte[] xmp = Arrays.copyOfRange(content, packet[0], packet[1]);
			result.put("xmp", new NCData(xmp));
			addXPaths(xmp, result);
		}
		if (params.containsKey("sizes")) {
			NCMap thumbs = thumbnails(file, params.getList("sizes"), false);
			if (thumbs != null)
				result.put("thumbnails", thumbs.get("thumbnails"));
		}
		return result;
	}

	/**
	 * The leaf properties of the packet as parallel lists of UTF-8 paths and values, and the
	 * namespaces of the prefixes that the paths use.
	 */
	private static void addXPaths(byte[] xmp, NCMap result) throws CallFailure {
		NCList paths = new NCList();
		NCList values = new NCList();
		NCMap namespaces = new NCMap();
		XMPSchemaRegistry registry = XMPMetaFactory.getSchemaRegistry();
		try {
			XMPIterator it = XMPMetaFactory.parseFromBuffer(xmp).iterator(
					new IteratorOptions().setJustLeafnodes(true).setOmitQualifiers(true));
			while (it.hasNext()) {
				XMPPropertyInfo info = (XMPPropertyInfo) it.next();
				String path = info.getPath();
				paths.add(new NCData(utf8(path)));
				values.add(new NCData(utf8(String.valueOf(info.getValue()))));
				Matcher prefixes = Pattern.compile("([A-Za-z0-9_.-]+):").matcher(path);
				while (prefixes.find()) {
					String namespace = registry.getNamespaceURI(prefixes.group(1));
					if (namespace != null)
						namespaces.put(prefixes.group(1), namespace);
				}
			}
		}
		catch (XMPException e) {
			throw new CallFailure("kBridgeIO_XMPBadXML", e.getMessage());
		}
		result.put("namespaces", namespaces);
		result.put("propeties", new NCMap().put("XPath", paths).put("value", values));
	}

	/**
	 * Writes the packet over the file's packet; a shorter packet is padded with spaces before
	 * its trailer, a longer one does not fit.
	 */
	private static NCMap updateMainPacket(File file, byte[] xmp) throws IOException, CallFailure {
		try {
			XMPMetaFactory.parseFromBuffer(xmp);
		}
		catch (XMPException e) {
			throw new CallFailure("kBridgeIO_XMPBadXML", e.getMessage());
		}
		int[] packet = findPacket(read(file));
		if (packet == null)
			throw new CallFailure("kBridgeIO_XMPError", "No XMP packet in " + file);
		int room = packet[1] - packet[0];
		if (xmp.length > room)
			throw new CallFailure("kBridgeIO_XMPError", "XMP packet does not fit into " + file);
		int trailer = indexOf(xmp, utf8(XPACKET_END), 0);
		if (trailer < 0)
			trailer = xmp.length;
		byte[] padded = new byte[room];
		Arrays.fill(padded, (byte) ' ');
		System.arraycopy(xmp, 0, padded, 0, trailer);
		System.arraycopy(xmp, trailer, padded, room - (xmp.length - trailer), xmp.length - trailer);
		RandomAccessFile out = new RandomAccessFile(file, "rw");
		try {
			out.seek(packet[0]);
			out.write(padded);
		}
		finally {
			out.close();
		}
		return new NCMap();
	}

	/**
	 * The start and end of the first UTF-8 packet: from its header to the end of its trailer.
	 */
	private static int[] findPacket(byte[] content) {
		int begin = indexOf(content, utf8(XPACKET_BEGIN), 0);
		if (begin < 0)
			return null;
		int trailer = indexOf(content, utf8(XPACKET_END), begin);
		int end = trailer < 0 ? -1 : indexOf(content, utf8("?>"), trailer);
		return end < 0 ? null : new int[] { begin, end + 2 };
	}

	// Thumbnails
	// ==========================================================================================

	/**
	 * JPEG thumbnails that fit the sizes, in the order of the sizes.
	 *
	 * @param required whether a file that is no readable image fails the call (else null)
	 */
	private static NCMap thumbnails(File file, NCList sizes, boolean required)
			throws IOException, CallFailure, BadMessageException {
		BufferedImage image = ImageIO.read(file);
		if (image == null) {
			if (required)
				throw new CallFailure("kBridgeIO_ThumbnailError", "Not an image the helper reads: " + file);
			return null;
		}
		NCList thumbs = new NCList(sizes.size());
		for (int i = 0; i < sizes.size(); i++) {
			int size = sizes.getInt(i);
			double scale = Math.min(1.0, (double) size / Math.max(image.getWidth(), image.getHeight()));
			int width = Math.max(1, (int) Math.round(image.getWidth() * scale));
			int height = Math.max(1, (int) Math.round(image.getHeight() * scale));
			BufferedImage thumb = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = thumb.createGraphics();
			g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
			g.setColor(java.awt.Color.WHITE);
			g.fillRect(0, 0, width, height);
			g.drawImage(image, 0, 0, width, height, null);
			g.dispose();
			ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
			ImageIO.write(thumb, "jpg", jpeg);
			thumbs.add(new NCMap().put("data", new NCData(jpeg.toByteArray())).put("width", width)
					.put("height", height).put("mimetype", "image/jpeg").put("format", "JPEG"));
		}
		return new NCMap().put("thumbnails", thumbs).put("pagecount", 1);
	}

	// References
	// ==========================================================================================

	/**
	 * The URI links of a PDF whose link annotations are not compressed, as raw bytes.
	 */
	private static NCMap parseRefs(File file) throws IOException {
		Matcher m = PDF_URI.matcher(new String(read(file), "ISO-8859-1"));
		NCList links = new NCList();
		NCList types = new NCList();
		while (m.find()) {
			String link = m.group(1).replaceAll("\\\\(.)", "$1");
			links.add(new NCData(link.getBytes("ISO-8859-1")));
			types.add(IParserLink.LINK_TYPE_HYPER);
		}
		return new NCMap().put("link", links).put("linkType", types);
	}

	// Helpers
	// ==========================================================================================

	private static byte[] read(File file) throws IOException {
		InputStream in = new FileInputStream(file);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream((int) file.length());
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) >= 0;)
				out.write(buffer, 0, n);
			return out.toByteArray();
		}
		finally {
			in.close();
		}
	}

	private static byte[] utf8(String s) {
		try {
			return s.getBytes("UTF-8");
		}
		catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer:
		for (int i = from; i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j])
					continue outer;
			}
			return i;
		}
		return -1;
	}

	private AssetServicesHelper() {
	}

}
