/*
 * Stand-in for the JDK-internal sun.security.x509.CertAndKeyGen (gone from that package since
 * Java 8). Only the members that the certificate code calls: it generates a key pair and a
 * self-signed X.509 certificate, encoding the certificate in DER itself and signing it with the
 * public java.security APIs.
 */
package sun.security.x509;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Generates a key pair and a self-signed X.509 version 3 certificate for it, writing the
 * certificate fields in DER and signing them through java.security.Signature. Unlike the JDK
 * class, this stub signs only with the five RSA algorithms listed below.
 */
public final class CertAndKeyGen {

	/** Object identifiers of the signature algorithms, keyed by lower-case name */
	private static final Map SIGNATURE_OIDS = new HashMap();
	static {
		SIGNATURE_OIDS.put("md5withrsa", "1.2.840.113549.1.1.4");
		SIGNATURE_OIDS.put("sha1withrsa", "1.2.840.113549.1.1.5");
		SIGNATURE_OIDS.put("sha256withrsa", "1.2.840.113549.1.1.11");
		SIGNATURE_OIDS.put("sha384withrsa", "1.2.840.113549.1.1.12");
		SIGNATURE_OIDS.put("sha512withrsa", "1.2.840.113549.1.1.13");
	}

	private final String signatureAlgorithm;
	private final String provider;
	private final KeyPairGenerator keyPairGenerator;
	private KeyPair keyPair;

	public CertAndKeyGen(String keyType, String sigAlg, String providerName)
			throws NoSuchAlgorithmException, NoSuchProviderException {
		this.keyPairGenerator = providerName == null
			? KeyPairGenerator.getInstance(keyType)
			: KeyPairGenerator.getInstance(keyType, providerName);
		this.signatureAlgorithm = sigAlg;
		this.provider = providerName;
	}

	/** Generates the key pair, keyBits long. */
	public void generate(int keyBits) {
		this.keyPairGenerator.initialize(keyBits, new SecureRandom());
		this.keyPair = this.keyPairGenerator.generateKeyPair();
	}

	public PrivateKey getPrivateKey() {
		// Before generate has run, keyPair is null, so this throws NullPointerException, where the
		// JDK class returns null.
		return this.keyPair.getPrivate();
	}

	/**
	 * Returns a certificate for the generated public key, issued by and to myname and signed with
	 * the generated private key. It is valid from now for validity seconds.
	 */
	public X509Certificate getSelfCertificate(X500Name myname, long validity) throws GeneralSecurityException {
		// A name missing from the table, such as SHA256withECDSA, fails here even when the
		// provider supports it; the JDK class accepts the DSA and EC signature algorithms too.
		String oid = (String) SIGNATURE_OIDS.get(this.signatureAlgorithm.toLowerCase(Locale.ENGLISH));
		if (oid == null) {
			throw new NoSuchAlgorithmException("No certificate signature for " + this.signatureAlgorithm);
		}
		byte[] algorithmId = sequence(new byte[][] { objectIdentifier(oid), new byte[] { 0x05, 0x00 } });

		Date notBefore = new Date();
		Date notAfter = new Date(notBefore.getTime() + validity * 1000L);
		byte[] serial = new byte[8];
		new SecureRandom().nextBytes(serial);

		byte[] name = myname.getEncoded();
		byte[] tbsCertificate = sequence(new byte[][] {
			tlv(0xa0, integer(BigInteger.valueOf(2))), // version 3
			integer(new BigInteger(1, serial)),
			algorithmId,
			name,
			sequence(new byte[][] { time(notBefore), time(notAfter) }),
			name,
			this.keyPair.getPublic().getEncoded() // SubjectPublicKeyInfo
		});

		Signature signature = this.provider == null
			? Signature.getInstance(this.signatureAlgorithm)
			: Signature.getInstance(this.signatureAlgorithm, this.provider);
		signature.initSign(this.keyPair.getPrivate());
		signature.update(tbsCertificate);
		byte[] signatureBits = signature.sign();
		byte[] bitString = new byte[signatureBits.length + 1]; // no unused bits
		System.arraycopy(signatureBits, 0, bitString, 1, signatureBits.length);

		byte[] certificate = sequence(new byte[][] { tbsCertificate, algorithmId, tlv(0x03, bitString) });
		CertificateFactory factory = CertificateFactory.getInstance("X.509");
		return (X509Certificate) factory.generateCertificate(new ByteArrayInputStream(certificate));
	}

	// ***** DER encoding *****

	private static byte[] tlv(int tag, byte[] content) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(tag);
		int length = content.length;
		if (length < 0x80) {
			out.write(length);
		} else {
			int bytes = length > 0xffffff ? 4 : length > 0xffff ? 3 : length > 0xff ? 2 : 1;
			out.write(0x80 | bytes);
			for (int i = bytes - 1; i >= 0; i--) {
				out.write(length >>> (i * 8));
			}
		}
		out.write(content, 0, content.length);
		return out.toByteArray();
	}

	private static byte[] sequence(byte[][] elements) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < elements.length; i++) {
			out.write(elements[i], 0, elements[i].length);
		}
		return tlv(0x30, out.toByteArray());
	}

	private static byte[] integer(BigInteger value) {
		return tlv(0x02, value.toByteArray());
	}

	private static byte[] objectIdentifier(String oid) {
		String[] parts = oid.split("\\.");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(Integer.parseInt(parts[0]) * 40 + Integer.parseInt(parts[1]));
		for (int i = 2; i < parts.length; i++) {
			long arc = Long.parseLong(parts[i]);
			int groups = 1;
			while ((arc >>> (7 * groups)) != 0) {
				groups++;
			}
			for (int g = groups - 1; g >= 0; g--) {
				int b = (int) ((arc >>> (7 * g)) & 0x7f);
				out.write(g > 0 ? b | 0x80 : b);
			}
		}
		return tlv(0x06, out.toByteArray());
	}

	/** UTCTime up to 2049, GeneralizedTime from 2050 on, as RFC 5280 asks. */
	private static byte[] time(Date date) {
		Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.ENGLISH);
		calendar.setTime(date);
		int year = calendar.get(Calendar.YEAR);
		boolean utcTime = year >= 1950 && year < 2050;
		StringBuffer text = new StringBuffer();
		text.append(utcTime ? two(year % 100) : String.valueOf(year));
		text.append(two(calendar.get(Calendar.MONTH) + 1));
		text.append(two(calendar.get(Calendar.DAY_OF_MONTH)));
		text.append(two(calendar.get(Calendar.HOUR_OF_DAY)));
		text.append(two(calendar.get(Calendar.MINUTE)));
		text.append(two(calendar.get(Calendar.SECOND)));
		text.append('Z');
		byte[] ascii = new byte[text.length()];
		for (int i = 0; i < ascii.length; i++) {
			ascii[i] = (byte) text.charAt(i);
		}
		return tlv(utcTime ? 0x17 : 0x18, ascii);
	}

	private static String two(int value) {
		return value < 10 ? "0" + value : String.valueOf(value);
	}
}
