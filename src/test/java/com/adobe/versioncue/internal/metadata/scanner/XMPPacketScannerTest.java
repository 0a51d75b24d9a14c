package com.adobe.versioncue.internal.metadata.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.adobe.versioncue.bridge.BridgePlugin;
import com.adobe.versioncue.bridge.IBridgeIO;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.internal.metadata.search.XMPPathNSResolver;
import com.adobe.versioncue.internal.metadata.search.XMPPathScanner;
import com.adobe.versioncue.metadata.Metadata;
import com.adobe.versioncue.metadata.scanner.IXMPPacketScanner;
import com.adobe.versioncue.metadata.scanner.IXMPXPath;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.junit.BeforeClass;
import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * Reads XMP packets through the metadata plug-in's scanner, which parses them with the XMP
 * toolkit and types the properties by the bundled schema description.
 */
public class XMPPacketScannerTest {

	private static final String PACKET =
		"<?xpacket begin=\"\ufeff\" id=\"W5M0MpCehiHzreSzNTczkc9d\"?>\n"
		+ "<x:xmpmeta xmlns:x=\"adobe:ns:meta/\">\n"
		+ " <rdf:RDF xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\">\n"
		+ "  <rdf:Description rdf:about=\"\" xmlns:xmp=\"http://ns.adobe.com/xap/1.0/\"\n"
		+ "     xmlns:xmpGImg=\"http://ns.adobe.com/xap/1.0/g/img/\" xmp:Rating=\"3\">\n"
		+ "   <xmp:CreateDate>2007-03-04T05:06:07Z</xmp:CreateDate>\n"
		+ "   <xmp:Thumbnails><rdf:Alt><rdf:li rdf:parseType=\"Resource\">\n"
		+ "     <xmpGImg:width>256</xmpGImg:width><xmpGImg:image>/9j/4AAQ</xmpGImg:image>\n"
		+ "   </rdf:li></rdf:Alt></xmp:Thumbnails>\n"
		+ "  </rdf:Description>\n"
		+ "  <rdf:Description rdf:about=\"\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\"\n"
		+ "     xmlns:tiff=\"http://ns.adobe.com/tiff/1.0/\">\n"
		+ "   <dc:title><rdf:Alt><rdf:li xml:lang=\"x-default\">Sunset</rdf:li></rdf:Alt></dc:title>\n"
		+ "   <dc:creator><rdf:Seq><rdf:li>Ann</rdf:li><rdf:li>Bob</rdf:li></rdf:Seq></dc:creator>\n"
		+ "   <tiff:Orientation>1</tiff:Orientation>\n"
		+ "  </rdf:Description>\n"
		+ " </rdf:RDF>\n"
		+ "</x:xmpmeta>\n"
		+ "<?xpacket end=\"w\"?>";

	private static IXMPPacketScanner scanner;

	/**
	 * Starts the metadata plug-in on a bundle that only has a name; the bridge to the native
	 * scanner is not needed for parsing packets.
	 */
	@BeforeClass
	public static void startPlugin() throws Exception {
		new BridgePlugin() {
			public synchronized IBridgeIO getBridgeIO() {
				return null;
			}
		};
		final Bundle bundle = (Bundle) proxy(Bundle.class, Metadata.ID);
		BundleContext context = (BundleContext) proxy(BundleContext.class, bundle);
		new Metadata().start(context);
		scanner = Metadata.getInstance().getScanner();
	}

	/**
	 * An OSGi object whose methods answer null, except the one returning the given type.
	 */
	private static Object proxy(Class type, final Object answer) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) {
				if (method.getReturnType().isInstance(answer))
					return answer;
				if (method.getName().equals("hashCode"))
					return Integer.valueOf(System.identityHashCode(proxy));
				if (method.getName().equals("equals"))
					return Boolean.valueOf(proxy == args[0]);
				return null;
			}
		});
	}

	private static Map<String, IXMPXPath> scan(String packet) throws Exception {
		Map<String, IXMPXPath> result = new HashMap<String, IXMPXPath>();
		for (IXMPXPath xpath : scanner.parseRawXMPPacket(packet.getBytes("UTF-8")))
			result.put(xpath.getXPath(), xpath);
		return result;
	}

	@Test
	public void findsPropertiesOfPacket() throws Exception {
		Map<String, IXMPXPath> props = scan(PACKET);

		IXMPXPath title = props.get("dc:title[1]");
		assertNotNull(props.keySet().toString(), title);
		assertEquals("Sunset", title.getValue());
		assertEquals("dc:title", title.getSimpleXPath());
		assertEquals("Text", title.getType());
		assertEquals("Bob", props.get("dc:creator[2]").getValue());
	}

	@Test
	public void schemaTypesTheValues() throws Exception {
		Map<String, IXMPXPath> props = scan(PACKET);

		IXMPXPath rating = props.get("xmp:Rating");
		assertEquals("Integer", rating.getType());
		assertEquals(Integer.valueOf(3), rating.getValue());

		IXMPXPath created = props.get("xmp:CreateDate");
		assertEquals("Date", created.getType());
		Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		utc.setTime((Date) created.getValue());
		assertEquals(2007, utc.get(Calendar.YEAR));
		assertEquals(5, utc.get(Calendar.HOUR_OF_DAY));

		// a thumbnail's field is typed by the Thumbnail type, its image data is left out
		assertEquals(Integer.valueOf(256), props.get("xmp:Thumbnails[1]/xmpGImg:width").getValue());
		assertNull(props.get("xmp:Thumbnails[1]/xmpGImg:image"));

		// a schema the description does not know keeps its namespace and the text
		IXMPXPath orientation = props.get("http://ns.adobe.com/tiff/1.0/:Orientation");
		assertEquals("Text", orientation.getType());
		assertEquals("1", orientation.getValue());
	}

	/** A value that is not a whole number keeps its text, and the rest of the packet is still read. */
	@Test
	public void nonNumericIntegerKeepsItsText() throws Exception {
		Map<String, IXMPXPath> props = scan(PACKET.replace("xmp:Rating=\"3\"", "xmp:Rating=\"4.5\""));

		assertEquals("4.5", props.get("xmp:Rating").getValue());
		assertEquals("Sunset", props.get("dc:title[1]").getValue());
	}

	@Test
	public void brokenPacketFails() throws Exception {
		try {
			scan("<x:xmpmeta xmlns:x=\"adobe:ns:meta/\"><rdf:RDF");
			fail("not well-formed");
		}
		catch (VersionCueException e) {
			assertEquals(1, e.getStatus().getCode());
		}
		try {
			scan("<x:xmpmeta xmlns:x=\"adobe:ns:meta/\"/>");
			fail("no rdf:RDF");
		}
		catch (VersionCueException e) {
			assertTrue(e.getStatus().getMessage().indexOf("rdf:RDF") >= 0);
		}
	}

	/** A search path keeps a segment of an unregistered schema, joined by one slash. */
	@Test
	public void searchPathJoinsSegmentsOfAnUnknownSchemaByOneSlash() throws Exception {
		XMPPathNSResolver resolver = new XMPPathNSResolver();
		XMPPathScanner.getInstance().scan(resolver,
				"http://ns.adobe.com/xap/1.0/:Rating/http://ns.example.com/x/:outer/http://ns.example.com/x/:inner");

		assertEquals("xmp:Rating/http://ns.example.com/x/:outer/http://ns.example.com/x/:inner",
				resolver.getXMPSearchPath());
	}

}
