package com.adobe.versioncue.internal.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.adobe.internal.xmp.XMPMetaFactory;
import com.adobe.versioncue.bridge.BridgeException;
import com.adobe.versioncue.bridge.IBridgeIO;
import com.adobe.versioncue.bridge.IThumbnail;
import com.adobe.versioncue.bridge.IXMPResult;
import com.adobe.versioncue.bridge.param.FileSpec;
import com.adobe.versioncue.internal.bridge.helper.AssetServicesHelper;
import com.adobe.versioncue.internal.nativecomm.ServiceBuilder;
import com.adobe.versioncue.nativecomm.ServiceCallException;
import com.adobe.versioncue.nativecomm.msg.NCType;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Bridge calls through nativecomm to the helper process that the bridge plug-in ships for
 * Linux (a stand-in for the native asset services).
 */
public class BridgeIOTest {

	private IBridgeIO io;
	private File image;

	private static String packet(String title, int padding) {
		StringBuilder pad = new StringBuilder();
		for (int i = 0; i < padding; i++)
			pad.append(' ');
		return "<?xpacket begin=\"\ufeff\" id=\"W5M0MpCehiHzreSzNTczkc9d\"?>"
			+ "<x:xmpmeta xmlns:x=\"adobe:ns:meta/\"><rdf:RDF xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\">"
			+ "<rdf:Description rdf:about=\"\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\">"
			+ "<dc:title><rdf:Alt><rdf:li xml:lang=\"x-default\">" + title + "</rdf:li></rdf:Alt></dc:title>"
			+ "</rdf:Description></rdf:RDF></x:xmpmeta>" + pad + "<?xpacket end=\"w\"?>";
	}

	private static String classes(Class type) throws Exception {
		return new File(type.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
	}

	@Before
	public void setUp() throws Exception {
		ServiceBuilder builder = new ServiceBuilder("BridgeIO");
		builder.command("029_bridge/native/linux/AssetServices").arguments(new String[] { "-privateInstance" })
				.logDir(new File(System.getProperty("java.io.tmpdir")));
		builder.environment().put("ADOBE_NCOMM_HELPER_CP", classes(AssetServicesHelper.class) + File.pathSeparator
				+ classes(NCType.class) + File.pathSeparator + classes(XMPMetaFactory.class));
		io = new BridgeIO(builder.create());

		// a 200x100 JPEG with the packet in its APP1 segment
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
		byte[] plain = jpeg.toByteArray();
		byte[] app1 = ("http://ns.adobe.com/xap/1.0/\0" + packet("Sunset", 200)).getBytes("UTF-8");
		image = File.createTempFile("bridge", ".jpg");
		FileOutputStream out = new FileOutputStream(image);
		out.write(plain, 0, 2);
		out.write(new byte[] { (byte) 0xff, (byte) 0xe1, (byte) ((app1.length + 2) >> 8), (byte) (app1.length + 2) });
		out.write(app1);
		out.write(plain, 2, plain.length - 2);
		out.close();
	}

	@After
	public void tearDown() {
		io.dispose();
		image.delete();
	}

	@Test
	public void scansPacketAndThumbnails() throws Exception {
		IXMPResult result = io.getXMP(new FileSpec(image, "image/jpeg", "jpg"), 64, 128);

		assertTrue(new String(result.getMainPacket(), "UTF-8").startsWith("<?xpacket begin="));
		assertEquals("Sunset", result.getXPaths().getXPaths().get("dc:title[1]"));
		assertEquals("http://purl.org/dc/elements/1.1/", result.getXPaths().getNamespaces().get("dc"));
		assertEquals(128, result.getPreview().getWidth());
		assertEquals(32, result.getThumbnail().getHeight());
		BufferedImage preview = ImageIO.read(new ByteArrayInputStream(result.getPreview().getData()));
		assertEquals(64, preview.getHeight());
	}

	@Test
	public void rewritesPacketInPlace() throws Exception {
		FileSpec spec = new FileSpec(image, "image/jpeg", "jpg");
		long length = image.length();

		io.updateXMP(spec, packet("Dawn", 0).getBytes("UTF-8"));

		assertEquals(length, image.length());
		assertEquals("Dawn", io.getXMP(spec, 64, 128).getXPaths().getXPaths().get("dc:title[1]"));
		assertTrue(ImageIO.read(image) != null);

		try {
			io.updateXMP(spec, packet("Dusk", 400).getBytes("UTF-8"));
			fail("packet larger than the file's");
		}
		catch (BridgeException e) {
			assertEquals("kBridgeIO_XMPError", ((ServiceCallException) e.getCause()).reasonCode());
		}
	}

	@Test
	public void thumbnailOfNonImageFails() throws Exception {
		File text = File.createTempFile("bridge", ".txt");
		try {
			IThumbnail[] thumbs = io.createThumbnail(new FileSpec(image, "image/jpeg", "jpg"), new int[] { 50 });
			assertEquals(25, thumbs[0].getHeight());
			io.createThumbnail(new FileSpec(text, "text/plain", "txt"), 50);
			fail("no image");
		}
		catch (BridgeException e) {
			assertTrue(e.getCause() instanceof ServiceCallException);
		}
		finally {
			text.delete();
		}
	}

}
