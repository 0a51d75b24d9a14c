package com.adobe.versioncue.tomcat.ssl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.util.Arrays;

import org.apache.commons.codec.binary.Base64;
import org.junit.Test;

public class CertificateManagerTest {

	/** A DSA key pair, as the key file loader accepts it, matches its own certificate. */
	@Test
	public void aDsaKeyMatchesTheCertificateOfItsPair() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("DSA");
		generator.initialize(2048);
		final KeyPair pair = generator.generateKeyPair();
		Certificate certificate = new Certificate("X.509") {
			public PublicKey getPublicKey() {
				return pair.getPublic();
			}

			public byte[] getEncoded() {
				throw new UnsupportedOperationException();
			}

			public void verify(PublicKey key) {
				throw new UnsupportedOperationException();
			}

			public void verify(PublicKey key, String sigProvider) {
				throw new UnsupportedOperationException();
			}

			public String toString() {
				return "DSA certificate";
			}
		};
		Method test = CertificateManager.class.getDeclaredMethod("testCertificatePrivateKeyMatching", Certificate.class,
				PrivateKey.class);
		test.setAccessible(true);
		test.invoke(CertificateManager.getInstance(), certificate, pair.getPrivate());
	}

	/** The default certificate made today is valid for a time from now on, not already expired. */
	@Test
	public void theDefaultCertificateIsValidFromNowOn() throws Exception {
		Method validity = CertificateManager.class.getDeclaredMethod("calculateCertificateValidity");
		validity.setAccessible(true);
		long seconds = ((Long) validity.invoke(CertificateManager.getInstance())).longValue();
		assertTrue("validity in seconds: " + seconds, seconds > 0);
	}

	/** A PEM key file in the traditional RSA form ("BEGIN RSA PRIVATE KEY", PKCS#1) loads as the key it holds. */
	@Test
	public void aTraditionalRsaPemKeyLoads() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		PrivateKey key = generator.generateKeyPair().getPrivate();
		// the PKCS#1 key is the octet string that ends its PKCS#8 form, after 26 bytes of header
		byte[] pkcs8 = key.getEncoded();
		String pem = "-----BEGIN RSA PRIVATE KEY-----\n"
				+ new String(Base64.encodeBase64(Arrays.copyOfRange(pkcs8, 26, pkcs8.length), true))
				+ "-----END RSA PRIVATE KEY-----\n";
		Method load = CertificateManager.class.getDeclaredMethod("loadPrivateKey", InputStream.class, String.class);
		load.setAccessible(true);
		assertEquals(key, load.invoke(CertificateManager.getInstance(), new ByteArrayInputStream(pem.getBytes()), null));
	}
}
